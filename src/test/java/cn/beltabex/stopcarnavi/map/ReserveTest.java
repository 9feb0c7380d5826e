/*
 * Covers the reservation tab: reserving a berth at P001 for a time range, paying for it, the rules
 * page and the list of reservations. openCarPark switches the tab shell to the reservation map and
 * taps P001. reserveTomorrowMorning then logs in, fills the reservation form with the plate and
 * two wheel-picked times, and returns the order dialog that several tests read. Backend state
 * (orders, reservations, free berths, balance) is checked alongside the screens to show what was
 * held or paid.
 */
package cn.beltabex.stopcarnavi.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.ParkingMainActivity;
import cn.beltabex.stopcarnavi.activity.berthreserve.ReserveMapActivity;
import cn.beltabex.stopcarnavi.activity.berthreserve.ReserveRuleActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.LoginActivity;
import cn.beltabex.stopcarnavi.activity.pay.PayActivity;
import cn.beltabex.stopcarnavi.activity.pay.PayResultActivity;
import cn.beltabex.stopcarnavi.activity.reserveorder.ReserveOrderActivity;
import cn.beltabex.stopcarnavi.utils.wheelview.WheelView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AmapNaviPage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/** The reservation tab, reserving and paying a berth, the rules, my reservations. */
public class ReserveTest extends MapTestCase {
    /**
     * P001's position; it is the only reservable car park near HOME.
     */
    static final LatLng P1 = at(45.8098, 126.5425);

    /**
     * Set by openCarPark and used by the test that called it.
     */
    private ParkingMainActivity main;
    private ReserveMapActivity reserve;
    private AMap aMap;

    /** The reservation tab, with P001 (the only car park near home that takes reservations) tapped. */
    private void openCarPark() {
        main = start();
        // The tab switch makes ReserveMapActivity the shell's current activity.
        click(main, R.id.tab_icon_reserv);
        reserve = (ReserveMapActivity) main.getCurrentActivity();
        aMap = map(reserve, R.id.activity_map_map);
        waitFor(() -> markers(aMap, "parking").size() == 1);
        aMap.clickMarker(marker(aMap, P1));
        // P001's free-berth count of 2 shows once the detail has loaded.
        waitFor(() -> "2".equals(text(reserve, R.id.tv_free_berth)));
    }

