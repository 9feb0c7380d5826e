/*
 * Lets a signed-in user replace the phone number stored as their user name. onCreate binds the
 * views, then initArgs shows the stored number and initView wires the click and text listeners.
 * Two text watchers enable the submit button only when the new number has 11 characters and the
 * code has at least 6. Tapping the code label checks the number, starts a 60-second countdown that
 * locks the label, and asks the server to send an SMS code. Submitting posts the token, old
 * number, new number and code; on success it saves the new number locally and closes, and
 * onDestroy cancels the countdown.
 */
package cn.beltabex.stopcarnavi.activity.loginandregister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

import com.squareup.okhttp.Request;

public class ModifyPhoneNumActivity extends BaseActivity {
    /**
     * Builds an explicit intent for this screen with no extras, since the old number is read from
     * stored preferences instead.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ModifyPhoneNumActivity.class);
        return intent;
    }

    private Context context;

    @BindView(R.id.message_code)
    EditText messageCode;
    @BindView(R.id.tv_msg_code)
    TextView tvMsgCode;
    @BindView(R.id.tv_old_phone_num)
    TextView tvOldPhoneNum;
    @BindView(R.id.tv_new_phone_num)
    EditText tvNewPhoneNum;
    @BindView(R.id.act_modify_phoneNum_commitBtn)
    Button commitBtn;
    /**
     * Number read from stored preferences in initArgs. It stays null when none is stored and is
     * sent as oldPhone on submit.
     */
    private String oldPhoneNum;
    /**
     * Latest countdown created by startCountDownTime; only this one is cancelled in onDestroy.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone_num);
        // Binding must come before initArgs and initView, because both touch bound views.
        ButterKnife.bind(this);

        initArgs();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever requested. Cancelling stops further onTick and onFinish calls
        // that would update the label of a destroyed screen.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
        // The stored user name is taken as the current phone number. When it is empty, the label
        // keeps its layout text.
        if (!TextUtils.isEmpty(spUtil.getUserName())) {
            oldPhoneNum = spUtil.getUserName();
            tvOldPhoneNum.setText(oldPhoneNum);
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "");
        commitBtn.setOnClickListener(this);
        tvMsgCode.setOnClickListener(this);
        tvNewPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // By the time onTextChanged runs, the field already holds the new text, so reading
                // both fields gives the current state. For example, an 11-digit number with a code
                // of 12345 keeps the button grey and disabled; typing a sixth digit turns it blue
                // and enables it.
                if (tvNewPhoneNum.getText().toString().trim().length() == 11 && messageCode.getText().toString().trim().length() >= 6) {
                    commitBtn.setBackgroundResource(R.drawable.selector_corner_bg_blue);
                    commitBtn.setEnabled(true);
                } else {
                    commitBtn.setBackgroundResource(R.drawable.selector_corner_bg_gray);
                    commitBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        messageCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule as the watcher above, repeated so that editing either field
                // re-evaluates the button.
                if (tvNewPhoneNum.getText().toString().trim().length() == 11 && messageCode.getText().toString().trim().length() >= 6) {
                    commitBtn.setBackgroundResource(R.drawable.selector_corner_bg_blue);
                    commitBtn.setEnabled(true);
                } else {
                    commitBtn.setBackgroundResource(R.drawable.selector_corner_bg_gray);
                    commitBtn.setEnabled(false);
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
            case R.id.title_view_back:
                finish();
                break;
            case R.id.act_modify_phoneNum_commitBtn:
                commit();
                break;
            case R.id.tv_msg_code:
                // Checks the new number, not the old one. An empty number, or any length other
                // than 11, shows a toast and sends nothing.
                String phone = tvNewPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                } else if (phone.length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                getVerifyCode(phone);
                break;
        }
    }

    private void getVerifyCode(String phone) {
        // The countdown starts before the request and neither callback stops it, so the label
        // stays locked for the full 60 seconds even when sending fails.
        startCountDownTime(60);
        startAnimation();
        // 设置参数
        RequestParams params = new RequestParams();
        params.put("phoneNumber", phone);

        // 发送验证码
        OkHttpClientManager.getAsyn(params, "modules/web/memberResource/sendSMSCode", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                // Only a result of exactly SUCCESS counts; any other value, including null, shows
                // the server's message.
                if ("SUCCESS".equals(result)) {
                    showToast("验证码已发送，请注意查收");
                } else {
                    // On failure the toast shows the server's message.
                    showToast(message);
                }
            }
        });
    }

    private void startCountDownTime(long time) {

        /**
         * 第一个参数：倒计时总时间。（总时间，时间单位：毫秒）
         * 第二个参数：间隔单位时间。（间隔时间，时间单位：毫秒）
         */
        mTimer = new CountDownTimer(time * 1000, 1000) {
            //每隔规定的时间，会走一次该方法
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("RegisterActivity", "onTick  " + millisUntilFinished / 1000);
                // Disabling the label on each tick keeps it from starting a second request while
                // the countdown runs.
                tvMsgCode.setEnabled(false);
                // Integer division truncates, so 59500 ms remaining shows as (59s).
                tvMsgCode.setText("(" + millisUntilFinished / 1000 + "s) 重新发送");
            }

            //倒计时结束后会走该方法
            @Override
            public void onFinish() {
                Log.d("RegisterActivity", "onFinish -- 倒计时结束");
                // Restores the label text and re-enables it so a new code can be requested.
                tvMsgCode.setText("获取验证码");
                tvMsgCode.setEnabled(true);
            }
        };
        //启动倒计时
        mTimer.start();
    }

    /**
     * 修改手机号
     */
    private void commit() {
        // Nothing is checked here; the enable rule in the text watchers is the only gate on these
        // values.
        String phone = tvNewPhoneNum.getText().toString().trim();
        String verifyCode = messageCode.getText().toString().trim();
        startAnimation();
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("token", spUtil.getToken()),
                new OkHttpClientManager.Param("oldPhone", oldPhoneNum),
                new OkHttpClientManager.Param("newPhone", phone),
                new OkHttpClientManager.Param("verifyCode", verifyCode),
        };
        // The parameters go as a POST together with the current token, and the old number comes
        // from initArgs.
        OkHttpClientManager.postAsyn("modules/web/memberResource/updatePhoneNumber", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    // Saving the new number as the user name keeps the stored value in step with
                    // the changed number.
                    spUtil.saveUserName(phone);
                    showToast("修改成功");
                    finish();
                } else {
                    showToast(message);
                }
            }
        }, params);
    }
}
