// Stand-in for Gaode's AMap SDK class Poi (map model handed to the navigation page): a named point.
package com.amap.api.maps.model;

public class Poi {
    private final String name;
    private final LatLng coordinate;

    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
    }

    public String getName() {
        return name;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}
