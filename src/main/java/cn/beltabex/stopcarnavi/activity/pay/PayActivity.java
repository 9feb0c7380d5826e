/*
 * Runs a checkout screen that pays one order through Alipay, WeChat Pay, an in-app funds account
 * or a parking card. The payment can be combined with a stored-value card, an electronic voucher
 * or a first-hour-free coupon. Launch extras fix intentType, and that value chooses the title,
 * which discount rows appear, whether a countdown runs, and which signing endpoint getPayParams
 * posts to. Clicks keep payType, couponId and three discount flags in step. Commit checks
 * balances, then getPayParams asks the server for a payment payload. Success and failure arrive
 * directly, through mHandler for Alipay, or through MyReceiver for WeChat, and reach goSuccess or
 * goFailure. Those open a result screen whose reply onActivityResult turns into finishing or
 * reloading data.
 */
package cn.beltabex.stopcarnavi.activity.pay;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.coupon.CouponChooseActivity;
import cn.beltabex.stopcarnavi.activity.lease.LeaseActivity;
import cn.beltabex.stopcarnavi.activity.lease.LeasePayResultActivity;
import cn.beltabex.stopcarnavi.bean.AccountBean;
import cn.beltabex.stopcarnavi.bean.AlipayBean1;
import cn.beltabex.stopcarnavi.bean.CouponBean;
import cn.beltabex.stopcarnavi.bean.PayAliBean;
import cn.beltabex.stopcarnavi.bean.PayWeiXinBean;
import cn.beltabex.stopcarnavi.bean.SettleOrderBean;
import cn.beltabex.stopcarnavi.bean.page.PageCouponBean;
import cn.beltabex.stopcarnavi.constant.Constant;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.DialogUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.SpUtil;
import cn.beltabex.stopcarnavi.utils.SpannableStringUtil;
import cn.beltabex.stopcarnavi.utils.St;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.zfb.PayResult;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付界面
 */
public class PayActivity extends BaseActivity {
    @BindView(R.id.act_pay_hintTv)
    TextView hintTv;

    @BindView(R.id.act_pay_amountHintTv)
    TextView amountHintTv;

    @BindView(R.id.act_pay_amountTv)
    TextView amountTv;

    @BindView(R.id.act_pay_moneyTv)
    TextView moneyTv;

    @BindView(R.id.act_pay_accountHintTv)
    TextView accountHintTv;

    @BindView(R.id.act_pay_accountTv)
    TextView accountTv;

    @BindView(R.id.act_pay_orderLayoutLine)
    View orderLayoutLine;
    @BindView(R.id.act_pay_orderLayout)
    LinearLayout orderLayout;
    @BindView(R.id.act_pay_orderMoneyTv)
    TextView orderMoneyTv;
    @BindView(R.id.act_pay_orderMoneyPayTv)
    TextView orderMoneyPayTv;

    @BindView(R.id.act_pay_couponLayout)
    LinearLayout couponLayout;
    @BindView(R.id.act_pay_couponHintTv)
    TextView couponHintTv;
    @BindView(R.id.act_pay_couponNumberTv)
    TextView couponNumberTv;
    @BindView(R.id.act_pay_noCouponTv)
    TextView noCouponTv;
    /**
     * Discount marker image. The store-card and voucher clicks show it when that balance alone
     * covers the order. refreshCouponView hides it once a coupon is chosen and shows it when none
     * is.
     */
    @BindView(R.id.act_pay_youhuiIv)
    ImageView youhuiIv;

    @BindView(R.id.act_pay_aliLayout)
    LinearLayout aliLayout;
    @BindView(R.id.act_pay_wxLayout)
    LinearLayout wxLayout;
    @BindView(R.id.act_pay_beltabexLayout)
    LinearLayout beltabexLayout;
    @BindView(R.id.act_pay_parkingCard_layout)
    LinearLayout pcLayout;
    @BindView(R.id.act_pay_aliIv)
    ImageView aliIv;
    @BindView(R.id.act_pay_wxIv)
    ImageView wxIv;
    @BindView(R.id.act_pay_beltabexIv)
    ImageView beltabexIv;
    @BindView(R.id.act_pay_pcIv)
    ImageView pcIv;

    @BindView(R.id.act_pay_commitBtn)
    LinearLayout commitBtn;
    @BindView(R.id.rl_act_pay_electron_ticket)
    AutoRelativeLayout rlActPayElectronTicket;
    @BindView(R.id.rl_act_pay_discount_ticket)
    AutoRelativeLayout rlActPayDiscountTicket;
    @BindView(R.id.ll_act_pay_store_card)
    AutoRelativeLayout llActPayStoreCard;
    @BindView(R.id.iv_act_pay_store_card_select)
    ImageView storeCardIv;
    @BindView(R.id.iv_act_pay_discount_ticket_select)
    ImageView discountTicketIv;
    @BindView(R.id.iv_act_pay_electron_ticket_select)
    ImageView electronTicketIv;
    @BindView(R.id.tv_act_pay_electron_ticket_balance)
    TextView tvActPayElectronTicketBalance;
    @BindView(R.id.tv_act_pay_discount_ticket_date)
    TextView tvActPayDiscountTicketDate;
    @BindView(R.id.tv_act_pay_electron_ticket_date)
    TextView tvActPayElectronTicketDate;
    @BindView(R.id.tv_act_pay_used_coupon)
    TextView pay_used_coupon;

