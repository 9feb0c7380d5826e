/*
 * Lets the user rate and comment on a finished parking order. The OrderBean passed in newIntent's
 * extra fills read-only fields for plate, entry and exit times, car park and amount, while two
 * rating bars and a text box collect the review. On submit, commit checks both ratings and the
 * text, then posts them with the order number to the newComment endpoint. On a SUCCESS result it
 * returns RESULT_OK to the caller and closes.
 */
package cn.beltabex.stopcarnavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.OrderBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.St;
import cn.beltabex.stopcarnavi.view.CustomRatingBar;

import com.squareup.okhttp.Request;

/**
 * @类说明: 发表评价
 */
public class PublishEvaluateActivity extends BaseActivity {
    @BindView(R.id.act_publish_evaluate_parkingNameTv)
    TextView parkingNameTv;
    @BindView(R.id.act_publish_evaluate_carNumTv)
    TextView carNumTv;
    @BindView(R.id.act_publish_evaluate_inTimeTv)
    TextView inTimeTv;
    @BindView(R.id.act_publish_evaluate_outTimeTv)
    TextView outTimeTv;
    @BindView(R.id.act_publish_evaluate_moneyTv)
    TextView moneyTv;
    @BindView(R.id.act_publish_evaluate_serviceBar)
    CustomRatingBar serviceBar;
    @BindView(R.id.act_publish_evaluate_parkingBar)
    CustomRatingBar parkingBar;
    @BindView(R.id.act_publish_evaluate_contentEt)
    EditText contentEt;
    @BindView(R.id.act_publish_evaluate_commitBtn)
    Button commitBtn;

    /**
     * Set from the intent extra in initArgs and read by initView, so the caller has to supply it
     * through newIntent.
     */
    private OrderBean orderBean;


    public static Intent newIntent(Context context, OrderBean orderBean) {
        Intent intent = new Intent(context, PublishEvaluateActivity.class);
        // The OrderBean travels as a Serializable extra under "orderBean", the key that initArgs
        // reads back.
        intent.putExtra("orderBean", orderBean);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_evaluate);
        ButterKnife.bind(this);
        // initArgs runs first because initView reads orderBean.
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "发表评价");
        carNumTv.setText(orderBean.getLicencePlate());
        inTimeTv.setText(DateUtil.msec2Date(orderBean.getInTime()));
        outTimeTv.setText(DateUtil.msec2Date(orderBean.getOutTime()));
        parkingNameTv.setText(orderBean.getParkingName());
        // orderAmount is a numeric string read as hundredths: "1250" becomes 1250/100 = 12.5 and
        // is shown as "12.5".
        moneyTv.setText(Float.parseFloat(orderBean.getOrderAmount())/100f+"");

        // The submit button is handled by onClick below, in the same switch as the back view.
        commitBtn.setOnClickListener(this);
        addNoEmojiListener(contentEt);

        St.setTvTypeface(carNumTv, 2);
        St.setTvTypeface(moneyTv, 2);
        St.setTvTypeface(inTimeTv, 2);
        St.setTvTypeface(outTimeTv, 2);
    }


    @Override
    public void onClick(View v) {
        // super.onClick runs before the local switch, so whatever BaseActivity does for this view
        // happens first.
        super.onClick(v);
        switch (v.getId()) {
        case R.id.title_view_back:
            finish();
            break;
        case R.id.act_publish_evaluate_commitBtn:
            commit();
            break;
        }
    }


    /**
     * Each check returns before startAnimation, so a rejected form shows only a toast and no
     * loading animation; a rating count of 0 or below is rejected.
     */
    private void commit() {
        int serviceNumber = serviceBar.getCountSelected();
        if(serviceNumber<=0) {
            showToast("请给服务态度打分~");
            return;
        }
        int parkingNumber = parkingBar.getCountSelected();
        if(parkingNumber<=0) {
            showToast("请给停车场环境打分~");
            return;
        }
        // The text is trimmed first, so input made only of spaces counts as empty.
        String content = contentEt.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            showToast("请输入评价内容");
            return;
        }

        startAnimation();

        // agreeNumber carries the service score and replyNumber the car-park score; isNotAssess is
        // always the constant "notComment".
        OkHttpClientManager.Param[] params = {new OkHttpClientManager.Param("token", spUtil.getToken()),
                new OkHttpClientManager.Param("isNotAssess", "notComment"),
                new OkHttpClientManager.Param("orderSn", orderBean.getOrderSn()),
                new OkHttpClientManager.Param("agreeNumber", serviceNumber+""),
                new OkHttpClientManager.Param("replyNumber", parkingNumber+""),
                new OkHttpClientManager.Param("content", content)
        };
        OkHttpClientManager.postAsyn("modules/web/communalResource/newComment", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                // Any result other than "SUCCESS" keeps the form open and shows the server's
                // message.
                if(!"SUCCESS".equals(result)){

                    showToast(message);
                } else {
                    showToast("提交成功");
                    // RESULT_OK tells a caller that started this screen for a result that the
                    // review was accepted.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, params);
    }
}
