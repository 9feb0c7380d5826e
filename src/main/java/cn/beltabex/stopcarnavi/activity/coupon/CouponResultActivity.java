/*
 * Shows whether a coupon exchange succeeded and reports which follow-up the user picked. The
 * outcome and an optional failure message arrive through newIntent's extras. Every way out goes
 * through myFinish, which always sets RESULT_OK with a "result" extra. That extra is "topUp" for
 * the top-up button, "exchange" for the continue button, or an empty string for either back
 * action.
 */
package cn.beltabex.stopcarnavi.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;

/**
 * 兑换优惠卷结果
 *
 */

public class CouponResultActivity extends BaseActivity {

    @BindView(R.id.act_coupon_resultIv)
    ImageView resultIv;
    @BindView(R.id.act_coupon_resultTv)
    TextView resultTv;
    @BindView(R.id.act_coupon_result_topUpBtn)
    TextView topUpBtn;//充值
    @BindView(R.id.act_coupon_result_continueBtn)
    TextView continueBtn;//继续兑换

    private boolean isSuccess;
    private String message;

    /**
     * The extras here are read in initArgs under the same keys, "isSuccess" and "message".
     */
    public static Intent newIntent(Context context, boolean isSuccess, String message) {
        Intent intent = new Intent(context, CouponResultActivity.class);
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("message", message);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_result);
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();

        // A missing extra defaults to false, so the screen shows failure unless success was passed
        // explicitly.
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        message = getIntent().getStringExtra("message");
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "兑换优惠券");

        if (isSuccess) {
            resultIv.setImageResource(R.drawable.label_result_success);
            resultTv.setText("兑换成功");
        } else {
            resultIv.setImageResource(R.drawable.label_result_fail);
            // On failure, a non-empty server message is appended to the text. A null or empty
            // message shows the plain failure text.
            if (!TextUtils.isEmpty(message)) {
                resultTv.setText("兑换失败：" + message);
            } else {
                resultTv.setText("兑换失败");
            }
        }

        topUpBtn.setOnClickListener(this);
        continueBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_coupon_result_topUpBtn:
                myFinish("topUp");
                break;
            case R.id.act_coupon_result_continueBtn:
                myFinish("exchange");
                break;
            case R.id.title_view_back:
                myFinish("");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        myFinish("");
    }

    /**
     * result tells the caller what to do next. An empty string means the user only left the
     * screen.
     */
    private void myFinish(String result) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
