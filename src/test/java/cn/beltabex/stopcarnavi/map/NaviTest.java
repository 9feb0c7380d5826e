/*
 * Drives the walking and driving navigation screens built on the AMapNavi singleton, which
 * endNavigation destroys after each test so no route or listener carries into the next. The walk
 * test puts a billing order into the backend, opens its detail, follows 去找车 to the walk map and
 * then to walking navigation, and reads the remaining distance through a navigation listener. The
 * drive tests launch NaviActivity straight at an end point and check whether the berth radar map
 * shows, which depends on how far the end lies from HOME.
 */
package cn.beltabex.stopcarnavi.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.map.MapWalkActivity;
import cn.beltabex.stopcarnavi.activity.map.NaviActivity;
import cn.beltabex.stopcarnavi.activity.map.NaviWalkActivity;
import cn.beltabex.stopcarnavi.activity.order.OrderDetailActivity;
import cn.beltabex.stopcarnavi.backend.Backend;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.NaviInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

/** Walking back to the car, and driving with the berth radar near the end. */
public class NaviTest extends MapTestCase {

    @After
    public void endNavigation() {
        // AMapNavi is a singleton per process, so it is destroyed after every test.
        AMapNavi.getInstance(RuntimeEnvironment.getApplication()).destroy();
    }

    /** From a running order's detail, 去找车 walks to the order's berth. */
    @Test
    public void theWalkLeadsBackToTheParkedCar() {
        login("13800000001");
        // Backend.map builds the order from key and value pairs. The status is billing, the time
        // in is now, and the stored berth position lies next to P1.
        backend.orders.orders.put("PO9001", Backend.map("orderSn", "PO9001", "phone", "13800000001", "parkingName", "中央大街停车场",
                "licencePlate", "黑A12345", "status", "billing", "orderAmount", "0", "inTime", String.valueOf(System.currentTimeMillis()), "berthSn", "B0102",
                "positionLat", "45.8098", "positionLong", "126.5425"));
        OrderDetailActivity detail = launch(OrderDetailActivity.class, OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "PO9001", false));
        waitFor(() -> "PO9001".equals(text(detail, R.id.pop_order_detail_orderSnTv)));
        click(detail, R.id.tv_order_detail_go_find_car);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        MapWalkActivity walk = follow(MapWalkActivity.class);
        waitFor(() -> walk.findViewById(R.id.act_map_walk_bottomLayout).getVisibility() == View.VISIBLE);
        // The walk from HOME is planned as one minute and 121 m.
        assertEquals("1分钟  |  121米", text(walk, R.id.act_map_walk_bottom_distanceTv));
        AMap aMap = map(walk, R.id.act_map_walk_map);
        // The route runs from HOME to a point just beside the order's stored position, not to the
        // position itself.
        assertEquals(Arrays.asList(HOME, at(45.8099, 126.5426)), aMap.getPolylines().get(0).getPoints());

        // Starts at −1 until the first update. It is a holder because the listener must write a
        // value that the waitFor lambda reads.
        AtomicInteger left = new AtomicInteger(-1);
        AMapNavi.getInstance(walk).addAMapNaviListener(new AMapNaviListener() {
            public void onInitNaviSuccess() {
            }

            public void onCalculateRouteSuccess(int[] routeIds) {
            }

            public void onNaviInfoUpdate(NaviInfo info) {
                left.set(info.getPathRetainDistance());
            }
        });
        click(walk, R.id.act_map_walk_bottom_driveBtn);
        follow(NaviWalkActivity.class);
        // Walking navigation must report about the planned 121 m left; a difference of 1 m is
        // tolerated.
        waitFor(() -> Math.abs(left.get() - 121) <= 1);
    }

    private NaviActivity driveTo(LatLng end) {
        NaviActivity navi = launch(NaviActivity.class, NaviActivity.newIntent(RuntimeEnvironment.getApplication(), end.latitude, end.longitude));
        // Idling lets the screen run its start-up, which decides whether the radar map shows.
        idle();
        return navi;
    }

    /** Within 500 m of the end, a map shows the free berths within 500 m of the user. */
    @Test
    public void nearTheEndTheRadarShowsTheFreeBerthsAround() {
        // This end is P1, within 500 m of HOME, so the radar map is shown and the result code is
        // RESULT_OK.
        NaviActivity navi = driveTo(at(45.8098, 126.5425));
        assertEquals(View.VISIBLE, navi.findViewById(R.id.act_navi_map).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(navi).getResultCode());
        AMap aMap = map(navi, R.id.act_navi_map);
        // Seven markers: six berth markers and one with its info window shown. The berth markers
        // must not be clickable.
        waitFor(() -> aMap.getMapScreenMarkers().size() == 7);
        HashSet<LatLng> berths = new HashSet<>();
        for (Marker marker : aMap.getMapScreenMarkers()) {
            if (!marker.isInfoWindowShown()) {
                berths.add(marker.getPosition());
                assertFalse(marker.isClickable());
            }
        }
        assertEquals(new HashSet<>(Arrays.asList(at(45.8099, 126.5424), at(45.8097, 126.5424), at(45.8076, 126.5439),
                at(45.8076, 126.5441), at(45.8074, 126.5439), at(45.8111, 126.5390))), berths);
    }

    @Test
    public void farFromTheEndThereIsNoRadar() {
        // This end lies far from HOME, so the radar map is gone and only the navigation view
        // shows.
        NaviActivity navi = driveTo(at(45.7512, 126.6310));
        assertEquals(View.GONE, navi.findViewById(R.id.act_navi_map).getVisibility());
        assertTrue(navi.findViewById(R.id.act_navi_view).isShown());
    }
}
