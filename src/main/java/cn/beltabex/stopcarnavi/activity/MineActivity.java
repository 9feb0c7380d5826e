/*
 * Shows the user's account page. When a login token is stored it reveals the account panel and
 * loads the usable balance and user name from the server; otherwise it shows only a login button.
 * Clicks on most entries check the token first and send a logged-out user to the login screen for
 * a result instead of opening the requested screen. onActivityResult closes the loop: a successful
 * login triggers a fresh account load, and an OK result from the settings screen switches the page
 * back to the logged-out view. All these paths share one piece of state, the token from spUtil,
 * which is read afresh on each check.
 */
package cn.beltabex.stopcarnavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import cn.beltabex.stopcarnavi.activity.car.CarListActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.LoginActivity;
import cn.beltabex.stopcarnavi.activity.message.MessageSummaryActivity;
import cn.beltabex.stopcarnavi.activity.order.OrderActivity;
import cn.beltabex.stopcarnavi.activity.reserveorder.ReserveOrderActivity;
import cn.beltabex.stopcarnavi.activity.topup.TopUpActivity;
import cn.beltabex.stopcarnavi.bean.AccountBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import com.squareup.okhttp.Request;

public class MineActivity extends BaseActivity {

    @BindView(R.id.act_balance_text)
    TextView actBalanceText;
    @BindView(R.id.act_myaccount_messageIv)
    ImageView actMyaccountMessageIv;
    @BindView(R.id.act_myaccount_setIv)
    ImageView actMyaccountSetIv;
    @BindView(R.id.act_myaccount_moneyTv)
    TextView moneyTv;
    @BindView(R.id.rl_select_1)
    RelativeLayout rlSelect1;
    @BindView(R.id.rl_select_2)
    RelativeLayout rlSelect2;
    @BindView(R.id.rl_select_3)
    RelativeLayout rlSelect3;
    @BindView(R.id.rl_select_4)
    RelativeLayout rlSelect4;
    @BindView(R.id.rl_select_5)
    RelativeLayout rlSelect5;
    @BindView(R.id.act_myaccount_phoneTv)
    TextView phoneTv;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_account_layout)
    LinearLayout llAccountLayout;

    /**
     * Request codes for startActivityForResult. onActivityResult reacts only to GO_SET_VIEW and
     * ACTION_GO_LOGIN, so results under the other codes change nothing on this page.
     */
    private final int GO_TOPUP_VIEW = 100;
    private final int GO_WITHDRAWALS_VIEW = 101;
    private final int GO_REPAYMENT_VIEW = 102;
    private final int GO_SET_VIEW = 103;
    private final int GO_REFUND_VIEW = 104;
    private final int GO_EXCHANGE_VIEW = 105;
    private final int GO_EXCHANGE_RESULT_VIEW = 106;
    private final int ACTION_GO_LOGIN = 107;

    /**
     * Callers start this screen through this intent, which carries no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, MineActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        // Binding must come before initArgs, because initArgs reads llAccountLayout and btnLogin.
        ButterKnife.bind(this);
        initArgs();
    }

    @Override
    public void initArgs() {
        super.initArgs ();

        // An empty or missing token means logged out. The account request is sent only from the
        // logged-in branch.
        if (TextUtils.isEmpty (spUtil.getToken ())) {
            llAccountLayout.setVisibility (View.GONE);
            btnLogin.setVisibility (View.VISIBLE);
        } else {
            llAccountLayout.setVisibility (View.VISIBLE);
            btnLogin.setVisibility (View.GONE);
            getAccountData ();
        }
    }

    @OnClick({R.id.act_myaccount_refundTv, R.id.act_myaccount_setIv,
            R.id.act_myaccount_topupTv, R.id.rl_select_1,
            R.id.rl_select_2, R.id.rl_select_3, R.id.rl_select_4
            , R.id.rl_select_5, R.id.btn_login
    })
    public void onViewClicked(View view) {
        // The intent local declared in the btn_login case is reused by the later cases. This
        // compiles because the whole switch body is one scope, and each later case assigns the
        // variable before using it.
        switch (view.getId()) {
            case R.id.btn_login:
                Intent intent = LoginActivity.newIntent (MineActivity.this);
                startActivityForResult(intent,ACTION_GO_LOGIN);
                break;

            case R.id.act_myaccount_topupTv: // 充值
                // Without a token the login screen opens under ACTION_GO_LOGIN. A successful login
                // then only reloads the account data here, so the user has to tap top-up again.
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    intent = LoginActivity.newIntent (MineActivity.this);
                    startActivityForResult(intent,ACTION_GO_LOGIN);
                }else{
                    startActivityForResult (TopUpActivity.newIntent (context), GO_TOPUP_VIEW);
                }
                break;
            case R.id.act_myaccount_setIv: // 设置
                // Settings opens without a token check. If it returns RESULT_OK, onActivityResult
                // treats that as a logout.
                startActivityForResult(SetActivity.newIntent(context), GO_SET_VIEW);
                break;

            case R.id.act_myaccount_refundTv: // 提现
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    intent = LoginActivity.newIntent (MineActivity.this);
                    startActivityForResult(intent,ACTION_GO_LOGIN);
                } else {
                    startActivityForResult (RefundActivity.newIntent (context), GO_REFUND_VIEW);
                }

                break;

            case R.id.rl_select_1:  // 爱车
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    intent = LoginActivity.newIntent (MineActivity.this);
                    startActivityForResult(intent,ACTION_GO_LOGIN);
                } else {
                    // The car list, order, message, feedback and reservation screens are started
                    // without a request code, so their results never reach onActivityResult.
                    startActivity (CarListActivity.newIntent (context));
                }

                break;
            case R.id.rl_select_2: // 订单
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    intent = LoginActivity.newIntent (MineActivity.this);
                    startActivityForResult(intent,ACTION_GO_LOGIN);
                } else {
                    startActivity(OrderActivity.newIntent(context));
                }
                break;
            case R.id.rl_select_3: // 消息
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    intent = LoginActivity.newIntent (MineActivity.this);
                    startActivityForResult(intent,ACTION_GO_LOGIN);
                } else {
                    startActivity(MessageSummaryActivity.newIntent(context));
                }
                break;
            case R.id.rl_select_4: // 反馈
                if (TextUtils.isEmpty(spUtil.getToken())) {
                    intent = LoginActivity.newIntent (MineActivity.this);
                    startActivityForResult(intent,ACTION_GO_LOGIN);
                } else {
                    startActivity(FeedbackActivity.newIntent(context));
                }
                break;
            case R.id.rl_select_5: // 预约
                if (TextUtils.isEmpty (spUtil.getToken ())) {
                    intent = LoginActivity.newIntent (MineActivity.this);
                    startActivityForResult (intent, ACTION_GO_LOGIN);
                } else {
                    startActivity (ReserveOrderActivity.newIntent (context));
                }
                break;

        }
    }

    private void getAccountData() {
        // The method checks the token itself, so any caller gets the toast instead of sending a
        // request with no token.
        if (TextUtils.isEmpty(spUtil.getToken())) {
            showToast("未登录");
        } else {
            // The loading animation started here is stopped in both callbacks, so it ends on an
            // error or on any response.
            startAnimation();
            RequestParams params = new RequestParams();
            params.put("token", spUtil.getToken());
            OkHttpClientManager.getAsyn(params, "modules/web/accountResource/getFundsAccountDetailForUser",
                    new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            stopAnimation();
                            showToast("网络请求失败");
                        }

                        @Override
                        public void onResponse(String result, String message, String content) {
                            stopAnimation();
                            // Any result other than "SUCCESS", or content that does not parse into
                            // an AccountBean, leaves the page unchanged and shows no message.
                            if ("SUCCESS".equals(result)) {
                                AccountBean accountBean = GsonUtil.jsonToClass(content, AccountBean.class);
                                if (accountBean != null) {
                                    llAccountLayout.setVisibility (View.VISIBLE);
                                    btnLogin.setVisibility (View.GONE);
                                    // usableAmount must be a numeric string, because
                                    // Double.parseDouble throws on null or other text. Balances
                                    // above 10,000,000 are shown as a whole number cut toward
                                    // zero, so 12345678.9 becomes "12345678". Smaller balances go
                                    // through StringUtil.doubleFormat, which is given the original
                                    // string.
                                    double balance = Double.parseDouble(accountBean.getUsableAmount());
                                    if (balance > 10000000) {
                                        moneyTv.setText("" + (int) balance);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 退出
                case GO_SET_VIEW:
                    // Mirrors the logged-out branch of initArgs. The stored token itself is not
                    // touched here.
                    llAccountLayout.setVisibility (View.GONE);
                    btnLogin.setVisibility (View.VISIBLE);
                    break;

                case ACTION_GO_LOGIN: // 登陆
                    // Reloads the account, which also makes the account panel visible once a valid
                    // account comes back.
                    getAccountData ();
                    break;
            }
        }
    }
}
