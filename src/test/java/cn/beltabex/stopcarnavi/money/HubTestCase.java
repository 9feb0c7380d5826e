package cn.beltabex.stopcarnavi.money;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.MainActivity;
import cn.beltabex.stopcarnavi.activity.MineActivity;
import cn.beltabex.stopcarnavi.activity.MyAccountActivity;
import cn.beltabex.stopcarnavi.activity.ParkingMainActivity;
import cn.beltabex.stopcarnavi.testing.AppTestCase;
import cn.beltabex.stopcarnavi.utils.SpUtil;

import org.robolectric.RuntimeEnvironment;

/** The ways in: the old home and its account hub (我的钱包), and the Mine tab of the program's start. */
abstract class HubTestCase extends AppTestCase {
    static final String PHONE = "13800000001";

    /** The old home, its user agreement already accepted. */
    MainActivity home() {
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).saveBoolean("isShowUserProtocol", true);
        return fromLauncher(MainActivity.class);
    }

    /** Logged in: the old home's 我的 opens the hub. */
    MyAccountActivity hub() {
        login(PHONE);
        click(home(), R.id.act_main_loginBtn);
        MyAccountActivity hub = follow(MyAccountActivity.class);
        waitFor(() -> text(hub, R.id.act_myaccount_moneyTv).length() > 0);
        return hub;
    }

    /** Logged in: the tab shell with its Mine tab chosen. */
    MineActivity mine() {
        login(PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        ParkingMainActivity main = launch(ParkingMainActivity.class);
        ((RadioButton) main.findViewById(R.id.tab_icon_mine)).setChecked(true);
        idle();
        return (MineActivity) main.getCurrentActivity();
    }

    /** The row of a list or grid whose texts include text (rows are laid out by then). */
    static View row(Activity activity, int listId, String text) {
        ViewGroup list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + visibleTexts(list));
    }

    /** Waits for the next screen the app asks for, then starts it. */
    static <T extends Activity> T await(Class<T> type) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow(type);
    }

    /** Clicks a row of the hub's menu grid. */
    static void menu(MyAccountActivity hub, String title) {
        click(row(hub, R.id.act_myaccount_gridview, title).findViewById(R.id.item_my_menuLayout));
    }

    /** The rows a list shows, once it has at least n. */
    static ListView list(Activity activity, int n) {
        ListView list = activity.findViewById(R.id.public_refresh_listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= n + list.getFooterViewsCount());
        idle();
        return list;
    }

    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }
}
