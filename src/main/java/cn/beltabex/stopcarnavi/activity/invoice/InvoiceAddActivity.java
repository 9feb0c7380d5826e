/*
 * Shows the form for adding an invoice, with a toggle that shows or hides the optional fields and
 * a next button that opens the invoice detail screen. The toggle keeps its state in isExplanded,
 * which starts false, so the first click reveals the optional section.
 */
package cn.beltabex.stopcarnavi.activity.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;

/**
 * 添加发票
 */
public class InvoiceAddActivity extends BaseActivity {
    @BindView(R.id.act_invoice_add_explandTv)
    TextView explandTv;
    @BindView(R.id.act_invoice_add_explandLayout)
    LinearLayout explandLayout;
    @BindView(R.id.act_invoice_add_nextBtn)
    Button nextBtn;

    /**
     * Each click flips this flag first and then sets both the section's visibility and the label
     * from it, so the two always change together.
     */
    private boolean isExplanded = false;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, InvoiceAddActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_add);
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
        initTitle(true, "添加发票");
        explandTv.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, and then the cases below handle this
        // screen's own ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.act_invoice_add_explandTv:
                // Flipping before the check means a click from the hidden state shows the section
                // and sets the collapse label, and the next click hides it again.
                isExplanded = !isExplanded;
                if (isExplanded) {
                    explandLayout.setVisibility(View.VISIBLE);
                    explandTv.setText("收起选填项 ∧");
                } else {
                    explandLayout.setVisibility(View.GONE);
                    explandTv.setText("展开选填项 ∨");
                }
                break;
            case R.id.act_invoice_add_nextBtn:
                startActivity(InvoiceDetailActivity.newIntent(this));
                break;
        }
    }
}
