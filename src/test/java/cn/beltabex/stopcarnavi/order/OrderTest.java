/*
 * Walks the order screens for the seeded user. These are the three tabs of OrderActivity, the
 * search screen with its saved history, and settling from a search result. They also include
 * rating and hiding a paid order, the detail of an unpaid one, and cancelling a paid booking.
 * Every test signs in first; one enters through Mine and the rest launch a screen directly. Rows
 * are found by the text they show, and outcomes are read straight from the backend's order maps.
 * PO1001 is the unpaid order, PO1002 the paid one, and PO1003 the booking.
 */
package cn.beltabex.stopcarnavi.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.PublishEvaluateActivity;
import cn.beltabex.stopcarnavi.activity.order.OrderActivity;
import cn.beltabex.stopcarnavi.activity.order.OrderDetailActivity;
import cn.beltabex.stopcarnavi.activity.order.OrderSearchActivity;
import cn.beltabex.stopcarnavi.activity.pay.PayActivity;
import cn.beltabex.stopcarnavi.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

/** The order lists, searching, settling, rating, hiding, an order's detail, cancelling a booking. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends OrderTestCase {

    @Test
    public void ordersAllUnpaidAndPaidFromMine() throws Exception {
        login(PHONE);
        OrderActivity screen = fromMine(R.id.rl_select_2, OrderActivity.class);
        // tab clicks the tab and reaches its fragment by the ViewPager's tag. Each tab loads on
        // its own, so each list is waited for separately.
        ListView all = tab(screen, 0);
        waitFor(() -> row(all, "索菲亚教堂停车场") != null);
        // An unpaid order's row shows the plate, the waiting-for-payment status, the pay button
        // and the amount as 10.0.
        assertTrue(visibleTexts(row(all, "中央大街停车场")).containsAll(Arrays.asList("黑A12345", "等待支付 >", "去支付", "10.0")));
        assertTrue(visibleTexts(row(all, "哈尔滨站共享泊位")).contains("未开始 >"));
        ListView unpaid = tab(screen, 1);
        waitFor(() -> row(unpaid, "中央大街停车场") != null);
        // Filtering is checked both ways: the unpaid tab lacks the paid order, and the paid tab
        // lacks the unpaid one.
        assertNull(row(unpaid, "索菲亚教堂停车场"));
        ListView paid = tab(screen, 2);
        waitFor(() -> row(paid, "索菲亚教堂停车场") != null);
        assertNull(row(paid, "中央大街停车场"));
    }

    @Test
    public void searchOrdersAndSearchAgainFromTheHistory() {
        login(PHONE);
        OrderActivity orders = launch(OrderActivity.class);
        click(orders, R.id.title_view_rightLayout);
        OrderSearchActivity search = follow(OrderSearchActivity.class);
        // With no saved searches the empty-history layout is visible.
        assertEquals(View.VISIBLE, search.findViewById(R.id.act_order_search_emptyLayout).getVisibility());
        type(search, R.id.public_searchEt, "索菲亚");
        click(search, R.id.public_searchLayout);
        ListView found = search.findViewById(R.id.public_refresh_listView);
        waitFor(() -> row(found, "索菲亚教堂停车场") != null);
        assertNull(row(found, "中央大街停车场"));

        // A fresh search screen reads the history saved by the search above. Tapping the saved
        // keyword reruns it and fills the search box.
        OrderSearchActivity again = launch(OrderSearchActivity.class);
        ViewGroup history = again.findViewById(R.id.act_order_search_container);
        tap(row(history, "索菲亚"));
        ListView foundAgain = again.findViewById(R.id.public_refresh_listView);
        waitFor(() -> row(foundAgain, "索菲亚教堂停车场") != null);
        assertEquals("索菲亚", text(again, R.id.public_searchEt));
        // Clearing the history goes through a dialog. Afterwards the container has no children and
        // the empty layout shows again.
        click(again, R.id.act_order_search_delIv);
        click(dialog().findViewById(R.id.public_dialog_leftTv)); // 确定
        assertEquals(0, history.getChildCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.act_order_search_emptyLayout).getVisibility());
    }

    @Test
    public void settlingAnOrderFoundBySearchOpensItsPayment() {
        login(PHONE);
        OrderSearchActivity search = launch(OrderSearchActivity.class);
        type(search, R.id.public_searchEt, "中央大街");
        click(search, R.id.public_searchLayout);
        ListView found = search.findViewById(R.id.public_refresh_listView);
        waitFor(() -> row(found, "中央大街停车场") != null);
        click(row(found, "中央大街停车场").findViewById(R.id.item_order_btn)); // 去支付
        // The settle dialog names the parking of the row that opened it.
        assertEquals("中央大街停车场", ((TextView) dialog().findViewById(R.id.dialog_order_settle_parkingName)).getText().toString());
        click(dialog().findViewById(R.id.dialog_order_settle_leftBtn)); // 立即支付
        // PayActivity starts after the dialog closes, so the start is waited for before following
        // it. The order stays waitPay because nothing is paid yet.
        awaitStart();
        PayActivity pay = follow(PayActivity.class);
        assertEquals("支付订单", text(pay, R.id.title_view_name));
        assertEquals("10.0", text(pay, R.id.act_pay_amountTv));
        assertEquals("waitPay", order("PO1001").get("status"));
    }

    /**
     * Sends a down event and, 50 ms later, an up event at that fraction of the view's width, at
     * mid height. On a rating bar, 0.9 lands near the right end and 0.5 about halfway.
     */
    private static void touch(View view, float atWidth) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * atWidth, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() * atWidth, view.getHeight() / 2f, 0));
    }

    @Test
    public void rateAPaidOrder() {
        login(PHONE);
        OrderActivity screen = launch(OrderActivity.class);
        ListView paid = tab(screen, 2);
        waitFor(() -> row(paid, "索菲亚教堂停车场") != null);
        click(row(paid, "索菲亚教堂停车场").findViewById(R.id.item_order_evaluateTv));
        PublishEvaluateActivity rate = follow(PublishEvaluateActivity.class);
        // The rating screen shows the order's amount, 6.0 for PO1002.
        assertEquals("6.0", text(rate, R.id.act_publish_evaluate_moneyTv));
        // Committing before the service bar is touched is refused first.
        click(rate, R.id.act_publish_evaluate_commitBtn);
        assertEquals("请给服务态度打分~", toast());
        touch(rate.findViewById(R.id.act_publish_evaluate_serviceBar), 0.9f);
        touch(rate.findViewById(R.id.act_publish_evaluate_parkingBar), 0.5f);
        type(rate, R.id.act_publish_evaluate_contentEt, "车位好找");
        click(rate, R.id.act_publish_evaluate_commitBtn);
        waitFor(rate::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals("alreadyComment", order("PO1002").get("evaluate"));
        assertEquals(Backend.map("agreeNumber", "5", "replyNumber", "3", "content", "车位好找"), order("PO1002").get("comment"));

        // Passing the rating screen's result back makes the list refresh: the row gains its rated
        // mark and loses its rate button.
        returnResult(rate, screen);
        waitFor(() -> row(paid, "索菲亚教堂停车场").findViewById(R.id.item_order_iv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(paid, "索菲亚教堂停车场").findViewById(R.id.item_order_evaluateTv).getVisibility());
    }

    @Test
    public void hideAPaidOrderByALongPress() {
        login(PHONE);
        OrderActivity screen = launch(OrderActivity.class);
        ListView all = tab(screen, 0);
        waitFor(() -> row(all, "索菲亚教堂停车场") != null);
        // Long-pressing an unpaid order raises no hide prompt: either there is no dialog, or the
        // latest one lacks the prompt's title view.
        row(all, "中央大街停车场").performLongClick(); // not paid: nothing to hide
        assertTrue(dialog() == null || dialog().findViewById(R.id.dialog_order_settle_titleTv) == null);
        // For a paid order, long-press offers hiding. Confirming removes the row and sets hidden
        // on the backend's order rather than deleting it.
        row(all, "索菲亚教堂停车场").performLongClick();
        assertEquals("隐藏当前订单？", ((TextView) dialog().findViewById(R.id.dialog_order_settle_titleTv)).getText().toString());
        click(dialog().findViewById(R.id.dialog_order_settle_leftBtn)); // 是
        waitFor(() -> row(all, "索菲亚教堂停车场") == null);
        assertEquals(true, order("PO1002").get("hidden"));
    }

    @Test
    public void anOrdersDetail() {
        login(PHONE);
        OrderActivity screen = launch(OrderActivity.class);
        ListView all = tab(screen, 0);
        waitFor(() -> row(all, "中央大街停车场") != null);
        tap(row(all, "中央大街停车场").findViewById(R.id.item_order_parkingNameTv));
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        // The detail loads asynchronously; the order number appearing shows it has arrived.
        waitFor(() -> "PO1001".equals(text(detail, R.id.pop_order_detail_orderSnTv)));
        assertEquals("待支付", text(detail, R.id.pop_order_detail_statusTv));
        assertEquals("10.0元", text(detail, R.id.pop_order_detail_payAmountTv));
        // The duration shows in hours and minutes: 150 minutes become 2 hours 30 minutes.
        assertEquals("2小时30分钟", text(detail, R.id.pop_order_detail_longTimeTv));
        assertEquals("黑A12345", text(detail, R.id.pop_order_detail_carNumTv));
        // The detail's pay link is hidden for this order; PayTest uses the same link on the PO1003
        // booking.
        assertEquals(View.GONE, detail.findViewById(R.id.pop_order_detail_statusPayTv).getVisibility());
    }

    @Test
    public void cancelAPaidBookingRefundsIt() {
        login(PHONE);
        Map<String, Object> booking = order("PO1003");
        // The booking becomes a reservation paid from the balance with 500 hundredths, and the
        // balance is set to 95. Cancelling should therefore return 5 yuan.
        booking.putAll(Backend.map("status", "reservation", "payType", "fundsAcc", "payAmount", "500"));
        user().usableAmount = 95;
        OrderDetailActivity detail = launch(OrderDetailActivity.class, OrderDetailActivity.newIntent(app(), "PO1003", false));
        waitFor(() -> "已预约".equals(text(detail, R.id.pop_order_detail_statusTv)));
        // For this reserved booking, the title bar's right-hand text offers cancelling.
        assertEquals("取消订单", text(detail, R.id.title_view_rightTv));
        click(detail, R.id.title_view_rightTv);
        click(dialog().findViewById(R.id.public_dialog_rightTv)); // 确认取消
        waitFor(() -> "已取消".equals(text(detail, R.id.pop_order_detail_statusTv)));
        assertEquals("取消成功", toast());
        assertEquals("abrogate", booking.get("status"));
        // 95 plus the 5 yuan returned gives 100; the tolerance absorbs floating-point rounding.
        assertEquals(100.0, user().usableAmount, 0.001);
    }
}
