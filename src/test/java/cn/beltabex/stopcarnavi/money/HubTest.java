/*
 * Checks the account entries of the hub and the Mine screen one by one. Each test asserts what is
 * shown and, where no money should move, that the backend's balance and recharge records stay
 * unchanged. Entries that leave the app are checked through the next started intent recorded on
 * the application, without launching anything.
 */
package cn.beltabex.stopcarnavi.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.MainActivity;
import cn.beltabex.stopcarnavi.activity.MineActivity;
import cn.beltabex.stopcarnavi.activity.MyAccountActivity;
import cn.beltabex.stopcarnavi.activity.RefundActivity;
import cn.beltabex.stopcarnavi.activity.WebViewMainActivity;
import cn.beltabex.stopcarnavi.activity.topup.TopUpActivity;
import cn.beltabex.stopcarnavi.activity.topup.TopUpRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hub's own rows: balance and usable coupons, top-up and its history, Mine's 提现, the manual, the car-service app. */
@RunWith(RobolectricTestRunner.class)
public class HubTest extends HubTestCase {

    @Test
    public void theHubShowsTheBalanceAndTheUsableCouponCount() {
        MyAccountActivity hub = hub();
        // The balance is shown with two decimals.
        assertEquals("100.00", text(hub, R.id.act_myaccount_moneyTv));
        assertEquals(PHONE, text(hub, R.id.act_myaccount_phoneTv));
        waitFor(() -> text(hub, R.id.act_myaccount_couponTv).length() > 0);
        // The hub counts only usable coupons, two here.
        assertEquals("（2张可用）", text(hub, R.id.act_myaccount_couponTv));
    }

    @Test
    public void topUpSubmitSaysTheFeatureIsUnfinishedAndChargesNothing() {
        MineActivity mine = mine();
        click(mine, R.id.act_myaccount_topupTv);
        TopUpActivity topUp = follow(TopUpActivity.class);
        // An amount and a payment method are both picked before submit, so the toast comes from
        // the submit itself.
        click(topUp, R.id.activity_topup_200Tv);
        click(topUp, R.id.activity_topup_zfb);
        click(topUp, R.id.activity_topup_commitBtn);
        assertEquals("功能完善中...", toast());
        // The balance stays at 100, and the backend keeps its two starting recharges.
        assertEquals(100.0, backend.accounts.users.get(PHONE).usableAmount, 0);
        assertEquals(2, backend.money.recharges.size());
    }

    @Test
    public void topUpHistoryListsTheRecharges() {
        click(mine(), R.id.act_myaccount_topupTv);
        TopUpActivity topUp = follow(TopUpActivity.class);
        assertEquals("充值记录", text(topUp, R.id.title_view_rightTv));
        click(topUp, R.id.title_view_rightTv);
        TopUpRecordActivity records = follow(TopUpRecordActivity.class);
        String rows = visibleTexts(list(records, 2)).toString();
        // The rows are joined into one string, so each check looks for a label directly followed
        // by its amount.
        assertTrue(rows, rows.contains("微信充值, 30.0") && rows.contains("支付宝充值, 50.0") && rows.contains("已支付"));
    }

    @Test
    public void minesWithdrawShowsTheUpgradeNotice() {
        click(mine(), R.id.act_myaccount_refundTv);
        RefundActivity notice = follow(RefundActivity.class);
        // The notice is a single text with a line break, so the full text is matched as one entry.
        assertTrue(visibleTexts(notice).contains("客服中心电话 400-0000-000\n功能正在升级中，敬请期待"));
        // Opening the notice moves no money.
        assertEquals(100.0, backend.accounts.users.get(PHONE).usableAmount, 0);
    }

    @Test
    public void theUserManualOpensItsPage() throws Exception {
        menu(hub(), "操作指南");
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewMainActivity.class.getName(), page.getComponent().getClassName());
        // The content of the page at the url is checked for the manual's title, not just the url.
        assertTrue(h5Page(page.getStringExtra("url")).contains("停车导航用户操作指南"));
        assertEquals("用户操作指南", page.getStringExtra("title"));
    }

    @Test
    public void withoutTheCarServiceAppBothEntriesOpenItsDownload() {
        MyAccountActivity hub = hub();
        menu(hub, "汽车后服务");
        // Without the car-service app installed, the entry starts an ACTION_VIEW of a download
        // address.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://apps.example/downloads/carservice.apk", download.getDataString());
        hub.finish();
        MainActivity home = home();
        // The home's entry opens a different download address from the hub's, so each address is
        // asserted on its own.
        click(home, R.id.act_main_carServiceLayout);
        assertEquals("http://downloads.example/carservice/app.apk",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
