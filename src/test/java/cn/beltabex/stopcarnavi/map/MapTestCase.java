package cn.beltabex.stopcarnavi.map;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.beltabex.stopcarnavi.activity.ParkingMainActivity;
import cn.beltabex.stopcarnavi.testing.AppTestCase;
import cn.beltabex.stopcarnavi.utils.SpUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The map screens on a phone-sized screen; the user stands at the app's default point in Harbin
 * (SpUtil's 45.808984,126.541745), where the seed's car parks P001-P003 are within 500 m.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public abstract class MapTestCase extends AppTestCase {
    static final LatLng HOME = new LatLng(45.808984, 126.541745);

    @Before
    public void standAtHome() {
        System.setProperty("amap.location", HOME.latitude + "," + HOME.longitude + ",哈尔滨市,0451,道里区中央大街");
    }

    @After
    public void clearLocation() {
        System.clearProperty("amap.location");
    }

    /** The program's tab shell (map tab first), its permissions, first-run guide and consent already given. */
    static ParkingMainActivity start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        SpUtil sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.saveBoolean("isShowGuideView", true);
        sp.saveBoolean("isShowUserProtocol", true);
        return launch(ParkingMainActivity.class);
    }

    static AMap map(Activity activity, int id) {
        return ((MapView) activity.findViewById(id)).getMap();
    }

    /** The markers of one kind (their object), at their positions. */
    static List<LatLng> markers(AMap map, Object tag) {
        List<LatLng> list = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            if (Objects.equals(tag, marker.getObject())) {
                list.add(marker.getPosition());
            }
        }
        return list;
    }

    static Marker marker(AMap map, LatLng at) {
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getPosition().equals(at)) {
                return marker;
            }
        }
        throw new AssertionError("no marker at " + at);
    }

    static LatLng at(double lat, double lng) {
        return new LatLng(lat, lng);
    }

    static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The screen the caller started for a result finished: hand its result back to the caller. */
    static void answer(Activity caller, Activity callee) {
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }
}
