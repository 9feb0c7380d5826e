// Stand-in for Gaode's AMap SDK enum AmapNaviType (the navigation page's modes).
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
