/*
 * Base class for screens that use the AMap navigation library. onCreate gets the shared navigator
 * and registers this activity as its listener. Resume, pause and destroy are forwarded to the
 * navigation view that the subclass supplies. onInitNaviSuccess does nothing here, so a subclass
 * has to request the route. As soon as a route is calculated, GPS navigation starts.
 */
package cn.beltabex.stopcarnavi.activity.map;

import android.os.Bundle;

import cn.beltabex.stopcarnavi.activity.BaseActivity;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德导航界面的基类: 子类设置 mAMapNaviView 并在 onInitNaviSuccess 里算路, 算路成功后开始导航
 */
public class NaviBaseActivity extends BaseActivity implements AMapNaviListener, AMapNaviViewListener {
    protected AMapNaviView mAMapNaviView;
    protected AMapNavi mAMapNavi;
    /**
     * Starts empty. The class itself never reads or fills it, so it is left for subclasses.
     */
    protected List<NaviLatLng> mWayPointList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigator is a shared instance built from the application context, so the listener
        // added here must be removed in onDestroy.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mAMapNaviView is used without a null check, so a subclass must assign it before onResume
        // runs, and also before onPause and onDestroy.
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Navigation stops and the listener is removed when the screen is destroyed, so the shared
        // navigator no longer calls back into this activity.
        mAMapNaviView.onDestroy();
        mAMapNavi.stopNavi();
        mAMapNavi.removeAMapNaviListener(this);
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // routeIds is not read. Any successful route calculation immediately starts GPS
        // navigation.
        mAMapNavi.startNavi(NaviType.GPS);
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    public int getWinHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public int getStatusBarHeight() {
        // Looks up the platform status bar dimension by name. If the resource is not found the id
        // is 0 and the method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
