/*
 * Shows the user's refundable recharge records as a paged, pull-to-refresh list together with two
 * account amounts, and starts refund requests from it. onCreate binds the views and builds the
 * adapter. It then fires the account request and the first page request, which run independently.
 * The account call fills gatherAmount, which the adapter, the refund prompt and the detail screen
 * all read. The list call fills beanList page by page, with pageNum shared by onRefresh, onLoad
 * and the callbacks. When the detail screen returns RESULT_OK, both requests run again from page
 * 1.
 */
package cn.beltabex.stopcarnavi.activity.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.RefundAdapter;
import cn.beltabex.stopcarnavi.bean.AccountBean;
import cn.beltabex.stopcarnavi.bean.page.PageRefundBean1;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.St;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class RefundActivity extends BaseActivity {


    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    @BindView(R.id.public_emptyIv)
    ImageView emptyIv;
    @BindView(R.id.act_refund_recordTv)
    TextView recordTv;
    @BindView(R.id.act_refund_gatherAmountTv)
    TextView gatherAmountTv;
    @BindView(R.id.act_refund_usableAmountTv)
    TextView usableAmountTv;
    @BindView(R.id.act_refundTv)
    TextView refundTv;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;
    @BindView(R.id.public_refresh_listView)
    ListView listView;
    /**
     * Rows shown by the adapter; the callbacks clear or extend this same list and then call
     * notifyDataSetChanged, so the field is never reassigned.
     */
    private List<PageRefundBean1.DataListEntity> beanList = new ArrayList<>();
    private Context context;
    private RefundAdapter adapter;
    /**
     * Decimal string from the account request, in the same unit as a row's canRefundMoney divided
     * by 100. It stays null until that request succeeds.
     */
    private String gatherAmount;
    /**
     * Request code for the detail screen, matched in onActivityResult to reload after a refund is
     * submitted.
     */
    private final int GO_DETAIL_VIEW = 10;
    /**
     * 1-based page that getData requests; onLoad raises it before the request, and the callbacks
     * lower it again if that page fails or comes back empty.
     */
    private int pageNum = 1;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, RefundActivity.class);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
        // initArgs must run before initView, because initView attaches the adapter created there;
        // both need the views bound just above.
        initArgs();
        initView();
        getAccountData();
        getData();

    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
        adapter = new RefundAdapter(context, beanList, R.layout.item_refund);
        adapter.setOnItemClickListener(new RefundAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(PageRefundBean1.DataListEntity bean) {
                // The detail screen cannot be opened without the account amount, so a tap made
                // before the account request has succeeded only retries that request and the user
                // has to tap again.
                if (gatherAmount == null) {
                    getAccountData();
                    return;
                }
                startActivityForResult(RefundDetailActivity.newIntent(context, bean, gatherAmount), GO_DETAIL_VIEW);
            }

            @Override
            public void onBackMoneyClick(final PageRefundBean1.DataListEntity bean) {
                String msg;
                // canRefundMoney is divided by 100, so 1250 becomes "12.5". With gatherAmount
                // "20.00" the full 12.5 is offered; with "8.00" the prompt offers a partial refund
                // of 8.0 instead.
                String tradeAmount = (Float.parseFloat(bean.canRefundMoney + "") / 100f) + "";
                if (Double.valueOf(tradeAmount) <= Double.valueOf(gatherAmount)) {
                    msg = "该笔充值可退款" + (Float.parseFloat(bean.canRefundMoney + "") / 100f) + "元\n是否继续退款？";
                } else {
                    msg = "进行部分退款退款" + Float.parseFloat(gatherAmount + "") + "元\n是否继续退款？";
                }
                showCustomerDialog(msg, "取消", null, "继续退款", new IOnDialogBtnClickListener() {
                    @Override
                    public void onClick() {
                        // Only the continue button opens the detail screen, which works out the
                        // amount to send on its own.
                        startActivityForResult(RefundDetailActivity.newIntent(context, bean, gatherAmount), GO_DETAIL_VIEW);
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "退款");
        refundTv.setText("客服中心电话 400-0000-000\n功能正在升级中，敬请期待~");
        recordTv.setOnClickListener(this);
        initRefreshWithEmptyView(refresh, listView, emptyLayout, R.drawable.empty_default, "您还没有可退款内容哦~");
        listView.setAdapter(adapter);
        listView.setFooterDividersEnabled(false);

        St.setTvTypeface(usableAmountTv, 2);
        St.setTvTypeface(gatherAmountTv, 2);

        // The empty image gets new LinearLayout params that keep its current width and height but
        // add a 20dp top margin.
        ViewGroup.LayoutParams lp_api = emptyIv.getLayoutParams();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(lp_api.width, lp_api.height);
        lp.setMargins(0, StringUtil.dip2px(context, 20), 0, 0);
        emptyIv.setLayoutParams(lp);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_refund_recordTv:
                startActivity(RefundRecordActivity.newIntent(context));
                break;
            // The title's back view is handled here as well; finishing this way sets no result for
            // the caller.
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    /**
     * Loads the account amounts. On success gatherAmount is stored and passed to the adapter, then
     * the list is redrawn so its rows can use the amount. Both callbacks stop the refresh spinner.
     */
    private void getAccountData() {
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "modules/web/accountResource/getFundsAccountDetailForUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                refresh.setRefreshing(false);
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String code, String msg, String content) {
                refresh.setRefreshing(false);
                if ("SUCCESS".equals(code)) {
                    AccountBean accountBean = GsonUtil.jsonToClass(content, AccountBean.class);
                    if (accountBean != null) {
                        gatherAmount = accountBean.getGatherAmount();
                        // The two labels are crossed: usableAmountTv shows gatherAmount, while
                        // gatherAmountTv shows the account balance.
                        usableAmountTv.setText(StringUtil.doubleFormat(gatherAmount));
                        gatherAmountTv.setText(StringUtil.doubleFormat(accountBean.getAccountBalance()));
                        adapter.setGatherAmount(gatherAmount);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Fetches the page in pageNum. The same callbacks serve the first load, pull-to-refresh and
     * load-more, so each path clears every spinner and loading flag.
     */
    private void getData() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("pageNum", pageNum + "");
        OkHttpClientManager.getAsyn(params, "modules/web/tradeResource/findRechargePay", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                refresh.setRefreshing(false);
                refresh.setLoading(false);
                emptyLayout.setRefreshing(false);
                // A failed load-more undoes the increment from onLoad. For example, if page 3
                // fails, pageNum goes back to 2, so the next load asks for 3 again; page 1 is
                // never lowered.
                if (pageNum > 1) pageNum--;
                showToast("网络请求失败");
                stopAnimation();
                emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResponse(String code, String msg, String content) {
                stopAnimation();
                refresh.setRefreshing(false);
                refresh.setLoading(false);
                emptyLayout.setRefreshing(false);
                if ("SUCCESS".equals(code)) {
                    PageRefundBean1 pageRefundBean = GsonUtil.jsonToClass(content, PageRefundBean1.class);
                    // Page 1 replaces the list instead of appending to it, which is how a refresh,
                    // or the reload after a refund, drops stale rows.
                    if (pageNum == 1) beanList.clear();
                    if (pageRefundBean != null && pageRefundBean.dataList != null && !pageRefundBean.dataList.isEmpty())
                        beanList.addAll(pageRefundBean.dataList);
                    else {
                        // A missing or empty dataList on a later page is read as the end of the
                        // data. On page 1 the empty view covers that case instead.
                        if (pageNum != 1) {
                            pageNum--;
                            showToast("没有更多了");
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else
                    showToast(msg);
                // Runs for every response, including non-success codes, so the empty view always
                // follows what the list holds.
                emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Going back to page 1 makes the response clear the list before filling it.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        pageNum++;
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GO_DETAIL_VIEW:
                    // The detail screen sets RESULT_OK after a refund application succeeds. Both
                    // the list and the amounts change then, so both are reloaded.
                    pageNum = 1;
                    getData();
                    getAccountData();
                    break;
            }
        }
    }
}
