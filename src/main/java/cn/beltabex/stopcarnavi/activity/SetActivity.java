/*
 * Settings screen offering password, phone-number, feedback, about, agreement, privacy and
 * password-free-payment entries, plus logout. Login state is judged only by whether the stored
 * token is empty; the password and phone entries open the login screen instead when it is. At
 * start, isPassword asks the server whether the account already has a password and shows either
 * the modify-password entry or the set-password entry, each with its divider line. Logout fires a
 * request without waiting for the reply, clears the stored token and user name, and finishes with
 * RESULT_OK.
 */
package cn.beltabex.stopcarnavi.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.loginandregister.LoginActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.ModifyPhoneNumActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.ModifyPswActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.SetPasswordActivity;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;

import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoRelativeLayout;

import org.json.JSONObject;

/**
 * 设置界面
 */

public class SetActivity extends BaseActivity {

    @BindView(R.id.act_set_modifyPswLayout)
    AutoRelativeLayout modifyPswLayout;
    @BindView(R.id.act_set_feedbackLayout)
    AutoRelativeLayout feedbackLayout;
    @BindView(R.id.act_set_user_protocol)
    AutoRelativeLayout act_set_user_protocol;
    @BindView(R.id.act_set_user_yinshizheng)
    AutoRelativeLayout act_set_user_yinshizheng;
    @BindView(R.id.act_set_aboutLayout)
    AutoRelativeLayout aboutLayout;
    @BindView(R.id.act_set_logoutTv)
    TextView logoutTv;
    @BindView(R.id.act_set_change_phone_num)
    AutoRelativeLayout act_set_change_phone_num;
    @BindView(R.id.act_set_password)
    AutoRelativeLayout act_set_password;
    @BindView(R.id.act_set_newVersionView)
    ImageView newVersionView;

    /**
     * Set to this activity in initArgs; the click handlers and the logout dialog use it, so
     * initArgs must run before any click can arrive.
     */
    private Context context;
    /**
     * Holds the most recent logout dialog so closeDialog can dismiss it; each call to
     * showLogoutDialog replaces it.
     */
    private Dialog dialog;
    @BindView(R.id.ll_act_set_no_need_pw)
    AutoRelativeLayout llActSetNoNeedPw;
    /**
     * The two divider lines are not bound by annotation; initView finds them by id, and the
     * isPassword callback toggles them along with their entries.
     */
    private View set_modifyPswLayout_line;
    private View act_set_password_line;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SetActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Bound fields are used by initView, so binding has to come before it.
        ButterKnife.bind(this);
        initArgs();
        initView();
        // An empty token hides the logout text with INVISIBLE, which keeps its space in the layout
        // rather than collapsing it.
        if(TextUtils.isEmpty(spUtil.getToken())) {
            logoutTv.setVisibility(View.INVISIBLE);
        }else {
            logoutTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "设置");
        modifyPswLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        logoutTv.setOnClickListener(this);
        llActSetNoNeedPw.setOnClickListener(this);
        act_set_user_protocol.setOnClickListener(this);
        act_set_user_yinshizheng.setOnClickListener(this);
        act_set_change_phone_num.setOnClickListener(this);
        act_set_password.setOnClickListener(this);
        // These lookups must happen before isPassword is called below, because its response
        // callback sets the visibility of both lines.
        set_modifyPswLayout_line = (View) findViewById(R.id.set_modifyPswLayout_line);
        act_set_password_line = (View) findViewById(R.id.act_set_password_line);
        // The new-version marker reflects a static flag in MainActivity as it stands when this
        // screen opens; it is not updated later.
        newVersionView.setVisibility(MainActivity.haveNewApp ? View.VISIBLE : View.GONE);

