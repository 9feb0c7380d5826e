/*
 * Checks the berth card screens against the in-memory backend: the account's balance and entries,
 * a transfer application with its checks, and an application's progress and history. Each test
 * logs in, opens the account through account(), and waits for data that arrives asynchronously
 * before asserting. apply() fills the transfer form from the account's button and submits it, and
 * the tests then read the toast and the backend's application list. Results come back to the
 * account only through returnResult, and the account's apply button then reflects the
 * application's state.
 */
package cn.beltabex.stopcarnavi.berth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;
import android.widget.ListView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.berthcard.BerthCardActivity;
import cn.beltabex.stopcarnavi.activity.berthcard.BerthCardApplyActivity;
import cn.beltabex.stopcarnavi.activity.berthcard.BerthCardApplyStatusActivity;
import cn.beltabex.stopcarnavi.activity.berthcard.BerthCardHistoryRecordActivity;
import cn.beltabex.stopcarnavi.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Map;

/** The berth card account, transferring a card into it, the application's progress and history. */
@RunWith(RobolectricTestRunner.class)
public class BerthCardTest extends BerthTestCase {

    private static BerthCardActivity account() {
        BerthCardActivity card = launch(BerthCardActivity.class);
        // The balance view starts empty and fills in once the account data arrives, so the first
        // non-empty text marks the account as loaded.
        waitFor(() -> !text(card, R.id.tv_berth_card_balance).isEmpty());
        return card;
    }

    @Test
    public void theCardAccountShowsItsBalanceAndEntries() {
        login(PHONE);
        BerthCardActivity card = account();
        assertEquals("45.00", text(card, R.id.tv_berth_card_balance));
        assertEquals("转入申请", text(card, R.id.btn_berth_card_apply));
        ListView list = card.findViewById(R.id.lv_berth_card_list_view);
        // The regex drops each date and the token after it (for example " yyyy-MM-dd hh:mm:ss"
        // becomes ""), so the expectation does not depend on when an entry was made.
        assertEquals("泊车卡转入 6222000099990000 45.00元 余额 45.00元", String.join(" ", rows(list)).replaceAll(" \\d{4}-\\d\\d-\\d\\d \\S+", ""));
        assertEquals(4500L, (long) backend.orders.parkingCards.get(PHONE));
    }

    /** The apply form from the account's button, with the card number and a photo of the card. */
    private static BerthCardApplyActivity apply(BerthCardActivity card, String number, boolean photo) throws Exception {
        // Marks external storage as mounted before the form opens, so the photo step runs with
        // storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(card, R.id.btn_berth_card_apply);
        BerthCardApplyActivity apply = follow(BerthCardApplyActivity.class);
        // The form's message fills in asynchronously, and the card number is typed only after it
        // appears.
        waitFor(() -> text(apply, R.id.tv_msg).startsWith("将实体泊车卡转入账户"));
        type(apply, R.id.eet_card_number, number);
        // With photo false the form is submitted without a picture, which the validation test
        // relies on.
        if (photo) {
            click(apply, R.id.act_berth_card_apply_layout);
            galleryPicture(apply);
        }
        click(apply, R.id.btn_berth_card_apply);
        return apply;
    }

    @Test
    public void aCardIsTransferredWithItsNumberAndPhoto() throws Exception {
        login(PHONE);
        BerthCardActivity card = account();
        BerthCardApplyActivity apply = apply(card, "6222000011112222", true);
        waitFor(apply::isFinishing);
        assertEquals("提交成功，请等待审核", toast());
        Map<String, Object> application = backend.berths.applications.get(1);
        assertEquals(PHONE + " 6222000011112222 3000 1", application.get("phone") + " " + application.get("cardCode") + " "
                + application.get("balance") + " " + application.get("applyStatus"));
        // The account learns of the submission only when the apply form's result is handed back,
        // and the button label then changes.
        returnResult(apply, card);
        waitFor(() -> text(card, R.id.btn_berth_card_apply).equals("申请中"));
    }

    @Test
    public void aCardNeedsAPhotoAndMustBeAKnownCard() throws Exception {
        login(PHONE);
        BerthCardActivity card = account();
        // Submitting without a photo must fail on the photo first, before the card number is
        // looked at.
        BerthCardApplyActivity apply = apply(card, "6222000011112222", false);
        assertEquals("请添加照片", toast());
        click(apply, R.id.act_berth_card_apply_layout);
        galleryPicture(apply);
        type(apply, R.id.eet_card_number, "6222000000000000");
        click(apply, R.id.btn_berth_card_apply);
        // The unknown number is refused by the backend, so this waits for that toast instead of
        // reading it at once.
        waitFor(() -> "卡号不存在".equals(toast()));
        assertFalse(apply.isFinishing());
        assertEquals(1, backend.berths.applications.size());
    }

    @Test
    public void anApplicationsProgressAndTheHistory() {
        login(PHONE);
        backend.berths.applications.add(Backend.map("_id", "A2", "phone", PHONE, "cardCode", "6222000033334444", "balance", "2000",
                "applyStatus", "1", "createTime", "1717200000000", "approvalProcess", new ArrayList<>(java.util.Collections.singletonList(
                        Backend.map("creatTime", "1717200000000", "creatUserName", PHONE, "approvalRemark", "提交申请")))));
        BerthCardActivity card = account();
        assertEquals("申请中", text(card, R.id.btn_berth_card_apply));
        click(card, R.id.btn_berth_card_apply);
        BerthCardApplyStatusActivity status = follow(BerthCardApplyStatusActivity.class);
        waitFor(() -> text(status, R.id.tv_card_number).equals("6222000033334444"));
        assertEquals("提交申请", rows(status.findViewById(R.id.lv_card_stauts)).get(0));
        // The card account is still alive under the status screen, so its history link can be
        // tapped directly.
        click(card, R.id.tv_history_record);
        BerthCardHistoryRecordActivity history = follow(BerthCardHistoryRecordActivity.class);
        ListView list = history.findViewById(R.id.lv_berth_card_list_view);
        waitFor(() -> list.getAdapter() != null);
        String rows = String.join(" ", rows(list)).replaceAll(" \\d{4}-\\d\\d-\\d\\d \\S+", "");
        assertEquals("6222000033334444 20.0元 申请(待审核) 6222000099990000 45.0元 审批通过", rows);
        clickRow(list, "审批通过");
        BerthCardApplyStatusActivity approved = follow(BerthCardApplyStatusActivity.class);
        waitFor(() -> text(approved, R.id.tv_card_number).equals("6222000099990000"));
        // The approved application's steps end with the approval at index 3, after the earlier
        // steps.
        assertEquals("审批通过", rows(approved.findViewById(R.id.lv_card_stauts)).get(3));
    }
}
