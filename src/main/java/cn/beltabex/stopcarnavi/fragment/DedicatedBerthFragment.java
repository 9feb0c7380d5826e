/*
 * Paged list of the user's dedicated berths, filtered on the server by the status passed as the
 * "type" argument. Requests run only when the view is set up and the page is visible.
 * Pull-to-refresh resets pageNum to 1 and replaces the list, while load-more increments pageNum
 * and appends. Each request records the page it asked for, so the response knows whether to clear
 * the list and the error path can undo a failed load-more.
 */
package cn.beltabex.stopcarnavi.fragment;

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
import cn.beltabex.stopcarnavi.activity.dedicatedberth.DedicatedBerthDetailActivity;
import cn.beltabex.stopcarnavi.adapter.DedicatedBerthAdapter;
import cn.beltabex.stopcarnavi.bean.DedicatedBerthBean;
import cn.beltabex.stopcarnavi.bean.page.PageDedicatedBerthBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.SpUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class DedicatedBerthFragment extends BaseFragment {
    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;
    private DedicatedBerthAdapter adapter;
    private String type;
    private boolean isVisible;
    private boolean isViewCreated = false;
    /**
     * The next page to request, starting at 1; it only goes below its current value when a failed
     * load-more is rolled back.
     */
    private int pageNum = 1;
    private List<DedicatedBerthBean> beanList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_lease, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            // The empty-state text follows the status type, and unknown types keep the generic
            // text.
            String emptyStr = "您还没有专用泊位哦~";
            if ("AUDIT_THROUGH".equals(type)) {
                emptyStr = "您还没有已生效的专用泊位哦~";
            } else if ("WAIT_AUDIT".equals(type)) {
                emptyStr = "您还没有待审批的专用泊位哦~";
            } else if ("WAIT_PAY".equals(type)) {
                emptyStr = "您还没有待付款的专用泊位哦~";
            } else if ("AUDIT_FAILURE".equals(type)) {
                emptyStr = "您还没有未通过的专用泊位哦~";
            }
            initRefreshWithEmptyView(refresh, listView, emptyLayout, R.drawable.empty_default, emptyStr);
            listView.setDividerHeight(0);
            adapter = new DedicatedBerthAdapter(getActivity(), beanList, R.layout.item_dedicated_berth);
            adapter.setDedicatedBerthItemClickListener(new DedicatedBerthAdapter.DedicatedBerthItemClickListener() {
                @Override
                public void onItemPayClick(DedicatedBerthBean berth) {

                }

                @Override
                public void onItemDetailClick(DedicatedBerthBean bean) {
                    // Tapping an item's detail action opens the detail screen for that berth's id.
                    startActivity(DedicatedBerthDetailActivity.newIntent(getActivity(), bean.getSpecialBerthId()));
                }
            });
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
            // The flag is set before the first getData so that the call can pass the guard if the
            // page is already visible.
            isViewCreated = true;
            getData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Reloads from the first page, so the current list is replaced rather than appended to.
        if (isVisibleToUser) {
            pageNum = 1;
            getData();
        }
    }

    public void getData() {
        if (isVisible && isViewCreated) {
            startAnimation();
            RequestParams params = new RequestParams();
            params.put("token", SpUtil.getInstance(getActivity()).getToken());
            params.put("specialBerthStatus", type);
            // The page is captured because pageNum may change before the callback runs, for
            // example when a refresh resets it to 1 while a load-more is still in flight.
            final int requestPage = pageNum;
            params.put("pageNum", pageNum + "");
            OkHttpClientManager.getAsyn(params, "services/web/member/app/specialBerth/getSpecialBerthList", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    stopAnimation();
                    refresh.setRefreshing(false);
                    // Both the refresh and load-more indicators are cleared, since either gesture
                    // may have started this request.
                    refresh.setLoading(false);
                    emptyLayout.setRefreshing(false);
                    emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
                    // Example: load-more moves pageNum from 2 to 3 and that request fails, so
                    // pageNum returns to 2 and the next load-more asks for page 3 again. If a
                    // refresh has reset pageNum to 1 in the meantime, the two values differ and
                    // nothing is undone. A failed first page is never rolled back.
                    if (requestPage > 1 && requestPage == pageNum) {
                        pageNum--;
                    }
                    showToast("网络请求失败");
                }

                @Override
                public void onResponse(String result, String message, String content) {
                    stopAnimation();
                    refresh.setRefreshing(false);
                    refresh.setLoading(false);
                    emptyLayout.setRefreshing(false);
                    if ("SUCCESS".equals(result)) {
                        PageDedicatedBerthBean pageBean = GsonUtil.jsonToClass(content, PageDedicatedBerthBean.class);
                        // Only a first-page response clears the list, and later pages are appended
                        // after the existing rows.
                        if (requestPage == 1) {
                            beanList.clear();
                        }
                        if (pageBean != null && pageBean.getDataList() != null) {
                            beanList.addAll(pageBean.getDataList());
                            // An empty later page means the end of the list. pageNum stays at the
                            // empty page, so the next load-more asks for the page after it.
                            if (requestPage != 1 && pageBean.getDataList().isEmpty()) {
                                showToast("没有更多了");
                            }
                        }
                        adapter.notifyDataSetChanged();
                        emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        showToast(message);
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
    public void onLoad() {
        super.onLoad();
        // The page moves forward before the request; if the request fails, onError steps it back.
        pageNum++;
        getData();
    }
}
