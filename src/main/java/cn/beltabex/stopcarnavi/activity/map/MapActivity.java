/*
 * Runs the main parking map screen on an AMap view. It loads nearby parking lots, their entrances,
 * no-parking road segments and free berth counts from the server, and opens a bottom detail panel
 * when a marker or road line is tapped. Each camera stop is the main trigger: onCameraChangeFinish
 * clears the map, then rebuilds a cluster overlay below zoom 16, or fetches individual lots and
 * entrances at 16 and above, unless a radar scan or the recommendation list has set
 * isStopMoveMapCameraGetData. Marker taps are routed by the tag string stored on each marker, and
 * lookup maps tie markers back to their beans. Boolean flags shared by click handlers and network
 * callbacks track the active mode (road overlay, traffic, recommendation, radar, search). A
 * Handler, a CountDownTimer and a self-reposting Runnable drive delayed refreshes, and onDestroy
 * cancels them.
 */
package cn.beltabex.stopcarnavi.activity.map;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.FeedbackActivity;
import cn.beltabex.stopcarnavi.activity.WebViewMainActivity;
import cn.beltabex.stopcarnavi.adapter.ParkingSearchResultAdapter;
import cn.beltabex.stopcarnavi.bean.FreeNumberBean;
import cn.beltabex.stopcarnavi.bean.MapBerthBean3;
import cn.beltabex.stopcarnavi.bean.NaviLocationBean;
import cn.beltabex.stopcarnavi.bean.ParkingBeanSN;
import cn.beltabex.stopcarnavi.bean.ParkingBeanSN1;
import cn.beltabex.stopcarnavi.bean.ParkingDetailBean;
import cn.beltabex.stopcarnavi.bean.ParkingEntranceBean;
import cn.beltabex.stopcarnavi.bean.ParkingEntranceDetailBean;
import cn.beltabex.stopcarnavi.bean.ParkingSearchResultBean;
import cn.beltabex.stopcarnavi.bean.PositionBean;
import cn.beltabex.stopcarnavi.bean.RoadBean1;
import cn.beltabex.stopcarnavi.constant.MyContext;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.AppUtil;
import cn.beltabex.stopcarnavi.utils.DialogUtil;
import cn.beltabex.stopcarnavi.utils.GaodeMapUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.SpUtil;
import cn.beltabex.stopcarnavi.utils.St;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.utils.ToastUtil;
import cn.beltabex.stopcarnavi.view.RadarView;
import cn.beltabex.stopcarnavi.view.cluster.ClusterItem;
import cn.beltabex.stopcarnavi.view.cluster.ClusterOverlay;
import cn.beltabex.stopcarnavi.view.cluster.RegionItem;
import cn.beltabex.stopcarnavi.view.ticker.TickerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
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
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图
 */
