/*
 * Runs turn-by-turn driving navigation to a destination from the intent extras and, near the end,
 * overlays a map that looks for free parking berths around the user. onCreate binds the map, reads
 * the destination and sets up a flat navigation view. Once the navi SDK is ready,
 * onInitNaviSuccess requests a drive route. Each navigation update within 500 of the end shows the
 * map and calls getBerthData, which map taps also call. getBerthData, the handler and the info
 * window adapter share radarMarker, radarView and isDisplayRadar, which keep one radar animation
 * running for ten seconds and block new searches meanwhile.
 */
package cn.beltabex.stopcarnavi.activity.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.MapBerthBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.view.RadarView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class NaviActivity extends NaviBaseActivity {

    @BindView(R.id.act_navi_map)
    MapView mMapView;

    /**
     * Single-point start and end lists, filled in onInitNaviSuccess because calculateDriveRoute
     * takes lists.
     */
    private List<NaviLatLng> sList = new ArrayList<>();
    private List<NaviLatLng> eList = new ArrayList<>();

    private double endLat = -1;
    private double endLng = -1;

    private AMap aMap;
    private final int DEFAULT_ZOOM = 17;
    private List<Marker> berthMarkerList = new ArrayList<>();

    private Marker radarMarker;
    private View radarMarkerView;
    private View radarInfoWindowView;
    private RadarView radarView;

    /**
     * True from the moment a berth search starts until the HIDE_RADAR_MARKER message fires ten
     * seconds later; while it is true, getBerthData returns at once.
     */
    private boolean isDisplayRadar = false;

    public static Intent newIntent(Context mContext, double endLat, double endLng) {
        Intent intent = new Intent(mContext, NaviActivity.class);
        intent.putExtra("endLat", endLat);
        intent.putExtra("endLng", endLng);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
        ButterKnife.bind(this);
        mMapView.onCreate(savedInstanceState);

        initArgs();

        mAMapNaviView = (AMapNaviView) findViewById(R.id.act_navi_view);
        mAMapNaviView.onCreate(savedInstanceState);// 此方法必须重写
        mAMapNaviView.setAMapNaviViewListener(this);
        //设置为2D
        AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
        viewOptions.setTilt(0);
        mAMapNaviView.setViewOptions(viewOptions);
    }

    @Override
    public void initArgs() {
        super.initArgs();
        endLat = getIntent().getDoubleExtra("endLat", -1);
        endLng = getIntent().getDoubleExtra("endLng", -1);
        if (endLat < 0 || endLng < 0) {
            showToast("路线计算失败");
            finish();
            return;
        }
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        int strategy = 0;
        try {
            // If the conversion throws, strategy stays 0 and the route is still requested.
            strategy = mAMapNavi.strategyConvert(true, false, false, false, false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        sList.add(new NaviLatLng(getMyLatlng().latitude, getMyLatlng().longitude));
        eList.add(new NaviLatLng(endLat, endLng));
        // mAMapNavi and mWayPointList are inherited from NaviBaseActivity.
        mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        super.onNaviInfoUpdate(naviInfo);
        if (naviInfo != null) {
            // This branch runs on every update at or below 500, not just once. setResult and
            // initMapView repeat each time, the camera jumps to the user only when the map first
            // becomes visible, and getBerthData is skipped while a radar shows. For example,
            // updates at 480, 470 and 460 within ten seconds trigger one search, and an update
            // after the radar hides triggers another.
            if (naviInfo.getPathRetainDistance() <= 500) {
                setResult(RESULT_OK);
                initMapView();
                if (mMapView.getVisibility() != View.VISIBLE) {
                    mMapView.setVisibility(View.VISIBLE);
                    mapGoLatlng(getMyLatlng());
                }
                getBerthData(getMyLatlng());
            }
        }
    }

    private void initMapView() {
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMaxZoomLevel(18);
        // A tap searches around the tapped point instead of the user, under the same
        // isDisplayRadar guard.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                getBerthData(latLng);
            }
        });
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Only the radar marker gets a custom window; any other marker gets null from both
                // adapter methods.
                if (marker.getId().equals(radarMarker.getId())) {
                    // The radar view is inflated once and reused; later calls only restart its
                    // animation.
                    if (radarInfoWindowView == null) {
                        radarInfoWindowView = View.inflate(NaviActivity.this, R.layout.item_map_radar, null);
                        radarView = (RadarView) radarInfoWindowView.findViewById(R.id.item_map_radarView);
                        radarView.setDirection(1);
                        // For example, a 1920 px window with a 72 px status bar gives a radar size
                        // of 888.
                        radarView.setViewSize(getWinHeight() / 2 - getStatusBarHeight());
                    }
                    radarView.start();
                    return radarInfoWindowView;
                } else {
                    return null;
                }
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }

    /**
     * 地图定位
     *
     * @param mLatLng
     */
    private void mapGoLatlng(LatLng mLatLng) {
        if (mLatLng != null) {
            // Zoom 17 with tilt and bearing 0; initMapView caps the map's maximum zoom at 18.
            CameraPosition mCameraPosition = new CameraPosition(mLatLng, DEFAULT_ZOOM, 0, 0);
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(mCameraPosition));

        }
    }

    private final int HIDE_RADAR_MARKER = 10;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Clears the guard first so the next update or tap can search again, then stops the
            // animation and hides the radar window.
            if (msg.what == HIDE_RADAR_MARKER) {
                isDisplayRadar = false;
                radarView.stop();
                radarMarker.hideInfoWindow();
            }
        }
    };

    private void getBerthData(LatLng latLng) {
        if (isDisplayRadar) {
            return;
        }

        //移除覆盖物
        for (Marker marker : berthMarkerList) {
            marker.remove();
        }
        berthMarkerList.clear();
        if (radarMarker != null) {
            radarMarker.remove();
            if (radarView != null) {
                radarView.stop();
            }
        }

        mapGoLatlng(latLng);
        radarMarkerView = View.inflate(NaviActivity.this, R.layout.item_map_radar_empty, null);
        // The marker icon is an empty layout; the visible radar is its info window, which the
        // adapter supplies when showInfoWindow runs.
        radarMarker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .anchor(0.5f, -3f)
                .infoWindowEnable(true)
                .icon(BitmapDescriptorFactory.fromView(radarMarkerView))
                .title(""));
        radarMarker.showInfoWindow();

        isDisplayRadar = true;

        // This delayed message is the only thing that clears isDisplayRadar, so it must be sent
        // whenever the flag is set.
        handler.sendEmptyMessageDelayed(HIDE_RADAR_MARKER, 1000 * 10);

        RequestParams params = new RequestParams();
        // Coordinates are sent in Java's double-to-string form, with a fixed radius string of 0.5.
        params.put("positionLat", latLng.latitude + "");
        params.put("positionLong", latLng.longitude + "");
        params.put("radius", "0.5");
        OkHttpClientManager.getAsyn(params, "modules/SynchronizePark/AppGuidance/getFreeBerthList", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String resultCode, String resultMsg, String obj) {
                // Only a SUCCESS code is parsed; obj is read as a JSON list of MapBerthBean, and a
                // null parse result adds nothing.
                if ("SUCCESS".equals(resultCode)) {
                    List<MapBerthBean> mapBerthBeen = GsonUtil.jsonToClassList(obj, new TypeToken<List<MapBerthBean>>() {
                    });
                    if (mapBerthBeen != null) {
                        addBerthMarker(mapBerthBeen);
                    }

                } else {
                    showToast(resultMsg);
                }
            }
        });
    }

    /**
     * Each berth becomes an unclickable marker with the search-location icon, kept in
     * berthMarkerList so that the next getBerthData call can remove it.
     */
    private void addBerthMarker(List<MapBerthBean> berthBeen) {
        for (MapBerthBean bean : berthBeen) {
            Marker mMarker = aMap.addMarker(new MarkerOptions()
                    .position(StringUtil.getLatLng(bean.getPositionLat(), bean.getPositionLong()))
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.map_search_location)));
            mMarker.setClickable(false);
            berthMarkerList.add(mMarker);
        }
    }
}
