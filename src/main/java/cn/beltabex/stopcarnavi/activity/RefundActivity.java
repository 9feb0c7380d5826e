/*
 * Shows a placeholder refund screen whose only content is a customer-service message in blue. The
 * title's back button closes it.
 */
package cn.beltabex.stopcarnavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;

/**
 * 退款界面
 */

public class RefundActivity extends BaseActivity {

    @BindView(R.id.public_emptyTv)
    TextView emptyTv ;

    /**
     * No extras are attached, so the screen needs nothing from its caller.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, RefundActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        // Binding must follow setContentView so emptyTv can be found, and must precede initView,
        // which writes to emptyTv.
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
        initTitle(true, "退款");
        emptyTv.setText("客服中心电话 400-0000-000\n功能正在升级中，敬请期待");
        emptyTv.setTextColor(getResources().getColor(R.color.blue));
    }

    @Override
    public void onClick(View v) {
        // Only the title back button is handled; clicks from any other view fall through the
        // switch and do nothing.
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
        }
    }
}
