/*
 * Covers the long-term pass list by status and the application flow for a new pass, against the
 * lease part of the test backend. Applying goes from the pass list to the form, through the map
 * and the search screen to pick a car park, then to the confirm screen and payment. Two helpers
 * bring the form to a fillable state: one waits for the plates and dismisses the opening notice,
 * and one fills the term, plate and applicant. The tests check both the screens and the
 * applications the backend stored.
 */
package cn.beltabex.stopcarnavi.lease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.WebViewMainActivity;
import cn.beltabex.stopcarnavi.activity.lease.LeaseActivity;
import cn.beltabex.stopcarnavi.activity.lease.LeaseAddActivity;
import cn.beltabex.stopcarnavi.activity.lease.LeaseConfirmActivity;
import cn.beltabex.stopcarnavi.activity.lease.LeaseMapActivity;
import cn.beltabex.stopcarnavi.activity.lease.LeaseSearchActivity;
import cn.beltabex.stopcarnavi.activity.pay.PayActivity;
import cn.beltabex.stopcarnavi.backend.Lease;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** My passes by status, and applying for a pass. */
@RunWith(RobolectricTestRunner.class)
public class LeaseApplyTest extends LeaseTestCase {

    @Test
    public void myPassesByStatus() {
        login(USER);
        LeaseActivity lease = launch(LeaseActivity.class);
        waitFor(() -> visibleTexts(lease).contains("中央大街长租停车场"));
        // The first tab's texts are saved before switching tabs, so the count check at the end
        // still refers to the valid list.
        List<String> valid = visibleTexts(lease);
        assertTrue(valid.containsAll(Arrays.asList("黑A12345", "生效中", "00:00-24:00")));
        assertFalse(valid.contains("哈尔滨站地下停车场"));

        click(((ViewGroup) lease.findViewById(R.id.pubic_tabContainer)).getChildAt(1));
        waitFor(() -> visibleTexts(lease).contains("哈尔滨站地下停车场"));
        assertTrue(visibleTexts(lease).contains("已失效"));
        click(((ViewGroup) lease.findViewById(R.id.pubic_tabContainer)).getChildAt(2));
        waitFor(() -> visibleTexts(lease).contains("新办长租证-未支付"));
        // The backend's count of this user's passes whose end time is still in the future must
        // equal the number of in-effect labels in the first tab.
        long validPasses = backend.lease.cards.values().stream()
                .filter(c -> USER.equals(c.phone) && c.endTime > System.currentTimeMillis()).count();
        assertEquals(validPasses, Collections.frequency(valid, "生效中"));
    }