    /** Picks tomorrow at hour:minute in the open date wheel dialog. */
    private static void pickTomorrow(int hour, int minute) {
        // Wheel positions are set as indices. Index 1 of the date wheel is tomorrow, and the hour
        // and minute indices are taken to equal the values picked, so 30 selects minute 30.
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.dialog_date_choose_dateWv)).setCurrentItem(1);
        ((WheelView) wheels.findViewById(R.id.dialog_date_choose_hourWv)).setCurrentItem(hour);
        ((WheelView) wheels.findViewById(R.id.dialog_date_choose_minuteWv)).setCurrentItem(minute);
        click(wheels.findViewById(R.id.dialog_date_choose_okTv));
    }

    /** Reserves P001 for 黑A12345, tomorrow 08:00-10:30; returns the order dialog. */
    private Dialog reserveTomorrowMorning() {
        login("13800000001");
        openCarPark();
        click(reserve, R.id.tv_reserve_berth);
        Dialog form = ShadowDialog.getLatestDialog();
        TextView plate = (TextView) form.findViewById(R.id.tv_car_plate_view1);
        // The user's plates load asynchronously. Only one plate is expected, so the second plate
        // view is gone.
        waitFor(() -> "黑A12345".equals(plate.getText().toString()));
        assertEquals(View.GONE, form.findViewById(R.id.tv_car_plate_view2).getVisibility());
        // Selecting the plate is required; without it submit is refused with 请选择车牌.
        click(plate);
        click(form.findViewById(R.id.tv_reserve_start_time));
        pickTomorrow(8, 0);
        click(form.findViewById(R.id.tv_reserve_end_time));
        pickTomorrow(10, 30);
        click(form.findViewById(R.id.btn_reserve_submit));
        // The order dialog is a new dialog that carries the amount view, which tells it apart from
        // the form still on screen.
        waitFor(() -> ShadowDialog.getLatestDialog() != form && ShadowDialog.getLatestDialog().findViewById(R.id.tv_reserve_money) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads a dialog's text view; it sits beside the base text(Activity, int) for screens.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Car parks that take reservations, their detail and live free berths; clusters when zoomed out. */
    @Test
    public void theReservationTabShowsCarParksThatTakeReservations() {
        openCarPark();
        assertEquals("中央大街停车场", text(reserve, R.id.tv_parking_name));
        assertEquals("距离您 107米", text(reserve, R.id.tv_parking_distance));
        assertEquals("总泊位 4个", text(reserve, R.id.tv_total_berth));
        assertEquals("每小时6元", text(reserve, R.id.tv_remark));

        // At zoom 11 the car parks merge into clusters tagged 1, two markers in all, and the
        // detail layout hides.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(HOME, 11));
        waitFor(() -> markers(aMap, 1).size() == 2);
        assertEquals(2, aMap.getMapScreenMarkers().size());
        assertEquals(View.GONE, reserve.findViewById(R.id.act_map_parking_bottom_layout).getVisibility());
    }

    /** A berth reserved for one of my plates and a time range; the backend keeps the unpaid order. */
    @Test
    public void aReservationIsAnUnpaidOrderForTheTimeRange() {
        Dialog order = reserveTomorrowMorning();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The dialog shows dates as month and day, for example 03月07, in front of each time.
        String day = new SimpleDateFormat("MM月dd", Locale.CHINA).format(tomorrow.getTime());
        assertEquals("中央大街停车场", text(order, R.id.tv_reserve_pay_parking_name));
        assertEquals("黑A12345", text(order, R.id.tv_reserve_plate));
        assertEquals(day + " 08:00~" + day + " 10:30", text(order, R.id.tv_reserve_time));
        // The price shows as 18.0 yuan and is kept on the backend as 1800 in cents.
        assertEquals("18.0元", text(order, R.id.tv_reserve_money));

        Map<String, Object> kept = backend.orders.orders.get(text(order, R.id.tv_reserve_id));
        assertEquals("waitPay", kept.get("status"));
        assertEquals("1800", kept.get("orderAmount"));
        assertEquals("13800000001", kept.get("phone"));
        // Holding the berth drops P001's free berths from 2 to 1.
        assertEquals(1, backend.maps.park("P001").free());
    }

    /** A reservation needs a login, a plate, and a free berth the backend can hold. */
    @Test
    public void aReservationIsRefusedWithoutLoginPlateOrFreeBerth() {
        // Counted first, so the test can show that no order was added.
        int orders = backend.orders.orders.size();
        openCarPark();
        click(reserve, R.id.tv_reserve_berth);
        // Without a login, the reserve button starts LoginActivity instead of opening the form.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        login("13800000001");
        click(reserve, R.id.tv_reserve_berth);
        Dialog form = ShadowDialog.getLatestDialog();
        waitFor(() -> "黑A12345".equals(text(form, R.id.tv_car_plate_view1)));
        click(form.findViewById(R.id.btn_reserve_submit));
        assertEquals("请选择车牌", toast());

        click(form.findViewById(R.id.tv_car_plate_view1));
        click(form.findViewById(R.id.tv_reserve_start_time));
        pickTomorrow(8, 0);
        click(form.findViewById(R.id.btn_reserve_submit));
        assertEquals("请选择结束时间", toast());

        // Occupying every berth leaves the backend nothing to hold.
        for (cn.beltabex.stopcarnavi.backend.Maps.Berth berth : backend.maps.park("P001").berths) {
            berth.free = false;
        }
        click(form.findViewById(R.id.tv_reserve_end_time));
        pickTomorrow(10, 30);
        click(form.findViewById(R.id.btn_reserve_submit));
        waitFor(() -> "暂无空余泊位".equals(toast()));
        // A refused reservation holds nothing and adds no order.
        assertTrue(backend.maps.reservations.isEmpty());
        assertEquals(orders, backend.orders.orders.size());
    }

    /** The reservation paid from the balance; then the way to the car park. */
    @Test
    public void aPaidReservationLeadsToTheCarPark() {
        Dialog order = reserveTomorrowMorning();
        String id = text(order, R.id.tv_reserve_id);
        click(order.findViewById(R.id.btn_dialog_reserve_pay));
        PayActivity pay = follow(PayActivity.class);
        assertEquals("18.0", text(pay, R.id.act_pay_amountTv));
        waitFor(() -> text(pay, R.id.act_pay_accountTv).contains("100"));
        click(pay, R.id.act_pay_beltabexLayout);
        click(pay, R.id.act_pay_commitBtn);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        PayResultActivity result = follow(PayResultActivity.class);
        assertEquals("支付成功", text(result, R.id.act_pay_resultTv));
        click(result, R.id.act_pay_resultBtn1);
        // The results are handed back twice: from the result screen to PayActivity, then from
        // PayActivity to the reservation map.
        answer(pay, result);
        assertTrue(pay.isFinishing());
        answer(reserve, pay);

        assertEquals("预约成功", text(order, R.id.tv_reserve_other_dialog_title));
        // After payment the reserve button reads as a running order and is disabled.
        assertEquals("您有执行中的订单", text(reserve, R.id.tv_reserve_berth));
        assertFalse(reserve.findViewById(R.id.tv_reserve_berth).isEnabled());
        // The same dialog button now starts navigation to P1.
        click(order.findViewById(R.id.btn_dialog_reserve_pay));
        assertEquals(P1, AmapNaviPage.lastParams.end.getCoordinate());
        assertEquals("yetPay", backend.orders.orders.get(id).get("status"));
        // 100 − 18 = 82: exactly the reservation's price left the balance.
        assertEquals(82.0, backend.accounts.users.get("13800000001").usableAmount, 0.001);
    }

    /** The reservation rules. */
    @Test
    public void theRulesAreShown() {
        openCarPark();
        click(reserve, R.id.tv_reserve_rule);
        ReserveRuleActivity rules = follow(ReserveRuleActivity.class);
        assertEquals("车位预订规则", text(rules, R.id.title_view_name));
        assertTrue(visibleTexts(rules).toString().contains("预约成功后请在预约开始时间前到达停车场"));
    }

    /** My reservations, from 我的 › 预约, newest first. */
    @Test
    public void myReservationsAreListed() {
        Dialog order = reserveTomorrowMorning();
        String id = text(order, R.id.tv_reserve_id);
        click(main, R.id.tab_icon_mine);
        // rl_select_5 opens 我的 › 预约.
        click(main.getCurrentActivity(), R.id.rl_select_5);
        ReserveOrderActivity list = follow(ReserveOrderActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.public_refresh_listView);
        // More than one row means the seeded reservations are listed along with the new one, which
        // is expected at row 0 as the newest.
        waitFor(() -> rows.getAdapter().getCount() > 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(id, ((TextView) row.findViewById(R.id.tv_reserve_id)).getText().toString());
        assertEquals("中央大街停车场", ((TextView) row.findViewById(R.id.tv_reserve_pay_parking_name)).getText().toString());
        assertEquals("黑A12345", ((TextView) row.findViewById(R.id.tv_reserve_plate)).getText().toString());
        assertEquals("18.0", ((TextView) row.findViewById(R.id.tv_reserve_pay_num)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.empty_view_refresh).getVisibility());
    }
}
