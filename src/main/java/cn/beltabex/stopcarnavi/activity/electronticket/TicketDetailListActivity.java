/*
 * Lists the orders behind one electronic invoice, page by page. initView reads the "id" and
 * "businessType" extras and picks one of two list/adapter pairs: "parking" uses
 * TicketDetailListBean rows, and any other value uses LongRentListBean rows. getTicketDetailList
 * requests the page held in pageNum, which onRefresh resets to 1 and onLoad advances by one. The
 * response replaces the list on page 1 and appends to it otherwise. Every response, success or
 * failure, stops all loading indicators and shows or hides the empty view based on the chosen
 * list's size.
 */
package cn.beltabex.stopcarnavi.activity.electronticket;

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
import cn.beltabex.stopcarnavi.adapter.TicketHistoryDetailList2Adapter;
import cn.beltabex.stopcarnavi.adapter.TicketHistoryDetailListAdapter;
import cn.beltabex.stopcarnavi.bean.LongRentListBean;
import cn.beltabex.stopcarnavi.bean.TicketDetailListBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class TicketDetailListActivity extends BaseActivity {


    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;
    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    @BindView(R.id.title_view_back)
    LinearLayout titleViewBack;


    /**
     * Both come from the intent extras and are resent with every page request; businessType also
     * decides which list and adapter serve the activity for its whole lifetime.
     */
    private String businessType,id;
    /**
     * Only the pair matching businessType gets an adapter; the other adapter field stays null.
     * onResponse branches on the same businessType test, so it only touches the adapter that was
     * created.
     */
    private List<TicketDetailListBean> resultList = new ArrayList<>();
    private TicketHistoryDetailListAdapter adapter;



    private List<LongRentListBean> resultList2 = new ArrayList<>();
    private TicketHistoryDetailList2Adapter adapter2;
    /**
     * One-based page index sent as the "start" parameter, with a fixed limit of 10.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail_list);
        ButterKnife.bind(this);
        // initView must run first so that id, businessType and the adapter exist before
        // getTicketDetailList sends its request and later notifies the adapter.
        initArgs();
        initView();
        //网络获取订单
        getTicketDetailList();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "电子开票详情");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        businessType = intent.getStringExtra("businessType");
        initRefreshWithEmptyView(refresh, listView, emptyLayout, R.drawable.empty_default, "暂无数据");
        // ListView.setDividerHeight takes pixels, so rows are separated by 20 px whatever the
        // screen density.
        listView.setDividerHeight(20);
        if("parking".equals(businessType)){
            adapter = new TicketHistoryDetailListAdapter(context, resultList);
            listView.setAdapter(adapter);
        }else{
            adapter2 = new TicketHistoryDetailList2Adapter(context, resultList2);
            listView.setAdapter(adapter2);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting to page 1 makes the response clear the list before adding rows, rather than
        // appending copies of rows already shown.
        pageNum = 1;
        getTicketDetailList();
        System.out.println("下拉刷新");
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Advances the page before requesting; for example, after pages 1 and 2 the list holds up
        // to 20 rows and this call asks for start=3.
        pageNum += 1;
        getTicketDetailList();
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
     * 网络请求电子开票详情列表
     */
    private void getTicketDetailList() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("businessType",businessType);
        params.put("id",id);
        params.put("start",pageNum+"");
        params.put("limit", "10");
        OkHttpClientManager.getAsyn(params, "modules/billOpen/app/GetOrderDetailListById", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                // All three indicators are reset on error too; otherwise a failed pull or load
                // would leave its spinner running.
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
                if("parking".equals(businessType)) {
                    if ("SUCCESS".equals(result)) {
                        List<TicketDetailListBean> list = GsonUtil.jsonToClassList(content, new
                                TypeToken<List<TicketDetailListBean>>() {
                                });
                        // For example, on page 1 the old rows are dropped before the new ones are
                        // added, while on page 3 an empty result leaves the rows untouched and
                        // shows the no-more toast.
                        if (pageNum == 1) {
                            resultList.clear();
                        }
                        if (list == null || list.size() == 0) {
                        } else {
                            resultList.addAll(list);
                        }
                        if ((list == null || list.isEmpty()) && pageNum != 1) {
                            showToast("没有更多了");
                        }
                    } else {
                        showToast(message);
                    }
                    // Runs even when result is not SUCCESS, so a failed first load with no rows
                    // shows the empty view.
                    emptyLayout.setVisibility(resultList.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                }else{
                    if ("SUCCESS".equals(result)) {
                        List<LongRentListBean> list = GsonUtil.jsonToClassList(content, new
                                TypeToken<List<LongRentListBean>>() {
                                });
                        // Same paging rules as the parking branch, applied to resultList2 and
                        // adapter2.
                        if (pageNum == 1) {
                            resultList2.clear();
                        }
                        if (list == null || list.size() == 0) {
                            //空
                        } else {
                            resultList2.addAll(list);
                        }
                        if ((list == null || list.isEmpty()) && pageNum != 1) {
                            showToast("没有更多了");
                        }
                    } else {
                        showToast(message);
                    }
                    emptyLayout.setVisibility(resultList2.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter2.notifyDataSetChanged();
                }
            }

        });
    }
}
