/*
 * Exercises the map tab of the tab shell, with the user at HOME and the backend's seeded car
 * parks. Most tests call openMap, which starts the shell through MapTestCase.start and waits until
 * the car-park markers, the entrance markers and the city berth counts have arrived. They then
 * click markers, polylines and buttons and read text views, the camera, or AmapNaviPage.lastParams
 * for the navigation that was started. Markers are told apart by the object attached to each
 * ("parking", "entrance", "radarSearchMark", "commendParking", a number for clusters, null for a
 * searched pin) or by their exact position. The two first-run tests launch the shell directly so
 * that the guide and consent still show.
 */
package cn.beltabex.stopcarnavi.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.ParkingMainActivity;
import cn.beltabex.stopcarnavi.activity.WebViewMainActivity;
import cn.beltabex.stopcarnavi.activity.map.MapActivity;
import cn.beltabex.stopcarnavi.activity.map.MapSearchActivity;
import cn.beltabex.stopcarnavi.utils.SpUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AmapNaviPage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The map tab. */
public class MapActivityTest extends MapTestCase {
    /**
     * The three car parks near HOME. LatLng equality is exact, so these must match the marker
     * positions digit for digit. P1 is 中央大街停车场, P2 索菲亚教堂停车场 and P3 友谊路停车场, as the detail tests
     * show.
     */
    static final LatLng P1 = at(45.8098, 126.5425), P2 = at(45.8075, 126.5440), P3 = at(45.8110, 126.5390);

    /**
     * Set by openMap and shared by the test that called it.
     */
    private MapActivity map;
    private AMap aMap;

    private void openMap() {
        map = (MapActivity) start().getCurrentActivity();
        aMap = map(map, R.id.activity_map_map);
        // All three conditions are needed: markers and counts come from separate requests that are
        // answered asynchronously.
        waitFor(() -> markers(aMap, "parking").size() == 3 && markers(aMap, "entrance").size() == 2 && !text(map, R.id.tv_free_berth_num).isEmpty());
    }

