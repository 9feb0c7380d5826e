/*
 * Shows the invoice history screen as a pull-to-refresh list. onCreate binds the views, builds the
 * adapter over beanList, wires the list and the refresh layouts, and then loads the data. getData
 * is the single load path, used both at start-up and on every refresh. Both the error and the
 * success callbacks stop the loading animation and the spinners on both refresh layouts.
 */
package cn.beltabex.stopcarnavi.activity.invoice;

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
import cn.beltabex.stopcarnavi.adapter.InvoiceHistoryAdapter;
import cn.beltabex.stopcarnavi.bean.InvoiceHistoryBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class InvoiceHistoryActivity extends BaseActivity {
    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;

    private InvoiceHistoryAdapter adapter;
    /**
     * Created when the field is initialised, so the list already exists when initArgs passes it to
     * the adapter. getData then clears and refills it on each call.
     */
    private List<InvoiceHistoryBean> beanList = new ArrayList<>();


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, InvoiceHistoryActivity.class);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history);
        ButterKnife.bind(this);
        // The order matters here: initArgs must build the adapter before initView attaches it to
        // listView, and getData calls adapter.notifyDataSetChanged, which would fail on a null
        // adapter.
        initArgs();
        initView();
        getData();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        adapter = new InvoiceHistoryAdapter(this, beanList, R.layout.item_invoice_history);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "历史开票");
        initRefreshWithEmptyView(refresh, listView, emptyLayout);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        // The empty-state refresh layout starts hidden, so the list layout is the one shown first.
        emptyLayout.setVisibility(View.GONE);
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
     * Each call replaces the list with one new empty bean and redraws it before the request is sent.
     */
    private void getData() {
        beanList.clear();
        beanList.add(new InvoiceHistoryBean());
        adapter.notifyDataSetChanged();

        RequestParams params = new RequestParams();
        OkHttpClientManager.getAsyn(params, "communalResource/getCommonMessages", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                // Both layouts are reset because the refresh may have started from either one. If
                // a spinner is not cleared it keeps spinning after the request ends.
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getData();
    }
}
