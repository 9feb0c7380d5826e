/*
 * Runs the sign-in screen, with three ways to log in: an SMS code, a password or WeChat. In SMS
 * mode the login button's label also holds state: while it reads "下一步" a press only checks the
 * number, and the server's answer either opens RegisterActivity or reveals the code row and
 * relabels the button, so the next press calls smsLogin. The WeChat path sends an auth request
 * through IWXAPI and waits for a broadcast that carries an openid, which is then posted to the
 * server. On success, all three login calls store the token and user name through spUtil and set
 * MyContext.isLogin, then either show the arrears dialog or finish with RESULT_OK. A registration
 * that returns RESULT_OK also closes this screen with RESULT_OK.
 */
package cn.beltabex.stopcarnavi.activity.loginandregister;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.order.OrderActivity;
import cn.beltabex.stopcarnavi.constant.MyContext;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;

import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/*用户登录页面*/
public class LoginActivity extends BaseActivity {

    /**
     * Request code for every RegisterActivity launch that expects a result: the register button,
     * and the redirects from smsLogin, weixinLogin and checkPhoneNumIsRegister. onActivityResult
     * reacts only to this code.
     */
    private final int GO_REGISTER_VIEW = 10;

    /**
     * Action that LoginBroadcast is registered for; on API 33 and later it is registered as not
     * exported, so only broadcasts sent from inside this app reach it.
     */
    public static final String BROADCAST_ACTION_DISC = "com.beltabex.weixin_login";

    @BindView(R.id.act_login_phoneEt)
    EditText phoneEt;   //手机号编辑框
    @BindView(R.id.act_login_pswEt)
    EditText pswEt;     //密码编辑框
    @BindView(R.id.act_login_btn)
    Button loginBtn;    //登录按钮
    @BindView(R.id.act_login_forgetTv)
    TextView forgetTv;  //忘记密码
    @BindView(R.id.act_login_registerBtn)
    TextView registerBtn;   //注册账号按钮

    @BindView(R.id.tv_ip)
    TextView mTvIp;     //显示IP地址

    @BindView(R.id.tv_version)
    TextView tv_version;  //显示接口地址

    @BindView(R.id.tv_change_ip)
    TextView tvChangeIp;

    @BindView(R.id.tv_phone_code_login)
    TextView tv_phone_code_login;

    @BindView(R.id.tv_password_login)
    TextView tv_password_login;

    @BindView(R.id.ll_password_login_verity_code_layout)
    LinearLayout llPasswordLoginVerityCodeLayout;

    @BindView(R.id.iv_wechat_login)
    ImageView iv_wechat_login;

    @BindView(R.id.ll_password_input_layout)
    LinearLayout llPasswordInputLayout;

    @BindView(R.id.tv_msg_code)
    TextView tvMsgCode;

    @BindView(R.id.message_code)
    EditText messageCode;

    /**
     * Holds the latest resend countdown so onDestroy can cancel it and stop ticks from touching
     * views after the activity is gone.
     */
    private CountDownTimer mTimer;

    /**
     * Kept in a field so closeDialog can dismiss the arrears dialog from either button.
     */
    private Dialog dialog;
    /**
     * Stays null until the first WeChat tap; being non-null both stops a second registration and
     * tells onDestroy to unregister.
     */
    private LoginBroadcast loginBroadcast;

    /**
     * Either "sms" or "pw"; once the button label is no longer "下一步", this picks which login
     * request a press sends. It is switched by the two mode tabs.
     */
    private String loginType = "sms";

    //短信登录
    public static final String SMS_LOGIN = "sms_register";
    public static final int SMS_LOGIN_REQUEST_CODE = 301;

    /**
     * Created in initArgs and used by the WeChat tap to send the auth request.
     */
    private IWXAPI api;
    private int count = 0;
    private boolean isSkipRegister = false;

