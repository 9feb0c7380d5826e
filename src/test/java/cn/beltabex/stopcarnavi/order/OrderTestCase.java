package cn.beltabex.stopcarnavi.order;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.ParkingMainActivity;
import cn.beltabex.stopcarnavi.activity.StartActivity;
import cn.beltabex.stopcarnavi.activity.order.OrderActivity;
import cn.beltabex.stopcarnavi.backend.Accounts;
import cn.beltabex.stopcarnavi.testing.AppTestCase;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * The orders area's steps: the way in through Mine, rows of a list, a screen's result handed back. A tall
 * phone, so that a list's rows are all on screen.
 */
@Config(qualifiers = "w360dp-h1280dp")
abstract class OrderTestCase extends AppTestCase {
    static final String PHONE = "13800000001";

    /** A user touches the screen: the windows are in touch mode (no list keeps a selection). */
    @Before
    public void touchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void leaveTouchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    Accounts.User user() {
        return backend.accounts.users.get(PHONE);
    }

    Map<String, Object> order(String orderSn) {
        return backend.orders.orders.get(orderSn);
    }

    /** The program from the launcher to the Mine tab, then the row that opens a screen. */
    static <T extends Activity> T fromMine(int row, Class<T> type) throws Exception {
        Activity first = fromLauncher(StartActivity.class);
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        ParkingMainActivity main = follow(ParkingMainActivity.class);
        click(main, R.id.tab_icon_mine);
        click(main.getCurrentActivity(), row);
        return follow(type);
    }

    /** The order list of a tab of OrderActivity (0 全部, 1 待支付, 2 已支付), chosen as a user does. */
    static ListView tab(OrderActivity screen, int position) {
        click(((ViewGroup) screen.findViewById(R.id.pubic_tabContainer)).getChildAt(position));
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pubic_viewPager + ":" + position);
        return page.getView().findViewById(R.id.public_refresh_listView);
    }

    /** A touch on the view: the first clickable view from it up takes it. */
    static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Waits until a screen has started another one. */
    static void awaitStart() {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The row of a list (or the view) that shows this text, or null. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Hands the finished activity's result back to the one that started it, as Android does. */
    static void returnResult(Activity finished, Activity caller) {
        assertNotNull(finished.getIntent());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }
}
