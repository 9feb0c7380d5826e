/*
 * Loads and shows the details of one withdrawal, identified by the tradeSn intent extra. onCreate
 * binds the views, reads tradeSn, sets up the swipe-refresh layout with the activity as its
 * listener, and then calls getData. getData sends the token and tradeSn; a SUCCESS reply is parsed
 * into WithdrawalsDetailBean and copied into the text views by refreshView. A pull on the layout
 * calls onRefresh, which runs the same request again, and both reply paths switch the spinner off.
 */
package cn.beltabex.stopcarnavi.activity.withdrawals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.bean.WithdrawalsDetailBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.NumberToCN;
import cn.beltabex.stopcarnavi.utils.SpUtil;

import com.squareup.okhttp.Request;

public class WithdrawalsDetailActivity extends BaseActivity {

    @BindView(R.id.act_withdrawals_detail_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.act_withdrawals_detail_tradeSnTv)
    TextView tradeSnTv;
    @BindView(R.id.act_withdrawals_detail_tradeAmountTv)
    TextView tradeAmountTv;
    @BindView(R.id.act_withdrawals_detail_tradeAmountCNTv)
    TextView tradeAmountCNTv;
    @BindView(R.id.act_withdrawals_detail_targetAccountNumberTv)
    TextView targetAccountNumberTv;
    @BindView(R.id.act_withdrawals_detail_targetAccountUserNameTv)
    TextView targetAccountUserNameTv;
    @BindView(R.id.act_withdrawals_detail_targetAccountNameTv)
    TextView targetAccountNameTv;
    @BindView(R.id.act_withdrawals_detail_tradeResultTv)
    TextView tradeResultTv;

    /**
     * Read from the "tradeSn" extra, which is null if the caller did not set it, and sent
     * unchanged as a request parameter on every load.
     */
    private String tradeSn;

    public static Intent newIntent(Context context, String tradeSn) {
        Intent intent = new Intent(context, WithdrawalsDetailActivity.class);
        intent.putExtra("tradeSn", tradeSn);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_detail);
        ButterKnife.bind(this);
        initArgs();
        initView();
        getData();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        tradeSn = getIntent().getStringExtra("tradeSn");
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "我的提现");
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The activity itself is the refresh listener, so a pull lands in onRefresh below.
        refreshLayout.setOnRefreshListener(this);
    }

    private void getData() {
        startAnimation();
        RequestParams params = new RequestParams();
        // The token is read through SpUtil.getInstance for this activity, and both values go into
        // the request on each call.
        params.put("token", SpUtil.getInstance(WithdrawalsDetailActivity.this).getToken());
        params.put("tradeSn", tradeSn);
        OkHttpClientManager.getAsyn(params, "services/web/tradeResource/getTradeDrawDetailForUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The spinner and the loading animation are stopped before anything else in both
                // callbacks, so neither stays on after a reply.
                refreshLayout.setRefreshing(false);
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                refreshLayout.setRefreshing(false);
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    // refreshView ignores a null result, so a reply that parses to nothing leaves
                    // the texts from the previous load on screen.
                    WithdrawalsDetailBean detailBean = GsonUtil.jsonToClass(content, WithdrawalsDetailBean.class);
                    refreshView(detailBean);
                } else {
                    showToast(message);
                }
            }
        });
    }

    private void refreshView(WithdrawalsDetailBean bean) {
        // Each text view is overwritten only when a bean exists; fields that are null in the bean
        // are passed to setText as they are.
        if (bean != null) {
            tradeSnTv.setText(bean.getTradeSn());
            tradeAmountTv.setText(bean.getTradeAmount());
            // The same NumberToCN converter that WithdrawalsActivity applies to typed amounts,
            // here given the trade amount string from the reply.
            tradeAmountCNTv.setText(NumberToCN.number2CNMontrayUnit(bean.getTradeAmount()));
            targetAccountNumberTv.setText(bean.getTargetAccountNumber());
            targetAccountUserNameTv.setText(bean.getTargetAccountUserName());
            targetAccountNameTv.setText(bean.getAccountNumber());
            tradeResultTv.setText(bean.getTradeResult());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the detail; the response callbacks clear the refreshing state that the pull
        // started.
        super.onRefresh();
        getData();
    }
}
