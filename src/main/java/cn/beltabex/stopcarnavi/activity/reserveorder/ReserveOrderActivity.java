/*
 * Shows a paged list of orders fetched from a server endpoint, with pull-to-refresh, load-more and
 * an empty view. onCreate binds the views, then initView wires the list to an adapter backed by
 * beanList and issues the first request through getData. onRefresh resets the offset dataNum to 0
 * and onLoad advances it by limit before calling getData, so the offset must be set before each
 * request. Each callback stops the loading indicators, then replaces or appends to beanList and
 * notifies the adapter.
 */
package cn.beltabex.stopcarnavi.activity.reserveorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.ReserveOrderAdapter;
import cn.beltabex.stopcarnavi.bean.ReserveOrderListBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class ReserveOrderActivity extends BaseActivity {
    @BindView(R.id.title_view_back)
    LinearLayout titleViewBack;
    @BindView(R.id.title_view_name)
    TextView titleViewName;
    @BindView(R.id.title_view_rightIv)
    ImageView titleViewRightIv;
    @BindView(R.id.title_view_rightLayout)
    RelativeLayout titleViewRightLayout;
    @BindView(R.id.title_view_rightTv)
    TextView titleViewRightTv;
    @BindView(R.id.public_emptyIv)
    ImageView publicEmptyIv;
    @BindView(R.id.public_emptyTv)
    TextView publicEmptyTv;
    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;
    /**
     * Offset of the next page, sent as "start"; it moves in steps of limit, e.g. 0, 10, 20, and a
     * refresh resets it to 0.
     */
    private int dataNum = 0;
    private int limit = 10;
    private ReserveOrderAdapter adapter;
    /**
     * Backing list shared with the adapter; getData's callback changes it in place, so
     * notifyDataSetChanged has to follow every change.
     */
    private List<ReserveOrderListBean.ListBean> beanList = new ArrayList<>();


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ReserveOrderActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_order);
        // Binding must run before initView, which uses the bound fields.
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
        initTitle(true, "预约订单");
        titleViewBack.setOnClickListener(this);
        // Configures refresh and load-more on the list together with the empty view's image and
        // message.
        initRefreshWithEmptyView(refresh, listView, emptyLayout, R.drawable.empty_order, "您还没有订单哦~");
        listView.setDividerHeight(15);
        adapter = new ReserveOrderAdapter(this, beanList, R.layout.item_reserve_order);
        listView.setAdapter(adapter);
        // Initial load with dataNum still 0, so the first response replaces the list rather than
        // appending to it.
        getData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        dataNum = 0;
        getData();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        dataNum += limit;
        getData();
    }

    public void getData() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("start", dataNum + "");
        // Captures the offset this request used, so the error path can tell whether dataNum still
        // matches it.
        final int start = dataNum;
        params.put("limit", limit + "");
        OkHttpClientManager.getAsyn(params, "modules/SynchronizePark/AppReserve/GetReserveOrders", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                refresh.setLoading(false);
                // Undoes a failed load-more: after onLoad moved dataNum from 0 to 10, a failure
                // brings it back to 0, so the next load asks for the same page again; a first-page
                // failure, or one after dataNum has changed since, leaves it alone.
                if (start != 0 && dataNum == start) {
                    dataNum -= limit;
                }
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                refresh.setLoading(false);
                if ("SUCCESS".equals(result)) {
                    ReserveOrderListBean reserveResultBean = GsonUtil.jsonToClass(content, ReserveOrderListBean.class);
                    // Clears the list when the current offset is 0, so a refresh replaces the old
                    // rows.
                    if (dataNum == 0) {
                        beanList.clear();
                    }
                    if (reserveResultBean != null && reserveResultBean.list != null) {
                        List<ReserveOrderListBean.ListBean> list = reserveResultBean.list;
                        beanList.addAll(list);
                        // An empty page after the first means the end was reached; on the first
                        // page the empty view covers that case instead.
                        if (list.isEmpty() && dataNum != 0) {
                            showToast("没有更多了");
                        }
                    }
                } else {
                    showToast(message);
                }
                // Runs after both success and failure results, so a failed first load with no rows
                // still shows the empty view.
                emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            default:
                break;
        }
    }
}
