/*
 * Screen where the user enters the SMS code sent to the phone number passed in, then runs one of
 * four flows picked by the type extra: register, password reset, WeChat phone binding or SMS
 * login. The extras written by newIntent are read in initArgs, a six-character code enables the
 * next button, and onClick sends the code to the matching server endpoint. Register and reset go
 * on to SetPasswordActivity and finish with RESULT_OK when it returns OK, while WeChat binding and
 * SMS login save the returned token and finish with RESULT_OK themselves. A Handler counts down
 * once a second before the resend link is enabled again, sharing the time field with the send-code
 * callbacks that restart it.
 */
package cn.beltabex.stopcarnavi.activity.loginandregister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.constant.MyContext;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.view.vcedittext.VerificationAction;
import cn.beltabex.stopcarnavi.view.vcedittext.VerificationCodeEditText;

import com.squareup.okhttp.Request;

/**
 * 短信验证码界面
 */
public class VerCodeActivity extends BaseActivity {

    /**
     * Set to this activity in initArgs and used inside the network callbacks to build the
     * SetPasswordActivity intent.
     */
    private Context context;

    @BindView(R.id.act_vercode_phoneTv)
    TextView phoneTv;
    @BindView(R.id.public_verify_codeEt)
    VerificationCodeEditText codeEt;
    @BindView(R.id.act_vercode_resendTv)
    TextView resendTv;
    @BindView(R.id.act_vercode_nextBtn)
    Button nextBtn;

    /**
     * Filled from the intent extras; imgCode is sent as verifyCode when an SMS code is requested,
     * and type picks the flow in onClick and getCode.
     */
    private String phone, imgCode, type;


    //状态常量
    private final int GO_SET_PASSWORD_VIEW = 100;
    private final int WAIT_MESS_ACTION = 200;//等待短信时触发
    //变量
    private int time = 65;

    /**
     * 启动Intent,与上一个activity 有界面交互的传递参数
     */
    public static Intent newIntent(Context context, String phone, String imgCode, String type) {
        // These extra keys must match the ones read in initArgs, or those fields come back null.
        Intent intent = new Intent(context, VerCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("imgCode", imgCode);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vercode);
        // Binding must happen before initView, which uses the bound views.
        ButterKnife.bind(this);

        initArgs();
        initView();

        time = 65;
        // The handler field initializer has already run by the time onCreate is called, so the
        // countdown starts at once and keeps the resend link disabled until it runs out.
        handler.sendEmptyMessage(WAIT_MESS_ACTION);
    }

    //接收上个界面传递过来的数据
    @Override
    public void initArgs() {
        super.initArgs();
        context = this;

        phone = getIntent().getStringExtra("phone");
        imgCode = getIntent().getStringExtra("imgCode");
        type = getIntent().getStringExtra("type");

    }

    @Override
    public void initView() {
        super.initView();
        //设置标题
        initTitle(true, "");
        phoneTv.setText(phone);
        //监听
        resendTv.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        codeEt.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
                // Example: after five digits the button is disabled and gray, the sixth digit
                // enables it and turns it blue, and deleting one disables it again.
                if (s.length() == 6) {
                    nextBtn.setEnabled(true);
                    nextBtn.setBackgroundResource(R.drawable.selector_corner_bg_blue);
                } else {
                    nextBtn.setEnabled(false);
                    nextBtn.setBackgroundResource(R.drawable.selector_corner_bg_gray);
                }
            }

