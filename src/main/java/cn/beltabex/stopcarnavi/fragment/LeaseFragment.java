/*
 * Shows the user's long-term lease cards for one status string ("apply", "valid" or "invalid"),
 * fetched from the server only when the view is ready and the page is visible. onActivityCreated
 * reads the status from the arguments, sets up the empty view and marks the view ready.
 * setUserVisibleHint records visibility. Both then call getData, which sends a request only when
 * both flags are true. A successful reply replaces the adapter and the item click handler.
 * Returning RESULT_OK from an apply record's detail screen reloads the list.
 */
package cn.beltabex.stopcarnavi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.lease.LeaseApplyHistoryDetailActivity;
import cn.beltabex.stopcarnavi.activity.lease.LeaseDetailActivity;
import cn.beltabex.stopcarnavi.adapter.Lease2Adapter;
import cn.beltabex.stopcarnavi.bean.GetMonthlyCardListBean;
import cn.beltabex.stopcarnavi.bean.LeaseBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.SpUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 长租证Fragment
 */

public class LeaseFragment extends BaseFragment{
    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;

    /**
     * Set only by setUserVisibleHint. Together with isViewCreated it decides whether getData sends
     * a request.
     */
    private boolean isVisible;
    private boolean isViewCreated = false;
    private Lease2Adapter adapter;
    private List<LeaseBean> beanList;
    private String type;//apply  valid  invalid 状态

    //服务器返回的月租卡列表的实体类
    private GetMonthlyCardListBean getMonthlyCardListBean;

    public LeaseFragment() {
        beanList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_lease, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 设置长租证的状态类型
     */
    public void setApplyType(String type) {
        // If the fragment has an arguments bundle, onActivityCreated later overwrites this value
        // with the bundle's "type" entry, which may be null.
        this.type = type;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments the empty view is never set up and isViewCreated stays false, so
        // getData never sends a request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            // This default message stays when type is missing or is none of the three known
            // statuses.
            String content = "您还没有长租证哦~";
            if ("valid".equals(type)) {
                content = "您还没有有效的长租证哦~";
            } else if ("apply".equals(type)) {
                content = "您还没有申请中的长租证哦~";
            } else if ("invalid".equals(type)) {
                content = "您还没有已失效的长租证哦~";
            }
            initRefreshWithEmptyView(refresh, listView, emptyLayout, R.drawable.empty_default, content);
            listView.setDividerHeight(0);
            // The flag is set before getData so that the call can proceed if the page is already
            // visible. Otherwise the request waits for setUserVisibleHint(true).
            isViewCreated = true;
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // This can run before the view exists. getData's own check makes such an early call do
        // nothing.
        if (isVisible) {
            getData();
        }
    }

    /**
     * Request code for the apply record detail screen, matched again in onActivityResult.
     */
    private final int GO_RENEW_VIEW = 10;//更新当前视图


    private int pageNum = 1;


    /**
     * Both flags must be true. A hidden page or a page whose view is not yet built sends no
     * request.
     */
    public void getData() {
        if (isVisible && isViewCreated) {
            startAnimation();
            RequestParams params = new RequestParams();
            params.put("token", SpUtil.getInstance(getActivity()).getToken());
            params.put("status", type);//apply  valid  invalid 状态

            OkHttpClientManager.getAsyn(params, "modules/web/cardResoure/AppGetMonthlyCardList", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    stopAnimation();
                    refresh.setRefreshing(false);
                    refresh.setLoading(false);
                    emptyLayout.setRefreshing(false);
                    // On failure the old adapter stays. The empty view shows only if nothing was
                    // loaded yet or the loaded list has no rows.
                    emptyLayout.setVisibility(adapter == null || adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    showToast("网络请求失败");
                }

                @Override
                public void onResponse(String status, String message, String content) {
                    stopAnimation();
                    refresh.setRefreshing(false);
                    refresh.setLoading(false);
                    emptyLayout.setRefreshing(false);

                    // If success is false, the previous list and empty view are left as they were.
                    // The spinners above are stopped in either case.
                    GetMonthlyCardListBean result = GsonUtil.jsonToClass(content, GetMonthlyCardListBean.class);
                    if (result.success) {
                        getMonthlyCardListBean = result;
                        // Each successful reply builds a new adapter rather than updating the old
                        // one.
                        adapter = new Lease2Adapter(getActivity(), getMonthlyCardListBean.data, type);
                        listView.setAdapter(adapter);

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The position indexes the same data list the adapter was given,
                                // so row and bean match.
                                GetMonthlyCardListBean.DataEntity bean = getMonthlyCardListBean.data.get(position);

                                // Cards of type "invalid" have no click action.
                                if ("valid".equals(type)) {//跳转去有效的详情界面
                                    startActivity(LeaseDetailActivity.newIntent(getActivity(), bean));
                                } else if ("apply".equals(type)) {//跳转去申请记录详情界面
                                    Intent intent = new Intent(getActivity(), LeaseApplyHistoryDetailActivity.class);
                                    intent.putExtra("applyId", bean._id);
                                    // Started for a result so that the detail screen's outcome
                                    // returns to onActivityResult with GO_RENEW_VIEW.
                                    startActivityForResult(intent, GO_RENEW_VIEW);
                                }
                            }
                        });

                        adapter.notifyDataSetChanged();
                        emptyLayout.setVisibility(getMonthlyCardListBean.data.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                }
            });
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        pageNum = 1;
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the detail screen ends with RESULT_OK under this request
        // code.
        if (resultCode == Activity.RESULT_OK && requestCode == GO_RENEW_VIEW) {

            pageNum = 1;
            getData();
            if (data != null) {
                boolean isGoDetail = data.getBooleanExtra("isGoDetail", false);
                String monthlyCardId = data.getStringExtra("monthlyCardId");
            }
        }
    }
}