    @BindView(R.id.tv_act_pay_store_card_balance)
    TextView tvActPayStoreCardBalance;

    @BindView(R.id.iv_pay_store_card)
    ImageView iv_pay_store_card;
    @BindView(R.id.iv_pay_electron_ticket)
    ImageView iv_pay_electron_ticket;
    @BindView(R.id.iv_pay_discount_ticket)
    ImageView iv_pay_discount_ticket;


    /**
     * Holds this activity so dialogs built inside anonymous callbacks, where this means the
     * callback, still get an activity context.
     */
    private Context context;

    /**
     * WeChat API handle, registered in initArgs with the app id string resource; wxPay sends
     * payment requests through it.
     */
    private IWXAPI api;

    /**
     * Registered in initArgs and unregistered in onDestroy; it is the only path by which WeChat
     * payment results reach this screen.
     */
    private MyReceiver myReceiver;

    /**
     * When true, getCouponData hides all three discount rows after loading and shows the
     * used-coupon label instead.
     */
    private boolean isUsedCoupon;

    /**
     * Stays null until getAccountData succeeds. The commit check for PAY_TYPE_BELTABEX reads the
     * usable amount from it and refetches it when it is still missing.
     */
    private AccountBean accountBean;
    /**
     * Coupon returned by CouponChooseActivity; its id is handed back to the chooser as the current
     * selection.
     */
    private CouponBean couponBean;

    private String orderSn;
    /**
     * Amount in cents as a string; every comparison divides it by 100 to get yuan, so "1250" means
     * 12.5.
     */
    private String orderAmount;
    private String orderType;
    /**
     * An extra holding "true" or "false" overrides the intentType extra; any other value,
     * including absent, leaves intentType to the extra.
     */
    private String isAgency; // 是否为代客下单
    /**
     * initArgs overwrites this default with getStringExtra, so it becomes null when the launching
     * intent lacks the extra.
     */
    private String longTime = "";
    private SettleOrderBean settleOrderBean;

    /**
     * Wallet codes kept in payType; getPayParams maps each to the server's payType string, and
     * payType -1 means none chosen yet.
     */
    private final int PAY_TYPE_ALI = 1;
    private final int PAY_TYPE_WX = 2;
    private final int PAY_TYPE_BELTABEX = 3;
    private final int PAY_TYPE_PCARD = 4;

    private final int DISCOUNT_TYPE_CHUZHI = 5;//储值卡
    private final int DISCOUNT_TYPE_DIANZI = 6;//电子券
    private final int DISCOUNT_TYPE_YOUHUI = 7;//优惠券

    private int payType = -1;
    /**
     * Only ever reset to -1 by isTouchDiscountTicket(false) in this class.
     */
    private int discountType = -1;

    /**
     * Launch kinds. ORDER and AGENCY share the order flow and coupon loading, while LEASE and
     * DEDICATED share the long-rent signing endpoint and the countdown.
     */
    public static final int INTENT_TYPE_ORDER = 11;
    public static final int INTENT_TYPE_AGENCY = 12;
    public static final int INTENT_TYPE_LEASE = 13;
    public static final int INTENT_TYPE_DEDICATED = 14;
    private int intentType = -1;

    /**
     * Request codes for startActivityForResult; onActivityResult branches on them.
     */
    private final int GO_LEASE_RESULT = 20;
    private final int GO_COUPON_RESULT = 21;
    private final int GO_RESULT_VIEW = 22;

    //电子券余额
    private float voucherBalance = 0.00f;
    //储值卡余额
    private float storeCardBalance = 0.02f;
    //电子券id
    private String voucherId = "";
    //首小时免费id
    private String firstHourId = "";
    //储值卡id
    private String storeCardId = "";

    /**
     * Id sent as couponSn. It holds the store card, voucher or first-hour id, or the chooser's
     * coupon id; an empty string sends no discount.
     */
    private String couponId = "";

    private List<CouponBean> couponBeanList = new ArrayList<>();

    private int firstHourFreeLongTime = 60;

