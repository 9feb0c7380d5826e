/*
 * Pays orders and bookings through the app's payment screens and checks the backend afterwards.
 * payOrder opens PayActivity for PO1001 as the order list does and waits for the balance line;
 * coupon finds one of the user's coupons in the backend by id. Tests pick a pay method, commit,
 * and follow PayResultActivity or a toast. They then assert the order status, the user's balance
 * and the coupon state. Results are handed back with returnResult so the calling screens react.
 * Further tests cover a stale token, an order-list request that throws, and payment methods with
 * no app or card behind them.
 */
package cn.beltabex.stopcarnavi.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.berthsharing.BerthPayActivity;
import cn.beltabex.stopcarnavi.activity.coupon.CouponChooseActivity;
import cn.beltabex.stopcarnavi.activity.order.OrderActivity;
import cn.beltabex.stopcarnavi.activity.order.OrderDetailActivity;
import cn.beltabex.stopcarnavi.activity.pay.PayActivity;
import cn.beltabex.stopcarnavi.activity.pay.PayResultActivity;
import cn.beltabex.stopcarnavi.backend.Backend;
import cn.beltabex.stopcarnavi.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

/** Paying an order, choosing a coupon, paying a booking; the balance, coupon, token and failure rules. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends OrderTestCase {

    /** PayActivity for PO1001 (10 yuan) as the order list opens it, once its balance has loaded. */
    private PayActivity payOrder() {
        // 1000 is the amount in hundredths, i.e. 10 yuan. 150 is the parking time in minutes that
        // the free-first-hour coupon works from.
        PayActivity pay = launch(PayActivity.class, PayActivity.newIntent(app(), "PO1001", "1000", "waitPay", false, "150", 11));
        // The balance line comes from a separate request. Waiting for it keeps a commit from
        // racing that load.
        waitFor(() -> text(pay, R.id.act_pay_accountTv).startsWith("当前余额"));
        return pay;
    }

    /**
     * Returns the backend's live coupon map, so a test sees what payment changed in it, or null if
     * no coupon has that id.
     */
    private Map<String, Object> coupon(String id) {
        for (Map<String, Object> coupon : backend.orders.coupons.get(PHONE)) {
            if (id.equals(coupon.get("id"))) {
                return coupon;
            }
        }
        return null;
    }

    @Test
    public void payAnOrderFromTheBalance() {
        login(PHONE);
        OrderActivity orders = launch(OrderActivity.class);
        ListView all = tab(orders, 0);
        waitFor(() -> row(all, "中央大街停车场") != null);
        click(row(all, "中央大街停车场").findViewById(R.id.item_order_btn)); // 去支付
        PayActivity pay = follow(PayActivity.class);
        // 100.00 is the balance the test starts from; paying 10 leaves 90.
        waitFor(() -> "当前余额：100.00元".equals(text(pay, R.id.act_pay_accountTv)));
        assertEquals("10.0", text(pay, R.id.act_pay_amountTv));
        // Committing with no method chosen is refused with a toast.
        click(pay, R.id.act_pay_commitBtn);
        assertEquals("请选择支付方式", toast());
        click(pay, R.id.act_pay_beltabexLayout);
        click(pay, R.id.act_pay_commitBtn);
        awaitStart();
        PayResultActivity result = follow(PayResultActivity.class);
        assertEquals("支付成功", text(result, R.id.act_pay_resultTv));
        assertEquals("支付成功，实付10.00元", text(result, R.id.act_pay_money_resultTv));
        assertEquals(90.0, user().usableAmount, 0.001);
        assertEquals("yetPay", order("PO1001").get("status"));

        click(result, R.id.act_pay_resultBtn1); // 确定
        // Handing the result screen's result back finishes PayActivity. Its own result then
        // refreshes the list, whose row turns to completed.
        returnResult(result, pay);
        assertTrue(pay.isFinishing());
        returnResult(pay, orders);
        waitFor(() -> row(all, "中央大街停车场") != null && visibleTexts(row(all, "中央大街停车场")).contains("已完成 >"));
    }

    @Test
    public void alipayWechatAndAMissingParkingCardLeaveTheOrderUnpaid() {
        login(PHONE);
        PayActivity pay = payOrder();
        click(pay, R.id.act_pay_aliLayout);
        click(pay, R.id.act_pay_commitBtn);
        awaitStart(); // Alipay's SDK answers: not paid
        PayResultActivity result = follow(PayResultActivity.class);
        assertEquals("支付失败", text(result, R.id.act_pay_resultTv));
        click(result, R.id.act_pay_resultBtn1); // 重新支付
        // Handing back the failed Alipay result, after choosing to pay again, leaves PayActivity
        // open for the next method.
        returnResult(result, pay);
        assertFalse(pay.isFinishing());

        click(pay, R.id.act_pay_wxLayout);
        click(pay, R.id.act_pay_commitBtn);
        // The WeChat request reaches the backend exactly once, found in the log by method, order
        // and amount.
        waitFor(() -> backend.log().stream().filter(l -> l.contains(" weichatAcc PO1001 1000 ")).count() == 1);
        idle(); // no WeChat app here: nothing comes back
        assertNull(shadowOf(app()).peekNextStartedActivity());

        backend.orders.parkingCards.remove(PHONE); // no city parking card
        click(pay, R.id.act_pay_parkingCard_layout);
        click(pay, R.id.act_pay_commitBtn);
        // Without a parking card the app shows an alert. Its negative button opens a second alert
        // with the details.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog card = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("城泊卡支付失败", shadowOf(card).getMessage().toString());
        click(card.getButton(DialogInterface.BUTTON_NEGATIVE)); // 查看详情
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("1.您的账号未绑定城泊卡"));

        // None of the three methods changed the order's status or the balance.
        assertEquals("waitPay", order("PO1001").get("status"));
        assertEquals(100.0, user().usableAmount, 0.001);
        // The earlier Alipay attempt was also logged by the backend.
        assertTrue(backend.log().stream().anyMatch(l -> l.contains(" alipayAcc PO1001 1000 ")));
    }

    @Test
    public void aBalanceTooLowIsRefusedByTheAppAndByTheBackend() {
        login(PHONE);
        // A balance of 5 against 10 due is refused by the app itself.
        user().usableAmount = 5;
        PayActivity pay = payOrder();
        click(pay, R.id.act_pay_beltabexLayout);
        click(pay, R.id.act_pay_commitBtn);
        assertEquals("余额不足请充值", toast());

        user().usableAmount = 9.5; // the app lets 90% through, the backend wants it all
        PayActivity again = payOrder();
        click(again, R.id.act_pay_beltabexLayout);
        click(again, R.id.act_pay_commitBtn);
        // 9.5 passes the app's check, which needs at least 9 of the 10, but the backend refuses.
        // Balance and status stay as they were.
        waitFor(() -> "余额不足".equals(toast()));
        assertEquals(9.5, user().usableAmount, 0.001);
        assertEquals("waitPay", order("PO1001").get("status"));
    }

    @Test
    public void aVoucherLowersTheAmountPaidFromTheBalance() {
        login(PHONE);
        PayActivity pay = payOrder();
        // The voucher row appears only after the vouchers load; it shows a balance of 3 yuan.
        waitFor(() -> pay.findViewById(R.id.rl_act_pay_electron_ticket).getVisibility() == View.VISIBLE);
        assertEquals("3.0元", text(pay, R.id.tv_act_pay_electron_ticket_balance));
        click(pay, R.id.rl_act_pay_electron_ticket);
        // No other method is clicked before committing. With the voucher, 3 of the 10 is covered
        // and 7 comes from the balance: 100 - 7 = 93. The backend stores 300 and 700 in hundredths
        // and empties the voucher.
        click(pay, R.id.act_pay_commitBtn);
        awaitStart();
        PayResultActivity result = follow(PayResultActivity.class);
        assertEquals("支付成功，实付7.00元", text(result, R.id.act_pay_money_resultTv));
        assertEquals(93.0, user().usableAmount, 0.001);
        // Both sides are built with Backend.map, so the three fields are compared as one map.
        assertEquals(Backend.map("status", "yetPay", "couponAmount", "300", "payAmount", "700"),
                Backend.map("status", order("PO1001").get("status"), "couponAmount", order("PO1001").get("couponAmount"), "payAmount", order("PO1001").get("payAmount")));
        assertEquals("invalid", coupon("CP01").get("status"));
        assertEquals("0", coupon("CP01").get("balance"));
    }

    @Test
    public void chooseACoupon() {
        login(PHONE);
        PayActivity pay = payOrder();
        click(pay, R.id.act_pay_beltabexLayout);
        click(pay, R.id.act_pay_couponLayout);
        CouponChooseActivity choose = follow(CouponChooseActivity.class);
        ListView list = choose.findViewById(R.id.public_refresh_listView);
        waitFor(() -> row(list, "首小时免费") != null);
        assertTrue(visibleTexts(list).contains("3.0"));
        assertFalse(visibleTexts(list).contains("5.0")); // CP03 has expired
        // tap reaches the row's clickable view from its name text, which selects the coupon.
        tap(row(list, "首小时免费").findViewById(R.id.item_coupon_choose_nameTv));
        click(choose, R.id.act_coupon_choose_okTv);
        returnResult(choose, pay);
        click(pay, R.id.act_pay_couponLayout); // opened again and confirmed, the choice stands
        CouponChooseActivity again = follow(CouponChooseActivity.class);
        ListView shown = again.findViewById(R.id.public_refresh_listView);
        waitFor(() -> row(shown, "首小时免费") != null);
        click(again, R.id.act_coupon_choose_okTv);
        returnResult(again, pay);
        assertEquals("首小时免费", text(pay, R.id.act_pay_couponNumberTv));
        assertEquals("优惠券", text(pay, R.id.act_pay_couponHintTv));
        click(pay, R.id.act_pay_commitBtn); // the first of its 150 minutes free
        awaitStart();
        // 10 yuan minus the free first hour comes to 6.00 paid, and CP02 is then marked invalid.
        assertEquals("支付成功，实付6.00元", text(follow(PayResultActivity.class), R.id.act_pay_money_resultTv));
        assertEquals("invalid", coupon("CP02").get("status"));
    }

    @Test
    public void payABerthShareBookingFromItsDetail() {
        login(PHONE);
        OrderDetailActivity detail = launch(OrderDetailActivity.class, OrderDetailActivity.newIntent(app(), "PO1003", false));
        // While the booking has not started, its detail offers the pay link.
        waitFor(() -> "未开始".equals(text(detail, R.id.pop_order_detail_statusTv)));
        click(detail, R.id.pop_order_detail_statusPayTv); // 去支付
        BerthPayActivity pay = follow(BerthPayActivity.class);
        assertEquals("车牌号：黑A12345", text(pay, R.id.act_berth_pay_carNumberTv));
        // The booking costs 5.00, so paying from the balance leaves 95 and moves the order to
        // reservation.
        assertEquals("5.00", text(pay, R.id.act_berth_pay_moneyTv));
        assertTrue(text(pay, R.id.act_berth_pay_startTv).startsWith("计费开始时间：2024-06-"));
        click(pay, R.id.act_berth_pay_beltabex);
        waitFor(pay::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals("reservation", order("PO1003").get("status"));
        assertEquals(95.0, user().usableAmount, 0.001);
        // Returning the pay screen's result makes the detail reload and show the reserved status.
        returnResult(pay, detail);
        waitFor(() -> "已预约".equals(text(detail, R.id.pop_order_detail_statusTv)));
    }

    @Test
    public void aStaleTokenSignsTheUserOutOfTheBookingPayment() {
        login(PHONE);
        OrderDetailActivity detail = launch(OrderDetailActivity.class, OrderDetailActivity.newIntent(app(), "PO1003", false));
        waitFor(() -> "未开始".equals(text(detail, R.id.pop_order_detail_statusTv)));
        click(detail, R.id.pop_order_detail_statusPayTv);
        BerthPayActivity pay = follow(BerthPayActivity.class);
        login(PHONE); // signed in elsewhere: this token is no longer valid
        // Overwriting the saved token after a fresh login makes the app send a token the backend
        // no longer accepts.
        SpUtil.getInstance(app()).saveToken("stale");
        click(pay, R.id.act_berth_pay_beltabex);
        waitFor(pay::isFinishing);
        assertEquals("登录失效,请重新登录", toast());
        // On that rejection the app clears its saved token and closes the pay screen; the order
        // and the balance are unchanged.
        assertEquals("", SpUtil.getInstance(app()).getToken());
        assertEquals("notbegin", order("PO1003").get("status"));
        assertEquals(100.0, user().usableAmount, 0.001);
    }

    @Test
    public void aFailedAnswerLeavesTheOrderListEmpty() {
        login(PHONE);
        // Replaces the order-list endpoint with one that throws, so the app gets a failed answer.
        backend.on("modules/web/parkingOrderResource/getOrderListByMember", req -> {
            throw new IllegalStateException("database down");
        });
        OrderActivity orders = launch(OrderActivity.class);
        ListView all = tab(orders, 0);
        waitFor(() -> "网络请求失败".equals(toast()));
        // After the failure toast, no seeded row appears in the all-orders list.
        assertNull(row(all, "中央大街停车场"));
    }
}
