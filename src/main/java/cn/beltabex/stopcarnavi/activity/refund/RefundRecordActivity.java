/*
 * Shows the user's refund records as a paged list with pull-to-refresh, load-more and an empty
 * placeholder. onCreate binds the views, builds the adapter over beanList, sets up the list and
 * title, and requests the first page. getData sends the token and the current pageNum to the
 * refund-apply endpoint. On success it replaces the list for page 1 or appends for later pages,
 * then notifies the adapter. onRefresh resets pageNum to 1 and onLoad increments it before
 * fetching. Either way every reply stops the spinners and toggles the empty view on whether any
 * records are held.
 */
package cn.beltabex.stopcarnavi.activity.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.RefundRecordAdapter;
import cn.beltabex.stopcarnavi.bean.RefundRecordBean;
import cn.beltabex.stopcarnavi.bean.page.PageRefundRecordBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 〈退款记录〉
 */
public class RefundRecordActivity extends BaseActivity {

    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;

    /**
     * Holds every record loaded so far across pages and is the list given to the adapter. It is
     * changed in place and emptied only when a page-1 reply succeeds.
     */
    private List<RefundRecordBean> beanList = new ArrayList<>();
    private Context context;
    private RefundRecordAdapter adapter;
    /**
     * One-based page index sent with each request. For example, after two onLoad calls it is 3,
     * and onRefresh sets it back to 1.
     */
    private int pageNum = 1;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, RefundRecordActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_record);
        // Binding must come first because initView uses listView, and initArgs must precede
        // initView because it creates the adapter that initView attaches.
        ButterKnife.bind(this);
        initArgs();
        initView();
        getData();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
        adapter = new RefundRecordAdapter(context, beanList, R.layout.item_refund_record);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "退款");
        // Hands the refresh layout, list and empty layout to the base class so one pull or load
        // gesture drives onRefresh and onLoad, with the given image and text shown when there is
        // no data.
        initRefreshWithEmptyView(refresh, listView, emptyLayout, R.drawable.empty_default, "您还没有退款记录哦~");
        listView.setAdapter(adapter);
        listView.setFooterDividersEnabled(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The title's back button closes this screen.
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    private void getData() {
        startAnimation(); //开启动画
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("pageNum", String.valueOf(pageNum));
        // Both callbacks stop the loading animation and clear the refreshing and loading states of
        // both layouts, so no spinner stays on whatever the outcome.
        OkHttpClientManager.getAsyn(params, "modules/web/tradeResource/findRefundApply", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                refresh.setRefreshing(false);
                refresh.setLoading(false);
                emptyLayout.setRefreshing(false);
                showToast("网络请求失败");
                stopAnimation();
                // The empty view appears after a failure only if nothing was loaded before, so
                // records from earlier pages stay visible.
                emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                refresh.setRefreshing(false);
                refresh.setLoading(false);
                emptyLayout.setRefreshing(false);
                // Only the exact string SUCCESS counts as success. Any other result shows the
                // server's message and leaves the list unchanged.
                if ("SUCCESS".equals(result)) {
                    PageRefundRecordBean pageRefundRecordBean = GsonUtil.jsonToClass(content, PageRefundRecordBean.class);
                    // Clearing only for page 1 makes a refresh replace the list while later pages
                    // append. With pageNum 2, new records are added after page 1's.
                    if (pageNum == 1) beanList.clear();
                    // A reply that fails to parse, or has no data list, adds nothing but still
                    // triggers the adapter update.
                    if (pageRefundRecordBean != null && pageRefundRecordBean.getDataList() != null) {
                        beanList.addAll(pageRefundRecordBean.getDataList());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(message);
                }
                emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Restarting at page 1 makes the next successful reply discard all previously loaded
        // records.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Advances before the request so getData asks for the next page.
        pageNum++;
        getData();
    }

}