            @Override
            public void onInputCompleted(CharSequence s) {

            }
        });

        //打开键盘
        openKB(codeEt);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.act_vercode_nextBtn:
                // A type that matches none of these four strings, null included, makes the button
                // do nothing.
                if ("register".equals(type)) {
                    checkRegisterVerifyCode();
                } else if ("resetPsw".equals(type)) {
                    checkResetPswVerifyCode();

                } else if ("weixin_register".equals(type)) {
                    weixinBindPhoneNum();
                } else if ("sms_register".equals(type)) {
                    registerSMS();
                }


                break;

            case R.id.act_vercode_resendTv://重发验证码

                getCode();
                break;

            case R.id.title_view_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void getCode() {
        // Only resetPsw uses the reset endpoint; every other type, the WeChat and SMS login flows
        // included, requests its code from the register endpoint.
        if ("register".equals(type)) {
            getRegisterCode();
        } else if ("resetPsw".equals(type)) {
            getResetPswCode();
        } else {
            getRegisterCode();
        }
    }

    /**
     * 获取注册 验证码
     */
    private void getRegisterCode() {
        //显示加载动画
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("phoneNumber", phone);
        params.put("verifyCode", imgCode);
        OkHttpClientManager.getAsyn(params, "modules/web/memberResource/getSMSCode",
                new OkHttpClientManager.ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        showToast("网络请求失败");
                        stopAnimation();
                    }

                    @Override
                    public void onResponse(String result, String msg, String content) {
                        stopAnimation();
                        if ("SUCCESS".equals(result)) {
                            showToast("验证码已发送，请注意查收");
                            time = 65;
                            // Removing any pending tick first keeps a single countdown chain; with
                            // two chains each would decrement time, and the label would drop two
                            // seconds every second.
                            handler.removeMessages(WAIT_MESS_ACTION);
                            handler.sendEmptyMessage(WAIT_MESS_ACTION);
                        } else {
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * 重置密码 短信验证码
     */
    private void getResetPswCode() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("phoneNumber", phone);
        params.put("verifyCode", imgCode);
        // Same request as getRegisterCode but sent to the reset endpoint; on success the countdown
        // restarts in the same way.
        OkHttpClientManager.getAsyn(params, "modules/web/memberResource/checkResetVerifyCode",
                new OkHttpClientManager.ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        showToast("网络请求失败");
                        stopAnimation();
                    }

                    @Override
                    public void onResponse(String result, String msg, String content) {
                        stopAnimation();
                        if ("SUCCESS".equals(result)) {
                            showToast("验证码已发送，请注意查收");
                            time = 65;
                            handler.removeMessages(WAIT_MESS_ACTION);
                            handler.sendEmptyMessage(WAIT_MESS_ACTION);
                        } else {
                            showToast(msg);
                        }
                    }
                });
    }


    /**
     * 短信验证码 检查
     */
    private void checkRegisterVerifyCode() {
        String verifyCode = codeEt.getText().toString().trim();
        startAnimation();
        OkHttpClientManager.Param[] params = {
                new OkHttpClientManager.Param("phoneNumber", phone),
                new OkHttpClientManager.Param("verifyCode", verifyCode),
                new OkHttpClientManager.Param("isRegister", "T")};
        // The code is checked with isRegister set to T; on success the phone number goes to
        // SetPasswordActivity in register mode, and its result comes back in onActivityResult.
        OkHttpClientManager.postAsyn("modules/web/memberResource/checkMessageCode", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String result, String msg, String content) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    //跳转到设置密码界面
                    startActivityForResult(SetPasswordActivity.newIntent(context, phone, "register"), GO_SET_PASSWORD_VIEW);
                } else {
                    showToast(msg);
                }
            }
        }, params);
    }


    /**
     * 重置密码 短信验证码
     */
    private void checkResetPswVerifyCode() {
        String verifyCode = codeEt.getText().toString().trim();
        startAnimation();
        OkHttpClientManager.Param[] params = {
                new OkHttpClientManager.Param("phoneNumber", phone),
                new OkHttpClientManager.Param("verifyCode", verifyCode),
                new OkHttpClientManager.Param("isRegister", "F")};
        // Differs from checkRegisterVerifyCode only in sending isRegister F and passing reset mode
        // to SetPasswordActivity.
        OkHttpClientManager.postAsyn("modules/web/memberResource/checkMessageCode", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String result, String msg, String content) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    //跳转到设置密码界面
                    startActivityForResult(SetPasswordActivity.newIntent(context, phone, "reset"), GO_SET_PASSWORD_VIEW);
                } else {
                    showToast(msg);
                }
            }
        }, params);
    }


    /**
     * 微信绑定手机号
     * 绑定成功 跳转主页
     */
    private void weixinBindPhoneNum() {
        //显示加载动画
        startAnimation();

        // Without a WeChat openid the bind request is not sent, so the loader started above has to
        // be stopped here.
        if (TextUtils.isEmpty(MyContext.openid)) {
            stopAnimation();
            showToast("登录异常，请退出重新用微信登录");
        } else {

            OkHttpClientManager.Param[] params = {
                    new OkHttpClientManager.Param("phoneNumber", phone),
                    new OkHttpClientManager.Param("verifyCode", codeEt.getText().toString().trim()),
                    new OkHttpClientManager.Param("openid", MyContext.openid)};
            OkHttpClientManager.postAsyn("modules/web/memberResource/registerWechat", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    showToast("网络请求失败");
                    stopAnimation();
                }

                @Override
                public void onResponse(String result, String msg, String content) {
                    stopAnimation();
                    if ("SUCCESS".equals(result)) {
                        // The token is read from the content JSON; only when it is non-empty are
                        // the token and phone number stored, the login flag set and the activity
                        // finished with RESULT_OK, otherwise nothing further happens.
                        String token = GsonUtil.jsonGetString(content, "token");
                        if (!TextUtils.isEmpty(token)) {
                            spUtil.saveToken(token);
                            spUtil.saveUserName(phone);
                            MyContext.isLogin = true;
                            //跳转到主界面
                            setResult(RESULT_OK);
                            finish();
                        }

                    } else {
                        showToast(msg);
                    }

                }
            }, params);
        }
    }

    /**
     * 短信验证码登录
     */
    private void registerSMS() {
        String verifyCode = codeEt.getText().toString().trim();
        startAnimation();
        // Unlike the check calls, no isRegister flag is sent; the success handling matches
        // weixinBindPhoneNum.
        OkHttpClientManager.Param[] params = {
                new OkHttpClientManager.Param("phoneNumber", phone),
                new OkHttpClientManager.Param("verifyCode", verifyCode)
        };
        OkHttpClientManager.postAsyn("modules/web/memberResource/registerSMS", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String result, String msg, String content) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    //登录成功
                    String token = GsonUtil.jsonGetString(content, "token");
                    if (!TextUtils.isEmpty(token)) {
                        spUtil.saveToken(token);
                        spUtil.saveUserName(phone);
                        MyContext.isLogin = true;
                        //跳转到主界面
                        setResult(RESULT_OK);
                        finish();
                    }


                } else {
                    showToast(msg);
                }
            }
        }, params);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the request started with GO_SET_PASSWORD_VIEW (100) closes this
        // screen, passing RESULT_OK on so the caller sees one success; a cancelled password screen
        // leaves the user here.
        if (resultCode == RESULT_OK && requestCode == GO_SET_PASSWORD_VIEW) {
            //重置密码或者注册成功
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so the handler does not update resendTv after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * 重发验证码倒计时
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WAIT_MESS_ACTION:
                    // Trace from time = 65: the label shows 65s, then 64s one second later, down
                    // to 1s; the next tick sees 0, shows the red resend text, makes it clickable
                    // and posts nothing more, so the chain stops.
                    if (time > 0) {
                        // Turning clicks off on each tick overrides the clickable state that
                        // setOnClickListener set in initView.
                        resendTv.setClickable(false);
                        resendTv.setText(time + "s后重发验证码");
                        resendTv.setTextColor(getResources().getColor(R.color.gray_cc));
                        handler.sendEmptyMessageDelayed(WAIT_MESS_ACTION, 1000);
                    } else {
                        resendTv.setText("重发验证码");
                        resendTv.setTextColor(getResources().getColor(R.color.red));
                        resendTv.setClickable(true);
                    }
                    // The decrement runs on both branches, so time ends at -1 after the last tick;
                    // the send-code callbacks reset it to 65 before restarting the chain.
                    time--;
                    break;
                default:
                    break;
            }
        }
    };

}
