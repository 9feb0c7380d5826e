/*
 * Shows the user's berth earnings and the berths they have shared. onResume and pull-to-refresh
 * both go through onRefresh, which fires two independent requests: one for yesterday's and total
 * income, one for the berth list. Tapping an item opens its detail screen. Closing a berth posts a
 * close request and, on success, reloads the list. beanList is shared with the adapter and is
 * rebuilt in place on each successful load.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.MyBerthAdapter;
import cn.beltabex.stopcarnavi.bean.IncomeBean;
import cn.beltabex.stopcarnavi.bean.ShareBerthBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的泊位：收益和泊位列表
 */
public class MyBerthActivity extends BaseActivity {

    /**
     * ButterKnife.bind fills these fields in onCreate, so they cannot be private.
     */
    @BindView(R.id.act_myberth_allBerthLayout)
    LinearLayout allBerthLayout;
    @BindView(R.id.act_myberth_lastMoneyTv)
    TextView lastMoneyTv;
    @BindView(R.id.act_myberth_totalMoneyTv)
    TextView totalMoneyTv;
    @BindView(R.id.act_myberth_refreshView)
    RefreshLayout refreshLayout;
    @BindView(R.id.act_myberth_lv)
    ListView listView;

    private MyBerthAdapter adapter;
    /**
     * The adapter renders this same instance, so updates must clear and refill it rather than
     * replace it.
     */
    private List<ShareBerthBean> beanList = new ArrayList<>();

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MyBerthActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myberth);
        // bind runs before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate does no fetch of its own. Loading here covers the first display and also every
        // return from the detail or all-berth screens.
        onRefresh();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        adapter = new MyBerthAdapter(this, beanList, R.layout.item_myberth);
        adapter.setOnItemClickListener(new MyBerthAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(ShareBerthBean bean) {
                // The detail screen receives the berth id and the bean's review flag.
                startActivity(BerthDetailSimpleActivity.newIntent(context, bean.getBerth().getBerthId(), bean.getIsReviewed()));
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
        initTitle(false, "我的泊位");
        allBerthLayout.setOnClickListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Passing this routes a pull gesture to onRefresh below.
        refreshLayout.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_myberth_allBerthLayout:
                startActivity(AllBerthActivity.newIntent(context));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The two requests do not wait for each other and may finish in either order. Only getData
        // controls the animation and the refresh spinner.
        super.onRefresh();
        getIncome();
        getData();
    }

    /**
     * 昨日收益和累计收益
     */
    private void getIncome() {
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "services/web/tradeResource/getIncomeForUser", new OkHttpClientManager.ResultCallback<String>() {
            // Income errors are ignored, and the labels keep their previous text.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String result, String msg, String content) {
                // The body is parsed before the result is checked. The labels change only when the
                // result is SUCCESS and parsing produced a bean.
                IncomeBean bean = GsonUtil.jsonToClass(content, IncomeBean.class);
                if ("SUCCESS".equals(result) && bean != null) {
                    lastMoneyTv.setText("昨日收益(元)：" + StringUtil.doubleFormat(bean.getYesterdayIncome()));
                    totalMoneyTv.setText("累计收益(元)：" + StringUtil.doubleFormat(bean.getSumIncome()));
                }
            }
        });
    }

    private void getData() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "services/web/berthCheck/getBerthByBuildUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                // The spinner is stopped on both paths, so it ends whether the load came from a
                // pull or from onResume.
                refreshLayout.setRefreshing(false);
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String msg, String content) {
                stopAnimation();
                refreshLayout.setRefreshing(false);
                if ("SUCCESS".equals(result)) {
                    List<ShareBerthBean> tempList = GsonUtil.jsonToClassList(content, new TypeToken<List<ShareBerthBean>>() {
                    });
                    beanList.clear();
                    // If parsing returns null, the list stays empty after the clear, and the
                    // adapter shows no rows.
                    if (tempList != null)
                        beanList.addAll(tempList);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(msg);
                }
            }
        });
    }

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
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String msg, String content) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    // After a successful close only the list is reloaded; the income labels are
                    // left as they were.
                    getData();
                } else {
                    showToast(msg);
                }
            }
        }, params);
    }
}
