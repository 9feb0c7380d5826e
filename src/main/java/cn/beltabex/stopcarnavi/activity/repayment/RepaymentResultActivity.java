/*
 * Shows the outcome of a repayment from four intent extras. On success it shows the amount and
 * time; on failure it shows the reason and two buttons. Every exit path sets RESULT_OK. Only the
 * failure screen's back button adds isGoBack, which tells RepaymentActivity to close as well; the
 * title back button and the repay button leave the payment screen open for another try.
 */
package cn.beltabex.stopcarnavi.activity.repayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.utils.St;

public class RepaymentResultActivity extends BaseActivity {
    @BindView(R.id.act_repayment_resultIv)
    ImageView resultIv;
    @BindView(R.id.act_repayment_resultTv)
    TextView resultTv;
    @BindView(R.id.act_repayment_result_desTv)
    TextView resultDesTv;
    @BindView(R.id.act_repayment_result_successMoneyTv)
    TextView successMoneyTv;
    @BindView(R.id.act_repayment_result_successTimeTv)
    TextView successTimeTv;
    @BindView(R.id.act_repayment_result_successLayout)
    LinearLayout successLayout;
    @BindView(R.id.act_repayment_result_repayTv)
    TextView repayTv;
    @BindView(R.id.act_repayment_result_backTv)
    TextView backTv;
    @BindView(R.id.act_repayment_result_failLayout)
    LinearLayout failLayout;

    /**
     * Filled once in initArgs from the extras that newIntent writes.
     */
    private boolean isSuccess;
    private String money;
    private String time;
    private String des;

    /**
     * The extra keys here must match the ones initArgs reads. RepaymentActivity passes empty
     * strings for the fields a given outcome does not show.
     */
    public static Intent newIntent(Context packageContext, boolean isSuccess, String money, String time,String des) {
        Intent intent = new Intent(packageContext, RepaymentResultActivity.class);
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("money", money);
        intent.putExtra("time", time);
        intent.putExtra("des",des);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_result);
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        // A missing isSuccess extra reads as false, which shows the failure layout.
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        money = getIntent().getStringExtra("money");
        time = getIntent().getStringExtra("time");
        des = getIntent().getStringExtra("des");
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "还款");
        // Exactly one of the two layouts is made visible, chosen by isSuccess.
        if (isSuccess) {
            resultIv.setImageResource(R.drawable.label_result_success);
            resultTv.setText("还款成功");
            resultDesTv.setText("");
            successLayout.setVisibility(View.VISIBLE);
            successMoneyTv.setText(money);
            successTimeTv.setText(time);
            failLayout.setVisibility(View.GONE);
        } else {
            resultIv.setImageResource(R.drawable.label_result_fail);
            resultTv.setText("还款失败");
            resultDesTv.setText(des);
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            // Click listeners are set only in the failure branch, so repay and back respond only
            // when that layout is showing.
            repayTv.setOnClickListener(this);
            backTv.setOnClickListener(this);
        }
        // The typefaces are applied in both branches, even when the success layout is hidden.
        St.setTvTypeface(successMoneyTv, 1);
        St.setTvTypeface(successTimeTv, 2);
    }

    /**
     * The title back and repay buttons return RESULT_OK with no data, so RepaymentActivity stays
     * open and fetches again on resume.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.act_repayment_result_repayTv:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.act_repayment_result_backTv:
                Intent intent = new Intent();
                // This extra is what makes RepaymentActivity finish as well.
                intent.putExtra("isGoBack",true);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
