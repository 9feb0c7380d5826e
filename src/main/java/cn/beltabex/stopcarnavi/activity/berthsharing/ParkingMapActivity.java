/*
 * Shows a map of shared-parking lots, lets the user pick one by tapping its marker or from a
 * search result, and runs the berth reservation flow for that lot. getParkingData turns the
 * server's lot list into markers, and markerMap links each marker back to its ParkingBean. The
 * selected lot is held in parkingBean and currentMarker, and its berth counts in
 * shareBerthNumBean. Handlers update those fields first and then call refreshBottomView, which
 * redraws the bottom panel from them and from reserveBeanList. Reservation goes from a login check
 * to the reservation-list limit check, then the car list, then plate choice or manual entry, and
 * finally commitBook.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.car.CarListActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.LoginActivity;
import cn.beltabex.stopcarnavi.activity.pay.PayActivity;
import cn.beltabex.stopcarnavi.bean.CarBaseBean;
import cn.beltabex.stopcarnavi.bean.CarBean;
import cn.beltabex.stopcarnavi.bean.NaviLocationBean;
import cn.beltabex.stopcarnavi.bean.ShareBerthNumBean;
import cn.beltabex.stopcarnavi.bean.ShareBerthReserveBean;
import cn.beltabex.stopcarnavi.bean.page.ParkingPageBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.AppUtil;
import cn.beltabex.stopcarnavi.utils.DateChooseWheelViewDialog;
import cn.beltabex.stopcarnavi.utils.DialogUtil;
import cn.beltabex.stopcarnavi.utils.GaodeMapUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.St;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.VisibleRegion;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 停车地图
 */

public class ParkingMapActivity extends BaseActivity implements SensorEventListener {

    /**
     * Assigned in initArgs and used afterwards by the listeners, dialogs and network callbacks; it
     * is null until initArgs has run.
     */
    private Context context;
    private AMap aMap;
    /**
     * Marker currently drawn with the big icon. It is kept so the next selection, a map tap or a
     * search result can shrink it back to the small icon; a map tap clears parkingBean but not
     * this field, so every restore step checks both.
     */
    private Marker currentMarker;
    /**
     * Keys are the markers created in addParkingMark. getParkingData clears this map together with
     * aMap.clear so it never holds markers that are no longer on the map.
     */
    private Map<Marker, ParkingPageBean.ParkingBean> markerMap = new HashMap<>();
    @BindView(R.id.act_map_parking_map)
    MapView mMapView;
    @BindView(R.id.act_map_parking_entranceIv)
    ImageView entranceIv;

    @BindView(R.id.act_map_parking_map_refreshBtn)
    LinearLayout refreshBtn;

    @BindView(R.id.tv_reserve_berth)
    TextView tvReserveBerth;
    @BindView(R.id.tv_navi)
    TextView tvNavi;

    //地图底部页面控件
    @BindView(R.id.act_map_parking_bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.activity_map_bottom_driveBtn)
    ImageView bottomDriveBtn;
    @BindView(R.id.activity_map_bottom_nameTv)
    TextView bottomNameTv;
    @BindView(R.id.activity_map_bottom_feeTv)
    TextView bottomFeeTv;
    @BindView(R.id.activity_map_bottom_distanceTv)
    TextView bottomDistanceTv;
    @BindView(R.id.activity_map_bottom_distance_hintTv)
    TextView bottomDistanceHintTv;
    @BindView(R.id.activity_map_bottom_addressTv)
    TextView addressTv;
    @BindView(R.id.activity_map_bottom_totalTv)
    TextView totalTv;
    @BindView(R.id.activity_map_bottom_emptyTv)
    TextView emptyTv;
    @BindView(R.id.item_map_bottom_parkingLayout)
    LinearLayout bottomParkingLayout;
    @BindView(R.id.item_map_bottom_orderIv)
    ImageView bottomOrderIv;
    @BindView(R.id.item_map_bottom_orderContainer)
    LinearLayout bottomOrderContainer;
    //地图底部页面控件
    @BindView(R.id.activity_map_bottom_screenIv)
    ImageView screenIv;
    @BindView(R.id.activity_map_bottom_screenTv)
    TextView screenTv;
    @BindView(R.id.activity_map_bottom_screenLayout)
    LinearLayout screenLayout;
    // 选择车辆，输入车牌
    private int plateListSize;
    /**
     * Kept as fields so each dialog's own close or confirm handler can dismiss it.
     */
    private Dialog entranceDialog, inputPlateDialog;

    /**
     * Request codes matched in onActivityResult; ADD_CAR_PLATE is public while the others are
     * private.
     */
    private static final int GO_PAY_VIEW = 10002;
    private final int GO_SEARCH_RESULT = 12;
    private final int GO_ADD_VIEW = 13;
    private final int GO_LOGIN_VIEW = 14;
    public static final int ADD_CAR_PLATE = 10001;
    /**
     * Zoom level used by mapGoLatlng whenever the camera jumps to a lot.
     */
    private final int DEFAULT_ZOOM = 17;

