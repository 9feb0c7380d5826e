/*
 * Shows an order's shop, goods and price, lets the user pick one of three payment methods, and
 * pays the order. onCreate reads the order from the Intent extras, registers with the WeChat SDK,
 * registers a receiver for WeChat pay results and fetches the account balance, which gates the
 * balance option. Pressing pay posts the order id and the chosen payType to the server for a
 * signature, and the reply is handled by payType. Alipay runs on a worker thread and reports
 * through mHandler, WeChat sends a request whose result comes back as a broadcast to MyReceiver,
 * and balance pay finishes directly. Every success path opens PaySuccessActivity with request code
 * 100, and its RESULT_OK closes this screen with RESULT_OK.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.bean.AccountBean;
import cn.beltabex.stopcarnavi.bean.OrderPayBean;
import cn.beltabex.stopcarnavi.bean.ServiceAccpayBean;
import cn.beltabex.stopcarnavi.bean.ServiceAlipayBean;
import cn.beltabex.stopcarnavi.bean.ServiceWxpayBean;
import cn.beltabex.stopcarnavi.constant.Constant;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.SpUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.zfb.PayResult;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class OrderPayActivity extends BaseActivity {
    /**
     * Message.what value the Alipay worker thread uses to post its result string to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.title_view_back)
    LinearLayout mTitleViewBack;
    @BindView(R.id.title_view_name)
    TextView mTitleViewName;
    @BindView(R.id.title_view_rightTv)
    TextView mTitleViewRightTv;
    @BindView(R.id.title_view_rightIv)
    ImageView mTitleViewRightIv;
    @BindView(R.id.title_view_rightLayout)
    RelativeLayout mTitleViewRightLayout;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_mone_now)
    TextView mTvMoneNow;
    @BindView(R.id.tv_acc)
    TextView mTvAcc;
    @BindView(R.id.activity_topup_zfbIv)
    ImageView zfbIv;
    @BindView(R.id.activity_topup_zfb)
    LinearLayout mActivityTopupZfb;
    @BindView(R.id.activity_topup_wxIv)
    ImageView wxIv;
    @BindView(R.id.activity_topup_wx)
    LinearLayout mActivityTopupWx;
    @BindView(R.id.activity_topup_zhyeiv)
    ImageView zhyeIv;
    @BindView(R.id.activity_topup_zhye)
    LinearLayout mActivityTopupZhye;
    @BindView(R.id.bt_pay)
    Button mBtPay;
    /**
     * Sent as paySupport and holds one of "alipay", "micropay" or "prefund"; onViewClicked sets it
     * and PayOrder's callback reads it again to choose which response bean to parse.
     */
    private String payType = "alipay";
    private IWXAPI api;
    /**
     * Order price in cents from the "price" extra; for example 1250 is shown as 12.50.
     */
    private int mPrice;
    private String mOrderid;
    /**
     * Usable balance in yuan from the account response. It stays 0 until getAccountData succeeds,
     * so before then the balance option is refused for any positive price.
     */
    private double mBalance;
    private MyReceiver myReceiver;
    /**
     * Created on the main thread, so handleMessage runs there; this lets the Alipay result from
     * the worker thread update the UI and show toasts.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // 停止缓冲动画
                    stopAnimation();
                    // PayResult splits the raw string returned by PayTask.pay into the result info
                    // and the status code tested below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("PayResult", "支付宝支付回调 resultInfo --> " + resultInfo + "\nresultStatus --> " + resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        goPaySuccess();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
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
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderpay);
        ButterKnife.bind(this);
        initView();
        initTitle(true, "支付订单");
        // "#0.00" always gives two decimals and at least one integer digit: mPrice 5 is shown as
        // 0.05 and 1250 as 12.50.
        DecimalFormat dFormat = new DecimalFormat("#0.00");
        getIntent().getStringExtra("id");
        // A missing "price" extra gives 0, which is shown as 0.00 and always passes the balance
        // check.
        mPrice = getIntent().getIntExtra("price", 0);
        String shopname = getIntent().getStringExtra("shopName");
        String goodsname = getIntent().getStringExtra("goodsname");
        mOrderid = getIntent().getStringExtra("orderid");
        mTvShopName.setText(shopname);
        mTvGoodsName.setText(goodsname);
        mTvMoneNow.setText("" + dFormat.format((double) mPrice / 100));
        // Registers this app's WX_APP_ID with the WeChat SDK so that later sendReq calls go out
        // under that id; the returned boolean is only printed.
        api = WXAPIFactory.createWXAPI(this, null);
        boolean bb = api.registerApp(getResources().getString(R.string.WX_APP_ID));
        System.out.println("----------:" + bb);
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.RECEIVER_ACTION_WXPAY);
        // Registered with a permission string, so only senders that hold that permission can
        // deliver the WeChat result; onDestroy unregisters it.
        registerReceiver(myReceiver, intentFilter, "cn.beltabex.stopcarnavi.permissions.MY_BROADCAST", null);
        // The balance arrives asynchronously, so until the callback runs the balance option sees
        // mBalance as 0.
        getAccountData();
    }

    /**
     * Only the title back button is handled here; the payment options and the pay button go
     * through onViewClicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    /**
     * Request code 100 is the PaySuccessActivity started by goPaySuccess. When it returns
     * RESULT_OK, this screen passes RESULT_OK on to its caller and closes; any other result leaves
     * it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 100:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    /**
     * Each option sets its own icon to on and the other two to off, so the icons always match
     * payType.
     */
    @OnClick({R.id.activity_topup_zfb, R.id.activity_topup_wx, R.id.activity_topup_zhye, R.id.bt_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_topup_zfb:
                zfbIv.setImageResource(R.drawable.choose_red_on);
                wxIv.setImageResource(R.drawable.choose_red_off);
                zhyeIv.setImageResource(R.drawable.choose_red_off);
                payType = "alipay";
                break;
            case R.id.activity_topup_wx:
                wxIv.setImageResource(R.drawable.choose_red_on);
                zfbIv.setImageResource(R.drawable.choose_red_off);
                zhyeIv.setImageResource(R.drawable.choose_red_off);
                payType = "micropay";
                break;
            case R.id.activity_topup_zhye:
                System.out.println(mBalance + "----------" + mPrice);
                // Compares in cents: a balance of 12.49 yuan gives 1249, which is below a 12.50
                // order (1250), so the option is refused and payType keeps its previous value.
                if (mBalance * 100 < mPrice) {
                    showToast("余额不足");
                } else {
                    zhyeIv.setImageResource(R.drawable.choose_red_on);
                    wxIv.setImageResource(R.drawable.choose_red_off);
                    zfbIv.setImageResource(R.drawable.choose_red_off);
                    payType = "prefund";
                }
                break;
            // Builds the sign request with the stored token; paySupport tells the server which
            // kind of signature to return for this order.
            case R.id.bt_pay:
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("orderId", mOrderid);
                map.put("token", SpUtil.getInstance(context).getToken());
                map.put("channel", "chengbotong");
                map.put("payChannelName", "城泊通");
                map.put("paySupport", payType);
                PayOrder(map);
                break;
        }
    }

    /**
     * Posts the map as JSON to GetAppSign behind a loading animation that both callbacks stop. The
     * reply is parsed with the bean type for the payType current when the reply arrives, so
     * changing the selection while the request is pending changes how the reply is read. A null
     * bean shows the connection-failure toast, and an unsuccessful bean shows its message if it
     * has one.
     */
    public void PayOrder(Map<String, Object> map) {
        startAnimation();
        OkHttpUtils.postString()
                .url(OkHttpClientManager.BASE_URL + "/modules/cwmOrder/cwmOrder/GetAppSign")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopAnimation();
                        System.out.println(e.toString());
                        showToast("服务器链接失败，请重试");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        stopAnimation();
                        System.out.println(i + "PayOrder----" + s);
                        if ("alipay".equals(payType)) {
                            final ServiceAlipayBean bean = GsonUtil.jsonToClass(s, ServiceAlipayBean.class);
                            if (bean != null) {
                                if (bean.isSuccess()) {
                                    // PayTask.pay blocks until the user leaves the Alipay flow, so
                                    // it runs on a new thread; the result string goes back to
                                    // mHandler under SDK_PAY_FLAG.
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(OrderPayActivity.this);
                                            String result = alipay.pay(bean.getData().getAppSign(), true);
                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                } else {
                                    if (bean.getMessage() != null) {
                                        showToast(bean.getMessage());
                                    }
                                }
                            } else {
                                showToast("服务器链接失败，请重试");
                            }
                        } else if ("micropay".equals(payType)) {
                            ServiceWxpayBean bean = GsonUtil.jsonToClass(s, ServiceWxpayBean.class);
                            if (bean != null) {
                                if (bean.isSuccess()) {
                                    // Every PayReq field is copied one for one from the server's
                                    // signed appSign. sendReq only hands the request to WeChat;
                                    // the outcome arrives later as a broadcast handled by
                                    // MyReceiver.
                                    PayReq request = new PayReq();
                                    request.appId = bean.getData().getAppSign().getAppId();
                                    request.partnerId = bean.getData().getAppSign().getPartnerId();
                                    request.prepayId = bean.getData().getAppSign().getPrepayId();
                                    request.packageValue = bean.getData().getAppSign().getPack_age();
                                    request.nonceStr = bean.getData().getAppSign().getNonceStr();
                                    request.timeStamp = bean.getData().getAppSign().getTimeStamp();
                                    request.sign = bean.getData().getAppSign().getSign();
                                    boolean b = api.sendReq(request);
                                    System.out.println("sssssssssss:" + b);
                                    System.out.println("request.checkArgs():" + request.checkArgs());
                                } else {
                                    if (bean.getMessage() != null) {
                                        showToast(bean.getMessage());
                                    }
                                }
                            } else {
                                showToast("服务器链接失败，请重试");
                            }
                        } else {
                            // Any payType other than alipay and micropay, here prefund, needs no
                            // client SDK step: a successful reply counts as paid and goes straight
                            // to goPaySuccess.
                            ServiceAccpayBean bean = GsonUtil.jsonToClass(s, ServiceAccpayBean.class);
                            if (bean != null) {
                                if (bean.isSuccess()) {
                                    goPaySuccess();
                                } else {
                                    if (bean.getMessage() != null) {
                                        showToast(bean.getMessage());
                                    }
                                }
                            } else {
                                showToast("服务器链接失败，请重试");
                            }
                        }
                    }
                });
    }

    /**
     * Posts the map to AppPayOrder and treats a successful OrderPayBean as a completed payment;
     * unlike PayOrder, no SDK step follows and the reply type does not depend on payType.
     */
    public void Pay1(Map<String, Object> map) {
        System.out.println(new Gson().toJson(map));
        startAnimation();
        OkHttpUtils.postString()
                .url(OkHttpClientManager.BASE_URL + "/modules/cwmOrder/cwmOrder/AppPayOrder")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopAnimation();
                        System.out.println(e.toString());
                        showToast("服务器链接失败，请重试");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        stopAnimation();
                        System.out.println(i + "PayOrder----" + s);
                        OrderPayBean bean = GsonUtil.jsonToClass(s, OrderPayBean.class);
                        if (bean != null) {
                            if (bean.isSuccess()) {
                                goPaySuccess();
                            } else {
                                if (bean.getMessage() != null) {
                                    showToast(bean.getMessage());
                                }
                            }
                        } else {
                            showToast("服务器链接失败，请重试");
                        }
                    }
                });
    }

    /**
     * Loads the user's funds account with the stored token. Only a "SUCCESS" result with a
     * parseable body sets mBalance and the balance label; a network error shows a toast and leaves
     * mBalance at 0.
     */
    private void getAccountData() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", SpUtil.getInstance(context).getToken());
        OkHttpClientManager.getAsyn(params, "modules/web/accountResource/getFundsAccountDetailForUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    AccountBean accountBean = GsonUtil.jsonToClass(content, AccountBean.class);
                    if (accountBean != null) {
                        // usableAmount is a string in yuan; if it is null or not numeric,
                        // parseDouble throws.
                        mBalance = Double.parseDouble(accountBean.getUsableAmount());
                        // Above 10,000,000 the balance is shown cut to whole yuan, for example
                        // 12345678.9 as 12345678; smaller values are formatted by
                        // StringUtil.doubleFormat from the original string.
                        if (mBalance > 10000000) {
                            mTvAcc.setText("当前余额：" + (int) mBalance + "元");
                        } else {
                            mTvAcc.setText("当前余额：" + StringUtil.doubleFormat(accountBean.getUsableAmount()) + "元");
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; without it the activity would stay
        // registered after it is destroyed.
        unregisterReceiver(myReceiver);
    }

    /**
     * Request code 100 is the one that onActivityResult checks to close this screen with
     * RESULT_OK.
     */
    private void goPaySuccess() {
        startActivityForResult(new Intent(context, PaySuccessActivity.class), 100);
    }

    /**
     * A failure only shows the message and resets nothing, so the chosen method stays selected for
     * a retry.
     */
    private void goPayFailed(String message) {
        showToast(message);
    }

    /**
     * Receives the WeChat pay outcome sent under RECEIVER_ACTION_WXPAY. An errCode of 0 means
     * success; any other value counts as failure, including the -1 default when the extra is
     * absent.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 这里处理接受到的广播
            int errCode = intent.getIntExtra("errCode", -1);//从intent中找到传送的数据
            System.out.println("MyReceiver:" + errCode);
            if (errCode == 0) {
                goPaySuccess();
            } else {
                System.out.println("errCode = " + errCode);
                goPayFailed("支付失败");
            }
        }
    }
}
