/*
 * Shows an invoice detail screen whose only action is closing it: the title back view and the
 * detail button both finish the activity. newIntent builds the launch intent with no extras.
 */
package cn.beltabex.stopcarnavi.activity.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;

/**
 * 发票详情
 */
public class InvoiceDetailActivity extends BaseActivity {

    /**
     * Callers use this to start the screen. No data is passed in.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, InvoiceDetailActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "发票详情");
        // The activity itself is the click listener, so taps on the button arrive in onClick
        // below.
        findViewById(R.id.act_invoice_detail_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than these two are ignored.
        switch (v.getId()) {
            case R.id.title_view_back:
            case R.id.act_invoice_detail_btn:
                finish();
                break;
        }
    }
}
