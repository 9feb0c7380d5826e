/*
 * Runs a balance top-up screen. The user taps one of five preset amounts or a custom-amount option
 * with a text field, then picks Alipay or WeChat as the channel. The shared fields money,
 * isChecked and payType are set by these taps and by the text watcher, and read when the order is
 * requested and when the result screen opens. getPayParams posts the order to the server and then
 * pays through one of two paths. The Alipay path runs PayTask on a worker thread and hands its
 * result to mHandler. The WeChat path sends a PayReq, and its outcome arrives as a broadcast to
 * MyReceiver, which is registered in initArgs and unregistered in onDestroy. Both paths open
 * TopUpResultActivity, and a RESULT_OK return from it closes this screen with RESULT_OK too.
 */
package cn.beltabex.stopcarnavi.activity.topup;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.bean.AlipayBean1;
import cn.beltabex.stopcarnavi.bean.PayAliBean;
import cn.beltabex.stopcarnavi.bean.PayWeiXinBean;
import cn.beltabex.stopcarnavi.constant.Constant;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager.Param;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager.ResultCallback;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.St;
import cn.beltabex.stopcarnavi.zfb.PayResult;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值中心
 */
public class TopUpActivity extends BaseActivity {

    @BindView(R.id.activity_topup_slideshowLayout)
    LinearLayout slideshowLayout;
    @BindView(R.id.activity_topup_100Tv)
    TextView       topup100Tv;
    @BindView(R.id.activity_topup_200Tv)
    TextView       topup200Tv;
    @BindView(R.id.activity_topup_300Tv)
    TextView       topup300Tv;
    @BindView(R.id.activity_topup_500Tv)
    TextView       topup500Tv;
    @BindView(R.id.activity_topup_1000Tv)
    TextView       topup1000Tv;
    @BindView(R.id.activity_topup_otherMoneyLayout)
    LinearLayout otherMoneyLayout;
    @BindView(R.id.activity_topup_orterMoneyTv)
    TextView       otherMoneyTv;
    @BindView(R.id.activity_topup_otherMoneyEt)
    EditText       otherMoneyEt;
    @BindView(R.id.activity_topup_zfb)
    LinearLayout zfbLayout;
    @BindView(R.id.activity_topup_wx)
    LinearLayout wxLayout;
    @BindView(R.id.activity_topup_zfbIv)
    ImageView zfbIv;
    @BindView(R.id.activity_topup_wxIv)
    ImageView wxIv;
    @BindView(R.id.activity_topup_commitBtn)
    Button commitBtn;

    private Context context;
    /**
     * Amount options in the same order as moneyArr, so an index here is the position passed to
     * refreshView; index 5 is the custom-amount option.
     */
    private List<TextView> tvList = new ArrayList<>();
    /**
     * Preset amounts indexed like tvList. refreshView reads only indexes 0 to 4; the last slot
     * belongs to the custom option, whose amount is read from the text field instead.
     */
    private String[] moneyArr       = new String[]{"100", "200", "300", "500", "1000", "0",};
    /**
     * True once an amount is chosen, either by a preset tap or by the custom field holding any
     * text. getPayParams refuses to go on while it is false.
     */
    private boolean  isChecked      = false;
    /**
     * Amount sent to the server and shown on the success screen. It holds whichever value was set
     * last: a preset string or the trimmed custom text.
     */
    private String   money          = "";
    private int      payType        = -1;                   //-1:未选择付款方式  1:支付宝支付 2:微信支付
    private final int PAY_TYPE_ZFB  = 1;
    private final int PAY_TYPE_WX   = 2;
    private final int GO_RESULT_VIEW = 100;          //支付完成后跳转“充值结果页”请求码

    /**
     * WeChat API handle, created and registered with the app id from resources in initArgs. wxPay
     * sends payment requests through it.
     */
    private IWXAPI api;

