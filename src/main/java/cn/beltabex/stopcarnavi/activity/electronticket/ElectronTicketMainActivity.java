/*
 * Menu screen for electronic invoices: each of four rows opens another screen, namely long-rent
 * invoicing, parking invoicing, invoice history, or the rules page in a web view. onCreate binds
 * the views, initArgs stores the context, and initView registers this activity as the click
 * listener for all four rows. onClick then dispatches on the view id.
 */
package cn.beltabex.stopcarnavi.activity.electronticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.WebViewMainActivity;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;

import com.zhy.autolayout.AutoRelativeLayout;

public class ElectronTicketMainActivity extends BaseActivity {

    @BindView(R.id.ll_act_electron_ticket_main_long_rent_ticket)
    AutoRelativeLayout longRentTicket;
    @BindView(R.id.ll_act_electron_ticket_main_stop_car_ticket)
    AutoRelativeLayout stopCarTicket;
    @BindView(R.id.ll_act_electron_ticket_main_ticket_history)
    AutoRelativeLayout ticketHistory;
    @BindView(R.id.ll_act_electron_ticket_main_ticket_rule)
    AutoRelativeLayout ticketRule;
    /**
     * Used to build the Intents in onClick; set in initArgs, which onCreate runs before initView
     * registers any listener.
     */
    private Context context;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ElectronTicketMainActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electron_ticket_main);
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "电子发票");
        longRentTicket.setOnClickListener(this);
        stopCarTicket.setOnClickListener(this);
        ticketHistory.setOnClickListener(this);
        ticketRule.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_act_electron_ticket_main_long_rent_ticket:
                startActivity(LongRentedTicketActivity.newIntent(context));
                break;
            case R.id.ll_act_electron_ticket_main_stop_car_ticket:
                startActivity(ParkTicketActivity.newIntent(context));
                break;
            case R.id.ll_act_electron_ticket_main_ticket_history:
                startActivity(TicketHistoryActivity.newIntent(context));
                break;
            case R.id.ll_act_electron_ticket_main_ticket_rule:
                // The rules page address is OkHttpClientManager.BASE_URL followed by a fixed path,
                // and the second argument is the page title.
                startActivity(WebViewMainActivity.newIntent(context, OkHttpClientManager.BASE_URL +
                        "cen/module/ele.open.manage.app/rules.html", "开票规则"));
                break;
            case R.id.title_view_back:
                finish();
                break;
        }
    }
}