    /**
     * Plain explicit intent with no extras.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views must be bound before initView, which touches them right away.
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initArgs() {

        // The app id is passed as null at creation and registered on the next line from a string
        // resource; both happen before any sendReq.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(getResources().getString(R.string.WX_APP_ID));

        super.initArgs();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "登录");
        // Shows the server base address the requests below are sent to.
        tv_version.setText(OkHttpClientManager.BASE_URL);

        // Every click is routed to this activity's onClick, which dispatches on the view id.
        forgetTv.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        tvChangeIp.setOnClickListener(this);
        tv_phone_code_login.setOnClickListener(this);
        tv_password_login.setOnClickListener(this);
        iv_wechat_login.setOnClickListener(this);
        tvMsgCode.setOnClickListener(this);

        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                // The button is enabled only at exactly 11 characters after trimming; trim removes
                // outer spaces only, so inner spaces still count. For example, typing the 11th
                // digit turns it blue and enabled, and deleting one turns it gray again.
                if (phoneEt.getText().toString().trim().length() == 11) {
                    loginBtn.setBackgroundResource(R.drawable.selector_corner_bg_blue);
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                    loginBtn.setBackgroundResource(R.drawable.selector_corner_bg_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_login_btn:
                /*** 下一步 ***/
                if(loginBtn.getText().toString().equals("下一步")) { //短信登录
                    //判断号码是否存在
                    String username = phoneEt.getText().toString().trim();
                    if (TextUtils.isEmpty(username)) {
                        showToast("请输入手机号");
                        break;
                    }
                    // No length check is needed here because the text watcher keeps the button
                    // disabled unless the number has 11 characters.
                    checkPhoneNumIsRegister(username);
                } else {
                    // Reached when the label is "登录", which is set either by the password tab or
                    // by checkPhoneNumIsRegister finding a registered number.
                    if(loginType.equals("sms")) { //短信登录
                        smsLogin();
                    } else if(loginType.equals("pw")) { //密码登录
                        passWordLogin();
                    }
                }

                break;
            case R.id.act_login_forgetTv:
                //忘记密码
                Intent intent = RegisterActivity.newIntent(this, "resetPsw");
                startActivity(intent);
                break;
            case R.id.act_login_registerBtn:
                //跳转注册界面
                Intent intentRegister = RegisterActivity.newIntent(this, "register");
                // Started for a result so that a successful registration also closes this screen
                // through onActivityResult.
                startActivityForResult(intentRegister, GO_REGISTER_VIEW);
                break;

            case R.id.iv_wechat_login:
                //微信登录
                //注册登录状态广播
                if (loginBroadcast == null) registerLoginBroadcast();

                SendAuth.Req req = new SendAuth.Req();
                // "snsapi_userinfo" asks for profile access; the state string is sent with the
                // request so the response can be matched.
                req.scope = "snsapi_userinfo";
                req.state = "wx_login";