    /**
     * Selected lot; null means nothing is selected and refreshBottomView hides the lot panel and
     * the entrance button.
     */
    private ParkingPageBean.ParkingBean parkingBean;
    /**
     * Berth counts for the selected lot only. It is reset to null on each new selection, so counts
     * from the previous lot are never shown and the entrance check fails until fresh counts
     * arrive.
     */
    private ShareBerthNumBean shareBerthNumBean;
    /**
     * Never null: getReservesData replaces it with an empty list when parsing yields null. An
     * empty list hides the whole order section.
     */
    private List<ShareBerthReserveBean> reserveBeanList = new ArrayList<>();
    // Set after login so the next reservation list reply runs the limit check and car choice.
    private boolean checkReserveLimit;
    /**
     * Toggled by the order arrow. refreshBottomView forces it to false whenever the list is empty,
     * so after the list fills again it starts collapsed.
     */
    private boolean isShowOrder = true;

    /**
     * Non-null once showReserveDialog has run; the ADD_CAR_PLATE result uses it to tell whether
     * the plate views below exist.
     */
    private Dialog reserveBerthDialog;
    /**
     * The three plate slots of the reserve dialog, filled by getCarPlateData; at most three plates
     * are shown.
     */
    private TextView tv_car_plate_view1, tv_car_plate_view2, tv_car_plate_view3;
    private boolean isShowBerthRetain;//来自共享车位保留界面的点击
    private String retainMessage;//保留理由
    private String retainOrderSn;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ParkingMapActivity.class);
        return intent;
    }

    /**
     * These extras are read back by initArgs on a fresh start or by onNewIntent when the activity
     * is already running.
     */
    public static Intent newIntent(Context context, boolean isShowBerthRetain, String retainMessage, String retainOrderSn) {
        Intent intent = new Intent(context, ParkingMapActivity.class);
        intent.putExtra("isShowBerthRetain", isShowBerthRetain);
        intent.putExtra("retainMessage", retainMessage);
        intent.putExtra("retainOrderSn", retainOrderSn);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the bound views exist, and bind must
        // come before mMapView.onCreate because mMapView is injected by the binding.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_parking);
        System.out.println("ParkingMapActivity_onCreate");
        ButterKnife.bind(this);
        // The map view is created once here and destroyed in onDestroy.
        mMapView.onCreate(savedInstanceState);
        // initArgs assigns context, which the listeners set up in initView rely on.
        initArgs();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("ParkingMapActivity_onStart");

    }


    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
        // Defaults to false when the extra is missing, for example with the plain newIntent.
        isShowBerthRetain = getIntent().getBooleanExtra("isShowBerthRetain", false);
        if (isShowBerthRetain) {
            retainMessage = getIntent().getStringExtra("retainMessage");
            retainOrderSn = getIntent().getStringExtra("retainOrderSn");
            // Opens the retention screen immediately on top of the map.
            startActivity(ShareBerthRetainActivity.newIntent(context, retainMessage, retainOrderSn));
        }
    }

    @Override
    public void initView() {
        super.initView();
        initMapView();
        // The search bar's back and search areas are handled in onClick under their view ids.
        initMapSearchView("搜索停车场关键字");
        // The activity itself is the click listener, and onClick dispatches on the view id.
        entranceIv.setOnClickListener(this);
        bottomDriveBtn.setOnClickListener(this);
        bottomOrderIv.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
        tvNavi.setOnClickListener(this);
        tvReserveBerth.setOnClickListener(this);
    }

    /**
     * 初始化地图
     */
    private void initMapView() {
        // getMap needs the MapView to have received onCreate first.
        aMap = mMapView.getMap();
        LatLng zoomLatlng = new LatLng(45.71701, 126.64256);
        // Starting view at zoom 11 before any lot is selected; selecting a lot moves to
        // DEFAULT_ZOOM, 17.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(zoomLatlng, 11));
        setMap();
        /**
         * 地图加载完成监听
         */
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
            }
        });

        /**
         * 地图点击点击监听
         */
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            // marker 对象被点击时回调的接口
            // 返回 true 则表示接口已响应事件，否则返回false
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The old icon's colour depends on the previous lot, so it is restored before
                // parkingBean is overwritten: gray when the status is DISABLE or isOpenShare is
                // "0", blue otherwise.
                if (currentMarker != null && parkingBean != null) {
                    currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.drawableToBitmap(context, "DISABLE".equals(parkingBean.getStatus()) || "0".equals(parkingBean.getIsOpenShare()) ? R.drawable.map_parking_gray : R.drawable.map_parking_blue)));
                }
                parkingBean = markerMap.get(marker);
                shareBerthNumBean = null;
                currentMarker = marker;
                // Same colour rule as above, but with the big icon so the selected lot stands out.
                currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.drawableToBitmap(context, "DISABLE".equals(parkingBean.getStatus()) || "0".equals(parkingBean.getIsOpenShare()) ? R.drawable.map_parking_gray_big : R.drawable.map_parking_blue_big)));
                mapGoLatlng(currentMarker.getPosition());
                // The panel is drawn before the counts arrive, so the totals text is blank until
                // getShareBerthNum fills it in.
                refreshBottomView();
                // Counts are fetched only for lots that have sharing open ("1") and are ENABLE.
                if (parkingBean.getIsOpenShare().equals("1") && "ENABLE".equals(parkingBean.getStatus())) {
                    getShareBerthNum(parkingBean.getParkingId());
                }

                // For DISABLE lots no counts are fetched, so the text is cleared here.
                if ("DISABLE".equals(parkingBean.getStatus())) {
                    totalTv.setText("");
                }
                return true;
            }
        });

        /**
         * 地图点空白击监听
         */
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (currentMarker != null && parkingBean != null) {
                    // The icon is restored to the small size. Gray is picked when the status is
                    // DISABLE or isOpenShare is "0".
                    currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.drawableToBitmap(context, "DISABLE".equals(parkingBean.getStatus()) || "0".equals(parkingBean.getIsOpenShare()) ? R.drawable.map_parking_gray : R.drawable.map_parking_blue)));
                }
                // Clearing the selection hides the lot panel. shareBerthNumBean is left as is, but
                // refreshBottomView ignores it while parkingBean is null.
                parkingBean = null;
                refreshBottomView();
            }
        });
    }

    /**
     * Sets up the own-location layer with a custom icon and an invisible accuracy circle, and
     * turns off the built-in compass, location button, scale and zoom controls.
     */
    private void setMap() {
        /**
         * 设置定位蓝点
         */
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_my_position));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.1f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setScaleControlsEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setLogoBottomMargin(-100);//隐藏logo
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    /**
     * 获取停车场共享泊位数量
     */
    private void getShareBerthNum(String parkingId) {
        // An empty id skips the request before the loading animation starts, so there is no
        // animation to stop.
        if (TextUtils.isEmpty(parkingId)) {
            return;
        }
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("parkingId", parkingId);
        OkHttpClientManager.getAsyn(params, "modules/shareBerth/shareParkingLot/getShareParkingLotData", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String resultCode, String msg, String response) {
                stopAnimation();
                if ("SUCCESS".equals(resultCode)) {
                    // For 3 free berths out of 10 the text reads "可预约3/总10". The bean is also kept
                    // for the entrance check in onClick.
                    shareBerthNumBean = GsonUtil.jsonToClass(response, ShareBerthNumBean.class);
                    totalTv.setText("可预约" + shareBerthNumBean.getFreeShareBerthNum() + "/总" + shareBerthNumBean.getShareBerthNum());
                } else {
                    showToast(msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.public_map_search_backLayout://返回主界面
                finish();
                break;
            case R.id.public_map_search_searchLayout://搜索停车场
                startActivityForResult(BerthSharingSearchActivity.newIntent(context), GO_SEARCH_RESULT);
                break;
            case R.id.tv_navi: {
                NaviLocationBean naviLocationBean = new NaviLocationBean();
                naviLocationBean.endLat = 45.71701;
                naviLocationBean.endLon = 126.64256;
                naviLocationBean.endAddress = "测试地址";
                GaodeMapUtil.startNavi(context, naviLocationBean);
            }
            break;
            case R.id.tv_reserve_berth://预约车位
                // Without a token this opens login with plain startActivity, so no result comes
                // back here, unlike the entrance path, which uses GO_LOGIN_VIEW.
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    startActivity(LoginActivity.newIntent(context));
                    return;
                }
                showReserveDialog();
                break;
            case R.id.act_map_parking_map_refreshBtn://刷新数据
                getParkingData();
                break;
            case R.id.act_map_parking_entranceIv://入口说明
                // Entrance checks run in this order: the lot is closed for sharing, then there are
                // no free berths, then the user is not logged in.
                if ((parkingBean != null && "DISABLE".equals(parkingBean.getStatus())) || "0".equals(parkingBean.getIsOpenShare())) {
                    showCustomerDialog("该停车场暂未开通共享功能，请选择其他停车场", "确定", null);
                    return;
                }
                // Null counts, whether not yet loaded or failed, count the same as zero free
                // berths; for example, free 0 of total 5 is refused here.
                if (shareBerthNumBean == null || shareBerthNumBean.getFreeShareBerthNum() < 1) {
                    Toast.makeText(this, "空余泊位不足", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A logged-in user goes straight to the car list. After a fresh login,
                // onActivityResult first runs the reservation-limit check through getReservesData.
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    startActivityForResult(LoginActivity.newIntent(context), GO_LOGIN_VIEW);
                } else {
                    getMyCarList();
                }
                break;
            case R.id.activity_map_bottom_driveBtn://发起导航
                NaviLocationBean naviLocationBean = new NaviLocationBean();
                // Coordinates are stored as strings and parsed with Double.valueOf before
                // navigation starts.
                naviLocationBean.endLat = Double.valueOf(parkingBean.getPositionLat());
                naviLocationBean.endLon = Double.valueOf(parkingBean.getPositionLong());
                naviLocationBean.endAddress = parkingBean.getParkingName();
                GaodeMapUtil.startNavi(context, naviLocationBean);
                break;
            case R.id.item_map_bottom_orderIv://预约订单展开收起
                // Flips the expanded state and redraws; an empty reservation list forces it back
                // to collapsed.
                isShowOrder = !isShowOrder;
                refreshBottomView();
                break;
            default:
                break;
        }
    }

    /**
     * 获取我的车辆信息
     */
    private void getMyCarList() {
        // Loads the user's bound cars and hands them to the plate chooser.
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
            public void onResponse(String resultCode, String msg, String response) {
                stopAnimation();
                if ("SUCCESS".equals(resultCode)) {
                    CarBaseBean carBaseBean = GsonUtil.jsonToClass(response, CarBaseBean.class);
                    // A null bean or null car list shows nothing; an empty list asks the user to
                    // add a plate.
                    if (carBaseBean != null && carBaseBean.getBoundCars() != null) {
                        List<CarBean> boundCars = carBaseBean.getBoundCars();
                        if (!boundCars.isEmpty()) {
                            showChoosePlateDialog(boundCars);
                        } else {
                            showToast("请添加车牌");
                        }
                    }
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * 选择车牌dialog
     *
     * @param carBeanList
     */
    private void showChoosePlateDialog(final List<CarBean> carBeanList) {
        // Plates are added in the same order as carBeanList, so chooser index i matches
        // carBeanList index i. The manual-entry item goes last.
        List<String> plateList = new ArrayList<>();
        for (CarBean carBean : carBeanList) {
            plateList.add(carBean.getLicencePlate());
        }
        plateList.add("----手动输入----");
        plateListSize = plateList.size();
        String[] itemArray = plateList.toArray(new String[plateListSize]);
        DialogUtil.SingleChooseDialog(context, "请选择预约车牌", itemArray, new DialogUtil.SingleChooseDialogListener() {
            @Override
            public void selectItem(int which) {
                // With two cars the items are [plateA, plateB, manual] and plateListSize is 3:
                // index 2 opens manual entry, while index 0 or 1 books the matching car.
                if (which == plateListSize - 1) {
                    showInputPlateDialog();
                } else {
                    commitBook(carBeanList.get(which).getLicencePlate());
                }
            }
        });
    }

    /**
     * 手动输入车牌dialog
     */
    private void showInputPlateDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_car, null);
        final EditText editText = (EditText) view.findViewById(R.id.dialog_add_car_et);
        TextView okTv = (TextView) view.findViewById(R.id.dialog_add_car_okTv);
        LinearLayout closeLayout = (LinearLayout) view.findViewById(R.id.dialog_add_car_closeLayout);
        initEditTextWithKB(view, context, editText);
        okTv.setText("预约");
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String plate = editText.getText().toString().trim();
                // An invalid plate only shows a toast and keeps the dialog open for correction.
                if (!StringUtil.isPlateAvailable(plate)) {
                    showToast("请输入正确的车牌号码");
                } else {
                    // The dialog closes before the booking request goes out; failures are then
                    // reported by commitBook's own dialogs.
                    if (inputPlateDialog != null && inputPlateDialog.isShowing()) {
                        inputPlateDialog.dismiss();
                    }
                    commitBook(plate);
                }
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputPlateDialog != null && inputPlateDialog.isShowing()) {
                    inputPlateDialog.dismiss();
                }
            }
        });

        inputPlateDialog = new Dialog(context, R.style.Translucent_NoTitle);
        // Not cancelable, so only the close area or a valid plate dismisses it.
        inputPlateDialog.setCancelable(false);
        inputPlateDialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inputPlateDialog.show();
        // The window is adjusted after show(): zero decor padding and MATCH_PARENT width make the
        // dialog span the screen.
        Window window = inputPlateDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 预约接口
     *
     * @param plate
     */
    private void commitBook(String plate) {
        // Booking needs a selected lot. If the selection was cleared while the dialogs were open,
        // nothing is sent.
        if (parkingBean == null) {
            return;
        }
        startAnimation();
        // The token, plate and selected lot id are posted as form parameters.
        OkHttpClientManager.Param[] paramsArray = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param("token", spUtil.getToken())
                , new OkHttpClientManager.Param("licencePlate", plate)
                , new OkHttpClientManager.Param("parkingId", parkingBean.getParkingId())};
        OkHttpClientManager.postAsyn("modules/shareBerth/berthReserveManage/reserveShareBerth",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        stopAnimation();
                        showToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String resultCode, String msg, String response) {
                        stopAnimation();
                        if ("SUCCESS".equals(resultCode)) {
                            // The reservation list is reloaded only after the user confirms the
                            // success dialog; the reload then redraws the order section.
                            showCustomerDialog("预约成功", "确定", new IOnDialogBtnClickListener() {
                                @Override
                                public void onClick() {
                                    getReservesData();
                                }
                            });
                        } else {
                            showCustomerDialog(msg, "确定", null);
                        }
                    }
                }, paramsArray);
    }

    /**
     * 共享入口说明dialog
     */
    private void showEntrance() {
        // The dialog is not cancelable and is closed only by its close button.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_entrance, null);
        view.findViewById(R.id.dialog_share_entrance_closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entranceDialog != null && entranceDialog.isShowing()) {
                    entranceDialog.dismiss();
                }
            }
        });
        entranceDialog = new Dialog(context, R.style.Translucent_NoTitle);
        entranceDialog.setCancelable(false);
        entranceDialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        entranceDialog.show();
    }

    /**
     * 弹出预定车位Dialog
     */
    private void showReserveDialog() {
        // A new dialog and new plate views are created on each call, and the plate fields are
        // repointed to them.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_reserve_berth, null);
        reserveBerthDialog = new Dialog(this, R.style.Translucent_NoTitle);
        final TextView startTime = (TextView) view.findViewById(R.id.tv_reserve_start_time);
        final TextView endTime = (TextView) view.findViewById(R.id.tv_reserve_end_time);
        tv_car_plate_view1 = (TextView) view.findViewById(R.id.tv_car_plate_view1);
        tv_car_plate_view2 = (TextView) view.findViewById(R.id.tv_car_plate_view2);
        tv_car_plate_view3 = (TextView) view.findViewById(R.id.tv_car_plate_view3);
        TextView tv_add_car_plate = (TextView) view.findViewById(R.id.tv_add_car_plate);
        Button btn_reserve_submit = (Button) view.findViewById(R.id.btn_reserve_submit);
        // Plates load asynchronously, so the slots stay as inflated until the reply arrives.
        getCarPlateData(tv_car_plate_view1, tv_car_plate_view2, tv_car_plate_view3);
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's callback writes the chosen time string straight into the start-time
                // view.
                DateChooseWheelViewDialog startDateChooseDialog = new DateChooseWheelViewDialog(ParkingMapActivity.this,
                        new DateChooseWheelViewDialog.DateChooseInterface() {

                            @Override
                            public void getDateTime(String time, boolean longTimeChecked) {
                                // 选择开始时间
                                startTime.setText(time);
                            }
                        });
                startDateChooseDialog.setDateDialogTitle("开始时间");
                startDateChooseDialog.showDateChooseDialog();
            }
        });
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker as for the start time; its result goes into the end-time view.
                DateChooseWheelViewDialog startDateChooseDialog = new DateChooseWheelViewDialog(ParkingMapActivity.this,
                        new DateChooseWheelViewDialog.DateChooseInterface() {

                            @Override
                            public void getDateTime(String time, boolean longTimeChecked) {
                                // 选择截止日期
                                endTime.setText(time);
                            }
                        });
                startDateChooseDialog.setDateDialogTitle("结束时间");
                startDateChooseDialog.showDateChooseDialog();


            }
        });
        tv_add_car_plate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns with ADD_CAR_PLATE, and onActivityResult then reloads the plate slots.
                startActivityForResult(CarListActivity.newIntent(ParkingMapActivity.this), ADD_CAR_PLATE);
            }
        });
        tv_car_plate_view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen plate is marked only by its background, through changeCarPlateBg.
                changeCarPlateBg(tv_car_plate_view1);
            }
        });
        tv_car_plate_view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCarPlateBg(tv_car_plate_view2);
            }
        });
        tv_car_plate_view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCarPlateBg(tv_car_plate_view3);
            }
        });
        btn_reserve_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting opens a second dialog on top of this one.
                showReserveOtherDialog();
            }
        });
        reserveBerthDialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        reserveBerthDialog.show();
    }

    /**
     * Resets all three slots to the normal background and then highlights the given one, so at
     * most one slot looks selected.
     */
    private void changeCarPlateBg(TextView textView) {
        tv_car_plate_view1.setBackgroundResource(R.drawable.card_chuxu);
        tv_car_plate_view2.setBackgroundResource(R.drawable.card_chuxu);
        tv_car_plate_view3.setBackgroundResource(R.drawable.card_chuxu);
        textView.setBackgroundResource(R.drawable.card_xinyong);
    }

    private void showReserveOtherDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_reserve_other_view, null);
        // A local dialog; only its close icon dismisses it.
        final Dialog reserveOtherDialog = new Dialog(this, R.style.Translucent_NoTitle);
        Button btn_dialog_reserve_pay = (Button) view.findViewById(R.id.btn_dialog_reserve_pay);
        ImageView iv_reserve_close = (ImageView) view.findViewById(R.id.iv_reserve_close);
        btn_dialog_reserve_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(PayActivity.newIntent(context, "a10202020", "1000", "", PayActivity.INTENT_TYPE_ORDER), GO_PAY_VIEW);
            }
        });
        iv_reserve_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reserveOtherDialog.dismiss();
            }
        });

        reserveOtherDialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        reserveOtherDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; any other result leaves the current selection and
        // state unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case GO_SEARCH_RESULT:
                    // Shrinks the previously selected marker before switching to the search
                    // result.
                    if ((currentMarker != null && parkingBean != null)) {
                        currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.drawableToBitmap(context, "DISABLE".equals(parkingBean.getStatus()) || "0".equals(parkingBean.getIsOpenShare()) ? R.drawable.map_parking_gray : R.drawable.map_parking_blue)));
                    }
                    parkingBean = null;
                    shareBerthNumBean = null;
                    String parkingName = data.getStringExtra("parkingName");
                    // Missing coordinate extras fall back to the user's own position.
                    Double parkingLat = data.getDoubleExtra("positionLat", getMyLatlng().latitude);
                    Double parkingLng = data.getDoubleExtra("positionLong", getMyLatlng().longitude);
                    mapGoLatlng(new LatLng(parkingLat, parkingLng));
                    // Finds the loaded marker whose lot has the same name. The first match in
                    // HashMap order wins, so duplicate names give no fixed choice.
                    for (Map.Entry<Marker, ParkingPageBean.ParkingBean> entry : markerMap.entrySet()) {
                        ParkingPageBean.ParkingBean bean = entry.getValue();
                        if (bean != null && parkingName.equals(bean.getParkingName())) {
                            currentMarker = entry.getKey();
                            currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.drawableToBitmap(context, "DISABLE".equals(bean.getStatus()) || "0".equals(bean.getIsOpenShare()) ? R.drawable.map_parking_gray_big : R.drawable.map_parking_blue_big)));
                            parkingBean = bean;
                            break;
                        }
                    }
                    refreshBottomView();
                    // 搜索结果可能不在已加载的标注中
                    if (parkingBean != null) {
                        getShareBerthNum(parkingBean.getParkingId());
                    }
                    break;
                case GO_ADD_VIEW:
                    // Closes the map and passes RESULT_OK on to the caller.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case GO_LOGIN_VIEW:
                    // The flag must be set before the request so that its reply runs the limit
                    // check and then the car choice.
                    checkReserveLimit = true;
                    getReservesData();
                    if ((parkingBean != null && "DISABLE".equals(parkingBean.getStatus())) || "0".equals(parkingBean.getIsOpenShare())) {
                        // Resetting the flag means a reply handled after this point only refreshes
                        // the list and does not go on to choose a car.
                        checkReserveLimit = false;
                        showCustomerDialog("该停车场暂未开通共享功能，请选择其他停车场", "确定", null);
                        return;
                    }

                    // The reservation-limit check runs when the getReservesData reply arrives.
                    break;
                case ADD_CAR_PLATE:
                    // Plate views exist only once the reserve dialog has been built, so the reload
                    // is skipped otherwise.
                    if (reserveBerthDialog != null)
                        getCarPlateData(tv_car_plate_view1, tv_car_plate_view2, tv_car_plate_view3);
                    break;
            }
        }
    }

    /**
     * 获取共享停车场列表数据
     */
    private void getParkingData() {
        // Asks the server for shared lots around the stored coordinates, nearest first; Y is sent
        // as latitude and X as longitude.
        startAnimation();
        RequestParams params = new RequestParams();
                params.put("positionLat", spUtil.getCoordinateY());
        params.put("positionLong", spUtil.getCoordinateX());
        // Sent as the string "200000".
        params.put("radius", "" + 200 * 1000);// 半径
        params.put("sort", "1");//1离此点由近到远排序 2正价格由低到高排序
        params.put("isOpenShare", "1");
        params.put("pageSize", "1000");// 返回数据量
        OkHttpClientManager.getAsyn(params, "modules/SynchronizePark/AppGuidance/getParkListForUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String resultCode, String msg, String response) {
                stopAnimation();
                if ("SUCCESS".equals(resultCode)) {
                    ParkingPageBean parkingPageBean = GsonUtil.jsonToClass(response, ParkingPageBean.class);
                    List<ParkingPageBean.ParkingBean> beanList = parkingPageBean == null ? null : parkingPageBean.getDataList();
                    // A missing or empty list keeps the current markers. A non-empty list replaces
                    // all of them.
                    if (beanList != null && !beanList.isEmpty()) {
                        // aMap.clear removes every overlay, so markerMap is cleared with it to
                        // keep the two in step.
                        markerMap.clear();
                        aMap.clear();
                        for (ParkingPageBean.ParkingBean bean : beanList) {
                            addParkingMark(bean);
                        }
                    }
                    // Selection is cleared after a reload because the old marker may no longer be
                    // on the map.
                    parkingBean = null;
                    refreshBottomView();//刷新底部界面
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * 获取对应屏幕范围半径
     *
     * @return 米
     */
    private float getMapRadius() {
        // Returns half the straight-line distance between the visible region's north-east and
        // south-west corners, in metres; a 4000 m diagonal gives 2000.
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        LatLngBounds latlngBounds = visibleRegion.latLngBounds;
        LatLng northeast = new LatLng(latlngBounds.northeast.latitude, latlngBounds.northeast.longitude);
        LatLng southwest = new LatLng(latlngBounds.southwest.latitude, latlngBounds.southwest.longitude);
        return AMapUtils.calculateLineDistance(northeast, southwest) / 2;
    }

    /**
     * 地图移动到指定位置
     *
     * @param alertLatLngs
     */
    private void mapGoLatlng(LatLng alertLatLngs) {
        // A null target leaves the camera where it is. The move is instant, at DEFAULT_ZOOM with
        // tilt and bearing 0.
        if (alertLatLngs != null)//地图缩放到定位点
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(alertLatLngs, DEFAULT_ZOOM, 0, 0)));
    }

    /**
     * 添加停车点
     */
    private void addParkingMark(ParkingPageBean.ParkingBean parkingBean) {
        MarkerOptions mo = new MarkerOptions();
        mo.zIndex(-1);//使标注显示到下层
        // Position is parsed from the lot's string coordinates. The icon uses the same gray/blue
        // rule as selection, in the small size.
        Marker marker = aMap.addMarker(mo
                .position(StringUtil.getLatLng(parkingBean.getPositionLat(), parkingBean.getPositionLong()))
                .icon(BitmapDescriptorFactory.fromBitmap(AppUtil.drawableToBitmap(context, "DISABLE".equals(parkingBean.getStatus()) || "0".equals(parkingBean.getIsOpenShare()) ? R.drawable.map_parking_gray : R.drawable.map_parking_blue))));
        // Registers the lot so marker clicks and search results can map the marker back to its
        // data.
        markerMap.put(marker, parkingBean);
    }

    /**
     * Fetches the user's reservations, redraws the panel and, when checkReserveLimit is set,
     * decides whether booking may continue.
     */
    private void getReservesData() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "modules/shareBerth/berthReserveManage/getMyReserveList", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Clearing the flag on failure keeps a later unrelated reload from jumping into
                // car choice.
                checkReserveLimit = false;
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String resultCode, String msg, String response) {
                stopAnimation();
                if ("SUCCESS".equals(resultCode)) {
                    List<ShareBerthReserveBean> list = GsonUtil.jsonToClassList(response, new TypeToken<List<ShareBerthReserveBean>>() {
                    });
                    // A null parse result becomes an empty list, keeping reserveBeanList non-null.
                    reserveBeanList = list != null ? list : new ArrayList<ShareBerthReserveBean>();
                    refreshBottomView();
                    if (checkReserveLimit) {
                        // Cleared before branching so the check runs once for each login.
                        checkReserveLimit = false;
                        // A user may hold at most two share reservations. With 2 or more in
                        // reserveBeanList, the full notice is shown; otherwise car choice follows.
                        if (reserveBeanList.size() >= 2) {
                            showCustomerDialog("您的共享车位预约已满，为方便您及他人使用，请入场停车或取消预约后再次使用，谢谢。", "知道了", null);
                        } else {
                            getMyCarList();
                        }
                    }
                } else {
                    checkReserveLimit = false;
                    showToast(msg);
                }
            }
        });
    }

    /**
     * 刷新底部界面
     */
    private void refreshBottomView() {
        // The first half redraws the reservation section and the second half the selected-lot
        // panel.
        if (reserveBeanList.isEmpty()) {//无预约订单
            isShowOrder = false;
            // Order rows are rebuilt from scratch on every call; removeAllViews keeps rows from
            // doubling up.
            bottomOrderContainer.removeAllViews();
            bottomOrderContainer.setVisibility(View.GONE);
            bottomOrderIv.setVisibility(View.GONE);
        } else {
            bottomOrderIv.setVisibility(View.VISIBLE);
            bottomOrderContainer.removeAllViews();
            if (isShowOrder) {//展开订单
                bottomOrderContainer.setVisibility(View.VISIBLE);
                for (final ShareBerthReserveBean bean : reserveBeanList) {
                    View view = View.inflate(context, R.layout.item_map_bottom_order_view, null);
                    TextView parkingNameTv = (TextView) view.findViewById(R.id.item_map_bottom_order_parkingNameTv);
                    TextView plateTv = (TextView) view.findViewById(R.id.item_map_bottom_order_plateTv);
                    TextView cancelTv = (TextView) view.findViewById(R.id.item_map_bottom_order_cancelTv);
                    parkingNameTv.setText(bean.getParkingName());
                    plateTv.setText(bean.getLicencePlate());
                    St.setTvTypeface(plateTv, 2);
                    cancelTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Two-button dialog: "返回" does nothing, and "确认取消" cancels the
                            // reservation whose id the row captured.
                            showCustomerDialog("是否取消订单？", "返回", null, "确认取消", new IOnDialogBtnClickListener() {
                                @Override
                                public void onClick() {
                                    cancelReserve(bean.get_id());
                                }
                            });
                        }
                    });
                    bottomOrderContainer.addView(view);
                }
                bottomOrderIv.setImageResource(R.drawable.map_bottom_down);
            } else {
                bottomOrderContainer.setVisibility(View.GONE);
                // When collapsed, the arrow is red if no lot is selected and normal otherwise.
                bottomOrderIv.setImageResource(parkingBean == null ? R.drawable.map_bottom_up_red : R.drawable.map_bottom_up);
            }
        }

        if (parkingBean != null) {
            bottomParkingLayout.setVisibility(View.VISIBLE);
            entranceIv.setVisibility(View.VISIBLE);
            bottomNameTv.setText(parkingBean.getParkingName());
            // An empty description leaves the fee text as it was.
            if (!TextUtils.isEmpty(parkingBean.getUseTimeDescription()))
                bottomFeeTv.setText(parkingBean.getUseTimeDescription());
            addressTv.setText(parkingBean.getAddress());
            bottomDistanceTv.setText("");
            bottomDistanceHintTv.setVisibility(View.GONE);
            emptyTv.setVisibility(View.GONE);

            // Totals are shown only when counts are loaded and the lot is not DISABLE.
            if (shareBerthNumBean != null && !"DISABLE".equals(parkingBean.getStatus())) {
                totalTv.setText("可预约" + shareBerthNumBean.getFreeShareBerthNum() + "/总" + shareBerthNumBean.getShareBerthNum());
            } else {
                totalTv.setText("");
            }

            screenLayout.setVisibility(View.VISIBLE);
            screenTv.setText("共享停车场");
            screenIv.setVisibility(View.GONE);
            // Straight-line distance in metres from getMyLatlng to the lot, formatted by
            // StringUtil.distanceFormat.
            String distance = "" + AMapUtils.calculateLineDistance(getMyLatlng(), StringUtil.getLatLng(parkingBean.getPositionLat(), parkingBean.getPositionLong()));
            if (!TextUtils.isEmpty(distance)) {
                distance = StringUtil.distanceFormat(Float.valueOf(distance));
            } else {
                distance = "--";
            }
            bottomDistanceTv.setText(distance);
            bottomDistanceHintTv.setVisibility(TextUtils.isEmpty(distance) ? View.GONE : View.VISIBLE);
        } else {
            bottomParkingLayout.setVisibility(View.GONE);
            entranceIv.setVisibility(View.GONE);
        }
    }

    /**
     * 取消预约接口
     *
     * @param orderSn
     */
    private void cancelReserve(String orderSn) {
        // Cancels one reservation by order number. On success the list is reloaded, which redraws
        // the order section.
        startAnimation();
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param("token", spUtil.getToken())
                , new OkHttpClientManager.Param("orderSn", orderSn)};
        OkHttpClientManager.postAsyn("modules/shareBerth/berthReserveManage/cancelShareBerth",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        showToast("网络请求失败");
                        stopAnimation();
                    }

                    @Override
                    public void onResponse(String resultCode, String msg, String response) {
                        stopAnimation();
                        if ("SUCCESS".equals(resultCode)) {
                            showToast("取消成功");
                            getReservesData();
                        } else {
                            showToast(msg);
                        }
                    }
                }, params);
    }


    private void initSensor() {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    @Override
    public void onResume() {
        super.onResume();
        System.out.println("ParkingMapActivity_onResume");
        // The MapView lifecycle is forwarded, and location updates restart on every resume.
        mMapView.onResume();
        startLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("ParkingMapActivity_onPause");
        // MapView needs every lifecycle call forwarded to it, paired with onResume.
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("ParkingMapActivity_onPause");
        // Releases the map view created in onCreate.
        mMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the same bundle that onCreate later passes back
        // to it.
        mMapView.onSaveInstanceState(outState);

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Extras come from the new intent here, but getIntent() still returns the original one
        // because setIntent is never called. initArgs runs only in onCreate, so it does not see
        // these values.
        isShowBerthRetain = intent.getBooleanExtra("isShowBerthRetain", false);
        if (isShowBerthRetain) {
            retainMessage = intent.getStringExtra("retainMessage");
            retainOrderSn = intent.getStringExtra("retainOrderSn");
            // 延时打开车位保留界面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(ShareBerthRetainActivity.newIntent(context, retainMessage, retainOrderSn));
                }
            }, 200);

        }

    }

    /**
     * 获取个人车牌
     */
    private void getCarPlateData(final TextView... textView) {
        // Hides every slot first and then fills the first N in car order. With five cars and three
        // slots, the first three plates show; with one car, only slot one shows and the other two
        // stay hidden.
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
            public void onResponse(String resultCode, String msg, String response) {
                stopAnimation();
                if ("SUCCESS".equals(resultCode)) {
                    for (TextView tv : textView) {
                        tv.setVisibility(View.GONE);
                    }
                    CarBaseBean carBaseBean = GsonUtil.jsonToClass(response, CarBaseBean.class);
                    List<CarBean> carPlateList = carBaseBean != null && carBaseBean.getBoundCars() != null ? carBaseBean.getBoundCars() : new ArrayList<CarBean>();
                    for (int i = 0; i < carPlateList.size() && i < textView.length; i++) {
                        textView[i].setVisibility(View.VISIBLE);
                        textView[i].setText(carPlateList.get(i).getLicencePlate());
                    }
                } else {
                    showToast(msg);
                }
            }
        });
    }


}
