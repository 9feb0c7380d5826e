/*
 * Drives the long-rent payment screens under Robolectric against the in-process `backend` of the
 * base class, and checks both what the screens show and what the backend kept. Each test logs in
 * USER first. Most tests then open PayActivity for application LA2 through payScreen, pick a
 * payment option, press commit and follow the activities the screen starts. The state that shows
 * whether money moved is USER's usable balance (100 before, 50 after a payment) and LA2's status,
 * which leaves WAIT_PAY for PAY_YET only when a payment succeeds.
 */
package cn.beltabex.stopcarnavi.lease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.lease.LeaseActivity;
import cn.beltabex.stopcarnavi.activity.lease.LeaseAddActivity;
import cn.beltabex.stopcarnavi.activity.lease.LeaseApplyHistoryActivity;
import cn.beltabex.stopcarnavi.activity.lease.LeaseApplyHistoryDetailActivity;
import cn.beltabex.stopcarnavi.activity.lease.LeasePayResultActivity;
import cn.beltabex.stopcarnavi.activity.pay.PayActivity;
import cn.beltabex.stopcarnavi.backend.Lease;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Paying for a pass, the application history and paying again, and the pay window. */
@RunWith(RobolectricTestRunner.class)
public class LeasePayTest extends LeaseTestCase {

    /** PayActivity as LeaseConfirmActivity opens it for the unpaid application LA2 (50 yuan). */
    private static PayActivity payScreen() {
        // The amount goes in as "5000", LA2's price in cents, which matches the 50.0 the history
        // detail shows for the same application. The other arguments go to newIntent as they
        // stand.
        return launch(PayActivity.class, PayActivity.newIntent(RuntimeEnvironment.getApplication(), "", "LA2", "5000", 13, null));
    }

    @Test
    public void payForAPassFromTheBalance() {
        login(USER);
        PayActivity pay = payScreen();
        // Waiting on the balance text ensures the account request was answered before anything is
        // clicked.
        waitFor(() -> text(pay, R.id.act_pay_accountTv).equals("当前余额：100.00元"));
        // One second of simulated time lets the countdown tick, so the hint holds its
        // remaining-time sentence.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(pay, R.id.act_pay_hintTv).contains("内完成支付，否则您的申请将失效"));
        click(pay, R.id.act_pay_beltabexLayout);
        click(pay, R.id.act_pay_commitBtn);
        LeasePayResultActivity result = awaitStart(LeasePayResultActivity.class);
        assertEquals("支付成功", text(result, R.id.act_lease_pay_resultTv));
        click(result, R.id.act_lease_pay_resultBtn);
        // Robolectric does not route results between activities by itself, so the result screen's
        // answer is delivered by hand. Only then does PayActivity finish with isGoDetail set.
        returnResult(pay, result);
        assertTrue(pay.isFinishing());
        assertTrue(shadowOf(pay).getResultIntent().getBooleanExtra("isGoDetail", false));

        // 100 − 50 = 50: the balance dropped by exactly LA2's price, with no other charge.
        assertEquals(50.0, backend.accounts.users.get(USER).usableAmount, 0.001);
        Lease.Apply apply = backend.lease.applies.get("LA2");
        assertEquals("PAY_YET", apply.status);
        // A successful payment creates a pass whose car park and end time come from the
        // application. Its end must still lie ahead.
        Lease.Card pass = backend.lease.cards.get(apply.cardId);
        assertEquals("LP2", pass.parkingLotId);
        assertEquals(apply.endTime, pass.endTime);
        assertTrue(pass.endTime > System.currentTimeMillis());
    }

