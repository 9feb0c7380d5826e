// Stand-in for Gaode's AMap SDK interface AMapNaviListener (the navigation engine's callbacks):
// the ones the stand-in AMapNavi makes.
package com.amap.api.navi;

import com.amap.api.navi.model.NaviInfo;

public interface AMapNaviListener {
    void onInitNaviSuccess();

    void onCalculateRouteSuccess(int[] routeIds);

    void onNaviInfoUpdate(NaviInfo naviInfo);
}