public class MapActivity extends BaseActivity implements OfflineMapManager.OfflineMapDownloadListener,
        RouteSearch.OnRouteSearchListener {

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. Each value must stay
     * distinct from the others.
     */
    private final int GO_SEARCH_RESULT = 12;
    private final int GO_ADD_BERTH = 13;
    private final int GO_CHOOSE_DATE = 14;
    private final int GO_NAVI = 15;
    /**
     * Zoom used by mapGoLatlng when centering on a point. Because 17 is above the cluster
     * threshold of 16, centering this way makes onCameraChangeFinish fetch individual lots rather
     * than clusters.
     */
    private final int DEFAULT_ZOOM = 17;
    @BindView(R.id.activity_map_offlineProgress)
    ProgressBar offlineProgress;
    /**
     * Map controller taken from mMapView in initMapView. Every overlay, camera move and listener
     * in the class goes through it, so nothing may use it before initView has run.
     */
    private AMap aMap;
    @BindView(R.id.activity_map_map)
    TextureMapView mMapView;
    @BindView(R.id.activity_map_offlineBtn)
    LinearLayout offlineBtn;

    @BindColor(R.color.black_66)
    int colorBlack66;
    @BindColor(R.color.green)
    int colorGreen;
    @BindColor(R.color.red)
    int colorRed;

    @BindView(R.id.activity_map_trafficIv)
    ImageView trafficIv;
    @BindView(R.id.activity_map_offlineIv)
    ImageView offlineIv;
    @BindView(R.id.iv_run_radar)
    ImageView ivRunRadar; // 视图层-雷达扫描
    @BindView(R.id.iv_main_search_scan_pointer)
    ImageView ivMainSearchScanPointer;
    @BindView(R.id.iv_main_search_point1)
    ImageView ivMainSearchPoint1;
    @BindView(R.id.iv_main_search_point2)
    ImageView ivMainSearchPoint2;
    @BindView(R.id.activity_map_line_bottom_layout)
    LinearLayout bottomLineLayout;
    @BindView(R.id.tv_map_line_bottom_1)
    TextView tvMapLineBottom1;
    @BindView(R.id.tv_map_line_bottom_2)
    TextView tvMapLineBottom2;
    @BindView(R.id.tv_map_line_bottom_3)
    TextView tvMapLineBottom3;
    @BindView(R.id.tv_map_line_bottom_4)
    TextView tvMapLineBottom4;
    @BindView(R.id.tv_map_line_bottom_5)
    TextView tvMapLineBottom5;
    @BindView(R.id.activity_map_line_bottom_driveBtn)
    ImageView bottomLineDriveBtn;
    @BindView(R.id.ll_item_line_bg)
    LinearLayout ll_item_line_bg;
    @BindView(R.id.iv_parking_car_ic)
    ImageView iv_parking_car_ic;
    @BindView(R.id.rl_bottom_radar)
    RelativeLayout rl_bottom_radar;
    @BindView(R.id.tv_free_berth_num)
    TextView tv_free_berth_num;
    @BindView(R.id.tv_free_berth_num_hint)
    TextView tv_free_berth_num_hint;
    @BindView(R.id.tv_total_berth_num)
    TextView tv_total_berth_num;
    @BindView(R.id.activity_map_screenBtn)
    ImageView screenBtn;
    @BindView(R.id.activity_map_locationBtn)
    LinearLayout locationBtn; // 定位按钮
    @BindView(R.id.activity_map_road)
    LinearLayout activityMapRoad;
    @BindView(R.id.iv_road)
    ImageView iv_road;
    @BindView(R.id.activity_map_bottom_layout)
    LinearLayout bottomLayout; // 底部布局
    @BindView(R.id.activity_map_bottom_parking_entrance_layout)
    LinearLayout bottomParkingEntranceLayout; // 底部入口布局
    @BindView(R.id.iv_parking_entrance_navi)
    ImageView ivParkingEntranceNavi;
    @BindView(R.id.iv_parking_navi)
    ImageView iv_parking_navi; // 停车场导航
    @BindView(R.id.tv_parking_adress)
    TextView tvParkingAdress;
    @BindView(R.id.tv_parking_name)
    TextView tvParkingName;
    @BindView(R.id.tv_parking_distance)
    TextView tvParkingDistance;
    @BindView(R.id.tv_parking_entrance_name)
    TextView tvParkingEntranceName;
    @BindView(R.id.tv_parking_entrance_distance)
    TextView tvParkingEntranceDistance;
    @BindView(R.id.tv_parking_entrance_adress)
    TextView tvParkingEntranceAdress;
    @BindView(R.id.tv_entrance_total_berth)
    TextView tvEntranceTotalBerth;
    @BindView(R.id.tv_entrance_name)
    TextView tvEntranceName;
    @BindView(R.id.pb_refresh_berth)
    ProgressBar pbRefreshBerth;
    /**
     * Scrolling text view. The Runnable from createRunnable rewrites its text at random intervals
     * while the activity is resumed.
     */
    @BindView(R.id.ticker3)
    TickerView ticker3;
    @BindView(R.id.tv_refresh_berth_time)
    TextView tvRefreshBerthTime;
    @BindView(R.id.ll_free_berth_num)
    LinearLayout ll_free_berth_num;
    @BindView(R.id.tv_total_free_berth)
    TextView tvTotalFreeBerth; // 停车场的空闲泊位数
    @BindView(R.id.tv_total_berth)
    TextView tv_total_berth; // 停车场总泊位

    // ---------------------------- Parking Search Result ----------------------------
    @BindView(R.id.activity_map_search_bottom_layout)
    LinearLayout activity_map_search_bottom_layout;
    @BindView(R.id.ll_parking_search_item_layout1)
    LinearLayout llParkingSearchItemLayout1;
    @BindView(R.id.ll_parking_search_item_text1)
    TextView llParkingSearchItemText1;
    @BindView(R.id.ll_parking_search_item_under_line1)
    View llParkingSearchItemUnderLine1;
    @BindView(R.id.ll_parking_search_item_layout2)
    LinearLayout llParkingSearchItemLayout2;
    @BindView(R.id.ll_parking_search_item_text2)
    TextView llParkingSearchItemText2;
    @BindView(R.id.ll_parking_search_item_under_line2)
    View llParkingSearchItemUnderLine2;
    @BindView(R.id.ll_parking_search_item_layout3)
    LinearLayout llParkingSearchItemLayout3;
    @BindView(R.id.ll_parking_search_item_text3)
    TextView llParkingSearchItemText3;
    @BindView(R.id.ll_parking_search_item_under_line3)
    View llParkingSearchItemUnderLine3;


    @BindView(R.id.ll_search_layout)
    LinearLayout ll_search_layout; // 搜索布局
    /*** 左侧地图上方搜索布局*****/
    @BindView(R.id.public_map_search_backLayout)
    RelativeLayout publicMapSearchBackLayout; // 返回按钮点击区域
    @BindView(R.id.public_map_search_searchLayout)
    LinearLayout publicMapSearchSearchLayout; // 搜索按钮点击区域
    @BindView(R.id.public_map_search_searchTv)
    TextView publicMapSearchSearchTv; // 搜索文本框



    /**
     * Offline download confirmation dialog. It is kept as a field so the ok and cancel listeners
     * built in showDownloadDialog can dismiss it.
     */
    private Dialog dialog;
    /**
     * Set only when the user starts a download from this screen. onDownload uses it to show the
     * finished toast for that download and not when 100 is reported at other times.
     */
    private boolean isDownloading = false;
    private OfflineMapManager offlineManager;

    /**
     * City name read from SpUtil in initArgs. Every offline-map lookup, update check and download
     * uses this name.
     */
    private String localCity;
    private Toast toast;
    private Context context;
    /*************定位相关 *******************/
    private String latitude;
    private String longitude;
    private String addressName;
    private String startDate;
    private String endDate;
    /******************* 停车场停车场详情*****************************/
    private Marker currentMarker;
    private Marker entranceMarker;
    /**
     * Entrance marker drawn big. addEntrancesMarker sets it when a marker's id equals the pressed
     * id, and closeEntranceParkingDetail shrinks it and clears it.
     */
    private Marker currentEntranceMarker;
    /**
     * Bean of the selected lot. After a refresh, getParkingData compares its parkingId with each
     * new bean to restore the selection.
     */
    private ParkingBeanSN1.DataListBean parkingBean;
    private String parkingId;
    private ParkingDetailBean parkingDetailBean;
    /**
     * Coordinates of the entrance shown in the entrance panel. Both stay 0.0 until
     * showEntranceDetail fills them, and the entrance navigation button checks for that.
     */
    private double parkingEntranceLat;
    private double parkingEntranceLng;
    private String pressEntranceMarkerId; // 点击的入口id
    private ParkingEntranceDetailBean parkingEntranceBean;

    @BindView(R.id.activity_map_recommend)
    LinearLayout activity_map_recommend; // 推荐
    @BindView(R.id.iv_youxuan)
    ImageView iv_youxuan;
    @BindView(R.id.activity_map_setting)
    LinearLayout activityMapSetting; // 意见反馈
    @BindView(R.id.activity_map_refreshBtn)
    LinearLayout refreshBtn;
    @BindView(R.id.activity_map_trafficBtn)
    LinearLayout trafficBtn;
    @BindView(R.id.activity_map_radarBtn)
    LinearLayout radarBtn; // 雷达
    @BindView(R.id.activity_map_radarIv)
    ImageView radarIv;
    @BindView(R.id.lv_map_search_info)
    ListView lvMapSearchInfo; // 推荐停车场列表
    private ParkingSearchResultAdapter parkingSearchAdapter; // 停车场 搜索结果适配器

    private AnimatorSet scanPointerSet; // 雷达扫描路径动画


    /**
     * The same recommendation result in three orders supplied by the server. A sort tab copies one
     * of them into parkingSearchBeanList, which backs the list adapter.
     */
    private List<ParkingSearchResultBean.SortBean> sortDistanceList;
    private List<ParkingSearchResultBean.SortBean> sortPriceList;
    private List<ParkingSearchResultBean.SortBean> sortVacantList;

    private boolean isTrafficEnabled = false;
    /**
     * Zoom seen at the last camera stop. Below 16 the clusters are rebuilt only when the new zoom
     * differs from this value, so panning at one zoom keeps the existing cluster overlay.
     */
    private float currentZoom = 0;
    /**
     * Gates the delayed parking refresh run by the GET_DATA countdown. Both radar buttons set it
     * to false, and no code in this class sets it back to true.
     */
    private boolean isRadarRefresh = true; //雷达指针刷新
    private boolean isOpenRoadS = false; // 禁停路
    private boolean isStartReCommend = false; // 是否开启推荐
    private boolean isFromRecommendToParkingDetail = false; //是否从推荐页面点击marker进入停车场详情页面
    /**
     * While true, onCameraChangeFinish still closes open panels but skips clearing the map and
     * fetching data. This keeps recommendation markers or a radar scan on screen while the camera
     * moves.
     */
    private boolean isStopMoveMapCameraGetData = false;
    /**
     * Set when a search result comes back, so the next camera stop drops a search pin at the new
     * center. It is cleared right after that pin is added.
     */
    private boolean isSearch = false;
    /**
     * Shared with ParkingSearchResultAdapter by reference. It is cleared and refilled in place and
     * then notifyDataSetChanged is called, so the adapter always sees this same list instance.
     */
    private List<ParkingSearchResultBean.SortBean> parkingSearchBeanList = new ArrayList<>();
    private boolean isShowParkingData = true;

    /**
     * True between onResume and onPause. The ticker Runnable reposts itself only while this is
     * true.
     */
    private boolean resumed;
    /**
     * 高德地图道路 相关
     */
    private List<Polyline> polylines = new ArrayList<>();
    /**
     * Street details keyed by polyline id. They are filled when lines are drawn and read back when
     * a line is tapped.
     */
    private Map<String, Map<String, String>> lineDataMap = new HashMap<>();

    /**
     * Three views of the recommendation markers: by bean for list-item taps, by marker for map
     * taps, and as a list for resetting every icon to small.
     */
    private Map<ParkingSearchResultBean.SortBean, Marker> searchedMarker = new HashMap<>();
    private Map<Marker, ParkingSearchResultBean.SortBean> searchedMarkerBean = new HashMap<>();
    private List<Marker> searchedMarkerList = new ArrayList<>();

    /**
     * Parking markers shown at zoom 16 and above, mapped to their beans. refreshParkingData
     * removes and rebuilds it on every successful fetch.
     */
    private Map<Marker, ParkingBeanSN1.DataListBean> markerMap = new HashMap<>();
    private LatLng nowScreenCenterPosition; //地图中心点
    /**
     * Characters the ticker's random text is drawn from.
     */
    private final String alphabetlist = "abcdefghijklmnopqrstuvwxyz";
    /**
     * City-wide vacant count from getParkingAllFreeBerthData, cached as text. onCameraChangeFinish
     * uses it to restore the counter after a radar scan replaced it with the area count. It stays
     * null until that request succeeds.
     */
    private String allFreeBerthNum;
    private int stayTime = 15;

    private boolean isShowRadarScanBerthNum = false;
    /**
     * Berth markers from the last radar search. They are removed before each new search and in
     * cleanMapData.
     */
    private List<Marker> berthMarkerList = new ArrayList<>();

    /**
     * Berth markers mapped to their beans, read when a marker tagged radarSearchMark is tapped.
     */
    private Map<Marker, MapBerthBean3.BerthListBean> berthMarkerMap = new HashMap<>();
    /**
     * Entrance markers mapped to their beans. It is emptied and refilled whenever entrances are
     * redrawn.
     */
    private Map<Marker, ParkingEntranceBean> entranceMarkerMap = new HashMap<>();

    /**
     * Last entrance list fetched. changeMarkerIcon redraws from it without sending a new request.
     */
    private List<ParkingEntranceBean> parkingEntranceBeanlist;
    /**
     * True for the 5 s a radar scan is on screen. It blocks a second scan and keeps
     * onCameraChangeFinish from resetting the counter text.
     */
    private boolean isDisplayRadar = false;

    private View radarMarkerView;
    private Marker radarMarker;
    /**
     * Radar info window view, inflated on the first scan and reused afterwards. The radarView
     * inside it is started each time the window is shown.
     */
    private View radarInfoWindowView;
    private RadarView radarView;
    Bundle savedInstanceState;

    //-------------------雷达 方法------------------------
    private final int HIDE_RADAR_MARKER = 10;
    private final int GET_DATA = 11;
    /**
     * Shared generator for ticker text and ticker timing, seeded from the clock.
     */
    protected static final Random RANDOM = new Random(System.currentTimeMillis());
    /**
     * Milliseconds left on the post-camera refresh countdown. It is -1 until the first camera stop
     * at zoom 16 or more.
     */
    private int getDataTime = -1;

    /**
     * Main-thread handler for the radar timeout, the refresh countdown and the ticker Runnables.
     * onDestroy removes everything queued on it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Fires 5 s after showRadarMarker. It stops the sweep, hides the radar window,
            // re-enables camera fetching and loads free berths around the current center.
            if (msg.what == HIDE_RADAR_MARKER) {
                isDisplayRadar = false;
                if (radarView != null) {
                    radarView.stop();
                }
                radarMarker.hideInfoWindow();
                isStopMoveMapCameraGetData = false;
                getBerthData(aMap.getCameraPosition().target);
            } else if (msg.what == GET_DATA) {
                // Each GET_DATA tick takes 500 off the countdown. Starting from 1000 with a 500 ms
                // first delay, the first tick leaves 500 and reposts, and the second reaches 0 and
                // refetches. Lots are therefore requested again about 1 s after the camera stops.
                getDataTime = getDataTime - 500;
                if (getDataTime == 0) {
                    if (isRadarRefresh) {
                        getParkingData(true); // 获取停车场数据
                    }
                } else {
                    handler.sendEmptyMessageDelayed(GET_DATA, 500);
                }
            }
        }
    };

    /**
     * Builds a plain explicit intent; this activity reads no extras from its intent.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MapActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. ButterKnife must bind the views before the map view is touched, and
        // mMapView.onCreate must run before initView calls getMap.
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        mMapView.onCreate(savedInstanceState);
        ticker3.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);
        // Initial ticker text. The Runnable posted in onResume later replaces it with random
        // letters.
        ticker3.setText("19990");
        initArgs();
        initView();
        startLocation();

        // The guide flag is saved only when the guide changes page, and the agreement flag only
        // when the agreement is accepted. Until then, every onCreate shows them again.
        if (!SpUtil.getInstance(this).getBoolean("isShowGuideView")) { // 是否已显示引导页
            showGuideView();
        }

        if (!SpUtil.getInstance(this).getBoolean("isShowUserProtocol")) { // 是否已同意用户协议
            showUserProtocol();
        }

        System.out.println("MapActivity_onCreate");

        startRotateScanPointer(); // 开启扫描动画

        //---------------6.0权限------------------
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            System.out.println("-------无权限------");
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, 1);
        }

        // Loads the city-wide free and total berth counts shown in the bottom counter.
        getParkingAllFreeBerthData();
    }


    @Override
    protected void onStart() {
        super.onStart();

        System.out.println("MapActivity_onStart");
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

        initMapView();
        initMapSearchView("想去哪儿搜搜看");

        screenBtn.setOnClickListener(this);
        trafficBtn.setOnClickListener(this);
        locationBtn.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
        offlineBtn.setOnClickListener(this);
        radarBtn.setOnClickListener(this);
        activityMapSetting.setOnClickListener(this); // 意见反馈
        activity_map_recommend.setOnClickListener(this); // 推荐
        activityMapRoad.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        bottomParkingEntranceLayout.setOnClickListener(this);
        iv_parking_navi.setOnClickListener(this);
        bottomLineDriveBtn.setOnClickListener(this);
        ivParkingEntranceNavi.setOnClickListener(this);
        rl_bottom_radar.setOnClickListener(this);
        llParkingSearchItemLayout1.setOnClickListener(this);
        llParkingSearchItemLayout2.setOnClickListener(this);
        llParkingSearchItemLayout3.setOnClickListener(this);

        checkDownloadOfflineData();
    }

    /**
     * 地图控件 初始化
     */
    private void initMapView() {
        // The map starts at zoom 11 on a fixed point, below the cluster threshold. onMapLoaded
        // then moves the camera to the user's location at DEFAULT_ZOOM.
        aMap = mMapView.getMap();

        LatLng latLng = new LatLng(45.71701, 126.64256);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11));
        setMap();

        /*************** 地图加载完成的监听   *******************/

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // mapGoLatlng ignores a null position, so the map stays at the starting view if
                // getMyLatlng has nothing yet.
                mapGoLatlng(getMyLatlng());

            }
        });

        // Markers are told apart by the tag string set with setObject when they are created. The
        // tags are "berth", "entrance", "radarSearchMark" and "commendParking", and any other marker
        // in markerMap is treated as a parking marker. A new marker kind needs both a tag and a
        // branch here.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Any marker tap first closes all three detail panels, so only the panel for the
                // tapped marker ends up open.
                closeParkingDetail();
                closeEntranceParkingDetail();
                closeParkingLineDetail();

                // Markers with no tag, such as the search pin, are swallowed. Returning true stops
                // the SDK's own marker-click handling.
                if (marker.getObject() == null) {
                    return true;
                }

                System.out.println("marker:" + marker.getObject().toString());

                // Berth-tagged markers only open their info window, which getInfoWindow renders as
                // a plain label.
                if ("berth".equals(marker.getObject().toString())) {
                    marker.showInfoWindow();
                } else if ("entrance".equals(marker.getObject().toString())) {
                    // Requests the entrance detail, then redraws every entrance marker so the
                    // tapped id is drawn big. The id must be stored before changeMarkerIcon runs,
                    // because closeEntranceParkingDetail above has just reset it to null.
                    ParkingEntranceBean parkingEntranceBean = entranceMarkerMap.get(marker);
                    getParkingEntranceDetailData(parkingEntranceBean.id);
                    entranceMarker = marker;
                    pressEntranceMarkerId = entranceMarkerMap.get(marker).id;
                    changeMarkerIcon(pressEntranceMarkerId); // 切换点标记
                } else if ("radarSearchMark".equals(marker.getObject().toString())) {
                    MapBerthBean3.BerthListBean bean = berthMarkerMap.get(marker);
                    // Copies the berth bean into a new parking bean, so later refreshes can match
                    // the selection by parkingId. Distance is left blank.
                    parkingBean = new ParkingBeanSN1.DataListBean();
                    parkingBean.access = bean.access;
                    parkingBean.distance = "";
                    parkingBean.lat = bean.latitude;
                    parkingBean.lng = bean.longitude;
                    parkingBean.parkingId = bean.parkingId;
                    parkingBean.showVacant = bean.showVacant;
                    parkingBean.freeNumber = bean.freeNumber;

                    currentMarker = marker;
                    // 把点击的标记变成大图标
                    currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.getRadarMarkBitmapBig(context, bean)));
                    getParkingDataDetail(bean.parkingId); // 获取停车场详情
                } else if ("commendParking".equals(marker.getObject().toString())) {
                    // Records that the detail was opened from the recommendation list, so the back
                    // button returns to the list instead of leaving recommendation mode.
                    isFromRecommendToParkingDetail = true;
                    ParkingSearchResultBean.SortBean sortBean = searchedMarkerBean.get(marker);
                    for (Marker marker1 : searchedMarkerList) {
                        marker1.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.getParkingMarkBitmap(MapActivity.this)));
                    }
                    closeParkingSearchResult();
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.getParkingMarkBigBitmap(context)));
                    getParkingDataDetail(sortBean.parkingId);
                } else if (markerMap.containsKey(marker)) {
                    // Parking markers tagged "parking" reach this lookup. The tapped one is
                    // enlarged with an icon chosen from its access value.
                    parkingBean = markerMap.get(marker);
                    currentMarker = marker;
                    // 把点击的标记变成大图标
                    currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.getParkingMarkBitmapBig(context, parkingBean.access)));
                    getParkingDataDetail(parkingBean.parkingId); // 获取停车场详情
                }

                return true;
            }
        });

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) { // 地图点击
                System.out.println("==============地图被点击了===========");

            }
        });

        /*****************    地图上Marker点击的infoWindow的点击监听      ***************/

        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
            }
        });

        /*************  地图上的Marker的infoWindow的监听   ***************/

        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Builds a custom window only for berth markers and the radar marker; for any
                // other marker the result is null.
                View infoWindowView = null;

                if ("berth".equals(marker.getObject().toString())) {
                    TextView tv = new TextView(MapActivity.this);
                    tv.setText("导航");
                    infoWindowView = tv;
                } else if (marker.getId().equals(radarMarker.getId())) {
                    // The radar layout is inflated once and cached, so later scans reuse the same
                    // RadarView and only restart its sweep. Its size follows the window width.
                    if (radarInfoWindowView == null) {
                        View view = View.inflate(MapActivity.this, R.layout.item_map_radar, null);
                        radarView = (RadarView) view.findViewById(R.id.item_map_radarView);
                        radarView.setDirection(1);
                        radarInfoWindowView = view;
                        radarView.setViewSize(getWinWidth());
                    }
                    radarView.start();
                    infoWindowView = radarInfoWindowView;
                }

                return infoWindowView;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        /*****************    地图中心点发生改变的监听   *******************/

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                nowScreenCenterPosition = cameraPosition.target;
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Every camera stop closes the open panels, even while fetching is suspended.
                closeParkingDetail();
                closeEntranceParkingDetail();
                closeParkingLineDetail();

                if (!isStopMoveMapCameraGetData) { // 点击了推荐图标 禁止移动屏幕获取数据
                    // Clearing the map drops every marker, line and cluster drawn so far. The
                    // branches below redraw what the current zoom and mode need.
                    aMap.clear();

                    if (isSearch) {
                        aMap.addMarker(new MarkerOptions()
                                .position(aMap.getCameraPosition().target)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_search_location)));
                        isSearch = false;
                    }

                    // Outside a radar scan, the counter returns to the city-wide vacant count
                    // cached in allFreeBerthNum.
                    if (isDisplayRadar == false) {
                        tv_free_berth_num_hint.setText("空余泊位数量:");
                        tv_free_berth_num.setText(allFreeBerthNum);
                    }

                    // Example: zooming from 15 to 14 rebuilds the clusters because the zoom
                    // changed. Panning at 14 keeps currentZoom equal, so only road lines are
                    // redrawn, and only when that overlay is on.
                    if (cameraPosition.zoom < 16) { // 缩放小于16 显示聚合
                        if (isOpenRoadS) { // 打开了禁停路
                            getParkingLineData();
                        }
                        if (currentZoom != cameraPosition.zoom) {
                            currentZoom = cameraPosition.zoom;

                            isShowClusterData = true;
                            getClusterData();
                            if (null != mClusterOverlay) {
                                mClusterOverlay.onCameraChangeFinish(cameraPosition);
                            }
                        }
                    } else { // 无聚合
                        // At zoom 16 or more the cluster overlay is torn down and lots and
                        // entrances are fetched at once. The GET_DATA countdown then schedules a
                        // second lot fetch about 1 s later, and a new camera stop during the
                        // countdown cancels and restarts it.
                        currentZoom = cameraPosition.zoom;
                        if (null != mClusterOverlay) {
                            mClusterOverlay.onDestroy();
                            mClusterOverlay.clearClusterMaker();
                        }
                        isShowClusterData = false;
                        if (getDataTime > 0) {
                            handler.removeMessages(GET_DATA);
                        }
                        getDataTime = 1000;
                        handler.sendEmptyMessageDelayed(GET_DATA, 500);
                        getParkingEntranceData(); //获取停车场入口
                        getParkingData(true); // 获取停车场数据
                        if (isOpenRoadS) { // 打开了禁停路
                            getParkingLineData();
                        }
                    }
                }
            }
        });

        // Offline map manager. It reports back through this activity's OfflineMapDownloadListener
        // methods.
        offlineManager = new OfflineMapManager(this, this); // 离线地图下载控制器

        /*****************    地图中道路的Polyline的监听  ********************/
        aMap.setOnPolylineClickListener(new AMap.OnPolylineClickListener() {
            @Override
            public void onPolylineClick(Polyline polyline) {
                // Looks up the street details stored under the tapped line's id and opens the road
                // panel. The parking and entrance panels are closed afterwards so they do not
                // overlap it.
                Map<String, String> lineData = lineDataMap.get(polyline.getId());
                showParkingLineDetail(lineData);
                closeParkingDetail();
                closeEntranceParkingDetail();
            }
        });
    }

    private void setMap() {
        /***** 地图UI控制 *********/
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_my_position));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(0.1f);
        aMap.setMyLocationStyle(myLocationStyle);

        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setCompassEnabled(false); // 关闭指南针
        mUiSettings.setMyLocationButtonEnabled(false); // 不显示默认定位按钮
        mUiSettings.setScaleControlsEnabled(false); // 不显示默认比例尺
        mUiSettings.setZoomControlsEnabled(false); // 不显示默认缩放控件
        mUiSettings.setLogoBottomMargin(-100); // 不显示标志
        // Turns on the location layer, drawn with the style set above.
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Single dispatcher for every view that registered this activity as its click listener.
        // Each case maps a view id to one action or one mode switch.
        switch (v.getId()) {
            case R.id.activity_map_line_bottom_driveBtn: // 禁停路页面的导航
                // Drives to the first vertex of the last tapped road segment, using the strings
                // saved by showParkingLineDetail. Double.valueOf throws if either string is not a
                // number.
                NaviLocationBean driveLocation = new NaviLocationBean();
                if (TextUtils.isEmpty(latitude) && TextUtils.isEmpty(latitude)) {
                    showToast("导航数据不正确");
                } else {
                    driveLocation.endLat = Double.valueOf(latitude);
                    driveLocation.endLon = Double.valueOf(longitude);
                    driveLocation.endAddress = addressName;

                    GaodeMapUtil.startNavi(context, driveLocation);
                }
                break;
            case R.id.activity_map_locationBtn: // 定位
                // Refreshes the location, recenters at DEFAULT_ZOOM and requests lots around the
                // camera target. The camera move also triggers onCameraChangeFinish, so at zoom 16
                // or more lots are requested from both paths.
                startLocation();
                closeParkingDetail();

                mapGoLatlng(getMyLatlng());/***** 将地图移动到定位点 *******/
                getParkingData(true);

                break;
            case R.id.activity_map_offlineBtn: // 下载
                showDownloadDialog();
                break;
            case R.id.activity_map_radarBtn: // 雷达
                // Starts a radar scan at the camera center. Clearing isRadarRefresh stops the
                // delayed GET_DATA refresh from reloading lots over the berth results.
                showRadarMarker(aMap.getCameraPosition().target);
                isRadarRefresh = false;
                break;
            case R.id.activity_map_recommend:
                // Turning recommendation on sets the flag that suspends camera-driven fetching
                // before the camera moves to zoom 15. The move therefore does not clear the
                // recommendation markers added when searchParkingInfo answers.
                if (!isStartReCommend) {
                    changeSearchParkingLabel(llParkingSearchItemText1, llParkingSearchItemUnderLine1);
                    // The icon is chosen before the flag flips, so turning recommendation on shows
                    // yx_icon_x and turning it off shows yx_icon.
                    iv_youxuan.setImageResource(isStartReCommend ? R.mipmap.yx_icon : R.mipmap.yx_icon_x);
                    isStartReCommend = true;
                    LatLng latLng = aMap.getCameraPosition().target;
                    aMap.clear();
                    isStopMoveMapCameraGetData = true;
                    closeParkingDetail();
                    closeEntranceParkingDetail();
                    closeParkingLineDetail();

                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latLng.latitude, latLng.longitude), 15, 0, 0)));


                    // A new adapter is built on each activation, but it wraps the same
                    // parkingSearchBeanList that searchParkingInfo refills.
                    parkingSearchAdapter = new ParkingSearchResultAdapter(MapActivity.this, parkingSearchBeanList, R.layout.item_parking_search_result);
                    activity_map_search_bottom_layout.setVisibility(View.VISIBLE);
                    lvMapSearchInfo.setAdapter(parkingSearchAdapter);

                    parkingSearchAdapter.setOnNvaiClickListener(new ParkingSearchResultAdapter.NaviClickListener() {
                        @Override
                        public void onNaviParking(ParkingSearchResultBean.SortBean bean) {
                            NaviLocationBean locationBean = new NaviLocationBean();
                            locationBean.endLat = Double.valueOf(bean.latitude);
                            locationBean.endLon = Double.valueOf(bean.longitude);
                            locationBean.endAddress = bean.name;
                            GaodeMapUtil.startNavi(context, locationBean);
                        }
                    });

                    lvMapSearchInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Works like tapping a recommendation marker: the bean's marker from
                            // searchedMarker is enlarged and its detail is loaded.
                            isFromRecommendToParkingDetail = true;
                            ParkingSearchResultBean.SortBean bean = parkingSearchBeanList.get(position);
                            currentMarker = searchedMarker.get(bean);
                            closeParkingSearchResult();
                            currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.getParkingMarkBigBitmap(context)));
                            getParkingDataDetail(bean.parkingId);
                        }
                    });

                    // Searches around the center captured before the camera moved, using the fixed
                    // radius from getMapRadius.
                    searchParkingInfo(latLng.latitude + "", latLng.longitude + "");
                } else {
                    // Turning recommendation off clears its markers and lets camera stops fetch
                    // again. Nothing is reloaded until the next camera stop.
                    iv_youxuan.setImageResource(isStartReCommend ? R.mipmap.yx_icon : R.mipmap.yx_icon_x);
                    aMap.clear();
                    isStartReCommend = false;
                    isFromRecommendToParkingDetail = false;
                    isStopMoveMapCameraGetData = false;
                    closeParkingSearchResult();
                    closeParkingDetail();
                }
                break;
            case R.id.activity_map_refreshBtn:
                // Turns the map back to north-up and reloads lots around the current center.
                aMap.moveCamera(CameraUpdateFactory.changeBearing(0));
                closeParkingDetail();
                getParkingData(true);
                break;
            case R.id.activity_map_road: // 禁停路
                // Road overlay and live traffic are kept exclusive: turning roads on switches
                // traffic off. It also drops clusters, and getParkingData skips its zoom check
                // while roads are on, so lines and individual lots are drawn at any zoom.
                if (!isOpenRoadS) {
                    isTrafficEnabled = false;
                    aMap.setTrafficEnabled(isTrafficEnabled);
                    trafficIv.setBackgroundResource(isTrafficEnabled ? R.drawable.map_traffic_on : R.drawable.map_traffic_off);

                    iv_road.setImageDrawable(getResources().getDrawable(R.drawable.road_press));
                    aMap.clear();
                    isShowClusterData = false;
                    if (mClusterOverlay != null) {
                        mClusterOverlay.onDestroy();
                    }

                    isOpenRoadS = true;
                    closeParkingSearchResult();
                    getParkingLineData();
                    getParkingData(true);
                } else {
                    // Turning roads off removes the lines and sets isShowClusterData back to true,
                    // so getClusterData redraws the clusters. Below zoom 16 the parking request
                    // returns without drawing, leaving only the clusters.
                    closeParkingLineFunction();
                    getParkingData(true);
                    getClusterData();
                }

                break;
            case R.id.activity_map_screenBtn: // 筛选时间
                // Clears both dates before the two-step date choice that handleDateResult
                // completes.
                startDate = "";
                endDate = "";
                goChooseDate("选择开始时间");
                break;
            case R.id.activity_map_setting:
                startActivity(FeedbackActivity.newIntent(this));
                break;
            case R.id.activity_map_trafficBtn:
                // Enabling traffic removes the road overlay, keeping the two layers exclusive.
                traffic();
                if (true == isTrafficEnabled) {
                    ToastUtil.showToast(context, "实时路况开");
                    closeParkingLineFunction();
                } else {
                    ToastUtil.showToast(context, "实时路况关");
                }
                break;
            case R.id.iv_parking_entrance_navi:// 停车场入口导航
                // Both coordinates are 0.0 until an entrance detail has been shown, which is how a
                // missing detail is detected here.
                if (parkingEntranceLat == 0 && parkingEntranceLng == 0) {
                    showToast("停车场入口导航数据不正确");
                } else {
                    NaviLocationBean entranceLocation = new NaviLocationBean();
                    entranceLocation.endLat = Double.valueOf(parkingEntranceLat);
                    entranceLocation.endLon = Double.valueOf(parkingEntranceLng);
                    entranceLocation.endAddress = parkingEntranceBean.parkingLotName;
                    GaodeMapUtil.startNavi(context, entranceLocation);
                }
                break;
            case R.id.iv_parking_navi: // 停车场详情页面导航
                NaviLocationBean locationBean = new NaviLocationBean();
                // Uses the detail from the last getParkingById response. Its latitude and
                // longitude strings are parsed with Double.valueOf.
                locationBean.endLat = Double.valueOf(parkingDetailBean.latitude);
                locationBean.endLon = Double.valueOf(parkingDetailBean.longitude);
                locationBean.endAddress = parkingDetailBean.name;
                GaodeMapUtil.startNavi(context, locationBean);
                break;
            case R.id.ll_parking_search_item_layout1: // 按距离排序
                // Each sort tab copies one server-sorted list into the adapter's list. It then
                // clears the map and draws one recommendation marker per entry, in that order.
                changeSearchParkingLabel(llParkingSearchItemText1, llParkingSearchItemUnderLine1);
                parkingSearchBeanList.clear();
                for (ParkingSearchResultBean.SortBean bean : sortDistanceList) {
                    parkingSearchBeanList.add(bean);
                }
                parkingSearchAdapter.notifyDataSetChanged();
                aMap.clear();
                for (ParkingSearchResultBean.SortBean sortBean : parkingSearchBeanList) {
                    addParkingMark(sortBean);
                }
                break;
            case R.id.ll_parking_search_item_layout2: // 按空余车位排序
                changeSearchParkingLabel(llParkingSearchItemText2, llParkingSearchItemUnderLine2);
                parkingSearchBeanList.clear();
                for (ParkingSearchResultBean.SortBean bean : sortVacantList) {
                    parkingSearchBeanList.add(bean);
                }
                parkingSearchAdapter.notifyDataSetChanged();
                aMap.clear();
                for (ParkingSearchResultBean.SortBean sortBean : parkingSearchBeanList) {
                    addParkingMark(sortBean);
                }
                break;
            case R.id.ll_parking_search_item_layout3: // 按价格排序
                changeSearchParkingLabel(llParkingSearchItemText3, llParkingSearchItemUnderLine3);
                parkingSearchBeanList.clear();
                for (ParkingSearchResultBean.SortBean bean : sortPriceList) {
                    parkingSearchBeanList.add(bean);
                }
                parkingSearchAdapter.notifyDataSetChanged();
                aMap.clear();
                for (ParkingSearchResultBean.SortBean sortBean : parkingSearchBeanList) {
                    addParkingMark(sortBean);
                }
                break;
            /*** 左侧地图上方搜索布局*******/
            case R.id.public_map_search_backLayout: // 返回
                // Back from the search bar has three levels. From a recommended lot's detail it
                // returns to the list; from the list it leaves recommendation mode and reloads
                // normally; otherwise it clears a typed search or asks to leave the app.
                if (isStartReCommend) {
                    if (isFromRecommendToParkingDetail) {
                        isFromRecommendToParkingDetail = false;
                        activity_map_search_bottom_layout.setVisibility(View.VISIBLE);
                        aMap.clear();
                        closeParkingDetail();
                        for (ParkingSearchResultBean.SortBean sortBean : parkingSearchBeanList) {
                            addParkingMark(sortBean);
                        }
                    } else {
                        aMap.clear();
                        isStartReCommend = false;
                        isFromRecommendToParkingDetail = false;
                        isStopMoveMapCameraGetData = false;
                        closeParkingSearchResult();
                        closeParkingDetail();
                        getParkingData(true);
                    }
                } else {
                    // The placeholder text counts as empty, so only a real search term is cleared
                    // here.
                    String searchContent = publicMapSearchSearchTv.getText().toString().trim();
                    if ((!TextUtils.isEmpty(searchContent)) && (!searchContent.equals("想去哪儿搜搜看"))) {
                        closeParkingSearchResult();
                        isStopMoveMapCameraGetData = false;
                        publicMapSearchSearchTv.setText("想去哪儿搜搜看");
                    } else {
                        outTheApp();
                    }
                }
                break;
            case R.id.public_map_search_searchLayout: // 搜索
                // Road lines are removed before the search screen opens.
                closeParkingLineFunction();
                startActivityForResult(MapSearchActivity.newIntent(this), GO_SEARCH_RESULT);
                break;
            case R.id.rl_bottom_radar:// 底部雷达
                // Same action as the radar button on the side bar.
                showRadarMarker(aMap.getCameraPosition().target);
                isRadarRefresh = false;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled screens leave the map as it was.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case GO_SEARCH_RESULT: // 搜索结果
                    // Setting isSearch before the camera moves makes the resulting camera stop
                    // drop the search pin at the chosen point.
                    isSearch = true;
                    closeParkingDetail();
                    closeEntranceParkingDetail();
                    closeParkingLineDetail();

                    String parkingName = data.getStringExtra("parkingName");
                    // Missing coordinates fall back to the user's position from getMyLatlng.
                    Double positionLat = data.getDoubleExtra("positionLat", getMyLatlng().latitude);
                    Double positionLong = data.getDoubleExtra("positionLong", getMyLatlng().longitude);
                    ParkingBeanSN.DataListBean serializableExtra = (ParkingBeanSN.DataListBean) data.getSerializableExtra("bean");
                    publicMapSearchSearchTv.setText(parkingName); // 修改地图上方搜索框中的内容
                    // Zoom 17 is above the cluster threshold, so the camera stop that follows
                    // fetches lots and entrances around the chosen result.
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(positionLat, positionLong), 17, 0, 0))); // 进入选中的位置
                    break;
                case GO_ADD_BERTH: // 添加车位
                    // Returning from adding a berth closes the map screen.
                    finish();
                    break;
                case GO_CHOOSE_DATE://选择日期
                    handleDateResult(data.getStringExtra("dateString"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fetches recommended lots around the given point as three sorted lists. On SUCCESS the old
     * bean and marker lookups are reset, the distance order fills the adapter, and one marker is
     * drawn per lot. The radius goes out as "500.0", because getMapRadius returns a float.
     */
    public void searchParkingInfo(String pLat, String pLong) {
        RequestParams params = new RequestParams();
        params.put("positionLong", pLong);
        params.put("positionLat", pLat);

        String radius = "" + getMapRadius();
        params.put("radius", radius);

        OkHttpClientManager.getAsyn(params, "modules/SynchronizePark/AppGuidance/getParkListForUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String jsonString) {
                if ("SUCCESS".equals(result)) {
                    ParkingSearchResultBean baseBean = GsonUtil.jsonToClass(jsonString, ParkingSearchResultBean.class);

                    sortDistanceList = baseBean.sortDistance;
                    sortPriceList = baseBean.sortPrice;
                    sortVacantList = baseBean.sortVacant;

                    searchedMarker.clear();
                    searchedMarkerBean.clear();
                    parkingSearchBeanList.clear();
                    for (ParkingSearchResultBean.SortBean bean : sortDistanceList) {
                        parkingSearchBeanList.add(bean);
                        addParkingMark(bean);
                    }

                    parkingSearchAdapter.notifyDataSetChanged();

                    System.out.println(sortDistanceList.size() + "  " + sortPriceList.size() + "  " + sortVacantList.size());
                } else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * 获取附近的停车场列表
     */
    private void getParkingData(boolean isRefresh) {
        // Requests up to 100 lots within the fixed radius. The center is the camera target when
        // isRefresh is true; otherwise it is the SpUtil coordinates, with CoordinateX sent as
        // longitude and CoordinateY as latitude.
        RequestParams params = new RequestParams();
        if (isRefresh) {
            params.put("positionLat", "" + aMap.getCameraPosition().target.latitude);
            params.put("positionLong", "" + aMap.getCameraPosition().target.longitude);
        } else {
            params.put("positionLong", "" + SpUtil.getInstance(this).getCoordinateX());
            params.put("positionLat", "" + SpUtil.getInstance(this).getCoordinateY());
        }
        String radius = "" + getMapRadius();
        params.put("radius", radius);
        params.put("isOpenShare", "0");
        params.put("pageSize", "100");

        OkHttpClientManager.getAsyn(params, "modules/SynchronizePark/AppGuidance/getParkListByRange", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String result, String message, String jsonString) {
                if ("SUCCESS".equals(result)) {
                    // With roads shown, only the parking markers are removed, so the road lines
                    // stay on the map.
                    if (isOpenRoadS) { // 打开了禁停路
                        if (markerMap != null) {
                            for (Marker marker : markerMap.keySet()) {
                                marker.remove();
                            }
                            markerMap.clear();
                        }
                    } else { // zoom < 16 时显示聚合
                        // Below zoom 16 the response is dropped, because the cluster overlay
                        // stands in for the lots there.
                        if (aMap.getCameraPosition().zoom < 16) {
                            return;
                        }
                        // Removes the cluster markers before individual lots are drawn.
                        if (mClusterOverlay != null) {
                            mClusterOverlay.onDestroy(); // 清除聚合
                            mClusterOverlay.clearClusterMaker();
                        }
                    }

                    ParkingBeanSN1 parkingBeanSN = GsonUtil.jsonToClass(jsonString, ParkingBeanSN1.class);


                    List<ParkingBeanSN1.DataListBean> parkingBeanList = parkingBeanSN.dataList;
                    // An empty list leaves the existing parking markers in place.
                    if (!parkingBeanList.isEmpty()) {
                        refreshParkingData(parkingBeanList);
                    }

                    // 停车场详情处于打开状态并且地图上有选中标识
                    if (currentMarker != null && parkingBean != null) {
                        for (Map.Entry<Marker, ParkingBeanSN1.DataListBean> entry : markerMap.entrySet()) {
                            ParkingBeanSN1.DataListBean value = entry.getValue();
                            if (value != null) {
                                if (parkingBean.parkingId.equals(value.parkingId)) {
                                    parkingBean = entry.getValue();
                                    currentMarker = entry.getKey();
                                    currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.getParkingMarkBitmapBig(context, parkingBean.access)));
                                    getParkingDataDetail(value.parkingId);
                                    break;
                                }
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
     * 获取可视区域内的道路禁停数据
     */
    private void getParkingLineData() {
        // Posts the visible bounds as two JSON objects with lng and lat keys. Each returned road
        // is drawn as a polyline of width 20, colored by prohibitionType; types outside 1 to 4
        // keep the default color.
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        LatLngBounds latLngBounds = visibleRegion.latLngBounds;
        LatLng southwest = latLngBounds.southwest;
        LatLng northeast = latLngBounds.northeast;

        Map<String, Double> southWestMap = new HashMap<>();
        southWestMap.put("lng", southwest.longitude);
        southWestMap.put("lat", southwest.latitude);

        Map<String, Double> northEastMap = new HashMap<>();
        northEastMap.put("lng", northeast.longitude);
        northEastMap.put("lat", northeast.latitude);

        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("southWest", new JSONObject(southWestMap)),
                new OkHttpClientManager.Param("northEast", new JSONObject(northEastMap))
        };

        OkHttpClientManager.postAsyn("modules/SynchronizePark/AppGuidance/GetRoads", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String result, String message, String jsonString) {

                System.out.println(result);
                System.out.println(message);
                System.out.println("jsonString:" + jsonString);
                // Unlike most requests in this class, this endpoint signals success with result
                // "true" rather than "SUCCESS".
                if ("true".equals(result)) {
                    RoadBean1 roadBean = GsonUtil.jsonToClass(jsonString, RoadBean1.class);
                    if (roadBean.data == null) {
                        showToast("数据异常map100012");
                    } else {
                        List<RoadBean1.DataBean> parkingBeanList = roadBean.data;


                        if (null != parkingBeanList) {
                            for (RoadBean1.DataBean dataBean : parkingBeanList) {
                                List<RoadBean1.DataBean.PositionBean> positionBean = dataBean.position;
                                List<LatLng> latLngs = new ArrayList<>();
                                for (int i = 0; i < positionBean.size(); i++) {
                                    LatLng lngs = new LatLng(positionBean.get(i).lat, positionBean.get(i).lng);
                                    latLngs.add(lngs);
                                }
                                PolylineOptions polylineOptions = new PolylineOptions();

                                polylineOptions.addAll(latLngs);
                                polylineOptions.width(20);

                                switch (dataBean.prohibitionType) { // 禁停类型
                                    case 1: // 全天候禁停
                                        polylineOptions.color(getResources().getColor(R.color.traffic_red));
                                        break;
                                    case 2: // 时段禁停
                                        polylineOptions.color(getResources().getColor(R.color.traffic_dark_red));
                                        break;
                                    case 3: // 临时停放
                                        polylineOptions.color(getResources().getColor(R.color.traffic_yellow));
                                        break;
                                    case 4: // 全天可停
                                        polylineOptions.color(getResources().getColor(R.color.traffic_green));
                                        break;
                                }

                                // Each line is kept in polylines for later removal. Its details go
                                // into lineDataMap under the line id, which is how a tap finds
                                // them.
                                Polyline polyline = aMap.addPolyline(polylineOptions);
                                polylines.add(polyline);

                                Map<String, String> streetInfoMap = new HashMap<>();
                                streetInfoMap.put("_id", dataBean.id);
                                streetInfoMap.put("streetName", dataBean.streetName);
                                if (dataBean.streetName != null) {
                                    streetInfoMap.put("roadBegin", dataBean.roadBegin);
                                }
                                if (dataBean.roadEnd != null) {
                                    streetInfoMap.put("roadEnd", dataBean.roadEnd);
                                }
                                if (dataBean.punishment != null) {
                                    streetInfoMap.put("punishment", dataBean.punishment);
                                }
                                if (dataBean.prohibitionPeriodBeginTime != null && dataBean.prohibitionPeriodEndTime != null) {
                                    streetInfoMap.put("prohibitionPeriod", dataBean.prohibitionPeriodBeginTime + "-" + dataBean.prohibitionPeriodEndTime);
                                }
                                // Zero numbers and null strings are left out of the map, so
                                // showParkingLineDetail may read null for those keys.
                                if (dataBean.temporaryParkingMinute != 0) {
                                    streetInfoMap.put("temporaryParkingMinute", dataBean.temporaryParkingMinute + "");
                                }
                                if (dataBean.prohibitionType != 0) {
                                    streetInfoMap.put("prohibitionType", dataBean.prohibitionType + "");
                                }
                                if (dataBean.prohibitionTypeName != null) {
                                    streetInfoMap.put("prohibitionTypeName", dataBean.prohibitionTypeName + "");
                                }
                                // The first vertex becomes the navigation target for the road
                                // panel's drive button. A road with no vertices gets no target.
                                if (positionBean.size() > 0) {
                                    streetInfoMap.put("latitude", positionBean.get(0).lat + "");
                                    streetInfoMap.put("longitude", positionBean.get(0).lng + "");
                                    streetInfoMap.put("addressName", dataBean.streetName);
                                }

                                lineDataMap.put(polyline.getId(), streetInfoMap);
                            }
                        }
                    }
                } else {
                    showToast(message);
                }
            }


        }, params);
    }

    /**
     * 获取停车场入口列表
     */
    private void getParkingEntranceData() {
        // Posts the visible bounds plus the radius. On SUCCESS it replaces every entrance marker
        // with the new list and keeps the pressed entrance big.
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        LatLngBounds latLngBounds = visibleRegion.latLngBounds;
        LatLng southwest = latLngBounds.southwest;
        LatLng northeast = latLngBounds.northeast;

        Map<String, Double> southWestMap = new HashMap<>();
        southWestMap.put("lng", southwest.longitude);
        southWestMap.put("lat", southwest.latitude);

        Map<String, Double> northEastMap = new HashMap<>();
        northEastMap.put("lng", northeast.longitude);
        northEastMap.put("lat", northeast.latitude);

        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("southWest", new JSONObject(southWestMap)),
                new OkHttpClientManager.Param("northEast", new JSONObject(northEastMap)),
                new OkHttpClientManager.Param("radius", getMapRadius())
        };

        OkHttpClientManager.postAsyn("modules/SynchronizePark/AppGuidance/GetGateList", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String result, String message, String jsonString) {
                if (!"SUCCESS".equals(result)) {
                    showToast(message);
                } else {
                    // Cluster markers are cleared first, because entrances are drawn only in the
                    // unclustered view.
                    if (mClusterOverlay != null) {
                        mClusterOverlay.clearClusterMaker();
                    }
                    if (parkingEntranceBeanlist != null && parkingEntranceBeanlist.size() != 0) {
                        parkingEntranceBeanlist.clear();
                        parkingEntranceBeanlist = null;
                    }
                    if (entranceMarkerMap != null && entranceMarkerMap.size() != 0) {
                        for (Marker marker : entranceMarkerMap.keySet()) {
                            // Old entrance markers are destroyed before the new list is parsed, so
                            // a null parse result leaves no entrance markers at all.
                            marker.destroy();
                        }
                        entranceMarkerMap.clear();
                    }
                    parkingEntranceBeanlist = GsonUtil.jsonToClassList(jsonString, new TypeToken<List<ParkingEntranceBean>>() {
                    });
                    if (parkingEntranceBeanlist != null) {
                        addEntrancesMarker(parkingEntranceBeanlist, pressEntranceMarkerId);
                    }
                }
            }
        }, params);
    }

    /**
     * 获取停车场入口 详情
     */
    private void getParkingEntranceDetailData(String entranceId) {

        // Fetches one entrance by id and fills the entrance panel. A null parse result leaves the
        // panel closed.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("id", entranceId)
        };

        OkHttpClientManager.postAsyn("modules/SynchronizePark/AppGuidance/GetGateById", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String result, String message, String jsonString) {
                if (!"SUCCESS".equals(result)) {
                    showToast(message);
                } else {
                    ParkingEntranceDetailBean parkingEntranceDetailBean = GsonUtil.jsonToClass(jsonString, ParkingEntranceDetailBean.class);
                    if (parkingEntranceDetailBean != null) {
                        showEntranceDetail(parkingEntranceDetailBean);
                    }
                }
            }
        }, params);
    }

    /**
     * 获取停车场详细信息 接口
     *
     * @param parkingId
     */
    private void getParkingDataDetail(String parkingId) {
        // Shows the loading animation until the request ends either way. The parsed detail then
        // goes to showParkingDetail, which does nothing when it is null.
        startAnimation();
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("parkingId", parkingId)
        };

        OkHttpClientManager.postAsyn("modules/SynchronizePark/AppGuidance/getParkingById", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
            }

            @Override
            public void onResponse(String result, String message, String jsonString) {
                stopAnimation();
                System.out.println(result);
                System.out.println(message);
                System.out.println("getParkingById_jsonString:" + jsonString);
                ParkingDetailBean parkingDetailBean = GsonUtil.jsonToClass(jsonString, ParkingDetailBean.class);

                showParkingDetail(parkingDetailBean);
            }
        }, params);
    }

    private void showParkingLineDetail(Map<String, String> lineData) {
        // Fills the road panel from the stored street map and switches to it, hiding the parking
        // and entrance panels.
        System.out.println(lineData.get("_id") + "");
        latitude = lineData.get("latitude");
        longitude = lineData.get("longitude");
        addressName = lineData.get("addressName");

        bottomLayout.setVisibility(View.GONE);
        bottomParkingEntranceLayout.setVisibility(View.GONE);
        bottomLineLayout.setVisibility(View.VISIBLE);

        // The begin–end range is shown only when both ends are present. For example, a street with
        // roadBegin A and roadEnd B reads "Street(A-B)".
        if (!TextUtils.isEmpty(lineData.get("roadBegin")) && !TextUtils.isEmpty(lineData.get("roadEnd"))) {
            tvMapLineBottom1.setText(lineData.get("streetName") + "(" + lineData.get("roadBegin") + "-" + lineData.get("roadEnd") + ")");
        } else {
            tvMapLineBottom1.setText(lineData.get("streetName"));
        }

        tvMapLineBottom2.setText("可停环境：" + (String) lineData.get("prohibitionTypeName"));

        // String.valueOf turns a missing type into "null", which matches no case and leaves the
        // previous colors and texts in place. Types 1 and 2 use white text on red backgrounds;
        // types 3 and 4 use black text on yellow and green.
        switch (String.valueOf(lineData.get("prohibitionType"))) {
            case "1"://  全天候禁停
                tvMapLineBottom3.setText("禁停时间：" + "全天24小时");
                tvMapLineBottom4.setVisibility(View.VISIBLE);
                tvMapLineBottom4.setText("处罚标准：" + (String) lineData.get("punishment"));

                changeTextColorWhite();
                ll_item_line_bg.setBackground(getResources().getDrawable(R.drawable.circle_bg_traffic_red));
                iv_parking_car_ic.setImageDrawable(getResources().getDrawable(R.drawable.parking_car_unable));
                break;
            case "2"://时段禁停
                tvMapLineBottom3.setText("禁停时间：" + (String) lineData.get("prohibitionPeriod"));
                tvMapLineBottom4.setVisibility(View.VISIBLE);
                tvMapLineBottom4.setText("处罚标准：" + (String) lineData.get("punishment"));

                changeTextColorWhite();
                ll_item_line_bg.setBackground(getResources().getDrawable(R.drawable.circle_bg_traffic_dark_red));
                iv_parking_car_ic.setImageDrawable(getResources().getDrawable(R.drawable.parking_car_unable));
                break;
            case "3": // 临时停放
                tvMapLineBottom3.setText("临停时长：" + (String) lineData.get("temporaryParkingMinute") + "分钟");
                tvMapLineBottom4.setVisibility(View.VISIBLE);
                tvMapLineBottom4.setText("处罚标准：" + (String) lineData.get("punishment"));

                changeTextColorBlack();
                ll_item_line_bg.setBackground(getResources().getDrawable(R.drawable.circle_bg_traffic_yellow));
                iv_parking_car_ic.setImageDrawable(getResources().getDrawable(R.drawable.parking_car_temp));
                break;
            case "4"://全天候可停
                tvMapLineBottom4.setVisibility(View.GONE);
                tvMapLineBottom3.setText("可停时间：" + "全天24小时");

                changeTextColorBlack();
                ll_item_line_bg.setBackground(getResources().getDrawable(R.drawable.circle_bg_traffic_green));
                iv_parking_car_ic.setImageDrawable(getResources().getDrawable(R.drawable.parking_car_enable));
                break;
        }
    }

    /**
     * 车场入口详情
     */
    private void showEntranceDetail(ParkingEntranceDetailBean bean) {
        // Stores the entrance coordinates for the navigation button and switches to the entrance
        // panel.
        if (bean != null) {
            parkingEntranceLat = bean.lat;
            parkingEntranceLng = bean.lng;
            parkingEntranceBean = bean;

            bottomLayout.setVisibility(View.GONE);
            bottomLineLayout.setVisibility(View.GONE);
            bottomParkingEntranceLayout.setVisibility(View.VISIBLE);
            tvParkingEntranceName.setText(bean.parkingLotName);
            if (TextUtils.isEmpty(bean.parkingLotAddress)) {
                tvParkingEntranceAdress.setVisibility(View.GONE);
            } else {
                tvParkingEntranceAdress.setVisibility(View.VISIBLE);
                tvParkingEntranceAdress.setText(bean.parkingLotAddress);
            }

            // Straight-line distance from the user to the entrance in metres, formatted by
            // StringUtil.distanceFormat.
            LatLng fromPoint = getMyLatlng();
            LatLng toPoint = StringUtil.getLatLng(bean.lat + "", bean.lng + "");
            float distance = AMapUtils.calculateLineDistance(fromPoint, toPoint); // 单位米

            String distanceStr = distance + "";
            if (!TextUtils.isEmpty(distanceStr)) {
                distanceStr = StringUtil.distanceFormat(distance);
            } else {
                distanceStr = "--";
            }
            tvParkingEntranceDistance.setText("距离您 " + distanceStr);

            // 车场入口总泊位
            tvEntranceTotalBerth.setText("总泊位 " + bean.parkingLotBerth + "个");
            // 停车场入口名字
            tvEntranceName.setText(bean.name);
        }
    }

    /**
     * 显示底部停车场详情布局
     */
    private void showParkingDetail(ParkingDetailBean bean) {
        // Keeps the bean for the navigation button, then switches to the parking panel and shows
        // distance and counts. parkingId is set before getParkingFreeBerthData reads it.
        parkingDetailBean = bean;
        if (bean != null) {
            parkingId = bean.parkingId;

            bottomLayout.setVisibility(View.VISIBLE);
            bottomLineLayout.setVisibility(View.GONE);
            bottomParkingEntranceLayout.setVisibility(View.GONE);

            tvParkingName.setText(bean.name);
            if (TextUtils.isEmpty(bean.address)) {
                tvParkingAdress.setVisibility(View.GONE);
            } else {
                tvParkingAdress.setVisibility(View.VISIBLE);
                tvParkingAdress.setText(bean.address);
            }

            LatLng fromPoint = getMyLatlng();
            LatLng toPoint = StringUtil.getLatLng(bean.latitude + "", bean.longitude + "");
            float distance = AMapUtils.calculateLineDistance(fromPoint, toPoint); // 单位米
            String distanceStr = distance + "";
            if (!TextUtils.isEmpty(distanceStr)) {
                distanceStr = StringUtil.distanceFormat(distance);
            } else {
                distanceStr = "--";
            }
            tvParkingDistance.setText("距离您 " + distanceStr);

            // Null counts leave the previous lot's numbers in the text views.
            if (bean.freeNumber != null) {
                tvTotalFreeBerth.setText(bean.freeNumber + "");
            }

            if (bean.totalNumber != null) {
                tv_total_berth.setText(bean.totalNumber + "");
            }

            getParkingFreeBerthData();
        }
    }

    /**
     * 获取停车场空闲车位
     */
    private void getParkingFreeBerthData() {
        // The progress bar stays visible after a non-SUCCESS result; a successful response or a
        // network error hides it.
        pbRefreshBerth.setVisibility(View.VISIBLE);
        // Hides the countdown text while loading. On success it shows the latest count, and when
        // showVacant is 1 it starts a 15 s timer whose end calls this method again. The count
        // therefore refreshes every 15 s until closeParkingDetail cancels the timer; showVacant 2
        // hides the count and ends the cycle.
        tvRefreshBerthTime.setVisibility(View.GONE);
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("parkingId", parkingId)
        };

        OkHttpClientManager.postAsyn("modules/SynchronizePark/AppGuidance/getParkFreeNumberByParkingId", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                pbRefreshBerth.setVisibility(View.GONE);
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String jsonString) {
                if (!"SUCCESS".equals(result)) {
                    showToast(message);
                } else {
                    pbRefreshBerth.setVisibility(View.GONE);
                    tvRefreshBerthTime.setVisibility(View.VISIBLE);
                    List<FreeNumberBean> list = GsonUtil.jsonToClassList(jsonString, new TypeToken<List<FreeNumberBean>>() {
                    });
                    if (list != null && list.size() != 0) {
                        FreeNumberBean freeNumberBean = list.get(0);
                        // 当前的空闲车位数
                        tvTotalFreeBerth.setText(freeNumberBean.freeNumber + "");
                        if (freeNumberBean.showVacant == 1) { // 显示空余泊位数量
                            ll_free_berth_num.setVisibility(View.VISIBLE);
                            startDownTimer();
                        } else if (freeNumberBean.showVacant == 2) { // 不显示空余泊位数量
                            ll_free_berth_num.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }, params);
    }

    /**
     * 关闭禁停路详情
     */
    private void closeParkingLineDetail() {
        bottomLineLayout.setVisibility(View.GONE);
    }

    /**
     * 关闭禁停路功能
     */
    private void closeParkingLineFunction() {
        // Removes every road line and its details, clears the road flag and re-enables clusters
        // and parking data, then resets the button icon and hides the road panel. It redraws
        // nothing itself; callers fetch afterwards when needed.
        if (polylines.size() > 0) { // 清除禁停路
            for (Polyline polyline : polylines) {
                polyline.remove();
            }
            polylines.clear();
        }

        if (lineDataMap.size() > 0) {
            lineDataMap.clear();
        }
        isOpenRoadS = false;
        isShowClusterData = true;
        isShowParkingData = true;
        iv_road.setImageDrawable(getResources().getDrawable(R.drawable.road));
        bottomLineLayout.setVisibility(View.GONE);
    }

    /**
     * 关闭停车场详情
     */
    private void closeParkingDetail() {
        // Also cancels the free-berth countdown, so a closed panel stops refreshing, and shrinks
        // the selected marker back to an icon built from parkingBean.
        bottomLayout.setVisibility(View.GONE);

        if (timer != null) {
            timer.cancel();
        }
        if (currentMarker != null) { // 把点标记变回小标记
            currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.getParkingMarkBitmap(this, parkingBean)));
            currentMarker = null;
        }
    }

    /**
     * 关闭停车场入口详情
     */
    private void closeEntranceParkingDetail() {
        // Shrinks the selected entrance marker and forgets the pressed id, so the next entrance
        // refresh draws every entrance small.
        bottomParkingEntranceLayout.setVisibility(View.GONE);
        if (currentEntranceMarker != null) { // 把点击的标记变成小标记
            currentEntranceMarker.setIcon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(AppUtil.drawableToBitmap(this, R.drawable.parking_entrance_icon_small))));
        }
        pressEntranceMarkerId = null;
        currentEntranceMarker = null;
    }

    /**
     * 关闭推荐结果
     */
    private void closeParkingSearchResult() {
        activity_map_search_bottom_layout.setVisibility(View.GONE);
    }


    /**
     * Fixed radius sent with lot, berth, entrance and recommendation requests. String
     * concatenation turns it into "500.0".
     */
    private float getMapRadius() {
        return 500f;
    }

    /**
     * 修改marker的icon样式
     */
    private void changeMarkerIcon(String entranceId) {
        // Redraws all entrance markers from the cached list so that only entranceId is big. The
        // previous big marker is shrunk first, then every marker is destroyed and recreated.
        if (currentEntranceMarker != null) { // 关闭上次点击的标记
            currentEntranceMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.parking_entrance_icon_small));
        }

        for (Marker m : entranceMarkerMap.keySet()) {
            m.destroy();
        }
        entranceMarkerMap.clear();

        if (parkingEntranceBeanlist != null) {
            addEntrancesMarker(parkingEntranceBeanlist, entranceId);
        }

    }

    /**
     * 停车场数据刷新
     *
     * @param listData
     */
    private void refreshParkingData(List<ParkingBeanSN1.DataListBean> listData) {
        // Removes every parking marker and its lookup entry, then adds one marker per bean.
        for (Marker marker : markerMap.keySet()) {
            marker.remove();
        }
        markerMap.clear();
        for (ParkingBeanSN1.DataListBean bean : listData) {
            addParkingMark(bean);
        }
    }

    /**
     * 添加单个图标
     *
     * @param bean
     */
    private void addParkingMark(ParkingBeanSN1.DataListBean bean) {
        // The bean's coordinates reach StringUtil.getLatLng as strings. The marker is registered
        // in markerMap so a tap can find its bean.
        Marker marker = aMap.addMarker(new MarkerOptions().position(StringUtil.getLatLng("" + bean.lat, "" + bean.lng))
                .icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getParkingMarkBitmap(MapActivity.this, bean))));
        marker.setObject("parking");
        markerMap.put(marker, bean);
    }

    private void addParkingMark(ParkingSearchResultBean.SortBean bean) {
        // Recommendation markers use the plain small parking icon and the "commendParking" tag,
        // and each one is entered in all three search lookups.
        Marker marker = aMap.addMarker(new MarkerOptions().position(StringUtil.getLatLng("" + bean.latitude, "" + bean.longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getParkingMarkBitmap(MapActivity.this))));
        marker.setObject("commendParking");
        searchedMarker.put(bean, marker);
        searchedMarkerList.add(marker);
        searchedMarkerBean.put(marker, bean);
    }

    /**
     * 移动到经纬度点
     *
     * @param latLng
     */
    private void mapGoLatlng(LatLng latLng) {
        // Jumps to the point without animation at DEFAULT_ZOOM, north-up and untilted; null is
        // ignored.
        if (latLng != null) {
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    latLng, DEFAULT_ZOOM, 0, 0)));
        }
    }

    private Runnable createRunnable() {
        // Each run updates the ticker and, while resumed, posts a new Runnable after a random 250
        // to 1999 ms: nextInt(1750) gives 0 to 1749, plus 250. After onPause the chain ends at its
        // next run.
        return new Runnable() {
            @Override
            public void run() {
                onUpdate();

                if (resumed) {  // 界面不在前台时停止刷新
                    handler.postDelayed(createRunnable(), RANDOM.nextInt(1750) + 250);
                }
            }
        };
    }

    protected void onUpdate() {
        // Shows 6 or 7 random letters, since nextInt(2) is 0 or 1 and 6 is added.
        int digits = RANDOM.nextInt(2) + 6;
        ticker3.setText(generateChars(RANDOM, alphabetlist, digits));
    }

    private String generateChars(Random random, String list, int numDigits) {
        // Picks numDigits characters independently and uniformly from list, so letters may repeat.
        // numDigits 0 gives an empty string.
        char[] result = new char[numDigits];
        for (int i = 0; i < numDigits; i++) {
            result[i] = list.charAt(random.nextInt(list.length()));
        }
        return new String(result);
    }

    /**
     * Countdown that drives the free-berth refresh; at most one runs at a time.
     */
    private CountDownTimer timer;

    /**
     * CountDownTimer 停车场空闲泊位刷新倒计时
     */
    private void startDownTimer() {
        // Cancels any running countdown first, so a restart never leaves two timers calling
        // getParkingFreeBerthData.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        System.out.println("-----------------------进入倒计时");
        // 15 s in total with 1 s ticks. The text shows whole seconds left by integer division,
        // e.g. 14999 ms shows 14.
        timer = new CountDownTimer(15 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvRefreshBerthTime.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                System.out.println("onFinish");
                getParkingFreeBerthData();
            }
        };
        timer.start();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int count) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int count) {
        // Only the first path of a non-null, non-empty result is looked at.
        if (driveRouteResult != null) {
            List<DrivePath> pathList = driveRouteResult.getPaths();
            if (pathList != null && !pathList.isEmpty()) {
                StringUtil.distanceFormat(pathList.get(0).getDistance());
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int count) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int count) {

    }

    /**
     * 下载离线地图 Dialog
     */
    private void showDownloadDialog() {
        // If the city's offline item reports state 0, a press pauses it. Otherwise a confirmation
        // dialog is built, which shows the file size only on mobile data.
        if (offlineManager.getItemByCityName(localCity).getState() == 0) {// 下载中，暂停下载
            offlineManager.pause(); // 暂停离线下载
            showCustomerToast("", R.drawable.map_toast_pause);
        } else {// 否则提示开始下载
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_map_download, null);
            TextView contentTv = (TextView) view.findViewById(R.id.dialog_map_download_contentTv);
            TextView sizeTv = (TextView) view.findViewById(R.id.dialog_map_download_sizeTv);
            TextView okTv = (TextView) view.findViewById(R.id.dialog_map_download_okTv);
            TextView cancelTv = (TextView) view.findViewById(R.id.dialog_map_download_cancelTv);

            // 是否蜂窝数据网络
            if (AppUtil.isMobileData(MapActivity.this)) {
                // 离线地图文件大小
                String dataString = StringUtil.dataSizeFormat(offlineManager.getItemByCityName(localCity).getSize());
                contentTv.setText("您当前为移动网络，继续下载?");
                sizeTv.setText("离线地图文件 (" + dataString + ")");
                sizeTv.setVisibility(View.VISIBLE);
            } else {
                contentTv.setText("即将下载高德离线地图");
                sizeTv.setVisibility(View.GONE);
            }

            okTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    startDownloadOfflineData();
                }
            });
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The dialog cannot be cancelled, so one of its two buttons must close it.
            dialog = new Dialog(this, R.style.Translucent_NoTitle);
            dialog.setCancelable(false);
            dialog.setContentView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.show();
        }
    }

    /**
     * 检查离线地图数据是否下载完成
     */
    private void checkDownloadOfflineData() {
        // Asks the manager to check the local city for updates. The answer arrives in
        // onCheckUpdate, which sets the download button state; an AMapException is only logged.
        try { // 更新本市离线地图
            offlineManager.updateOfflineCityByName(localCity);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始下载离线地图数据
     */
    private void startDownloadOfflineData() {
        // Marks the download as started here, begins it and shows the progress bar. Progress then
        // arrives in onDownload.
        isDownloading = true;
        try {
            offlineManager.downloadByCityName(localCity);
            offlineProgress.setVisibility(View.VISIBLE);
            showCustomerToast("", R.drawable.map_toast_start);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownload(int status, int completeCode, String name) {
        // completeCode goes straight to the progress bar. At 100 the bar hides and the button is
        // disabled, and the finish toast appears only for downloads started through
        // startDownloadOfflineData.
        offlineProgress.setProgress(completeCode);
        if (completeCode == 100) {
            if (isDownloading) {
                showCustomerToast("", R.drawable.map_toast_finish);
            }
            offlineProgress.setVisibility(View.GONE);
            offlineBtn.setClickable(false);
            offlineIv.setBackgroundResource(R.drawable.map_download_no);
        }
    }

    @Override
    public void onCheckUpdate(boolean hasNew, String name) {
        // Scans the downloaded cities for localCity. The button stays disabled only when there is
        // no new version and that city is at 100; otherwise it is enabled so the user can
        // download.
        boolean isDownloadAlready = false;
        List<OfflineMapCity> mapCities = offlineManager.getDownloadOfflineMapCityList();
        for (OfflineMapCity city : mapCities) {
            if (city.getCity().equals(localCity)) {
                if (city.getcompleteCode() == 100) {
                    isDownloadAlready = true;
                } else {
                    isDownloadAlready = false;
                }
            }
        }

        if (!hasNew && isDownloadAlready) {
            offlineBtn.setClickable(false);
            offlineIv.setBackgroundResource(R.drawable.map_download_no);
        } else {
            offlineBtn.setClickable(true);
            offlineIv.setBackgroundResource(R.drawable.map_download);
        }
    }

    @Override
    public void onRemove(boolean state, String name, String describe) {

    }

    public void showCustomerToast(String message, int resource) {
        // Reuses one Toast but inflates a new view on each call. Resource -1 hides the image, an
        // empty message hides the text, and the toast sits 200 dp from the top.
        if (toast == null) {
            toast = new Toast(this);
        }
        View view = View.inflate(this, R.layout.toast_map, null);
        ImageView toastIv = (ImageView) view.findViewById(R.id.toast_map_iv);
        TextView toastTv = (TextView) view.findViewById(R.id.toast_map_tv);
        if (resource != -1) {
            toastIv.setImageResource(resource);
            toastIv.setVisibility(View.VISIBLE);
        } else {
            toastIv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(message)) {
            toastTv.setVisibility(View.GONE);
        } else {
            toastTv.setText(message);
            toastTv.setVisibility(View.VISIBLE);
        }
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, StringUtil.dip2px(context, 200));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    @Override
    public void onResume() {
        // Forwards the lifecycle to the map view and starts a ticker chain after 1 s.
        super.onResume();

        System.out.println("MapActivity_onResume");
        mMapView.onResume();
        resumed = true;
        handler.postDelayed(createRunnable(), 1000);
    }

    @Override
    public void onPause() {
        System.out.println("MapActivity_onPause");
        // Clearing resumed lets the ticker chain end at its next run.
        super.onPause();
        mMapView.onPause();
        resumed = false;
    }

    private void cleanMapData() {
        // Removes the berth and radar markers, stops the sweep and clears the map. It then stops
        // and destroys the offline manager and destroys the map view.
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
        offlineManager.stop();
        offlineManager.destroy();

        mMapView.removeAllViews();
        mMapView.onDestroy();
    }

    @Override
    protected void onDestroy() {
        // The timer and every queued handler message and Runnable are dropped before the map is
        // torn down, so no queued callback runs against a destroyed map.
        System.out.println("MapActivity_onDestroy");

        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        cleanMapData();
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The map view keeps its own state in outState, which mMapView.onCreate reads back.
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 在指定位置显示雷达扫描标记
     * @param latLng 移动到的点
     */
    private void showRadarMarker(LatLng latLng) {
        // 关闭之前打开的停车场详情、入口详情、禁停路详情
        closeParkingDetail();
        closeEntranceParkingDetail();
        closeParkingLineDetail();

        // While a scan is running, further presses are ignored until HIDE_RADAR_MARKER clears
        // isDisplayRadar 5 s later.
        if (true != isDisplayRadar) {
            // 关闭以前的扫描
            if (radarMarker != null) {
                radarMarker.remove();
                if (radarView != null) {
                    radarView.stop();
                }
            }

            // Suspending camera fetches before the move keeps onCameraChangeFinish from clearing
            // the map under the radar.
            isStopMoveMapCameraGetData = true;
            // 移动到那个点
            mapGoLatlng(latLng);
            // 创建扫描视图
            radarMarkerView = View.inflate(this, R.layout.item_map_radar_empty, null);
            // The radar marker uses an empty layout as its icon, and the sweep itself is the info
            // window from getInfoWindow, shown at once. Its "radar" tag matches no branch in the
            // marker click listener, so tapping it only closes panels.
            radarMarker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .anchor(0.5f, -3.5f)
                    .infoWindowEnable(true)
                    .icon(BitmapDescriptorFactory.fromView(radarMarkerView))
            .title(""));
            radarMarker.setObject("radar");
            radarMarker.showInfoWindow();
            isDisplayRadar = true;
            handler.sendEmptyMessageDelayed(HIDE_RADAR_MARKER, 5000);
        }
    }

    private void getBerthData(LatLng latLng) {
        // Removes the previous berth markers and requests free berths within the fixed radius of
        // latLng. On SUCCESS the counter switches to the area's vacant number, and when a list is
        // present the map is cleared and one marker is drawn per berth.
        for (Marker marker : berthMarkerList) {
            marker.remove();
        }
        berthMarkerList.clear();
        RequestParams params = new RequestParams();
        params.put("positionLat", "" + latLng.latitude);
        params.put("positionLong", "" + latLng.longitude);
        String radius = "" + getMapRadius();
        params.put("radius", radius);

        OkHttpClientManager.getAsyn(params, "modules/SynchronizePark/AppGuidance/getFreeBerthList", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String jsonString) {
                if ("SUCCESS".equals(result)) {
                    MapBerthBean3 parkingBeanSN = GsonUtil.jsonToClass(jsonString, MapBerthBean3.class);

                    List<MapBerthBean3.BerthListBean> parkingBeanList = parkingBeanSN.berthList;
                    tv_free_berth_num_hint.setText("搜寻区域空余泊位");
                    tv_free_berth_num.setText("" + parkingBeanSN.vacant);


                    if (parkingBeanList != null) {
                        aMap.clear();
                        addBerthMarker(parkingBeanList);
                    }
                } else {
                    showToast(message);
                }
            }
        });
    }

    private void getAllBerthFreeNum() {
        // Sends the same berth request around the camera center, but reads and shows only the
        // vacant count; no markers are drawn. A missing key is logged.
        RequestParams params = new RequestParams();
        params.put("positionLat", "" + aMap.getCameraPosition().target.latitude);
        params.put("positionLong", "" + aMap.getCameraPosition().target.longitude);
        String radius = "" + getMapRadius();
        params.put("radius", radius);

        OkHttpClientManager.getAsyn(params, "modules/SynchronizePark/AppGuidance/getFreeBerthList", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String jsonString) {
                if ("SUCCESS".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        int vacant = jsonObject.getInt("vacant");
                        tv_free_berth_num_hint.setText("搜寻区域空余泊位");
                        tv_free_berth_num.setText(vacant + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * 添加停车场入口标记
     *
     * @param list
     * @param pressEntranceMarkerId
     */
    private void addEntrancesMarker(List<ParkingEntranceBean> list, String pressEntranceMarkerId) {
        // Draws one marker per entrance, big when its id equals pressEntranceMarkerId and small
        // otherwise, and records it with the "entrance" tag. A null or empty id draws every
        // entrance small.
        for (ParkingEntranceBean bean : list) {
            Marker entranceMarker;
            if (!TextUtils.isEmpty(pressEntranceMarkerId) && pressEntranceMarkerId.equals(bean.id)) {
                entranceMarker = aMap.addMarker(new MarkerOptions()
                        .position(StringUtil.getLatLng("" + bean.lat, "" + bean.lng))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.parking_entrance_icon_big)));
                currentEntranceMarker = entranceMarker;
            } else {
                entranceMarker = aMap.addMarker(new MarkerOptions()
                        .position(StringUtil.getLatLng("" + bean.lat, "" + bean.lng))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.parking_entrance_icon_small)));
            }
            entranceMarkerMap.put(entranceMarker, bean);
            entranceMarker.setObject("entrance");
        }
    }

    private void addBerthMarker(List<MapBerthBean3.BerthListBean> list) {
        // Icon choice per berth: access "0" is gray. For any other access with showVacant 1, the
        // icon is green when freeNumber is above 0 and red when it is 0 or null; any other
        // showVacant gives blue. Example: showVacant 1 with freeNumber 0 gives red.
        for (MapBerthBean3.BerthListBean bean : list) {
            MarkerOptions markerOptions;

            markerOptions = new MarkerOptions();

            markerOptions.position(StringUtil.getLatLng("" + bean.latitude, "" + bean.longitude));
            if ("0".equals(bean.access)) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.position_gray_small));
            } else {
                if (bean.showVacant == 1) { // 显示数量
                    if (bean.freeNumber != null && bean.freeNumber > 0) {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.position_green_small));
                    } else {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.position_red_small));
                    }
                } else {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.position_blue_small));
                }
            }
            Marker berthMarker = aMap.addMarker(markerOptions);
            berthMarkerMap.put(berthMarker, bean);

            berthMarker.setObject("radarSearchMark");
            berthMarkerList.add(berthMarker);
        }
    }

    //------------------------------------------聚合--------------------------------------------------------
    private ClusterOverlay mClusterOverlay;
    /**
     * Positions of all lots, fetched once and reused for every later cluster rebuild.
     */
    private List<PositionBean> positionBeanList = new ArrayList<>();
    /**
     * Cluster grouping distance in dp, converted to pixels with dip2px.
     */
    private int clusterRadius = 100;
    /**
     * False while the road overlay or the unclustered zoom range is active; getClusterData returns
     * at once then.
     */
    private boolean isShowClusterData = true;

    private void getClusterData() {
        // Clears the map and the selection, then builds clusters from the cached positions or
        // fetches them when the cache is empty. An empty server list leaves the cache empty, so
        // the next call fetches again.
        if (!isShowClusterData) {
            return;
        }

        aMap.clear();
        markerMap.clear();
        closeParkingDetail();
        currentMarker = null;
        parkingBean = null;

        if (!positionBeanList.isEmpty()) {
            addClusterMarker();
        } else {
            RequestParams params = new RequestParams();
            OkHttpClientManager.getAsyn(params, "modules/SynchronizePark/AppGuidance/getParkingPosition", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    showToast("网络请求失败");
                }

                @Override
                public void onResponse(String result, String message, String jsonString) {
                    if ("SUCCESS".equals(result)) {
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

    private void addClusterMarker() {

        // Wraps each position in a RegionItem and hands them all to a new ClusterOverlay, so each
        // call starts a fresh overlay.
        List<ClusterItem> items = new ArrayList<>();
        for (PositionBean bean : positionBeanList) {
            LatLng latLng = StringUtil.getLatLng(bean.getPositionLat(), bean.getPositionLong());
            items.add(new RegionItem(latLng, "test"));
        }

        mClusterOverlay = new ClusterOverlay(aMap, items,
                StringUtil.dip2px(context, clusterRadius),
                context);
    }

    /**
     * 定位成功回调
     *
     * @param amapLocation
     */
    @Override
    public void locationSuccess(AMapLocation amapLocation) {
        // Stops the loading animation; the location value is not read here.
        stopAnimation();
    }

    /**
     * 实时路况
     */
    private void traffic() {
        // Flips live traffic and swaps the button image to match.
        isTrafficEnabled = !isTrafficEnabled;
        aMap.setTrafficEnabled(isTrafficEnabled);
        trafficIv.setBackgroundResource(isTrafficEnabled ? R.drawable.map_traffic_on : R.drawable.map_traffic_off);

    }

    /**
     * 监听返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with text in the search bar hides the recommendation list and restores the
        // placeholder; otherwise it asks to leave. Only the first down event of the back key is
        // consumed.
        boolean flag = false;
        if (((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0)) {
            String searchContent = publicMapSearchSearchTv.getText().toString().trim();
            if ((!TextUtils.isEmpty(searchContent)) && (!searchContent.equals("想去哪儿搜搜看"))) {
                flag = true;
                activity_map_search_bottom_layout.setVisibility(View.GONE);
                publicMapSearchSearchTv.setText("想去哪儿搜搜看");
            } else {
                flag = true;
                outTheApp();
            }

        }
        return flag;
    }

    private void outTheApp() {
        // The right button finishes the activity and the left one cancels the dialog.
        DialogUtil.tipDialogAnd2Btn(this, "提示", "确定退出停车导航？", new DialogUtil.TipDialogBtnListener() {
            @Override
            public void onRightBtnClick(DialogInterface dialogInterface, int i) {
                finish();
            }

            @Override
            public void onLeftBtnClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
    }

    /**
     * 开启扫描动画
     */
    private void startRotateScanPointer() {
        // Builds the animation once: a full pointer turn and two dots fading in opposite phase,
        // all repeating on a shared 2 s linear cycle. Later calls restart it only when it is not
        // already running.
        if (scanPointerSet == null) {
            ivMainSearchPoint1.setVisibility(View.VISIBLE);
            ivMainSearchPoint2.setVisibility(View.VISIBLE);
            ivMainSearchScanPointer.setVisibility(View.VISIBLE);
            ObjectAnimator ob1 = ObjectAnimator.ofFloat(ivMainSearchScanPointer, "rotation", new float[]{0.0F, 360.0F});
            ob1.setInterpolator(new LinearInterpolator());
            ob1.setRepeatCount(ObjectAnimator.INFINITE);

            ObjectAnimator ob2 = ObjectAnimator.ofFloat(ivMainSearchPoint1, "alpha", new float[]{1.0F, 0.5F, 0.0F, 0.5F, 1.0F});
            ob2.setRepeatCount(ObjectAnimator.INFINITE);

            ObjectAnimator ob3 = ObjectAnimator.ofFloat(ivMainSearchPoint2, "alpha", new float[]{0.0F, 0.5F, 1.0F, 0.5F, 0.0F});
            ob3.setRepeatCount(ObjectAnimator.INFINITE);

            scanPointerSet = new AnimatorSet();
            scanPointerSet.playTogether(ob1, ob2, ob3);
            scanPointerSet.setDuration(2000L);
            scanPointerSet.setInterpolator(new LinearInterpolator());
            scanPointerSet.start();
        } else if (!scanPointerSet.isStarted()) {
            ivMainSearchPoint1.setVisibility(View.VISIBLE);
            ivMainSearchPoint2.setVisibility(View.VISIBLE);
            ivMainSearchScanPointer.setVisibility(View.VISIBLE);
            scanPointerSet.start();
        }
    }


    /**
     * 首次进入 指引界面
     */
    private void showGuideView() {
        // Runs only when MyContext.ParkingMainActivity is set, because the guide attaches to that
        // activity and highlights its radio group on the last page. alwaysShow(true) leaves the
        // show-once decision to the isShowGuideView flag, which is saved as soon as the page
        // changes.
        if (MyContext.ParkingMainActivity != null) {
            NewbieGuide.with(MyContext.ParkingMainActivity)
                    .setLabel("page")
                    .setShowCounts(1)
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {
                        }

                        @Override
                        public void onRemoved(Controller controller) {
                        }
                    })
                    .setOnPageChangedListener(new OnPageChangedListener() {
                        @Override
                        public void onPageChanged(int page) {
                            SpUtil.getInstance(MapActivity.this).saveBoolean("isShowGuideView", true);
                        }
                    })
                    .alwaysShow(true)
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(ll_search_layout)
                            .setLayoutRes(R.layout.guide_layout_1))
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(activityMapRoad)
                            .setLayoutRes(R.layout.guide_layout_2))
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(rl_bottom_radar)
                            .setLayoutRes(R.layout.guide_layout_3))
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(MyContext.ParkingMainActivity_RadioGroup)
                            .setLayoutRes(R.layout.guide_layout_4)
                            .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                @Override
                                public void onLayoutInflated(View view, final Controller controller) {
                                    // The last page's button is the way to close the guide,
                                    // through the controller it receives.
                                    Button button = (Button) view.findViewById(R.id.btn_immediately_use);
                                    button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            controller.remove();
                                        }
                                    });
                                }
                            }))
                    .show();
        }
    }

    /**
     * 用户协议
     */
    private void showUserProtocol() {
        // Accepting saves the isShowUserProtocol flag, while declining closes the screen. Taps
        // outside the dialog are ignored.
        final Dialog dialog = new Dialog(context, R.style.login_dialog_style);
        dialog.setContentView(R.layout.dialog_utils_onebutton1);
        Window dialogWindow = dialog.getWindow();
        assert dialogWindow != null;
        dialogWindow.setGravity(Gravity.CENTER);
        TextView tv_titel = (TextView) dialog.findViewById(R.id.tv_titel);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView tv_no = (TextView) dialog.findViewById(R.id.tv_no);
        TextView tv_text = (TextView) dialog.findViewById(R.id.tv_text);
        String value = "感谢您使用停车导航" + "\n" + "\u3000" + " 1、停车导航非常重视您的个人信息保护和隐私保护，在您使用停车导航前，请您先认真阅读《用户协议》和《隐私政策》中包含的内容。" + "\n" + "\u3000" + " 2、我们会始终采取行业领先的防护措施来保护您的隐私安全。" + "\n";
        SpannableString agreement = new SpannableString(value);
        // The two clickable spans cover fixed character offsets 53 to 59 and 60 to 66 of value.
        // Changing the text before them shifts which characters open the agreement and privacy
        // pages.
        agreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(WebViewMainActivity.newIntent(context, OkHttpClientManager.BASE_URL + "cen/navapp_clientAgreement.html", "用户协议"));
            }
        }, 53, 59, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(WebViewMainActivity.newIntent(context, OkHttpClientManager.BASE_URL + "cen/navapp_clientPrivacy.html", "隐私政策"));
            }
        }, 60, 66, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_titel.setText("用户协议与隐私政策");
        St.setTvTypeface(tv_titel, 2);
        tv_text.setText(agreement);
        St.setTvTypeface(tv_text, 2);
        // LinkMovementMethod is what makes the ClickableSpans react to taps.
        tv_text.setMovementMethod(LinkMovementMethod.getInstance());
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SpUtil.getInstance(MapActivity.this).saveBoolean("isShowUserProtocol", true);
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 获取停车场所有空闲车位数
     */
    private void getParkingAllFreeBerthData() {
        // Reads vacant and totalBerth, shows both and keeps vacant in allFreeBerthNum. A missing
        // key throws JSONException before any view is set, so the views keep their old text.
        OkHttpClientManager.postAsyn("modules/SynchronizePark/AppGuidance/getFreeBerthCount", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String result, String message, String jsonString) {
                if (!"SUCCESS".equals(result)) {
                    showToast(message);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        int vacant = jsonObject.getInt("vacant");
                        int totalBerth = jsonObject.getInt("totalBerth");

                        tv_free_berth_num.setText(vacant + "");
                        tv_total_berth_num.setText(totalBerth + "");
                        allFreeBerthNum = vacant + "";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }




    //--------------------时间选择-----------------

    private void goChooseDate(String title) {
    }

    private void handleDateResult(String result) {
        // Two-step date choice. An empty result resets both dates, the first non-empty result
        // becomes startDate and asks for the end, and the next one becomes endDate.
        if (TextUtils.isEmpty(result)) {
            startDate = "";
            endDate = "";
        } else {
            if (TextUtils.isEmpty(startDate)) {
                startDate = result;
                goChooseDate("选择结束时间");
            } else {
                endDate = result;
            }
        }
    }


    private void changeSearchParkingLabel(TextView textView, View underLineView) {
        // Resets all three sort tabs to black with hidden underlines, then highlights the given
        // tab in blue with its underline shown.
        llParkingSearchItemText1.setTextColor(getResources().getColor(R.color.black));
        llParkingSearchItemUnderLine1.setVisibility(View.INVISIBLE);

        llParkingSearchItemText2.setTextColor(getResources().getColor(R.color.black));
        llParkingSearchItemUnderLine2.setVisibility(View.INVISIBLE);

        llParkingSearchItemText3.setTextColor(getResources().getColor(R.color.black));
        llParkingSearchItemUnderLine3.setVisibility(View.INVISIBLE);

        textView.setTextColor(getResources().getColor(R.color.blue));
        underLineView.setVisibility(View.VISIBLE);
    }


    private void changeTextColorWhite() {
        // White text for the two red road types. changeTextColorBlack does the same for the yellow
        // and green ones.
        tvMapLineBottom1.setTextColor(getResources().getColor(R.color.white));
        tvMapLineBottom2.setTextColor(getResources().getColor(R.color.white));
        tvMapLineBottom3.setTextColor(getResources().getColor(R.color.white));
        tvMapLineBottom4.setTextColor(getResources().getColor(R.color.white));
        tvMapLineBottom5.setTextColor(getResources().getColor(R.color.white));
    }

    private void changeTextColorBlack() {
        tvMapLineBottom1.setTextColor(getResources().getColor(R.color.black));
        tvMapLineBottom2.setTextColor(getResources().getColor(R.color.black));
        tvMapLineBottom3.setTextColor(getResources().getColor(R.color.black));
        tvMapLineBottom4.setTextColor(getResources().getColor(R.color.black));
        tvMapLineBottom5.setTextColor(getResources().getColor(R.color.black));
    }


    /**
     * Time of the last back press that showed the exit hint; 0 means there has been none yet.
     */
    private long exitTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        boolean flag=false;
        if (((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0)) {
            String searchContent = publicMapSearchSearchTv.getText().toString().trim();

            if ((!TextUtils.isEmpty(searchContent)) && (!searchContent.equals("想去哪儿搜搜看"))) {
                flag=true;
                activity_map_search_bottom_layout.setVisibility(View.GONE);
                publicMapSearchSearchTv.setText("想去哪儿搜搜看");
            } else {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                    flag=true;
                } else {
                    finish();
                    flag=true;
                }

            }

        }

        return flag||super.dispatchKeyEvent(event);
    }
}
