/*
 * Fetches the account's funds detail and shows the usable balance and the credit amount owed, then
 * lets the user pay that amount by Alipay, WeChat or the account balance. Fetches run on every
 * resume and on each pull to refresh; each successful one replaces accountBean and redraws through
 * refreshView. On commit, getPayParams posts the chosen payType, and the response sends control
 * one of three ways: an Alipay PayTask on a worker thread whose result comes back through
 * mHandler, a WeChat PayReq whose result arrives as a broadcast to MyReceiver, or straight to
 * success for the balance. Every outcome opens RepaymentResultActivity under GO_RESULT_VIEW, and
 * onActivityResult decides whether this screen closes too.
 */
package cn.beltabex.stopcarnavi.activity.repayment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.bean.AccountBean;
import cn.beltabex.stopcarnavi.bean.PayAliBean;
import cn.beltabex.stopcarnavi.bean.PayWeiXinBean;
import cn.beltabex.stopcarnavi.constant.Constant;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.St;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.zfb.PayResult;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;

/**
 * Screen for paying off the account's outstanding credit amount. The user picks Alipay, WeChat or
 * the beltabex balance, then commits. The result screen is opened for request code GO_RESULT_VIEW.
 */
public class RepaymentActivity extends BaseActivity {
    /**
     * Each bound view stays null until ButterKnife.bind runs in onCreate. The binding class sets
     * these fields directly, which is why they are package-private.
     */
    @BindView(R.id.act_repayment_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.act_repayment_amountTv)
    TextView amountTv;
    @BindView(R.id.act_repayment_aliIv)
    ImageView aliIv;
    @BindView(R.id.act_repayment_aliLayout)
    LinearLayout aliLayout;
    @BindView(R.id.act_repayment_wxIv)
    ImageView wxIv;
    @BindView(R.id.act_repayment_wxLayout)
    LinearLayout wxLayout;
    @BindView(R.id.act_repayment_beltabexIv)
    ImageView beltabexIv;
    @BindView(R.id.act_repayment_beltabexLayout)
    LinearLayout beltabexLayout;
    @BindView(R.id.act_repayment_accountHintTv)
    TextView accountHintTv;
    @BindView(R.id.act_repayment_accountTv)
    TextView accountTv;
    @BindView(R.id.act_repayment_commitBtn)
    LinearLayout commitBtn;
    @BindView(R.id.act_repayment_commitTv)
    TextView commitTv;