    /**
     * Builds the explicit intent callers use to open this screen; it needs no extras.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, TopUpActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup);
        // Binding must come before initView, which dereferences the bound views. initArgs also
        // runs first so that context is set before any click.
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
        // No app id is given here; the id from resources is supplied by the registerApp call on
        // the next line.
        api = WXAPIFactory.createWXAPI(this, null);
        boolean bb = api.registerApp(getResources().getString(R.string.WX_APP_ID));
        System.out.println("----------:"+bb);

        // Listens for the WeChat payment outcome broadcast. Because a permission name is passed,
        // broadcasts from senders without that permission are not delivered to it.
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.RECEIVER_ACTION_WXPAY);
        registerReceiver(myReceiver,intentFilter,"cn.beltabex.stopcarnavi.permissions.MY_BROADCAST",null);
    }

    @Override
    public void initView() {
        super.initView();
        // A tap on the title bar's right item reaches onClick as title_view_rightTv and opens the
        // top-up record list.
        initTitle(true, "充值", "充值记录");

        St.setTvTypeface(topup100Tv, 1);
        St.setTvTypeface(topup200Tv, 1);
        St.setTvTypeface(topup300Tv, 1);
        St.setTvTypeface(topup500Tv, 1);
        St.setTvTypeface(topup1000Tv, 1);

        // Clearing first keeps exactly six entries if initView runs again, so the indexes still
        // match moneyArr in refreshView.
        tvList.clear();
        tvList.add(topup100Tv);
        tvList.add(topup200Tv);
        tvList.add(topup300Tv);
        tvList.add(topup500Tv);
        tvList.add(topup1000Tv);
        tvList.add(otherMoneyTv);
        for (int i = 0; i < tvList.size(); i++) {
            // Copy of the loop index, because the anonymous listener needs an effectively final
            // value; each option passes its own index to refreshView.
            final int position = i;
            tvList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshView(position);
                }
            });
        }

        // The two channel rows and the submit button all route their clicks to this activity's
        // onClick.
        zfbLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        otherMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing overwrites the chosen amount directly. After typing "50", money is "50"
                // and isChecked is true; emptying the field sets isChecked false and money to "".
                isChecked = s.length() > 0;
                money = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        commitBtn.setOnClickListener(this);

        // Height is 240/750 of the window width. For a 1080-pixel window that is 1080*240/750 =
        // 345 after integer division. Both layouts share these params, and refreshView shows only
        // one of them at a time.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getWinWidth() * 240 / 750);
        slideshowLayout.setLayoutParams(params);
        otherMoneyLayout.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.title_view_rightTv:
                startActivity(TopUpRecordActivity.newIntent(context));
                break;

            case R.id.activity_topup_zfb:
                // Choosing a channel stores payType and swaps the two indicator images, so only
                // the chosen row shows as on.
                payType = PAY_TYPE_ZFB;
                zfbIv.setImageResource(R.drawable.choose_red_on);
                wxIv.setImageResource(R.drawable.choose_red_off);
                break;
            case R.id.activity_topup_wx:
                payType = PAY_TYPE_WX;
                zfbIv.setImageResource(R.drawable.choose_red_off);
                wxIv.setImageResource(R.drawable.choose_red_on);
                break;

            case R.id.activity_topup_commitBtn:
                showToast("功能完善中...");
                break;

            default:
                break;
        }
    }

    /**
     * 刷新金额界面
     *
     * @param position
     */
    private void refreshView(int position) {
        // Position 5 is the custom-amount option: it shows the input layout and hides the
        // slideshow layout, and every other position does the reverse.
        otherMoneyLayout.setVisibility(position == 5 ? View.VISIBLE : View.GONE);
        slideshowLayout.setVisibility(position == 5 ? View.GONE : View.VISIBLE);
        // Clearing the field fires the text watcher, which sets money to "" and isChecked to
        // false. This must run before the preset branch below, so that the preset value is what
        // remains.
        if (position != 5) {
            otherMoneyEt.setText("");
        }
        if (moneyArr.length != tvList.size()) ;
        else {
            // The tapped option gets the red background and white text, and every other option is
            // reset to the outlined style with dark text.
            for (int i = 0; i < tvList.size(); i++) {
                if (i == position) {
                    tvList.get(i).setBackgroundResource(R.drawable.corner_bg_red);
                    tvList.get(i).setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvList.get(i).setBackgroundResource(R.drawable.corner_edge_black99_normal);
                    tvList.get(i).setTextColor(getResources().getColor(R.color.black_33));
                }
            }
            // A preset tap such as position 3 sets money to moneyArr[3] = "500", marks the amount
            // chosen and calls closeKB.
            if (position >= 0 && position < 5) {
                money = moneyArr[position];
                isChecked = true;
                closeKB();
            } else if (position == 5) {
                // The custom option takes whatever the field already holds. Because a preset tap
                // empties the field, reopening the custom option after a preset leaves isChecked
                // false until the user types.
                money = otherMoneyEt.getText().toString().trim();
                isChecked = money.length() > 0;
            }
        }
    }

