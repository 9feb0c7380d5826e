/*
 * Drives the dedicated-berth screens end to end against the test backend: listing berths by status
 * tab, opening a berth's detail, filling and submitting an application, and picking a car park on
 * the map. Most tests log in and launch the list screen first, then move through screens by
 * clicking and following the activity each click starts. Results are checked both on screen and in
 * the backend's stored berths. Helper methods locate a tab's list by its fragment's status
 * argument and drive the form's dialogs in the order the form needs.
 */
package cn.beltabex.stopcarnavi.berth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.PictureActivity;
import cn.beltabex.stopcarnavi.activity.dedicatedberth.ApplyDedicatedBerthActivity;
import cn.beltabex.stopcarnavi.activity.dedicatedberth.DedicatedBerthActivity;
import cn.beltabex.stopcarnavi.activity.dedicatedberth.DedicatedBerthDetailActivity;
import cn.beltabex.stopcarnavi.activity.dedicatedberth.DedicatedBerthMapActivity;
import cn.beltabex.stopcarnavi.activity.dedicatedberth.DedicatedProcessActivity;
import cn.beltabex.stopcarnavi.bean.page.ParkingPageBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

/** Dedicated berths by status, a berth's detail with its picture and contract, applying for one. */
@RunWith(RobolectricTestRunner.class)
public class DedicatedBerthTest extends BerthTestCase {