        // Runs last so every view it may touch is already bound or found.
        isPassword();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.act_set_modifyPswLayout://修改密码
                // Each account-specific entry checks the token first; with no token the user is
                // sent to login and the requested page is not opened.
                if(TextUtils.isEmpty(spUtil.getToken())){
                    startActivity(LoginActivity.newIntent(this));
                }else{
                    startActivity(ModifyPswActivity.newIntent(context));
                }
                break;
            case R.id.act_set_feedbackLayout://意见反馈
                startActivity(FeedbackActivity.newIntent(context));
                break;
            case R.id.act_set_aboutLayout://关于停这里
                startActivity(AboutActivity.newIntent(context));
                break;
            case R.id.act_set_logoutTv://退出登录
                showLogoutDialog();
                break;
            case R.id.act_set_change_phone_num:
                if(TextUtils.isEmpty(spUtil.getToken())){
                    startActivity(LoginActivity.newIntent(this));
                }else{
                    startActivity(ModifyPhoneNumActivity.newIntent(context));
                }
                break;
            case R.id.act_set_password:
                if(TextUtils.isEmpty(spUtil.getToken())){
                    startActivity(LoginActivity.newIntent(this));
                }else{
                    // Opens the set-password page with the stored user name and the mode string
                    // "reset".
                    startActivity(SetPasswordActivity.newIntent(context,spUtil.getUserName(),"reset"));
                }
                break;
            case R.id.act_set_user_protocol:
                // Page addresses are formed by appending a relative path to
                // OkHttpClientManager.BASE_URL.
                startActivity(WebViewMainActivity.newIntent(context, OkHttpClientManager.BASE_URL + "cen/navapp_clientAgreement.html", "用户协议"));
                break;
            case R.id.act_set_user_yinshizheng:
                startActivity(WebViewMainActivity.newIntent(context,OkHttpClientManager.BASE_URL + "cen/navapp_clientPrivacy.html","隐私政策"));
                break;
            case R.id.ll_act_set_no_need_pw:
                startActivity(NoNeedPwPayActivity.newIntent(context));
                break;
        }
    }


    /**
     * 显示是否退出登录弹出框
     */
    private void showLogoutDialog() {
        // Reuses the order-settle dialog layout: the title is shown and the payment block is
        // hidden, leaving a question and two buttons.
        View logoutView = LayoutInflater.from(context).inflate(R.layout.dialog_order_settle, null);
        TextView titleTv = (TextView) logoutView.findViewById(R.id.dialog_order_settle_titleTv);
        LinearLayout payLayout = (LinearLayout) logoutView.findViewById(R.id.dialog_order_settle_payLayout);
        Button leftBtn = (Button) logoutView.findViewById(R.id.dialog_order_settle_leftBtn);
        Button rightBtn = (Button) logoutView.findViewById(R.id.dialog_order_settle_rightBtn);
        titleTv.setText("是否退出登录？");
        titleTv.setVisibility(View.VISIBLE);
        payLayout.setVisibility(View.GONE);
        leftBtn.setText("确定退出");
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before logout, because logout finishes the activity and the
                // dialog would otherwise still be showing.
                closeDialog();
                logout();
            }
        });
        rightBtn.setText("取消");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        // With setCancelable(false) the back key does not dismiss the dialog, so only the two
        // buttons close it.
        dialog = new Dialog(context, R.style.Translucent_NoTitle);
        dialog.setCancelable(false);
        dialog.setContentView(logoutView, new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * 关闭dialog
     */
    private void closeDialog() {
        // The guard makes this a no-op when no dialog was created yet or it was already dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    private void isPassword() {
        // With no token nothing is requested, and both password entries keep the visibility they
        // have in the layout. startAnimation is matched by stopAnimation in both callbacks.
        if(!TextUtils.isEmpty(spUtil.getToken())) {
            startAnimation();
            RequestParams requestParams = new RequestParams();
            requestParams.put("token",spUtil.getToken());

            OkHttpClientManager.getAsyn(requestParams,"modules/web/memberResource/IfPassword", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    stopAnimation();
                    showToast("网络请求失败");
                }

                @Override
                public void onResponse(String code, String message, String response) {
                    stopAnimation();
                    try {
                        // Any code other than SUCCESS leaves the entries unchanged. A response
                        // without a boolean hasPassword throws inside the try, which only prints
                        // the error, so the entries stay as they were.
                        if("SUCCESS".equals(code)) {
                            JSONObject result = new JSONObject(response);
                            boolean hasPassword = result.getBoolean("hasPassword");
                            // Example: hasPassword true shows modify-password and its line and
                            // hides set-password and its line; false does the reverse, so exactly
                            // one of the two entries is visible.
                            if (hasPassword) {
                                modifyPswLayout.setVisibility(View.VISIBLE);
                                act_set_password.setVisibility(View.GONE);
                                set_modifyPswLayout_line.setVisibility(View.VISIBLE);
                                act_set_password_line.setVisibility(View.GONE);
                            } else {
                                modifyPswLayout.setVisibility(View.GONE);
                                act_set_password.setVisibility(View.VISIBLE);
                                set_modifyPswLayout_line.setVisibility(View.GONE);
                                act_set_password_line.setVisibility(View.VISIBLE);
                            }
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * 退出登录
     */
    private void logout() {
        // The logout request carries a single parameter, the current token, which is read before
        // it is cleared below.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[1];
        params[0] = new OkHttpClientManager.Param("token", spUtil.getToken());
        //退出登录
        OkHttpClientManager.postAsyn("modules/web/memberResource/logout", null, params);

        // Success is reported and local state is cleared whatever the server answers, because the
        // request's result is never observed.
        showToast("退出登录成功");
        // Saving empty strings is what the rest of the screen treats as logged out, since every
        // check uses TextUtils.isEmpty on the token.
        spUtil.saveToken("");
        spUtil.saveUserName("");
        // RESULT_OK tells a caller that started this screen for a result that the user logged out.
        setResult(RESULT_OK);
        finish();
    }
}
