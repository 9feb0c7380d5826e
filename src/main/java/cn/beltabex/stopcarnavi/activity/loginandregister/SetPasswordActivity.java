/*
 * Collects a new password for a phone number and sends it to the server in one of two modes chosen
 * by the "type" extra: "register" creates an account and "reset" replaces the password. newIntent
 * packs the phone and type, initArgs reads them back, and initView sets the title and button text
 * for the mode. The next button is enabled only once the trimmed input has six or more characters,
 * and an eye icon toggles the text between hidden and visible. Either request, when answered
 * "SUCCESS", ends the activity with RESULT_OK for the caller.
 */
package cn.beltabex.stopcarnavi.activity.loginandregister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.constant.MyContext;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.St;

import com.squareup.okhttp.Request;

/**
 * 设置密码
 * 包括注册密码、重置密码
 */
public class SetPasswordActivity extends BaseActivity {

    private Context context;
    /**
     * Only "register" and "reset" change the title or trigger a request. Any other value, or a
     * missing extra, keeps the layout's default texts and makes the next button do nothing.
     */
    private String type;//地址传来的标记
    private String phone;

    @BindView(R.id.act_setpsw_titleTv)
    TextView titleTv;
    @BindView(R.id.act_setpsw_inputEt)
    EditText inputEt;
    @BindView(R.id.act_setpsw_inputIv)
    ImageView inputIv;
    @BindView(R.id.act_setpsw_nextBtn)
    Button nextBtn;

    /**
     * The phone is not checked here and goes straight into the request parameters of both modes.
     */
    public static Intent newIntent(Context context,String phone, String type) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone",phone);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpsw);
        // Binding must precede initArgs and initView, because initView sets text and listeners on
        // the bound views.
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
        type = getIntent().getStringExtra("type");
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "");
        if ("register".equals(type)) {
            titleTv.setText("设置登录密码");
            nextBtn.setText("完成");
        } else if ("reset".equals(type)) {
            titleTv.setText("重置登录密码");
            nextBtn.setText("完成");
        }
        inputIv.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        //输入文字改变的监听
        inputEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The watcher recalculates state on every change. A trimmed length of 6, such as "abc123",
        // enables the button with the blue background, while a length of 5 disables it with the
        // gray one.
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inputEt.getText().toString().trim().length() >= 6) {
                    nextBtn.setBackgroundResource(R.drawable.selector_corner_bg_blue);
                    nextBtn.setEnabled(true);
                } else {
                    nextBtn.setBackgroundResource(R.drawable.selector_corner_bg_gray);
                    nextBtn.setEnabled(false);
                }
                // The spacing value passed is 0.5 while the trimmed text is non-empty and 0 when
                // it is empty.
                if (inputEt.getText().toString().trim().length() > 0) {
                    St.setEditTextSpacing(inputEt,0.5f);
                } else {
                    St.setEditTextSpacing(inputEt,0f);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The keyboard opens on the password field right away, since it is the only input on this
        // screen.
        openKB(inputEt);
    }

    /**
     * Starts false to match the hidden password type set in initView, and each tap of the icon
     * flips it.
     */
    private boolean isPswShow = false;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_setpsw_inputIv:
                isPswShow = !isPswShow;
                if (isPswShow) {
                    inputIv.setImageResource(R.drawable.psw_open);
                    inputEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    inputIv.setImageResource(R.drawable.psw_close);
                    inputEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back after the trimmed
                // text.
                inputEt.setSelection(inputEt.getText().toString().trim().length());
                break;
            case R.id.act_setpsw_nextBtn:
                //注册
                if ("register".equals(type)) {
                    registerNew();
                } else if ("reset".equals(type)) {
                    //重置密码
                    resetPassword();
                }
                break;
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    //注册
    private void registerNew() {
        // The password is trimmed, so leading or trailing spaces never reach the server, matching
        // the trimmed length used for the six-character minimum.
        String pwd = inputEt.getText().toString().trim();
        startAnimation();
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("phoneNumber", phone),
                new OkHttpClientManager.Param("pwd", pwd)
        };
        OkHttpClientManager.postAsyn("modules/web/memberResource/register", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    String token=GsonUtil.jsonGetString(content,"token");
                    // A successful registration closes with RESULT_OK even when no token comes
                    // back. Only a non-empty token saves the token and phone and marks the user as
                    // logged in.
                    if(!TextUtils.isEmpty(token)){
                        //token不为空，保存token，并保持登录状态
                        spUtil.saveToken(token);
                        spUtil.saveUserName(phone);
                        MyContext.isLogin=true;
                    }
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(message);
                }
            }
        },params);
    }

    //重设密码
    private void resetPassword() {
        // Follows the same flow as registerNew but posts to the reset endpoint. The server's
        // message is shown on both success and failure, and only success closes with RESULT_OK,
        // which ResetPswActivity then passes on.
        String password = inputEt.getText().toString().trim();
        startAnimation();
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("phoneNumber", phone),
                new OkHttpClientManager.Param("password", password)
        };
        OkHttpClientManager.postAsyn("modules/web/memberResource/resetPassword", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    showToast(message);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(message);
                }
            }
        },params);
    }
}