    @Test
    public void applyForAPassFoundBySearch() throws Exception {
        login(USER);
        LeaseActivity lease = launch(LeaseActivity.class);
        // The title button opens the form, which needs openForm before any field can be used.
        click(lease, R.id.title_view_rightTv);
        LeaseAddActivity add = follow(LeaseAddActivity.class);
        openForm(add);
        click(add, R.id.act_lease_add_chooseParkingLayout);
        LeaseMapActivity map = follow(LeaseMapActivity.class);
        click(map, R.id.public_map_search_searchLayout);
        LeaseSearchActivity search = follow(LeaseSearchActivity.class);
        type(search, R.id.public_searchEt, "中央");
        click(search, R.id.public_searchLayout);
        ListView found = search.findViewById(R.id.act_lease_search_lv);
        waitFor(() -> found.getCount() == 1);
        shadowOf(found).performItemClick(0);
        // The search screen's choice is handed back to the map, which then shows its bottom panel
        // for that car park.
        returnResult(map, search);
        waitFor(() -> map.findViewById(R.id.act_map_lease_bottom_layout).getVisibility() == View.VISIBLE);
        click(map, R.id.act_map_lease_bottom_nextBtn);
        // The map's choice is handed back to the form, which then names the car park.
        returnResult(add, map);
        assertEquals("中央大街长租停车场", text(add, R.id.act_lease_add_parkingNameTv));

        chooseTermAndPlate(add);
        click(add, R.id.act_lease_add_agreementTv);
        // The agreement link opens a web view whose url, when loaded, contains the agreement's
        // title.
        Intent agreement = shadowOf(add).getNextStartedActivity();
        assertEquals(WebViewMainActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(h5Page(agreement.getStringExtra("url")).contains("停车导航长租证申请协议"));
        // Both photos are added, img2 for the vehicle licence and img1 for the ID card, so that
        // commit passes validation.
        click(add, R.id.act_lease_add_img2Layout);
        galleryPicture(add);
        click(add, R.id.act_lease_add_img1Layout);
        galleryPicture(add);
        click(add, R.id.act_lease_add_commitBtn);
        LeaseConfirmActivity confirm = follow(LeaseConfirmActivity.class);
        // The confirm screen repeats the chosen product, term, price, applicant and plate.
        assertTrue(visibleTexts(confirm).containsAll(Arrays.asList("全天月租", "30天", "80元", "张三", "黑A12345")));
        click(confirm, R.id.act_lease_confirm_commitBtn);
        PayActivity pay = awaitStart(PayActivity.class);

        assertEquals("80.0", text(pay, R.id.act_pay_amountTv));
        Lease.Apply apply = backend.lease.applies.get(pay.getIntent().getStringExtra("orderSn"));
        assertEquals("WAIT_PAY", apply.status);
        // 80 yuan is stored as 8000, one hundred units per yuan. The pass runs exactly 30 days
        // from start to end.
        assertEquals(8000, apply.money);
        assertEquals(30 * Lease.DAY, apply.endTime - apply.startTime);
        assertEquals(Arrays.asList("黑A12345"), apply.plates);
        assertEquals("LP1", apply.parkingLotId);
    }

    /** The map refuses a full car park; the form refuses missing photos and a short ID number. */
    @Test
    public void fullCarParkAndMissingPhotosAreRefused() throws Exception {
        login(USER);
        LeaseAddActivity add = launch(LeaseAddActivity.class);
        openForm(add);
        click(add, R.id.act_lease_add_chooseParkingLayout);
        LeaseMapActivity map = follow(LeaseMapActivity.class);
        AMap aMap = ((MapView) map.findViewById(R.id.act_map_lease_map)).getMap();
        // The backend serves three lease car parks, so three markers are awaited before one is
        // clicked.
        waitFor(() -> aMap.getMapScreenMarkers().size() == 3);
        // LP3 has no passes left, so clicking it raises an alert and keeps the bottom panel
        // hidden. The negative button only closes the alert.
        aMap.clickMarker(marker(aMap, "LP3"));
        waitFor(() -> alert() != null && alert().isShowing());
        assertEquals(View.GONE, map.findViewById(R.id.act_map_lease_bottom_layout).getVisibility());
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        aMap.clickMarker(marker(aMap, "LP1"));
        // LP1 shows 49 passes available, and its next button hands it back to the form.
        waitFor(() -> text(map, R.id.act_map_lease_bottom_numberTv).equals("可申请长租卡数：49"));
        click(map, R.id.act_map_lease_bottom_nextBtn);
        returnResult(add, map);

        chooseTermAndPlate(add);
        click(add, R.id.act_lease_add_commitBtn);
        assertEquals("请添加 黑A12345 的行驶证照片", toast());
        click(add, R.id.act_lease_add_img2Layout);
        galleryPicture(add);
        click(add, R.id.act_lease_add_commitBtn);
        assertEquals("请添加身份证照片", toast());
        // A ten-digit ID number fails the format check once both photos are present.
        type(add, R.id.act_lease_add_idEt, "2301021990");
        click(add, R.id.act_lease_add_img1Layout);
        galleryPicture(add);
        click(add, R.id.act_lease_add_commitBtn);
        assertEquals("请输入正确的身份证号", toast());
        // No screen was started and the backend still holds its two initial applications, so
        // nothing was submitted.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals(2, backend.lease.applies.size());
    }

    /** Waits for the bound plates and closes the notice the form opens with. */
    private static void openForm(LeaseAddActivity add) {
        // The bound plates load before the notice can be dismissed. The notice's left button
        // closes it.
        waitFor(() -> add.findViewById(R.id.rl_act_show_car_plate2_layout).getVisibility() == View.VISIBLE);
        click(dialog().findViewById(R.id.dialog_changzu_leftBtn));
    }

    /** 小型车, 全天月租, 哈尔滨城投停车, 30天, the first date, 黑A12345, the applicant, the agreement. */
    private static void chooseTermAndPlate(LeaseAddActivity add) {
        click(add, R.id.act_lease_add_chooseCarTypeLayout);
        // Each choice opens a list from which the first item is picked.
        pick(0);
        answered();
        click(add, R.id.act_lease_add_chooseProductLayout);
        pick(0);
        answered();
        click(add, R.id.ll_act_lease_add_run_config);
        pick(0);
        // After the run config is chosen, the first term shows its price of 80, which the confirm
        // screen and the payment later repeat.
        assertEquals("80", text(add, R.id.tv_act_lease_add_salePrice1));
        click(add, R.id.rl_act_lease_add_month_card1);
        // The date dialog opens on a default date, and its positive button accepts that date as
        // the start.
        click(add, R.id.act_lease_add_startTimeLayout);
        ((DatePickerDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Tapping the second plate layout selects the user's bound plate for the pass.
        click(add, R.id.rl_act_show_car_plate2_layout);
        type(add, R.id.act_lease_add_nameEt, "张三");
        type(add, R.id.act_lease_add_idEt, "230102199001011234");
        click(add, R.id.act_lease_add_agreementLayout);
    }

    private Marker marker(AMap aMap, String parkingId) {
        // The marker is matched by the car park's latitude taken from the backend data. get()
        // fails the test if no marker matches.
        Lease.Park park = backend.lease.parks.get(parkingId);
        return aMap.getMapScreenMarkers().stream().filter(m -> m.getPosition().latitude == park.positionLat).findFirst().get();
    }
}
