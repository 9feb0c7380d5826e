/*
 * Runs the home screen. It loads banners, a scrolling notice line, weather, the account balance,
 * bound plates, active parking orders and unread-message state from server endpoints, and renders
 * them into views bound by ButterKnife. The balance, plate, order and message loaders check the
 * stored token first; with no token they reset their section to a logged-out look without sending
 * a request, so the same methods serve both login and logout. Active orders are polled: each
 * getBillingOrderData run clears the pending handler message and schedules a new one sixty seconds
 * after its reply. Resume, pull-to-refresh, successful child-screen results and token-invalid
 * broadcasts trigger immediate reloads. At start the screen also compares the server's app version
 * with its own, and may download, signature-check and install an update.
 */
package cn.beltabex.stopcarnavi.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.agency.AgencyInputActivity;
import cn.beltabex.stopcarnavi.activity.berthsharing.ParkingMapActivity;
import cn.beltabex.stopcarnavi.activity.car.CarListActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.LoginActivity;
import cn.beltabex.stopcarnavi.activity.map.MapActivity;
import cn.beltabex.stopcarnavi.activity.map.MapWalkActivity;
import cn.beltabex.stopcarnavi.activity.message.MessageSummaryActivity;
import cn.beltabex.stopcarnavi.activity.order.OrderActivity;
import cn.beltabex.stopcarnavi.activity.pay.PayActivity;
import cn.beltabex.stopcarnavi.activity.topup.TopUpActivity;
import cn.beltabex.stopcarnavi.bean.AccountBean;
import cn.beltabex.stopcarnavi.bean.BannerBean;
import cn.beltabex.stopcarnavi.bean.BerthCoordinateBean;
import cn.beltabex.stopcarnavi.bean.CarBaseBean;
import cn.beltabex.stopcarnavi.bean.CarBean;
import cn.beltabex.stopcarnavi.bean.MainOrderBean;
import cn.beltabex.stopcarnavi.bean.MessageSummaryBean;
import cn.beltabex.stopcarnavi.bean.OrderBean;
import cn.beltabex.stopcarnavi.bean.SettleOrderBean;
import cn.beltabex.stopcarnavi.bean.UpdateAppVersionBean;
import cn.beltabex.stopcarnavi.bean.page.PageBannerBean;
import cn.beltabex.stopcarnavi.bean.page.PageReminderBean;
import cn.beltabex.stopcarnavi.constant.Constant;
import cn.beltabex.stopcarnavi.constant.MyContext;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.SpUtil;
import cn.beltabex.stopcarnavi.utils.St;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.utils.ToastUtil;
import cn.beltabex.stopcarnavi.view.AutoScrollTextView;
import cn.beltabex.stopcarnavi.view.HorScrollView;
import cn.beltabex.stopcarnavi.view.SlideShowView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Relies on BaseActivity for spUtil, showToast, getWinWidth, showCustomerDialog and the base
 * onClick/onRefresh hooks, and registers itself as the click and refresh listener of the bound
 * views.
 */
public class MainActivity extends BaseActivity {
    private static final int NOT_NOTICE = 2;
    @BindView(R.id.act_main_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.act_main_topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.act_main_messageBtn)
    ImageView messageBtn;
    @BindView(R.id.act_main_loginBtn)
    LinearLayout loginBtn;
    @BindView(R.id.act_main_myOrderBtn)
    LinearLayout myOrderBtn;
    @BindView(R.id.act_main_findBirthBtn)
    RelativeLayout findBirthBtn;
    @BindView(R.id.act_main_recharge)
    LinearLayout rechargeBtn;
    @BindView(R.id.act_main_agencyBtn)
    LinearLayout agencyBtn;
    @BindView(R.id.act_main_accountTv)
    TextView accountTv;
    @BindView(R.id.act_main_slideshowLayout)
    LinearLayout slideshowLayout;
    @BindView(R.id.act_main_orderHintLayout)
    FrameLayout orderHintLayout;
    @BindView(R.id.act_main_orderHintNumberTv)
    TextView orderHintNumberTv;
    @BindView(R.id.act_main_orderHorScrollView)
    HorScrollView orderHorScrollView;
    @BindView(R.id.act_main_container)
    LinearLayout container;
    @BindView(R.id.act_main_carServiceLayout)
    RelativeLayout carServiceLayout;
    @BindView(R.id.act_main_shareberthLayout)
    RelativeLayout shareberthLayout;
    @BindView(R.id.act_main_plateHorScrollView)
    HorScrollView plateHorScrollView;
    @BindView(R.id.act_main_plateContainer)
    LinearLayout plateContainer;
    @BindView(R.id.act_main_weatherIv)
    ImageView weatherIv;
    @BindView(R.id.act_main_dateTv)
    TextView dateTv;
    @BindView(R.id.act_main_limitTv)
    TextView limitTv;
    @BindView(R.id.act_main_labelLayout)
    LinearLayout labelLayout;
    @BindView(R.id.act_main_shareberth_berthNumTv)
    TextView berthNumTv;
    @BindView(R.id.act_main_shareberth_parkingNumTv)
    TextView parkingNumTv;
    @BindView(R.id.iv_add_car_plate_bg)
    ImageView carPlateBg;
    @BindView(R.id.act_main_noPlateLayout)
    RelativeLayout noPlateLayout;

    @BindView(R.id.act_main_looperView)
    AutoScrollTextView looperView;
    @BindView(R.id.act_main_looperLayout)
    LinearLayout looperLayout;
    private Context context;
    private SlideShowView slideShowView;
    private boolean isShowBerthRetain;
    private String retainMessage;
    private String retainOrderSn;
    private String lunarDateStr;
    /**
     * -1 marks "not measured yet"; refreshHorScrollView measures once and caches the result here
     * so later refreshes skip the measure pass.
     */
    private int horScrollViewHeight = -1;//底部滑动模块高度
    /**
     * Cached measured height of the plate strip, with -1 as the unmeasured marker; it sets both
     * the height and the derived width of every plate card.
     */
    private int plateHorScrollViewHeight = -1;//车牌滚动view
    private int plateHorScrollViewWidth = -1;//车牌滚动view