    /** The list of the tab whose fragment was given this status. */
    private static ListView tab(DedicatedBerthActivity screen, String status) {
        // Each tab is a fragment whose "type" argument holds a status; the all tab uses the empty
        // string. A fragment whose view is still null is skipped, so the caller must have shown
        // that tab before reading it.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (status.equals(f.getArguments().getString("type")) && f.getView() != null) {
                return f.getView().findViewById(R.id.public_refresh_listView);
            }
        }
        // Raised when no fragment has this status and a view, which fails the test with a message
        // that names the status.
        throw new AssertionError("no tab of " + status);
    }

    private static void clickTab(DedicatedBerthActivity screen, String title) {
        clickText(screen.tabContainer, title);
    }

    /**
     * The in-effect tab shows the car park that the awaiting-payment tab lacks, and the all tab
     * shows rows of both statuses together.
     */
    @Test
    public void dedicatedBerthsAreListedByStatus() {
        login(PHONE);
        DedicatedBerthActivity screen = launch(DedicatedBerthActivity.class);
        // The first tab opened is the in-effect one, so its rows are awaited before anything is
        // asserted.
        waitFor(() -> rows(tab(screen, "AUDIT_THROUGH")).contains("生效中"));
        assertTrue(rows(tab(screen, "AUDIT_THROUGH")).contains("哈尔滨市道里区政务中心"));
        clickTab(screen, "待付款");
        waitFor(() -> rows(tab(screen, "WAIT_PAY")).contains("待付款"));
        assertTrue(!rows(tab(screen, "WAIT_PAY")).contains("哈尔滨市道里区政务中心"));
        clickTab(screen, "全部");
        // Both status labels must appear in the same list, which shows that the all tab mixes the
        // two statuses.
        waitFor(() -> rows(tab(screen, "")).contains("待付款") && rows(tab(screen, "")).contains("生效中"));
    }

    @Test
    public void aBerthsDetailShowsItsPictureAndCopiesTheContractAddress() throws Exception {
        login(PHONE);
        DedicatedBerthActivity screen = launch(DedicatedBerthActivity.class);
        waitFor(() -> rows(tab(screen, "AUDIT_THROUGH")).contains("生效中"));
        click(row(tab(screen, "AUDIT_THROUGH"), "哈尔滨市道里区政务中心").findViewById(R.id.item_dedicated_berth_layout));
        DedicatedBerthDetailActivity detail = follow(DedicatedBerthDetailActivity.class);
        waitFor(() -> text(detail, R.id.act_dedicated_berth_detail_statusTv).equals("生效中"));
        // The visible texts of the detail container are joined with ", ", so each label is
        // directly followed by its value, as in "泊位数, 3".
        String rows = visibleTexts(detail.findViewById(R.id.act_dedicated_berth_detail_container)).toString();
        assertTrue(rows, rows.contains("停车场地址, 道里区经纬街8号, 位置, 车行道, 泊位数, 3"));
        assertEquals("请在泊位两端设置专用标牌", text(detail, R.id.act_dedicated_berth_detail_remarkTv));
        click(detail, R.id.act_dedicated_berth_detail_imageView);
        PictureActivity picture = follow(PictureActivity.class);
        String url = picture.getIntent().getStringExtra("imageUrl");
        // The picture screen receives a URL built from BASE_URL plus the berth id SP1.
        assertEquals(OkHttpClientManager.BASE_URL + "platformData/specialBerth/img/SP1", url);
        // Reading the image from the backend checks that the URL resolves. 0x89 is the first byte
        // of the PNG signature.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(0x89, in.read());
        }
        // a berth not yet in force offers its contract
        DedicatedBerthDetailActivity unpaid = launch(DedicatedBerthDetailActivity.class,
                DedicatedBerthDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "SP2"));
        waitFor(() -> text(unpaid, R.id.act_dedicated_berth_detail_statusTv).equals("待付款"));
        click(unpaid, R.id.act_dedicated_berth_detail_copyTv);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the contract's full download URL, built from BASE_URL, on the clipboard and
        // shows a confirmation toast.
        assertEquals(OkHttpClientManager.BASE_URL + "platformData/specialBerth/专用泊位合同.doc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("合同下载地址已复制成功", toast());
    }

    /** Chooses an item of the list dialog a row opens. */
    private static void choose(ApplyDedicatedBerthActivity apply, int row, int item) {
        // The row opens an alert dialog listing choices. The item is picked by index in that
        // dialog, then idle() lets the pick reach the form.
        click(apply, row);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    /** The form filled in, from the dedicated berths screen's title button. */
    private static ApplyDedicatedBerthActivity fill(DedicatedBerthActivity screen) throws Exception {
        // The list screen's title button reads "专用泊位申请" and opens the application form.
        assertEquals("专用泊位申请", text(screen, R.id.title_view_rightTv));
        click(screen, R.id.title_view_rightTv);
        ApplyDedicatedBerthActivity apply = follow(ApplyDedicatedBerthActivity.class);
        type(apply, R.id.act_dedicated_berth_apply_companyNameEt, "哈尔滨市南岗区图书馆");
        type(apply, R.id.act_dedicated_berth_apply_cardNoEt, "12230103MB0000009X");
        type(apply, R.id.act_dedicated_berth_apply_legalPersonNameEt, "孙立");
        type(apply, R.id.act_dedicated_berth_apply_legalPersonTelEt, "045186000009");
        type(apply, R.id.act_dedicated_berth_apply_linkManNameEt, "周敏");
        type(apply, R.id.act_dedicated_berth_apply_linkManTelEt, "13800000019");
        click(apply, R.id.act_dedicated_berth_apply_parkingAddressLayout);
        // The address choice list is awaited because it only appears some time after the click.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 1 chooses the district. A second dialog then asks for the street and the house
        // number.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        Dialog street = dialog();
        ((EditText) street.findViewById(R.id.dialog_dedicated_berth_input_et1)).setText("红军");
        ((EditText) street.findViewById(R.id.dialog_dedicated_berth_input_et2)).setText("20");
        click(street.findViewById(R.id.dialog_dedicated_berth_input_leftTv));
        // The district, the street typed as "红军" and the number "20" are shown as "南岗区-红军街-20号",
        // with the form adding 街 and 号. The backend later stores the address without the dashes.
        assertEquals("南岗区-红军街-20号", text(apply, R.id.act_dedicated_berth_apply_parkingAddressTv));
        // Location item 1 is later stored as "manRoad", park-mode item 1 as "vertical" and
        // car-type item 0 as "smallCar".
        choose(apply, R.id.act_dedicated_berth_apply_locationLayout, 1);
        type(apply, R.id.act_dedicated_berth_apply_berthNumEt, "2");
        type(apply, R.id.act_dedicated_berth_apply_labelNumEt, "1");
        choose(apply, R.id.act_dedicated_berth_apply_parkModeLayout, 1);
        choose(apply, R.id.act_dedicated_berth_apply_carTypeLayout, 0);
        click(apply, R.id.act_dedicated_berth_apply_imgLayout);
        // The form needs a photo; the gallery pick supplies it. Dates are left for the caller so
        // that each test can choose its own range.
        galleryPicture(apply);
        return apply;
    }

    @Test
    public void applyingForADedicatedBerth() throws Exception {
        login(PHONE);
        DedicatedBerthActivity screen = launch(DedicatedBerthActivity.class);
        ApplyDedicatedBerthActivity apply = fill(screen);
        click(apply, R.id.act_dedicated_berth_apply_startTimeLayout);
        // The dates are picked one day and 365 days ahead. pickDate returns the text that the
        // backend must store as startTime and endTime.
        String start = pickDate(1);
        click(apply, R.id.act_dedicated_berth_apply_endTimeLayout);
        String end = pickDate(365);
        click(apply, R.id.act_dedicated_berth_apply_commitBtn);
        DedicatedProcessActivity process = follow(DedicatedProcessActivity.class);
        // Submitting before ticking the read-process box only shows a toast and keeps the screen
        // open.
        click(process, R.id.act_dedicated_process_commitTv);
        assertEquals("未阅读办理流程", toast());
        click(process, R.id.act_dedicated_process_readLayout);
        click(process, R.id.act_dedicated_process_commitTv);
        waitFor(process::isFinishing);
        assertEquals("提交成功", toast());
        // The backend starts with two berths, as the next test's size check shows, so the new
        // application is stored at index 2.
        Map<String, Object> saved = backend.berths.specialBerths.get(2);
        // The status and the stored choice codes are joined with spaces so that one assertion
        // checks all seven fields at once.
        assertEquals("WAIT_AUDIT 南岗区红军街20号 manRoad vertical smallCar " + start + " " + end, String.join(" ", (String) saved.get("specialBerthStatus"),
                (String) saved.get("parkingAddress"), (String) saved.get("location"), (String) saved.get("parkMode"), (String) saved.get("carType"),
                (String) saved.get("startTime"), (String) saved.get("endTime")));
        // A length over 100 shows that the gallery picture was sent encoded as text, not left
        // empty.
        assertTrue(((String) saved.get("image")).length() > 100);
        // Results are handed back from the process screen to the form, then from the form to the
        // list, so that the list refreshes. The new application then appears under the
        // pending-approval tab.
        returnResult(process, apply);
        returnResult(apply, screen);
        clickTab(screen, "待审批");
        waitFor(() -> rows(tab(screen, "WAIT_AUDIT")).contains("哈尔滨市南岗区图书馆"));
    }

    @Test
    public void anApplicationEndsAfterItStarts() throws Exception {
        login(PHONE);
        ApplyDedicatedBerthActivity apply = fill(launch(DedicatedBerthActivity.class));
        click(apply, R.id.act_dedicated_berth_apply_startTimeLayout);
        pickDate(10);
        click(apply, R.id.act_dedicated_berth_apply_endTimeLayout);
        pickDate(3);
        // A start 10 days ahead and an end 3 days ahead give 3 < 10, so the end date is refused
        // with a toast.
        assertEquals("截止日期必须大于生效日期", toast());
        click(apply, R.id.act_dedicated_berth_apply_commitBtn);
        assertEquals("请选择结束时间", toast());
        assertEquals(View.VISIBLE, apply.findViewById(R.id.act_dedicated_berth_apply_commitBtn).getVisibility());
        // The backend still holds only its two initial berths, so nothing was submitted.
        assertEquals(2, backend.berths.specialBerths.size());
    }

    @Test
    public void theCarParkMapNothingStartsHandsBackTheCarParkChosen() {
        DedicatedBerthMapActivity map = launch(DedicatedBerthMapActivity.class);
        AMap aMap = ((MapView) map.findViewById(R.id.act_map_dedicated_berth_map)).getMap();
        waitFor(() -> aMap.getMapScreenMarkers().size() == backend.maps.parks.size());
        // The marker is found by exact latitude; the comparison matches because the value is the
        // same literal the backend serves.
        aMap.clickMarker(aMap.getMapScreenMarkers().stream().filter(m -> m.getPosition().latitude == 45.7512).findFirst().get());
        assertEquals("秋林停车场", text(map, R.id.act_map_dedicated_berth_bottom_nameTv));
        click(map, R.id.act_map_dedicated_berth_bottom_nextBtn);
        // The result intent carries the chosen car park as a serialized ParkingBean under
        // "parkingBean", here with id P005.
        assertEquals("P005", ((ParkingPageBean.ParkingBean) shadowOf(map).getResultIntent().getSerializableExtra("parkingBean")).getParkingId());
    }
}
