// Stand-in for Gaode's AMap SDK class CameraUpdateFactory (map renderer's camera moves): the moves
// the project makes, computed for real (newLatLngBounds fits the bounds into the view, less the
// padding, on the Web Mercator projection).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(AMap map, CameraPosition current) {
                return new CameraPosition(position.target, map.clampZoom(position.zoom), position.tilt, position.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(AMap map, CameraPosition current) {
                return new CameraPosition(target, map.clampZoom(zoom), current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate changeBearing(final float bearing) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(AMap map, CameraPosition current) {
                return new CameraPosition(current.target, current.zoom, current.tilt, bearing);
            }
        };
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(AMap map, CameraPosition current) {
                double x1 = Projection.x(bounds.southwest.longitude), x2 = Projection.x(bounds.northeast.longitude);
                double y1 = Projection.y(bounds.northeast.latitude), y2 = Projection.y(bounds.southwest.latitude);
                LatLng centre = new LatLng(Projection.lat((y1 + y2) / 2), Projection.lng((x1 + x2) / 2));
                // the world is 256 * 2^zoom px wide: the largest zoom at which the bounds fit
                double scale = Math.min((map.width() - 2 * padding) / Math.max(x2 - x1, 1e-12),
                        (map.height() - 2 * padding) / Math.max(y2 - y1, 1e-12));
                float zoom = (float) (Math.log(scale / 256) / Math.log(2));
                return new CameraPosition(centre, map.clampZoom(zoom), 0, 0);
            }
        };
    }
}
