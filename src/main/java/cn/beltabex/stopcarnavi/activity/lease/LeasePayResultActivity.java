/*
 * Shows the result of a long-term permit payment, chosen by a boolean extra, and reports it back
 * to the caller. Callers build the intent with newIntent; onCreate binds the views, reads the flag
 * in initArgs, then initView styles the screen by that flag, so initArgs must run first. On
 * success the result button, the title back button and the system back key all set RESULT_OK, and
 * only the result button adds isGoDetail=true. On failure this code sets no result.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;

/**
 * 长租证支付结果
 */

public class LeasePayResultActivity extends BaseActivity {
    @BindView(R.id.act_lease_pay_resultIv)
    ImageView imageView;
    @BindView(R.id.act_lease_pay_resultTv)
    TextView textView;
    @BindView(R.id.act_lease_pay_resultBtn)
    Button button;

    /**
     * 是否购买成功
     */
    private boolean isSuccess;

    /**
     * The extra key must match the one read in initArgs.
     */
    public static Intent newIntent(Context context, boolean isSuccess) {
        Intent intent = new Intent(context, LeasePayResultActivity.class);
        intent.putExtra("isSuccess", isSuccess);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_pay_result);
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        // A missing extra defaults to false, so the failure screen is shown.
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "长租证支付");
        // The activity is the listener, and onClick tells the views apart by id.
        button.setOnClickListener(this);

        // Success shows a filled red button that leads to the permit; failure shows an outlined
        // red button that only returns.
        if (isSuccess) {
            imageView.setImageResource(R.drawable.label_result_success);
            textView.setText("支付成功");
            button.setText("查看长租证");
            button.setTextColor(getResources().getColor(R.color.white));
            button.setBackgroundResource(R.drawable.selector_corner_bg_red);
        } else {
            imageView.setImageResource(R.drawable.label_result_fail);
            textView.setText("支付失败");
            button.setText("返回");
            button.setTextColor(getResources().getColor(R.color.red));
            button.setBackgroundResource(R.drawable.corner_edge_red);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_lease_pay_resultBtn:
                commit();
                break;
            // On success this returns RESULT_OK without isGoDetail, so the caller can tell a plain
            // return from the request to view the permit.
            case R.id.title_view_back:// 返回
                if (isSuccess) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
        }
    }

    /*确定*/
    private void commit() {
        // The isGoDetail extra tells the caller to open the permit detail.
        if (isSuccess) {
            Intent intent = new Intent();
            intent.putExtra("isGoDetail", true);
            setResult(RESULT_OK, intent);
            System.out.println("------------------------LeasePayResultActivity");
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Matches the title back button: on success it finishes with RESULT_OK instead of the
        // default back behaviour.
        if (isSuccess) {
            setResult(RESULT_OK);
            finish();
        } else
            super.onBackPressed();
    }
}
