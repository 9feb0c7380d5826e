// Stand-in for Gaode's AMap SDK class AMapNaviViewOptions (the navigation view's settings): the
// setters are accepted.
package com.amap.api.navi;

public class AMapNaviViewOptions {
    public void setTilt(int tilt) {
    }
}
