package cn.beltabex.stopcarnavi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.bankcard.MyBankCardActivity;
import cn.beltabex.stopcarnavi.activity.berthcard.BerthCardActivity;
import cn.beltabex.stopcarnavi.activity.berthsharing.MyBerthActivity;
import cn.beltabex.stopcarnavi.activity.car.CarListActivity;
import cn.beltabex.stopcarnavi.activity.coupon.CouponResultActivity;
import cn.beltabex.stopcarnavi.activity.coupon.MyCouponActivity;
import cn.beltabex.stopcarnavi.activity.dedicatedberth.DedicatedBerthActivity;
import cn.beltabex.stopcarnavi.activity.electronticket.ElectronTicketMainActivity;
import cn.beltabex.stopcarnavi.activity.lease.LeaseActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.LoginActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.RegisterActivity;
import cn.beltabex.stopcarnavi.activity.message.MessageSummaryActivity;
import cn.beltabex.stopcarnavi.activity.order.OrderActivity;
import cn.beltabex.stopcarnavi.activity.refund.RefundActivity;
import cn.beltabex.stopcarnavi.activity.topup.TopUpActivity;
import cn.beltabex.stopcarnavi.activity.withdrawals.MyWithdrawalsActivity;
import cn.beltabex.stopcarnavi.adapter.MyMenuAdapter;
import cn.beltabex.stopcarnavi.bean.AccountBean;
import cn.beltabex.stopcarnavi.bean.MessageSummaryBean;
import cn.beltabex.stopcarnavi.constant.Constant;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.stopcar.StopCarMainActivity;
import cn.beltabex.stopcarnavi.utils.AppUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.St;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.utils.ToastUtil;
import cn.beltabex.stopcarnavi.zxing.activity.MipcaActivityCapture;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.Arrays;
import java.util.List;

/**
 * 我的钱包
 */
public class MyAccountActivity extends BaseActivity {

    @BindView(R.id.title_view_back)
    LinearLayout backIv;

    @BindView(R.id.act_myaccount_messageIv)
    ImageView messageIv;

    @BindView(R.id.act_myaccount_setIv)
    ImageView setIv;

    @BindView(R.id.act_myaccount_moneyTv)
    TextView moneyTv;

    @BindView(R.id.act_myaccount_phoneTv)
    TextView phoneTv;

    @BindView(R.id.act_myaccount_refundTv)
    TextView refundTv;

    @BindView(R.id.act_myaccount_topupTv)
    TextView topupTv;

    @BindView(R.id.act_myaccount_orderLayout)
    LinearLayout orderLayout;

    @BindView(R.id.act_myaccount_carLayout)
    LinearLayout carLayout;

    @BindView(R.id.act_myaccount_invoiceLayout)
    LinearLayout invoiceLayout;

    @BindView(R.id.act_myaccount_couponLayout)
    LinearLayout couponLayout;

    @BindView(R.id.act_myaccount_gridview)
    GridView gridview;

    @BindView(R.id.act_myaccount_couponTv)
    TextView couponTv;

    @BindView(R.id.act_myaccount_refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.act_balance_text)
    TextView balanceText;


    private Context context;

    private MyMenuAdapter adapter;

    private final int GO_TOPUP_VIEW = 100;
    private final int GO_WITHDRAWALS_VIEW = 101;
    private final int GO_REPAYMENT_VIEW = 102;
    private final int GO_SET_VIEW = 103;
    private final int GO_REFUND_VIEW = 104;
    private final int GO_EXCHANGE_VIEW = 105;
    private final int GO_EXCHANGE_RESULT_VIEW = 106;