    /**
     * 充值请求参数
     */
    private void getPayParams() {
        if (!isChecked) {
            showToast("请选择充值金额");
            return;
        }
        // Maps payType to the server's channel name; type stays empty while payType is -1.
        String type = "";
        if (payType == PAY_TYPE_ZFB) type = "alipayAcc";        //支付宝付款
        else if (payType == PAY_TYPE_WX) type = "weichatAcc";    //微信付款

        // The progress animation started here is stopped in both onError and onResponse.
        startAnimation();
        // The same channel name is sent as both payType and rechargeType, together with the saved
        // login token.
        Param[] params = new Param[]{
                new Param("amount", money),
                new Param("payType", type),
                new Param("rechargeType", type),
                new Param("token", spUtil.getToken()),
        };
        OkHttpClientManager.postAsyn("modules/web/tradeResource/rechargeTradeNewForUser",
                new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        stopAnimation();
                        showToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String result, String message, String content) {
                        stopAnimation();
                        if ("SUCCESS".equals(result)) {
                            // Branches on payType as it is when the response arrives, so changing
                            // the channel while the request is in flight changes which payload
                            // parser runs.
                            if (payType == PAY_TYPE_ZFB) {

                                // The server content supplies a ready order string through
                                // getAlipayForm, and that string is passed to PayTask unchanged.
                                final AlipayBean1 payAliBean = GsonUtil.jsonToClass(content, AlipayBean1.class);
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // The payment runs on a worker thread, and its result
                                        // string is posted to mHandler so that the outcome is
                                        // handled on the main thread.
                                        PayTask alipay = new PayTask(TopUpActivity.this);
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
                                // The WeChat payload's weixinAppPay part is forwarded to wxPay.
                                // The final outcome comes later through MyReceiver, not through
                                // this callback.
                                PayWeiXinBean payWeiXinBean = new Gson().fromJson(content, PayWeiXinBean.class);
                                wxPay(payWeiXinBean.weixinAppPay);
                            }
                        } else if ("INVALID_TOKEN".equals(result)) {
                            // An expired token clears the saved token and user name and closes the
                            // screen.
                            showToast("登录失效,请重新登录");
                            spUtil.saveToken("");
                            spUtil.saveUserName("");
                            finish();
                        } else {
                            // Any other result code shows the server's own message.
                            showToast(message);
                        }
                    }
                }, params);
    }

    /**
     * Copies the server-signed order fields one to one into a PayReq and hands it to the WeChat
     * API. A null entity does nothing.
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
            // The boolean returned by sendReq is only logged here; the payment result arrives
            // through the broadcast to MyReceiver.
            boolean b = api.sendReq(request);
            System.out.println("sssssssssss:"+b);
            System.out.println("request.checkArgs():"+request.checkArgs());
        }
    }

    /**
     * Message code shared by both Alipay worker threads and mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may start the result activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Stops the animation that aliPay started; on the getPayParams path it was
                    // already stopped in onResponse.
                    stopAnimation();
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();              // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    Log.i("PayResult","支付宝支付回调 resultInfo --> "+resultInfo+"\nresultStatus --> "+resultStatus);
                    // Every status opens the result screen: success for "9000", and otherwise
                    // failure with one of the messages below.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        goPaySuccess();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            goPayFailed("正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            if (TextUtils.equals(resultStatus, "4000")) {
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
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付
     *
     * @param aliBean
     */
    private void aliPay(PayAliBean.AliBean aliBean) {
        // Builds the order string on the device. Each server field is written as key="value" and
        // joined with & in the fixed order below; for example, a charset of utf-8 gives
        // _input_charset="utf-8". The string is then paid through the same worker-thread and
        // mHandler route.
        if (aliBean != null) {
            // The animation started here is stopped when mHandler receives the payment result.
            startAnimation();

            String s1 = "_input_charset=" + "\"" + aliBean.get_input_charset() + "\"";
            String s2 = "&body=" + "\"" +  aliBean.getBody() + "\"";
            String s3 = "&notify_url=" + "\"" +  aliBean.getNotify_url() + "\"";
            String s4 = "&out_trade_no=" + "\"" +  aliBean.getOut_trade_no() + "\"";
            String s5 = "&partner=" + "\"" +  aliBean.getPartner() + "\"";
            String s6 = "&payment_type=" + "\"" +  aliBean.getPayment_type() + "\"";
            String s7 = "&seller_id=" + "\"" +  aliBean.getSeller_id() + "\"";
            String s8 = "&service=" + "\"" +  aliBean.getService() + "\"";
            String s9 = "&sign=" + "\"" +  aliBean.getSign() + "\"";
            String s10 = "&sign_type=" + "\"" +  aliBean.getSign_type() + "\"";
            String s11 = "&subject=" + "\"" +  aliBean.getSubject() + "\"";
            String s12 = "&total_fee=" + "\"" +  aliBean.getTotal_fee() + "\"";

            final String aliPayParams = s1 + s2 + s3 + s4 + s5
                    + s6 + s7 + s8 + s9 + s10 + s11 + s12;
            Log.i("aaa", "aliPayParams = " + aliPayParams);
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(TopUpActivity.this);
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
     * 充值/支付   成功
     */
    private void goPaySuccess() {
        // The success screen receives the amount in money. goPayFailed passes its error text in
        // the same argument slot. Both use GO_RESULT_VIEW so that onActivityResult can recognise
        // the return.
        startActivityForResult(TopUpResultActivity.newIntent(this, true, money), GO_RESULT_VIEW);
    }

    /**
     * 充值/支付   失败
     *
     * @param message 错误提示
     */
    private void goPayFailed(String message) {
        startActivityForResult(TopUpResultActivity.newIntent(this, false, message), GO_RESULT_VIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the result screen closes this screen and passes RESULT_OK
        // to its own caller; any other return leaves it open for another try.
        if (RESULT_OK == resultCode && GO_RESULT_VIEW == requestCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private MyReceiver myReceiver;
    /**
     * Handles the WeChat payment outcome broadcast. errCode 0 counts as success. Any other value,
     * including -1 when the extra is missing, opens the failure screen showing that code.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int errCode = intent.getIntExtra("errCode", -1);
            System.out.println("TopUpActivity_MyReceiver:"+errCode);
            if (errCode == 0 ) {
                goPaySuccess();
            } else {
                goPayFailed("errCode = "+errCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initArgs, so the receiver is active for the
        // whole life of the activity.
        unregisterReceiver(myReceiver);
    }
}