    @Test
    public void historyAndPayingAgain() {
        login(USER);
        LeaseAddActivity add = launch(LeaseAddActivity.class);
        assertEquals("申请记录", text(add, R.id.title_view_rightTv));
        click(add, R.id.title_view_rightTv);
        LeaseApplyHistoryActivity history = follow(LeaseApplyHistoryActivity.class);
        ListView list = history.findViewById(R.id.lv_act_lease_apply_history);
        // The list fills asynchronously, so it is polled until both applications are there, the
        // unpaid one in row 0.
        waitFor(() -> list.getCount() == 2);
        assertTrue(visibleTexts(row(list, 0)).contains("新办长租证-未支付"));
        assertTrue(visibleTexts(row(list, 1)).contains("新办长租证-已支付"));
        shadowOf(list).performItemClick(0);
        LeaseApplyHistoryDetailActivity detail = follow(LeaseApplyHistoryDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_act_long_rent_apply_money).equals("50.0元"));
        assertEquals("新办长租证-未支付", text(detail, R.id.tv_act_long_rent_apply_status));
        assertEquals("哈尔滨站地下停车场", text(detail, R.id.tv_lease_parking_name));
        click(detail, R.id.btn_act_lease_apply_history_detail_rePay);
        PayActivity pay = awaitStart(PayActivity.class);
        // payTime carries the seconds left to pay. The bounds accept any value above 500 up to
        // 600, allowing for the time that has passed since LA2 was created.
        long left = pay.getIntent().getLongExtra("payTime", 0);
        assertTrue("seconds left: " + left, left > 500 && left <= 600);
        assertEquals("50.0", text(pay, R.id.act_pay_amountTv));
        // Reopening the pay screen changes nothing on the backend.
        assertEquals("WAIT_PAY", backend.lease.applies.get("LA2").status);
    }

    @Test
    public void countdownRunningOutLeadsToMyPasses() {
        login(USER);
        PayActivity pay = payScreen();
        // Advancing the main looper by 15 minutes and 3 seconds runs the countdown out. The
        // timeout dialog appears, and its negative button finishes PayActivity and opens
        // LeaseActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15).plusSeconds(3));
        assertEquals("该订单已支付超时", shadowOf(alert()).getMessage());
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(pay.isFinishing());
        follow(LeaseActivity.class);
    }

    /** Once the pay window has closed, paying again is refused on the detail and by the backend. */
    @Test
    public void payingAfterTheValidTimeIsRefused() {
        login(USER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaseApplyHistoryDetailActivity.class).putExtra("applyId", "LA2");
        LeaseApplyHistoryDetailActivity detail = launch(LeaseApplyHistoryDetailActivity.class, intent);
        waitFor(() -> !text(detail, R.id.tv_act_lease_apply_history_detail_serial_num).isEmpty());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_act_lease_apply_history_detail_rePay).getVisibility());
        PayActivity pay = payScreen();
        // Moving LA2's creation time back by a whole pay window closes the window without real
        // waiting. The pay screen was opened before this, so it already loaded while the window
        // was open.
        backend.lease.applies.get("LA2").creatTime -= Lease.PAY_WINDOW;

        // The detail checks the window again on this click. Refusing shows the dialog, and
        // dismissing it finishes the detail with RESULT_OK.
        click(detail, R.id.btn_act_lease_apply_history_detail_rePay);
        waitFor(() -> alert() != null);
        assertEquals("该订单已过支付时间,请重新提交申请", shadowOf(alert()).getMessage());
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // The earlier pay screen is still usable. Committing now reaches the backend, which
        // refuses with the same message, so the balance stays at 100 and LA2 stays WAIT_PAY.
        waitFor(() -> text(pay, R.id.act_pay_accountTv).length() > 0);
        click(pay, R.id.act_pay_beltabexLayout);
        click(pay, R.id.act_pay_commitBtn);
        waitFor(() -> "该订单已过支付时间,请重新提交申请".equals(toast()));
        assertEquals(100.0, backend.accounts.users.get(USER).usableAmount, 0.001);
        assertEquals("WAIT_PAY", backend.lease.applies.get("LA2").status);
    }

    @Test
    public void aStaleTokenPaysNothing() {
        login(USER);
        PayActivity pay = payScreen();
        // A fresh token for the user makes the one the app holds stale. Payment is then refused
        // with a login-expired toast and neither the status nor the balance moves.
        backend.accounts.newToken(backend.accounts.users.get(USER));
        click(pay, R.id.act_pay_aliLayout);
        click(pay, R.id.act_pay_commitBtn);
        waitFor(() -> "登录失效,请重新登录".equals(toast()));
        assertEquals("WAIT_PAY", backend.lease.applies.get("LA2").status);
        assertEquals(100.0, backend.accounts.users.get(USER).usableAmount, 0.001);
    }
}
