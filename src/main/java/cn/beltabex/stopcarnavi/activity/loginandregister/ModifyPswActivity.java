/*
 * Lets a signed-in user change their password by entering the current password once and the new
 * one twice. initView attaches the same kind of text watcher to all three fields; it re-checks
 * whether the submit button may be enabled and adjusts letter spacing. Submitting compares the two
 * new entries locally. Only if they match does it post the token, current password and new
 * password, closing the screen on success.
 */
package cn.beltabex.stopcarnavi.activity.loginandregister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.utils.St;

import com.squareup.okhttp.Request;

public class ModifyPswActivity extends BaseActivity{
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ModifyPswActivity.class);
        return intent;
    }
    private Context context;
    @BindView(R.id.act_modifypsw_et1)
    EditText et1;
    @BindView(R.id.act_modifypsw_et2)
    EditText et2;
    @BindView(R.id.act_modifypsw_et3)
    EditText et3;
    @BindView(R.id.act_modifypsw_commitBtn)
    Button commitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypsw);
        ButterKnife.bind(this);

        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context=this;
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true,"");
        commitBtn.setOnClickListener(this);
        addTextWatcher(et1);
        addTextWatcher(et2);
        addTextWatcher(et3);
        openKB(et1);
    }

    /**
     * Adds one watcher per field. The field is captured as final so the callback changes spacing
     * on its own field, while refreshBtnView always looks at all three.
     */
    private void addTextWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit of any field, so the button always reflects all three fields
                // together.
                refreshBtnView();
                // Non-empty text gets 0.5f spacing through St.setEditTextSpacing and empty text
                // goes back to 0, so clearing a field resets its spacing.
                if(editText.getText().toString().trim().length()>0){
                    St.setEditTextSpacing(editText,0.5f);
                }else{
                    St.setEditTextSpacing(editText,0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void refreshBtnView() {
        // All three trimmed lengths must be at least 6. With 6, 6 and 5 characters, the button
        // stays grey and disabled.
        if(et1.getText().toString().trim().length()>=6
                &&et2.getText().toString().trim().length()>=6
                &&et3.getText().toString().trim().length()>=6){
            commitBtn.setBackgroundResource(R.drawable.selector_corner_bg_blue);
            commitBtn.setEnabled(true);
        }else{
            commitBtn.setBackgroundResource(R.drawable.selector_corner_bg_gray);
            commitBtn.setEnabled(false);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.title_view_back:
                finish();
                break;
            case R.id.act_modifypsw_commitBtn:
                commit();
                break;
        }
    }

    /**
     * Reached through the enabled button, so each value already has at least 6 trimmed characters.
     */
    private  void commit(){
        String password=et1.getText().toString().trim();
        String psw1=et2.getText().toString().trim();
        String psw2=et3.getText().toString().trim();
        // Exact, case-sensitive comparison of the two new entries; on a mismatch a toast is shown
        // and nothing is sent.
        if(!psw1.equals(psw2)){
            showToast("2次输入的密码不一致，请重新输入。");
        }else{
            startAnimation();
            // et1 is sent as password and et2 as newPassword; et3 is used only for the match
            // check.
            OkHttpClientManager.Param[] params=new OkHttpClientManager.Param[]{
                    new OkHttpClientManager.Param("token",spUtil.getToken()),
                    new OkHttpClientManager.Param("password",password),
                    new OkHttpClientManager.Param("newPassword",psw1),
            };
            OkHttpClientManager.postAsyn("modules/web/memberResource/updatePassWord", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    showToast("网络请求失败");
                    stopAnimation();
                }

                @Override
                public void onResponse(String result,  String message, String content) {
                    stopAnimation();
                    // Only a result of exactly SUCCESS counts as success.
                    if("SUCCESS".equals(result)){
                        showToast("修改成功");
                        // The screen closes only on success, and failures show the server's message.
                        finish();
                    }else{
                        showToast(message);
                    }
                }
            },params);
        }
    }
}