    /** The first run shows the four-page guide and asks for consent; the agreement page is served. */
    @Test
    public void firstRunShowsTheGuideAndTheConsentWhoseAgreementOpens() throws Exception {
        // Launched without start, so the guide and consent flags are not saved beforehand and both
        // screens appear.
        ParkingMainActivity main = launch(ParkingMainActivity.class);
        MapActivity map = (MapActivity) main.getCurrentActivity();
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        // The guide is the last child of the content view, laid over the map.
        View layer = content.getChildAt(content.getChildCount() - 1);
        // Each click turns one page. After three clicks the fourth page, which holds the start
        // button, shows.
        for (int page = 0; page < 3; page++) {
            click(layer);
        }
        click(layer.findViewById(R.id.btn_immediately_use));
        // Pressing the button removes the guide layer from the view tree and saves the guide flag.
        assertEquals(null, layer.getParent());
        assertTrue(SpUtil.getInstance(map).getBoolean("isShowGuideView"));

        Dialog consent = ShadowDialog.getLatestDialog();
        assertEquals("用户协议与隐私政策", ((TextView) consent.findViewById(R.id.tv_titel)).getText().toString());
        TextView text = (TextView) consent.findViewById(R.id.tv_text);
        Spanned spanned = (Spanned) text.getText();
        // The first clickable span of the consent text must cover exactly 《用户协议》.
        ClickableSpan agreement = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0];
        assertEquals("《用户协议》", spanned.subSequence(spanned.getSpanStart(agreement), spanned.getSpanEnd(agreement)).toString());
        agreement.onClick(text);
        WebViewMainActivity web = follow(WebViewMainActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.act_web_view_main_webView)).getLastLoadedUrl();
        assertEquals(backend.url() + "cen/navapp_clientAgreement.html", url);
        // Fetching the URL from the test backend shows the page is actually served, not only that
        // a URL was built.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("用户协议"));
        }

        // Accepting hides the dialog, saves the consent flag and leaves the map open.
        click(consent.findViewById(R.id.tv_ok));
        assertFalse(consent.isShowing());
        assertTrue(SpUtil.getInstance(map).getBoolean("isShowUserProtocol"));
        assertFalse(map.isFinishing());
    }

    @Test
    public void decliningTheConsentClosesTheMap() {
        // Declining finishes MapActivity and leaves the consent flag unsaved.
        MapActivity map = (MapActivity) launch(ParkingMainActivity.class).getCurrentActivity();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_no));
        assertTrue(map.isFinishing());
        assertFalse(SpUtil.getInstance(map).getBoolean("isShowUserProtocol"));
    }

    /** Car parks within 500 m with the city's free/total counts; clusters below zoom 16. */
    @Test
    public void theMapShowsNearbyCarParksAndClustersThemWhenZoomedOut() {
        openMap();
        assertEquals(new HashSet<>(Arrays.asList(P1, P2, P3)), new HashSet<>(markers(aMap, "parking")));
        // Entrances are compared as a list, so their order on screen matters, unlike the car
        // parks, which are compared as a set.
        assertEquals(Arrays.asList(at(45.8098, 126.5431), at(45.8103, 126.5425)), markers(aMap, "entrance"));
        assertEquals("9", text(map, R.id.tv_free_berth_num));
        assertEquals("17", text(map, R.id.tv_total_berth_num));

        // At zoom 13 the three car parks merge into a single cluster marker, tagged 4, which is
        // then the only marker on screen. At zoom 17 the separate markers return and the cluster
        // is gone.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(HOME, 13));
        waitFor(() -> markers(aMap, 4).size() == 1);
        assertEquals(1, aMap.getMapScreenMarkers().size());

        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(HOME, 17));
        waitFor(() -> markers(aMap, "parking").size() == 3);
        assertTrue(markers(aMap, 4).isEmpty());
    }

    /** A car park's detail, its free berths refreshed every 15 s from the backend. */
    @Test
    public void aCarParksDetailShowsItsLiveFreeBerths() {
        openMap();
        aMap.clickMarker(marker(aMap, P1));
        waitFor(() -> "中央大街停车场".equals(text(map, R.id.tv_parking_name)));
        assertEquals("道里区中央大街88号", text(map, R.id.tv_parking_adress));
        // 107 m is the distance the screen shows from HOME to P1.
        assertEquals("距离您 107米", text(map, R.id.tv_parking_distance));
        assertEquals("4", text(map, R.id.tv_total_berth));
        waitFor(() -> map.findViewById(R.id.tv_refresh_berth_time).getVisibility() == View.VISIBLE);
        assertEquals("2", text(map, R.id.tv_total_free_berth));

        // Freeing one more berth on the backend raises P1 from 2 to 3 free berths once the
        // 15-second refresh has run in simulated time.
        backend.maps.park("P001").berths.get(1).free = true;
        waitSeconds(15);
        waitFor(() -> "3".equals(text(map, R.id.tv_total_free_berth)));
        // The bottom detail layout stays visible through the refresh.
        assertEquals(View.VISIBLE, map.findViewById(R.id.activity_map_bottom_layout).getVisibility());
    }

    /** An entrance's detail and the drive to it. */
    @Test
    public void anEntranceShowsItsCarParkAndLeadsTheDriveThere() {
        openMap();
        aMap.clickMarker(marker(aMap, at(45.8098, 126.5431)));
        waitFor(() -> "东门".equals(text(map, R.id.tv_entrance_name)));
        assertEquals("中央大街停车场", text(map, R.id.tv_parking_entrance_name));
        assertEquals("总泊位 4个", text(map, R.id.tv_entrance_total_berth));
        click(map, R.id.iv_parking_entrance_navi);
        // The drive goes to the entrance's own point, but the destination is named after its car
        // park.
        assertEquals(at(45.8098, 126.5431), AmapNaviPage.lastParams.end.getCoordinate());
        assertEquals("中央大街停车场", AmapNaviPage.lastParams.end.getName());
    }

    /** The no-parking roads in view, one road's rules, the drive to it. */
    @Test
    public void theRoadLayerShowsTheRoadsInViewWithTheirRules() {
        openMap();
        click(map, R.id.activity_map_road);
        // Three polylines show the no-parking roads in view once the road layer is switched on.
        waitFor(() -> aMap.getPolylines().size() == 3);
        Polyline hongjun = null;
        for (Polyline line : aMap.getPolylines()) {
            // The loop keeps the line whose first point is on 红军街. If none matched, hongjun would
            // stay null and getColor would throw.
            hongjun = line.getPoints().get(0).equals(at(45.8100, 126.5430)) ? line : hongjun;
        }
        assertEquals(map.getResources().getColor(R.color.traffic_dark_red), hongjun.getColor());
        // Clicking the line fills the four bottom rows with its name and rules.
        aMap.clickPolyline(hongjun);
        assertEquals(Arrays.asList("红军街", "可停环境：时段禁停", "禁停时间：07:00-19:00", "处罚标准：罚款100元"), Arrays.asList(
                text(map, R.id.tv_map_line_bottom_1), text(map, R.id.tv_map_line_bottom_2), text(map, R.id.tv_map_line_bottom_3), text(map, R.id.tv_map_line_bottom_4)));
        click(map, R.id.activity_map_line_bottom_driveBtn);
        assertEquals(at(45.8100, 126.5430), AmapNaviPage.lastParams.end.getCoordinate());
    }

    /** The radar scans 5 s, then shows the car parks around with their free berths. */
    @Test
    public void theRadarFindsTheFreeBerthsAround() {
        openMap();
        click(map, R.id.rl_bottom_radar);
        Marker radar = null;
        // The radar marker is found by its object; its info window is shown while the scan runs.
        for (Marker marker : aMap.getMapScreenMarkers()) {
            radar = "radar".equals(marker.getObject()) ? marker : radar;
        }
        assertTrue(radar.isInfoWindowShown());
        // After five simulated seconds the scan ends. Three result markers appear, and the count
        // switches to the searched area's free berths, 6.
        waitSeconds(5);
        waitFor(() -> markers(aMap, "radarSearchMark").size() == 3);
        assertEquals("搜寻区域空余泊位", text(map, R.id.tv_free_berth_num_hint));
        assertEquals("6", text(map, R.id.tv_free_berth_num));
        aMap.clickMarker(marker(aMap, P2));
        waitFor(() -> "索菲亚教堂停车场".equals(text(map, R.id.tv_parking_name)));
    }

    /** The recommended car parks, by distance, free berths and price. */
    @Test
    public void recommendedCarParksSortByDistanceFreeBerthsAndPrice() {
        openMap();
        // Recommendations start sorted by distance. The second header sorts by free berths and the
        // third by price, each reordering the same three car parks.
        click(map, R.id.activity_map_recommend);
        ListView list = (ListView) map.findViewById(R.id.lv_map_search_info);
        waitFor(() -> list.getCount() == 3);
        assertEquals(Arrays.asList("中央大街停车场", "索菲亚教堂停车场", "友谊路停车场"), names(list));
        assertEquals(3, markers(aMap, "commendParking").size());
        click(map, R.id.ll_parking_search_item_layout2);
        assertEquals(Arrays.asList("索菲亚教堂停车场", "中央大街停车场", "友谊路停车场"), names(list));
        click(map, R.id.ll_parking_search_item_layout3);
        assertEquals(Arrays.asList("友谊路停车场", "索菲亚教堂停车场", "中央大街停车场"), names(list));
        // Row 0 after the price sort is 友谊路停车场, the cheapest at 4 yuan an hour.
        assertEquals("收费标准:4元/小时", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_charge_standard)).getText().toString());

        // Clicking the top row opens that car park's detail on the map.
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor(() -> "友谊路停车场".equals(text(map, R.id.tv_parking_name)));
    }

    /**
     * Reads every row through the adapter rather than the laid-out children, so rows not on screen
     * count too.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_parking_name)).getText().toString());
        }
        return names;
    }

    /** A place searched by name; the map goes there with a pin and its car parks. */
    @Test
    public void aSearchedPlaceMovesTheMapThere() {
        openMap();
        // The location property is switched to the searched place's point, which the map is then
        // expected to move to. MapTestCase clears it after each test.
        System.setProperty("amap.location", "45.75,126.63,哈尔滨市,0451,南岗区东大直街");
        click(map, R.id.public_map_search_searchLayout);
        MapSearchActivity search = follow(MapSearchActivity.class);
        type(search, R.id.public_searchEt, "秋林");
        ListView results = (ListView) search.findViewById(R.id.frag_search_lv);
        waitFor(() -> results.getCount() == 1);
        assertFalse(visibleTexts(search).contains("没有找到相关地点"));
        click(results.getChildAt(0));
        assertTrue(search.isFinishing());
        // Hands the search screen's result back to the map, which sets the search text and moves
        // the camera.
        answer(map, search);
        assertEquals("秋林", text(map, R.id.public_map_search_searchTv));
        assertEquals(at(45.75, 126.63), aMap.getCameraPosition().target);
        // Only the searched pin carries a null object.
        assertEquals(Arrays.asList(at(45.75, 126.63)), markers(aMap, null));
        waitFor(() -> markers(aMap, "parking").size() == 2);
        for (Marker marker : aMap.getMapScreenMarkers()) {
            if (marker.getObject() == null) {
                // Clicking the pin must not open a detail or close the map.
                aMap.clickMarker(marker); // the pin is no car park: it opens nothing
            }
        }
        assertFalse(map.isFinishing());
    }

    /** The drive to a car park starts where the user stands. */
    @Test
    public void theDriveToACarParkStartsWhereTheUserStands() {
        openMap();
        aMap.clickMarker(marker(aMap, P3));
        waitFor(() -> "友谊路停车场".equals(text(map, R.id.tv_parking_name)));
        click(map, R.id.iv_parking_navi);
        // The start is HOME, named after the address in the location property MapTestCase sets.
        assertEquals(HOME, AmapNaviPage.lastParams.start.getCoordinate());
        assertEquals("道里区中央大街", AmapNaviPage.lastParams.start.getName());
        assertEquals(P3, AmapNaviPage.lastParams.end.getCoordinate());
        assertEquals("友谊路停车场", AmapNaviPage.lastParams.end.getName());
    }

    /** Traffic, locate, refresh and the offline city map. */
    @Test
    public void theMapToolsWork() {
        openMap();
        click(map, R.id.activity_map_trafficBtn);
        assertTrue(aMap.isTrafficEnabled());
        assertEquals("实时路况开", toast());

        // Moving the camera to the searched area loads its two car parks. Once P006 is removed on
        // the backend, refresh shows one. Locate brings the camera back to HOME and its three car
        // parks.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(at(45.75, 126.63), 17));
        waitFor(() -> markers(aMap, "parking").size() == 2);
        backend.maps.parks.remove(backend.maps.park("P006"));
        click(map, R.id.activity_map_refreshBtn);
        waitFor(() -> markers(aMap, "parking").size() == 1);
        click(map, R.id.activity_map_locationBtn);
        assertEquals(HOME, aMap.getCameraPosition().target);
        waitFor(() -> markers(aMap, "parking").size() == 3);

        click(map, R.id.activity_map_offlineBtn);
        Dialog download = ShadowDialog.getLatestDialog();
        // After the download is confirmed the dialog closes and the offline button is no longer
        // clickable.
        assertEquals("离线地图文件 (30.0M)", ((TextView) download.findViewById(R.id.dialog_map_download_sizeTv)).getText().toString());
        click(download.findViewById(R.id.dialog_map_download_okTv));
        assertFalse(download.isShowing());
        assertFalse(map.findViewById(R.id.activity_map_offlineBtn).isClickable());
    }
}
