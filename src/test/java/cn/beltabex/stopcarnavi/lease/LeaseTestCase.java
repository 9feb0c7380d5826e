package cn.beltabex.stopcarnavi.lease;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.testing.AppTestCase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** The steps the long-rent screens share: list dialogs, answers, results and gallery pictures. */
abstract class LeaseTestCase extends AppTestCase {
    static final String USER = "13800000001";

    /** Waits until no loading indicator shows: the screen's request has been answered. */
    static void answered() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.img) != null));
    }

    /** Picks an item of the list dialog shown last. */
    static void pick(int item) {
        shadowOf(alert()).clickOnItem(item);
        idle();
    }

    static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The list's rows, without the loading footer a refresh list carries. */
    static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** A row of the list as it shows. */
    static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /** Waits until the screen asks for an activity of this type, then starts it as Android would. */
    static <T extends Activity> T awaitStart(Class<T> type) {
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
        });
        return follow(type);
    }

    /** Hands the finished child's result back to the screen that started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Chooses 相册 in the picture dialog and returns a picture from the gallery. */
    static void galleryPicture(Activity activity) throws IOException {
        pick(1);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File file = File.createTempFile("lease", ".jpg");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }
}
