/*
 * Shows the user's withdrawal records in a pull-to-refresh list, with an empty view when there is
 * nothing to show. onCreate binds the views, creates the adapter over beanList, wires the list and
 * both refresh layouts, then calls getData. getData sends the stored token, and its callback
 * refills beanList in place, notifies the adapter and shows or hides emptyLayout. A pull on the
 * list calls onRefresh, which simply runs getData again.
 */
package cn.beltabex.stopcarnavi.activity.withdrawals;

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
import cn.beltabex.stopcarnavi.adapter.MyWithdrawalsAdapter;
import cn.beltabex.stopcarnavi.bean.MyWithdrawalsBean;
import cn.beltabex.stopcarnavi.bean.page.PageMyWithdrawalsBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class MyWithdrawalsActivity extends BaseActivity {

    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;

    private MyWithdrawalsAdapter adapter;

    /**
     * Given to the adapter once in initArgs; getData clears and refills this same list instead of
     * assigning a new one, and whether it is empty decides if emptyLayout is shown.
     */
    private List<MyWithdrawalsBean> beanList = new ArrayList<>();

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MyWithdrawalsActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_withdrawals);
        ButterKnife.bind(this);
        // initArgs must run before initView, because initView sets the adapter that initArgs
        // creates; getData comes last because its callbacks touch the bound views.
        initArgs();
        initView();
        getData();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        adapter = new MyWithdrawalsAdapter(this, beanList, R.layout.item_my_withdrawals);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "我的提现");
        initRefreshWithEmptyView(refresh, listView, emptyLayout);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
    }

    private void getData() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "services/web/tradeResource/getTradeDrawListForUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Both refresh indicators are turned off, since the reload may have been started
                // from either the list's layout or the empty view's layout.
                stopAnimation();
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                // On a failed request, rows from an earlier load stay in the list; the empty view
                // appears only if no rows are currently held.
                emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                if ("SUCCESS".equals(result)) {
                    PageMyWithdrawalsBean pageBean = GsonUtil.jsonToClass(content, PageMyWithdrawalsBean.class);
                    List<MyWithdrawalsBean> list = pageBean.getDataList();
                    // The list is cleared before adding, so each successful reply replaces the
                    // rows rather than appending, e.g. 3 old rows and 2 new ones leave 2.
                    beanList.clear();
                    // A null dataList is treated as no records: the list stays empty, and the
                    // empty view and the no-records toast follow.
                    if (list != null) {
                        beanList.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                    if (!beanList.isEmpty()) {
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        showToast("暂无提现记录");
                    }
                } else {
                    showToast(message);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the title back button is handled here; the call to super runs first for any other
        // shared handling.
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getData();
    }
}
