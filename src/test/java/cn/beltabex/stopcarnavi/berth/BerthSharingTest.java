/*
 * Exercises the shared-berth side against the in-memory backend: the share map with its markers,
 * reserving and cancelling, search, the reserve dialog's payment, releasing a retained berth from
 * a push, and booking a shared berth from the list through detail and payment. The tests tap
 * through the activities, follow each started activity, and hand results back with returnResult.
 * Expectations are read from the screen and from backend.orders and backend.accounts. bookToday
 * and chooseTime share the booking steps: a plate from the dialog, then 08:00 to 10:00 today.
 */
package cn.beltabex.stopcarnavi.berth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.ChooseDateActivity;
import cn.beltabex.stopcarnavi.activity.berthsharing.BerthDetailActivity;
import cn.beltabex.stopcarnavi.activity.berthsharing.BerthListActivity;
import cn.beltabex.stopcarnavi.activity.berthsharing.BerthPayActivity;
import cn.beltabex.stopcarnavi.activity.berthsharing.BerthSharingSearchActivity;
import cn.beltabex.stopcarnavi.activity.berthsharing.ParkingMapActivity;
import cn.beltabex.stopcarnavi.activity.berthsharing.ShareBerthRetainActivity;
import cn.beltabex.stopcarnavi.activity.pay.PayActivity;
import cn.beltabex.stopcarnavi.backend.Backend;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** The share-berth map, releasing a retained berth, booking a shared berth; the booking rules. */
@RunWith(RobolectricTestRunner.class)
public class BerthSharingTest extends BerthTestCase {
    /**
     * Formatted once in the default time zone, matching the date part the detail screen writes.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Test
    public void theShareMapShowsTheOpenCarParksTheirFreeBerthsReservesOneAndCancelsIt() {
        login(PHONE);
        ParkingMapActivity map = launch(ParkingMapActivity.class);
        AMap aMap = ((MapView) map.findViewById(R.id.act_map_parking_map)).getMap();
        click(map, R.id.act_map_parking_map_refreshBtn);
        // Markers appear only after the refresh answer arrives, so the test waits for both open
        // car parks.
        waitFor(() -> aMap.getMapScreenMarkers().size() == 2);
        // The central car park is found by its exact latitude, which must equal the backend's
        // coordinate.
        Marker central = aMap.getMapScreenMarkers().stream().filter(m -> m.getPosition().latitude == 45.8098).findFirst().get();
        aMap.clickMarker(central);
        waitFor(() -> text(map, R.id.activity_map_bottom_totalTv).equals("可预约1/总2"));
        assertEquals("中央大街停车场 共享泊位 每小时5元", text(map, R.id.activity_map_bottom_nameTv) + " " + text(map, R.id.activity_map_bottom_feeTv));
        assertTrue(map.findViewById(R.id.act_map_parking_entranceIv).isShown());
        click(map, R.id.act_map_parking_entranceIv);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Picks the first entry of the list dialog the entrance button opens.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> visibleTexts(dialog().getWindow().getDecorView()).contains("预约成功"));
        clickText(dialog().getWindow().getDecorView(), "确定");
        // the held reservation comes folded under the bottom arrow
        waitFor(() -> map.findViewById(R.id.item_map_bottom_orderIv).isShown());
        click(map, R.id.item_map_bottom_orderIv);
        View held = map.findViewById(R.id.item_map_bottom_orderContainer);
        assertEquals("[取消预约, 中央大街停车场, 黑A12345]", visibleTexts(held).toString());
        Map<String, Object> reserve = backend.orders.orders.values().stream().filter(o -> "shareReserve".equals(o.get("parkingOrderType"))).findFirst().get();
        assertEquals("P001 黑A12345 reservation", reserve.get("parkingId") + " " + reserve.get("licencePlate") + " " + reserve.get("status"));
        aMap.clickMarker(central);
        waitFor(() -> text(map, R.id.activity_map_bottom_totalTv).equals("可预约0/总2"));
        click(map, R.id.act_map_parking_entranceIv);
        // With no free berth left the entrance refuses at once with a toast, and no dialog opens.
        assertEquals("空余泊位不足", toast());
        // the held reservation's cancel ends it
        clickText(held, "取消预约");
        clickText(dialog().getWindow().getDecorView(), "确认取消");
        // Both conditions are needed: the toast confirms the backend answer, and the container
        // hiding shows the map updated.
        waitFor(() -> "取消成功".equals(toast()) && !held.isShown());
        assertEquals("abrogate", reserve.get("status"));
        click(map, R.id.public_map_search_searchLayout);
        BerthSharingSearchActivity search = follow(BerthSharingSearchActivity.class);
        type(search, R.id.public_searchEt, "秋林");
        click(search, R.id.public_searchLayout);
        ListView found = search.findViewById(R.id.act_berth_sharing_search_lv);
        // One hit means the search matched only the 秋林 car park.
        waitFor(() -> found.getAdapter().getCount() == 1);
        clickRow(found, "秋林停车场");
        // The picked car park reaches the map only through the search screen's result, after which
        // the bottom panel shows its counts.
        returnResult(search, map);
        waitFor(() -> text(map, R.id.activity_map_bottom_totalTv).equals("可预约1/总1"));
        assertEquals("秋林停车场", text(map, R.id.activity_map_bottom_nameTv));
        // the reserve dialog pays a test order, as far as the code goes
        click(map, R.id.tv_reserve_berth);
        click(dialog().findViewById(R.id.btn_reserve_submit));
        click(dialog().findViewById(R.id.btn_dialog_reserve_pay));
        // started() takes the last started activity off the list, so it is read once.
        Intent pay = started();
        // The pay screen receives the order number and the amount as a string of 1000.
        assertEquals(PayActivity.class.getName() + " a10202020 1000", pay.getComponent().getClassName() + " "
                + pay.getStringExtra("orderSn") + " " + pay.getStringExtra("orderAmount"));
    }

    @Test
    public void releasingARetainedBerthCancelsItsShareReservation() {
        login(PHONE);
        // Seeds a held share reservation that the push refers to by its id SR1.
        backend.orders.orders.put("SR1", Backend.map("orderSn", "SR1", "_id", "SR1", "phone", PHONE, "parkingId", "P001",
                "parkingName", "中央大街停车场", "licencePlate", "黑A12345", "status", "reservation", "parkingOrderType", "shareReserve", "orderAmount", "0"));
        // the push about the held berth opens the share map, which asks whether to keep it
        ActivityController<ParkingMapActivity> map = Robolectric.buildActivity(ParkingMapActivity.class,
                ParkingMapActivity.newIntent(RuntimeEnvironment.getApplication(), true, "车位保留时间已到，是否继续保留？", "SR1")).setup();
        // setup() runs the map through create, start and resume, and idle lets its posted work
        // start the retain prompt.
        idle();
        ShareBerthRetainActivity retain = follow(ShareBerthRetainActivity.class);
        assertTrue(visibleTexts(dialog().getWindow().getDecorView()).contains("车位保留时间已到，是否继续保留？"));
        clickText(dialog().getWindow().getDecorView(), "取消保留");
        waitFor(retain::isFinishing);
        assertEquals("取消成功", toast());
        assertEquals("abrogate", backend.orders.orders.get("SR1").get("status"));
        // Pausing and resuming simulates coming back to the map; the assertion below checks the
        // prompt is not started a second time.
        map.pause().resume(); // back on the map, which asks only once
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** From the list of a car park's shared berths to the detail, picks a car and 08:00-10:00 today; returns the detail. */
    private BerthDetailActivity bookToday(String plate) {
        // Opens the shared-berth list of car park P005.
        BerthListActivity list = launch(BerthListActivity.class, BerthListActivity.newIntent(RuntimeEnvironment.getApplication(), "P005"));
        ListView rows = list.findViewById(R.id.public_refresh_listView);
        waitFor(() -> rows(rows).contains("收费标准：共享泊位 每小时3元"));
        clickRow(rows, "秋林停车场");
        BerthDetailActivity detail = follow(BerthDetailActivity.class);
        waitFor(() -> text(detail, R.id.act_berth_list_berthSnTv).equals("泊位编号：G0501"));
        // the plate row asks for the cars again until they have come, then offers them
        waitFor(() -> {
            click(detail, R.id.act_berth_list_plateTv);
            return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(plate, text(detail, R.id.act_berth_list_plateTv));
        // Both ends fall on today because chooseTime changes only the hour and minute wheels.
        chooseTime(detail, R.id.act_berth_list_startDateLayout, 8);
        chooseTime(detail, R.id.act_berth_list_endDateLayout, 10);
        // The end field shows today at 10:00, confirming the wheel index equals the hour.
        assertEquals(TODAY + " 10:00", text(detail, R.id.act_berth_list_endDateTv));
        click(detail, R.id.act_berth_list_commitBtn);
        return detail;
    }

    /** Opens the calendar of a date field and confirms today at the hour. */
    private static void chooseTime(Activity detail, int field, int hour) {
        // The calendar is a separate activity; its choice reaches the detail only through
        // returnResult.
        click(detail, field);
        ChooseDateActivity calendar = follow(ChooseDateActivity.class);
        ((WheelView<?>) calendar.findViewById(R.id.act_choose_date_hourWheelView)).setSelection(hour);
        ((WheelView<?>) calendar.findViewById(R.id.act_choose_date_minWheelView)).setSelection(0);
        click(calendar, R.id.act_choose_date_commitTv);
        returnResult(calendar, detail);
    }

    @Test
    public void bookingASharedBerthForTwoHoursIsPaidFromTheBalance() {
        login(PHONE);
        BerthDetailActivity detail = bookToday("黑A12345");
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        BerthPayActivity pay = follow(BerthPayActivity.class);
        assertEquals("6.00", text(pay, R.id.act_berth_pay_moneyTv));
        assertEquals("计费开始时间：" + TODAY + " 08:00:00", text(pay, R.id.act_berth_pay_startTv));
        Map<String, Object> order = backend.orders.orders.values().stream().filter(o -> "G0501".equals(o.get("berthSn"))).findFirst().get();
        assertEquals("600", order.get("orderAmount"));
        // Pays from the account balance; the order becomes a reservation and the user's usable
        // amount is expected at 94.0.
        click(pay, R.id.act_berth_pay_beltabex);
        waitFor(pay::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals("reservation", order.get("status"));
        assertEquals(94.0, backend.accounts.users.get(PHONE).usableAmount, 0.001);
        returnResult(pay, detail);
        // The detail finishes only when the paid result comes back.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aBerthIsNotBookedTwiceForTheSameHoursNorEndingBeforeItStarts() {
        login(PHONE);
        // The first booking creates the G0501 order for 08:00–10:00 today; the second asks for the
        // same hours and is refused.
        BerthDetailActivity detail = bookToday("黑A12345");
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        BerthDetailActivity again = bookToday("黑A12345");
        waitFor(() -> "该时段泊位已被预约".equals(toast()));
        // the calendar checks only days: the backend refuses an end before the start
        chooseTime(again, R.id.act_berth_list_endDateLayout, 7);
        click(again, R.id.act_berth_list_commitBtn);
        waitFor(() -> "结束时间须晚于开始时间".equals(toast()));
        // Neither refusal added an order, so G0501 still has exactly one.
        assertEquals(1, backend.orders.orders.values().stream().filter(o -> "G0501".equals(o.get("berthSn"))).count());
    }
}
