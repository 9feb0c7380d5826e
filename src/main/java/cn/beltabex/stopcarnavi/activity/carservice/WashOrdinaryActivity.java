/*
 * Shows a list of car-care shops for one service type, chosen by the "type" intent extra, with
 * each shop's goods as child rows. A header shows the date, the lunar date, the traffic limit and
 * the weather. Every load goes through FindApp, which posts the stored coordinates, type, token
 * and a start/limit window as JSON. On success it feeds the parsed bean to a single
 * expandable-list adapter, which is created on first use and refilled after that. The shared limit
 * field sets the window size: refresh resets it, load more grows it, and onCreate and onRestart
 * reload with its current value.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.CarCosShopListAdpter;
import cn.beltabex.stopcarnavi.adapter.RecommendAdapter;
import cn.beltabex.stopcarnavi.bean.FindAppBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.SpUtil;
import cn.beltabex.stopcarnavi.utils.St;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class WashOrdinaryActivity extends BaseActivity {


    @BindView(R.id.title_view_back)
    LinearLayout mTitleViewBack;
    @BindView(R.id.title_view_name)
    TextView mTitleViewName;
    @BindView(R.id.title_view_seach)
    LinearLayout mTitleViewSeach;
    @BindView(R.id.title_view_menu)
    LinearLayout mTitleViewMenu;
    @BindView(R.id.act_main_messageBtn)
    ImageView mActMainMessageBtn;
    @BindView(R.id.act_main_limitTv)
    TextView mActMainLimitTv;
    @BindView(R.id.act_main_weatherIv)
    ImageView mActMainWeatherIv;
    @BindView(R.id.act_main_dateTv)
    TextView mActMainDateTv;
    @BindView(R.id.bottom_iv_main)
    ImageView mBottomIvMain;
    @BindView(R.id.ll_main)
    LinearLayout mLlMain;
    @BindView(R.id.bottom_iv_activity)
    ImageView mBottomIvActivity;
    @BindView(R.id.ll_activity)
    LinearLayout mLlActivity;
    @BindView(R.id.bottom_iv_my)
    ImageView mBottomIvMy;
    @BindView(R.id.ll_my)
    LinearLayout mLlMy;
    @BindView(R.id.bottom_iv_reputation)
    ImageView mBottomIvReputation;
    @BindView(R.id.ll_reputation)
    LinearLayout mLlReputation;
    @BindView(R.id.ll_speek)
    LinearLayout mLlSpeek;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private String lunarDateStr;
    /**
     * Service type taken from the intent, or 1 when the extra is absent. It picks the title and is
     * sent with each request as a string.
     */
    private int mType;

    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.exlist)
    ExpandableListView mExlist;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private CarCosShopListAdpter mAdpter;
    /**
     * Number of shops requested, always counted from start 0. It is 20 at first and after a
     * refresh, and grows by 20 per load more, so after two load-mores a request asks for 60.
     */
    private int limit = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wash_ordinary);
        ButterKnife.bind(this);
        // Read before initView because the title switch depends on it.
        mType = getIntent().getIntExtra("type", 1);
        initView();
        getWeatherData();
        Map<String, Object> map = new HashMap<>();
        // lat1 is read from the stored Y coordinate and lng1 from the X coordinate; parseDouble
        // throws if either stored string is not a number.
        map.put("lat1", Double.parseDouble(SpUtil.getInstance(context).getCoordinateY()));
        map.put("lng1", Double.parseDouble(SpUtil.getInstance(context).getCoordinateX()));
        map.put("type", mType + "");
        map.put("start", 0);
        map.put("limit", limit);
        map.put("token", SpUtil.getInstance(context).getToken());
        // Type 0 tells FindApp that this load belongs to neither pull indicator, so neither
        // indicator is finished.
        FindApp(map, 0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads the list with the current limit, so a list grown by
        // load more keeps its length.
        Map<String, Object> map = new HashMap<>();
        map.put("lat1", Double.parseDouble(SpUtil.getInstance(context).getCoordinateY()));
        map.put("lng1", Double.parseDouble(SpUtil.getInstance(context).getCoordinateX()));
        map.put("type", mType + "");
        map.put("token", SpUtil.getInstance(context).getToken());
        map.put("start", 0);
        map.put("limit", limit);
        FindApp(map, 0);
    }

    @Override
    public void initView() {
        super.initView();
        //获取焦点
        mImage.setFocusable(true);
        mImage.setFocusableInTouchMode(true);
        mImage.requestFocus();
        // Types 1 to 4 set the ordinary wash, fine wash, waxing and film titles; any other value
        // leaves the title from the layout unchanged.
        switch (mType) {
            case 1:
                mTitleViewName.setText("汽车美容—普洗");
                break;
            case 2:
                mTitleViewName.setText("汽车美容—精洗");
                break;
            case 3:
                mTitleViewName.setText("汽车美容—打蜡");
                break;
            case 4:
                mTitleViewName.setText("汽车美容—贴膜");
                break;
        }
        mActMainMessageBtn.setVisibility(View.GONE);
        mActMainDateTv.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()) + "  " + DateUtil.dateGetWeekDay(new Date()));
        // Kept in a field because the weather response later puts its text in front of this same
        // string.
        lunarDateStr = "农历" + St.getLunarDate() + "    " + "今日限行  " + St.getTrafficLimitStr();
        mActMainLimitTv.setText(lunarDateStr);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//这是为了设置为水平滑动
        mRecyclerview.setLayoutManager(linearLayoutManager);
        // Ten placeholder strings, "0" to "9", fill the horizontally scrolling recommend row.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            strings.add(i + "");
        }
        RecommendAdapter adapter = new RecommendAdapter(context, strings, new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int postion) {

            }

        });
        mRecyclerview.setAdapter(adapter);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Grows the window instead of moving start, so the whole list from 0 is fetched
                // again and replaces the old one; type 2 makes FindApp finish the load-more
                // indicator.
                limit = limit + 20;
                Map<String, Object> map = new HashMap<>();
                map.put("lat1", Double.parseDouble(SpUtil.getInstance(context).getCoordinateY()));
                map.put("lng1", Double.parseDouble(SpUtil.getInstance(context).getCoordinateX()));
                map.put("type", mType + "");
                map.put("start", 0);
                map.put("limit", limit);
                map.put("token", SpUtil.getInstance(context).getToken());
                FindApp(map, 2);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh shrinks the window back to 20, and type 1 makes FindApp finish the
                // refresh indicator.
                limit = 20;
                Map<String, Object> map = new HashMap<>();
                map.put("lat1", Double.parseDouble(SpUtil.getInstance(context).getCoordinateY()));
                map.put("lng1", Double.parseDouble(SpUtil.getInstance(context).getCoordinateX()));
                map.put("type", mType + "");
                map.put("start", 0);
                map.put("limit", limit);
                map.put("token", SpUtil.getInstance(context).getToken());
                FindApp(map, 1);
            }
        });
    }


    @OnClick({R.id.title_view_back, R.id.title_view_menu, R.id.title_view_seach, R.id.ll_main, R.id.ll_activity, R.id.ll_my, R.id.ll_reputation, R.id.ll_speek})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.title_view_menu:
                showToast("功能完善中，敬请期待");
                break;
            case R.id.title_view_seach:
                showToast("功能完善中，敬请期待");
                break;
            // The main tab returns RESULT_OK to the caller before closing, unlike back, which
            // closes without setting a result.
            case R.id.ll_main:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ll_activity:
                showToast("功能完善中，敬请期待");
                break;
            case R.id.ll_my:
                // The "my" tab opens the service orders screen and keeps this screen in the back
                // stack.
                startActivity(new Intent(context, ServiceOrdersActivity.class));
                break;
            case R.id.ll_reputation:
                showToast("功能完善中，敬请期待");
                break;
            case R.id.ll_speek:
                showToast("功能完善中，敬请期待");
                break;
        }
    }

    private void getWeatherData() {
        RequestParams params = new RequestParams();
        params.put("cityName", St.getcityName4Weather(context));
        // On failure the header keeps the lunar and traffic-limit text set in initView.
        OkHttpClientManager.getAsyn(params, "modules/web/bannerResource/getWeather", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String result, String message, String content) {
                // On SUCCESS, the content's text and temperature are placed before the lunar line,
                // and its integer code picks the weather icon.
                if ("SUCCESS".equals(result)) {
                    String text = GsonUtil.jsonGetString(content, "text");
                    String temperature = GsonUtil.jsonGetString(content, "temperature");
                    int code = GsonUtil.jsonGetInt(content, "code");
                    mActMainLimitTv.setText(text + "  " + temperature + "  " + lunarDateStr);
                    mActMainWeatherIv.setImageBitmap(St.getWeatherBitmap(code));
                }
            }

        });
    }

    //动态设置listview的高度
    private void setListViewHeight(ExpandableListView listView) {
        // Adds up the natural height of every row the list's adapter reports, each measured
        // without constraints by measure(0, 0). It then adds one divider between each pair of rows
        // and fixes the list to that height. For example, three rows of 100 px with 2 px dividers
        // give 300 + 2 × 2 = 304.
        ListAdapter listAdapter = listView.getAdapter();
        int count = listAdapter.getCount();
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);  //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);

        listView.requestLayout();
    }


    /**
     * type only decides which indicator to finish when the call returns: 1 for refresh, 2 for load
     * more, and neither for any other value. The loading animation starts here and is stopped on
     * both error and response.
     */
    public void FindApp(Map<String, Object> map, int type) {
        System.out.println(new Gson().toJson(map));
        startAnimation();
        OkHttpUtils
                .postString()
                .url(OkHttpClientManager.BASE_URL + "/modules/cwmVendor/cwmVendor/FindApp")

                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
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
                    public void onResponse(String s, int i) {
                        if (type == 1) {
                            mRefresh.finishRefresh();
                        }
                        if (type == 2) {
                            mRefresh.finishLoadMore();
                        }
                        stopAnimation();

                        System.out.println(i + "FindApp----" + s);
                        // An empty or malformed body gives null, which is handled below.
                        final FindAppBean bean = GsonUtil.jsonToClass(s, FindAppBean.class);
                        if (bean == null) {
                            showToast("服务器链接失败，请重试");
                        } else {
                            // A failed or empty result leaves the current list unchanged and shows
                            // the server's message only when there is one.
                            if (bean.isSuccess() && bean.getData() != null) {
                                // The adapter is built only once; later responses replace its
                                // chidren bean and notify it, so the list view keeps the same
                                // adapter.
                                if (mAdpter == null) {
                                    mAdpter = new CarCosShopListAdpter(context, bean, mExlist, false);
                                    mExlist.setAdapter(mAdpter);
                                } else {
                                    mAdpter.chidren = bean;
                                    mAdpter.notifyDataSetChanged();
                                }
                                // The height is recomputed after each fill because the number of
                                // rows follows the data.
                                setListViewHeight(mExlist);
                                // Both listeners are set again on every successful response, so
                                // they read ids from this response's bean, which matches what the
                                // adapter now shows.
                                mExlist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                                    @Override
                                    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {

                                        String Id = bean.getData().get(groupPosition).getId();
                                        startActivity(new Intent(context, ShopDetailActivity.class)
                                                .putExtra("id", Id));
                                        // Returning true consumes the tap, so a tap never expands
                                        // or collapses a group; it opens the shop detail screen
                                        // instead.
                                        return true;
                                    }
                                });
                                mExlist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                                    @Override
                                    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                                        // The child position indexes the goods list of the shop at
                                        // that group position.
                                        String Id = bean.getData().get(groupPosition).getListCwmCommodity().get(childPosition).getId();

                                        startActivity(new Intent(context, GoodsDetailActivity.class)
                                                .putExtra("id", Id));
                                        return true;
                                    }
                                });
                            } else if (bean.getMessage() != null) {

                                showToast(bean.getMessage());
                            }
                        }
                    }
                });
    }
}
