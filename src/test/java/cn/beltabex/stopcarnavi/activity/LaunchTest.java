/*
 * Starts the app from the launcher with native graphics so screens can be captured, and checks
 * where the start leads. With no newer version on the backend it goes straight to the tab shell on
 * its map tab; with one, an update dialog appears. show() prints a screen's visible texts and
 * saves a capture. awaitMain() waits for the start screen's next activity and follows it to
 * ParkingMainActivity. The update test goes on through the download to the installer intent.
 */
package cn.beltabex.stopcarnavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.map.MapActivity;
import cn.beltabex.stopcarnavi.screens.Screenshots;
import cn.beltabex.stopcarnavi.testing.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The program's start, as a user starts it from the launcher: the update check, the update offer,
 * and the tab shell with the map. Each screen reached is printed and saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTestCase {

    private void show(Activity activity, String name) throws Exception {
        // The printed line carries the screen name and its visible texts, so a run's output can be
        // read without opening the images.
        System.out.println("screen " + name + ": " + activity.getClass().getSimpleName() + " " + visibleTexts(activity));
        Screenshots.save(Screenshots.capture(activity), name);
    }

    @Test
    public void withoutANewerVersionTheStartGoesToTheMapTab() throws Exception {
        Activity start = fromLauncher(StartActivity.class);
        show(start, "01-start");
        ParkingMainActivity main = awaitMain(start);
        show(main, "02-parking-main");
        // The shell opens on the map tab.
        assertTrue(main.getCurrentActivity() instanceof MapActivity);
        show(main.getCurrentActivity(), "03-map");
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        backend.common.appVersion = "1.0.1";
        // The write permission lets the download reach external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity start = fromLauncher(StartActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("1.修复已知问题\n2.优化停车场搜索", ((TextView) offer.findViewById(R.id.tv_dialog_update_description)).getText().toString());
        // The dialog has its own window, so its decor view is captured instead of the activity.
        Screenshots.save(Screenshots.capture(offer.getWindow().getDecorView()), "04-update-offer");
        System.out.println("screen 04-update-offer: " + start.getClass().getSimpleName() + " dialog " + visibleTexts(offer.getWindow().getDecorView()));

        offer.findViewById(R.id.dialog_updateBtn).performClick();
        File apk = new File(Environment.getExternalStorageDirectory(), "release.apk");
        waitFor(() -> {
            // Only peeks, so the start stays queued for getNextStartedActivity below.
            Intent next = shadowOf(start).peekNextStartedActivity();
            return next != null && Intent.ACTION_INSTALL_PACKAGE.equals(next.getAction());
        });
        Intent install = shadowOf(start).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package URI goes through the app's own provider authority.
        assertEquals("cn.beltabex.stopcarnavi.provider", install.getData().getAuthority());
        assertEquals("update package 1.0.1", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void closingTheOfferGoesOnToTheMap() throws Exception {
        // Any higher version brings the offer, here 1.1.0.
        backend.common.appVersion = "1.1.0";
        Activity start = fromLauncher(StartActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Closing the dialog instead of updating lets the start go on.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));
        assertTrue(awaitMain(start).getCurrentActivity() instanceof MapActivity);
    }

    private ParkingMainActivity awaitMain(Activity start) {
        // Only peeks, so follow can still take the started activity.
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        return follow(ParkingMainActivity.class);
    }
}