                // Returns without waiting; the login continues only when LoginBroadcast receives
                // the openid.
                api.sendReq(req);
                break;
            case R.id.title_view_back:
                finish();
                break;
            case R.id.tv_change_ip:
                startActivity(new Intent(this, ChangeIpActivity.class));
                break;
            case R.id.tv_msg_code:
                // Same empty and 11-character checks as the login paths, done before any code
                // request is made.
                String username = phoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    showToast("请输入手机号");
                    break;
                }
                //是否是正确的手机号
                if (username.length() != 11) {
                    showToast("请输入正确的手机号");
                    break;
                }
                getVerifyCode(username);
                break;
            case R.id.tv_password_login: //密码登录
                // Password mode shows the password row and the forget link and hides the SMS code
                // row; the "登录" label sends the next press straight to passWordLogin.
                loginType = "pw";
                tv_phone_code_login.setBackground(null);
                tv_phone_code_login.setTextColor(getResources().getColor(R.color.black));

                tv_password_login.setBackgroundResource(R.drawable.circle_bg_blue);
                tv_password_login.setTextColor(getResources().getColor(R.color.white));

                llPasswordInputLayout.setVisibility(View.VISIBLE);
                forgetTv.setVisibility(View.VISIBLE);
                llPasswordLoginVerityCodeLayout.setVisibility(View.GONE);

                loginBtn.setText("登录");
                break;
            case R.id.tv_phone_code_login: //验证码登录
                // SMS mode hides both input rows and restores "下一步", so the number is checked
                // again before the code row reappears.
                loginType = "sms";
                tv_phone_code_login.setBackgroundResource(R.drawable.circle_bg_blue);
                tv_phone_code_login.setTextColor(getResources().getColor(R.color.white));

                tv_password_login.setBackground(null);
                tv_password_login.setTextColor(getResources().getColor(R.color.black));

                llPasswordInputLayout.setVisibility(View.GONE);
                forgetTv.setVisibility(View.GONE);
                llPasswordLoginVerityCodeLayout.setVisibility(View.GONE);

                loginBtn.setText("下一步");

                break;
            default:
                break;
        }
    }

    /**
     * 短信登录
     */
    private void smsLogin() {
        String username = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showToast("请输入手机号");
            return;
        }
        //是否是正确的手机号
        if (username.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }

        String psw = messageCode.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            showToast("请输入验证码");
            return;
        }
        // Codes shorter than 6 characters are rejected locally; longer ones go to the server.
        if (psw.length() < 6) {
            showToast("请输入正确的验证码");
            return;
        }

        // Each callback branch below calls stopAnimation, so the loading state ends on both
        // failure and response.
        startAnimation();

        OkHttpClientManager.Param paramUser = new OkHttpClientManager.Param("phoneNumber", username);
        OkHttpClientManager.Param paramPsw = new OkHttpClientManager.Param("verifyCode", psw);
        OkHttpClientManager.Param deviceType = new OkHttpClientManager.Param("deviceType", "Android");
        OkHttpClientManager.Param jgToken = new OkHttpClientManager.Param("jgToken", JPushInterface.getRegistrationID(this));
        OkHttpClientManager.Param versionApp = new OkHttpClientManager.Param("versionApp", getVersion());

        // Posts phone, code, device type, push registration id and app version name to the SMS
        // login endpoint.
        OkHttpClientManager.postAsyn("modules/web/memberResource/loginSMS", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String resultCode, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(resultCode)) {
                    String token = GsonUtil.jsonGetString(content, "token");
                    int arrearageOrderCount = GsonUtil.jsonGetInt(content, "arrearageOrderCount");
                    // A SUCCESS with an empty token does nothing more: the loading stops, no toast
                    // appears and the screen stays open.
                    if (!TextUtils.isEmpty(token)) {
                        spUtil.saveToken(token);
                        spUtil.saveUserName(username);
                        MyContext.isLogin = true;
                        // With arrears the dialog is shown instead of finishing, and setResult is
                        // not called on that path, so the caller gets Android's default
                        // RESULT_CANCELED when the dialog's buttons finish the activity.
                        if (arrearageOrderCount > 0) {
                            showDialog1(arrearageOrderCount);
                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                } else {
                    // Compared to the server's literal message text; an unknown number opens
                    // registration in SMS_LOGIN mode with the phone number passed along.
                    if("用户不存在".equals(message)) {
                        Intent intent = RegisterActivity.newIntent(LoginActivity.this, SMS_LOGIN, username);
                        startActivityForResult(intent, GO_REGISTER_VIEW);
                    } else {
                        showToast(message);
                    }
                }
            }
        }, paramUser, paramPsw, deviceType, jgToken, versionApp);
    }

    /**
     * Same checks and success handling as smsLogin, but it sends username and pwd to the password
     * endpoint without versionApp, and shows any failure as a toast with no redirect to
     * registration.
     */
    private void passWordLogin() {
        String username = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showToast("请输入手机号");
            return;
        }
        //是否是正确的手机号
        if (username.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }

        String psw = pswEt.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            showToast("请输入密码");
            return;
        }
        // A password shorter than 6 characters is refused before any request is sent.
        if (psw.length() < 6) {
            showToast("请输入正确的密码");
            return;
        }

        startAnimation();

        OkHttpClientManager.Param paramUser = new OkHttpClientManager.Param("username", username);
        OkHttpClientManager.Param paramPsw = new OkHttpClientManager.Param("pwd", psw);
        OkHttpClientManager.Param deviceType = new OkHttpClientManager.Param("deviceType", "Android");
        OkHttpClientManager.Param jgToken = new OkHttpClientManager.Param("jgToken", JPushInterface.getRegistrationID(this));

        OkHttpClientManager.postAsyn("modules/web/memberResource/login", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String resultCode, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(resultCode)) {
                    String token = GsonUtil.jsonGetString(content, "token");
                    int arrearageOrderCount = GsonUtil.jsonGetInt(content, "arrearageOrderCount");
                    if (!TextUtils.isEmpty(token)) {
                        spUtil.saveToken(token);
                        spUtil.saveUserName(username);
                        MyContext.isLogin = true;
                        if (arrearageOrderCount > 0) {
                            showDialog1(arrearageOrderCount);
                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                } else {
                    showToast(message);
                }
            }
        }, paramUser, paramPsw, deviceType, jgToken);
    }


    /**
     * 获取短信验证码
     *
     * @param phone
     */
    private void getVerifyCode(String phone) {
        // The countdown starts before the request, so the resend button stays locked for 60
        // seconds even if sending fails.
        startCountDownTime(60);
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("phoneNumber", phone);

        // GET request with the phone number as its only parameter.
        OkHttpClientManager.getAsyn(params, "modules/web/memberResource/sendSMSCode", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String resultCode, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(resultCode)) {
                    showToast("验证码已发送，请注意查收");
                } else {
                    showToast(message);
                }
            }
        });
    }

    private void startCountDownTime(long time) {
        // Total time in milliseconds with one tick per second; for example, time 60 gives 60000
        // ms, and integer division shows 59400 ms left as "59s".
        mTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("RegisterActivity", "onTick  " + millisUntilFinished / 1000);
                // Disabled on every tick, so the button cannot start another countdown while this
                // one runs.
                tvMsgCode.setEnabled(false);
                tvMsgCode.setText("(" + millisUntilFinished / 1000 + "s) 重新发送");
            }

            @Override
            public void onFinish() {
                Log.d("RegisterActivity", "onFinish -- 倒计时结束");
                // Restores the label and re-enables the button once the full time has passed.
                tvMsgCode.setText("获取验证码");
                tvMsgCode.setEnabled(true);
            }
        };
        mTimer.start();
    }

    /**
     * Non-cancelable dialog showing the arrears count; the left button opens OrderActivity with a
     * "fromActivity" marker, the right one just closes, and both then finish this screen.
     */
    private void showDialog1(int arrearageOrderCount) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_msg, null);
        Button leftBtn = (Button) view.findViewById(R.id.dialog_changzu_leftBtn);
        Button rightBtn = (Button) view.findViewById(R.id.dialog_changzu_rightBtn);
        TextView dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        dialog_title.setText("您有 " + arrearageOrderCount + " 条欠费订单未处理");
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
                Intent intent = new Intent(LoginActivity.this, OrderActivity.class);
                intent.putExtra("fromActivity", "LoginActivity");
                startActivity(intent);
                finish();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
                finish();
            }
        });

        dialog = new Dialog(context, R.style.Translucent_NoTitle);
        // With this set, back and outside taps cannot dismiss the dialog, so the user must choose
        // one of the two buttons.
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    private void closeDialog() {
        if (dialog != null) {
            // Dismisses only a dialog that exists and is showing, so a second call does nothing.
            if (dialog.isShowing()) dialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any registration mode that ends with RESULT_OK passes it on and closes login; other
        // results leave this screen open.
        if (resultCode == RESULT_OK && requestCode == GO_REGISTER_VIEW) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /****************
     * 微信登录广播接收者
     *****************/
    public class LoginBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The openid extra goes straight to weixinLogin without a null check.
            String openid = intent.getStringExtra("openid");
            System.out.println("----微信登录广播接收者:" + openid);
            weixinLogin(openid);
        }
    }

    //注册微信登录广播
    private void registerLoginBroadcast() {
        loginBroadcast = new LoginBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION_DISC);
        // Context.RECEIVER_NOT_EXPORTED exists only from API 33, so older versions use the
        // overload without the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(loginBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(loginBroadcast, intentFilter);
        }
    }

    /**
     * 微信登录
     *
     * @param openid
     */
    private void weixinLogin(String openid) {
        // Posts the openid with the push id, device type and version name; success handling
        // matches the phone logins, except that the stored user name comes from the response.
        startAnimation();

        OkHttpClientManager.Param openidParam = new OkHttpClientManager.Param("openid", openid);
        OkHttpClientManager.Param jgTokenParam = new OkHttpClientManager.Param("jgToken", JPushInterface.getRegistrationID(this));
        OkHttpClientManager.Param deviceTypeParam = new OkHttpClientManager.Param("deviceType", "Android");
        OkHttpClientManager.Param versionAppParam = new OkHttpClientManager.Param("versionApp", getVersion());

        OkHttpClientManager.postAsyn("modules/web/memberResource/loginWechat", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String resultCode, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(resultCode)) {
                    String token = GsonUtil.jsonGetString(content, "token");
                    // The user name comes from the server's phoneNumber field, because no phone
                    // was typed on this path.
                    String userName = GsonUtil.jsonGetString(content, "phoneNumber");
                    int arrearageOrderCount = GsonUtil.jsonGetInt(content, "arrearageOrderCount");
                    if (!TextUtils.isEmpty(token)) {
                        spUtil.saveToken(token);
                        spUtil.saveUserName(userName);
                        MyContext.isLogin = true;
                        if (arrearageOrderCount > 0) {
                            showDialog1(arrearageOrderCount);
                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                } else {
                    if ("用户不存在".equals(message)) {
                        System.out.println("用户不存在--跳转到注册界面");
                        // The intent carries only the mode string, so the openid is left in the
                        // shared static MyContext.openid field for the registration step.
                        isSkipRegister = true;
                        MyContext.openid = openid;
                        Intent intent = RegisterActivity.newIntent(LoginActivity.this, "weixin_register");
                        startActivityForResult(intent, GO_REGISTER_VIEW);

                    } else {
                        showToast(message);
                    }

                }
            }
        }, openidParam, jgTokenParam, deviceTypeParam, versionAppParam);
    }

    //注销广播接收者
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if a WeChat tap registered the receiver.
        if (loginBroadcast != null) unregisterReceiver(loginBroadcast);
        if (mTimer != null) mTimer.cancel();
    }

    /**
     * Returns the version name, not the version code; if the package lookup fails, it returns an
     * empty string.
     */
    private String getVersion() {
        String versionCode = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 该手机号是否已经注册
     */
    private void checkPhoneNumIsRegister(String username) {
        // Treats a server SUCCESS as "not registered yet" and opens registration; any other result
        // code reveals the code row. A network error only shows a toast and leaves the layout as
        // it was.
        startAnimation();
        RequestParams requestParams = new RequestParams();
        requestParams.put("phoneNumber", username);

        OkHttpClientManager.getAsyn(requestParams, "modules/web/memberResource/checkVerifyCode", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String resultCode, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(resultCode)) {
                    /*** 新用户或者没注册 页面跳转到注册界面 ***/
                    Intent intentRegister = RegisterActivity.newIntent(LoginActivity.this, LoginActivity.SMS_LOGIN, username);
                    startActivityForResult(intentRegister, GO_REGISTER_VIEW);
                } else {
                    //注册过用户：显示验证码输入，按钮改为登录
                    llPasswordLoginVerityCodeLayout.setVisibility(View.VISIBLE);
                    loginBtn.setText("登录");
                }
            }

        });
    }

}
