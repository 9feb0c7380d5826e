/*
 * Shows how a top-up ended, using two intent extras that newIntent sets. initArgs reads the extras
 * before initView uses them, which is why onCreate calls them in that order. isSuccess picks the
 * success or failure layout, and on success message is shown as the amount next to the current
 * time. Clicks finish the screen, returning RESULT_OK from the white button always and from the
 * blue button or title back only after success.
 */
package cn.beltabex.stopcarnavi.activity.topup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import java.util.Date;

/*
* 充值结果 activity
* */
public class TopUpResultActivity extends BaseActivity {

    @BindView(R.id.act_topup_result_titleIv)
    ImageView titleIv;
    @BindView(R.id.act_topup_result_titleTv)
    TextView titleTv;
    @BindView(R.id.act_topup_result_successLayout)
    LinearLayout successLayout;
    @BindView(R.id.act_topup_result_moneyTv)
    TextView moneyTv;
    @BindView(R.id.act_topup_result_timeTv)
    TextView timeTv;
    @BindView(R.id.act_topup_result_failLayout)
    LinearLayout failLayout;
    @BindView(R.id.act_topup_result_blueBtn)
    Button blueBtn;
    @BindView(R.id.act_topup_result_whiteBtn)
    Button whiteBtn;

    private boolean isSuccess;
    private String message;

    public static Intent newIntent(Context context, boolean isSuccess, String message) {
        Intent intent = new Intent(context, TopUpResultActivity.class);
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("message", message);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_result);
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        // If the extra is missing it counts as false, so the failure layout is shown.
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        message = getIntent().getStringExtra("message");
        System.out.println("TopUpResultActivity   isSuccess:" + isSuccess + "  message:" + message);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "充值");
        if (isSuccess) {
            titleIv.setImageResource(R.drawable.label_result_success);
            titleTv.setText("充值成功");
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            // String concatenation always gives non-null text, and a null message appears as
            // "null".
            moneyTv.setText(message + "");
            // The time shown is when this screen was built, not a time supplied by the caller.
            timeTv.setText("充值时间：" + StringUtil.getTimeString(new Date()));
        } else {
            titleIv.setImageResource(R.drawable.label_result_fail);
            titleTv.setText("充值失败");
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        }
        blueBtn.setOnClickListener(this);
        whiteBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Unlike TopUpRecordActivity, this does not call super.onClick, so these cases are the
        // only handling done here.
        switch (v.getId()) {
            case R.id.act_topup_result_whiteBtn:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.act_topup_result_blueBtn:
            case R.id.title_view_back:
                // After a failure no result is set, so the caller gets the default
                // RESULT_CANCELED.
                if (isSuccess) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
        }
    }
}
