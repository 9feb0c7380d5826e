// Stand-in for Gaode's AMap SDK class OfflineMapCity (a city's offline map package on Gaode's
// servers): the city's name, state, size and percent complete as OfflineMapManager knows them.
package com.amap.api.maps.offlinemap;

public class OfflineMapCity {
    private final String city;
    private final int state;
    private final int completeCode;

    OfflineMapCity(String city, boolean downloaded) {
        this.city = city;
        this.state = downloaded ? OfflineMapManager.SUCCESS : OfflineMapManager.NOT_DOWNLOADED;
        this.completeCode = downloaded ? 100 : 0;
    }

    public String getCity() {
        return city;
    }

    /** 4 when downloaded; 0 (a download running) never lasts here. */
    public int getState() {
        return state;
    }

    public long getSize() {
        return OfflineMapManager.SIZE;
    }

    public int getcompleteCode() {
        return completeCode;
    }
}
