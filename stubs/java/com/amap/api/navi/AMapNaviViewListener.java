// Stand-in for Gaode's AMap SDK interface AMapNaviViewListener (the navigation view's buttons); the
// stand-in AMapNaviView has no buttons, so there is nothing to report.
package com.amap.api.navi;

public interface AMapNaviViewListener {
}
