// Stand-in for Gaode's AMap SDK interface AMapLocationListener (the GPS's callback).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
