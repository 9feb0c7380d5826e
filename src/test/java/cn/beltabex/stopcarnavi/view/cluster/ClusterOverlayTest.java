/*
 * Runs ClusterOverlay on an AMap MapView laid out at 1000x1000 under Robolectric. Three points are
 * placed by screen distance at zoom 12 and grouped with the 100 passed to the constructor. They
 * are regrouped after zooming out to 10, then removed. Each marker's object is read as the count
 * of points it stands for.
 */
package cn.beltabex.stopcarnavi.view.cluster;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClusterOverlayTest {

    @Test
    public void groupsPointsWithinRadiusAndRegroupsOnZoom() {
        Context context = RuntimeEnvironment.getApplication();
        MapView mapView = new MapView(context);
        // The map gets an exact 1000x1000 pixel size before any projection is taken from it.
        mapView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, 1000, 1000);
        AMap aMap = mapView.getMap();
        LatLng center = new LatLng(45.75, 126.63);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 12));

        // 缩放 12 下 B 离 A 50 像素，C 离 A 300 像素
        Projection projection = aMap.getProjection();
        Point a = projection.toScreenLocation(center);
        // B and C are found by going back from pixels to coordinates, so their distances from A
        // hold in pixels at zoom 12, not in metres.
        LatLng b = projection.fromScreenLocation(new Point(a.x + 50, a.y));
        LatLng c = projection.fromScreenLocation(new Point(a.x + 300, a.y));
        List<ClusterItem> items = new ArrayList<>();
        for (LatLng latLng : Arrays.asList(center, b, c)) {
            items.add(new RegionItem(latLng, "test"));
        }

        ClusterOverlay overlay = new ClusterOverlay(aMap, items, 100, context);
        // B, 50 px from A, joins A's marker (2), and C, 300 px away, stays alone (1).
        assertEquals(Arrays.asList(2, 1), counts(aMap));

        // 缩放 10 下 C 离 A 只有 75 像素，三个点合成一个
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 10));
        // The new camera position is handed to the overlay's onCameraChangeFinish directly, which
        // triggers the regrouping here.
        overlay.onCameraChangeFinish(aMap.getCameraPosition());
        assertEquals(Arrays.asList(3), counts(aMap));

        // Clearing must take every marker the overlay added off the map.
        overlay.clearClusterMaker();
        assertEquals(0, aMap.getMapScreenMarkers().size());
    }

    /**
     * Collects each on-screen marker's object, which the test compares against cluster sizes.
     */
    private List<Object> counts(AMap aMap) {
        List<Object> counts = new ArrayList<>();
        for (Marker marker : aMap.getMapScreenMarkers()) {
            counts.add(marker.getObject());
        }
        return counts;
    }
}
