/*
 * Shows one parking order: it fetches the order by its number, fills the detail views, places the
 * berth on a map, and offers actions that depend on the order's status. onCreate binds views,
 * forwards the saved state to the MapView, reads the intent extras, sets up the views and starts
 * getData; each successful response replaces orderDetailBean, loads the plate photo and calls
 * refreshView. Pull-to-refresh, a successful cancellation and an OK result from the payment screen
 * all call getData again, and the last two also set RESULT_OK for the caller. The map's lifecycle
 * callbacks are forwarded from the activity's own, and a find-car request fetches the berth
 * coordinates before opening walking navigation.
 */
package cn.beltabex.stopcarnavi.activity.order;

import static cn.beltabex.stopcarnavi.activity.order.OrderActivity.*;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.berthsharing.BerthPayActivity;
import cn.beltabex.stopcarnavi.activity.map.MapWalkActivity;
import cn.beltabex.stopcarnavi.bean.BerthCoordinateBean;
import cn.beltabex.stopcarnavi.bean.BerthReservationBean;
import cn.beltabex.stopcarnavi.bean.OrderDetailBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.SpUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Its refresh gesture is switched off while a finger is on the map (see initView).
     */
    @BindView(R.id.act_order_detail_refreshLayout)
    SwipeRefreshLayout refreshLayout;


    @BindView(R.id.pop_order_detail_orderSnTv)
    TextView orderSnTv;
    @BindView(R.id.pop_order_detail_carNumTv)
    TextView carNumTv;
    @BindView(R.id.pop_order_detail_inTimeTv)
    TextView inTimeTv;
    @BindView(R.id.pop_order_detail_outTimeTv)
    TextView outTimeTv;
    @BindView(R.id.pop_order_detail_longTimeTv)
    TextView longTimeTv;
    @BindView(R.id.pop_order_detail_payAmountTv)
    TextView payAmountTv;
    @BindView(R.id.pop_order_detail_statusTv)
    TextView statusTv;
    @BindView(R.id.pop_order_detail_statusPayTv)
    TextView statusPayTv;
    @BindView(R.id.pop_order_detail_parkingNameTv)
    TextView parkingNameTv;
    @BindView(R.id.act_order_detail_map)
    MapView mMapView;

    @BindView(R.id.pop_order_detail_couponTypeLayout)
    LinearLayout couponTypeLayout;
    @BindView(R.id.pop_order_detail_couponAmountLayout)
    LinearLayout couponAmountLayout;
    /**
     * Shown, together with the two coupon layouts, only when the order status is yetPay.
     */
    @BindView(R.id.pop_order_detail_orderAmountLayout)
    LinearLayout AmountLayout;

    @BindView(R.id.pop_order_detail_couponTypeTv)
    TextView couponTypeTv;
    @BindView(R.id.pop_order_detail_couponAmountTv)
    TextView couponAmountTv;
    @BindView(R.id.pop_order_detail_orderAmountTv)
    TextView orderAmountTv;
    //车牌照片
    @BindView(R.id.iv_order_detail_show_car_plate)
    ImageView ivOrderDetailShowCarPlate;
    //去寻车
    @BindView(R.id.tv_order_detail_go_find_car)
    TextView tvOrderDetailGoFindCar;

    /**
     * Replaced on each successful GetOrder response; refreshView and the cancel and find-car click
     * handlers read it.
     */
    private OrderDetailBean orderDetailBean;
    private String orderSn;
    private Context context;

    private AMap aMap;

    /**
     * Zoom used when centring on the berth; the initial view before data arrives uses 11.
     */
    private final int DEFAULT_ZOOM = 17;
    private boolean isFromAgency = false;   //为true时不显示地图

    /**
     * Request code for the payment screen opened by the pay button; onActivityResult checks it.
     */
    private final int GO_BERTH_PAY_VIEW = 11;

    /**
     * orderSn selects the order to load; passing true for isFromAgency hides the map once the data
     * arrives.
     */
    public static Intent newIntent(Context context, String orderSn, boolean isFromAgency) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("isFromAgency", isFromAgency);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // The MapView must receive onCreate with the saved state before initView calls getMap.
        mMapView.onCreate(savedInstanceState);

        initArgs();
        initView();

        // The first load starts at once, and the views keep their layout defaults until the
        // response arrives.
        getData();
    }

    @Override
    public void initArgs() {
        super.initArgs();

        context = this;
        orderSn = getIntent().getStringExtra("orderSn");
        isFromAgency = getIntent().getBooleanExtra("isFromAgency", false);
    }

    @Override
    public void initView() {
        super.initView();

        initTitle(true, "停车明细");

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);

        // A pull gesture calls onRefresh below, which reloads through getData.
        refreshLayout.setOnRefreshListener(this);

        tvOrderDetailGoFindCar.setOnClickListener(this);

        // Kept in a field so refreshView can move the camera and add the berth marker later.
        aMap = mMapView.getMap();

        // Fixed starting view at zoom 11, replaced by the berth position when it loads and the map
        // is shown.
        LatLng defaultLatLng = new LatLng(45.71701, 126.64256);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 11));

        // Disabling the SwipeRefreshLayout while a finger is down stops a downward map drag from
        // being taken as pull-to-refresh; ACTION_UP turns it back on.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    refreshLayout.setEnabled(false);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    refreshLayout.setEnabled(true);
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The loading animation is stopped in both callbacks, and the refresh spinner is cleared
        // in both as well.
        startAnimation();

        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("orderSn", orderSn);

        // GET with token and orderSn; a result of "SUCCESS" means content holds the order JSON,
        // and any other result shows the server's message instead.
        OkHttpClientManager.getAsyn(params, "modules/web/parkingOrderResource/GetOrder", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                refreshLayout.setRefreshing(false);
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                refreshLayout.setRefreshing(false);
                stopAnimation();

                if ("SUCCESS".equals(result)) {
                    orderDetailBean = GsonUtil.jsonToClass(content, OrderDetailBean.class);

                    System.out.println("-----------getBigPic:" + orderDetailBean.getBigPic());
                    System.out.println("-----------getFileId:" + orderDetailBean.getFileId());
                    // Picasso loads the plate photo from the string in fileId; bigPic is only
                    // printed.
                    Picasso.with(context).load(orderDetailBean.getFileId()).into(ivOrderDetailShowCarPlate);

                    refreshView();

                } else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * 刷新视图
     */
    private void refreshView() {
        if (orderDetailBean != null) {
            orderSnTv.setText(orderDetailBean.getOrderSn());
            carNumTv.setText(orderDetailBean.getLicencePlate());
            inTimeTv.setText(DateUtil.msec2Date(orderDetailBean.getInTime()));

            if (!TextUtils.isEmpty(orderDetailBean.getOutTime())) {
                outTimeTv.setText(DateUtil.msec2Date(orderDetailBean.getOutTime()));
            }

            // When longTime parses as a number it is passed as an int to minute2minuteAndHour;
            // otherwise the raw text is shown as received.
            if (!TextUtils.isEmpty(orderDetailBean.getLongTime())) {
                if (StringUtil.isStr2Num(orderDetailBean.getLongTime())) {
                    longTimeTv.setText(DateUtil.minute2minuteAndHour(Integer.parseInt(orderDetailBean.getLongTime())));
                } else {
                    longTimeTv.setText(orderDetailBean.getLongTime());
                }
            }

            if (!TextUtils.isEmpty(orderDetailBean.getOrderAmount())) {
                // Amounts are divided by 100 for display: "1250" becomes 1250.0 / 100.0 = 12.5 and
                // shows as "12.5元".
                payAmountTv.setText(Float.parseFloat(orderDetailBean.getOrderAmount()) / 100.0 + "元");
            }

            // Coupon type, coupon amount and confirmed amount appear only for completed orders;
            // here the division is float by int, so "500" shows as "5.0元".
            if (ORDER_STATUS_YETPAY.equals(orderDetailBean.getStatus())) {
                couponAmountLayout.setVisibility(View.VISIBLE);
                couponTypeLayout.setVisibility(View.VISIBLE);
                AmountLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(orderDetailBean.getCouponAmount())) {
                    couponAmountTv.setText(Float.parseFloat(orderDetailBean.getCouponAmount()) / 100 + "元");

                }
                if (!TextUtils.isEmpty(orderDetailBean.getConfirmAmount())) {
                    orderAmountTv.setText(Float.parseFloat(orderDetailBean.getConfirmAmount()) / 100 + "元");

                }
                if (!TextUtils.isEmpty(orderDetailBean.getCouponType())) {
                    couponTypeTv.setText(orderDetailBean.getCouponType());
                }
            } else {
                couponTypeLayout.setVisibility(View.GONE);
                couponAmountLayout.setVisibility(View.GONE);
                AmountLayout.setVisibility(View.GONE);
            }

            // Placed after the out-time fill so that an order being processed always shows dashes
            // instead of a time.
            if (ORDER_STATUS_PAYING.equals(orderDetailBean.getStatus())) {
                outTimeTv.setText("--------");
            }

            // Maps each known status to its label, and a null or unknown status falls through to
            // "其他"; only the billing branch makes the find-car button visible.
            if (ORDER_STATUS_BILLING.equals(orderDetailBean.getStatus())) {
                statusTv.setText("进行中");
                tvOrderDetailGoFindCar.setVisibility(View.VISIBLE);
            } else if (ORDER_STATUS_WAITPAY.equals(orderDetailBean.getStatus())) {
                statusTv.setText("待支付");
            } else if (ORDER_STATUS_PAYING.equals(orderDetailBean.getStatus())) {
                statusTv.setText("处理中");
            } else if (ORDER_STATUS_YETPAY.equals(orderDetailBean.getStatus())) {
                statusTv.setText("已完成");
            } else if (ORDER_STATUS_NOTBEGIN.equals(orderDetailBean.getStatus())) {
                statusTv.setText("未开始");
            } else if (ORDER_STATUS_RESERVATION.equals(orderDetailBean.getStatus())) {
                statusTv.setText("已预约");
            } else if (ORDER_STATUS_ABROGATE.equals(orderDetailBean.getStatus())) {
                statusTv.setText("已取消");
            } else if (ORDER_STATUS_REFUND.equals(orderDetailBean.getStatus())) {
                statusTv.setText("已退款");
            } else if (ORDER_STATUS_ARREARAGE.equals(orderDetailBean.getStatus())) {
                statusTv.setText("欠费待支付");
            } else {
                statusTv.setText("其他");
            }

            // Only an order that has not begun gets the pay button, which builds a
            // BerthReservationBean from the loaded order, with the amount divided by 100 and
            // formatted by StringUtil.doubleFormat, and opens BerthPayActivity for a result.
            if (ORDER_STATUS_NOTBEGIN.equals(orderDetailBean.getStatus())) {
                statusPayTv.setVisibility(View.VISIBLE);
                statusPayTv.setClickable(true);
                statusPayTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BerthReservationBean berthBean = new BerthReservationBean(orderDetailBean.getBerthSn(),
                                orderDetailBean.getOrderSn(),
                                StringUtil.doubleFormat(Float.parseFloat(orderDetailBean.getOrderAmount()) / 100),
                                DateUtil.msec2Date(orderDetailBean.getInTime()),
                                DateUtil.msec2Date(orderDetailBean.getOutTime()),
                                orderDetailBean.getLicencePlate(),
                                orderDetailBean.getParkingName(),
                                orderDetailBean.getStatus());
                        Intent intent = BerthPayActivity.newIntent(context, berthBean);
                        startActivityForResult(intent, GO_BERTH_PAY_VIEW);
                    }
                });
            } else {
                statusPayTv.setVisibility(View.GONE);
                statusPayTv.setClickable(false);
            }

            // The title is set again on every reload so that the "取消订单" action on the right
            // appears only for notbegin and reservation orders; its click arrives in onClick as
            // title_view_rightTv.
            if (ORDER_STATUS_NOTBEGIN.equals(orderDetailBean.getStatus()) || ORDER_STATUS_RESERVATION.equals(orderDetailBean.getStatus())) {
                initTitle(true, "停车明细", "取消订单");
            } else {
                initTitle(true, "停车明细");
            }

            // The parking name is shown either way; the agency flag only decides whether the map
            // is shown and centred.
            if (isFromAgency) {
                parkingNameTv.setText(orderDetailBean.getParkingName());
                mMapView.setVisibility(View.GONE);
            } else {
                mMapView.setVisibility(View.VISIBLE);
                parkingNameTv.setText(orderDetailBean.getParkingName());

                // The camera centres on the berth at DEFAULT_ZOOM with zero tilt and bearing, and
                // a berth icon marker is added at the same point.
                LatLng berthLatlng = StringUtil.getLatLng(orderDetailBean.getPositionLat(), orderDetailBean.getPositionLong());
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(berthLatlng, DEFAULT_ZOOM, 0, 0)));
                aMap.addMarker(new MarkerOptions().position(berthLatlng).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_berth))));
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // Pull-to-refresh simply repeats the full load; getData clears the spinner when it
        // finishes.
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.title_view_rightTv:
                // Only the "确认取消" button triggers the cancel request; "返回" has no listener and
                // just dismisses the dialog.
                showCustomerDialog("是否取消订单？", "返回", null, "确认取消", new IOnDialogBtnClickListener() {
                    @Override
                    public void onClick() {
                        cancelReserve(orderDetailBean.getOrderSn());
                    }
                });
                break;
            // The berth number from the loaded order is used to fetch that berth's coordinates,
            // which then open walking navigation.
            case R.id.tv_order_detail_go_find_car:
                System.out.println();
                getBerthLocation(orderDetailBean.getBerthSn());
                break;
            default:
                break;
        }
    }

    /**
     * Posts token and orderSn; on success it sets RESULT_OK so the calling list can refresh, then
     * reloads so the new status and title show.
     */
    private void cancelReserve(String orderSn) {
        startAnimation();

        OkHttpClientManager.Param params[] = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("token", spUtil.getToken()),
                new OkHttpClientManager.Param("orderSn", orderSn)
        };

        OkHttpClientManager.postAsyn("modules/shareBerth/berthReserveManage/cancelShareBerth", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();

                if ("SUCCESS".equals(result)) {
                    showToast("取消成功");
                    setResult(RESULT_OK);
                    getData();
                } else {
                    showToast(message);
                }
            }
        }, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed payment is passed on to the caller as RESULT_OK, and the order is reloaded
        // to show its new status.
        if (resultCode == RESULT_OK && requestCode == GO_BERTH_PAY_VIEW) {
            setResult(RESULT_OK);
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The MapView has no lifecycle of its own, so onResume, onPause, onDestroy and
        // onSaveInstanceState are each forwarded to it from the activity.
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

        mMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the map state so that the next onCreate can hand it back to mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 根据泊位编号获取泊位信息
     * @param berthOutsideSn
     */
    private void getBerthLocation(String berthOutsideSn){
        // Sends the order's berthSn as berthOutsideSn, and the response gives the berth
        // coordinates as strings.
        startAnimation();

        SpUtil spUtil = SpUtil.getInstance(this);
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("berthOutsideSn",berthOutsideSn);

        OkHttpClientManager.getAsyn(params, "modules/web/berthResource/getBerthDetailByOutsideSn", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();

                if ("SUCCESS".equals(result)) {
                    BerthCoordinateBean berthCoordinateBean = GsonUtil.jsonToClass(content,BerthCoordinateBean.class);
                    double destLat,destLng;
                    // A null bean or a coordinate that is missing or not numeric throws inside
                    // this try, so the user gets "获取泊位信息失败" instead of navigation being opened.
                    try {
                        destLat = Double.valueOf(berthCoordinateBean.getPositionLat());
                        destLng = Double.valueOf(berthCoordinateBean.getPositionLong());
                        startActivity(MapWalkActivity.newIntent(OrderDetailActivity.this,destLat,destLng));
                    } catch (Exception e) {
                        showToast("获取泊位信息失败");
                        e.printStackTrace();
                    }

                } else {
                    showToast(message);
                }
            }
        });
    }

}
