/*
 * Exercises MainActivity directly: a first launch with its user-agreement dialog, and the
 * dashboard parts that fill in from background loads. It also covers the message button, whose
 * icon changes on a push broadcast, and the valet-order search that leads to payment. Each wait
 * polls until a view has been filled before its exact text is compared. icon() reads which
 * drawable resource an ImageView was built from, so the badge state can be compared by resource
 * id.
 */
package cn.beltabex.stopcarnavi.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.MainActivity;
import cn.beltabex.stopcarnavi.activity.agency.AgencyInputActivity;
import cn.beltabex.stopcarnavi.activity.pay.PayActivity;
import cn.beltabex.stopcarnavi.constant.Constant;
import cn.beltabex.stopcarnavi.utils.St;
import cn.beltabex.stopcarnavi.view.SlideShowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** The old home (MainActivity): its dashboard with the current-orders strip, the push badge, the valet order. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends HubTestCase {

    @Test
    public void theDashboardShowsBannersMarqueeWeatherLunarDateBalanceAndCurrentOrders() {
        login(PHONE);
        MainActivity home = fromLauncher(MainActivity.class);
        // Without the saved agreement flag that home() sets, the launch shows the protocol dialog,
        // and its checkbox must be ticked before OK closes it.
        Dialog protocol = ShadowDialog.getLatestDialog();
        ((CheckBox) protocol.findViewById(R.id.cb_check_box)).setChecked(true);
        click(protocol.findViewById(R.id.tv_ok));
        assertFalse(protocol.isShowing());

        // Once loaded, the line starts with the weather. The expected text is built from the same
        // St helpers, so the lunar date and the traffic limit need no fixed values.
        waitFor(() -> text(home, R.id.act_main_limitTv).startsWith("晴"));
        assertEquals("晴  -5℃  农历" + St.getLunarDate() + "    今日限行  " + St.getTrafficLimitStr(), text(home, R.id.act_main_limitTv));
        // Only the prefix is compared, built from today's date, because the view adds more text
        // after it.
        assertTrue(text(home, R.id.act_main_dateTv).startsWith(new SimpleDateFormat("yyyy年MM月dd日").format(new Date())));
        waitFor(() -> ((LinearLayout) home.findViewById(R.id.act_main_slideshowLayout)).getChildCount() > 0);
        SlideShowView banners = (SlideShowView) ((LinearLayout) home.findViewById(R.id.act_main_slideshowLayout)).getChildAt(0);
        // The slideshow's first child is its pager; a count of two pages means two banners.
        assertEquals(2, ((android.support.v4.view.ViewPager) banners.getChildAt(0)).getAdapter().getCount());
        waitFor(() -> text(home, R.id.act_main_looperView).length() > 0);
        assertTrue(text(home, R.id.act_main_looperView).contains("道路停车泊位已全部接入停车导航"));
        // The marquee shows the parking notice but not the one that mentions 收费员.
        assertFalse(text(home, R.id.act_main_looperView).contains("收费员"));
        waitFor(() -> text(home, R.id.act_main_accountTv).contains("¥"));
        assertEquals("当前可用余额 ¥100.00", text(home, R.id.act_main_accountTv));
        assertNotNull(((ImageView) home.findViewById(R.id.act_main_weatherIv)).getDrawable());
        // the current-orders strip: the user's unpaid order, with its pay button
        waitFor(() -> text(home, R.id.act_main_orderHintNumberTv).length() > 0);
        assertEquals("1", text(home, R.id.act_main_orderHintNumberTv));
        View order = ((LinearLayout) home.findViewById(R.id.act_main_container)).getChildAt(0);
        // The order row's texts are checked as a set, so their order in the layout does not
        // matter.
        assertTrue(visibleTexts(order).containsAll(Arrays.asList("P  0101 泊位", "去缴费", "黑A12345", "中央大街停车场", "2小时30分钟", "待支付")));
    }

    private static int icon(ImageView view) {
        // getCreatedFromResId gives the resource id a drawable was built from, which lets tests
        // compare icons by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aPushedMessageLightsTheUnreadBadge() {
        MainActivity home = home();
        ImageView badge = home.findViewById(R.id.act_main_messageBtn);
        assertEquals(R.drawable.main_message, icon(badge));
        // The login comes after the home is opened, so the badge starts in its plain state and
        // only the broadcast can light it.
        login(PHONE);
        home.sendBroadcast(new Intent(Constant.RECEIVER_ACTION_JPUSH));
        waitFor(() -> icon(badge) == R.drawable.main_message_on);
    }

    @Test
    public void aValetOrderFindsTheCarsOrdersAndSettlesOneForPayment() {
        login(PHONE);
        click(home(), R.id.act_main_agencyBtn);
        AgencyInputActivity agency = follow(AgencyInputActivity.class);
        type(agency, R.id.public_searchEt, "黑A12345");
        click(agency, R.id.public_searchLayout);
        ListView orders = agency.findViewById(R.id.act_agency_input_lv);
        // Searching the plate returns three orders.
        waitFor(() -> orders.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            // Rows are built straight from the adapter, so this works even when fewer than three
            // rows have been laid out.
            View order = orders.getAdapter().getView(i, null, orders);
            if (visibleTexts(order).contains("中央大街停车场")) {
                // Only the order at 中央大街停车场 gets its button clicked, and the pay screen then
                // carries that order's number, PO1001.
                click(order.findViewById(R.id.item_order_btn));
            }
        }
        Intent pay = await(PayActivity.class).getIntent();
        assertEquals("PO1001", pay.getStringExtra("orderSn"));
    }
}
