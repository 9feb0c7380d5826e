/*
 * Shows a paged list of past invoicing records fetched from the server, with pull-to-refresh and
 * scroll-to-load-more. onCreate binds the views, sets up the list and its empty view, then
 * requests the first page. onRefresh and onLoad change the shared start offset and then call the
 * same request method. Its asynchronous callback clears or appends to resultList, which the
 * adapter reads directly, then toggles the empty view and redraws the list.
 */
package cn.beltabex.stopcarnavi.activity.electronticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.TicketHistoryAdapter;
import cn.beltabex.stopcarnavi.bean.TicketHistoryBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子票历史
 */
public class TicketHistoryActivity extends BaseActivity {
    @BindView(R.id.title_view_back)
    LinearLayout titleViewBack;
    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;
    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;

    private TicketHistoryAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<TicketHistoryBean> resultList = new ArrayList<>();
    /**
     * Offset of the first record to request: 0 means the first page, and each load-more adds
     * limit, giving 0, 10, 20 and so on.
     */
    private int start = 0;
    private int limit = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_history);
        // Must run before initView and the first request, which both use the bound fields.
        ButterKnife.bind(this);
        initArgs();
        initView();
        getTicketHistoryList();
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, TicketHistoryActivity.class);
        return intent;
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "开票历史");
        initRefreshWithEmptyView(refresh, listView, emptyLayout, R.drawable.empty_default, "暂无数据");
        listView.setDividerHeight(20);
        adapter = new TicketHistoryAdapter(this, resultList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting the offset makes the response handler clear the old rows before adding the new
        // first page.
        start = 0;
        getTicketHistoryList();
        System.out.println("下拉刷新");
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Advances by one page size, so the next request asks for the records after those already
        // shown.
        start += limit;
        getTicketHistoryList();
        System.out.println("上拉加载更多");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    /**
     * 获取开票历史
     */
    private void getTicketHistoryList() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));
        params.put("isAll", "");
        OkHttpClientManager.getAsyn(
                params,
                "modules/billOpen/app/QueryOrdersAndLongRentInvoice",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Every refresh indicator is cleared on failure too, so neither the
                        // pull-down spinner nor the load-more footer stays active; the list itself
                        // is left unchanged.
                        stopAnimation();
                        refresh.setRefreshing(false);
                        emptyLayout.setRefreshing(false);
                        refresh.setLoading(false);
                        showToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String result, String message, String content) {
                        stopAnimation();
                        refresh.setRefreshing(false);
                        emptyLayout.setRefreshing(false);
                        refresh.setLoading(false);
                        // Only a SUCCESS result code touches the list; any other code shows the
                        // server's message and keeps the current rows.
                        if ("SUCCESS".equals(result)) {
                            List<TicketHistoryBean> list = GsonUtil.jsonToClassList(content, new TypeToken<List<TicketHistoryBean>>() {
                            });
                            // start == 0 means a refresh or the first load, so the old rows are
                            // replaced; for later pages the new rows are appended after them.
                            if (start == 0)
                                resultList.clear();
                            if (list != null && list.size() != 0)
                                resultList.addAll(list);
                            // An empty or unparsed page after the first means there is nothing
                            // more to load; on the first page an empty result is shown by the
                            // empty view instead.
                            if ((list == null || list.isEmpty()) && start != 0) {
                                showToast("没有更多了");
                            }
                        } else {
                            showToast(message);
                        }
                        // Runs after both success and error codes, so the empty view always
                        // reflects whatever rows remain in the list.
                        emptyLayout.setVisibility(resultList.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                }
        );
    }
}
