/*
 * Collects feedback text and a contact method, then submits them through two chained asynchronous
 * requests. Tapping the button checks that both fields are non-blank after trimming. It then
 * fetches the user's funds-account details with the stored token to learn the user name. Only on a
 * "SUCCESS" result with a parsed account does it post the token, name, channel "Android", content
 * and contact to the feedback endpoint. The loading animation covers just the second request;
 * success closes the screen, and failure shows the server message.
 */
package cn.beltabex.stopcarnavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.AccountBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;

import com.squareup.okhttp.Request;

public class FeedbackActivity extends BaseActivity {

    // 意见反馈输入框
    @BindView(R.id.act_feedback_contentEt)
    EditText contentEt;
    @BindView(R.id.act_feedback_emailEt)
    EditText emailEt;
    @BindView(R.id.act_feedback_btn)
    Button commitBtn;

    private String userName;
    private String content;
    private String contactWay;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "意见反馈");
        commitBtn.setOnClickListener(this);
        // 添加限制输入法输入的规则
        addNoEmojiListener(contentEt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.act_feedback_btn:
                // Kept in a field because commit reads it later, inside the second request's
                // setup.
                content = contentEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入反馈内容");
                    return;
                } else {
                    contactWay = emailEt.getText().toString().trim();
                    if (TextUtils.isEmpty(contactWay)) {
                        showToast("请输入联系方式");
                        return;
                    } else {
                        // Nothing is sent yet: the account lookup must supply userName before
                        // commit can run.
                        getAccountData();
                    }
                }
                break;
        }
    }

    // 获取用户资金账户信息---查询用户名称
    private void getAccountData() {
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "modules/web/accountResource/getFundsAccountDetailForUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                // A non-SUCCESS result or an unparsable body ends the flow silently, with no toast
                // and no submission.
                if ("SUCCESS".equals(result)) {
                    // Here content is the callback's response body, which shadows the field
                    // holding the feedback text.
                    AccountBean accountBean = GsonUtil.jsonToClass(content, AccountBean.class);
                    if (accountBean != null) {
                        userName = accountBean.getUserName();
                        // commit runs only after userName is set, so the post always carries a
                        // name from this lookup.
                        commit();
                    }
                }
            }
        });
    }

    // 提交
    private void commit() {
        // Started before the post. Both the error and the response callbacks stop it.
        startAnimation();
        // Built outside the callbacks, so content here is the trimmed feedback field, not a
        // response body.
        OkHttpClientManager.Param[] params = {new OkHttpClientManager.Param("token", spUtil.getToken()), new OkHttpClientManager.Param("userName", userName), new OkHttpClientManager.Param("trench",
                "Android"), new OkHttpClientManager.Param("content", content), new OkHttpClientManager.Param("contactWay", contactWay)};
        OkHttpClientManager.postAsyn("modules/publicDriver/publicDriver/GiveFeedback", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String result, String message, String content) {
                // Stopped before branching, so the animation ends whether or not the server
                // accepts the feedback.
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    showToast("提交成功");
                    finish();
                } else {
                    // The server's message is shown and the screen stays open, so the user can
                    // retry.
                    showToast(message);
                }
            }
        }, params);
    }
}