    private final int ACTION_GO_LOGIN = 1020;


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MyAccountActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccount);
        ButterKnife.bind(this);
        initArgs();
        initView();
        if (TextUtils.isEmpty(spUtil.getToken())) {
            moneyTv.setText("未登录");
            phoneTv.setText("");
            balanceText.setVisibility(View.INVISIBLE);
            refundTv.setText("登录");
            topupTv.setText("注册");
        } else {
            refundTv.setText("退款");
            topupTv.setText("充值");
        }
    }

    private boolean checkPackInfo(String packname) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(packname, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    private String shareTitle = "城泊通";
    private String shareContent = "让车主享受自由、舒适的停车体验。倡导智能、高效、便捷、自由的全新停车服务。";
    private String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=cn.hrbct.autoparking";

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;

        registerPushReceiver();

        adapter = new MyMenuAdapter(this, Arrays.asList(getResources().getStringArray(R.array.my_menu)), R.layout.item_my_menu);
        adapter.setiMenuItemClickListener(new MyMenuAdapter.IMenuItemClickListener() {
            @Override
            public void onItemClick(String string) {
                if ("长租证".equals(string)) {
                    if (TextUtils.isEmpty(spUtil.getToken())) {
                        ToastUtil.showToast(MyAccountActivity.this, "请先登录");
                    } else {
                        startActivity(LeaseActivity.newIntent(context));
                    }
                } else if ("泊车伴侣".equals(string)) {
                    showToast("功能正在完善中...");
                } else if ("汽车后服务".equals(string)) {
                    PackageManager pm = getPackageManager();
                    String packname = "cpt.car.cloud";

                    // Launch the installed app, otherwise open its download link
                    if (checkPackInfo(packname)) {
                        Intent intent = pm.getLaunchIntentForPackage(packname);
                        startActivity(intent);
                    } else {
                        Uri uri = Uri.parse("http://apps.example/downloads/carservice.apk");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } else if ("银行卡".equals(string)) {
                    startActivity(MyBankCardActivity.newIntent(context, false));
                } else if ("我的提现".equals(string)) {
                    startActivity(MyWithdrawalsActivity.newIntent(context));
                } else if ("操作指南".equals(string)) {
                    startActivity(WebViewMainActivity.newIntent(context, context.getString(R.string.h5_server_url) + "USTrade/web/pages/app/app_usermanual.htm" + AppUtil.getPublicPrams(), "用户操作指南"));
                } else if ("专用泊位".equals(string)) {
                    startActivity(DedicatedBerthActivity.newIntent(context));
                } else if ("车位锁".equals(string)) {
                    startActivity(StopCarMainActivity.newIntent(context));
                } else if ("兑换优惠券".equals(string)) {
                    if (TextUtils.isEmpty(spUtil.getToken())) {
                        ToastUtil.showToast(MyAccountActivity.this, "请先登录");
                    } else {
                        startActivityForResult(MipcaActivityCapture.newIntent(context, "exchange"), GO_EXCHANGE_VIEW);
                    }
                } else if ("泊位共享".equals(string)) {
                    startActivity(MyBerthActivity.newIntent(context));

                } else if ("泊车卡账户".equals(string)) {
                    startActivity(new Intent(MyAccountActivity.this, BerthCardActivity.class));
                } else if ("分享给朋友".equals(string)) {
                    // sharing is not handled here
                } else if ("电子发票".equals(string)) {
                    if (TextUtils.isEmpty(spUtil.getToken())) {
                        ToastUtil.showToast(MyAccountActivity.this, "请先登录");
                    } else {
                        startActivity(new Intent(MyAccountActivity.this, ElectronTicketMainActivity.class));
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        backIv.setOnClickListener(this);
        messageIv.setOnClickListener(this);
        setIv.setOnClickListener(this);
        topupTv.setOnClickListener(this);
        refundTv.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        carLayout.setOnClickListener(this);
        invoiceLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(this);

        gridview.setAdapter(adapter);

        St.setTvTypeface(phoneTv, 2);
        St.setTvTypeface(moneyTv, 1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;

            case R.id.act_myaccount_refundTv:
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    startActivityForResult(LoginActivity.newIntent(context), ACTION_GO_LOGIN);
                } else {
                    startActivityForResult(RefundActivity.newIntent(context), GO_REFUND_VIEW);
                }
                break;

            case R.id.act_myaccount_setIv:
                startActivityForResult(SetActivity.newIntent(context), GO_SET_VIEW);
                break;

            case R.id.act_myaccount_topupTv:
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    startActivityForResult(RegisterActivity.newIntent(context, "register"), ACTION_GO_LOGIN);

                } else {
                    startActivityForResult(TopUpActivity.newIntent(context), GO_TOPUP_VIEW);
                }
                break;

            case R.id.act_myaccount_messageIv:
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    ToastUtil.showToast(MyAccountActivity.this, "请先登录");
                } else {
                    startActivity(MessageSummaryActivity.newIntent(context));
                }
                break;

            case R.id.act_myaccount_orderLayout:
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    ToastUtil.showToast(MyAccountActivity.this, "请先登录");
                } else {
                    startActivity(OrderActivity.newIntent(context));
                }
                break;

            case R.id.act_myaccount_carLayout:
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    ToastUtil.showToast(MyAccountActivity.this, "请先登录");
                } else {
                    startActivity(CarListActivity.newIntent(context));
                }
                break;

            case R.id.act_myaccount_couponLayout:
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    ToastUtil.showToast(MyAccountActivity.this, "请先登录");
                } else {
                    startActivity(MyCouponActivity.newIntent(context));
                }
                break;
        }
    }


    private AccountBean accountBean;

    private void getAccountData() {
        if (!TextUtils.isEmpty(spUtil.getToken())) {

            startAnimation();

            RequestParams params = new RequestParams();
            params.put("token", spUtil.getToken());

            OkHttpClientManager.getAsyn(params, "modules/web/accountResource/getFundsAccountDetailForUser", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    stopAnimation();
                    refreshLayout.setRefreshing(false);
                    showToast("网络请求失败");
                }

                @Override
                public void onResponse(String result, String message, String content) {
                    stopAnimation();
                    refreshLayout.setRefreshing(false);
                    if ("SUCCESS".equals(result)) {
                        accountBean = GsonUtil.jsonToClass(content, AccountBean.class);
                        if (accountBean != null) {
                            double balance = Double.parseDouble(accountBean.getUsableAmount());

                            if (balance > 10000000) {
                                moneyTv.setText("" + (int) (balance));

                            } else {
                                moneyTv.setText(StringUtil.doubleFormat(accountBean.getUsableAmount()));

                            }
                            phoneTv.setText(accountBean.getUserName());
                        }
                    }
                }
            });
        }
    }

    private void getEnableCoupons() {
        if (!TextUtils.isEmpty(spUtil.getToken())) {

            RequestParams params = new RequestParams();
            params.put("token", spUtil.getToken());

            OkHttpClientManager.getAsyn(params, "modules/web/couponResource/GetEnableCoupons", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(String result, String message, String content) {
                    if ("SUCCESS".equals(result)) {
                        String enableCount = GsonUtil.jsonGetString(content, "enableCount");
                        couponTv.setText("（" + enableCount + "张可用）");
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == GO_TOPUP_VIEW || requestCode == GO_WITHDRAWALS_VIEW || requestCode == GO_REPAYMENT_VIEW || requestCode == GO_REFUND_VIEW) {
                getAccountData();
                getEnableCoupons();
            } else if (requestCode == GO_SET_VIEW) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == GO_EXCHANGE_VIEW) {
                String result = data.getStringExtra("result");
                couponExchange(result);
            } else if (requestCode == GO_EXCHANGE_RESULT_VIEW) {
                String result = data.getStringExtra("result");
                if ("topUp".equals(result)) {
                    startActivityForResult(TopUpActivity.newIntent(context), GO_TOPUP_VIEW);
                } else if ("exchange".equals(result)) {
                    startActivityForResult(MipcaActivityCapture.newIntent(context, "exchange"), GO_EXCHANGE_VIEW);
                }
            } else if (requestCode == ACTION_GO_LOGIN) {
                refundTv.setText("退款");
                topupTv.setText("充值");
                balanceText.setVisibility(View.VISIBLE);

            }
        }
    }


    private void couponExchange(String code) {
        if (TextUtils.isEmpty(code)) {
            showToast("识别错误，请重新扫描");
        } else {
            startAnimation();

            OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                    new OkHttpClientManager.Param("token", spUtil.getToken()),
                    new OkHttpClientManager.Param("code", code)
            };

            OkHttpClientManager.postAsyn("modules/web/couponResource/Exchange", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    showToast("网络请求失败");
                    stopAnimation();
                }

                @Override
                public void onResponse(String result, String message, String content) {
                    stopAnimation();
                    boolean isSuccess = "SUCCESS".equals(result);

                    startActivityForResult(CouponResultActivity.newIntent(context, isSuccess, message), GO_EXCHANGE_RESULT_VIEW);
                }
            }, params);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (!TextUtils.isEmpty(spUtil.getToken())) {
            getAccountData();
            getEnableCoupons();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(spUtil.getToken())) {
            getMessageReadStatus();
            getAccountData();
            getEnableCoupons();
        }


    }


    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private MyReceiver receiver;


    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            getMessageReadStatus();
        }
    }

    private void registerPushReceiver() {
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.RECEIVER_ACTION_JPUSH);
        intentFilter.setPriority(10);
        registerReceiver(receiver, intentFilter);
    }


    private void getMessageReadStatus() {

        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());

        OkHttpClientManager.getAsyn(params, "modules/web/communalResource/getUnReadCount", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String result, String message, String content) {
                if ("SUCCESS".equals(result)) {
                    List<MessageSummaryBean> messageList = GsonUtil.jsonToClassList(content, new TypeToken<List<MessageSummaryBean>>() {
                    });

                    boolean isRead = true;

                    if (messageList != null) {
                        for (MessageSummaryBean bean : messageList) {
                            if (StringUtil.getInt(bean.getUnReadTotal()) > 0) {
                                isRead = false;
                                break;
                            }
                        }

                    }


                    messageIv.setImageResource(isRead ? R.drawable.myaccount_message : R.drawable.myaccount_message_new);
                }
            }
        });

    }


}
