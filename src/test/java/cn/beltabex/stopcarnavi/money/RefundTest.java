/*
 * Drives the refund flow against the in-process backend. The hub's refund entry opens
 * RefundActivity, and a row's refund button raises a confirmation dialog. Accepting it opens
 * RefundDetailActivity, whose commit posts the refund. The helper confirm walks that path, checks
 * the dialog's offer text and keeps the list screen in a field, so a test can later hand the
 * detail's result back to it. Tests then read the backend's user balance and refund list directly,
 * or seed refunds first to check the records screen and the cap on what a recharge can still
 * return.
 */
package cn.beltabex.stopcarnavi.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.refund.RefundActivity;
import cn.beltabex.stopcarnavi.activity.refund.RefundDetailActivity;
import cn.beltabex.stopcarnavi.activity.refund.RefundRecordActivity;
import cn.beltabex.stopcarnavi.backend.Money;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Refunding a recharge from the hub (退款) and the refund records. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest extends HubTestCase {

    /**
     * Set by confirm: the list screen that started the detail. aRechargeIsRefundedFromTheBalance
     * delivers RESULT_OK back to it by hand.
     */
    private RefundActivity refund;

    /** The hub's 退款, the list loaded; the 退款 of the 50 yuan Alipay recharge opens its confirmation. */
    private RefundDetailActivity confirm(String offer) {
        click(hub(), R.id.act_myaccount_refundTv);
        refund = follow(RefundActivity.class);
        list(refund, 2);
        // The usable-amount label fills in on its own, apart from the list, so the test also waits
        // for it before clicking a row.
        waitFor(() -> text(refund, R.id.act_refund_usableAmountTv).length() > 0);
        // The row is found by the text it shows, so the Alipay recharge is picked wherever it sits
        // in the list.
        click(row(refund, R.id.public_refresh_listView, "支付宝充值").findViewById(R.id.item_refund_backMoneyTv));
        // The confirmation is a plain Dialog, so it is taken from ShadowDialog, and its content
        // text is looked up through the window's decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(offer, text(dialog.getWindow().getDecorView(), R.id.public_dialog_contentTv));
        click(dialog.findViewById(R.id.public_dialog_rightTv));
        RefundDetailActivity detail = follow(RefundDetailActivity.class);
        // Waiting for the trade amount makes sure the detail's request has answered before the
        // caller reads or commits.
        waitFor(() -> text(detail, R.id.item_refund_confirm_tradeAmountTv).length() > 0);
        return detail;
    }

    @Test
    public void aRechargeIsRefundedFromTheBalance() {
        // At the default balance the whole 50 yuan recharge can be refunded, so the offer uses the
        // full-refund wording.
        RefundDetailActivity detail = confirm("该笔充值可退款50.0元\n是否继续退款？");
        assertEquals("50.0", text(detail, R.id.item_refund_confirm_gatherAmountTv));
        assertEquals("CZ20240601001", text(detail, R.id.item_refund_confirm_tradeSnTv));
        click(detail, R.id.item_refund_confirm_commitTv);
        waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(50.0, backend.accounts.users.get(PHONE).usableAmount, 0);
        // refundMoney is kept in hundredths of a yuan, so the 50.0 yuan offer is stored as 5000.
        assertEquals(5000, backend.money.refunds.get(0).refundMoney);
        // Passing RESULT_OK back makes the list screen show the new refund and reload the balance,
        // which it formats with two decimals.
        shadowOf(refund).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> visibleTexts(refund).contains("退款已创建") && "50.00".equals(text(refund, R.id.act_refund_usableAmountTv)));
    }

    @Test
    public void theRefundRecordsShowEachRefundAndItsRecharge() {
        // A finished refund is seeded straight into the backend against the first recharge, so the
        // records screen has a row without going through confirm.
        Money.Refund done = new Money.Refund();
        done.recharge = backend.money.recharges.get(0);
        done.refundMoney = 1000;
        done.status = "pass";
        done.createTime = 1717401600000L;
        backend.money.refunds.add(done);
        click(hub(), R.id.act_myaccount_refundTv);
        click(follow(RefundActivity.class), R.id.act_refund_recordTv);
        RefundRecordActivity records = follow(RefundRecordActivity.class);
        // The row's first four texts are the amount (1000 hundredths shown as 10.0), the status
        // shown for "pass", and the recharge it came from. Only these four are compared.
        assertEquals("[10.0, 退款成功, 来源：微信充值, 30.0]", visibleTexts(list(records, 1).getChildAt(0)).subList(0, 4).toString());
    }

    @Test
    public void aRefundIsCappedByTheBalanceAndRefusedAboveWhatTheRechargeLeft() {
        // A balance of 20 is below the 50 yuan recharge, so the offer becomes a partial refund of
        // 20.0, shown in the detail with two decimals.
        backend.accounts.users.get(PHONE).usableAmount = 20;
        RefundDetailActivity detail = confirm("进行部分退款退款20.0元\n是否继续退款？");
        assertEquals("20.00", text(detail, R.id.item_refund_confirm_gatherAmountTv));
        // The refund seeded here takes 4000 hundredths from the second recharge after the detail
        // has loaded. The backend checks what that recharge has left only at commit time, so the
        // 20 asked for is refused then.
        Money.Refund elsewhere = new Money.Refund();
        elsewhere.recharge = backend.money.recharges.get(1);
        elsewhere.refundMoney = 4000;
        backend.money.refunds.add(elsewhere);
        click(detail, R.id.item_refund_confirm_commitTv);
        waitFor(() -> "退款金额超出该笔充值的可退金额".equals(toast()));
        // Refused: the detail stays open, the balance is unchanged and the seeded refund is the
        // only one.
        assertFalse(detail.isFinishing());
        assertEquals(20.0, backend.accounts.users.get(PHONE).usableAmount, 0);
        assertEquals(1, backend.money.refunds.size());
    }
}
