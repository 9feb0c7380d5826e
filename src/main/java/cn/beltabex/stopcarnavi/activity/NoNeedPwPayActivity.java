/*
 * Shows and changes the account's password-free payment setting, under which the exit payment is
 * taken straight from the account. onCreate binds the views, installs the hint text and the switch
 * listener, then fetches the current setting with GetAutoSwitch. Each user toggle sends the new
 * value, "1" or "0", with SetAutoSwitch. The ignoreSwitchChange flag is shared by the listener and
 * both network callbacks: it is raised around every setChecked made by code, so only changes made
 * by the user reach the server. A loading animation runs from each request until its callback.
 */
package cn.beltabex.stopcarnavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;

import com.squareup.okhttp.Request;

import org.json.JSONObject;

public class NoNeedPwPayActivity extends BaseActivity {
    @BindView(R.id.tv_act_no_need_pw_hint)
    TextView tvActNoNeedPwHint;
    @BindView(R.id.sw_act_no_need_pw_toggle)
    Switch swActNoNeedPwToggle;
    /**
     * True only while code itself is setting the switch; the listener returns early for those
     * changes.
     */
    private boolean ignoreSwitchChange;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, NoNeedPwPayActivity.class);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_need_pw);
        ButterKnife.bind(this);
        initView();
        initArgs();
        // Called after initView, so the listener already exists and the fetched state is applied
        // under the ignore flag rather than sent back.
        getSwitchStatus();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "免密支付");
        // The hint lists the three accounts in the order they are charged, each account name in
        // red through Html.fromHtml.
        String text = "<p>说明:开启免密支付后，出车付款时将会直接从账户中扣款，扣款顺序为1.<font color=#ff0000>电子券账户</font>2.<font color=#ff0000>城泊卡账户</font>3.<font color=#ff0000>账户余额</font></p>";
        tvActNoNeedPwHint.setText(Html.fromHtml(text));
        swActNoNeedPwToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips changes made by getSwitchStatus or by the error rollback in setSwitch,
                // which would otherwise send a request of their own.
                if (ignoreSwitchChange) return;
                // The label changes at once, before the server answers; setSwitch rolls it back
                // only on a network error.
                if(isChecked) {
                    setSwitch("1");
                    String text = "已开启   ";
                    buttonView.setText(text);
                }
                else {
                    setSwitch("0");
                    String text = "已关闭   ";
                    buttonView.setText(text);
                }
                Log.i("ssss", ""+isChecked);
            }
        });
    }

    @OnClick(R.id.title_view_back)
    @Override
    public void onClick(View v) {
        // Only the back view is routed here, through the @OnClick binding.
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * status must be "1" or "0". An error shows a toast and puts the switch and label back to the
     * previous state; a response only stops the loading animation.
     */
    private void setSwitch(final String status) {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("autoSwitch", status);// 开关（1为开，0为关）
        OkHttpClientManager.getAsyn(params, "modules/web/memberResource/SetAutoSwitch", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
                // Raised before setChecked because that call fires the listener, which would
                // otherwise send the reverted value as a new request. Example: a failed turn-on
                // (status "1") leaves the switch unchecked and the label reading off.
                ignoreSwitchChange = true;
                swActNoNeedPwToggle.setChecked(!"1".equals(status));
                swActNoNeedPwToggle.setText("1".equals(status) ? "已关闭   " : "已开启   ");
                ignoreSwitchChange = false;
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
            }
        });
    }

    private void getSwitchStatus() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "modules/web/memberResource/GetAutoSwitch", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                try {
                    // content must be a JSON object with an autoSwitch string; a parse failure or
                    // a missing key lands in the catch below and leaves the switch unchanged.
                    JSONObject jsom=new JSONObject(content);
                    String status_switch=jsom.getString("autoSwitch");// 开关（1为开，0为关）
                    //获取当前免密支付的状态
                    ignoreSwitchChange = true;
                    // Values other than "1" and "0" match neither branch, so the switch and its
                    // label stay as they were.
                    if("1".equals(status_switch)){
                        // The listener set in initView ignores this change, so the state read
                        // from the server is not sent back to it.
                        swActNoNeedPwToggle.setChecked(true);
                        String text = "已开启   ";
                        swActNoNeedPwToggle.setText(text);
                    }else if("0".equals(status_switch)){
                        swActNoNeedPwToggle.setChecked(false);
                        String text = "已关闭   ";
                        swActNoNeedPwToggle.setText(text);
                    }
                    ignoreSwitchChange = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