    /**
     * Request codes passed to startActivityForResult; onActivityResult reloads data only for these
     * codes and GO_PAY_VIEW, and returns early for any other code.
     */
    private final int ACTION_GO_LOGIN = 100;
    private final int ACTION_GO_MYACCOUNT = 101;
    private final int ACTION_GO_PAY = 102;
    private final int ACTION_GO_ORDER = 103;
    private final int ACTION_GO_AGENCY = 104;
    private MyReceiver receiver;
    private TokenInvalidReceiver tokenInvalidReceiver;
    private Dialog dialog;
    private List<BannerBean> bannerBeanList = new ArrayList<>();
    /**
     * Filled by getBillingOrderData and read by refreshHorScrollView; it is cleared before every
     * successful reload, so it never holds orders from an earlier response.
     */
    private List<OrderBean> billingOrderList = new ArrayList<>();
    /**
     * True when the order cards are expanded and false when they are collapsed to the count badge;
     * it is kept across refreshes so a reload does not undo the user's choice.
     */
    private boolean isShowOrderDetail = true;
    /**
     * Request code used when opening PayActivity from an order card's pay button.
     */
    private final int GO_PAY_VIEW = 12;
    private AlertDialog mDialog;
    private List<CarBean> carBeanList = new ArrayList<>();
    /**
     * Handler message code for the polling tick; it only needs to be unique within this handler,
     * which is separate from the activity-result request codes.
     */
    private final int GET_BILLING_ORDER_DATA = 100;
    private final int TIMER_60 = 60 * 1000;
    /**
     * Handler created on the activity's thread, so the delayed tick runs getBillingOrderData on
     * the UI thread where it may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_BILLING_ORDER_DATA) {
                getBillingOrderData();
            }
        }
    };
    private AlertDialog alertDialog;
    private boolean isLogout = false;
    private Dialog updateDialog;
    public static boolean haveNewApp = false;

    private Dialog downLoadDialog;
    private Button downLoadCancelBtn;
    /**
     * Kept so the download dialog's cancel button can abort the file transfer that is in progress.
     */
    private RequestCall requestCall;
    private TextView tv_progress;
    private ProgressBar progressBar;

    /**
     * Plain home-screen intent, equal to the four-argument form with the retain flag false and
     * empty strings.
     */
    public static Intent newIntent(Context context) {
        return newIntent(context, false, "", "");
    }

    /**
     * When isShowBerthRetain is true, initArgs forwards the message and order number straight to
     * ParkingMapActivity on creation.
     */
    public static Intent newIntent(Context context, boolean isShowBerthRetain, String retainMessage, String retainOrderSn) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("isShowBerthRetain", isShowBerthRetain);
        intent.putExtra("retainMessage", retainMessage);
        intent.putExtra("retainOrderSn", retainOrderSn);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes this activity out of the shared running-activity collection, so the
        // TokenInvalidReceiver loop that finishes every activity in that collection leaves the
        // home screen open.
        boolean is = MyContext.allRunActivities.remove(this);
        if (is) {
            System.out.println("-----------已移除:" + getClass().getSimpleName());
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initArgs();
        initView();
        initBanner();// 请求Banner数据
        getRaceLampList();
        getShareNumber();
        getUpdateApk();
        // The agreement dialog is shown on every launch until its accept button stores true under
        // this key.
        if (!SpUtil.getInstance(this).getBoolean("isShowUserProtocol")) {
            showUserProtocol();
        }

    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
        // Only sets the login flag to true here; clearing it is left to other code.
        if (!TextUtils.isEmpty(spUtil.getToken())) {
            MyContext.isLogin = true;
        }
        startGaodeLocation();
        // Both receivers registered here are unregistered in onDestroy, so this pairing must be
        // kept if either registration moves.
        registerPushReceiver();
        initTokenInvalidReceiver();
        // With the flag set, the parking map opens immediately on top of the home screen, carrying
        // the retained message and order number.
        isShowBerthRetain = getIntent().getBooleanExtra("isShowBerthRetain", false);
        if (isShowBerthRetain) {
            retainMessage = getIntent().getStringExtra("retainMessage");
            retainOrderSn = getIntent().getStringExtra("retainOrderSn");
            startActivity(ParkingMapActivity.newIntent(context, true, retainMessage, retainOrderSn));
        }
    }

