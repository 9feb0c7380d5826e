/*
 * Shows the screen reached after an electronic invoice request is submitted, with a back button
 * and a link to the invoice history.
 */
package cn.beltabex.stopcarnavi.activity.electronticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;

public class TicketCommitSuccessActivity extends BaseActivity {


    @BindView(R.id.title_view_back)
    LinearLayout titleViewBack;
    @BindView(R.id.bt_back)
    Button btBack;
    @BindView(R.id.btn_ticket_history)
    Button btnTicketHistory;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_commit_success);
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, TicketCommitSuccessActivity.class);
        return intent;
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
        // The title is set here, and no initView override exists.
        initTitle(true, "开具电子发票");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                // The title bar back row only closes this screen.
                finish();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.bt_back, R.id.btn_ticket_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                // Returns to whichever screen started this one.
                finish();
                break;
            case R.id.btn_ticket_history:
                // History is opened and this screen finished, so going back from history skips it.
                startActivity(TicketHistoryActivity.newIntent(this));
                finish();
                break;
        }
    }



}
