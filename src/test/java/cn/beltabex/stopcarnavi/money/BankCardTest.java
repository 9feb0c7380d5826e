/*
 * Drives the bank-card screens behind the hub's 银行卡 entry through their real views, and checks
 * each action against the backend's card list. Each test starts from cards(), which waits until
 * the list shows the one card the backend starts with. edit() opens the 编辑 popup and picks add or
 * delete, and fill() completes the add/edit form, including the bank-picker dialog. A form's
 * result reaches the list only when its intent is handed to receiveResult, after which list(cards,
 * 2) waits for the reload.
 */
package cn.beltabex.stopcarnavi.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.PopupWindow;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.bankcard.MyBankCardActivity;
import cn.beltabex.stopcarnavi.activity.bankcard.UpdateBankCardActivity;
import cn.beltabex.stopcarnavi.backend.Money;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

/** The hub's 银行卡: the list, delete, add and edit. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest extends HubTestCase {

    /**
     * Opens the list from the hub and blocks until at least one row is laid out, so callers can
     * read or click rows right away.
     */
    private MyBankCardActivity cards() {
        menu(hub(), "银行卡");
        MyBankCardActivity cards = follow(MyBankCardActivity.class);
        list(cards, 1);
        return cards;
    }

    /** 编辑 opens the menu; its entry add or delete. */
    private void edit(MyBankCardActivity cards, int entry) {
        click(cards, R.id.act_my_bankcard_editLayout);
        // The popup cannot be found by id in the activity; Robolectric records the latest
        // PopupWindow shown on the application, so this must run right after the click that opens
        // it.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(entry));
    }

    @Test
    public void aCardIsListedAndDeleted() {
        MyBankCardActivity cards = cards();
        // The card number is masked down to its last four digits, followed by the bank name and
        // the review state, in row order.
        assertEquals("[**** **** **** 3445, 中国工商银行, 已审核]", visibleTexts(list(cards, 1).getChildAt(0)).toString());
        edit(cards, R.id.pop_car_list_deleteTv);
        // In delete mode each row shows a delete icon; the row is found by bank name so the click
        // hits the right card.
        click(row(cards, R.id.public_refresh_listView, "中国工商银行").findViewById(R.id.item_my_bankcard_deleteIv));
        // The delete must be confirmed in a dialog, and until its OK button is clicked the backend
        // still holds the card.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_car_okBtn));
        // With its only card gone, the list reports that it is empty in a toast, which marks the
        // end of the delete round trip.
        waitFor(() -> "暂无银行卡".equals(toast()));
        assertTrue(backend.money.cards.isEmpty());
    }

    /** Fills the form; the bank is chosen from the backend's list. */
    private void fill(UpdateBankCardActivity form, String bank, String branch, String number) {
        type(form, R.id.act_update_bankcard_userNameTv, "李四");
        type(form, R.id.act_update_bankcard_idNumberTv, "230103198505052345");
        click(form, R.id.act_update_bankcard_bankLayout);
        // The bank list is loaded before its dialog appears, so this waits for a showing
        // AlertDialog instead of assuming it opens at once.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog banks = ShadowAlertDialog.getLatestAlertDialog();
        // The item is clicked by position: indexOf finds the bank's text among the dialog items,
        // and a name missing from the list gives -1.
        int index = java.util.Arrays.asList(shadowOf(banks).getItems()).indexOf(bank);
        shadowOf(banks).clickOnItem(index);
        type(form, R.id.act_update_bankcard_bankOpenTv, branch);
        type(form, R.id.act_update_bankcard_cardNumberTv, number);
        // The number is typed twice because the form has a second field that confirms it.
        type(form, R.id.act_update_bankcard_cardNumberTv2, number);
        click(form, R.id.act_update_bankcard_commitBtn);
        // The form closes itself once the backend accepts the submit, so isFinishing marks the end
        // of the request.
        waitFor(form::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void aCardIsAddedAndThenEdited() {
        MyBankCardActivity cards = cards();
        edit(cards, R.id.pop_car_list_addTv);
        UpdateBankCardActivity add = follow(UpdateBankCardActivity.class);
        fill(add, "中国建设银行", "哈尔滨南岗支行", "6217000011112222333");
        // Robolectric does not pass results between activities by itself; this gives the list the
        // add screen's result so that it reloads.
        shadowOf(cards).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        list(cards, 2);
        // A new card shows 未审核, where the starting card shows 已审核.
        assertEquals("[**** **** **** 2333, 中国建设银行, 未审核]",
                visibleTexts(row(cards, R.id.public_refresh_listView, "中国建设银行")).toString());
        // Index 1 is the added card because the list held one card before. The same object is read
        // again after the edit, so the later asserts see the backend's changes made in place.
        Money.Card card = backend.money.cards.get(1);
        // The picked bank name is stored as a code: 中国建设银行 becomes CCB.
        assertEquals("CCB 李四 哈尔滨南岗支行", card.bankCode + " " + card.accountName + " " + card.belongBankDetailName);

        click(row(cards, R.id.public_refresh_listView, "中国建设银行"));
        UpdateBankCardActivity edit = follow(UpdateBankCardActivity.class);
        assertEquals("6217000011112222333", text(edit, R.id.act_update_bankcard_cardNumberTv));
        // The card keeps its bank: an edit needs no new pick from the bank list.
        type(edit, R.id.act_update_bankcard_bankOpenTv, "哈尔滨道外支行");
        type(edit, R.id.act_update_bankcard_cardNumberTv, "6217000011112222444");
        type(edit, R.id.act_update_bankcard_cardNumberTv2, "6217000011112222444");
        click(edit, R.id.act_update_bankcard_commitBtn);
        waitFor(edit::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals(2, backend.money.cards.size());
        // There are still two cards, so the edit changed the existing record instead of adding
        // one.
        assertEquals("6217000011112222444 哈尔滨道外支行", card.bankNumber + " " + card.belongBankDetailName);

        // A new pick from the bank list changes the card's bank.
        shadowOf(cards).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        list(cards, 2);
        click(row(cards, R.id.public_refresh_listView, "中国建设银行"));
        // This time the bank is picked again from the dialog, so the stored code moves to ICBC.
        fill(follow(UpdateBankCardActivity.class), "中国工商银行", "哈尔滨道外支行", "6217000011112222444");
        assertEquals("ICBC", card.bankCode);
    }

    @Test
    public void withAnExpiredLoginTheListAsksToLogInAgain() {
        menu(hub(), "银行卡");
        // The token is replaced after the hub has loaded but before the list opens, so only the
        // list's request meets the expired login.
        backend.accounts.users.get(PHONE).token = "expired";
        follow(MyBankCardActivity.class);
        waitFor(() -> "登录失效,请重新登录".equals(toast()));
        // The refused request leaves the starting card in place.
        assertEquals(1, backend.money.cards.size());
    }
}
