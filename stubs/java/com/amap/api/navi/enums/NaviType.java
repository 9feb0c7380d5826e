// Stand-in for Gaode's AMap SDK class NaviType (the navigation engine's modes) for
// AMapNavi.startNavi.
package com.amap.api.navi.enums;

public class NaviType {
    public static final int GPS = 1;
}
