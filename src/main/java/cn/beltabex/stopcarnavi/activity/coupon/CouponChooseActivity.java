/*
 * Lets the user pick at most one of their coupons and returns it to the screen that opened this
 * one. newIntent carries the id of the coupon already chosen. getData loads the user's coupons,
 * keeps only those with status "valid" and marks the one matching that id. Taps in the adapter
 * toggle the selection, and couponBean tracks the current choice. The OK button returns
 * couponBean, or null, with RESULT_OK. Pull-to-refresh runs getData again, which resets the
 * selection to the passed-in id.
 */
package cn.beltabex.stopcarnavi.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.CouponChooseAdapter;
import cn.beltabex.stopcarnavi.bean.CouponBean;
import cn.beltabex.stopcarnavi.bean.page.PageCouponBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠卷-选择优惠卷
 *
 */

public class CouponChooseActivity extends BaseActivity {

    @BindView(R.id.act_coupon_choose_okTv)
    TextView okTv;
    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;
    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;

    private CouponChooseAdapter adapter;
    /**
     * Shared with the adapter. getData clears and refills this same list in place, so the adapter
     * sees each new load after notifyDataSetChanged.
     */
    private List<CouponBean> beanList = new ArrayList<>();

    /**
     * Id of the coupon chosen before this screen opened. If it is null, no loaded coupon matches
     * it and nothing starts selected.
     */
    private String couponId;
    /**
     * The currently chosen coupon, or null when none is chosen. This is the value sent back on OK.
     */
    private CouponBean couponBean;

    /**
     * The couponId passed here is read back in initArgs under the same "couponId" key.
     */
    public static Intent newIntent(Context context, String couponId) {
        Intent intent = new Intent(context, CouponChooseActivity.class);
        intent.putExtra("couponId", couponId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_choose);
        ButterKnife.bind(this);
        // The order matters: initArgs creates the adapter before initView attaches it to the list,
        // and getData needs the bound views.
        initArgs();
        initView();
        getData();
    }

    @Override
    public void initArgs() {
        super.initArgs();

        couponId = getIntent().getStringExtra("couponId");

        adapter = new CouponChooseAdapter(this, beanList, R.layout.item_coupon_choose);
        adapter.setOnCouponChooseClickListener(new CouponChooseAdapter.IOnCouponChooseClickListener() {
            @Override
            public void onChoose(CouponBean bean) {
                // Coupons are matched by id, not by object identity. Example: A is chosen and the
                // user taps B, so A is cleared, B is chosen and couponBean becomes B. Tapping B
                // again clears it and sets couponBean to null. At most one entry stays chosen.
                for (CouponBean b : beanList) {
                    if (b.getId().equals(bean.getId())) {
                        if (b.isChoosed()) {
                            b.setChoosed(false);
                            couponBean = null;
                        } else {
                            b.setChoosed(true);
                            couponBean = b;
                        }
                    } else {
                        b.setChoosed(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "我的优惠券");

        okTv.setOnClickListener(this);

        initRefreshWithEmptyView(refresh, listView, emptyLayout);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);//设置分割线高度
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_coupon_choose_okTv:
                Intent intent = new Intent();
                // couponBean may be null here, so the caller receives a null extra when the user
                // confirms with no coupon chosen.
                intent.putExtra("couponBean", couponBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.title_view_back:
                // Finishing without setResult gives the caller Android's default RESULT_CANCELED.
                finish();
                break;
        }
    }

    private void getData() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "modules/web/couponResource/GetUserCoupons", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                // On a failed request the previous list is kept. The empty view appears only if
                // nothing was loaded before.
                emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                Log.i("ssss", CouponChooseActivity.class.getSimpleName());
                stopAnimation();
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                // Parsing happens before the result check. A null parse result is treated as an
                // empty list rather than as an error.
                PageCouponBean pageCouponBean = GsonUtil.jsonToClass(content, PageCouponBean.class);
                if ("SUCCESS".equals(result)) {
                    List<CouponBean> list = pageCouponBean == null ? null : pageCouponBean.getDataList();
                    beanList.clear();
                    // The selection is rebuilt from couponId on every load, so a choice the user
                    // made before a refresh is discarded.
                    couponBean = null;
                    if (list != null) {
                        for (CouponBean b : list) {
                            // Only coupons with status "valid" are listed. Any other status is
                            // dropped.
                            if ("valid".equals(b.getStatus())) {
                                // getId() must not be null here, or this line throws.
                                b.setChoosed(b.getId().equals(couponId));
                                if (b.isChoosed()) {
                                    couponBean = b;
                                }
                                beanList.add(b);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The empty view is shown when no valid coupon survived the filter.
                    emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    showToast(message);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getData();
    }
}
