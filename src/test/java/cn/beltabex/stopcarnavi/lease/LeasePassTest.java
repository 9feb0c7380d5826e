/*
 * Covers an existing pass: its detail, renewal with payment, adding and removing plates, the older
 * monthly-card renewal screen, and stay-rent cards. Backend data is adjusted before login where a
 * test needs it, such as the balance, an extra car or the end time of pass LC1. Each flow is
 * followed through the screens it starts, and the backend's passes, applications and balances are
 * then checked. passDetail opens LC1 as the single row of the valid tab.
 */
package cn.beltabex.stopcarnavi.lease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.lease.LeaseActivity;
import cn.beltabex.stopcarnavi.activity.lease.LeaseApplyHistoryDetailActivity;
import cn.beltabex.stopcarnavi.activity.lease.LeaseDetailActivity;
import cn.beltabex.stopcarnavi.activity.lease.LeasePayResultActivity;
import cn.beltabex.stopcarnavi.activity.lease.LeaseRenewActivity;
import cn.beltabex.stopcarnavi.activity.lease.LeaseStayActivity;
import cn.beltabex.stopcarnavi.activity.pay.PayActivity;
import cn.beltabex.stopcarnavi.backend.Lease;
import cn.beltabex.stopcarnavi.backend.Orders;
import cn.beltabex.stopcarnavi.bean.LeaseStayBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** A pass's detail, renewal and plates; the older monthly-card renewal; stay-rent cards. */
@RunWith(RobolectricTestRunner.class)
public class LeasePassTest extends LeaseTestCase {

