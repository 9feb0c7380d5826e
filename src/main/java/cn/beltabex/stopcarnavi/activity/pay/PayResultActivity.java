/*
 * Shows the outcome of a payment and reports the user's choice back to the caller. newIntent packs
 * the success flag and an optional amount text. onCreate reads them in initArgs and then builds
 * the screen in initView. Every exit path goes through myFinish, which sets RESULT_OK with an
 * isBack flag; that result only reaches a caller that started this screen for a result.
 */
package cn.beltabex.stopcarnavi.activity.pay;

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

public class PayResultActivity extends BaseActivity {
    @BindView(R.id.act_pay_resultIv)
    ImageView resultIv;
    @BindView(R.id.act_pay_resultTv)
    TextView resultTv;
    @BindView(R.id.act_pay_money_resultTv)
    TextView payResultTv;
    @BindView(R.id.act_pay_resultBtn1)
    TextView btn1;
    @BindView(R.id.act_pay_resultBtn2)
    TextView btn2;

    private boolean isSuccess;
    private String payMoneyResult = "";

    public static Intent newIntent(Context context, boolean isSuccess, String payMoneyResult) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("payMoneyResult", payMoneyResult);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        // initArgs must run before initView, because initView branches on isSuccess and reads
        // payMoneyResult.
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        // getStringExtra returns null when the extra is missing, which replaces the empty default.
        // The TextUtils.isEmpty check in initView treats null and empty alike.
        payMoneyResult = getIntent().getStringExtra("payMoneyResult");
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "支付");
        if (isSuccess) {
            resultIv.setImageResource(R.drawable.label_result_success);
            resultTv.setText("支付成功");
            btn1.setText("确定");
            btn1.setTextColor(getResources().getColor(R.color.red));
            btn1.setBackgroundResource(R.drawable.corner_edge_red);
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myFinish(true);
                }
            });
            btn2.setVisibility(View.GONE);
            // The amount text keeps whatever visibility the layout gives it unless a non-empty
            // string was passed.
            if (!TextUtils.isEmpty(payMoneyResult)) {
                payResultTv.setVisibility(View.VISIBLE);
                payResultTv.setText(payMoneyResult);
            }
        } else {
            resultIv.setImageResource(R.drawable.label_result_fail);
            resultTv.setText("支付失败");
            btn1.setText("重新支付");
            btn1.setTextColor(getResources().getColor(R.color.white));
            btn1.setBackgroundResource(R.drawable.selector_corner_bg_red);
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry reports isBack false, while confirm and the later button report true.
                    myFinish(false);
                }
            });

            btn2.setText("稍后再说");
            btn2.setTextColor(getResources().getColor(R.color.black_99));
            btn2.setBackgroundResource(R.drawable.corner_edge_black_99);
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myFinish(true);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                // The title back view and the system back key both pass isSuccess. After a failed
                // payment they therefore report false, the same as the retry button.
                myFinish(isSuccess);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        myFinish(isSuccess);
    }

    /**
     * The result code is RESULT_OK on every path; only the isBack extra tells the caller which
     * choice was made.
     */
    private void myFinish(boolean isBack) {
        Intent intent = new Intent();
        intent.putExtra("isBack", isBack);
        setResult(RESULT_OK, intent);
        finish();
    }
}
