/*
 * Shows the screen after a payment. onCreate inflates the layout, binds the annotated fields
 * through ButterKnife and sets the title bar. The bottom button reports RESULT_OK to the caller
 * and closes, while onClick closes the screen for the title back id without setting a result.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;

public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.title_view_back)
    LinearLayout mTitleViewBack;
    @BindView(R.id.title_view_name)
    TextView mTitleViewName;
    @BindView(R.id.title_view_rightTv)
    TextView mTitleViewRightTv;
    @BindView(R.id.title_view_rightIv)
    ImageView mTitleViewRightIv;
    @BindView(R.id.title_view_rightLayout)
    RelativeLayout mTitleViewRightLayout;
    @BindView(R.id.bt_back)
    Button mBtBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paysuccess);
        // bind must follow setContentView, because the generated binding looks up each id in the
        // inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        initTitle(false, "订单支付");
    }


    @OnClick(R.id.bt_back)
    public void onViewClicked() {
        // -1 equals Activity.RESULT_OK, so the starting activity receives a success code before
        // this one finishes.
        setResult(-1);
        finish();
    }



    @Override
    public void onClick(View v) {
        // Any id other than title_view_back falls through and is ignored.
        switch (v.getId()) {//监听返回按钮
            case R.id.title_view_back:
                finish();
                break;
        }
    }
}
