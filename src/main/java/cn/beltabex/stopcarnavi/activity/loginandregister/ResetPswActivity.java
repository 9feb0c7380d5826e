/*
 * Lets a user prove they own an 11-digit phone number with an SMS code before resetting the
 * password. Tapping the code text view asks the server to send a code. On success, a Handler ticks
 * once a second to show a countdown and lock the phone field until it ends. Once a 6-character
 * code is typed, the next button posts the number and code for checking, and a positive answer
 * opens SetPasswordActivity in "reset" mode for a result. When that screen returns RESULT_OK, this
 * activity returns RESULT_OK to its own caller and closes.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.view.vcedittext.VerificationAction;
import cn.beltabex.stopcarnavi.view.vcedittext.VerificationCodeEditText;

import com.squareup.okhttp.Request;

/**
 * 修改密码
 */
//重置密码
public class ResetPswActivity extends BaseActivity {

    /**
     * These views are filled in by ButterKnife.bind in onCreate through
     * ResetPswActivity_ViewBinding, which is why they are package-private rather than private.
     */
    @BindView(R.id.public_verify_codeEt)
    VerificationCodeEditText codeEt;
    @BindView(R.id.act_resetpsw_nextBtn)
    Button nextBtn;

    @BindView(R.id.act_resetpsw_phoneEt)
    EditText phoneEt;
    @BindView(R.id.act_setpsw_codeTv)
    TextView codeTv;
    @BindView(R.id.act_setpsw_codeHintTv)
    TextView codeHintTv;

    private Context context;
    /**
     * Request code that ties onActivityResult to the SetPasswordActivity launched after a
     * successful code check.
     */
    private final int GO_RESET_PASSWORD_VIEW = 100;
    /**
     * Carries no extras, because this screen reads nothing from its Intent.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ResetPswActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpsw);
        // Binding must come before initView, which registers listeners on the bound views and
        // would otherwise meet null fields.
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "");
        // All three clicks are routed to this activity and told apart by view id in onClick.
        codeTv.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        codeHintTv.setOnClickListener(this);
        //验证码输入监听
        codeEt.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
                // The button is re-evaluated only when the code changes. A 6-character code with
                // an 11-character trimmed phone enables it with the red selector; a 5-character
                // code or a 10-character phone disables it and uses the faded background.
                if (s.length() == 6&&phoneEt.getText().toString().trim().length()==11) {
                    nextBtn.setEnabled(true);
                    nextBtn.setBackgroundResource(R.drawable.selector_corner_bg_red);
                } else {
                    nextBtn.setEnabled(false);
                    nextBtn.setBackgroundResource(R.drawable.corner_bg_red_fa);
                }
            }

            @Override
            public void onInputCompleted(CharSequence s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_resetpsw_nextBtn:
                //验证验证码
                checkVerifyCode();

                break;
            // Tapping the hint checks the phone first, and only a non-empty 11-character number
            // hides the hint and opens the keyboard on the code field.
            case R.id.act_setpsw_codeHintTv:
                //验证手机号
                String phone = phoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                } else if (phone.length() != 11) {
                    showToast("请输入正确的手机号码");
                } else {
                    codeHintTv.setVisibility(View.GONE);
                    openKB(codeEt);
                }
                break;
            case R.id.act_setpsw_codeTv:
                //获取验证码
                getCode();
                break;
            // The back arrow comes from the title bar that initTitle sets up.
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    //检验是否验证码是否正确
    private void checkVerifyCode() {
        final String phone = phoneEt.getText().toString().trim();
        String verifyCode = codeEt.getText().toString().trim();
        // The loading animation is stopped in both onError and onResponse, so every outcome of the
        // request clears it.
        startAnimation();
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("phoneNumber", phone),
                new OkHttpClientManager.Param("verifyCode", verifyCode),
                new OkHttpClientManager.Param("isRegister", "F")//是否注册用户【T：注册用户  F：重置password】
        };
        OkHttpClientManager.postAsyn("modules/web/memberResource/checkMessageCode", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                // Only the literal result "SUCCESS" counts as a valid code; any other result shows
                // the server's message and keeps the user on this screen.
                if ("SUCCESS".equals(result)) {
                    //跳转到重置密码页面
                    startActivityForResult(SetPasswordActivity.newIntent(context, phone, "reset"), GO_RESET_PASSWORD_VIEW);
                } else {
                    showToast(message);
                }
            }
        }, params);

    }

    //获取验证码的时间控制
    private int time = 65;
    /**
     * time holds the seconds left, and each WAIT_MESS_ACTION message displays it and then lowers
     * it by one.
     */
    private final int WAIT_MESS_ACTION = 200;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WAIT_MESS_ACTION:
                    // Starting from 65, the label shows (65s), (64s) down to (1s), a second apart.
                    // The message that finds time at 0 restores the label, colour and clickability
                    // and refocuses the phone field. It sends no further message, leaving time at
                    // -1 until the next successful request resets it.
                    if (time > 0) {
                        //已经发出请求，获取验证码按钮不可点击
                        codeTv.setClickable(false);
                        codeTv.setText("(" + time + "s)");
                        codeTv.setTextColor(getResources().getColor(R.color.black_99));
                        //继续发送延时消息
                        handler.sendEmptyMessageDelayed(WAIT_MESS_ACTION, 1000);
                        //手机号不可点击
                        phoneEt.setFocusable(false);
                        // Taking focus away from the phone field stops the number that received
                        // the code from being edited while the countdown runs.
                        phoneEt.setFocusableInTouchMode(false);
                    } else {
                        codeTv.setText("获取验证码");
                        codeTv.setTextColor(getResources().getColor(R.color.black_33));
                        codeTv.setClickable(true);
                        phoneEt.setFocusableInTouchMode(true);
                        phoneEt.setFocusable(true);
                        phoneEt.requestFocus();
                    }
                    time -= 1;
                    break;
            }
        }
    };

    //获取验证码
    private void getCode() {
        final String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码");
        } else if (phone.length() != 11) {
            showToast("请输入正确的手机号码");
        } else {
            RequestParams params = new RequestParams();
            params.put("phoneNumber", phone);
            // The code is requested with a GET. The countdown starts only when the server answers
            // "SUCCESS", so after a failed send the code view stays clickable.
            OkHttpClientManager.getAsyn(params, "modules/web/memberResource/checkResetVerifyCode", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    showToast("网络请求失败");
                }

                @Override
                public void onResponse(String result, String message, String content) {
                    if ("SUCCESS".equals(result)) {
                        showToast("验证码已发送，请注意查收");
                        //验证码发送
                        time = 65;
                        // Clearing queued ticks before restarting means a repeated request cannot
                        // leave two tick chains running, which would lower time by two each
                        // second.
                        handler.removeMessages(WAIT_MESS_ACTION);
                        handler.sendEmptyMessage(WAIT_MESS_ACTION);
                    } else {
                        showToast(message);
                    }
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        // Dropping every pending message stops the countdown from touching views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled password screen leaves this one open so the user can
        // try again.
        if(resultCode==RESULT_OK&&requestCode==GO_RESET_PASSWORD_VIEW){
            setResult(RESULT_OK);
            finish();
        }
    }
}
