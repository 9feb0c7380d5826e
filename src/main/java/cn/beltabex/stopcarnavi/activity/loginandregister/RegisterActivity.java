/*
 * Drives a phone-number screen used for new-user sign-up, password reset, phone binding after
 * WeChat login and SMS sign-up, with the mode fixed by the "type" intent extra that newIntent
 * stores and initArgs reads. The user types an 11-character phone number and a 4-character image
 * code, and a shared text watcher enables the submit button only when both lengths match. Tapping
 * the code image fetches a fresh captcha picture; submitting runs a mode-specific server request
 * and, on success, opens VerCodeActivity for result. When that screen returns RESULT_OK under
 * GO_VERCODE_VIEW, this screen passes RESULT_OK to its own caller and closes.
 */
package cn.beltabex.stopcarnavi.activity.loginandregister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import cn.beltabex.stopcarnavi.activity.WebViewMainActivity;
import cn.beltabex.stopcarnavi.constant.MyContext;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.AppUtil;

import com.squareup.okhttp.Request;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they stay null until that
     * call has run.
     */
    @BindView(R.id.act_register_titleTv)
    TextView titleTv;
    @BindView(R.id.act_register_phoneEt)
    EditText phoneEt;
    @BindView(R.id.act_register_agreementTv)
    TextView agreementTv;
    @BindView(R.id.act_register_btn)
    Button registerBtn;
    @BindView(R.id.act_register_loginBtn)
    TextView loginBtn;
    @BindView(R.id.act_register_bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.act_register_agreementLayout)
    LinearLayout agreementLayout;
    @BindView(R.id.act_register_agreementIv)
    ImageView agreementIv;
    @BindView(R.id.act_register_verCodeEt)
    EditText verCodeEt;
    @BindView(R.id.act_register_verCodeIv)
    ImageView verCodeIv;
    @BindView(R.id.iv_wechat_login)
    ImageView iv_wechat_login;
    @BindView(R.id.tv_phone_code_login)
    TextView tv_phone_code_login;
    @BindView(R.id.tv_weixin_hint)
    TextView tv_weixin_hint;
    @BindView(R.id.tv_password_login)
    TextView tv_password_login;
    @BindView(R.id.ll_login_button_layout)
    LinearLayout ll_login_button_layout;
    /**
     * State of the agreement checkbox, flipped by taps on agreementLayout; only "register" mode
     * requires it to be true before submitting, via checkRegisterName.
     */
    private boolean isCheck = false;
    /**
     * Request code given to startActivityForResult when opening VerCodeActivity, and matched again
     * in onActivityResult.
     */
    private final int GO_VERCODE_VIEW = 100;
    /**
     * Screen mode, one of "register", "resetPsw", "weixin_register" or "sms_register"; any other
     * value, including null, makes initView finish the activity.
     */
    private String type;
    private IWXAPI api;
    /**
     * Optional number used to prefill the phone field; empty or absent leaves the field blank.
     */
    private String phoneNum;

    /**
     * Builds the launch intent without a phone number, so the phone field starts empty.
     */
    public static Intent newIntent(Context c, String type) {
        Intent intent = new Intent(c, RegisterActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Like the other newIntent, but the extra phone number is written into the field by initArgs
     * with the cursor placed after its last character.
     */
    public static Intent newIntent(Context c, String type, String phoneNum) {
        Intent intent = new Intent(c, RegisterActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phoneNum", phoneNum);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // initArgs must run before initView because initView branches on type, which initArgs
        // reads from the intent; both rely on the views bound on the line above.
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        // Registers this app with the WeChat API using the app id from resources; the same handle
        // later sends the authorization request from the WeChat button.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(getResources().getString(R.string.WX_APP_ID));
        super.initArgs();
        type = getIntent().getStringExtra("type");
        phoneNum = getIntent().getStringExtra("phoneNum");
        if (!TextUtils.isEmpty(phoneNum)) {
            phoneEt.setText(phoneNum + "");
            phoneEt.setSelection(phoneNum.length());
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "注册");
        titleTv.setText("新用户注册");
        // This activity is the click listener for all these views, and onClick dispatches on the
        // view id.
        agreementTv.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        verCodeIv.setOnClickListener(this);
        tv_phone_code_login.setOnClickListener(this);
        tv_password_login.setOnClickListener(this);
        iv_wechat_login.setOnClickListener(this);
        // Submit starts disabled; only the text watcher turns it on, once both fields reach the
        // required lengths.
        registerBtn.setEnabled(false);
        phoneEt.addTextChangedListener(textWatcher);
        verCodeEt.addTextChangedListener(textWatcher);
        // Only "register" shows the bottom layout and only "resetPsw" hides it; the two other
        // modes leave its visibility unchanged.
        if ("register".equals(type)) {
            titleTv.setText("新用户注册");
            bottomLayout.setVisibility(View.VISIBLE);
        } else if ("resetPsw".equals(type)) {
            titleTv.setText("重置密码");
            bottomLayout.setVisibility(View.GONE);
        } else if ("weixin_register".equals(type)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText("手机号码绑定");
        } else if ("sms_register".equals(type)) {
            titleTv.setText("新用户注册");
        } else {
            // An unknown or missing type closes the screen immediately after creation.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Tapping the image requests a new captcha for the entered phone, but only after the
            // number is non-empty and exactly 11 characters long.
            case R.id.act_register_verCodeIv://验证码图片
                String phone = phoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                } else if (phone.length() != 11) {
                    showToast("请输入正确的手机号");
                } else {
                    getImgCode(phone);
                }
                break;
            case R.id.act_register_agreementTv://用户服务协议
                // The agreement page URL is the h5 server base string, a fixed path and query, and
                // the shared parameters returned by AppUtil.getPublicPrams, shown in the web view
                // screen.
                startActivity(WebViewMainActivity.newIntent(this, getString(R.string.h5_server_url) + "USTrade/web/pages/app/app_agreement.htm?typeDevice=Android&versionApp=V1.2" + AppUtil.getPublicPrams(), "用户服务协议"));
                break;
            case R.id.act_register_agreementLayout:
                // Each tap flips the flag and swaps the checkbox icon to match it.
                isCheck = !isCheck;
                agreementIv.setImageResource(isCheck ? R.drawable.register_check_on : R.drawable.register_check_off);
                break;
            case R.id.act_register_loginBtn:
            // Both the login link and the title back button simply close this screen, returning to
            // whatever launched it.
            case R.id.title_view_back:
                finish();
                break;
            case R.id.act_register_btn:
                // "register" checks the agreement first; "resetPsw" goes straight to the reset
                // check with no local phone validation; the other two modes validate the phone
                // locally and then request the SMS code.
                if ("register".equals(type)) {
                    checkRegisterName();
                } else if ("resetPsw".equals(type)) {
                    String phoneNum = phoneEt.getText().toString().trim();
                    String verifyCode = verCodeEt.getText().toString().trim();
                    getResetPswCode(phoneNum, verifyCode);
                } else if ("weixin_register".equals(type)) {
                    String phoneNum = phoneEt.getText().toString().trim();
                    String verifyCode = verCodeEt.getText().toString().trim();
                    if (TextUtils.isEmpty(phoneNum)) {
                        showToast("请输入手机号");
                    } else if (phoneNum.length() != 11) {
                        showToast("请输入正确的手机号");
                    } else {
                        getRegisterCode(phoneNum, verifyCode);
                    }
                } else if ("sms_register".equals(type)) {
                    String phoneNum = phoneEt.getText().toString().trim();
                    String verifyCode = verCodeEt.getText().toString().trim();
                    if (TextUtils.isEmpty(phoneNum)) {
                        showToast("请输入手机号");
                    } else if (phoneNum.length() != 11) {
                        showToast("请输入正确的手机号");
                    } else {
                        getRegisterCode(phoneNum, verifyCode);
                    }
                }
                break;
            case R.id.iv_wechat_login:
                // Asks the WeChat app for user-info authorization; the state string "wx_login" is
                // returned with the response so the receiver can match it to this request.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wx_login";
                api.sendReq(req);
                break;
            case R.id.tv_password_login:
                // Switches to password login and removes this screen from the back stack.
                startActivity(LoginActivity.newIntent(this));
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes with RESULT_OK only when the code-entry screen reported success; a cancelled
        // result leaves this screen open so the user can retry.
        if (resultCode == RESULT_OK) {
            if (requestCode == GO_VERCODE_VIEW) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Register-mode submit: refuses until the agreement box is ticked, then posts only the phone
     * number to the code-check endpoint. On SUCCESS it chains into getRegisterCode with the same
     * phone and image code; otherwise it shows the server message, reloads the captcha and clears
     * the code field.
     */
    private void checkRegisterName() {
        if (!isCheck) {
            showToast("请先阅读并同意用户服务协议！");
        } else {
            final String phone = phoneEt.getText().toString().trim();
            final String verifyCode = verCodeEt.getText().toString().trim();
            // Shows the loading animation; each branch of the callback below stops it again.
            startAnimation();
            OkHttpClientManager.Param[] pa = {
                    new OkHttpClientManager.Param("phoneNumber", phone)
            };
            OkHttpClientManager.postAsyn("modules/web/memberResource/checkVerifyCode ", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    showToast("网络请求失败");
                    stopAnimation();
                    getImgCode(phone);
                    verCodeEt.setText("");
                }

                @Override
                public void onResponse(String status, String message, String content) {
                    stopAnimation();
                    if ("SUCCESS".equals(status)) {
                        getRegisterCode(phone, verifyCode);
                    } else {
                        showToast(message);
                        getImgCode(phone);
                        verCodeEt.setText("");
                    }
                }
            }, pa);
        }
    }

    /**
     * Binds the WeChat openid and phone number held in the global MyContext, not this screen's
     * fields, to a member account; on SUCCESS it shows the server message and closes the screen.
     */
    private void weixinRegister() {
        startAnimation();
        OkHttpClientManager.Param[] pa = {
                new OkHttpClientManager.Param("openid", MyContext.openid),
                new OkHttpClientManager.Param("phoneNumber", MyContext.phoneNum)
        };
        OkHttpClientManager.postAsyn("modules/web/memberResource/registerWechat", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String status, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(status)) {
                    showToast(message);
                    finish();
                }
            }
        }, pa);
    }

    //输入框的监听
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Re-checks both fields on every change to either, since the same watcher is attached to
        // both; for example phone "13800000000" (11 characters) with code "ab12" (4) enables the
        // blue button, and deleting one code character makes it gray and disabled again.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (phoneEt.getText().toString().trim().length() == 11 && verCodeEt.getText().toString().trim().length() == 4) {
                registerBtn.setEnabled(true);
                registerBtn.setBackgroundResource(R.drawable.selector_corner_bg_blue);
            } else {
                registerBtn.setEnabled(false);
                registerBtn.setBackgroundResource(R.drawable.selector_corner_bg_gray);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 获取图形验证码
     */
    private void getImgCode(final String phone) {
        // The server answers with a path in content, which is appended to BASE_URL and loaded into
        // the code image. NO_CACHE skips Picasso's memory cache, so a refresh shows the new
        // picture instead of one cached under the same URL.
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("phoneNumber", phone);
        OkHttpClientManager.getAsyn1("modules/web/memberResource/getVerifyCode?phoneNumber=" + phone, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String status, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(status)) {
                    Log.i("ssss", status + " " + message + " " + content.toString());
                    Picasso.with(RegisterActivity.this)
                            .load(OkHttpClientManager.BASE_URL + content)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(verCodeIv);
                }
            }
        });
    }

    /**
     * 获取短信验证码，成功后进入验证码输入界面
     */
    private void getRegisterCode(final String phone, final String verifyCode) {
        // Sends the phone and the typed image code to request an SMS. On SUCCESS it opens
        // VerCodeActivity for result, passing phone, image code and type so that screen knows the
        // mode. Any failure reloads the captcha and clears the code field, so the next attempt
        // uses a code read from the new image.
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("phoneNumber", phone);
        params.put("verifyCode", verifyCode);
        OkHttpClientManager.getAsyn(params, "modules/web/memberResource/getSMSCode", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
                getImgCode(phone);
                verCodeEt.setText("");
            }

            @Override
            public void onResponse(String status, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(status)) {
                    showToast("验证码已发送，请注意查收");
                    startActivityForResult(VerCodeActivity.newIntent(RegisterActivity.this, phone, verifyCode, type), GO_VERCODE_VIEW);
                } else {
                    showToast(message);
                    getImgCode(phone);
                    verCodeEt.setText("");
                }
            }
        });
    }

    /**
     * 重置密码：校验图形验证码，成功后进入验证码输入界面
     */
    private void getResetPswCode(final String phoneNum, final String verifyCode) {
        // Same shape as getRegisterCode but calls the reset-check endpoint; the success hand-off
        // to VerCodeActivity and the captcha refresh on failure are the same.
        startAnimation();
        final RequestParams params = new RequestParams();
        params.put("phoneNumber", phoneNum);
        params.put("verifyCode", verifyCode);
        OkHttpClientManager.getAsyn(params, "modules/web/memberResource/checkResetVerifyCode", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
                getImgCode(phoneNum);
                verCodeEt.setText("");
            }

            @Override
            public void onResponse(String status, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(status)) {
                    showToast("验证码已发送，请注意查收");
                    startActivityForResult(VerCodeActivity.newIntent(RegisterActivity.this, phoneNum, verifyCode, type), GO_VERCODE_VIEW);
                } else {
                    showToast(message);
                    getImgCode(phoneNum);
                    verCodeEt.setText("");
                }
            }
        });
    }
}
