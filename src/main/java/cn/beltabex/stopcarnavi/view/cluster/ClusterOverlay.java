/*
 * Groups map points into count markers by screen distance. The constructor and every
 * onCameraChangeFinish call rerun assignClusters, which removes the previous markers, projects
 * each visible point to pixels, and greedily merges it into the first earlier cluster seed closer
 * than clusterSize pixels. Each cluster becomes one non-clickable marker at its seed point, with a
 * bitmap from getClusterBitmap showing the count. clusterMarkers holds the markers this overlay
 * has put on the map, so clearing it is what keeps redraws from stacking markers.
 */
package cn.beltabex.stopcarnavi.view.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 点聚合图层：屏幕上相距不到 clusterSize 像素的点合成一个标记，标记上显示点数；
 * 创建时和每次相机变化后按当前缩放级别重新聚合
 */
public class ClusterOverlay {
    private AMap aMap;
    private List<ClusterItem> clusterItems;
    private int clusterSize;
    private Context context;
    private List<Marker> clusterMarkers = new ArrayList<>();

    public ClusterOverlay(AMap aMap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        this.aMap = aMap;
        // Copied so later changes to the caller's list do not affect clustering, and onDestroy
        // clears only this copy.
        this.clusterItems = new ArrayList<>(clusterItems);
        this.clusterSize = clusterSize;
        this.context = context;
        // Builds the first set of markers at construction, for the current camera.
        assignClusters();
    }

    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        assignClusters();
    }

    /**
     * 清除聚合标记并丢弃所有点，之后相机变化不再聚合
     */
    public void onDestroy() {
        clearClusterMaker();
        clusterItems.clear();
    }

    public void clearClusterMaker() {
        for (Marker marker : clusterMarkers) {
            marker.remove();
        }
        clusterMarkers.clear();
    }

    /**
     * 只聚合可视区域内的点：每个点归入第一个离它不到 clusterSize 像素的聚合，否则自成一个聚合
     */
    private void assignClusters() {
        // Removes the previous pass's markers first; without this, each camera change would add
        // another layer of markers.
        clearClusterMaker();
        Projection projection = aMap.getProjection();
        LatLngBounds bounds = projection.getVisibleRegion().latLngBounds;
        List<LatLng> centers = new ArrayList<>();
        List<Point> points = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (ClusterItem item : clusterItems) {
            LatLng latLng = item.getPosition();
            // Points outside the visible bounds are skipped entirely, so they are neither counted
            // nor shown.
            if (!bounds.contains(latLng)) {
                continue;
            }
            Point p = projection.toScreenLocation(latLng);
            int i = 0;
            // Linear scan over seeds that stops at the first seed within clusterSize pixels.
            // Example with clusterSize 100 and a seed at (0,0): a point at (60,80) is exactly 100
            // away, which is not less than 100, so it starts a new cluster; a point at (60,79) is
            // about 99.2 away and joins.
            while (i < points.size() && Math.hypot(points.get(i).x - p.x, points.get(i).y - p.y) >= clusterSize) {
                i++;
            }
            if (i == points.size()) {
                // The seed's own position stays the marker position; later members only raise the
                // count and do not move the center.
                centers.add(latLng);
                points.add(p);
                counts.add(1);
            } else {
                counts.set(i, counts.get(i) + 1);
            }
        }
        for (int i = 0; i < centers.size(); i++) {
            Marker marker = aMap.addMarker(new MarkerOptions().position(centers.get(i)).anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(getClusterBitmap(counts.get(i)))));
            // 聚合标记不响应点击，点击只交给停车场标记；object 是点数
            marker.setClickable(false);
            marker.setObject(counts.get(i));
            clusterMarkers.add(marker);
        }
    }

    /**
     * 蓝色圆内写点数
     */
    private Bitmap getClusterBitmap(int count) {
        float density = context.getResources().getDisplayMetrics().density;
        // The diameter grows with the digit count: 32dp for 1 to 9, 40dp for 10 to 99, 48dp from
        // 100 up. At density 2, a count of 15 gives 80 pixels.
        int size = (int) ((count < 10 ? 32 : count < 100 ? 40 : 48) * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0x3F, 0x8C, 0xF6));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent lowers the baseline until
        // the digits are centred vertically in the circle.
        canvas.drawText(String.valueOf(count), size / 2f, size / 2f - (fm.ascent + fm.descent) / 2, paint);
        return bitmap;
    }
}
