/*
 * Shows the user's recharge records as a list, loaded from the server ten per page into one shared
 * list. onCreate binds the views, builds the adapter over beanList, sets up the refresh and empty
 * views, and then requests page 1. onRefresh sets pageNum back to 1 and onLoad raises it before
 * each calls getData. The callback clears the list only for page 1 and otherwise appends, and it
 * lowers pageNum again after a failed request. The empty view is shown whenever beanList ends up
 * with no rows.
 */
package cn.beltabex.stopcarnavi.activity.topup;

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
import cn.beltabex.stopcarnavi.adapter.TopUpRecordAdapter;
import cn.beltabex.stopcarnavi.bean.TopUpRecordBean;
import cn.beltabex.stopcarnavi.bean.page.PageTopUpRecordBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/*
* 充值记录 activity
* */
public class TopUpRecordActivity extends BaseActivity {

    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;

    private TopUpRecordAdapter adapter;
    private Context context;

    /**
     * Page being requested; it starts at 1, onLoad raises it before a request, and failures lower
     * it again but never below 1.
     */
    private int pageNum = 1;

    /**
     * The adapter holds this same instance, so getData changes it in place and the list only
     * redraws after notifyDataSetChanged; reassigning it would detach it from the adapter.
     */
    private List<TopUpRecordBean> beanList = new ArrayList<>();

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, TopUpRecordActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_record);
        ButterKnife.bind(this);
        initArgs();
        initView();
        getData();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
        // The adapter is created here, before initView passes it to listView, so onCreate must
        // call initArgs first.
        adapter = new TopUpRecordAdapter(context, beanList, R.layout.item_topup_record);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "充值记录");
        initRefreshWithEmptyView(refresh, listView, emptyLayout);
        listView.setAdapter(adapter);
        listView.setFooterDividersEnabled(false);
    }

    private void getData() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        // The request carries the stored token, the current pageNum and a fixed page size of 10;
        // both callbacks stop every spinner first, so no loading state is left running.
        OkHttpClientManager.getAsyn(params, "modules/web/tradeResource/findRechargeRecord", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                refresh.setRefreshing(false);
                refresh.setLoading(false);
                emptyLayout.setRefreshing(false);
                showToast("网络请求失败");
                // Undo the raise from onLoad so the next load asks for the same page again; for
                // example, a failed load of page 3 leaves pageNum at 2.
                if (pageNum > 1) {
                    pageNum--;
                }
                stopAnimation();
                // Rows already loaded stay on screen after an error, and the empty view appears
                // only if none were loaded.
                emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                refresh.setRefreshing(false);
                refresh.setLoading(false);
                emptyLayout.setRefreshing(false);
                if ("SUCCESS".equals(result)) {
                    PageTopUpRecordBean pageTopUpRecordBean = GsonUtil.jsonToClass(content,
                            PageTopUpRecordBean.class);
                    // Page 1 replaces the current rows (first load or refresh), while later pages
                    // are added after them.
                    if (pageNum == 1) {
                        beanList.clear();
                    }
                    // If content does not parse or has no data list, page 1 stays cleared and
                    // later pages leave the list as it was.
                    if (pageTopUpRecordBean != null && pageTopUpRecordBean.getDataList() != null) {
                        beanList.addAll(pageTopUpRecordBean.getDataList());
                        // A page after the first that comes back empty means there are no further
                        // records.
                        if (pageNum != 1 && pageTopUpRecordBean.getDataList().isEmpty()) {
                            showToast("没有更多了");
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(message);
                    // A non-success result rolls back the page number the same way a network error
                    // does.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                }
                emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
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
        super.onRefresh();
        // A refresh always starts again from the first page, so the callback will clear the old
        // rows.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The page is raised before the request, so getData always sends the page it is trying to
        // load.
        pageNum++;
        getData();
    }
}
