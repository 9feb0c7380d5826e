// Stand-in for Gaode's AMap SDK class Marker (a marker on the map renderer): keeps its options,
// object, icon, visibility and clickability; remove() takes it off its AMap, and
// showInfoWindow() asks the map's InfoWindowAdapter for the window's view.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {
    private static int count;
    private final String id = "Marker" + (++count);
    private final AMap map;
    private final MarkerOptions options;
    private Object object;
    private boolean visible = true;
    private boolean clickable = true;
    private boolean infoWindowShown;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setRotateAngle(float angle) {
    }

    public void showInfoWindow() {
        infoWindowShown = options.isInfoWindowEnable() && map.getInfoWindow(this) != null;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        visible = false;
        infoWindowShown = false;
        map.removeOverlay(this);
    }

    public void destroy() {
        remove();
    }
}
