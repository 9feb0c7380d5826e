/*
 * Lets the user pick a parking lot on an AMap map and hands it back to the caller as the
 * "parkingBean" result extra. Once the map has loaded, the camera jumps to the user's position. A
 * single request then fetches the lots around the camera centre, and each lot becomes a marker
 * recorded in markerMap. Tapping a marker, or picking a name on the search screen, enlarges that
 * marker and fills the bottom panel through showParkingDetail; tapping empty map hides the panel.
 * An orientation sensor keeps a separate position marker on the map, turned to the device heading,
 * and the lifecycle overrides at the end forward each call to the MapView.
 */
package cn.beltabex.stopcarnavi.activity.dedicatedberth;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.lease.LeaseSearchActivity;
import cn.beltabex.stopcarnavi.bean.page.ParkingPageBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.AppUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 专用泊位申请：在地图上选择停车场
 */

public class DedicatedBerthMapActivity extends BaseActivity implements SensorEventListener {

    @BindView(R.id.act_map_dedicated_berth_back)
    RelativeLayout backBtn;

    @BindView(R.id.act_map_dedicated_berth_map)
    MapView mMapView;

    @BindView(R.id.act_map_dedicated_berth_searchLayout)
    LinearLayout searchLayout;

    @BindView(R.id.act_map_dedicated_berth_bottom_layout)
    LinearLayout bottomLayout;

    @BindView(R.id.act_map_dedicated_berth_bottom_nameTv)
    TextView bottomNameTv;

    @BindView(R.id.act_map_dedicated_berth_bottom_addressTv)
    TextView bottomAddressTv;

    @BindView(R.id.act_map_dedicated_berth_bottom_nextBtn)
    Button nextBtn;

    private AMap aMap;

    /**
     * Links each parking marker to the bean it was drawn from. addParkingMark fills it, and it is
     * emptied together with the map whenever a non-empty list arrives, so it only holds markers
     * that are on the map now.
     */
    private Map<Marker, ParkingPageBean.ParkingBean> markerMap = new HashMap<>();
    /**
     * The marker currently drawn with the big icon; it goes back to the small icon when another
     * marker is picked or the panel closes.
     */
    private Marker currentMarker;

    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on them.
     */
    private final int GO_SEARCH_RESULT = 12;
    private final int GO_CHOOSE_CARD = 13;
    /**
     * The lot last shown in the bottom panel and the one the next button returns; it stays null if
     * no panel was ever filled.
     */
    private ParkingPageBean.ParkingBean parkingBean;

    private SensorManager mSM;
    private Sensor mSensor;
    /**
     * Marker for the user's own position; it is null after the map is cleared, so the next sensor
     * event draws it again.
     */
    private Marker locationMarker;

    /**
     * Zoom used by mapGoLatlng, closer than the zoom 11 of the first view.
     */
    private final int DEFAULT_ZOOM = 17;

    public static Intent newIntent(Context context) {
        return new Intent(context, DedicatedBerthMapActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_dedicated_berth);
        ButterKnife.bind(this);
        // The MapView must receive onCreate with the saved state before initView calls getMap.
        mMapView.onCreate(savedInstanceState);
        initArgs();
        initView();
        // Sensor registration follows initView because onSensorChanged draws on aMap, which
        // initMapView assigns.
        initSensor();
    }

    @Override
    public void initArgs() {
        super.initArgs();

    }

    @Override
    public void initView() {
        super.initView();
        initMapView();
        backBtn.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        // bottomLayout gets this listener, but onClick has no branch for its id, so taps on the
        // panel itself do nothing.
        bottomLayout.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }

    private void initMapView() {
        aMap = mMapView.getMap();
        // Fixed starting point at zoom 11, shown until the map has loaded and the camera moves to
        // the user's position.
        LatLng latLng = new LatLng(45.71701, 126.64256);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11));
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // Moving first matters: getParkingData sends the camera target as the search
                // centre, so the lots fetched surround the user.
                mapGoLatlng(getMyLatlng());
                getParkingData();
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                // Shrink the previously picked marker, then enlarge this one and show its lot.
                // Returning true tells the map the click is handled, so the map's own marker
                // behaviour does not run.
                if (currentMarker != null) {
                    currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.drawableToBitmap(DedicatedBerthMapActivity.this, R.drawable.map_parking_blue)));
                }
                // For a marker not in markerMap this yields null; parkingBean becomes null and
                // showParkingDetail changes nothing on screen.
                parkingBean = markerMap.get(marker);
                currentMarker = marker;
                currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.drawableToBitmap(DedicatedBerthMapActivity.this, R.drawable.map_parking_blue_big)));
                mapGoLatlng(currentMarker.getPosition());
                showParkingDetail(parkingBean);
                return true;
            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map hides the panel and shrinks the chosen marker, while
                // currentMarker and parkingBean keep their values.
                closeParkingDetail();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_map_dedicated_berth_back:
                finish();
                break;
            case R.id.act_map_dedicated_berth_searchLayout:
                // The search screen returns a lot name and coordinates, which are handled under
                // GO_SEARCH_RESULT.
                startActivityForResult(LeaseSearchActivity.newIntent(DedicatedBerthMapActivity.this), GO_SEARCH_RESULT);
                break;
            case R.id.act_map_dedicated_berth_bottom_nextBtn:
                // Returns the lot shown last to the caller, or null if none was shown.
                Intent intent = new Intent();
                intent.putExtra("parkingBean", parkingBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case GO_SEARCH_RESULT:
                    // Restores the previous marker to the small icon before another one is
                    // enlarged.
                    closeParkingDetail();
                    String name = data.getStringExtra("parkingName");
                    // If a coordinate extra is missing, the user's own position is used instead.
                    Double latitude = data.getDoubleExtra("positionLat", getMyLatlng().latitude);
                    Double longitude = data.getDoubleExtra("positionLong", getMyLatlng().longitude);
                    mapGoLatlng(new LatLng(latitude, longitude));
                    // Takes the first bean whose name equals the returned name. HashMap iteration
                    // has no set order, so among lots sharing a name the one chosen is arbitrary.
                    // When nothing matches, the camera still moves but no panel opens.
                    for (Map.Entry<Marker, ParkingPageBean.ParkingBean> entry : markerMap.entrySet()) {
                        ParkingPageBean.ParkingBean bean = entry.getValue();
                        if (bean != null && name.equals(bean.getParkingName())) {
                            currentMarker = entry.getKey();
                            currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.drawableToBitmap(DedicatedBerthMapActivity.this, R.drawable.map_parking_blue_big)));
                            showParkingDetail(bean);
                            break;
                        }
                    }
                    break;
                case GO_CHOOSE_CARD:
                    // Sends the chosen card together with the current lot to the caller, then
                    // closes.
                    Intent intent = new Intent();
                    intent.putExtra("leaseStayBean", data.getSerializableExtra("leaseStayBean"));
                    intent.putExtra("parkingBean", parkingBean);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    private void showParkingDetail(ParkingPageBean.ParkingBean bean) {
        // A null bean leaves both the panel and parkingBean as they were.
        if (bean != null) {
            parkingBean = bean;
            bottomLayout.setVisibility(View.VISIBLE);
            bottomNameTv.setText(bean.getParkingName());
            bottomAddressTv.setText(bean.getAddress());
        }
    }

    private void closeParkingDetail() {
        // Only visibility and the icon change; parkingBean keeps the last selection.
        bottomLayout.setVisibility(View.GONE);
        if (currentMarker != null) {
            currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.drawableToBitmap(DedicatedBerthMapActivity.this, R.drawable.map_parking_blue)));
        }
    }

    private void getParkingData() {
        RequestParams params = new RequestParams();
        // The search centre is the camera target at the moment of the call; all values go as
        // strings, and pageSize asks for up to 1000 lots in one page.
        params.put("positionLat", aMap.getCameraPosition().target.latitude + "");
        params.put("positionLong", aMap.getCameraPosition().target.longitude + "");
        params.put("radius", "2000000");
        params.put("pageSize", "1000");
        String url = "modules/SynchronizePark/AppGuidance/getParkListForUser";
        OkHttpClientManager.getAsyn(params, url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                // Content is parsed before result is checked. Only a SUCCESS result with a
                // non-empty list replaces the markers, so an empty list leaves the old ones on the
                // map.
                ParkingPageBean parkingPageBean = GsonUtil.jsonToClass(content, ParkingPageBean.class);
                if ("SUCCESS".equals(result)) {
                    List<ParkingPageBean.ParkingBean> parkingBeanList = parkingPageBean == null ? null : parkingPageBean.getDataList();
                    if (parkingBeanList != null && !parkingBeanList.isEmpty()) {
                        markerMap.clear();
                        // aMap.clear removes every overlay, the position marker included, so
                        // locationMarker is reset and the next sensor event rebuilds it.
                        aMap.clear();
                        locationMarker = null;
                        for (ParkingPageBean.ParkingBean bean : parkingBeanList) {
                            addParkingMark(bean);
                        }
                    }
                } else {
                    showToast(message);
                }
            }
        });
    }

    private void mapGoLatlng(LatLng latlng) {
        if (latlng != null) {
            // CameraPosition takes target, zoom, tilt and bearing, so each move also resets tilt
            // and rotation to 0; onSensorChanged later reads that bearing.
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, DEFAULT_ZOOM, 0, 0)));
        }
    }

    private void addParkingMark(ParkingPageBean.ParkingBean bean) {
        // Every lot starts with the small icon; StringUtil.getLatLng builds the position from the
        // bean's latitude and longitude values.
        Marker marker = aMap.addMarker(new MarkerOptions().position(StringUtil.getLatLng(bean.getPositionLat(), bean.getPositionLong())).icon(BitmapDescriptorFactory.fromBitmap(AppUtil.drawableToBitmap(DedicatedBerthMapActivity.this, R.drawable.map_parking_blue))));
        markerMap.put(marker, bean);
    }

    private void initSensor() {
        mSM = (SensorManager) getSystemService(SENSOR_SERVICE);
        // SENSOR_DELAY_UI sets an event rate suited to updating the screen.
        mSensor = mSM.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        mSM.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // A hidden position marker is removed and recreated below so that it shows again.
            if (locationMarker != null && !locationMarker.isVisible()) {
                locationMarker.remove();
                locationMarker = null;
            }
            if (locationMarker == null) {
                // The centred anchor (0.5, 0.5) makes the icon turn about the position itself.
                // Making it non-clickable keeps marker taps from reaching it.
                locationMarker = aMap.addMarker(new MarkerOptions().position(getMyLatlng()).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(AppUtil.drawableToBitmap(DedicatedBerthMapActivity.this, R.drawable.map_my_position))));
                locationMarker.setClickable(false);
            }
            // values[0] is the azimuth in degrees. Adding the map bearing and wrapping past 360
            // keeps the angle between 0 and 360: azimuth 300 with bearing 90 gives 390, which is
            // set as 30.
            float x = sensorEvent.values[0];
            float circle = aMap.getCameraPosition().bearing;
            if (x + circle > 360) {
                locationMarker.setRotateAngle(x + circle - 360);
            } else {
                locationMarker.setRotateAngle(x + circle);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mSM is null only if initSensor never ran; unregistering stops sensor callbacks from
        // drawing on a destroyed map.
        if (mSM != null) {
            mSM.unregisterListener(this);
        }
        mMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView stores its own state in the same bundle it later reads in onCreate.
        mMapView.onSaveInstanceState(outState);
    }
}