    /** My passes, then the valid pass LC1 (黑A12345 at 中央大街长租停车场). */
    private static LeaseDetailActivity passDetail() {
        LeaseActivity lease = launch(LeaseActivity.class);
        // The first fragment is the valid tab. The user has exactly one valid pass, LC1, so its
        // list has one row.
        ListView list = lease.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.public_refresh_listView);
        waitFor(() -> rows(list) == 1);
        shadowOf(list).performItemClick(0);
        return follow(LeaseDetailActivity.class);
    }

    @Test
    public void passDetailAndRenewal() {
        // A balance of 300 is set so that the in-app payment of 220 can succeed.
        backend.accounts.users.get(USER).usableAmount = 300;
        login(USER);
        long end = backend.lease.cards.get("LC1").endTime;
        LeaseDetailActivity detail = passDetail();
        assertEquals("中央大街长租停车场", text(detail, R.id.tv_lease_parking_name));
        assertEquals("20", text(detail, R.id.tv_enable_day));
        assertEquals("黑A12345", text(detail, R.id.tv_use_long_rent_car));
        click(detail, R.id.btn_add_days);
        answered();
        // The renewal dialog offers 30 days for 80 and 95 days for 220. The second card chooses 95
        // days.
        assertTrue(visibleTexts(dialog().getWindow().getDecorView()).containsAll(Arrays.asList("30天", "80", "95天", "220")));
        click(dialog().findViewById(R.id.rl_act_lease_add_month_card2));
        click(dialog().findViewById(R.id.btn_confirm));
        PayActivity pay = awaitStart(PayActivity.class);
        assertEquals("220.0", text(pay, R.id.act_pay_amountTv));
        // The account text is awaited so that the balance is loaded before paying from it.
        waitFor(() -> text(pay, R.id.act_pay_accountTv).length() > 0);
        // Paying from the in-app balance completes at once and opens the payment result screen.
        click(pay, R.id.act_pay_beltabexLayout);
        click(pay, R.id.act_pay_commitBtn);
        LeasePayResultActivity result = awaitStart(LeasePayResultActivity.class);
        click(result, R.id.act_lease_pay_resultBtn);
        returnResult(pay, result);
        returnResult(detail, pay);
        // Handing results back from the payment result to the payment screen and then to the
        // detail makes the detail open the renewal's record.
        LeaseApplyHistoryDetailActivity renewal = follow(LeaseApplyHistoryDetailActivity.class);
        waitFor(() -> text(renewal, R.id.tv_act_long_rent_apply_status).equals("续租-已支付"));

        // The end time grows by the 95 days bought, and the balance drops from 300 to 300 - 220 =
        // 80.
        assertEquals(end + 95 * Lease.DAY, backend.lease.cards.get("LC1").endTime);
        assertEquals(80.0, backend.accounts.users.get(USER).usableAmount, 0.001);
    }

    @Test
    public void addAndRemoveAPlate() throws Exception {
        Orders.Car car = new Orders.Car();
        car.licencePlate = "黑B67890";
        // A second car is added to the user's cars so that a plate not already on the pass can be
        // offered.
        backend.orders.cars.get(USER).add(car);
        login(USER);
        LeaseDetailActivity detail = passDetail();
        click(detail, R.id.tv_use_long_rent_car1);
        answered();
        // Only one plate can be chosen, the new one.
        assertEquals(1, alert().getListView().getCount());
        pick(0);
        // A licence photo for the chosen plate is required before the add dialog can be committed.
        galleryPicture(detail);
        assertEquals("黑B67890", ((TextView) dialog().findViewById(R.id.tv_show_car_plate)).getText().toString());
        click(dialog().findViewById(R.id.btn_commit));
        LeaseApplyHistoryDetailActivity added = awaitStart(LeaseApplyHistoryDetailActivity.class);
        waitFor(() -> text(added, R.id.tv_act_long_rent_apply_status).equals("添加车牌-审核中"));
        assertEquals("黑B67890", text(added, R.id.tv_use_long_rent_car));

        // The detail is relaunched with the same intent so that the pass is reloaded before a
        // plate is removed.
        LeaseDetailActivity again = launch(LeaseDetailActivity.class, detail.getIntent());
        click(again, R.id.tv_use_long_rent_car);
        assertEquals("确定移除 黑A12345 吗？", shadowOf(alert()).getMessage());
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LeaseApplyHistoryDetailActivity removed = awaitStart(LeaseApplyHistoryDetailActivity.class);
        waitFor(() -> text(removed, R.id.tv_act_long_rent_apply_status).equals("移除车牌-审核中"));

        Lease.Apply add = backend.lease.applies.get(added.getIntent().getStringExtra("applyId"));
        Lease.Apply remove = backend.lease.applies.get(removed.getIntent().getStringExtra("applyId"));
        assertEquals(Arrays.asList("add", "黑B67890", "LC1"), Arrays.asList(add.plateChange, add.plates.get(0), add.cardId));
        assertEquals(Arrays.asList("remove", "黑A12345", "LC1"), Arrays.asList(remove.plateChange, remove.plates.get(0), remove.cardId));
        // Both changes are only requests under review, so the pass still carries its original
        // single plate.
        assertEquals(Arrays.asList("黑A12345"), backend.lease.cards.get("LC1").plates);
    }

    @Test
    public void renewAMonthlyCard() {
        login(USER);
        // The renewal screen is opened for LC1, and the applicant's name, plate and phone are
        // preloaded from that pass.
        LeaseRenewActivity renew = launch(LeaseRenewActivity.class, LeaseRenewActivity.newIntent(RuntimeEnvironment.getApplication(), "LC1"));
        waitFor(() -> text(renew, R.id.act_lease_renew_parkingNameTv).equals("中央大街长租停车场"));
        assertEquals("长租类型：全天月租", text(renew, R.id.act_lease_renew_explainTv));
        assertEquals("张三", text(renew, R.id.act_lease_renew_nameEt));
        assertTrue(visibleTexts(renew).containsAll(Arrays.asList("黑A12345", USER)));
        click(renew, R.id.act_lease_renew_carTypeTv);
        pick(0);
        click(renew, R.id.act_lease_renew_cycleTv);
        ViewGroup products = renew.findViewById(R.id.act_lease_renew_chooseProductContainer);
        // The products load after a cycle is chosen. Two are awaited, and the first costs 80.
        waitFor(() -> products.getChildCount() == 2);
        click(products.getChildAt(0));
        assertEquals("80元", text(renew, R.id.act_lease_renew_moneyTv));
        click(renew, R.id.act_lease_renew_commitBtn);
        PayActivity pay = awaitStart(PayActivity.class);
        assertEquals("80.0", text(pay, R.id.act_pay_amountTv));

        Lease.Apply apply = backend.lease.applies.get(pay.getIntent().getStringExtra("orderSn"));
        // A renewal is stored with type "XF_", awaiting payment, for LC1, with 80 yuan stored as
        // 8000.
        assertEquals(Arrays.asList("XF_", "WAIT_PAY", "LC1"), Arrays.asList(apply.type, apply.status, apply.cardId));
        assertEquals(8000, apply.money);
    }

    @Test
    public void pickAStayRentCard() {
        login(USER);
        LeaseStayActivity stay = launch(LeaseStayActivity.class, LeaseStayActivity.newIntent(RuntimeEnvironment.getApplication(), "LP2"));
        ListView list = stay.findViewById(R.id.public_refresh_listView);
        // LP2 offers two stay-rent cards. The second costs 150 per month.
        waitFor(() -> rows(list) == 2);
        assertTrue(visibleTexts(row(list, 1)).contains("150元/月"));
        click(row(list, 1).findViewById(R.id.item_lease_stay_chooseTimeTv));
        pick(2);
        // The total shows that pick(2) chose three months: 3 × 150 = 450.00.
        waitFor(() -> visibleTexts(row(list, 1)).contains("共计：450.00元"));
        click(stay, R.id.act_lease_stay_commitTv);
        assertTrue(stay.isFinishing());
        // Committing finishes the screen with RESULT_OK and hands back the chosen card LS2 as a
        // serialized LeaseStayBean.
        LeaseStayBean card = (LeaseStayBean) shadowOf(stay).getResultIntent().getSerializableExtra("leaseStayBean");
        assertEquals(Arrays.asList(Activity.RESULT_OK, "LS2"), Arrays.asList(shadowOf(stay).getResultCode(), card.getRentCardId()));
    }

    /** A stay-rent card is refused for months in which the user already holds a pass at that car park. */
    @Test
    public void stayRentCardRefusedWhereAPassRuns() {
        // Extending LC1 to 90 days ahead makes the user's pass at LP1 overlap any month chosen
        // there.
        backend.lease.cards.get("LC1").endTime = System.currentTimeMillis() + 90 * Lease.DAY;
        login(USER);
        LeaseStayActivity stay = launch(LeaseStayActivity.class, LeaseStayActivity.newIntent(RuntimeEnvironment.getApplication(), "LP1"));
        ListView list = stay.findViewById(R.id.public_refresh_listView);
        waitFor(() -> rows(list) == 2);
        click(row(list, 0).findViewById(R.id.item_lease_stay_chooseTimeTv));
        pick(0);
        // Instead of a total, a dialog appears whose message starts by naming the user's pass at
        // this car park.
        waitFor(() -> dialog().findViewById(R.id.dialog_pay_result_contentTv) != null);
        assertTrue(text(dialog().findViewById(R.id.dialog_pay_result_contentTv)).startsWith("您在该停车场"));
        click(stay, R.id.act_lease_stay_commitTv);
        // The refused card is not selected, so committing asks for a pass and the screen stays
        // open.
        assertEquals("请选择长租证", toast());
    }

    /**
     * Reads the text of a view that is not looked up through an activity, such as a view inside a
     * dialog.
     */
    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