    /**
     * Minimal launch: without isAgency, the intentType extra alone decides the flow.
     */
    public static Intent newIntent(Context context, String orderSn, String orderAmount,
                                   String orderType, int intentType) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("orderAmount", orderAmount);
        intent.putExtra("orderType", orderType);
        intent.putExtra("intentType", intentType);
        return intent;
    }

    /**
     * Also carries isUsedCoupon, so an order that already used a coupon hides the discount rows.
     */
    public static Intent newIntent(Context context, String orderSn, String orderAmount,
                                   String orderType, boolean isUsedCoupon, String longTime, int intentType) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("orderAmount", orderAmount);
        intent.putExtra("orderType", orderType);
        intent.putExtra("intentType", intentType);
        intent.putExtra("isUsedCoupon", isUsedCoupon);
        intent.putExtra("longTime", longTime);
        return intent;
    }

    /**
     * Settlement launch with payTime, the countdown length in seconds read by initView for LEASE;
     * isAgency "true"/"false" forces AGENCY or ORDER.
     */
    public static Intent newIntent(Context context, String isAgency, String orderSn, String orderAmount,
                                   int intentType, SettleOrderBean settleOrderBean, long payTime) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("isAgency", isAgency);
        intent.putExtra("orderAmount", orderAmount);
        intent.putExtra("intentType", intentType);
        intent.putExtra("settleOrderBean", settleOrderBean);
        intent.putExtra("payTime", payTime);
        return intent;
    }

    /**
     * Same as the payTime variant; without payTime a LEASE countdown falls back to 15 minutes.
     */
    public static Intent newIntent(Context context, String isAgency, String orderSn, String orderAmount,
                                   int intentType, SettleOrderBean settleOrderBean) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("isAgency", isAgency);
        intent.putExtra("orderAmount", orderAmount);
        intent.putExtra("intentType", intentType);
        intent.putExtra("settleOrderBean", settleOrderBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);

        initArgs();
        initView();
        spUtil = SpUtil.getInstance(this);
        // Coupons apply only to orders, so lease and dedicated-berth payments load just the
        // account balance.
        if (intentType == INTENT_TYPE_ORDER || intentType == INTENT_TYPE_AGENCY) {
            getCouponData();
        }
        getAccountData();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;

        orderSn = getIntent().getStringExtra("orderSn");
        orderAmount = getIntent().getStringExtra("orderAmount");
        orderType = getIntent().getStringExtra("orderType");
        isUsedCoupon = getIntent().getBooleanExtra("isUsedCoupon", false);
        settleOrderBean = (SettleOrderBean) getIntent().getSerializableExtra("settleOrderBean");
        isAgency = getIntent().getStringExtra("isAgency");
        longTime = getIntent().getStringExtra("longTime");

        // Example: a settlement launch with isAgency "false" yields INTENT_TYPE_ORDER whatever
        // intentType extra was passed.
        if ("true".equals(isAgency)) {
            intentType = INTENT_TYPE_AGENCY;
        } else if ("false".equals(isAgency)) {
            intentType = INTENT_TYPE_ORDER;
        } else {
            intentType = getIntent().getIntExtra("intentType", -1);
        }

        // Requires orderAmount to be a numeric string; parseFloat throws on null or text. "1250"
        // shows as "12.5", since float concatenation keeps no trailing zero.
        amountTv.setText(Float.parseFloat(orderAmount) / 100 + "");

        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(getResources().getString(R.string.WX_APP_ID));

        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.RECEIVER_ACTION_WXPAY);
        // From Android 13 a receiver must declare export status; RECEIVER_NOT_EXPORTED accepts
        // only broadcasts from this app, which is how the WeChat callback reaches it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }

        System.out.println("-----支付回调广播已注册-----");
    }

    @Override
    public void initView() {
        super.initView();
        tvActPayStoreCardBalance.setText(storeCardBalance + "元");
        if (intentType == PayActivity.INTENT_TYPE_ORDER || intentType == PayActivity.INTENT_TYPE_AGENCY) {
            initTitle(true, "支付订单");

            hintTv.setVisibility(View.GONE);

            amountHintTv.setText("订单金额：");
        } else if (intentType == PayActivity.INTENT_TYPE_LEASE) {
            initTitle(true, "支付长租证");

            hintTv.setVisibility(View.VISIBLE);
            llActPayStoreCard.setVisibility(View.GONE);
            rlActPayElectronTicket.setVisibility(View.GONE);
            rlActPayDiscountTicket.setVisibility(View.GONE);
            // Defaults to 15*60 = 900 seconds when the extra is absent, giving minute 15, second
            // 0. Examples: 45 gives 0 min 45 s; 130 gives 2 min 10 s.
            Long payTime = getIntent().getLongExtra("payTime", 15 * 60);
            if (payTime < 60) {
                minute = 0;
                second = payTime;
            } else {
                minute = payTime / 60;
                second = payTime % 60;
            }
            youhuiIv.setVisibility(View.GONE);
            // Starts the countdown; each tick in handler reschedules the next one.
            handler.sendEmptyMessageDelayed(0, 1000);
        } else if (intentType == PayActivity.INTENT_TYPE_DEDICATED) {
            // Does not read payTime, so the countdown starts from the field defaults of 15 minutes
            // 0 seconds.
            initTitle(true, "支付专用泊位");
            hintTv.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(0, 1000);
        }

        // All rows route to onClick, which switches on the view id.
        aliLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        beltabexLayout.setOnClickListener(this);
        pcLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        llActPayStoreCard.setOnClickListener(this);
        rlActPayElectronTicket.setOnClickListener(this);
        rlActPayDiscountTicket.setOnClickListener(this);

        if (intentType == INTENT_TYPE_ORDER && settleOrderBean != null && settleOrderBean.getCoupon() == null) {
        }

        St.setTvTypeface(amountTv, 2);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.act_pay_aliLayout:
                payType = PAY_TYPE_ALI;

                aliIv.setImageResource(R.drawable.choose_green_on);
                wxIv.setImageResource(R.drawable.choose_green_off);
                beltabexIv.setImageResource(R.drawable.choose_green_off);
                pcIv.setImageResource(R.drawable.choose_green_off);
                clearDiscountStatus();
                isShowDiscount(false);

                System.out.println("couponId:" + couponId);
                System.out.println("payType:" + payType);
                break;
            case R.id.act_pay_wxLayout:
                payType = PAY_TYPE_WX;

                aliIv.setImageResource(R.drawable.choose_green_off);
                wxIv.setImageResource(R.drawable.choose_green_on);
                beltabexIv.setImageResource(R.drawable.choose_green_off);
                pcIv.setImageResource(R.drawable.choose_green_off);
                clearDiscountStatus();
                isShowDiscount(false);

                System.out.println("couponId:" + couponId);
                System.out.println("payType:" + payType);
                break;
            case R.id.act_pay_beltabexLayout:
                payType = PAY_TYPE_BELTABEX;

                aliIv.setImageResource(R.drawable.choose_green_off);
                wxIv.setImageResource(R.drawable.choose_green_off);
                beltabexIv.setImageResource(R.drawable.choose_green_on);
                pcIv.setImageResource(R.drawable.choose_green_off);
                clearDiscountStatus();

                System.out.println("couponId:" + couponId);
                System.out.println("payType:" + payType);
                break;
            case R.id.act_pay_parkingCard_layout:
                payType = PAY_TYPE_PCARD;

                aliIv.setImageResource(R.drawable.choose_green_off);
                wxIv.setImageResource(R.drawable.choose_green_off);
                beltabexIv.setImageResource(R.drawable.choose_green_off);
                pcIv.setImageResource(R.drawable.choose_green_on);
                clearDiscountStatus();
                isShowDiscount(false);

                if (intentType == INTENT_TYPE_ORDER) {
                    System.out.println("couponId:" + couponId);
                }
                System.out.println("payType:" + payType);
                break;

            case R.id.act_pay_couponLayout: {
                // This local shadows the couponId field; it only tells the chooser which coupon to
                // pre-mark, and the field changes when the chooser returns.
                String couponId = "";
                if (couponBean != null)
                    couponId = couponBean.getId();

                startActivityForResult(CouponChooseActivity.newIntent(this, couponId),
                        GO_COUPON_RESULT);
                break;
            }

            case R.id.act_pay_commitBtn:
                // Balance check in yuan. Example order "2000" is 20.0. A store card with 25 covers
                // it, so no account data is needed. With a voucher, voucher 5 plus usable 14 makes
                // 19, which is under 20 and triggers the toast. Otherwise usable funds must reach
                // 20*0.9 = 18.
                if (payType == PAY_TYPE_BELTABEX) {
                    boolean storeCardCovers = isTouchStoreCard
                            && storeCardBalance >= Float.parseFloat(orderAmount) / 100;
                    // When account data has not arrived yet, a fetch is restarted and the user is
                    // asked to retry rather than being checked against a null account.
                    if (accountBean == null && !storeCardCovers) {
                        getAccountData();
                        showToast("正在获取账户信息，请稍后重试");
                        return;
                    }
                    if (isElectronTicket) {
                        if (voucherBalance + Float.parseFloat(accountBean.getUsableAmount()) < Float.parseFloat(orderAmount) / 100) {
                            Toast.makeText(this, "余额不足请充值", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (!storeCardCovers) {

                        if (Float.parseFloat(accountBean.getUsableAmount()) < Float.parseFloat(orderAmount) / 100 * 0.9f) {
                            Toast.makeText(this, "余额不足请充值", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                // A first-hour coupon cannot be returned after use, so payment waits for the
                // confirm button; Cancel just dismisses the dialog.
                if (isDiscountTicket) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle("提示");
                    dialog.setMessage("您已选择优惠券，确定支付后优惠券将直接抵扣停车费用,无法退还");
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
                    dialog.setPositiveButton("确定支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            getPayParams();
                            dialogInterface.cancel();
                        }
                    });
                    dialog.show();

                } else {
                    getPayParams();
                }

                break;
            case R.id.ll_act_pay_store_card:
                // Selecting clears the other two discount flags. When the card balance covers the
                // order, every wallet mark is cleared and the discount marker shows; otherwise the
                // funds-account row is marked too.
                if (!isTouchStoreCard) {
                    couponId = storeCardId;
                    payType = PAY_TYPE_BELTABEX;
                    isShowDiscount(false);
                    if (storeCardBalance >= Float.parseFloat(orderAmount) / 100) {
                        beltabexIv.setImageResource(R.drawable.choose_green_off);
                        aliIv.setImageResource(R.drawable.choose_green_off);
                        wxIv.setImageResource(R.drawable.choose_green_off);
                        youhuiIv.setVisibility(View.VISIBLE);

                    } else {
                        aliIv.setImageResource(R.drawable.choose_green_off);
                        wxIv.setImageResource(R.drawable.choose_green_off);
                        beltabexIv.setImageResource(R.drawable.choose_green_on);
                    }
                    storeCardIv.setImageResource(R.drawable.choose_green_on);
                    electronTicketIv.setImageResource(R.drawable.choose_green_off);
                    discountTicketIv.setImageResource(R.drawable.choose_green_off);
                    isTouchStoreCard = true;
                    isDiscountTicket = false;
                    isElectronTicket = false;
                } else {
                    couponId = "";
                    storeCardIv.setImageResource(R.drawable.choose_green_off);
                    isTouchStoreCard = false;
                    isShowDiscount(true);
                }
                System.out.println("couponId:" + couponId);
                System.out.println("payType:" + payType);
                break;
            case R.id.rl_act_pay_discount_ticket:
                // The coupon forces the funds account, so that row is marked while the other
                // discounts and wallets are unmarked.
                if (!isDiscountTicket) {
                    payType = PAY_TYPE_BELTABEX;
                    couponId = firstHourId;
                    discountTicketIv.setImageResource(R.drawable.choose_green_on);
                    isDiscountTicket = true;
                    isElectronTicket = false;
                    isTouchStoreCard = false;
                    if (payType == PAY_TYPE_BELTABEX) {
                        beltabexIv.setImageResource(R.drawable.choose_green_on);
                        storeCardIv.setImageResource(R.drawable.choose_green_off);
                        electronTicketIv.setImageResource(R.drawable.choose_green_off);
                        aliIv.setImageResource(R.drawable.choose_green_off);
                        wxIv.setImageResource(R.drawable.choose_green_off);
                    }
                } else {
                    // Deselecting unmarks the funds row but payType stays PAY_TYPE_BELTABEX, so
                    // commit still pays from the account.
                    couponId = "";
                    discountTicketIv.setImageResource(R.drawable.choose_green_off);
                    isDiscountTicket = false;
                    if (payType == PAY_TYPE_BELTABEX) {
                        beltabexIv.setImageResource(R.drawable.choose_green_off);
                    }
                }
                System.out.println("couponId:" + couponId);
                System.out.println("payType:" + payType);
                break;
            case R.id.rl_act_pay_electron_ticket:
                // Same scheme as the store card, comparing voucherBalance with the order amount in
                // yuan.
                if (!isElectronTicket) {
                    couponId = voucherId;
                    payType = PAY_TYPE_BELTABEX;
                    isShowDiscount(false);
                    if (voucherBalance >= Float.parseFloat(orderAmount) / 100) {
                        beltabexIv.setImageResource(R.drawable.choose_green_off);
                        aliIv.setImageResource(R.drawable.choose_green_off);
                        wxIv.setImageResource(R.drawable.choose_green_off);
                        youhuiIv.setVisibility(View.VISIBLE);

                    } else {
                        aliIv.setImageResource(R.drawable.choose_green_off);
                        wxIv.setImageResource(R.drawable.choose_green_off);
                        beltabexIv.setImageResource(R.drawable.choose_green_on);
                    }
                    isTouchStoreCard = false;
                    storeCardIv.setImageResource(R.drawable.choose_green_off);
                    isElectronTicket = true;
                    electronTicketIv.setImageResource(R.drawable.choose_green_on);
                    isDiscountTicket = false;
                    discountTicketIv.setImageResource(R.drawable.choose_green_off);
                } else {
                    couponId = "";
                    electronTicketIv.setImageResource(R.drawable.choose_green_off);
                    isElectronTicket = false;
                    isShowDiscount(true);
                }
                System.out.println("couponId:" + couponId);
                System.out.println("payType:" + payType);
                break;
        }

    }

    /**
     * Resets every discount choice so a wallet payment sends an empty couponSn; youhuiIv
     * visibility is left as it was.
     */
    private void clearDiscountStatus() {
        storeCardIv.setImageResource(R.drawable.choose_green_off);
        electronTicketIv.setImageResource(R.drawable.choose_green_off);
        discountTicketIv.setImageResource(R.drawable.choose_green_off);
        isDiscountTicket = false;
        isElectronTicket = false;
        isTouchStoreCard = false;
        couponId = "";
    }

    /**
     * At most one of these is true: each selecting branch in onClick sets the other two false, and
     * clearDiscountStatus resets all three.
     */
    private boolean isTouchStoreCard = false;
    private boolean isElectronTicket = false;
    private boolean isDiscountTicket = false;

    private void isShowDiscount(boolean flag) {
    }

    /**
     * With true, redraws the three discount marks from their flags, enables the rows and restores
     * their icons; with false, only resets discountType.
     */
    private void isTouchDiscountTicket(boolean flag) {
        if (flag) {
            if (isTouchStoreCard) {
                storeCardIv.setImageResource(R.drawable.choose_green_on);
            } else {
                storeCardIv.setImageResource(R.drawable.choose_green_off);
            }
            if (isElectronTicket) {
                electronTicketIv.setImageResource(R.drawable.choose_green_on);
            } else {
                electronTicketIv.setImageResource(R.drawable.choose_green_off);
            }
            if (isDiscountTicket) {
                discountTicketIv.setImageResource(R.drawable.choose_green_on);
            } else {
                discountTicketIv.setImageResource(R.drawable.choose_green_off);
            }
            llActPayStoreCard.setEnabled(true);
            rlActPayElectronTicket.setEnabled(true);
            rlActPayDiscountTicket.setEnabled(true);

            iv_pay_store_card.setImageResource(R.drawable.store_card);
            iv_pay_electron_ticket.setImageResource(R.drawable.electron_ticket);
            iv_pay_discount_ticket.setImageResource(R.drawable.discount_ticket);
        } else {
            discountType = -1;
        }
    }

    /**
     * GET with the token. On SUCCESS the parsed account fills accountTv with the formatted usable
     * amount. On any failure accountBean keeps its old value and the commit check fetches again.
     */
    private void getAccountData() {
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "modules/web/accountResource/getFundsAccountDetailForUser",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        showToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String result, String message, String content) {
                        if ("SUCCESS".equals(result)) {
                            accountBean = GsonUtil.jsonToClass(content, AccountBean.class);

                            if (accountBean != null) {
                                accountTv.setText("当前余额："
                                        + StringUtil.doubleFormat(accountBean.getUsableAmount()) + "元");
                            }
                        }
                    }
                });
    }

    // 优惠券数据
    private void getCouponData() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("orderSn", orderSn);
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "modules/web/couponResource/GetUserCoupons",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        stopAnimation();
                        showToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String result, String message, String content) {
                        stopAnimation();

                        if ("SUCCESS".equals(result)) {
                            PageCouponBean pageCouponBean = GsonUtil.jsonToClass(content, PageCouponBean.class);
                            List<CouponBean> list = pageCouponBean == null ? null : pageCouponBean.getDataList();
                            if (list != null) {
                                // Only "valid" coupons count and extractWay decides the row. When
                                // several valid coupons share a kind, the last one in the list
                                // sets the id and balance.
                                for (CouponBean bean : list) {
                                    if ("valid".equals(bean.getStatus())) {
                                        if ("voucher".equals(bean.getExtractWay())) {
                                            rlActPayElectronTicket.setVisibility(View.VISIBLE);
                                            tvActPayElectronTicketDate.setText("有效期至:" + DateUtil.msec2Date1(bean.getEndTime()));
                                            tvActPayElectronTicketBalance.setText((Float.parseFloat(bean.getBalance()) / 100) + "元");
                                            voucherBalance = Float.parseFloat(bean.getBalance()) / 100;
                                            voucherId = bean.getId();
                                        }

                                        // A first-hour coupon is never offered for orderType
                                        // "arrearage".
                                        if ("firstHour".equals(bean.getExtractWay()) && !"arrearage".equals(orderType)) {
                                            rlActPayDiscountTicket.setVisibility(View.VISIBLE);
                                            tvActPayDiscountTicketDate.setText("有效期至:" + DateUtil.msec2Date1(bean.getEndTime()));
                                            firstHourId = bean.getId();
                                        }
                                        if ("parkingCard".equals(bean.getExtractWay())) {
                                            llActPayStoreCard.setVisibility(View.VISIBLE);
                                            tvActPayStoreCardBalance.setText((Float.parseFloat(bean.getBalance()) / 100) + "元");
                                            storeCardId = bean.getId();
                                            storeCardBalance = Float.parseFloat(bean.getBalance()) / 100;
                                        }
                                    }
                                }
                            }
                            // Runs after the loop, so it overrides any row the loop just made
                            // visible.
                            if (isUsedCoupon) {
                                rlActPayElectronTicket.setVisibility(View.GONE);
                                rlActPayDiscountTicket.setVisibility(View.GONE);
                                llActPayStoreCard.setVisibility(View.GONE);
                                pay_used_coupon.setVisibility(View.VISIBLE);
                                isShowDiscount(false);
                            }
                        } else {
                            showToast(message);
                        }
                    }
                });
    }

    /**
     * Maps payType to the server's string and intentType to an endpoint, toasting and returning
     * when either is missing. It then posts token, orderSn, payType and couponSn and dispatches on
     * the reply's result code.
     */
    private void getPayParams() {
        String payTypeStr = "";

        if (payType == PAY_TYPE_ALI)
            payTypeStr = "alipayAcc";
        else if (payType == PAY_TYPE_WX)
            payTypeStr = "weichatAcc";
        else if (payType == PAY_TYPE_BELTABEX)
            payTypeStr = "fundsAcc";
        else if (payType == PAY_TYPE_PCARD)
            payTypeStr = "parkingCard";
        else {
            showToast("请选择支付方式");
            return;
        }

        String url = "";

        if (intentType == INTENT_TYPE_ORDER || intentType == INTENT_TYPE_AGENCY) {
            url = "modules/SynchronizePark/AppReserve/GetAppSign";
        } else if (intentType == INTENT_TYPE_LEASE
                || intentType == INTENT_TYPE_DEDICATED) {
            url = "modules/longRent/longRent/GetAppSign";
        }

        if (TextUtils.isEmpty(url)) {
            showToast("数据异常");
            return;
        }

        startAnimation();

        // couponSn is sent even when empty, which tells the server no discount applies.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("token", spUtil.getToken()),
                new OkHttpClientManager.Param("clientPayType", "app"),
                new OkHttpClientManager.Param("orderSn", orderSn),
                new OkHttpClientManager.Param("payType", payTypeStr),
                new OkHttpClientManager.Param("couponSn", couponId)};
        Log.i("ssss", "优惠券id" + couponId);
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        showToast("网络请求失败");
                        stopAnimation();
                    }

                    @Override
                    public void onResponse(String result, String message, String content) {

                        stopAnimation();


                        if ("SUCCESS".equals(result)) {

                            try {
                                JSONObject jsonObject = new JSONObject(content);
                                // "payYet" means the order is already settled, so the result
                                // screen opens without any SDK step. Content that is not a JSON
                                // object only prints the exception, and the payType branches still
                                // run.
                                if (!jsonObject.isNull("tradeStatus")) {
                                    if ("payYet".equals(jsonObject.getString("tradeStatus"))) {
                                        goSuccess();
                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            // PayTask.pay blocks until the Alipay flow ends, so it runs on a new
                            // thread and posts its raw result string to mHandler.
                            if (payType == PAY_TYPE_ALI) {
                                final AlipayBean1 payAliBean = GsonUtil.jsonToClass(content, AlipayBean1.class);

                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(PayActivity.this);
                                        String result = alipay.pay(payAliBean.getAlipayForm(), true);

                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();

                            } else if (payType == PAY_TYPE_WX) {
                                // Only starts the WeChat app; the outcome comes back later as a
                                // broadcast handled by MyReceiver.
                                PayWeiXinBean payWeiXinBean = new Gson().fromJson(content, PayWeiXinBean.class);

                                wxPay(payWeiXinBean.weixinAppPay);

                            } else if (payType == PAY_TYPE_BELTABEX || payType == PAY_TYPE_PCARD) {
                                // Account and card payments need no SDK: the server message is
                                // kept in payMoneyResult, which goSuccess(String) passes to
                                // PayResultActivity.
                                payMoneyResult = message;
                                goSuccess();
                            } else if (payType == PAY_TYPE_BELTABEX) {
                                goSuccess();
                            }
                        } else if ("COUPONZERO".equals(result)) {
                            goSuccess();
                        } else if ("PARKINGCARDERROR".equals(result)) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                            dialog.setTitle("提示");
                            dialog.setMessage(message);
                            dialog.setNegativeButton("查看详情", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();

                                    DialogUtil.tipDialog(context, "",
                                            "1.您的账号未绑定城泊卡,请到微信公众号进行绑定\n\n" +
                                                    "2.城泊卡账户余额不足\n\n" +
                                                    "3.城泊卡被冻结",
                                            null);
                                }
                            });
                            dialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();

                                }
                            });
                            dialog.show();
                        } else {
                            showToast(message);
                        }
                    }
                }
                , params);
    }


    /**
     * Tags Alipay results posted from the worker threads; mHandler is created with the activity on
     * the main thread, so handleMessage can start activities.
     */
    private static final int SDK_PAY_FLAG = 1;
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);

                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String result = payResult.getResult();// 同步返回需要验证的信息

                    // Only "9000" counts as success; any other status, including a null one, goes
                    // to goFailure.
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        goSuccess();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        goFailure();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Copies the server's prepay fields into a PayReq and hands it to the WeChat API; a null
     * entity does nothing. sendReq's boolean and checkArgs are only printed.
     */
    public void wxPay(PayWeiXinBean.WeixinAppPayEntity wxPayBean) {
        if (wxPayBean != null) {
            PayReq request = new PayReq();
            request.appId = wxPayBean.appId;
            request.partnerId = wxPayBean.partnerId;
            request.prepayId = wxPayBean.prepayId;
            request.packageValue = wxPayBean.packageValue;
            request.nonceStr = wxPayBean.nonceStr;
            request.timeStamp = wxPayBean.timeStamp;
            request.sign = wxPayBean.sign;

            boolean b = api.sendReq(request);
            System.out.println("sssssssssss:" + b);
            System.out.println("request.checkArgs():" + request.checkArgs());
        }
    }

    // 支付宝支付
    public void aliPay(final PayAliBean.AliBean aliBean) {
        if (aliBean != null) {
            String s = "_input_charset=" + "\"" + aliBean.get_input_charset() + "\"";
            String s1 = "&body=" + "\"" + aliBean.getBody() + "\"";
            String s2 = "&notify_url=" + "\"" + aliBean.getNotify_url() + "\"";
            String s3 = "&out_trade_no=" + "\"" + aliBean.getOut_trade_no() + "\"";
            String s4 = "&partner=" + "\"" + aliBean.getPartner() + "\"";
            String s5 = "&payment_type=" + "\"" + aliBean.getPayment_type() + "\"";
            String s6 = "&seller_id=" + "\"" + aliBean.getSeller_id() + "\"";
            String s7 = "&service=" + "\"" + aliBean.getService() + "\"";
            String s8 = "&sign=" + "\"" + aliBean.getSign() + "\"";
            String s9 = "&sign_type=" + "\"" + aliBean.getSign_type() + "\"";
            String s10 = "&subject=" + "\"" + aliBean.getSubject() + "\"";
            String s11 = "&total_fee=" + "\"" + aliBean.getTotal_fee() + "\"";

            final String aliPayParams = s + s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9 + s10 + s11;

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(PayActivity.this);
                    String result = alipay.pay(aliPayParams, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Dispatches on intentType. Orders and dedicated berths open PayResultActivity, while leases
     * open LeasePayResultActivity; an unmatched intentType such as -1 does nothing.
     */
    private void goSuccess() {

        System.out.println("---已进入goSuccess" + intentType);

        if (intentType == INTENT_TYPE_ORDER || intentType == INTENT_TYPE_AGENCY) {
            System.out.println("---已进入_订单");
            goSuccess("订单");
        } else if (intentType == INTENT_TYPE_DEDICATED) {
            goSuccess("专用泊位");
            System.out.println("---已进入_专用泊位");
        } else if (intentType == INTENT_TYPE_LEASE) {
            goLeaseResultView(true);
            System.out.println("---已进入_长租");
        }
    }

    private void goFailure() {
        if (intentType == INTENT_TYPE_ORDER || intentType == INTENT_TYPE_AGENCY) {
            goFailure("订单");
        } else if (intentType == INTENT_TYPE_DEDICATED) {
            goFailure("专用泊位");
        } else if (intentType == INTENT_TYPE_LEASE) {
            goLeaseResultView(false);
        }
    }

    /**
     * GO_LEASE_RESULT makes onActivityResult pass the lease outcome back to this activity's
     * caller.
     */
    private void goLeaseResultView(boolean isSuccess) {
        startActivityForResult(LeasePayResultActivity.newIntent(this, isSuccess), GO_LEASE_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            System.out.println("------------------------PayActivity");
            if (requestCode == GO_LEASE_RESULT) {
                // Forwards the lease screen's isGoDetail choice, false when there is no data, to
                // whoever opened this screen, then closes.
                Intent result = new Intent();
                if (data != null) {
                    result.putExtra("isGoDetail", data.getBooleanExtra("isGoDetail", false));
                }

                System.out.println("------------------------PayActivity-->>GO_LEASE_RESULT");

                setResult(RESULT_OK, result);
                finish();

            } else if (requestCode == GO_COUPON_RESULT) {
                // A null couponBean means no coupon, so couponId becomes empty.
                couponBean = (CouponBean) data.getSerializableExtra("couponBean");
                couponId = couponBean != null ? couponBean.getId() : "";

                refreshCouponView();

                System.out.println("------------------------PayActivity-->>GO_COUPON_RESULT");
            } else if (requestCode == GO_RESULT_VIEW) {
                // isBack returns isPaySuccess to the caller and closes. Otherwise the user stays,
                // and coupons and balance are reloaded so a retry sees fresh amounts.
                if (data != null && data.getBooleanExtra("isBack", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("isPaySuccess", isPaySuccess);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    if ((intentType == INTENT_TYPE_ORDER || intentType == INTENT_TYPE_AGENCY)) {
                        getCouponData();
                    }
                    getAccountData();
                }
                System.out.println("------------------------PayActivity-->>GO_RESULT_VIEW");
            }
        }
    }

    /**
     * A chosen coupon shows the order layout and hides the discount marker; the "首小时免费" label
     * appears only for firstHour coupons.
     */
    private void refreshCouponView() {
        if (couponBean != null) {
            couponHintTv.setText("优惠券");
            orderLayout.setVisibility(View.VISIBLE);
            if ("firstHour".equals(couponBean.getExtractWay())) {
                couponNumberTv.setText("首小时免费");
            }
            youhuiIv.setVisibility(View.GONE);

        } else {
            youhuiIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Countdown state read and decremented by handler; these defaults give 15:00 when initView
     * does not set them.
     */
    private long minute = 15;
    private long second = 0;

    //退出支付界面销毁广播
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registerReceiver in initArgs. Clearing handler messages stops
        // the countdown from ticking or showing its dialog after the activity is gone.
        if (myReceiver != null)
            unregisterReceiver(myReceiver);//解除广播
        handler.removeCallbacksAndMessages(null);

    }

    // 支付倒计时，每秒刷新一次，到时后提示超时
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (minute == 0 && second == 0) {
                handler.removeCallbacksAndMessages(null);

                if (msg.what == 0) {
                    handler.sendEmptyMessageDelayed(1, 1500);
                    return;
                }

                final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle("支付提示");
                dialog.setMessage("该订单已支付超时");
                dialog.setCancelable(false);
                dialog.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(LeaseActivity.newIntent(PayActivity.this));
                        finish();
                    }
                });
                dialog.show();

            } else {
                // Borrows a minute. From 1:00 the time becomes 0:60, then the decrement below
                // shows 0分59秒. From 0:01 it shows 0分0秒, and the next tick hits the timeout branch.
                if (minute != 0 && second == 0) {
                    minute--;
                    second = 60;
                }

                second--;

                SpannableStringBuilder ssb = new SpannableStringUtil()
                        .add("请您于", getResources().getColor(R.color.black_55))
                        .add(minute + "分" + second + "秒", getResources().getColor(R.color.red))
                        .add("内完成支付，否则您的申请将失效", getResources().getColor(R.color.black_55))
                        .getSpannableString();

                hintTv.setText(ssb);

                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    private void goSuccess(String title) {
        // isPaySuccess is set right after the result screen is launched; onActivityResult reads it
        // once that screen returns with isBack.
        startActivityForResult(PayResultActivity.newIntent(context, true, payMoneyResult), GO_RESULT_VIEW);
        isPaySuccess = true;
    }

    private void goFailure(String title) {
        startActivityForResult(PayResultActivity.newIntent(context, false, ""), GO_RESULT_VIEW);
        isPaySuccess = false;
    }

    private boolean isPaySuccess;
    /**
     * Server message from account or card payments shown on the result screen; other successful
     * paths pass whatever it last held, initially empty.
     */
    private String payMoneyResult = "";

    /**
     * Receives the WeChat result broadcast. errCode 0 is success, and any other value is failure,
     * including -1 when the extra is absent.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //微信支付回调信息
            int errCode = intent.getIntExtra("errCode", -1);
            System.out.println("--------已收到广播-------PayActivity_MyReceiver_onReceive-------------errCode:" + errCode);
            if (errCode == 0) {
                goSuccess();
            } else {
                goFailure();
            }
        }
    }
}
