/*
 * Drives the car beauty screen: a header with today's date, weekday, lunar date and traffic limit;
 * four service entries; and a list of nearby shops. Each entry opens WashOrdinaryActivity with a
 * type from 1 to 4. The shop list comes from findAppCall, which posts the saved coordinates and a
 * row limit as JSON. Paging works by growing limit while start stays at 0, so every load refetches
 * from the top and replaces the adapter's data. Pull-to-refresh and a fresh location fix reset
 * limit to 20. The adapter is created on the first successful load, and later loads swap its
 * chidren and notify it.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.CarCosShopListAdpter;
import cn.beltabex.stopcarnavi.bean.FindAppBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.SpUtil;
import cn.beltabex.stopcarnavi.utils.St;
import cn.beltabex.stopcarnavi.utils.GsonUtil;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 汽车美容：四种服务入口和附近的店铺
 */
public class CarCosActivity extends BaseActivity {

    @BindView(R.id.title_view_back)
    LinearLayout mTitleViewBack;
    @BindView(R.id.title_view_seach)
    LinearLayout mTitleViewSeach;
    @BindView(R.id.title_view_name)
    TextView mTitleViewName;
    @BindView(R.id.title_view_menu)
    LinearLayout mTitleViewMenu;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.act_main_weatherIv)
    ImageView mActMainWeatherIv;
    @BindView(R.id.act_main_dateTv)
    TextView mActMainDateTv;
    @BindView(R.id.act_main_limitTv)
    TextView mActMainLimitTv;
    @BindView(R.id.act_main_messageBtn)
    ImageView mActMainMessageBtn;
    @BindView(R.id.ll_car_px)
    AutoLinearLayout mLlCarPx;
    @BindView(R.id.ll_car_jx)
    AutoLinearLayout mLlCarJx;
    @BindView(R.id.ll_car_dl)
    AutoLinearLayout mLlCarDl;
    @BindView(R.id.ll_car_tm)
    AutoLinearLayout mLlCarTm;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.iv_all)
    ImageView mIvAll;
    @BindView(R.id.ll_all)
    AutoLinearLayout mLlAll;
    @BindView(R.id.tv_translate)
    TextView mTvTranslate;
    @BindView(R.id.iv_translate)
    ImageView mIvTranslate;
    @BindView(R.id.ll_translate)
    AutoLinearLayout mLlTranslate;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.iv_sort)
    ImageView mIvSort;
    @BindView(R.id.ll_sort)
    AutoLinearLayout mLlSort;
    @BindView(R.id.tv_screen)
    TextView mTvScreen;
    @BindView(R.id.iv_screen)
    ImageView mIvScreen;
    @BindView(R.id.ll_screen)
    AutoLinearLayout mLlScreen;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    @BindView(R.id.exlist)
    ExpandableListView mExlist;
    @BindView(R.id.bottom_iv_main)
    ImageView mBottomIvMain;
    @BindView(R.id.ll_main)
    LinearLayout mLlMain;
    @BindView(R.id.bottom_iv_activity)
    ImageView mBottomIvActivity;
    @BindView(R.id.ll_activity)
    LinearLayout mLlActivity;
    @BindView(R.id.ll_speek)
    LinearLayout mLlSpeek;
    @BindView(R.id.bottom_iv_reputation)
    ImageView mBottomIvReputation;
    @BindView(R.id.ll_reputation)
    LinearLayout mLlReputation;
    @BindView(R.id.bottom_iv_my)
    ImageView mBottomIvMy;
    @BindView(R.id.ll_my)
    LinearLayout mLlMy;

    private CarCosShopListAdpter mAdpter;
    /**
     * limit is the total number of rows requested, not a page size, because start is always 0.
     */
    private int limit = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carcos);
        ButterKnife.bind(this);
        initView();
        // The first load uses the coordinates already saved in spUtil; a new fix replaces them
        // only after tv_refresh is tapped.
        FindApp();
    }

    @Override
    public void initView() {
        super.initView();
        mTitleViewName.setText("汽车美容");
        mActMainMessageBtn.setVisibility(View.GONE);
        // The date pattern gives year, month and day, followed by the weekday text from DateUtil.
        mActMainDateTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()) + "  " + DateUtil.dateGetWeekDay(new Date()));
        mActMainLimitTv.setText("农历" + St.getLunarDate() + "    " + "今日限行  " + St.getTrafficLimitStr());
        mTvAddress.setText(spUtil.getAddress());
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each load-more asks for 20 more rows from the top: after two of them, limit is
                // 60 and rows 0–59 are fetched and shown in full.
                limit = limit + 20;
                FindApp();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to the first 20 rows.
                limit = 20;
                FindApp();
            }
        });
        mExlist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // The shop id is read from the adapter's current data at groupPosition. Returning
                // true consumes the click, so the group does not expand or collapse.
                startActivity(new Intent(context, ShopDetailActivity.class)
                        .putExtra("id", mAdpter.chidren.getData().get(groupPosition).getId()));
                return true;
            }
        });
        mExlist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // A child row opens the goods detail for that shop's commodity at childPosition.
                startActivity(new Intent(context, GoodsDetailActivity.class)
                        .putExtra("id", mAdpter.chidren.getData().get(groupPosition).getListCwmCommodity().get(childPosition).getId()));
                return true;
            }
        });
    }

    /**
     * Ids with no case in the switch, such as search, menu, the filter bars and several bottom
     * tabs, fall through to the default toast.
     */
    @OnClick({R.id.title_view_back, R.id.title_view_seach, R.id.title_view_menu, R.id.ll_car_px, R.id.ll_car_jx, R.id.ll_car_dl,
            R.id.ll_car_tm, R.id.ll_all, R.id.ll_translate, R.id.ll_sort, R.id.ll_screen, R.id.tv_refresh, R.id.ll_main,
            R.id.ll_activity, R.id.ll_speek, R.id.ll_reputation, R.id.ll_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.ll_car_px:
                // The four entries map, in order, to types 1, 2, 3 and 4 that WashOrdinaryActivity
                // receives.
                goWash(1);
                break;
            case R.id.ll_car_jx:
                goWash(2);
                break;
            case R.id.ll_car_dl:
                goWash(3);
                break;
            case R.id.ll_car_tm:
                goWash(4);
                break;
            case R.id.tv_refresh:
                // This only starts locating; the address and the list update later, in
                // locationSuccess.
                startLocation();
                break;
            case R.id.ll_main:
                // The home tab returns RESULT_OK to the caller and closes this screen.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ll_my:
                startActivity(new Intent(context, ServiceOrdersActivity.class));
                break;
            default:
                showToast("功能完善中，敬请期待");
                break;
        }
    }

    private void goWash(int type) {
        startActivity(new Intent(context, WashOrdinaryActivity.class).putExtra("type", type));
    }

    /**
     * 重新定位后刷新地址和店铺
     */
    @Override
    public void locationSuccess(AMapLocation amapLocation) {
        super.locationSuccess(amapLocation);
        // Locating stops after the first fix, so further fixes do not trigger repeated reloads.
        stopLocation();
        mTvAddress.setText(amapLocation.getAddress());
        // A new position resets the list to its first 20 rows.
        limit = 20;
        FindApp();
    }

    /**
     * 附近的店铺(不限服务类型), 本界面和 PostMarketServiceActivity 共用
     */
    static RequestCall findAppCall(SpUtil spUtil, int limit) {
        Map<String, Object> map = new HashMap<>();
        // lat1 comes from coordinate Y and lng1 from coordinate X. parseDouble throws if either
        // stored value is not numeric.
        map.put("lat1", Double.parseDouble(spUtil.getCoordinateY()));
        map.put("lng1", Double.parseDouble(spUtil.getCoordinateX()));
        map.put("start", 0);
        map.put("limit", limit);
        map.put("token", spUtil.getToken());
        // The map is sent as a JSON string body. The built RequestCall is returned without
        // running, and the caller executes it.
        return OkHttpUtils
                .postString()
                .url(OkHttpClientManager.BASE_URL + "/modules/cwmVendor/cwmVendor/FindApp")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build();
    }

    /**
     * 附近的汽车美容店铺
     */
    public void FindApp() {
        startAnimation();
        // Both callbacks end the refresh and the load-more indicator, since this call may come
        // from either gesture.
        findAppCall(spUtil, limit).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
                stopAnimation();
                showToast("服务器链接失败，请重试");
            }

            @Override
            public void onResponse(String s, int i) {
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
                stopAnimation();
                FindAppBean bean = GsonUtil.jsonToClass(s, FindAppBean.class);
                // A body that does not parse into a bean gets the same toast as a network error.
                if (bean == null) {
                    showToast("服务器链接失败，请重试");
                } else if (bean.isSuccess() && bean.getData() != null) {
                    // The first successful load creates and attaches the adapter; later ones
                    // replace its data and redraw the list.
                    if (mAdpter == null) {
                        mAdpter = new CarCosShopListAdpter(context, bean, mExlist, false);
                        mExlist.setAdapter(mAdpter);
                    } else {
                        mAdpter.chidren = bean;
                        mAdpter.notifyDataSetChanged();
                    }
                } else {
                    // A parsed failure, or a success with no data, shows the server message and
                    // leaves the current list unchanged.
                    showToast(bean.getMessage());
                }
            }
        });
    }
}
