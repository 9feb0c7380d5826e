// Stand-in for Gaode's AMap SDK class PoiItem (a place found by Gaode's search servers): title,
// point, address (snippet), city and district; toString() is the title.
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final LatLonPoint point;
    private final String snippet;
    private final String cityName;
    private final String adName;

    public PoiItem(String title, LatLonPoint point, String snippet, String cityName, String adName) {
        this.title = title;
        this.point = point;
        this.snippet = snippet;
        this.cityName = cityName;
        this.adName = adName;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    @Override
    public String toString() {
        return title;
    }
}
