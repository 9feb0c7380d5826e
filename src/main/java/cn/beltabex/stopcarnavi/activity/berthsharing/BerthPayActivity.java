/*
 * Shows a berth reservation's plate, amount and billing window, and lets the user pay it through
 * one of three channels. A tap on a channel sets payType, then getPayParams posts the order to the
 * prePayment endpoint, and its callback reads payType again to choose the Alipay, WeChat or
 * account-funds branch. Alipay runs on a worker thread and reports back through mHandler, while
 * WeChat reports through a broadcast caught by MyReceiver. Every success path ends in
 * goPaySuccess, which returns RESULT_OK to the caller and closes the screen. Failures only show a
 * toast, so the user can pick a channel again.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.bean.BerthReservationBean;
import cn.beltabex.stopcarnavi.bean.PayAliBean;
import cn.beltabex.stopcarnavi.bean.PayWeiXinBean;
import cn.beltabex.stopcarnavi.constant.Constant;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.zfb.PayResult;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BerthPayActivity extends BaseActivity {

    @BindView(R.id.act_berth_pay_moneyDesTv)
    TextView moneyDesTv;
    @BindView(R.id.act_berth_pay_moneyTv)
    TextView moneyTv;
    @BindView(R.id.act_berth_pay_preTv)
    TextView preTv;
    @BindView(R.id.act_berth_pay_carNumberTv)
    TextView carNumberTv;
    @BindView(R.id.act_berth_pay_startTv)
    TextView startTv;
    @BindView(R.id.act_berth_pay_endTv)
    TextView endTv;

    @BindView(R.id.act_berth_pay_zfb)
    LinearLayout zfbLayout;
    @BindView(R.id.act_berth_pay_wx)
    LinearLayout wxLayout;
    @BindView(R.id.act_berth_pay_beltabex)
    LinearLayout beltabexLayout;

    /**
     * Channel codes kept in payType; getPayParams maps 1, 2 and 3 to the server strings alipayAcc,
     * weichatAcc and fundsAcc.
     */
    private final int PAY_TYPE_ZFB = 1;
    private final int PAY_TYPE_WX = 2;
    private final int PAY_TYPE_BELTABEX = 3;
    /**
     * Set by onClick before each request and read again in the async callback, so the last tapped
     * channel decides how the response is parsed.
     */
    private int payType;
    private BerthReservationBean berthReservationBean;
    private boolean isMonth;
    /**
     * Message tag for the Alipay result; mHandler handles only this what value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Request code checked in onActivityResult; a RESULT_OK for it is passed on to this screen's
     * caller.
     */
    private final int GO_RESULT_VIEW = 100;

    /**
     * Callers start the screen with this Intent. initArgs reads the bean back under the same extra
     * key and initView dereferences it, so it must not be null.
     */
    public static Intent newIntent(Context context, BerthReservationBean berthReservationBean) {

        Intent intent = new Intent(context, BerthPayActivity.class);
        intent.putExtra("berthReservationBean", berthReservationBean);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_berth_pay);
        ButterKnife.bind(this);
        // initArgs must run before initView, because initView reads berthReservationBean to fill
        // the labels.
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        berthReservationBean = (BerthReservationBean) getIntent().getSerializableExtra("berthReservationBean");

        //创建微信api
        api = WXAPIFactory.createWXAPI(this, null);
        // The WeChat API is registered here so that wxPay can send requests later.
        api.registerApp(getResources().getString(R.string.WX_APP_ID));

        // The receiver carries the WeChat payment result back and accepts only broadcasts from
        // senders that hold the given permission.
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.RECEIVER_ACTION_WXPAY);
        registerReceiver(myReceiver, intentFilter,
                "cn.beltabex.stopcarnavi.permissions.MY_BROADCAST", null);
    }

    @Override
    public void initView() {
        super.initView();

        initTitle(true, "支付");

        zfbLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        beltabexLayout.setOnClickListener(this);
        carNumberTv.setText("车牌号：" + berthReservationBean.getLicencePlate());
        moneyDesTv.setText("应付金额：");
        // The amount is formatted only for display; the raw getOrderAmount value is what
        // getPayParams sends as amount.
        moneyTv.setText(StringUtil.doubleFormat(berthReservationBean.getOrderAmount()));
        preTv.setVisibility(View.VISIBLE);
        startTv.setText("计费开始时间：" + berthReservationBean.getInTime());
        endTv.setText("计费结束时间：" + berthReservationBean.getOutTime());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Each channel tap records payType first, because both getPayParams and its response
        // callback read it.
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.act_berth_pay_zfb:
                payType = PAY_TYPE_ZFB;
                getPayParams();
                break;
            case R.id.act_berth_pay_wx:
                payType = PAY_TYPE_WX;
                getPayParams();
                break;
            case R.id.act_berth_pay_beltabex:
                payType = PAY_TYPE_BELTABEX;
                getPayParams();
                break;
        }
    }

    /**
     * 获取支付接口调用的参数
     */
    private void getPayParams() {

        // If payType matches none of the three codes, type stays empty and is sent as is.
        String type = "";
        if (payType == PAY_TYPE_ZFB) {
            type = "alipayAcc";
        } else if (payType == PAY_TYPE_WX) {
            type = "weichatAcc";
        } else if (payType == PAY_TYPE_BELTABEX) {
            type = "fundsAcc";
        }

        // The progress animation is stopped in both onError and onResponse, so every request ends
        // it.
        startAnimation();
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("amount", berthReservationBean.getOrderAmount()),
                new OkHttpClientManager.Param("orderSn", berthReservationBean.getOrderSn()),
                new OkHttpClientManager.Param("payType", type),
                new OkHttpClientManager.Param("token", spUtil.getToken())
        };
        // The server replies with a result code, a message and a JSON content string; content is
        // parsed only on SUCCESS, and its shape depends on the channel.
        OkHttpClientManager.postAsyn("services/web/tradeResource/prePayment", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();

                if ("SUCCESS".equals(result)) {

                    if (payType == PAY_TYPE_ZFB) {
                        // Alipay content is parsed with GsonUtil and WeChat content with a new
                        // Gson; aliPay and wxPay both return quietly on a null inner form.
                        PayAliBean payAliBean = GsonUtil.jsonToClass(content, PayAliBean.class);
                        aliPay(payAliBean.getAlipayForm());
                    } else if (payType == PAY_TYPE_WX) {
                        PayWeiXinBean payWeiXinBean = new Gson().fromJson(content, PayWeiXinBean.class);
                        wxPay(payWeiXinBean.weixinAppPay);
                    } else if (payType == PAY_TYPE_BELTABEX) {
                        // Account-funds payment needs no client SDK, so a SUCCESS from prePayment
                        // is treated as a finished payment.
                        goPaySuccess();
                    }
                } else if ("INVALID_TOKEN".equals(result)) {
                    // An expired token clears the stored token and user name and closes the screen
                    // without setting a result.
                    showToast("登录失效,请重新登录");
                    spUtil.saveToken("");
                    spUtil.saveUserName("");
                    finish();
                } else {
                    // Any other result code shows the server's message and leaves the screen open.
                    showToast(message);
                }
            }
        }, params);
    }

    private IWXAPI api;

    /**
     * 微信支付
     */
    public void wxPay(PayWeiXinBean.WeixinAppPayEntity wxPayBean) {

        // With a null entity nothing is sent and this method gives the user no feedback.
        if (wxPayBean != null) {
            PayReq request = new PayReq();
            request.appId = wxPayBean.appId;
            request.partnerId = wxPayBean.partnerId;
            request.prepayId = wxPayBean.prepayId;
            request.packageValue = wxPayBean.packageValue;
            request.nonceStr = wxPayBean.nonceStr;
            request.timeStamp = wxPayBean.timeStamp;
            request.sign = wxPayBean.sign;
            // sendReq only hands the request to the WeChat app; the payment outcome arrives later
            // through MyReceiver, not through this return value.
            boolean ff = api.sendReq(request);
            System.out.println("sssssssssss:"+ff);
            System.out.println("request.checkArgs():"+request.checkArgs());
        }
    }

    /**
     * 支付宝
     */
    private void aliPay(final PayAliBean.AliBean alibean) {
        // Returns before startAnimation, so a null form leaves no spinner running.
        if (alibean == null) {
            return;
        }
        startAnimation();
        String _input_charset = "_input_charset=\"" + alibean.get_input_charset() + "\"";
        String body = "&body=\"" + alibean.getBody() + "\"";
        String notify_url = "&notify_url=\"" + alibean.getNotify_url() + "\"";
        String out_trade_no = "&out_trade_no=\"" + alibean.getOut_trade_no() + "\"";
        String partner = "&partner=\"" + alibean.getPartner() + "\"";
        String payment_type = "&payment_type=\"" + alibean.getPayment_type() + "\"";
        String seller_id = "&seller_id=\"" + alibean.getSeller_id() + "\"";
        String service = "&service=\"" + alibean.getService() + "\"";
        String sign = "&sign=\"" + alibean.getSign() + "\"";
        String sign_type = "&sign_type=\"" + alibean.getSign_type() + "\"";
        String subject = "&subject=\"" + alibean.getSubject() + "\"";
        String total_fee = "&total_fee=\"" + alibean.getTotal_fee() + "\"";

        // Fields are joined in a fixed key order as key="value" separated by &, for example
        // _input_charset="x"&body="y"; the sign value is inserted as received and is not computed
        // here.
        final String aliPayParams = _input_charset + body + notify_url + out_trade_no + partner + payment_type + seller_id +
                service + sign + sign_type + subject + total_fee;
        Log.i("aaa", "aliPayParams = " + aliPayParams);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, which is why it runs on a
                // separate thread.
                PayTask alipay = new PayTask(BerthPayActivity.this);
                String result = alipay.pay(aliPayParams, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The raw result string is posted to mHandler so that it is handled on the main
                // thread, where toasts and finish are allowed.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built without a Looper argument, so it binds to the thread that creates the activity, the
     * main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    stopAnimation();
                    // PayResult splits the SDK string into status and info; only the status
                    // chooses the branch below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("PayResult", "支付宝支付回调 resultInfo --> " + resultInfo + "\n" + "resultStatus --> " + resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        goPaySuccess();
                    } else {
                        // 判断resultStatus 为非“9000”则代表支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            goPayFailed("正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态");
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            goPayFailed("订单支付失败");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            goPayFailed("用户中途取消");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            goPayFailed("网络连接出错");
                        } else if (TextUtils.equals(resultStatus, "6004")) {
                            goPayFailed("支付结果未知");
                        } else {
                            goPayFailed("其它支付错误");
                        }
                    }
                    break;
                }

            }
        }
    };

    /**
     * Shared end point of all three channels; RESULT_OK tells the launching screen that the order
     * is paid.
     */
    private void goPaySuccess() {
        showToast("支付成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Only shows a toast, so the activity stays open for another attempt.
     */
    private void goPayFailed(String errmsg) {
        showToast("支付失败 " + errmsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code or a non-OK result code are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == GO_RESULT_VIEW) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    private MyReceiver myReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initArgs; without it the receiver would outlive the
        // activity.
        unregisterReceiver(myReceiver);
    }

    /**
     * Inner and non-static, so it can call goPaySuccess and goPayFailed on this activity.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // errCode defaults to -1 when the extra is missing, so a broadcast without it counts
            // as a failure; only 0 means paid.
            int errCode = intent.getIntExtra("errCode", -1);
            if (errCode == 0) {
                goPaySuccess();
            } else {
                goPayFailed("errCode = " + errCode);
            }
        }
    }
}
