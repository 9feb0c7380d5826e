/*
 * Shows the long-term rental application history as a list and opens a detail screen for a tapped
 * entry. onCreate binds the views, then initArgs wires the back button and starts the asynchronous
 * list request, and initView sets the title and the item-click handler. The request callback
 * parses the JSON array into beans kept in laHistoryBeans and installs a new adapter over that
 * same list, so list positions map directly onto the field. Tapping a row passes that entry's _id
 * as the "applyId" extra, which the detail screen reads.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.LeaseApplyHistoryAdapter;
import cn.beltabex.stopcarnavi.bean.LeaseApplyHistoryListBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 *  长租申请历史
 */

public class LeaseApplyHistoryActivity extends BaseActivity {

    @BindView(R.id.title_view_back)
    LinearLayout title_view_back;

    @BindView(R.id.lv_act_lease_apply_history)
    ListView historyListView;

    /**
     * Filled only by a SUCCESS list response; the click handler indexes it by list position, which
     * works because the adapter is built over this same list.
     */
    private List<LeaseApplyHistoryListBean> laHistoryBeans;
    private LeaseApplyHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_lease_apply_history);

        ButterKnife.bind(this);

        initArgs();
        initView();

    }

    @Override
    public void initArgs() {
        super.initArgs();

        // The activity itself is the listener; its onClick dispatches on the view id.
        title_view_back.setOnClickListener(this);

        getLongRentApplyListData();

    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "长租申请历史");
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header rows are added to the ListView, so position is a direct index into
                // laHistoryBeans.
                LeaseApplyHistoryListBean leaseApplyHistoryListBean = laHistoryBeans.get(position);
                Intent intent = new Intent(LeaseApplyHistoryActivity.this, LeaseApplyHistoryDetailActivity.class);
                // The detail screen reads this same "applyId" key in its initView to fetch the
                // record.
                intent.putExtra("applyId", leaseApplyHistoryListBean._id);
                startActivity(intent);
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

    /**
     * 获取长租申请记录列表
     */
    private void getLongRentApplyListData() {
        // Both onError and onResponse stop the animation, so each outcome ends it.
        startAnimation();
        final RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "modules/web/cardResoure/LongRentApplyList", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String errorCode, String msg, String data) {
                // Stopped before parsing, so a parse failure caught below still leaves the
                // animation stopped.
                stopAnimation();
                try {
                    // Any other errorCode leaves the list and adapter untouched and shows no
                    // message.
                    if ("SUCCESS".equals(errorCode)) {
                        JSONArray jsonArray = new JSONArray(data);
                        // A fresh list replaces any earlier one, so the new adapter and the click
                        // handler share the same instance.
                        laHistoryBeans = new ArrayList<>();
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is turned back into a JSON string and mapped by
                            // Gson onto LeaseApplyHistoryListBean; an empty array gives an empty
                            // list and an empty ListView.
                            LeaseApplyHistoryListBean leaseApplyHistoryListBean = gson.fromJson(jsonArray.getString(i).toString(), LeaseApplyHistoryListBean.class);
                            laHistoryBeans.add(leaseApplyHistoryListBean);
                        }

                        adapter = new LeaseApplyHistoryAdapter(LeaseApplyHistoryActivity.this, laHistoryBeans, R.layout.item_lease_apply_history);
                        historyListView.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    // JSON or mapping errors are only logged, and the screen keeps its earlier
                    // contents.
                    e.printStackTrace();
                }
            }

        });
    }

}
