/*
 * Covers withdrawing the balance to a bank card and paying credit arrears from it, each screen
 * launched directly with a signed-in user. The helper withdraw types an amount, picks a card
 * through MyBankCardActivity and hands the picker's result back by hand. It then repeats the card
 * number into the confirmation field and submits. Tests check the toast, whether the screen
 * finished, and the backend's balance and draw list. One test seeds a draw to read the history and
 * detail screens. The arrears test changes the user's balance between two commits to see first the
 * refusal, then the payment.
 */
package cn.beltabex.stopcarnavi.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.bankcard.MyBankCardActivity;
import cn.beltabex.stopcarnavi.activity.repayment.RepaymentActivity;
import cn.beltabex.stopcarnavi.activity.repayment.RepaymentResultActivity;
import cn.beltabex.stopcarnavi.activity.withdrawals.MyWithdrawalsActivity;
import cn.beltabex.stopcarnavi.activity.withdrawals.WithdrawalsActivity;
import cn.beltabex.stopcarnavi.activity.withdrawals.WithdrawalsDetailActivity;
import cn.beltabex.stopcarnavi.backend.Accounts;
import cn.beltabex.stopcarnavi.backend.Money;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Withdrawing to a bank card and repaying credit arrears: nothing in the program starts their screens
 * (the hub keeps request codes for them but no row), so they start from their activities.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest extends HubTestCase {
    /** The seeded user with credit arrears. */
    private static final String IN_ARREARS = "13800000002";

    /** The withdrawal screen with the balance the caller passes; amount typed, the activated card chosen. */
    private WithdrawalsActivity withdraw(String balance, String amount) {
        login(PHONE);
        // The balance string reaches the screen only through the intent. The backend keeps its own
        // figure and checks that one on submit, which aWithdrawalAboveTheBalanceIsRefused relies
        // on by changing only the backend's figure.
        WithdrawalsActivity w = launch(WithdrawalsActivity.class, WithdrawalsActivity.newIntent(RuntimeEnvironment.getApplication(), PHONE, balance));
        type(w, R.id.act_withdrawals_moneyEt, amount);
        w.findViewById(R.id.act_withdrawals_moneyEt).requestFocus();
        // Focusing the amount field and then touching the surrounding layout acts like the user
        // tapping away from the field. The tests read the amount written out in Chinese characters
        // afterwards.
        w.findViewById(R.id.act_withdrawals_layout).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        click(w, R.id.act_withdrawals_collectionAccountLayout);
        MyBankCardActivity picker = follow(MyBankCardActivity.class);
        click(list(picker, 1).getChildAt(0));
        // Clicking the first card makes the picker set its result intent, which is then delivered
        // to the withdrawal screen by hand.
        shadowOf(w).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The confirmation field has to match the card number shown, so the shown text is typed
        // back into it.
        type(w, R.id.act_withdrawals_bankNumberEt, text(w, R.id.act_withdrawals_bankNumberTv));
        click(w, R.id.act_withdrawals_commitBtn);
        return w;
    }

    @Test
    public void aWithdrawalToAnActivatedCardTakesFromTheBalance() {
        WithdrawalsActivity w = withdraw("100.00", "30");
        assertEquals("叁拾元整", text(w, R.id.act_withdrawals_moneyCNTv));
        assertEquals("张三", text(w, R.id.act_withdrawals_userNameTv));
        waitFor(w::isFinishing);
        assertEquals("提交成功", toast());
        // 30 taken from 100 leaves 70 in the backend. The draw keeps its amount in yuan, not in
        // hundredths.
        assertEquals(70.0, backend.accounts.users.get(PHONE).usableAmount, 0);
        assertEquals(30.0, backend.money.draws.get(0).amount, 0);
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefused() {
        WithdrawalsActivity w = withdraw("100.00", "150");
        // 150 is above the 100.00 passed in the intent, so the screen refuses on its own, with
        // wording that ends in an exclamation mark.
        assertEquals("可提现余额不足！", toast());
        // Now the screen's figure of 100.00 allows 30 but the backend's balance of 20 does not.
        // The backend's refusal has different wording, which tells the two checks apart.
        backend.accounts.users.get(PHONE).usableAmount = 20;
        type(w, R.id.act_withdrawals_moneyEt, "30");
        click(w, R.id.act_withdrawals_commitBtn);
        waitFor(() -> "可提现余额不足".equals(toast()));
        assertFalse(w.isFinishing());
        assertEquals(20.0, backend.accounts.users.get(PHONE).usableAmount, 0);
        assertTrue(backend.money.draws.isEmpty());
    }

    @Test
    public void theWithdrawalHistoryAndItsDetail() {
        // A draw is seeded directly for the signed-in user on the first card, with no status set;
        // the history row for it reads as still being processed.
        Money.Draw draw = new Money.Draw();
        draw.phone = PHONE;
        draw.tradeSn = "TX0001";
        draw.card = backend.money.cards.get(0);
        draw.amount = 30;
        backend.money.draws.add(draw);
        // The history is reached through the hub's menu entry, not by launching it directly.
        menu(hub(), "我的提现");
        MyWithdrawalsActivity history = follow(MyWithdrawalsActivity.class);
        assertTrue(visibleTexts(list(history, 1).getChildAt(0)).containsAll(java.util.Arrays.asList("提现到中国工商银行：30.00元", "处理中")));
        click(list(history, 1).getChildAt(0));
        WithdrawalsDetailActivity detail = follow(WithdrawalsDetailActivity.class);
        waitFor(() -> text(detail, R.id.act_withdrawals_detail_tradeAmountTv).length() > 0);
        // The detail's texts come in order: trade number, amount, amount in Chinese characters,
        // card number, account name, branch, and the status line.
        assertEquals("[TX0001, 30.00, 叁拾元整, 6222020200112233445, 张三, 中国工商银行哈尔滨道里支行, 提现到中国工商银行申请已提交，等待审核]",
                visibleTexts(detail.findViewById(R.id.act_withdrawals_detail_refreshLayout)).toString());
    }

    @Test
    public void creditArrearsArePaidFromTheBalanceOnlyWhenItCoversThem() {
        // the seeded user in arrears: 12.00 owed for the order PO2001, 50.00 balance
        Accounts.User user = backend.accounts.users.get(IN_ARREARS);
        login(IN_ARREARS);
        RepaymentActivity repay = launch(RepaymentActivity.class);
        // The amount owed and the balance load asynchronously, so the amount label is waited for
        // before anything is read.
        waitFor(() -> text(repay, R.id.act_repayment_amountTv).length() > 0);
        assertEquals("¥12.00", text(repay, R.id.act_repayment_amountTv));
        assertEquals("当前余额：50.00元", text(repay, R.id.act_repayment_accountTv));
        click(repay, R.id.act_repayment_beltabexLayout);
        // The balance is lowered only in the backend after the screen showed 50.00. The refusal
        // therefore comes from the backend, and the arrears stay at 12.
        user.usableAmount = 10;
        click(repay, R.id.act_repayment_commitBtn);
        waitFor(() -> "余额不足".equals(toast()));
        assertEquals(12.0, user.creditAmount, 0);

        // Back at 50, the same commit succeeds. 50 - 12 leaves 38, the arrears fall to 0, and
        // order PO2001 is marked paid.
        user.usableAmount = 50;
        click(repay, R.id.act_repayment_commitBtn);
        RepaymentResultActivity result = await(RepaymentResultActivity.class);
        assertEquals("还款成功", text(result, R.id.act_repayment_resultTv));
        assertEquals("12.00", text(result, R.id.act_repayment_result_successMoneyTv));
        assertEquals(0, user.creditAmount, 0);
        assertEquals(38.0, user.usableAmount, 0);
        assertEquals("yetPay", backend.orders.orders.get("PO2001").get("status"));
    }
}
