// Stand-in for Gaode's AMap SDK class Projection (map renderer's screen mapping): Web Mercator at
// the camera's zoom (a world 256 * 2^zoom pixels wide) centred on the camera target over the
// map view's size; the camera's bearing and tilt are not applied.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    private final double cx, cy, scale;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        cx = x(camera.target.longitude);
        cy = y(camera.target.latitude);
        scale = 256 * Math.pow(2, camera.zoom);
        this.width = width;
        this.height = height;
    }

    static double x(double lng) {
        return (lng + 180) / 360;
    }

    static double y(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double lng(double x) {
        return x * 360 - 180;
    }

    static double lat(double y) {
        return 90 - Math.toDegrees(2 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)));
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round((x(latLng.longitude) - cx) * scale + width / 2.0),
                (int) Math.round((y(latLng.latitude) - cy) * scale + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(lat(cy + (point.y - height / 2.0) / scale), lng(cx + (point.x - width / 2.0) / scale));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(nearLeft, fromScreenLocation(new Point(width, height)), fromScreenLocation(new Point(0, 0)),
                farRight, new LatLngBounds(nearLeft, farRight));
    }
}
