/*
 * Shows the user's coupons, either usable ("available") or used and expired ("history"), as chosen
 * by the "type" argument. Loading runs only once the view is set up in onActivityCreated and the
 * page is visible through setUserVisibleHint, so either event may be the one that fires the
 * request. Each response replaces the whole list after filtering it on the client, and the empty
 * layout is shown whenever the filtered list is empty. There is no paging, so load-more is not
 * overridden.
 */
package cn.beltabex.stopcarnavi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.adapter.CouponAdapter;
import cn.beltabex.stopcarnavi.bean.CouponBean;
import cn.beltabex.stopcarnavi.bean.page.PageCouponBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.SpUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment {
    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;
    private String type;
    /**
     * Set by setUserVisibleHint; together with isViewCreated it gates getData, so calls made
     * before the view exists or while the page is hidden do nothing.
     */
    private boolean isVisible;
    private CouponAdapter adapter;
    private boolean isViewCreated = false;
    /**
     * Request code for results that trigger a reload in onActivityResult.
     */
    private final int GO_MAP_VIEW = 11;
    private List<CouponBean> beanList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_coupon, container, false);
        ButterKnife.bind(this, view);
        // This default empty text is overwritten in onActivityCreated for the two known types.
        initRefreshWithEmptyView(refresh, listView, emptyLayout, R.drawable.empty_coupon, "您还没有优惠券哦~");
        listView.setDividerHeight(0);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the adapter is never created and isViewCreated stays false, so getData
        // never sends a request.
        if (bundle != null) {
            type = bundle.getString("type");
            TextView emptyDesTv = (TextView) emptyLayout.findViewById(R.id.public_emptyTv);
            if ("available".equals(type)) {
                emptyDesTv.setText("您没有可用优惠券");
            } else if ("history".equals(type)) {
                emptyDesTv.setText("您没有历史优惠券");
            }
            adapter = new CouponAdapter(getActivity(), beanList, R.layout.item_coupon);
            adapter.setType(type);
            listView.setAdapter(adapter);
            emptyLayout.setVisibility(View.VISIBLE);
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
        if (isVisibleToUser) {
            getData();
        }
    }

    public void getData() {
        if (isVisible && isViewCreated) {
            // A type other than the two known ones leaves the path empty, and the filter below
            // then keeps no rows.
            String url = "";
            if ("available".equals(type)) {
                url = "modules/web/couponResource/GetUserCoupons";
            } else if ("history".equals(type)) {
                url = "modules/web/couponResource/GetUnableCoupons";
            }
            startAnimation();
            RequestParams params = new RequestParams();
            params.put("token", SpUtil.getInstance(getActivity()).getToken());
            OkHttpClientManager.getAsyn(params, url, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    stopAnimation();
                    refresh.setRefreshing(false);
                    emptyLayout.setRefreshing(false);
                    // On failure the previous rows are kept, and the empty layout appears only if
                    // there were none.
                    emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
                    showToast("网络请求失败");
                }

                @Override
                public void onResponse(String result, String message, String content) {
                    stopAnimation();
                    refresh.setRefreshing(false);
                    emptyLayout.setRefreshing(false);
                    if ("SUCCESS".equals(result)) {
                        PageCouponBean pageBean = GsonUtil.jsonToClass(content, PageCouponBean.class);
                        List<CouponBean> list = pageBean == null ? null : pageBean.getDataList();
                        // The list is cleared and then refilled, so every successful response
                        // replaces the rows. A null page or data list gives an empty list.
                        beanList.clear();
                        if (list != null) {
                            for (CouponBean bean : list) {
                                if ("available".equals(type)) {
                                    // Example: coupons (valid, parkingCard), (valid, other) and
                                    // (expired, other) give one row in "available", the second,
                                    // and one in "history", the third; the first appears in
                                    // neither.
                                    if ("valid".equals(bean.getStatus()) && !"parkingCard".equals(bean.getExtractWay())) {
                                        beanList.add(bean);
                                    }
                                } else if ("history".equals(type)) {
                                    if (!"valid".equals(bean.getStatus())) {
                                        beanList.add(bean);
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The empty layout is shown only after a successful load with no rows; a
                        // non-SUCCESS result shows the server message and leaves the list as it
                        // was.
                        emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        showToast(message);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GO_MAP_VIEW:
                getData();
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getData();
    }
}