    @Override
    public void initView() {
        super.initView();
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(this);
        loginBtn.setOnClickListener(this);
        messageBtn.setOnClickListener(this);
        findBirthBtn.setOnClickListener(this);
        myOrderBtn.setOnClickListener(this);
        agencyBtn.setOnClickListener(this);
        rechargeBtn.setOnClickListener(this);
        carServiceLayout.setOnClickListener(this);
        shareberthLayout.setOnClickListener(this);
        labelLayout.setOnClickListener(this);
        noPlateLayout.setOnClickListener(this);
        // Sizes the header to the screen width at a 750:540 ratio; for a 1080 px wide screen the
        // height is 1080*540/750 = 777 px after integer division.
        ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
        layoutParams.width = getWinWidth();
        layoutParams.height = getWinWidth() * 540 / 750;
        topLayout.setLayoutParams(layoutParams);
        dateTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()) + "  " + DateUtil.dateGetWeekDay(new Date()));
        // Kept in a field because getWeatherData later appends this lunar and traffic-limit line
        // to the weather text instead of replacing it.
        lunarDateStr = "农历" + St.getLunarDate() + "    今日限行  " + St.getTrafficLimitStr();
        limitTv.setText(lunarDateStr);
        orderHintLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The account button opens MyAccountActivity without a token check, unlike the other
            // buttons below.
            case R.id.act_main_loginBtn:
                startActivityForResult(MyAccountActivity.newIntent(context), ACTION_GO_MYACCOUNT);
                break;
            case R.id.act_main_messageBtn:
                // Login-gated buttons all share one pattern: with no token they open login under
                // ACTION_GO_LOGIN, whose OK result reloads the home data in onActivityResult.
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    startActivityForResult(LoginActivity.newIntent(context), ACTION_GO_LOGIN);
                } else {
                    startActivity(MessageSummaryActivity.newIntent(context));
                }
                break;
            case R.id.act_main_findBirthBtn:
                startActivity(MapActivity.newIntent(context));
                break;
            case R.id.act_main_myOrderBtn:
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    startActivityForResult(LoginActivity.newIntent(context), ACTION_GO_LOGIN);
                } else {
                    startActivityForResult(OrderActivity.newIntent(context), ACTION_GO_ORDER);
                }
                break;
            case R.id.act_main_recharge:
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    startActivityForResult(LoginActivity.newIntent(context), ACTION_GO_LOGIN);
                } else {
                    startActivity(TopUpActivity.newIntent(this));
                }
                break;
            case R.id.act_main_agencyBtn:
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    startActivityForResult(LoginActivity.newIntent(context), ACTION_GO_LOGIN);
                } else {
                    startActivityForResult(AgencyInputActivity.newIntent(context), ACTION_GO_AGENCY);
                }
                break;
            case R.id.act_main_shareberthLayout:// 共享泊位
                startActivity(ParkingMapActivity.newIntent(context));
                break;
            case R.id.act_main_carServiceLayout://汽车后服务
                // Launches the other app through its launcher intent when its package is
                // installed; otherwise it opens that app's download address through a generic view
                // intent.
                PackageManager mPackageManager = getPackageManager();
                String pn = "cpt.car.cloud";
                boolean isInstalled = checkPackInfo(pn);
                if (isInstalled) {
                    Intent mIntent = mPackageManager.getLaunchIntentForPackage(pn);
                    startActivity(mIntent);
                } else {
                    Uri uri = Uri.parse( "http://downloads.example/carservice/app.apk");
                    Intent intent =new Intent("android.intent.action.VIEW", uri);
                    startActivity(intent);
                }
                break;
            case R.id.act_main_orderHintLayout:
                // Expands the order cards again, hides the count badge and pauses the banner so
                // the two do not animate together.
                isShowOrderDetail = true;
                orderHintLayout.setVisibility(View.GONE);
                orderHorScrollView.setVisibility(View.VISIBLE);
                AnimationSet anim1 = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.order_item_in);
                orderHorScrollView.startAnimation(anim1);
                if (slideShowView != null) {
                    slideShowView.stopPlay();
                }
                break;
            case R.id.act_main_labelLayout:
                showToast("功能正在完善中...");
                break;
            case R.id.act_main_noPlateLayout:
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    startActivityForResult(LoginActivity.newIntent(context), ACTION_GO_LOGIN);
                } else {
                    startActivity(CarListActivity.newIntent(context));
                }
                break;
        }
    }


    /**
     * Returns true only when the package manager knows the package; NameNotFoundException is
     * logged and reported as not installed.
     */
    private boolean checkPackInfo(String packName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(packName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens cause no reload; only RESULT_OK for a known request
        // code falls through to the refresh calls below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTION_GO_LOGIN:
                    // Returning from login with success clears the logout flag.
                    isLogout = false;
                    break;
                case ACTION_GO_PAY:
                    break;
                case ACTION_GO_MYACCOUNT:
                    break;
                case ACTION_GO_ORDER:
                    break;
                case GO_PAY_VIEW:
                    break;
                case ACTION_GO_AGENCY:
                    break;
                // Unknown request codes return here so they skip the reload.
                default:
                    return;
            }
            // Every known code shares this reload of orders, balance, plates and shared-berth
            // numbers.
            getBillingOrderData();
            getAccountData();
            getPlateData();
            getShareNumber();
        }
    }

    /**
     * 方法名: initBanner()
     * <p>
     * 功能: 获取Banner数据
     */
    private void initBanner() {
        // Fetches banners once at creation; a failed request only shows a toast and leaves the
        // slideshow area as the layout defined it.
        OkHttpClientManager.getAsyn(new RequestParams(), "modules/web/bannerResource/getBanners", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String bannerContent) {
                if ("SUCCESS".equals(result)) {
                    PageBannerBean pageBannerBean = GsonUtil.jsonToClass(bannerContent, PageBannerBean.class);
                    List<BannerBean> bannerBeanList1 = pageBannerBean.getDataList();
                    // A null list leaves the current banners and views untouched; a non-null list
                    // replaces them.
                    if (bannerBeanList1 != null) {
                        bannerBeanList.clear();
                        bannerBeanList.addAll(bannerBeanList1);
                        if (bannerBeanList.isEmpty()) {
                            slideshowLayout.setVisibility(View.GONE);
                        } else {
                            int width = getWinWidth();
                            // The slideshow box keeps a 750:580 ratio; on a 1080 px wide screen it
                            // is 1080*580/750 = 835 px tall.
                            int height = width * 580 / 750;
                            slideshowLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                            slideshowLayout.setVisibility(View.VISIBLE);
                            // A new SlideShowView is built on every successful load and replaces
                            // the old one in the layout, so slideShowView always points to the
                            // view that is on screen.
                            slideShowView = new SlideShowView(context, bannerBeanList, null, 0);
                            slideshowLayout.removeAllViews();
                            slideshowLayout.addView(slideShowView);
                        }
                    }
                } else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * 方法名: getBillingOrderData()
     * <p>
     * 功能: 获取平台订单数据
     */
    private void getBillingOrderData() {
        // Clears any pending tick first so only one poll is ever scheduled; every branch below
        // calls startTimer again once it finishes.
        stopTimer();
        // With no token the order strip is emptied and hidden with no request, and polling still
        // continues.
        if (TextUtils.isEmpty(spUtil.getToken())) {
            billingOrderList.clear();
            refreshHorScrollView();
            refreshLayout.setRefreshing(false);
            startTimer();
        } else {
            RequestParams params = new RequestParams();
            params.put("token", spUtil.getToken());
            OkHttpClientManager.getAsyn(params, "modules/web/parkingOrderResource/getHomePageBilling", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    refreshLayout.setRefreshing(false);
                    refreshHorScrollView();
                    startTimer();
                }

                @Override
                public void onResponse(String result, String message, String content) {
                    refreshLayout.setRefreshing(false);
                    // A non-SUCCESS reply leaves the list as it was and redraws it, while a
                    // SUCCESS reply rebuilds it in a fixed order: billing orders, then replace
                    // orders, then orders waiting for payment.
                    if ("SUCCESS".equals(result)) {
                        MainOrderBean data = GsonUtil.jsonToClass(content, MainOrderBean.class);
                        billingOrderList.clear();
                        if (data != null) {
                            if (data.getBillingOrders() != null) {
                                for (OrderBean bean : data.getBillingOrders()) {
                                    // Billing orders are marked as not replace; orders from the
                                    // other two groups are marked as replace, which settleOrder
                                    // turns into pay type 12 instead of 11.
                                    bean.setReplace(false);
                                    billingOrderList.add(bean);
                                }
                            }
                            if (data.getReplaceOrders() != null) {
                                for (OrderBean bean : data.getReplaceOrders()) {
                                    bean.setReplace(true);
                                    billingOrderList.add(bean);
                                }
                            }
                            if (data.getWaitPayOrders() != null) {
                                for (OrderBean bean : data.getWaitPayOrders()) {
                                    bean.setReplace(true);
                                    billingOrderList.add(bean);
                                }
                            }
                        }
                    }
                    // Redraws and reschedules after both success and failure replies, so the
                    // sixty-second cycle keeps running even when the server rejects the call.
                    refreshHorScrollView();
                    startTimer();
                }
            });
        }
    }

    /**
     * Rebuilds the order cards from billingOrderList on every call and chooses between the
     * expanded strip and the collapsed count badge from isShowOrderDetail; the banner plays only
     * while the strip is hidden.
     */
    private void refreshHorScrollView() {
        if (!billingOrderList.isEmpty()) {
            if (isShowOrderDetail) {
                orderHintLayout.setVisibility(View.GONE);
                orderHorScrollView.setVisibility(View.VISIBLE);
                if (slideShowView != null) {
                    slideShowView.stopPlay();
                }
            } else {
                orderHintLayout.setVisibility(View.VISIBLE);
                orderHorScrollView.setVisibility(View.GONE);
                if (slideShowView != null) {
                    slideShowView.startPlay();
                }
            }
            // The badge shows the total count across all three order groups.
            orderHintNumberTv.setText(billingOrderList.size() + "");
            // Old cards are removed first, so cards never pile up across polling ticks.
            container.removeAllViews();
            // The measured height minus 5 is computed only on the first non-empty render.
            if (horScrollViewHeight < 0) {
                orderHorScrollView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.UNSPECIFIED);
                horScrollViewHeight = orderHorScrollView.getMeasuredHeight() - 5;
            }
            // Each card spans the full screen width and half of it in height, for example 1080 x
            // 540 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getWinWidth(), getWinWidth() / 2);
            for (OrderBean bean : billingOrderList) {
                View view = View.inflate(context, R.layout.item_main_order, null);
                LinearLayout moneyLayout = (LinearLayout) view.findViewById(R.id.item_main_order_moneyLayout);
                LinearLayout btnLayout = (LinearLayout) view.findViewById(R.id.item_main_order_btnLayout);
                TextView carNumberTv = (TextView) view.findViewById(R.id.item_main_order_carNumberTv);
                TextView moneyTv = (TextView) view.findViewById(R.id.item_main_order_moneyTv);
                TextView moneyHintTv = (TextView) view.findViewById(R.id.item_main_order_moneyTv_hint);
                TextView timeLongTv = (TextView) view.findViewById(R.id.item_main_order_timeTv);
                TextView timeTv = (TextView) view.findViewById(R.id.item_main_order_inTimeTv);
                TextView tvPayStatus = (TextView) view.findViewById(R.id.tv_pay_status);
                carNumberTv.setText(bean.getLicencePlate());
                // longTime must hold a whole number of minutes and inTime a millisecond timestamp;
                // any other text throws NumberFormatException while the card is built.
                timeLongTv.setText(DateUtil.minute2minuteAndHour(Integer.parseInt(bean.getLongTime())));
                timeTv.setText(DateUtil.date2String(new Date(Long.parseLong(bean.getInTime()))));
                St.setTvTypeface(carNumberTv, 2);
                St.setTvTypeface(moneyTv, 2);
                St.setTvTypeface(timeLongTv, 2);
                St.setTvTypeface(timeTv, 2);
                TextView parkingNameTv = (TextView) view.findViewById(R.id.item_main_order_parkingNameTv);
                parkingNameTv.setText(bean.getParkingName());
                if (!TextUtils.isEmpty(bean.getBerthSn())) {
                    TextView berthTv = (TextView) view.findViewById(R.id.item_main_order_berthTv);
                    // Shows only the last four characters of the berth number, so "A1234567" is
                    // displayed as "P  4567 泊位"; with no berth number the berth text keeps its
                    // layout default.
                    berthTv.setText("P  " + bean.getBerthSn().substring(bean.getBerthSn().length() - 4, bean.getBerthSn().length()) + " 泊位");
                }
                // Tapping a card's hint area collapses the strip to the badge and sets
                // isShowOrderDetail to false, so later refreshes stay collapsed until the badge is
                // tapped.
                view.findViewById(R.id.item_main_order_hintLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isShowOrderDetail = false;
                        orderHintLayout.setVisibility(View.VISIBLE);
                        AnimationSet anim1 = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.order_item_out);
                        orderHorScrollView.startAnimation(anim1);
                        orderHorScrollView.setVisibility(View.GONE);
                        if (slideShowView != null) {
                            slideShowView.startPlay();
                        }
                    }
                });
                TextView findCarBtn = (TextView) view.findViewById(R.id.item_main_order_findCarBtn);
                findCarBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks up the berth's coordinates and opens walking navigation to them.
                        getBerthLocation(bean.getBerthSn());
                    }
                });
                TextView topUpBtn = (TextView) view.findViewById(R.id.item_main_order_topUpBtn);
                // s05、s08 为待支付状态
                if (bean.getStatus().equals("s05") || bean.getStatus().equals("s08")) {
                    topUpBtn.setVisibility(View.VISIBLE);
                    tvPayStatus.setText("待支付");
                } else {
                    topUpBtn.setVisibility(View.GONE);
                }
                topUpBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Orders with no positive amount are not sent to payment; the reply goes
                        // to onActivityResult under GO_PAY_VIEW.
                        if (!StringUtil.isMoneyOverZero(bean.getOrderAmount())) {
                            showToast("0元订单无需支付");
                        } else {
                            startActivityForResult(PayActivity.newIntent(MainActivity.this, bean.getOrderSn(), bean.getOrderAmount(),
                                    bean.getStatus(), bean.isUsedCoupon(), bean.getLongTime(), PayActivity.INTENT_TYPE_ORDER), GO_PAY_VIEW);
                        }
                    }
                });
                // Pre-payment orders get no action buttons at all.
                btnLayout.setVisibility("prePaymentOrder".equals(bean.getParkingOrderType()) ? View.GONE : View.VISIBLE);
                view.setLayoutParams(params);
                container.addView(view);
                Handler handler = new Handler();
            }
        } else {
            // With no orders, both the strip and the badge are hidden and the banner resumes
            // playing.
            if (slideShowView != null) {
                slideShowView.startPlay();
            }
            orderHintLayout.setVisibility(View.GONE);
            orderHorScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * 方法名: getPlateData()
     * <p>
     * 功能: 获取车牌数据
     */
    private void getPlateData() {
        // With no token the plate list is cleared and the "add a plate" panel is shown instead of
        // the strip, with no request.
        if (TextUtils.isEmpty(spUtil.getToken())) {
            carBeanList.clear();
            plateHorScrollView.setVisibility(View.GONE);
            noPlateLayout.setVisibility(View.VISIBLE);
        } else {
            // Stops any pull-to-refresh spinner before sending; the request itself only shows a
            // toast if it fails.
            cancelRefresh();
            RequestParams params = new RequestParams();
            params.put("token", spUtil.getToken());
            OkHttpClientManager.getAsyn(params, "modules/web/memberCarResource/getMemberCarListForUser", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    cancelRefresh();
                    showToast("网络请求失败");
                }

                @Override
                public void onResponse(String result, String message, String content) {
                    cancelRefresh();
                    if ("SUCCESS".equals(result)) {
                        CarBaseBean data = GsonUtil.jsonToClass(content, CarBaseBean.class);
                        if (data != null) {
                            refreshPlateHorScrollView(data);
                        }
                    }
                }
            });
        }
    }

    /**
     * The bound-car list must not be null, because isEmpty is called on it directly; an empty list
     * falls through to the no-plate panel.
     */
    private void refreshPlateHorScrollView(CarBaseBean data) {
        carBeanList.clear();
        List<CarBean> carList = data.getBoundCars();
        if (!carList.isEmpty()) {
            carBeanList.addAll(carList);
        }
        if (!carBeanList.isEmpty()) {
            noPlateLayout.setVisibility(View.GONE);
            plateHorScrollView.setVisibility(View.VISIBLE);
            plateHorScrollView.setContainerSize(2);
            // Like the order strip, the height is measured once and cached, minus 1.
            if (plateHorScrollViewHeight < 0) {
                plateHorScrollView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.UNSPECIFIED);
                plateHorScrollViewHeight = plateHorScrollView.getMeasuredHeight() - 1;
            }
            // The card keeps a 168:80 plate ratio plus 6 dp, so a 160 px tall strip gives cards
            // 336 px plus 6 dp wide.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(plateHorScrollViewHeight*168/80+ StringUtil.dip2px(context,6.0F),
          plateHorScrollViewHeight);

            plateContainer.removeAllViews();
            for (CarBean bean : carBeanList) {
                View view = View.inflate(context, R.layout.item_main_plate, null);
                TextView plateTv = (TextView) view.findViewById(R.id.item_main_plateTv);
                plateTv.setText(bean.getLicencePlate());
                St.setTvTypeface(plateTv, 2);
                view.setLayoutParams(params);
                plateContainer.addView(view);
            }
            // With fewer than three bound cars an extra "add car" card is appended after the
            // plates, which opens the car list when tapped.
            if (carBeanList.size() < 3) {
                View view = View.inflate(context, R.layout.item_main_plate, null);
                ImageView iv = (ImageView) view.findViewById(R.id.item_main_plate_bgIv);
                iv.setImageResource(R.drawable.bg_label_chepai);
                TextView plateTv = (TextView) view.findViewById(R.id.item_main_plateTv);
                plateTv.setText("添加车辆");
                TextView desTv = (TextView) view.findViewById(R.id.item_main_plate_desTv);
                desTv.setText("添加多个车辆 方便出行");
                view.setLayoutParams(params);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(CarListActivity.newIntent(context));
                    }
                });
                plateContainer.addView(view);
            }
        } else {
            plateHorScrollView.setVisibility(View.GONE);
            noPlateLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 方法名: getBerthLocation()
     * <p>
     * 功能: 获取泊位坐标
     */
    private void getBerthLocation(String berthOutsideSn) {
        // Sends the token and the berth's outside number and expects the berth's latitude and
        // longitude as text.
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("berthOutsideSn", berthOutsideSn);
        OkHttpClientManager.getAsyn(params, "modules/web/berthResource/getBerthDetailByOutsideSn", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                if ("SUCCESS".equals(result)) {
                    BerthCoordinateBean bean = GsonUtil.jsonToClass(content, BerthCoordinateBean.class);
                    // A null bean or coordinates that cannot be parsed land in this catch, which
                    // shows a failure toast instead of opening the map.
                    try {
                        double parkingLat = Double.valueOf(bean.getPositionLat());
                        double parkingLng = Double.valueOf(bean.getPositionLong());
                        startActivity(MapWalkActivity.newIntent(context, parkingLat, parkingLng));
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

    /**
     * 方法名: registerPushReceiver()
     * <p>
     * 功能: 注册广播接收者
     */
    private void registerPushReceiver() {
        // Listens for the push action constant; each matching broadcast re-queries unread message
        // counts.
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.RECEIVER_ACTION_JPUSH);
        // Priority only changes order for ordered broadcasts sent to several receivers.
        intentFilter.setPriority(10);
        registerReceiver(receiver, intentFilter);
    }

    /**
     * 方法名: getMessageReadStatus()
     * <p>
     * 功能: 获取消息读取状态
     */
    private void getMessageReadStatus() {
        // With no token the icon is reset to the plain message icon and no request is sent.
        if (TextUtils.isEmpty(spUtil.getToken())) {
            messageBtn.setImageResource(R.drawable.main_message);
        } else {
            RequestParams params = new RequestParams();
            params.put("token", spUtil.getToken());
            OkHttpClientManager.getAsyn(params, "modules/web/communalResource/getUnReadCount", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(String result, String message, String content) {
                    if ("SUCCESS".equals(result)) {
                        List<MessageSummaryBean> data = GsonUtil.jsonToClassList(content, new TypeToken<List<MessageSummaryBean>>() {
                        });
                        // The icon switches to its "unread" form as soon as any summary has a
                        // positive unread total; a null list or an error keeps or resets it to the
                        // plain form.
                        boolean isRead = true;
                        if (data != null) {
                            for (MessageSummaryBean bean : data) {
                                if (StringUtil.getInt(bean.getUnReadTotal()) > 0) {
                                    isRead = false;
                                    break;
                                }
                            }
                        }
                        messageBtn.setImageResource(isRead ? R.drawable.main_message : R.drawable.main_message_on);
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads orders, balance, plates, weather and shared-berth numbers;
        // loaders that call cancelRefresh end the spinner on their first call.
        super.onRefresh();
        getBillingOrderData();
        getAccountData();
        getPlateData();
        getWeatherData();
        getShareNumber();
    }

    @Override
    public void onResume() {
        // Every return to the screen reloads message state, plates, orders, balance and weather;
        // the startTimer call is replaced at once by getBillingOrderData, which clears it and
        // reschedules.
        super.onResume();
        JPushInterface.onResume(this);
        getMessageReadStatus();
        startTimer();
        getPlateData();
        getBillingOrderData();
        getAccountData();
        getWeatherData();
    }

    @Override
    public void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Both receivers must be unregistered and the handler cleared before the activity goes,
        // otherwise a pending tick or broadcast would touch views of a finished activity.
        unregisterReceiver(receiver);
        unregisterReceiver(tokenInvalidReceiver);
        destroyGaodeLocation();
        stopTimer();
        super.onDestroy();
    }

    private void startTimer() {
        // Schedules one poll sixty seconds from now; callers clear earlier ticks first, so only
        // one is pending at a time.
        handler.sendEmptyMessageDelayed(GET_BILLING_ORDER_DATA, TIMER_60);
    }

    private void stopTimer() {
        // A null token removes every message and callback on this handler, not only the poll tick.
        handler.removeCallbacksAndMessages(null);
    }

    private void settleOrder(final OrderBean bean) {
        // Posts the token, order number and device type to settle an order; a "yetPay" status
        // means it is already paid, and any other status continues to PayActivity.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("token", SpUtil.getInstance(context).getToken()),
                new OkHttpClientManager.Param("orderSn", bean.getOrderSn()),
                new OkHttpClientManager.Param("deviceType", "self")
        };
        OkHttpClientManager.postAsyn("services/web/parkingOrderResource/settlementOrder", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                if ("SUCCESS".equals(result)) {
                    SettleOrderBean data = GsonUtil.jsonToClass(content, SettleOrderBean.class);
                    if (data != null) {
                        // Already paid: a confirmation dialog is shown, and its button reloads
                        // orders and balance.
                        if ("yetPay".equals(data.getStatus())) {
                            showCustomerDialog("订单支付成功！", "确定", new BaseActivity.IOnDialogBtnClickListener() {
                                @Override
                                public void onClick() {
                                    getBillingOrderData();
                                    getAccountData();
                                }
                            });
                        } else {
                            // Replace orders use pay type 12 and ordinary billing orders use 11;
                            // the settlement data is passed on to the payment screen.
                            int payType = bean.isReplace() ? 12 : 11;
                            startActivityForResult(PayActivity.newIntent(context, data.getReplacePay(),
                                    bean.getOrderSn(), bean.getOrderAmount(), payType, data), ACTION_GO_PAY);
                        }
                    }
                } else {
                    showToast(message);
                }
            }
        }, params);
    }

    private void closeDialog() {
        // Dismisses only a dialog that exists and is showing, so this is a no-op when no dialog is
        // open.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void checkCouponHint() {
        // Shows a full-screen image dialog until it is tapped once; the tap stores the read flag
        // so the dialog is not shown again.
        boolean couponIsRead = spUtil.getCouponIsRead();
        if (!couponIsRead) {
            closeDialog();
            ImageView iv = new ImageView(context);
            iv.setImageResource(R.drawable.back);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(imageParams);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDialog();
                    spUtil.saveCouponIsRead(true);
                }
            });

            dialog = new Dialog(context, R.style.Translucent_NoTitle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(iv, params);
            dialog.show();

        }
    }

    /**
     * Asks the server for the latest version under a fixed app code and offers an update only when
     * the server's number is higher; errors are ignored.
     */
    public void getUpdateApk() {
        RequestParams params = new RequestParams();
        params.put("appCodes", "cbt_android_App");
        OkHttpClientManager.getAsyn(params, "modules/web/version/getAppByAppCode", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String code, String message, String result) {
                if ("SUCCESS".equals(code)) {
                    Gson gson = new Gson();
                    UpdateAppVersionBean updateAppVersionBean = gson.fromJson(result, UpdateAppVersionBean.class);
                    String appVersion = "";
                    try {
                        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        appVersion = packageInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    Log.i("ssss", "versionName:" + appVersion);
                    Log.i("ssss", "getAppVersion:" + updateAppVersionBean.getAppVersion());
                    String serviceAppVersion = updateAppVersionBean.getAppVersion();
                    // Versions are compared as integers after the dots are removed: server "2.1.0"
                    // becomes 210 and local "2.0.9" becomes 209, so the dialog appears. A string
                    // without a dot stays 0, and a failed local lookup leaves it empty and
                    // therefore 0.
                    int intServerAppVersion = 0, intAppVersion = 0;
                    if (serviceAppVersion.contains(".")) {
                        intServerAppVersion = Integer.parseInt(serviceAppVersion.replace(".", ""));
                    }
                    if (appVersion.contains(".")) {
                        intAppVersion = Integer.parseInt(appVersion.replace(".", ""));
                    }
                    if (intServerAppVersion>intAppVersion) {
                        showUpdateDialog(updateAppVersionBean);
                    }
                }

            }
        });
    }

    private void showUpdateDialog(final UpdateAppVersionBean updateAppVersionBean) {
        closeDialog();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        TextView updateBtn = (TextView) view.findViewById(R.id.dialog_updateBtn);
        TextView description = (TextView) view.findViewById(R.id.tv_dialog_update_description);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        // Force flag 0 shows the close button; 1 hides it and also makes the dialog impossible to
        // dismiss; any other value hides the button but lets back or an outside tap close it.
        if (updateAppVersionBean.getIsForceUpdate() == 0) {
            iv_close.setVisibility(View.VISIBLE);
        } else {
            iv_close.setVisibility(View.GONE);
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateDialog.dismiss();
            }
        });
        if (!TextUtils.isEmpty(updateAppVersionBean.getDescription())) {
            description.setText("" + updateAppVersionBean.getDescription());
        }
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (updateDialog != null && updateDialog.isShowing()) {
                    // Without storage write permission the first tap only requests it with request
                    // code 1; the download starts on a tap made after permission is granted.
                    if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MainActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                    } else {
                        downLoadApk(updateAppVersionBean.getAppUrl());
                    }
                }
            }
        });
        updateDialog = new Dialog(context, R.style.Translucent_NoTitle);
        if (updateAppVersionBean.getIsForceUpdate() == 1) {
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);// 设置不能通过其它地方关闭窗口
        }
        updateDialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        updateDialog.show();
    }

    private void showDownLoadDialog() {
        // Needs updateDialog to have been created, which holds because this is reached only from
        // the update dialog's button.
        updateDialog.cancel();
        downLoadDialog = new Dialog(MainActivity.this, R.style.downLoadApkDialogStyle);
        downLoadDialog.setCanceledOnTouchOutside(false);
        downLoadDialog.setCancelable(false);
        downLoadDialog.setContentView(R.layout.dialog_down_load_view);
        progressBar = (ProgressBar) downLoadDialog.findViewById(R.id.pb_progress);
        tv_progress = (TextView) downLoadDialog.findViewById(R.id.tv_progress);
        downLoadCancelBtn = (Button) downLoadDialog.findViewById(R.id.btn_down_load_cancel);
        downLoadDialog.show();
        downLoadCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling aborts the running request when there is one, then closes the dialog;
                // the partial file is left as it is.
                if (requestCall != null) {
                    requestCall.cancel();
                }
                downLoadDialog.dismiss();
            }
        });
    }

    private void downLoadApk(String appUrl) {
        showDownLoadDialog();
        requestCall = OkHttpUtils.get().url(appUrl).build();
        // Saves the package as release.apk in the root of external storage, overwriting any
        // earlier download with that name.
        requestCall.execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "release.apk") {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("downloadFile:", "onError :" + e.getMessage());
                downLoadDialog.dismiss();
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // Progress arrives as a fraction from 0 to 1 and is shown as a whole percentage,
                // so 0.375 is displayed as 37%.
                progressBar.setProgress((int) (100 * progress));
                tv_progress.setText((int) (100 * progress) + "%");
                Log.e("downloadFile:", "inProgress" + (int) (100 * progress));
            }

            @Override
            public void onResponse(File response, int id) {
                Log.e("downloadFile:", "onResponse :" + response.getAbsolutePath());
                downLoadDialog.dismiss();
                progressBar.setVisibility(View.INVISIBLE);
                tv_progress.setVisibility(View.INVISIBLE);
                // The downloaded file is installed only if its package name and signatures match
                // the running app; otherwise it is deleted and a verification-failed toast is
                // shown.
                if (isSignedAsThisApp(response)) {
                    getInstallIntent(response);
                } else {
                    response.delete();
                    showToast("安装包校验失败");
                }
            }
        });
    }

    /**
     * Returns true only when the archive can be parsed, has signatures, declares this app's
     * package name and has signatures equal, element by element and in the same order, to those of
     * the installed app.
     */
    private boolean isSignedAsThisApp(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // A file that cannot be read as a package, has no signatures or declares a different
        // package fails here.
        if (archiveInfo == null || archiveInfo.signatures == null || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Builds and starts the install intent for the verified file; a launch failure is only logged,
     * and the intent is returned either way.
     */
    private Intent getInstallIntent(File fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        try {
            Uri uri;

            if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上

                // On API 24 and later a content URI from FileProvider is used and read access is
                // granted to the installer.
                uri = FileProvider.getUriForFile(this,
                        "cn.beltabex.stopcarnavi.provider", fileName);//在AndroidManifest中的android:authorities值

                intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // Older versions accept a plain file URI, and the new-task flag is set on the
                // intent.
                uri = Uri.fromFile(fileName);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            intent.setDataAndType(uri, "application/vnd.android.package-archive");


            startActivity(intent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return intent;
    }

    private void initTokenInvalidReceiver() {
        tokenInvalidReceiver = new TokenInvalidReceiver();
        // Listens for this one action string, which signals that the login token has become
        // invalid.
        IntentFilter filter2 = new IntentFilter("cn.gov.forensics.BROADCAST_ACTION_LOGIN");
        registerReceiver(tokenInvalidReceiver, filter2);
    }

    /**
     * 方法名: cancelRefresh()
     * <p>
     * 功能: 取消刷新
     */
    private void cancelRefresh() {
        // Shared by several loaders, which call it both before and after their requests; the first
        // call hides the spinner and later calls do nothing.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * On token loss this closes every tracked activity, clears the stored token and user name,
     * reloads the home sections into their logged-out state, and asks the user to log in again.
     */
    public class TokenInvalidReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("----MainActivity收到token失效消息-----");
            // The home screen took itself out of this collection in onCreate, so it stays open
            // while the other screens close.
            for (Activity activity : MyContext.allRunActivities) {
                activity.finish();
            }
            spUtil.saveToken("");
            spUtil.saveUserName("");
            // With the token now empty, these loaders reset their views locally without contacting
            // the server.
            getBillingOrderData();
            getAccountData();
            getPlateData();

            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setTitle("提示");
            dialog.setCancelable(false);
            // The body text is set only for the "logout" action; any other action shows a dialog
            // with just the title and the two buttons.
            String tokenAction = intent.getStringExtra("action");
            if ("logout".equals(tokenAction)) {
                dialog.setMessage("您的账号已在其他地方登录,如非本人操作请及时更改密码");
            }
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 什么都不做关闭
                    dialog.cancel();
                }
            });
            dialog.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Logging in from here returns under ACTION_GO_LOGIN, so a successful login
                    // reloads the home data through onActivityResult.
                    startActivityForResult(LoginActivity.newIntent(MainActivity.this),
                            ACTION_GO_LOGIN);
                }
            });
            dialog.show();
        }
    }

    /**
     * 获取余额
     */
    private void getAccountData() {
        // With no token a placeholder line is shown in place of the balance, with no request.
        if (TextUtils.isEmpty(spUtil.getToken())) {
            accountTv.setText("为您提供更多便捷服务");
        } else {
            cancelRefresh();
            RequestParams params = new RequestParams();
            params.put("token", spUtil.getToken());
            OkHttpClientManager.getAsyn(params, "modules/web/accountResource/getFundsAccountDetailForUser", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    cancelRefresh();
                    showToast("网络请求失败");
                }

                @Override
                public void onResponse(String result, String message, String content) {
                    cancelRefresh();
                    if ("SUCCESS".equals(result)) {
                        AccountBean data = GsonUtil.jsonToClass(content, AccountBean.class);
                        if (data != null) {
                            // A successful reply both shows the usable balance and stores the user
                            // name for other screens.
                            accountTv.setText("当前可用余额 ¥" + data.getUsableAmount());
                            spUtil.saveUserName(data.getUserName());
                        }
                    }
                }
            });
        }
    }

    /**
     * Each matching push broadcast only refreshes the message icon's read state.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getMessageReadStatus();
        }
    }

    /**
     * Joins every notice title with wide spacing into one scrolling line, requested once at
     * creation; errors are ignored.
     */
    private void getRaceLampList() {
        RequestParams params = new RequestParams();
        params.put("terminalType", "memberApp");
        OkHttpClientManager.getAsyn(params, "modules/web/bannerResource/getRaceLamp", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String result, String message, String content) {
                if ("SUCCESS".equals(result)) {
                    PageReminderBean bean = GsonUtil.jsonToClass(content, PageReminderBean.class);
                    StringBuilder tips = new StringBuilder();
                    if (bean != null && bean.dataList != null) {
                        for (PageReminderBean.DataListBean bean1 : bean.dataList) {
                            tips.append(bean1.title).append("            ");
                        }
                    }
                    // With no titles the notice bar keeps the visibility it already had; scrolling
                    // starts only once text has been set and the view initialised with the window
                    // manager.
                    if (!TextUtils.isEmpty(tips)) {
                        looperLayout.setVisibility(View.VISIBLE);
                        looperView.setText(tips);
                        looperView.init(getWindowManager());
                        looperView.startScroll();
                    }
                }
            }
        });
    }

    /**
     * 获取天气数据
     */
    private void getWeatherData() {
        // Sends the city name from St and expects description text, temperature and a weather
        // code.
        RequestParams params = new RequestParams();
        params.put("cityName", St.getcityName4Weather(context));
        OkHttpClientManager.getAsyn(params, "modules/web/bannerResource/getWeather", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                cancelRefresh();
            }

            @Override
            public void onResponse(String result, String message, String content) {
                cancelRefresh();
                if ("SUCCESS".equals(result)) {
                    String text = GsonUtil.jsonGetString(content, "text");
                    String temperature = GsonUtil.jsonGetString(content, "temperature");
                    int code = GsonUtil.jsonGetInt(content, "code");
                    // Replaces the plain lunar line from initView with the weather text and
                    // temperature followed by the same lunar and traffic-limit line.
                    limitTv.setText(text + "  " + temperature + "  " + lunarDateStr);
                    // The weather code selects the icon bitmap through St.
                    weatherIv.setImageBitmap(St.getWeatherBitmap(code));
                }
            }
        });
    }

    /**
     * Blocking agreement dialog: back and outside taps are disabled, so the only way out is
     * ticking the box and pressing OK, which saves the flag that onCreate checks.
     */
    private void showUserProtocol() {
        final Dialog dialog = new Dialog(context, R.style.login_dialog_style);
        dialog.setContentView(R.layout.dialog_user_protocol);
        Window dialogWindow = dialog.getWindow();
        assert dialogWindow != null;
        WebView wv_user_protocol = (WebView) dialog.findViewById(R.id.wv_user_protocol);
        final CheckBox cb_check_box = (CheckBox) dialog.findViewById(R.id.cb_check_box);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView tv_yinzhengce = (TextView) dialog.findViewById(R.id.tv_yinzhengce);
        // Both documents are local asset pages; the agreement loads inside the dialog, while the
        // privacy policy opens in a separate screen.
        wv_user_protocol.loadUrl("file:///android_asset/user_protocol.html");
        WebSettings webSettings = wv_user_protocol.getSettings();
        webSettings.setJavaScriptEnabled(true);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the checkbox ticked, OK only shows a reminder toast and the dialog stays
                // open.
                if (cb_check_box.isChecked()) {
                    dialog.dismiss();
                    SpUtil.getInstance(MainActivity.this).saveBoolean("isShowUserProtocol", true);
                } else {
                    ToastUtil.showToast(MainActivity.this, "请勾选用户协议");
                }
            }
        });
        tv_yinzhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebViewMainActivity.newIntent(context, "file:///android_asset/yinsizhengce.html", "隐私政策"));
            }
        });
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);// 设置不能通过其它地方关闭窗口
        dialog.show();
    }

    private void getShareNumber() {
    }
}
