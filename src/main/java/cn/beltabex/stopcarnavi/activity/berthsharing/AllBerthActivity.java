/*
 * Lists the current user's shared berths. onCreate binds the views, builds the adapter over
 * beanList, wires the pull-to-refresh views, then fetches the list with getData. Tapping an item
 * opens BerthDetailSimpleActivity. The adapter's close action posts a close request, and on
 * success getData runs again, so the list is reloaded from the server rather than edited locally.
 * beanList is the one list the adapter holds: every load clears and refills it in place, and the
 * empty view shows only while it is empty.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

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
import cn.beltabex.stopcarnavi.adapter.MyBerthAdapter;
import cn.beltabex.stopcarnavi.bean.ShareBerthBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部泊位
 */
public class AllBerthActivity extends BaseActivity {

    /**
     * Shown in place of the list while beanList is empty; it is also a swipe-refresh container, so
     * its spinner is stopped on every response.
     */
    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;

    /**
     * Built in initArgs, which onCreate runs before initView, so it already exists when initView
     * attaches it to listView.
     */
    private MyBerthAdapter adapter;

    /**
     * Shared with the adapter by reference; getData mutates this instance instead of replacing it,
     * so the adapter keeps seeing the same list.
     */
    private List<ShareBerthBean> beanList = new ArrayList<>();

    public static Intent newIntent(Context context){
        Intent intent = new Intent(context, AllBerthActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_berth);
        ButterKnife.bind(this);

        initArgs();
        initView();
        getData();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        adapter = new MyBerthAdapter(AllBerthActivity.this,beanList,R.layout.item_myberth);
        adapter.setOnItemClickListener(new MyBerthAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(ShareBerthBean bean) {
                // Passes the berth id and the review flag so the detail screen can show that
                // berth.
                startActivity(BerthDetailSimpleActivity.newIntent(AllBerthActivity.this, bean.getBerth().getBerthId(),bean.getIsReviewed()));
            }

            @Override
            public void onClose(String berthId) {
                closeBerthShare(berthId);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "全部泊位");
        // Must run after ButterKnife.bind, because refresh, listView and emptyLayout are null
        // until then.
        initRefreshWithEmptyView(refresh,listView,emptyLayout);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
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

    /**
     * Fetches the berths for the stored token with a GET request. Both callbacks stop the loading
     * animation and both refresh spinners, so a failed or rejected request does not leave a
     * spinner running.
     */
    private void getData() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());

        OkHttpClientManager.getAsyn(params, "services/web/berthCheck/getBerthByBuildUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                // On a network failure the old entries are kept, so the empty view appears only if
                // nothing had been loaded before.
                emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String msg, String jsonObject) {
                stopAnimation();
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                // Only a "SUCCESS" result replaces the list; any other result keeps the old
                // entries and shows the server message.
                if ("SUCCESS".equals(result)) {
                    List<ShareBerthBean> tempList = GsonUtil.jsonToClassList(jsonObject,new TypeToken<List<ShareBerthBean>>(){});
                    beanList.clear();
                    // A null parse result still leaves the list cleared, which makes the empty
                    // view visible.
                    if (tempList!=null)
                        beanList.addAll(tempList);
                    adapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(beanList.isEmpty()? View.VISIBLE:View.GONE);
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Posts openState "0" for the berth. The local list is not touched; a successful close reloads
     * it through getData so the change comes from the server.
     */
    private void closeBerthShare(String berthId) {
        startAnimation();

        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("token", spUtil.getToken()),
                new OkHttpClientManager.Param("openState", "0"),
                new OkHttpClientManager.Param("berthId", berthId)
        };
        OkHttpClientManager.postAsyn("services/web/berthResource/closeBerthshare", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String result, String msg, String jsonObject) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    getData();
                } else {
                    showToast(msg);
                }
            }
        },params);
    }

    /**
     * Pull-to-refresh simply reruns getData; overlapping calls each clear and refill beanList, so
     * whichever response arrives last decides the contents.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        getData();
    }
}
