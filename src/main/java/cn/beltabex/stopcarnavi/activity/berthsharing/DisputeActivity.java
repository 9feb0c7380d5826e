/*
 * Lets the user report that a shared berth is occupied. The ShareBerthBean arrives as an Intent
 * extra, and the screen shows its parking name, berth number and the plate of the occupying car.
 * Submitting checks that the description is not blank, then posts it with the token, berth id and
 * plate. The screen closes only when the server answers SUCCESS.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.bean.ShareBerthBean;
import cn.beltabex.stopcarnavi.http.API;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;

import com.squareup.okhttp.Request;

/**
 * 纠纷处理：车位被占用时向平台提交说明
 */
public class DisputeActivity extends BaseActivity {

    private TextView parkingNameTv;
    private TextView berthTv;
    private TextView plateTv;
    private EditText contentEt;
    private Button commitBtn;

    private ShareBerthBean shareBerthBean;

    /**
     * The bean is read back with getSerializableExtra under the same key, so this key and that
     * call must stay in step.
     */
    public static Intent newIntent(Context context, ShareBerthBean data) {
        Intent intent = new Intent(context, DisputeActivity.class);
        intent.putExtra("shareBerthBean", data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispute);
        parkingNameTv = (TextView) findViewById(R.id.act_dispute_parkingNameTv);
        berthTv = (TextView) findViewById(R.id.act_dispute_berthTv);
        plateTv = (TextView) findViewById(R.id.act_dispute_plateTv);
        contentEt = (EditText) findViewById(R.id.act_dispute_contentEt);
        commitBtn = (Button) findViewById(R.id.act_dispute_btn);
        // initArgs has to run before initView, which reads shareBerthBean.
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        shareBerthBean = (ShareBerthBean) getIntent().getSerializableExtra("shareBerthBean");
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "纠纷处理");
        // This requires the extra, and its berth, to be present; the next three lines dereference
        // both.
        parkingNameTv.setText(shareBerthBean.getParkingName());
        berthTv.setText("泊位编号：" + shareBerthBean.getBerthSnOutside());
        plateTv.setText("占用车辆：" + shareBerthBean.getBerth().getPlate());
        addNoEmojiListener(contentEt);
        commitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.act_dispute_btn:
                // Trimmed input that is empty, or only spaces, shows a toast and sends nothing.
                String content = contentEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请描述纠纷情况");
                } else {
                    commit(content);
                }
                break;
        }
    }

    private void commit(String content) {
        startAnimation();
        // The berth id and the plate come from the nested berth object, the same one whose plate
        // is shown on screen.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("token", spUtil.getToken()),
                new OkHttpClientManager.Param("berthId", shareBerthBean.getBerth().getBerthId()),
                new OkHttpClientManager.Param("licencePlate", shareBerthBean.getBerth().getPlate()),
                new OkHttpClientManager.Param("content", content)
        };
        // postAsyn takes the URL, then the callback, and the parameter array last.
        OkHttpClientManager.postAsyn(API.API_SAVE_BERTH_SHARE_DISSENSION, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            // Inside this callback, content is the response body, which shadows the description
            // passed to commit.
            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                // Only SUCCESS closes the screen; any other result keeps the typed text so the
                // user can retry.
                if ("SUCCESS".equals(result)) {
                    showToast("提交成功，我们会尽快处理");
                    finish();
                } else {
                    showToast(message);
                }
            }
        }, params);
    }
}
