/*
 * Runs the parking-reservation map screen. It loads a cluster overlay of reservable lots while the
 * zoom is below 16, and individual lot markers near the camera centre at zoom 16 or more. Camera
 * moves, buttons and a Handler countdown drive those reloads. Tapping a lot marker fills a bottom
 * panel and polls that lot's free-berth count with a repeating 15-second CountDownTimer. The
 * reserve button opens a dialog for plate and times, submits the reservation, shows an order
 * dialog and hands payment to PayActivity, whose result relabels that dialog. The selected lot
 * (parkingBean, currentMarker), the marker maps and the timer are shared by all these paths.
 */
package cn.beltabex.stopcarnavi.activity.berthreserve;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.SetActivity;
import cn.beltabex.stopcarnavi.activity.car.CarListActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.LoginActivity;
import cn.beltabex.stopcarnavi.activity.map.MapSearchActivity;
import cn.beltabex.stopcarnavi.activity.pay.PayActivity;
import cn.beltabex.stopcarnavi.bean.CarBaseBean;
import cn.beltabex.stopcarnavi.bean.CarBean;
import cn.beltabex.stopcarnavi.bean.FreeNumberBean;
import cn.beltabex.stopcarnavi.bean.MapBerthBean;
import cn.beltabex.stopcarnavi.bean.NaviLocationBean;
import cn.beltabex.stopcarnavi.bean.ParkingBeanSN;
import cn.beltabex.stopcarnavi.bean.ParkingEntranceBean;
import cn.beltabex.stopcarnavi.bean.ParkingEntranceDetailBean;
import cn.beltabex.stopcarnavi.bean.PositionBean;
import cn.beltabex.stopcarnavi.bean.ReserveBean;
import cn.beltabex.stopcarnavi.bean.ReserveResultBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.AppUtil;
import cn.beltabex.stopcarnavi.utils.DateChooseWheelViewDialog;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.GaodeMapUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.SpUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.utils.ToastUtil;
import cn.beltabex.stopcarnavi.view.RadarView;
import cn.beltabex.stopcarnavi.view.cluster.ClusterItem;
import cn.beltabex.stopcarnavi.view.cluster.ClusterOverlay;
import cn.beltabex.stopcarnavi.view.cluster.RegionItem;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Activity behind the reservation map; it registers itself as the click listener for its buttons
 * and as a route-search listener.
 */
