// Stand-in for Gaode's AMap SDK class AmapNaviPage (Gaode's own navigation page): showRouteActivity
// opens nothing; it keeps the request in the static lastParams for tests to read.
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {
    private static final AmapNaviPage instance = new AmapNaviPage();
    public static AmapNaviParams lastParams;

    public static AmapNaviPage getInstance() {
        return instance;
    }

    /** The callback (the project passes null) is not called. */
    public void showRouteActivity(Context context, AmapNaviParams params, Object callback) {
        lastParams = params;
    }
}
