/*
 * Shows the car after-sales service screen. It has a header with today's date, the lunar date and
 * the traffic-restriction text, a row of service category entries, and a pull-to-refresh list of
 * nearby shops loaded from the server. onCreate binds the views, then initView fills the header
 * and wires the refresh and item-click listeners. onCreate then calls FindApp for the first
 * request. Each refresh or load-more changes limit and calls FindApp again. The FindApp callback
 * closes both refresh indicators, then either creates the adapter or swaps new data into the
 * existing one.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.PostMarketServiceAdapter;
import cn.beltabex.stopcarnavi.bean.FindAppBean;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.St;
import cn.beltabex.stopcarnavi.utils.GsonUtil;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

/**
 * 汽车后服务：服务分类入口和附近的店铺
 */
public class PostMarketServiceActivity extends BaseActivity {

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
    @BindView(R.id.list)
    ListView mList;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.act_main_weatherIv)
    ImageView mActMainWeatherIv;
    @BindView(R.id.act_main_dateTv)
    TextView mActMainDateTv;
    @BindView(R.id.act_main_limitTv)
    TextView mActMainLimitTv;
    @BindView(R.id.act_main_messageBtn)
    ImageView mActMainMessageBtn;
    @BindView(R.id.tv_car_cos)
    TextView mTvCarCos;
    @BindView(R.id.tv_car_maintain)
    TextView mTvCarMaintain;
    @BindView(R.id.tv_car_travel)
    TextView mTvCarTravel;
    @BindView(R.id.tv_car_safe)
    TextView mTvCarSafe;
    @BindView(R.id.tv_car_check)
    TextView mTvCarCheck;
    @BindView(R.id.tv_car_banking)
    TextView mTvCarBanking;
    @BindView(R.id.tv_car_parking)
    TextView mTvCarParking;
    @BindView(R.id.tv_car_servic)
    TextView mTvCarServic;
    @BindView(R.id.ll_main)
    LinearLayout mLlMain;
    @BindView(R.id.ll_activity)
    LinearLayout mLlActivity;
    @BindView(R.id.ll_speek)
    LinearLayout mLlSpeek;
    @BindView(R.id.ll_reputation)
    LinearLayout mLlReputation;
    @BindView(R.id.ll_my)
    LinearLayout mLlMy;
    @BindView(R.id.bottom_iv_main)
    ImageView mBottomIvMain;
    @BindView(R.id.bottom_iv_activity)
    ImageView mBottomIvActivity;
    @BindView(R.id.bottom_iv_reputation)
    ImageView mBottomIvReputation;
    @BindView(R.id.bottom_iv_my)
    ImageView mBottomIvMy;

    /**
     * Created by the first successful response. Later responses replace its data instead of
     * building a new adapter. The item click listener reads shop ids from it, so it must exist
     * before a row can be tapped.
     */
    private PostMarketServiceAdapter mAdapter;
    /**
     * Number of shops asked for in each request. It starts at 20, grows by 20 on each load-more
     * and goes back to 20 on refresh, so the whole list is fetched again every time. For example,
     * after two load-mores the request asks for 60 shops.
     */
    private int limit = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postmarketservice);
        // Views must be bound before initView writes to the title, date, refresh and list fields.
        ButterKnife.bind(this);
        initView();
        FindApp();
    }

    @Override
    public void initView() {
        super.initView();
        mTitleViewName.setText("汽车后服务");
        mActMainMessageBtn.setVisibility(View.GONE);
        // Formats the date as year-month-day with Chinese unit characters, then adds two spaces
        // and the weekday text from DateUtil.
        mActMainDateTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()) + "  " + DateUtil.dateGetWeekDay(new Date()));
        mActMainLimitTv.setText("农历" + St.getLunarDate() + "    " + "今日限行  " + St.getTrafficLimitStr());
        // Both callbacks fetch from the start with a different limit. The FindApp callback ends
        // both the refresh and the load-more animation, whichever one started the request.
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                limit = limit + 20;
                FindApp();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                limit = 20;
                FindApp();
            }
        });
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into the adapter's current bean data, so the list rows
                // and that data must stay in step. The shop id is passed to the detail screen
                // under the key "id".
                startActivity(new Intent(context, ShopDetailActivity.class)
                        .putExtra("id", mAdapter.mIntegers.getData().get(position).getId()));
            }
        });
    }

    @OnClick({R.id.title_view_back, R.id.title_view_seach, R.id.title_view_menu, R.id.tv_car_cos, R.id.tv_car_maintain,
            R.id.tv_car_travel, R.id.tv_car_safe, R.id.tv_car_check, R.id.tv_car_banking, R.id.tv_car_parking,
            R.id.tv_car_servic, R.id.ll_main, R.id.ll_activity, R.id.ll_speek, R.id.ll_reputation, R.id.ll_my})
    public void onViewClicked(View view) {
        // Only back, the car-cos entry, the home tab and the my tab do something. Every other
        // bound id falls to the default "coming soon" toast.
        switch (view.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.tv_car_cos:
                startActivity(new Intent(context, CarCosActivity.class));
                break;
            case R.id.ll_main:
                // RESULT_OK tells the calling screen that the home tab was chosen before this
                // screen closes.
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

    /**
     * 附近的店铺(不限服务类型)
     */
    public void FindApp() {
        // The loading animation started here is stopped in both the error and the response
        // callback.
        startAnimation();
        // CarCosActivity's static helper builds the request from the shared preference util and
        // the current limit.
        CarCosActivity.findAppCall(spUtil, limit).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Both indicators are finished because the request may have come from either a
                // refresh or a load-more.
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
                // A null bean means the body could not be parsed, so it gets the same toast as a
                // network failure.
                FindAppBean bean = GsonUtil.jsonToClass(s, FindAppBean.class);
                if (bean == null) {
                    showToast("服务器链接失败，请重试");
                } else if (bean.isSuccess() && bean.getData() != null) {
                    // Reached only when the success flag is set and data is non-null. Any other
                    // non-null bean shows the server's message and leaves the old list in place.
                    if (mAdapter == null) {
                        mAdapter = new PostMarketServiceAdapter(context, bean);
                        mList.setAdapter(mAdapter);
                    } else {
                        // Setting the adapter's bean and notifying it redraws the list with the
                        // whole, larger result set.
                        mAdapter.mIntegers = bean;
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(bean.getMessage());
                }
            }
        });
    }
}