public class ReserveMapActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    /*
     * 地图界面
     * */

    public static final int ADD_CAR_PLATE = 10001;
    /**
     * Request code for PayActivity; onActivityResult reads the isPaySuccess extra when this code
     * returns.
     */
    private static final int GO_PAY_VIEW = 10002;
    /**
     * Stored copy of the bundle given to onCreate; the map view receives that same bundle directly
     * in onCreate.
     */
    Bundle savedInstanceState;

    @BindView(R.id.activity_map_map)
    TextureMapView mMapView;
    /**
     * Obtained from mMapView in initMapView. Every marker, camera and overlay call goes through
     * it, so initMapView must run before any click or callback touches the map.
     */
    private AMap aMap;

    @BindColor(R.color.green)
    int colorGreen;
    @BindColor(R.color.red)
    int colorRed;
    @BindColor(R.color.black_66)
    int colorBlack66;
    @BindView(R.id.activity_map_screenBtn)
    ImageView screenBtn;//上方可筛选的按钮

    @BindView(R.id.public_map_search_searchLayout)
    LinearLayout publicMapSearchSearchLayout;//顶部的搜索按钮
    @BindView(R.id.public_map_search_searchTv)
    TextView publicMapSearchSearchTv;
    @BindView(R.id.public_map_search_backLayout)
    RelativeLayout publicMapSearchBackLayout;
    @BindView(R.id.activity_map_trafficIv)
    ImageView trafficIv;
    @BindView(R.id.activity_map_offlineIv)
    ImageView offlineIv;
    @BindView(R.id.activity_map_offlineProgress)
    ProgressBar offlineProgress;
    @BindView(R.id.activity_map_radarIv)
    ImageView radarIv;
    /**
     * Parking marker of the selected lot, drawn with the big icon. closeParkingDetail restores the
     * small icon and nulls it, and getParkingData rebinds it to the new marker after a reload.
     */
    private Marker currentMarker;
    /**
     * Marker for the latest search result; the previous one is removed before a new one is added,
     * so at most one exists.
     */
    private Marker searchMarker;
    private boolean isDownloading = false;
    /**
     * Lot marker to lot data. refreshParkingData removes these markers and clears the map before
     * adding new ones, and getClusterData clears it. The marker click handler looks markers up
     * here; any other marker yields null, which showParkingDetail ignores.
     */
    private Map<Marker, ReserveResultBean.DataListBean> markerMap = new HashMap<>();//存放停车场的Marker容器
    /**
     * Berth marker to berth data, filled by addBerthMarker and read by the info-window click to
     * build a navigation target.
     */
    private Map<Marker, MapBerthBean> berthMarkerMap = new HashMap<>();//存放泊位的Marker容器
    private Map<Marker, ParkingEntranceBean> entranceMarkerMap = new HashMap<>();//存放停车场的入口

    private int firstLoad = 0;
    private Context context;
    /**
     * Request codes for startActivityForResult. They must differ from ADD_CAR_PLATE and
     * GO_PAY_VIEW because onActivityResult dispatches on the value alone.
     */
    private final int GO_SEARCH_RESULT = 12;
    private final int GO_ADD_BERTH = 13;//去添加车位
    private final int GO_CHOOSE_DATE = 14;
    private final int GO_NAVI = 15;

    /**
     * Zoom used by mapGoLatlng. Being 16 or more, a jump to it lands in marker mode in the camera
     * listener, not in cluster mode.
     */
    private final int DEFAULT_ZOOM = 17;
    private boolean isTrafficEnabled = false;
    /**
     * Last zoom seen by the camera listener. Below 16, clusters are rebuilt only when the zoom
     * differs from this value, so panning at a fixed zoom does not refetch.
     */
    private float currentZoom = 0;
    /**
     * Gates the delayed reload in the handler. The radar button turns it off, and a zoom change
     * below 16 turns it back on.
     */
    private boolean isRadarRefresh = true;
    private boolean isOpenRoadS = false;//判断是否打开路线查询功能(顶部的路线按钮)
    private boolean isShowParkingData = true;

    private int stayTime = 15;//倒计时的秒数
    /**
     * Copied from bean.id in showParkingDetail and sent to the free-number endpoint. Reservation
     * uses parkingBean.parkingId instead.
     */
    private String parkingId;//当前要获取车位的停车场Id
    private View radarMarkerView;
    /**
     * Berth markers currently on the map. getBerthData removes them before each fetch, and
     * cleanMapData removes them on destroy.
     */
    private List<Marker> berthMarkerList = new ArrayList<>();

    /**
     * Handles every view registered with this activity in initView. Cases that move the camera or
     * reload data call closeParkingDetail first, which also cancels the free-berth countdown.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_map_locationBtn:
                // Re-requests a location fix, closes the panel, jumps to the last known position
                // at zoom 17 if there is one, then loads lots around the new camera target.
                startLocation();
                closeParkingDetail();
                mapGoLatlng(getMyLatlng());
                getParkingData(true);//定位的时候读取停车场的信息;
                break;
            case R.id.activity_map_radarBtn:
                // Loads lots now and then disables the delayed reload from the handler until the
                // zoom next drops below 16.
                getParkingData(true);
                isRadarRefresh = false;
                break;
            case R.id.activity_map_refreshBtn:
                // Resets the bearing to north before reloading, so the visible region used for the
                // radius is axis-aligned.
                aMap.moveCamera(CameraUpdateFactory.changeBearing(0));//将地图的方向归正;
                closeParkingDetail();
                getParkingData(true);//重新刷新数据显示
                break;
            case R.id.activity_map_trafficBtn:
                // traffic() flips the flag first, so the check below reads the new state. Turning
                // traffic on also resets the route-mode flags and icon.
                traffic();//打开或者关闭交通路况
                if (isTrafficEnabled) {
                    ToastUtil.showToast(context, "实时路况开");
                    closeParkingLineFunction();//关闭路线功能

                } else {
                    ToastUtil.showToast(context, "实时路况关");
                }
                break;

            case R.id.activity_map_setting:
                startActivity(SetActivity.newIntent(this));
                break;
            case R.id.public_map_search_searchLayout://顶部搜索按钮
                closeParkingLineFunction();//停车场路线功能关闭
                startActivityForResult(MapSearchActivity.newIntent(this), GO_SEARCH_RESULT);
                break;
            case R.id.activity_map_screenBtn://选择事件
                // Both dates are cleared so handleDateResult treats the next result as the start
                // time.
                startDate = "";
                endDate = "";
                goChooseDate("选择开始时间");
                break;

            case R.id.activity_map_road://点击路线
                // Entering route mode turns traffic off directly rather than through traffic(), so
                // the state ends off whatever it was. It also wipes the map and stops clustering.
                if (!isOpenRoadS) {
                    isTrafficEnabled = false;
                    aMap.setTrafficEnabled(isTrafficEnabled);
                    trafficIv.setBackgroundResource(isTrafficEnabled ? R.drawable.map_traffic_on : R.drawable.map_traffic_off);
                    iv_road.setImageDrawable(getResources().getDrawable(R.drawable.road_press));
                    // Removes every marker and overlay. Entries in markerMap stay until
                    // refreshParkingData replaces them.
                    aMap.clear();
                    isShowClusterData = false;//不显示聚合数据
                    if (mClusterOverlay != null) {
                        mClusterOverlay.onDestroy();
                    }
                    isOpenRoadS = true;
                    // Moves to a fixed point at zoom 16. Zoom 16 passes the "zoom < 16" check in
                    // getParkingData's response, so the lots around that point are drawn.
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(45.728013, 126.531917), 16, 0, 0)));
                    getParkingData(true);//打开路线时的展示

                } else {
                    // Leaving route mode resets the flags, then requests nearby lots and the
                    // cluster data. getClusterData now runs, because closeParkingLineFunction set
                    // isShowClusterData to true.
                    closeParkingLineFunction();
                    getParkingData(true);
                    getClusterData();
                }
                break;

            case R.id.tv_navi://导航
                // Coordinates of the selected lot are stored as strings and parsed here.
                // parkingBean is set once a lot marker has been tapped and the panel shown.
                NaviLocationBean locationBean = new NaviLocationBean();
                locationBean.endLat = Double.valueOf(parkingBean.positionLat);
                locationBean.endLon = Double.valueOf(parkingBean.positionLong);
                locationBean.endAddress = parkingBean.parkingName;
                GaodeMapUtil.startNavi(context, locationBean);
                break;
            case R.id.tv_reserve_berth://预约泊位
                // Without a stored token the login screen opens and no reservation dialog is
                // built.
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    startActivity(LoginActivity.newIntent(context));
                    return;
                }
                showReserveDialog();
                break;
            case R.id.tv_reserve_rule://预约规则
                startActivity(new Intent(this, ReserveRuleActivity.class));
                break;
        }
    }


    /**
     * 实时路况开关,以及图片切换
     */
    private void traffic() {
        // Flips the flag, applies it to the map and swaps the button icon; callers read the flag
        // afterwards.
        isTrafficEnabled = !isTrafficEnabled;
        aMap.setTrafficEnabled(isTrafficEnabled);
        trafficIv.setBackgroundResource(isTrafficEnabled ? R.drawable.map_traffic_on : R.drawable.map_traffic_off);
    }

    /**
     * Any result other than RESULT_OK is dropped before the switch, including a cancelled payment.
     * The payment-failure branch therefore runs only for an OK result that lacks
     * isPaySuccess=true.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case GO_SEARCH_RESULT: {//搜索结果
                closeParkingDetail();
                data.getStringExtra("parkingName");
                // Falls back to the current position when the search result carries no
                // coordinates.
                Double positionLat = data.getDoubleExtra("positionLat", getMyLatlng().latitude);
                Double positionLong = data.getDoubleExtra("positionLong", getMyLatlng().longitude);
                ParkingBeanSN.DataListBean serializableExtra = (ParkingBeanSN.DataListBean) data.getSerializableExtra("bean");
                // Removes the previous search marker so only the newest result is marked.
                if (searchMarker != null) {
                    searchMarker.remove();
                }
                // Zoom 16 puts the camera listener in marker mode, so lots around the searched
                // place load once the move finishes.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(positionLat, positionLong), 16, 0, 0)));
                searchMarker = aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(positionLat, positionLong))
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_berth, null))));
                break;
            }
            // A result from the add-berth screen closes this map.
            case GO_ADD_BERTH:
                finish();
                break;
            case GO_CHOOSE_DATE:
                handleDateResult(data.getStringExtra("dateString"));
                break;
            case GO_NAVI:
                // After navigation returns, free berths are reloaded around the current position
                // with the fixed radius used in getBerthData.
                getBerthData(getMyLatlng());
                break;
            case ADD_CAR_PLATE://添加车牌后刷新车牌列表
                // Reloads plates only if a reservation dialog has been built; the three plate
                // views belong to the most recent dialog.
                if (reserveBerthDialog != null) {
                    getCarPlateData(tv_car_plate_view1, tv_car_plate_view2, tv_car_plate_view3);
                }
                break;
            case GO_PAY_VIEW: {//支付结果
                // Missing data counts as failure.
                boolean isPaySuccess = false;
                if (data != null) {
                    isPaySuccess = data.getBooleanExtra("isPaySuccess", false);
                }
                // On success the reservation dialog closes, the order dialog is relabelled, and
                // the reserve button is disabled. Its new label "去往停车场" makes the order button
                // navigate. On failure the label "重新预约" makes it simply dismiss.
                if (isPaySuccess) {
                    reserveBerthDialog.dismiss();
                    tv_reserve_money.setText("恭喜您，预约成功");
                    tv_reserve_other_dialog_title.setText("预约成功");
                    btn_dialog_reserve_pay.setText("去往停车场");
                    tv_reserve_berth.setText("您有执行中的订单");
                    tv_reserve_berth.setBackgroundResource(R.drawable.selector_corner_bg_gray);
                    tv_reserve_berth.setEnabled(false);
                } else {
                    tv_reserve_money.setText("预约失败");
                    tv_reserve_other_dialog_title.setText("预约失败");
                    btn_dialog_reserve_pay.setText("重新预约");
                }
                break;
            }
        }
    }

    private void goChooseDate(String title) {
    }

    /**
     * 处理选择的日期:先记录开始时间,再选择结束时间
     */
    private void handleDateResult(String dateString) {
        // Two-step date pick. An empty result resets both dates. With no start yet the value
        // becomes the start and an end is requested; otherwise it becomes the end. Example: after
        // a reset, "A" sets start=A and asks for the end, then "B" sets end=B; a further "C"
        // overwrites end because start is already set.
        if (TextUtils.isEmpty(dateString)) {
            startDate = "";
            endDate = "";
        } else if (TextUtils.isEmpty(startDate)) {
            startDate = dateString;
            goChooseDate("选择结束时间");
        } else {
            endDate = dateString;
        }
    }

    private String localCity;
    @BindView(R.id.activity_map_offlineBtn)
    LinearLayout offlineBtn;
    @BindView(R.id.activity_map_refreshBtn)
    LinearLayout refreshBtn;
    @BindView(R.id.activity_map_locationBtn)
    LinearLayout locationBtn;
    @BindView(R.id.activity_map_trafficBtn)
    LinearLayout trafficBtn;
    @BindView(R.id.activity_map_radarBtn)
    LinearLayout radarBtn;
    @BindView(R.id.activity_map_setting)
    LinearLayout activityMapSetting;
    private String startDate;
    private String endDate;

    public static Intent newIntent(Context context) {
        Intent localIntent = new Intent(context, ReserveMapActivity.class);
        return localIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        setContentView(R.layout.activity_reserve_map);
        ButterKnife.bind(this);
        // Forwards the lifecycle to the map view, as the AMap view requires; onResume, onPause,
        // onSaveInstanceState and cleanMapData do the same later.
        mMapView.onCreate(savedInstanceState);
        initView();
        initArgs();
        initMapView();
    }


    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
        localCity = SpUtil.getInstance(this).getLocalCity();
    }


    @Override
    public void initView() {
        super.initView();

        initMapSearchView("想去哪儿搜搜看");

        screenBtn.setOnClickListener(this);
        trafficBtn.setOnClickListener(this);
        locationBtn.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
        offlineBtn.setOnClickListener(this);
        radarBtn.setOnClickListener(this);
        activityMapSetting.setOnClickListener(this);
        activityMapRoad.setOnClickListener(this);
        tv_reserve_berth.setOnClickListener(this);
        tv_navi.setOnClickListener(this);
        tv_reserve_rule.setOnClickListener(this);

    }

    /**
     * Builds the map once: initial camera, location style and UI settings, then the listeners. The
     * camera-change listener drives all data loading from then on.
     */
    private void initMapView() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        // Starts at a fixed point at zoom 11. Below 16, the first finished camera change takes the
        // cluster path.
        LatLng latLng = new LatLng(45.71701, 126.64256);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11));

        // 设置当前地图显示为当前位置
        setMap();
        // When the map finishes loading, it jumps to the last known position at zoom 17;
        // mapGoLatlng ignores a null position.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                //默认显示定位的位置
                mapGoLatlng(getMyLatlng());
            }
        });

        //地图Marker点击事件
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // Resets the reserve button to its enabled state, since a successful payment
                // disables it. Returning true tells AMap the click is handled, so its default
                // marker behaviour is skipped.
                closeParkingDetail();
                tv_reserve_berth.setText("预约泊位");
                tv_reserve_berth.setBackgroundResource(R.drawable.selector_corner_bg_blue);
                tv_reserve_berth.setEnabled(true);
                System.out.println("marker:" + marker.getObject());
                parkingBean = markerMap.get(marker);
                currentMarker = marker;
                currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.getReserveParkingMarkBitmapBig(ReserveMapActivity.this)));
                showParkingDetail(parkingBean);

                return true;
            }
        });

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                System.out.println("==============地图被点击了===========");
            }
        });


        // Only berth markers have entries in berthMarkerMap; their coordinates and name become the
        // navigation target.
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                System.out.println("点击了marker上的导航");
                //获取当前Marker点 对应的数据对象
                MapBerthBean mapBerthBean = berthMarkerMap.get(marker);
                NaviLocationBean locationBean = new NaviLocationBean();
                locationBean.endLat = Double.valueOf(mapBerthBean.getPositionLat());
                locationBean.endLon = Double.valueOf(mapBerthBean.getPositionLong());
                locationBean.endAddress = mapBerthBean.getLogName();

                GaodeMapUtil.startNavi(context, locationBean);
            }
        });


        // Berth markers (object tag "berth") get a plain "导航" label that is clicked to navigate,
        // and the radar marker gets a cached radar view. Other markers get null.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                View infoWindow = null;
                if ("berth".equals(marker.getObject().toString())) {
                    TextView tv = new TextView(ReserveMapActivity.this);
                    tv.setText("导航");
                    infoWindow = tv;
                } else if (marker.getId().equals(radarMarker.getId())) {//只有雷达的点被点击了 才弹出;
                    // The radar layout is inflated once and reused; its size comes from the window
                    // width.
                    if (radarInfoWindowView == null) {
                        View view = View.inflate(ReserveMapActivity.this, R.layout.item_map_radar, null);
                        radarView = (RadarView) view.findViewById(R.id.item_map_radarView);
                        radarView.setDirection(1);
                        radarInfoWindowView = view;
                        int winWidth = getWinWidth();
                        radarView.setViewSize(winWidth);
                    }
                    radarView.start();
                    infoWindow = radarInfoWindowView;
                }
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });


        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            // Every finished move closes the panel, which also stops free-berth polling.
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                closeParkingDetail();
                // Example: zoom 17 to 13 sets currentZoom=13 and rebuilds clusters; a later pan at
                // 13 finds no change and does nothing.
                if (cameraPosition.zoom < 16) {
                    if (currentZoom != cameraPosition.zoom) {
                        currentZoom = cameraPosition.zoom;
                        isShowClusterData = true;
                        getClusterData();
                        if (mClusterOverlay != null) {
                            mClusterOverlay.onCameraChangeFinish(cameraPosition);
                        }
                        isRadarRefresh = true;
                    }
                } else {
                    // At 16 or more the cluster overlay is torn down and lots load at once. A
                    // second load follows after about 1 s through the GET_DATA countdown.
                    currentZoom = cameraPosition.zoom;
                    if (mClusterOverlay != null) {
                        mClusterOverlay.onDestroy();
                        mClusterOverlay.clearClusterMaker();
                    }
                    isShowClusterData = false;
                    // A pending countdown from an earlier move is cancelled, so rapid moves
                    // restart the 1000 ms wait instead of stacking messages. getDataTime starts at
                    // -1 and ends at 0, so nothing is removed when nothing is pending.
                    if (getDataTime > 0) {
                        handler.removeMessages(GET_DATA);
                    }
                    // Example: 1000 drops to 500 on the first message and reschedules, then drops
                    // to 0 on the second and loads, about 1000 ms after the last move.
                    getDataTime = 1000;
                    handler.sendEmptyMessageDelayed(GET_DATA, 500);
                    getParkingData(true);
                }
            }
        });

    }


    /**
     * 设置高德地图的样式
     */
    private void setMap() {
        // 创建MyLocationStyle对象
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 定位的小图标样式
        myLocationStyle.myLocationType(5);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_my_position));
        // 定位圈颜色为透明
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        // 定位圈填充颜色为透明
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        // 定位圈粗细度
        myLocationStyle.strokeWidth(0.1f);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);

        // Built-in compass, location, scale and zoom controls are turned off; the screen has its
        // own location, refresh and traffic buttons. Location display is enabled last.
        UiSettings mUiSettings = aMap.getUiSettings();
        // 是否显示指南针
        mUiSettings.setCompassEnabled(false);
        // 是否显示定位按钮
        mUiSettings.setMyLocationButtonEnabled(false);
        // 是否显示比例尺
        mUiSettings.setScaleControlsEnabled(false);
        // 是否显示缩放按钮
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setLogoBottomMargin(-100);
        // 是否可触发定位并显示定位层
        aMap.setMyLocationEnabled(true);
    }


    @BindView(R.id.activity_map_road)
    LinearLayout activityMapRoad;
    @BindView(R.id.iv_road)
    ImageView iv_road;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_total_berth)
    TextView tvTotalBerth;
    @BindView(R.id.tv_total_free_berth)
    TextView tvTotalFreeBerth;
    @BindView(R.id.tv_parking_distance)
    TextView tvParkingDistance;
    @BindView(R.id.tv_parking_adress)
    TextView tvParkingAdress;
    @BindView(R.id.tv_parking_name)
    TextView tvParkingName;
    /**
     * Bottom lot panel; showParkingDetail makes it visible and closeParkingDetail hides it.
     */
    @BindView(R.id.act_map_parking_bottom_layout)
    LinearLayout bottomReserveParkingLayout;
    @BindView(R.id.tv_navi)
    TextView tv_navi;

    @BindView(R.id.tv_reserve_berth)
    TextView tv_reserve_berth;
    @BindView(R.id.tv_free_berth)
    TextView tvFreeBerth;
    @BindView(R.id.tv_refresh_berth_time)
    TextView tvRefreshBerthTime;
    @BindView(R.id.tv_reserve_rule)
    TextView tv_reserve_rule;
    @BindView(R.id.ll_free_berth_num)
    LinearLayout ll_free_berth_num;
    @BindView(R.id.pb_refresh_berth)
    ProgressBar pbRefreshBerth;

    /**
     * 空车位刷新倒计时
     */
    private CountDownTimer timer;

    private Marker entranceMarker;
    private Marker currentEntranceMarker;
    /**
     * Selected lot. It is set by a marker click and showParkingDetail, and read by navigation, the
     * reservation submit and the order dialog. getClusterData nulls it.
     */
    private ReserveResultBean.DataListBean parkingBean;
    private ParkingEntranceDetailBean parkingEntranceBean;
    /**
     * Most recent reservation dialog; a new one is built on each showReserveDialog, and a
     * successful payment dismisses it.
     */
    private Dialog reserveBerthDialog;
    /**
     * Button of the order dialog. Its text is the state the click handler branches on.
     */
    private Button btn_dialog_reserve_pay;
    private String needSubmitServiceStartTime;//预计开始时间
    private String needSubmitServiceEndTime;//预计结束时间
    /**
     * Set from the tapped plate view. It, and the two submit times, live on the activity, so
     * values picked in an earlier dialog still pass validation in a later one.
     */
    private String plateNo;
    private String showEndTime;
    private String showStartTime;

    /**
     * 展示当前停车场的详细信息
     *
     * @param bean
     */
    private void showParkingDetail(ReserveResultBean.DataListBean bean) {
        // A null bean, for example from a tap on a non-lot marker, returns without opening the
        // panel. Otherwise it records the selection, fills the panel and starts free-berth
        // polling.
        if (bean == null) {
            return;
        }
        parkingBean = bean;//当前选中的停车场

        // Used as the parkingId parameter of the free-number request.
        parkingId = bean.id;

        bottomReserveParkingLayout.setVisibility(View.VISIBLE);

        //停车场名称
        tvParkingName.setText(parkingBean.parkingName);

        //停车场地址
        if (TextUtils.isEmpty(parkingBean.address)) {
            tvParkingAdress.setVisibility(View.GONE);
        } else {
            tvParkingAdress.setVisibility(View.VISIBLE);
            tvParkingAdress.setText(parkingBean.address);
        }

        //计算距离
        LatLng fromPoint = getMyLatlng();
        // Straight-line distance in metres from the last known position to the lot, formatted by
        // StringUtil.distanceFormat.
        LatLng toPoint = StringUtil.getLatLng("" + parkingBean.positionLat, "" + parkingBean.positionLong);

        float distance = AMapUtils.calculateLineDistance(fromPoint, toPoint);//单位:m
        String distanceStr = "" + distance;
        if (!TextUtils.isEmpty(distanceStr)) {
            distanceStr = StringUtil.distanceFormat(distance);
        } else {
            distanceStr = "--";
        }

        tvParkingDistance.setText("距离您 " + distanceStr);

        //各车位数量
        tvTotalBerth.setText("总泊位 " + parkingBean.totalNumber + "个");

        // The remark is written only when the lot has a rule entity with a remark.
        if (parkingBean.commonRuleEntity != null && parkingBean.commonRuleEntity.remark != null) {
            tvRemark.setText(parkingBean.commonRuleEntity.remark);
        }

        //读取车位数据;
        tvTotalFreeBerth.setText("" + parkingBean.totalNumber);//总车位数量

        //获取实时停车位数据;
        getParkingFreeBerthData();

    }

    /**
     * 获取停车场空闲车位的数据;
     */
    private void getParkingFreeBerthData() {
        // Shows the spinner and hides the countdown until a response arrives. A SUCCESS with
        // showVacant 1 starts a 15 s countdown whose onFinish calls this method again, forming the
        // polling loop. showVacant 2 hides the count and starts nothing; an empty list also starts
        // nothing.
        pbRefreshBerth.setVisibility(View.VISIBLE);
        tvRefreshBerthTime.setVisibility(View.GONE);
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[1];
        params[0] = new OkHttpClientManager.Param("parkingId", parkingId);

        OkHttpClientManager.postAsyn("modules/SynchronizePark/AppGuidance/getParkFreeNumberByParkingId", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The spinner is hidden and no countdown starts.
                pbRefreshBerth.setVisibility(View.GONE);
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String jsonString) {
                // On a non-SUCCESS result the spinner stays visible, and on a network error a
                // message is shown. In both cases no countdown is started, so polling stops here.
                if (!"SUCCESS".equals(result)) {
                    showToast(message);
                    return;
                }
                pbRefreshBerth.setVisibility(View.GONE);
                tvRefreshBerthTime.setVisibility(View.VISIBLE);
                //剩余车位;

                List<FreeNumberBean> freeNumberBeanList = GsonUtil.jsonToClassList(jsonString, new TypeToken<List<FreeNumberBean>>() {
                });
                //是否启动倒计时;
                if (freeNumberBeanList != null && freeNumberBeanList.size() != 0) {
                    FreeNumberBean freeNumberBean = freeNumberBeanList.get(0);

                    tvFreeBerth.setText("" + freeNumberBean.freeNumber);//空泊位的数量

                    if (freeNumberBean.showVacant == 1) {//有则显示 无则不显示
                        ll_free_berth_num.setVisibility(View.VISIBLE);
                        startDownTimer();
                    } else if (freeNumberBean.showVacant == 2) {
                        ll_free_berth_num.setVisibility(View.GONE);
                    }

                }
            }
        }, params);
    }


    /**
     * 启动倒计时刷新
     */
    private void startDownTimer() {
        // Any running timer is cancelled first, so only one polling loop exists. stayTime 15 gives
        // 15000 ms with 1000 ms ticks; the label shows whole seconds, e.g. 9800 ms left shows 9.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        System.out.println("-----------------------进入倒计时");
        /**
         * 起始值，间隔单位
         */
        timer = new CountDownTimer(stayTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvRefreshBerthTime.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                System.out.println("onFinish");
                //15秒开始一次请求停车场的刷新数据
                getParkingFreeBerthData();
            }
        };
        timer.start();

    }

    /**
     * 关闭路线上的详细信息
     */
    private void closeParkingLineDetail() {
    }

    /**
     * 关闭路线模式
     */
    private void closeParkingLineFunction() {
        // Only resets the route-mode flags and icon; map contents are left for callers to reload.
        isOpenRoadS = false;
        isShowClusterData = true;
        isShowParkingData = true;
        iv_road.setImageDrawable(getResources().getDrawable(R.drawable.road));
    }

    /**
     * 关闭提示框
     */
    private void closeParkingDetail() {
        // Hides the panel, cancels polling and shrinks the selected marker back to the small icon.
        // Camera moves and several buttons call it, so they all end polling.
        bottomReserveParkingLayout.setVisibility(View.GONE);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (currentMarker != null) {
            currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.getReserveParkingMarkBitmap(this)));
            currentMarker = null;
        }

    }


    /**
     * Guards getClusterData; false in route mode and at zoom 16 or more.
     */
    private boolean isShowClusterData = true;
    /**
     * Passed through StringUtil.dip2px in addClusterMarker, so it is converted before reaching the
     * overlay.
     */
    private int clusterRadius = 100;//像素
    private RadarView radarView;
    private Marker radarMarker;
    private View radarInfoWindowView;

    /**
     * Half the distance in metres between the north-east and south-west corners of the visible
     * region. Example: a 3000 m diagonal gives 1500, which getParkingData sends as the radius.
     */
    private float getMapRadius() {
        VisibleRegion vr = aMap.getProjection().getVisibleRegion();
        LatLngBounds latLngBounds = vr.latLngBounds;
        LatLng neLatlng = new LatLng(latLngBounds.northeast.latitude, latLngBounds.northeast.longitude);
        LatLng swLatlng = new LatLng(latLngBounds.southwest.latitude, latLngBounds.southwest.longitude);
        return AMapUtils.calculateLineDistance(neLatlng, swLatlng) / 2;
    }

    /**
     * Views of the latest order and reservation dialogs. They are reassigned on each dialog build,
     * and onActivityResult writes to them after payment or plate changes.
     */
    private TextView tv_reserve_money;

    private TextView tv_reserve_other_dialog_title;

    private TextView tv_car_plate_view1;
    private TextView tv_car_plate_view2;
    private TextView tv_car_plate_view3;

    /**
     * Needs a selected lot; otherwise a coded toast is shown. It builds a fresh dialog, loads up
     * to three plates, wires the time pickers and validates on submit.
     */
    private void showReserveDialog() {
        if (parkingBean == null) {
            showToast("数据错误3000031");
            return;
        }
        View reserveView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_reserve_berth, null);
        reserveBerthDialog = new Dialog(this, R.style.Translucent_NoTitle);

        final TextView startTime = (TextView) reserveView.findViewById(R.id.tv_reserve_start_time);
        final TextView endTime = (TextView) reserveView.findViewById(R.id.tv_reserve_end_time);
        tv_car_plate_view1 = (TextView) reserveView.findViewById(R.id.tv_car_plate_view1);
        tv_car_plate_view2 = (TextView) reserveView.findViewById(R.id.tv_car_plate_view2);
        tv_car_plate_view3 = (TextView) reserveView.findViewById(R.id.tv_car_plate_view3);
        TextView tv_add_car_plate = (TextView) reserveView.findViewById(R.id.tv_add_car_plate);
        Button btn_reserve_submit = (Button) reserveView.findViewById(R.id.btn_reserve_submit);


        //访问网络读取车牌数据;
        getCarPlateData(tv_car_plate_view1, tv_car_plate_view2, tv_car_plate_view3);

        //预计开始时间
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picked string is turned into milliseconds, then into two forms:
                // needSubmitServiceStartTime for the server, and needDate for display.
                DateChooseWheelViewDialog startDateChooseDialog = new DateChooseWheelViewDialog(ReserveMapActivity.this, new DateChooseWheelViewDialog
                        .DateChooseInterface() {

                    @Override
                    public void getDateTime(String time, boolean longTimeChecked) {

                        System.out.println("-----------time:" + time);

                        long mse = DateUtil.string2msec(time);

                        System.out.println("-----------mse:" + mse);

                        needSubmitServiceStartTime = DateUtil.msec2Date("" + mse);

                        System.out.println("-----------needSubmitServiceStartTime:" + needSubmitServiceStartTime);

                        String needDate = DateUtil.msec2Date2(mse);

                        System.out.println("-----------needDate:" + needDate);

                        showStartTime = needDate;
                        startTime.setText(needDate);
                    }
                });
                startDateChooseDialog.setDateDialogTitle("开始时间");
                startDateChooseDialog.showDateChooseDialog();
            }
        });

        //预计结束时间
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DateChooseWheelViewDialog startDateChooseDialog = new DateChooseWheelViewDialog(ReserveMapActivity.this, new DateChooseWheelViewDialog
                        .DateChooseInterface() {

                    @Override
                    public void getDateTime(String time, boolean longTimeChecked) {

                        long mse = DateUtil.string2msec(time);

                        needSubmitServiceEndTime = DateUtil.msec2Date("" + mse);

                        String needDate = DateUtil.msec2Date2(mse);
                        showEndTime = needDate;
                        endTime.setText(needDate);
                    }
                });
                startDateChooseDialog.setDateDialogTitle("结束时间");
                startDateChooseDialog.showDateChooseDialog();
            }
        });

        // The car list returns under ADD_CAR_PLATE, which reloads the plate views.
        tv_add_car_plate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(CarListActivity.newIntent(ReserveMapActivity.this), ADD_CAR_PLATE);
            }
        });

        // Each plate view marks itself selected and becomes plateNo.
        tv_car_plate_view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeCarPlateBg(tv_car_plate_view1);
            }
        });
        tv_car_plate_view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeCarPlateBg(tv_car_plate_view2);
            }
        });
        tv_car_plate_view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeCarPlateBg(tv_car_plate_view3);
            }
        });


        btn_reserve_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the plate, then the start, then the end, and reports only the first
                // missing item.
                if (TextUtils.isEmpty(plateNo)) {
                    showToast("请选择车牌");
                } else if (TextUtils.isEmpty(needSubmitServiceStartTime)) {
                    showToast("请选择开始时间");
                } else if (TextUtils.isEmpty(needSubmitServiceEndTime)) {
                    showToast("请选择结束时间");
                } else {
                    // Sends parkingBean.parkingId, not the bean.id used for polling.
                    reserveBerth(parkingBean.parkingId, plateNo, needSubmitServiceStartTime, needSubmitServiceEndTime);//预约泊位
                }
            }
        });
        reserveBerthDialog.setContentView(reserveView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        reserveBerthDialog.show();
    }

    /**
     * 读取车列表;
     */
    private void getCarPlateData(final TextView... views) {
        // Hides all given views, then shows the first min(plates, views) plates. Example: 5 cars
        // and 3 views show the first 3; 1 car shows only the first view. A null parse hides all of
        // them; a failed request leaves them unchanged.
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());

        OkHttpClientManager.getAsyn(params, "modules/web/memberCarResource/getMemberCarListForUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String jsonString) {
                stopAnimation();
                if (!"SUCCESS".equals(result)) {
                    showToast(message);
                    return;
                }

                //隐藏车牌
                for (TextView textView : views) {
                    textView.setVisibility(View.GONE);
                }

                CarBaseBean carBaseBean = GsonUtil.jsonToClass(jsonString, CarBaseBean.class);
                List<CarBean> carPlateList = carBaseBean != null ? carBaseBean.getBoundCars() : new ArrayList<CarBean>();
                for (int i = 0; i < carPlateList.size() && i < views.length; i++) {
                    views[i].setVisibility(View.VISIBLE);
                    views[i].setText(carPlateList.get(i).getLicencePlate());
                }
            }
        });
    }



    /**
     * 改变车牌背景
     *
     * @param textView
     */
    private void changeCarPlateBg(TextView textView) {
        // Resets all three plate views to the unselected background, marks the tapped one, and
        // stores its trimmed text as plateNo.
        tv_car_plate_view1.setBackgroundResource(R.drawable.card_chuxu);
        tv_car_plate_view2.setBackgroundResource(R.drawable.card_chuxu);
        tv_car_plate_view3.setBackgroundResource(R.drawable.card_chuxu);

        textView.setBackgroundResource(R.drawable.card_xinyong);

        plateNo = textView.getText().toString().trim();
    }


    /**
     * 预约泊位操作
     *
     * @param parkingLotId
     * @param plateNo
     * @param beginTime
     * @param endTime
     */
    private void reserveBerth(String parkingLotId, String plateNo, String beginTime, String endTime) {

        // Sends the token, lot id, a fixed plate colour, the plate and the two server-format
        // times. On SUCCESS the reply is parsed into ReserveBean and the order dialog opens.
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("parkingLotId", parkingLotId);
        params.put("plateColour", "蓝");
        params.put("plateNo", plateNo);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);

        OkHttpClientManager.getAsyn(params, "modules/SynchronizePark/AppReserve/ReserveBerth", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String jsonString) {
                stopAnimation();
                if (!"SUCCESS".equals(result)) {
                    showToast(message);
                    return;
                }
                ReserveBean reserveResultBean = GsonUtil.jsonToClass(jsonString, ReserveBean.class);
                showReserveOtherDialog(reserveResultBean);
            }
        });

    }

    /**
     * 去支付的各种状态
     *
     * @param reserveResultBean
     */
    private void showReserveOtherDialog(final ReserveBean reserveResultBean) {

        // Shows the order summary. It stores the title, amount and button in fields so
        // onActivityResult can relabel them after payment.
        View reserveView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_reserve_other_view, null);
        final Dialog reserveOtherDialog = new Dialog(this, R.style.Translucent_NoTitle);

        tv_reserve_other_dialog_title = (TextView) reserveView.findViewById(R.id.tv_reserve_other_dialog_title);
        TextView tv_reserve_pay_parking_name = (TextView) reserveView.findViewById(R.id.tv_reserve_pay_parking_name);
        TextView tv_reserve_time = (TextView) reserveView.findViewById(R.id.tv_reserve_time);
        TextView tv_reserve_plate = (TextView) reserveView.findViewById(R.id.tv_reserve_plate);
        TextView tv_reserve_id = (TextView) reserveView.findViewById(R.id.tv_reserve_id);
        tv_reserve_money = (TextView) reserveView.findViewById(R.id.tv_reserve_money);
        btn_dialog_reserve_pay = (Button) reserveView.findViewById(R.id.btn_dialog_reserve_pay);

        ImageView iv_reserve_close = (ImageView) reserveView.findViewById(R.id.iv_reserve_close);

        tv_reserve_pay_parking_name.setText(reserveResultBean.parkingLotName);
        // Begin and end milliseconds use the same display format as the reservation dialog.
        tv_reserve_time.setText(DateUtil.msec2Date2(reserveResultBean.beginTime) + "~" + DateUtil.msec2Date2(reserveResultBean.endTime));
        // The plate text is set only when the whole orderCar.plate.description chain is present.
        if (reserveResultBean.orderCar != null && reserveResultBean.orderCar.plate != null && reserveResultBean.orderCar.plate.description != null) {
            tv_reserve_plate.setText(reserveResultBean.orderCar.plate.description);
        }
        tv_reserve_id.setText(reserveResultBean.id);
        // The amount is in hundredths of a yuan: 1250 shows as "12.5元".
        tv_reserve_money.setText(reserveResultBean.money/100f + "元");

        btn_dialog_reserve_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Button btn = (Button) view;
                // Labels come from onActivityResult. The layout's initial label falls through to
                // the payment branch.
                if (btn.getText().equals("去往停车场")) {
                    NaviLocationBean locationBean = new NaviLocationBean();
                    locationBean.endLat = Double.valueOf(parkingBean.positionLat);
                    locationBean.endLon = Double.valueOf(parkingBean.positionLong);
                    locationBean.endAddress = parkingBean.parkingName;
                    GaodeMapUtil.startNavi(context, locationBean);
                } else if (btn.getText().equals("重新预约")) {
                    reserveOtherDialog.dismiss();
                } else {
                    // Passes the order id and the raw amount, e.g. "1250", undivided, and waits
                    // for GO_PAY_VIEW.
                    startActivityForResult(PayActivity.newIntent(context, reserveResultBean.id, reserveResultBean.money + "", "", PayActivity.INTENT_TYPE_ORDER), GO_PAY_VIEW);
                }
            }
        });

        iv_reserve_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reserveOtherDialog.dismiss();
            }
        });

        reserveOtherDialog.setContentView(reserveView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        reserveOtherDialog.show();
    }


    /**
     * Removes and forgets all lot markers, then adds one per bean. getParkingData calls it only
     * for a non-empty list, so an empty result keeps the old markers.
     */
    private void refreshParkingData(List<ReserveResultBean.DataListBean> list) {
        for (Marker marker : markerMap.keySet()) {//刷新地图数据
            marker.remove();
        }
        markerMap.clear();

        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ReserveResultBean.DataListBean bean = (ReserveResultBean.DataListBean) iterator.next();
            addParkingMark(bean);
        }
    }


    /**
     * 添加Marker点 与相应的停车场绑定关系
     *
     * @param bean
     */
    private void addParkingMark(ReserveResultBean.DataListBean bean) {
        // Small icon by default. The "parking" tag keeps these markers out of the berth branch of
        // the info-window adapter.
        Marker marker = aMap.addMarker(new MarkerOptions()
                .position(StringUtil.getLatLng("" + bean.positionLat, "" + bean.positionLong))
                .icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getReserveParkingMarkBitmap(this))));

        marker.setObject("parking");
        markerMap.put(marker, bean);

    }

    /**
     * 移动地图到指定位置
     */
    private void mapGoLatlng(LatLng latLng) {
        // A null position, when there is no fix yet, leaves the camera unchanged; otherwise zoom
        // 17 with bearing and tilt 0.
        if (latLng != null) {
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, DEFAULT_ZOOM, 0, 0)));
        }
    }


    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        if (driveRouteResult != null) {

            List<DrivePath> drivePathList = driveRouteResult.getPaths();
            if (drivePathList == null || drivePathList.isEmpty()) {
                return;
            }
            //距离停车场距离
            StringUtil.distanceFormat(drivePathList.get(0).getDistance());

        }


    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }


    /**
     * Location runs only while resumed; onPause stops it.
     */
    @Override
    public void onResume() {
        super.onResume();
        System.out.println("ReserveMapActivity_onResume");
        mMapView.onResume();
        startLocation();
    }

    @Override
    public void onPause() {
        super.onPause();

        System.out.println("ReserveMapActivity_onPause");
        mMapView.onPause();
        stopLocation();
    }

    /**
     * Removes berth markers and the radar marker, stops the radar animation, clears the map and
     * destroys the map view.
     */
    private void cleanMapData() {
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
        aMap.clear();
        mMapView.removeAllViews();
        mMapView.onDestroy();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        cleanMapData();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Handles two messages on the main thread. HIDE_RADAR_MARKER stops the radar and hides its
     * window. GET_DATA counts getDataTime down by 500 per message and loads lots at 0 if
     * isRadarRefresh allows.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HIDE_RADAR_MARKER) {
                isDisplayRadar = false;
                if (radarView != null) {
                    radarView.stop();
                }
                radarMarker.hideInfoWindow();
                radarIv.setImageResource(R.drawable.map_radar_off);
            } else if (msg.what == GET_DATA) {
                getDataTime = getDataTime - 500;
                if (getDataTime == 0) {
                    if (isRadarRefresh) {
                        getParkingData(true);
                    }
                } else {
                    handler.sendEmptyMessageDelayed(GET_DATA, 500);
                }
            }

        }
    };

    /**
     * 获取地图中心(或定位位置)附近最多100条停车场数据
     */
    private void getParkingData(boolean isUserCemtadLatlng) {
        // true centres the query on the camera target (every call here passes true). false uses
        // stored coordinates, where X is longitude and Y latitude. The radius is getMapRadius in
        // metres, and at most 100 lots are returned.
        RequestParams params = new RequestParams();

        if (isUserCemtadLatlng) {
            params.put("positionLat", aMap.getCameraPosition().target.latitude + "");
            params.put("positionLong", aMap.getCameraPosition().target.longitude + "");
        } else {
            params.put("positionLong", SpUtil.getInstance(this).getCoordinateX() + "");
            params.put("positionLat", SpUtil.getInstance(this).getCoordinateY() + "");
        }

        String radius = getMapRadius() + "";
        params.put("radius", radius);

        params.put("isOpenShare", "0");
        params.put("pageSize", "100");//每次最多取100条数据;
        OkHttpClientManager.getAsyn(params, "modules/SynchronizePark/AppReserve/GetParkListByRange", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String result, String message, String jsonString) {
                if ("SUCCESS".equals(result)) {

                    // The zoom is checked when the response arrives; if the user has zoomed below
                    // 16 meanwhile, the reply is dropped so it does not cover the clusters.
                    if (aMap.getCameraPosition().zoom < 16) {
                        return;
                    } else if (mClusterOverlay != null) {
                        mClusterOverlay.onDestroy();
                        mClusterOverlay.clearClusterMaker();
                    }

                    ReserveResultBean reserveResultBean = GsonUtil.jsonToClass(jsonString, ReserveResultBean.class);
                    List<ReserveResultBean.DataListBean> parkingBeanList = reserveResultBean.dataList;
                    if (!parkingBeanList.isEmpty()) {
                        //刷新显示地图上的停车场
                        refreshParkingData(parkingBeanList);
                    }

                    //如果之前已选中某停车场
                    if (currentMarker != null && parkingBean != null) {
                        for (Map.Entry<Marker, ReserveResultBean.DataListBean> entry : markerMap.entrySet()) {
                            ReserveResultBean.DataListBean bean = entry.getValue();
                            if (bean != null && parkingBean.parkingId.equals(bean.parkingId)) {
                                parkingBean = entry.getValue();
                                currentMarker = entry.getKey();
                                currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.getReserveParkingMarkBitmapBig(context)));
                                showParkingDetail(bean);
                                break;
                            }
                        }
                    }

                } else {
                    showToast(message);
                }
            }
        });

    }


    /**
     * -1 before any countdown, 0 once one has finished, positive while pending.
     */
    private int getDataTime = -1;
    /**
     * Message codes for the handler; they are separate from the activity request codes.
     */
    private final int HIDE_RADAR_MARKER = 10;
    private final int GET_DATA = 11;
    private boolean isDisplayRadar = false;


    /**
     * Drops the previous berth markers, then requests free berths around the given point with a
     * fixed radius of "0.5".
     */
    private void getBerthData(LatLng latLng) {

        for (Marker marker : berthMarkerList) {
            marker.remove();
        }
        berthMarkerList.clear();

        RequestParams params = new RequestParams();
        params.put("positionLat", "" + latLng.latitude);
        params.put("positionLong", "" + latLng.longitude);
        params.put("radius", "0.5");
        OkHttpClientManager.getAsyn(params, "modules/SynchronizePark/AppGuidance/getFreeBerthList", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String jsonString) {
                if ("SUCCESS".equals(result)) {
                    List<MapBerthBean> list = GsonUtil.jsonToClassList(jsonString, new TypeToken<List<MapBerthBean>>() {
                    });
                    if (list != null) {
                        addBerthMarker(list);
                    }
                } else {
                    showToast(message);
                }
            }
        });
    }


    /**
     * Each berth gets the "berth" tag used by the info-window adapter and an entry in
     * berthMarkerMap for the navigation click.
     */
    private void addBerthMarker(List<MapBerthBean> list) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            MapBerthBean bean = (MapBerthBean) iterator.next();
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(StringUtil.getLatLng(bean.getPositionLat(), bean.getPositionLong()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_search_location)));
            berthMarkerMap.put(marker, bean);
            marker.setObject("berth");
            berthMarkerList.add(marker);
        }
    }

    /**
     * 请求后台动态标签封装对象
     */
    private List<PositionBean> positionBeanList = new ArrayList<>();

    /**
     * Runs only while isShowClusterData is true. It clears the map, forgets lot markers and drops
     * the selection. The first call fetches positions; later calls rebuild the overlay from the
     * cached list. A failed fetch leaves the cache empty, so the next call retries.
     */
    private void getClusterData() {
        if (isShowClusterData) {
            aMap.clear();
            markerMap.clear();

            closeParkingDetail();

            currentMarker = null;
            parkingBean = null;

            if (!positionBeanList.isEmpty()) {
                addClusterMarker();
                return;
            }

            RequestParams params = new RequestParams();

            OkHttpClientManager.getAsyn(params, "modules/SynchronizePark/AppReserve/GetReservePark", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    showToast("网络请求失败");
                }

                @Override
                public void onResponse(String result, String message, String jsonString) {
                    if ("SUCCESS".equals(result)) {
                        // The cache is cleared before filling so repeated responses do not
                        // duplicate points.
                        positionBeanList.clear();
                        List<PositionBean> list = GsonUtil.jsonToClassList(jsonString, new TypeToken<List<PositionBean>>() {
                        });
                        if (list != null) {
                            positionBeanList.addAll(list);
                            addClusterMarker();
                        }
                    } else {
                        showToast(message);
                    }
                }
            });
        }
    }

    /**
     * 加载聚合图层数据
     */
    private void addClusterMarker() {
        // Each cached position becomes a RegionItem, and a new overlay is built with the radius
        // converted from dp to pixels; the field then points to it.
        List<ClusterItem> items = new ArrayList<ClusterItem>();
        for (PositionBean bean : positionBeanList) {
            LatLng latLng = StringUtil.getLatLng(bean.getPositionLat(), bean.getPositionLong());
            items.add(new RegionItem(latLng, "test"));
        }
        mClusterOverlay = new ClusterOverlay(aMap, items,
                StringUtil.dip2px(context, clusterRadius),
                context);

    }

    /**
     * Null until the first cluster load. It is destroyed when zooming to 16 or more, when entering
     * route mode, and when a lot response arrives.
     */
    private ClusterOverlay mClusterOverlay;

    /**
     * Only stops the loading animation; positions are read elsewhere through getMyLatlng.
     */
    @Override
    public void locationSuccess(AMapLocation aMapLocation) {
        stopAnimation();
    }

}
