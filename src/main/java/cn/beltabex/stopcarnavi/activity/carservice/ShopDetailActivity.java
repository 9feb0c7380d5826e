/*
 * Shows one shop's detail page. onCreate reads the shop id from the "id" extra. FindApp then posts
 * the saved coordinates, token, start and limit to the FindApp endpoint as JSON. A successful
 * reply fills the header from the first data entry, loads the cover image and feeds
 * ShopDetailAdapter. It also sends row taps to GoodsDetailActivity and sizes the list to its full
 * content height. Refresh, load-more and onRestart send the same request and differ only in limit
 * and in the type code that tells the callback which indicator to close.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.ShopDetailAdapter;
import cn.beltabex.stopcarnavi.bean.FindAppBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.utils.SpUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.view.CustomRatingBar;
import cn.beltabex.stopcarnavi.utils.GsonUtil;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 门店详情
 */
public class ShopDetailActivity extends BaseActivity {

    @BindView(R.id.title_view_back)
    LinearLayout mTitleViewBack;
    @BindView(R.id.title_view_name)
    TextView mTitleViewName;
    @BindView(R.id.title_view_collect)
    LinearLayout mTitleViewCollect;
    @BindView(R.id.title_view_share)
    LinearLayout mTitleViewShare;
    @BindView(R.id.title_view_menu)
    LinearLayout mTitleViewMenu;
    @BindView(R.id.ratbar)
    CustomRatingBar mRatbar;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_shop_adress)
    TextView mTvShopAdress;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.list)
    ListView mList;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;


    /**
     * Created on the first successful reply and kept afterwards, so later replies swap data into
     * the same adapter instead of replacing it.
     */
    private ShopDetailAdapter mAdapter;
    /**
     * Shop id from the intent. It is set once in onCreate and read again by onRestart and by both
     * refresh listeners when they fire.
     */
    private String mId;
    /**
     * Row count sent with every request. It starts at 20, load-more adds 20 (20, 40, 60...) and
     * refresh resets it to 20; because start stays 0, each reply carries the whole list from the
     * top and replaces the adapter data.
     */
    private int limit = 20;
    private String shareTitle = "城泊通";
    private String shareContent = "让车主享受自由、舒适的停车体验。倡导智能、高效、便捷、自由的全新停车服务。";
    private String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=cn.hrbct.autoparking";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the page is laid out full screen from the
        // start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_shopdetails);
        // Binding must follow setContentView so the annotated views exist, and must precede
        // initView, which uses mImage, mRatbar and mRefresh.
        ButterKnife.bind(this);
        initView();
        // Reading the id after initView is fine because the listeners only read mId when a gesture
        // fires.
        mId = getIntent().getStringExtra("id");
        Map<String, Object> map = new HashMap<>();
        // Latitude comes from the stored Y coordinate and longitude from X; both must be numeric
        // strings or parseDouble throws before any request is sent.
        map.put("lat1", Double.parseDouble(SpUtil.getInstance(context).getCoordinateY()));
        map.put("lng1", Double.parseDouble(SpUtil.getInstance(context).getCoordinateX()));
        map.put("start", 0);
        map.put("limit", limit);
        map.put("id", mId);
        map.put("token", SpUtil.getInstance(context).getToken());
        // Type 0 makes the callback close neither refresh indicator, since no gesture started this
        // load.
        FindApp(map, 0);
    }

    @Override
    protected void onRestart() {
        // Reloads when the page comes back into view, such as after GoodsDetailActivity. It uses
        // the current limit, so rows added by load-more stay loaded.
        super.onRestart();
        Map<String, Object> map = new HashMap<>();
        map.put("lat1", Double.parseDouble(SpUtil.getInstance(context).getCoordinateY()));
        map.put("lng1", Double.parseDouble(SpUtil.getInstance(context).getCoordinateX()));
        map.put("start", 0);
        map.put("limit", limit);
        map.put("id", mId);
        map.put("token", SpUtil.getInstance(context).getToken());
        FindApp(map, 0);
    }

    @Override
    public void initView() {
        super.initView();
        mImage.setFocusable(true);
        // In touch mode requestFocus only succeeds on views that are focusable in touch mode, so
        // both flags are set before asking for focus.
        mImage.setFocusableInTouchMode(true);
        mImage.requestFocus();
        mRatbar.setCountSelected(5);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Grows the requested window by 20 rows; the reply replaces the list with the
                // longer result.
                limit = limit + 20;
                Map<String, Object> map = new HashMap<>();
                map.put("lat1", Double.parseDouble(SpUtil.getInstance(context).getCoordinateY()));
                map.put("lng1", Double.parseDouble(SpUtil.getInstance(context).getCoordinateX()));
                map.put("start", 0);
                map.put("limit", limit);
                map.put("id", mId);
                map.put("token", SpUtil.getInstance(context).getToken());
                // Type 2 tells the callback to call finishLoadMore.
                FindApp(map, 2);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to the first 20 rows.
                limit = 20;
                Map<String, Object> map = new HashMap<>();
                map.put("lat1", Double.parseDouble(SpUtil.getInstance(context).getCoordinateY()));
                map.put("lng1", Double.parseDouble(SpUtil.getInstance(context).getCoordinateX()));
                map.put("start", 0);
                map.put("limit", limit);
                map.put("id", mId);
                map.put("token", SpUtil.getInstance(context).getToken());
                // Type 1 tells the callback to call finishRefresh.
                FindApp(map, 1);
            }
        });
    }


    /**
     * 获取商铺详细信息
     */
    public void FindApp(Map<String, Object> map, final int type) {
        // Both callbacks call stopAnimation, so the loading animation is closed whether the
        // request fails or returns.
        startAnimation();
        OkHttpUtils.postString()
                .url(OkHttpClientManager.BASE_URL + "/modules/cwmVendor/cwmVendor/FindApp")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Closes only the indicator matching the gesture that started the request;
                        // type 0 closes none.
                        if (type == 1) {
                            mRefresh.finishRefresh();
                        }
                        if (type == 2) {
                            mRefresh.finishLoadMore();
                        }
                        stopAnimation();
                        System.out.println(e.toString());
                        showToast("服务器链接失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (type == 1) {
                            mRefresh.finishRefresh();
                        }
                        if (type == 2) {
                            mRefresh.finishLoadMore();
                        }
                        stopAnimation();
                        System.out.println(id + "FindApp----" + response);
                        // An empty or malformed body gives null, which reaches the else branch.
                        final FindAppBean bean = GsonUtil.jsonToClass(response, FindAppBean.class);
                        if (bean != null) {
                            // Requires the success flag and a non-empty data list; only the first
                            // data entry is shown.
                            if (bean.isSuccess() && bean.getData() != null && !bean.getData().isEmpty()) {
                                mTvShopName.setText(bean.getData().get(0).getName());
                                mTvShopAdress.setText(bean.getData().get(0).getPathAddress());
                                // The distance is formatted by StringUtil.doubleFormat and shown
                                // with a metre unit.
                                mTvDistance.setText("距离" + StringUtil.doubleFormat(bean.getData().get(0).getDistance()) + "米");
                                // The cover URL is BASE_URL followed by "cwm/attachment/" and the
                                // cover path from the reply.
                                String url = OkHttpClientManager.BASE_URL + "cwm/attachment/" + bean.getData().get(0).getCoverPicturePath();
                                Picasso.with(context)
                                        .load(url)
                                        .error(R.mipmap.iv_empty_big)
                                        .into(mImage);

                                // The first success creates and attaches the adapter; later ones
                                // assign the new bean to mIntegers and call notifyDataSetChanged
                                // so the rows redraw.
                                if (mAdapter == null) {
                                    mAdapter = new ShopDetailAdapter(context, bean);
                                    mList.setAdapter(mAdapter);
                                } else {
                                    mAdapter.mIntegers = bean;
                                    mAdapter.notifyDataSetChanged();
                                }

                                // The listener is set again on each success so it captures the
                                // latest bean. The tapped position indexes the commodity list of
                                // the first data entry, and that commodity's id goes to
                                // GoodsDetailActivity as "id".
                                mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        startActivity(new Intent(context, GoodsDetailActivity.class).
                                                putExtra("id", bean.getData().get(0).getListCwmCommodity().get(position).getId()));
                                    }
                                });
                                // Runs after the adapter has the new data so the measured height
                                // covers every current row.
                                setListViewHeightBasedOnChildren(mList);

                            } else if (bean.getMessage() != null) {
                                showToast(bean.getMessage());
                            }
                        } else {
                            // A null bean means the body could not be parsed, and it gets the same
                            // toast as a network error.
                            showToast("服务器链接失败，请重试");
                        }
                    }
                });
    }

    /**
     * Back closes the page; collect and menu only show a "coming soon" toast.
     */
    @OnClick({R.id.title_view_back, R.id.title_view_collect, R.id.title_view_share, R.id.title_view_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.title_view_collect:
                showToast("功能完善中，敬请期待");
                break;
            case R.id.title_view_menu:
                showToast("功能完善中，敬请期待");
                break;
        }
    }


    /**
     * Gives the ListView a fixed height equal to all its rows plus the dividers between them. For
     * example, three rows of 120px with a 2px divider give 360 + 2 × 2 = 364px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter there is nothing to measure, so the current height is left unchanged.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            // A null convertView makes the adapter build a fresh row each time; rows are only
            // measured here and never attached.
            View listItem = listAdapter.getView(i, null, listView);
            // A measure spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so each row reports its
            // natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // Assigning the changed params triggers a new layout with the fixed height.
        listView.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocation();
    }
}