    /**
     * Set to this in initArgs; goSuccess and goFailure use it to build the result-screen intent.
     */
    private Context context;
    /**
     * Request code for the result screen. onActivityResult acts only on results that carry this
     * code.
     */
    private final int GO_RESULT_VIEW = 100;
    /**
     * Holds the last account detail parsed from a SUCCESS response, and is null until then.
     * refreshView draws from it, and goSuccess reads its credit amount as the amount paid.
     */
    private AccountBean accountBean;
    /**
     * Codes for the three payment choices. getPayParams maps each one to the server's payType
     * string, and the response handler branches on payType again to pick the payment path.
     */
    private final int PAY_TYPE_ALI = 1;
    private final int PAY_TYPE_WX = 2;
    private final int PAY_TYPE_BELTABEX = 3;
    /**
     * While this is still -1, a commit shows a toast and sends no request.
     */
    private int payType = -1;//没有默认支付方式
    /**
     * The "what" code the Alipay worker thread puts on its result message. handleMessage ignores
     * any other code.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Handler built with the no-argument constructor, so it is tied to the looper of the thread
     * that creates the activity. The Alipay result is therefore handled there, not on the worker
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw SDK string. resultInfo becomes the failure text
                    // shown on the result screen.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if ("9000".equals(resultStatus)) {
                        goSuccess();
                    } else {
                        goFailure(resultInfo);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Builds a plain intent with no extras. This screen reads all of its data from the server.
     */
    public static Intent newIntent(Context packageContext) {
        Intent intent = new Intent(packageContext, RepaymentActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before bind, and bind must run before initView, because initView
        // uses the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment);
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
        // The WeChat API object is created and registered with the app id here, before wxPay can
        // call sendReq on it.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(getResources().getString(R.string.WX_APP_ID));
        // The WeChat pay result reaches this screen as a broadcast with action
        // RECEIVER_ACTION_WXPAY. Only senders that hold the named permission are delivered.
        // onDestroy unregisters the receiver.
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.RECEIVER_ACTION_WXPAY);
        this.registerReceiver(myReceiver, intentFilter, "cn.beltabex.stopcarnavi.permissions.MY_BROADCAST", null);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "账户欠款");
        aliLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        beltabexLayout.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull gesture calls onRefresh, which fetches again. The fetch callbacks stop the
        // spinner.
        refreshLayout.setOnRefreshListener(this);
        St.setTvTypeface(amountTv, 2);
    }

    /**
     * Each payment row sets payType and switches all three icons, so only the tapped choice shows
     * as selected. Commit starts the pay request, and the title back button closes the screen.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.act_repayment_aliLayout:
                payType = PAY_TYPE_ALI;
                aliIv.setImageResource(R.drawable.choose_green_on);
                wxIv.setImageResource(R.drawable.choose_green_off);
                beltabexIv.setImageResource(R.drawable.choose_green_off);
                break;
            case R.id.act_repayment_commitBtn:
                getPayParams();
                break;
            case R.id.act_repayment_beltabexLayout:
                payType = PAY_TYPE_BELTABEX;
                aliIv.setImageResource(R.drawable.choose_green_off);
                wxIv.setImageResource(R.drawable.choose_green_off);
                beltabexIv.setImageResource(R.drawable.choose_green_on);
                break;
            case R.id.act_repayment_wxLayout:
                payType = PAY_TYPE_WX;
                aliIv.setImageResource(R.drawable.choose_green_off);
                wxIv.setImageResource(R.drawable.choose_green_on);
                beltabexIv.setImageResource(R.drawable.choose_green_off);
                break;
            case R.id.title_view_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fetching on every resume means the amount is reloaded after the user comes back from the
     * result screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getAccountData();
    }

    /**
     * 获取账户信息
     */
    private void getAccountData() {
        // The only parameter is the stored login token.
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "modules/web/accountResource/getFundsAccountDetailForUser",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Both callbacks stop the spinner. A response that is not SUCCESS leaves
                        // the view unchanged and shows no toast.
                        refreshLayout.setRefreshing(false);
                        showToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String result, String message, String content) {
                        refreshLayout.setRefreshing(false);
                        if ("SUCCESS".equals(result)) {
                            accountBean = GsonUtil.jsonToClass(content, AccountBean.class);
                            refreshView();
                        }
                    }
                });
    }

    /**
     * Does nothing while accountBean is null. Commit is clickable with a green background only
     * when isMoneyOverZero accepts the credit amount; otherwise it is disabled, greyed and
     * relabelled.
     */
    private void refreshView(){
        if(accountBean != null){
            accountTv.setText("当前余额："+StringUtil.doubleFormat(accountBean.getUsableAmount())+"元");
            amountTv.setText("¥" + StringUtil.doubleFormat(accountBean.getCreditAmount()));
            if(StringUtil.isMoneyOverZero(accountBean.getCreditAmount())){
                commitBtn.setClickable(true);
                commitBtn.setBackgroundResource(R.drawable.selector_corner_bg_green);
                commitTv.setText("确认支付");
            }else{
                commitBtn.setClickable(false);
                commitBtn.setBackgroundResource(R.drawable.corner_bg_black_99);
                commitTv.setText("无需支付");
            }
        }
    }

    /**
     * Turns payType into the server's payType string, for example PAY_TYPE_WX (2) becomes
     * "weichatAcc", and posts it with the token and clientPayType "app". With no choice made it
     * shows a toast and returns before any animation or request.
     */
    private void getPayParams() {
        String payTypeStr = null;
        if (payType == PAY_TYPE_ALI) {
            payTypeStr = "alipayAcc";
        } else if (payType == PAY_TYPE_WX) {
            payTypeStr = "weichatAcc";
        } else if (payType == PAY_TYPE_BELTABEX) {
            payTypeStr = "fundsAcc";
        } else {
            showToast("请选择支付方式");
            return;
        }
        // The loading animation is paired with stopAnimation in both callbacks, so it ends whether
        // the request succeeds or fails.
        startAnimation();
        OkHttpClientManager.Param[] params = {
                new OkHttpClientManager.Param("token", spUtil.getToken()),
                new OkHttpClientManager.Param("clientPayType", "app"),
                new OkHttpClientManager.Param("payType", payTypeStr)
        };
        OkHttpClientManager.postAsyn("services/web/tradeResource/creditAmountPayForUser",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        showToast("网络请求失败");
                        stopAnimation();
                    }

                    @Override
                    public void onResponse(String result, String message, String content) {
                        stopAnimation();
                        if ("SUCCESS".equals(result)) {
                            // The branch reads payType when the response arrives.
                            if (payType == PAY_TYPE_ALI) {
                                PayAliBean payAliBean = GsonUtil.jsonToClass(content, PayAliBean.class);
                                // For Alipay the content carries an order form that aliPay turns
                                // into the SDK order string.
                                aliPay(payAliBean.getAlipayForm());
                            } else if (payType == PAY_TYPE_WX) {
                                Gson gson = new Gson();
                                PayWeiXinBean payWeiXinBean = gson.fromJson(content, PayWeiXinBean.class);
                                // For WeChat the content carries the signed app-pay fields that
                                // wxPay copies into a PayReq.
                                wxPay(payWeiXinBean.weixinAppPay);
                            }else if(payType == PAY_TYPE_BELTABEX){
                                // For the balance, a SUCCESS response is the payment itself, so no
                                // SDK step follows.
                                goSuccess();
                            }
                        } else {
                            // Shows the server's own message when the result is not SUCCESS.
                            showToast(message);
                        }
                    }
                }, params);
    }

    /**
     * 微信支付
     */
    public void wxPay(PayWeiXinBean.WeixinAppPayEntity wxPayBean) {
        // Copies the server's seven signed fields into a PayReq and hands it to the WeChat app.
        // The outcome comes back later through MyReceiver, not from sendReq. A null bean does
        // nothing.
        if (wxPayBean != null) {
            PayReq request = new PayReq();
            request.appId = wxPayBean.appId;
            request.partnerId = wxPayBean.partnerId;
            request.prepayId = wxPayBean.prepayId;
            request.packageValue = wxPayBean.packageValue;
            request.nonceStr = wxPayBean.nonceStr;
            request.timeStamp = wxPayBean.timeStamp;
            request.sign = wxPayBean.sign;
            boolean sent = api.sendReq(request);
            System.out.println("sssssssssss:" + sent);
            System.out.println("request.checkArgs():" + request.checkArgs());
        }
    }

    /**
     * 支付宝支付
     */
    public void aliPay(PayAliBean.AliBean aliBean) {
        // A null bean does nothing; the loading animation has already been stopped by then.
        if (aliBean != null) {
            String _input_charset = aliBean.get_input_charset();
            String body = aliBean.getBody();
            String notify_url = aliBean.getNotify_url();
            String out_trade_no = aliBean.getOut_trade_no();
            String partner = aliBean.getPartner();
            String payment_type = aliBean.getPayment_type();
            String seller_id = aliBean.getSeller_id();
            String service = aliBean.getService();
            String sign = aliBean.getSign();
            String sign_type = aliBean.getSign_type();
            String subject = aliBean.getSubject();
            String total_fee = aliBean.getTotal_fee();
            // 订单信息
            final String aliPayParams =
                    "_input_charset=" + "\"" + _input_charset + "\"" +
                            "&body=" + "\"" + body + "\"" +
                            "&notify_url=" + "\"" + notify_url + "\"" +
                            "&out_trade_no=" + "\"" + out_trade_no + "\"" +
                            "&partner=" + "\"" + partner + "\"" +
                            "&payment_type=" + "\"" + payment_type + "\"" +
                            "&seller_id=" + "\"" + seller_id + "\"" +
                            "&service=" + "\"" + service + "\"" +
                            "&sign=" + "\"" + sign + "\"" +
                            "&sign_type=" + "\"" + sign_type + "\"" +
                            "&subject=" + "\"" + subject + "\"" +
                            "&total_fee=" + "\"" + total_fee + "\"";
            // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread instead of
            // the calling thread.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(RepaymentActivity.this);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(aliPayParams, true);
                    // The raw result string is wrapped with SDK_PAY_FLAG and sent to mHandler,
                    // which checks the status and opens the result screen.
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
     * Shows the credit amount from the last fetch, which is the amount just paid, with the
     * device's current time. If accountBean is not loaded, the amount is left empty.
     */
    private void goSuccess(){
        // The description argument is empty on success.
        startActivityForResult(RepaymentResultActivity.newIntent(context,true,accountBean == null ? "" : accountBean.getCreditAmount(),
                        StringUtil.getTimeString(new Date()),""), GO_RESULT_VIEW);
    }

    /**
     * Money and time are left empty. des is the Alipay resultInfo, or "errCode:n" from a WeChat
     * broadcast.
     */
    private void goFailure(String des){
        startActivityForResult(RepaymentResultActivity.newIntent(context,false,"","",des), GO_RESULT_VIEW);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in initArgs before the base class tears down.
        unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getAccountData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == GO_RESULT_VIEW){
            setResult(RESULT_OK);
            if(data != null && data.getBooleanExtra("isGoBack",false)){
                finish();
            }
        }
    }


    /**
     * Created and registered in initArgs; used by wxPay.
     */
    private IWXAPI api;
    private MyReceiver myReceiver;

    /**
     * errCode defaults to -1 when the extra is missing, so a broadcast without it counts as a
     * failure. Only 0 counts as success; for example, -2 opens the failure screen with
     * "errCode:-2".
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int errCode = intent.getIntExtra("errCode", -1);
            if(errCode == 0){
                goSuccess();
            }else{
                goFailure("errCode:" + errCode );
            }
        }

    }
}
