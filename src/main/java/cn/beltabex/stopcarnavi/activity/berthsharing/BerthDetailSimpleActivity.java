/*
 * Shows the detail screen for one shared berth. The berth id and review flag arrive through the
 * Intent built by newIntent, and onCreate reads them, sets up the title and pull-to-refresh, then
 * fetches the berth detail. A successful response is parsed and passed to refreshView, which fills
 * the text views and picks the status image from the review flag plus the berth's open state and
 * berth status. When the berth carries an order number, refreshView then starts a second request
 * for the order's start and end times. Pulling to refresh repeats the whole chain, and failures
 * from either request show as toasts.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.bean.BerthDetailBean;
import cn.beltabex.stopcarnavi.bean.BerthDetailOrderBean;
import cn.beltabex.stopcarnavi.bean.CommRuleBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.Iterator;
import java.util.List;

/**
 * 泊位详情界面-简版
 */

public class BerthDetailSimpleActivity extends BaseActivity {
    @BindView(R.id.act_berth_detail_simple_parkingNameTv)
    TextView parkingNameTv;
    @BindView(R.id.act_berth_detail_simple_parkingAddressTv)
    TextView parkingAddressTv;
    @BindView(R.id.act_berth_detail_simple_parkingDesTv)
    TextView parkingDesTv;
    @BindView(R.id.act_berth_detail_simple_dateTv)
    TextView dateTv;
    @BindView(R.id.act_berth_detail_simple_timeTv)
    TextView timeTv;
    @BindView(R.id.act_berth_detail_simple_startTimeTv)
    TextView startTimeTv;
    @BindView(R.id.act_berth_detail_simple_endTimeTv)
    TextView endTimeTv;
    @BindView(R.id.act_berth_detail_simple_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.act_berth_detail_simple_carNumberTv)
    TextView carNumberTv;
    @BindView(R.id.act_berth_detail_simple_statusIv)
    ImageView statusIv;

    /**
     * Read from the Intent extras in initArgs. berthId is sent with every detail request;
     * isReviewed only selects the status image and is never sent.
     */
    private String berthId;
    private String isReviewed;

    /**
     * Both extras travel under the keys "berthId" and "isReviewed", which initArgs reads back, so
     * a caller that builds its own Intent must use the same keys.
     */
    public static Intent newIntent(Context context, String berthId, String isReviewed){
        Intent intent = new Intent(context, BerthDetailSimpleActivity.class);
        intent.putExtra("berthId", berthId);
        intent.putExtra("isReviewed", isReviewed);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_berth_detail_simple);
        ButterKnife.bind(this);

        // Order matters: initView and getData need the views bound just above, and getData sends
        // berthId, so initArgs must run before it.
        initArgs();
        initView();
        getData();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        berthId = getIntent().getStringExtra("berthId");
        isReviewed = getIntent().getStringExtra("isReviewed");
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "泊位详情");
        //上下滑动刷新布局
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The activity itself is the listener, so a pull calls onRefresh below, which reloads the
        // detail.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the title back button is handled here; any other click falls through and does
        // nothing.
        switch (v.getId()){
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    /**
     * Loads the detail for berthId. Both callbacks stop the animation and the pull spinner, so
     * neither stays visible after a failed or refused request. Only a result of "SUCCESS" reaches
     * refreshView; anything else shows the server's message.
     */
    private void getData(){
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("berthId", berthId);
        OkHttpClientManager.getAsyn(params, "services/web/berthResource/getBerthDetailOfApp", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                refreshLayout.setRefreshing(false);
                if ("SUCCESS".equals(result)){
                    // A null bean from parsing is tolerated: refreshView returns at once and
                    // leaves the previous values on screen.
                    BerthDetailBean bean = GsonUtil.jsonToClass(content, BerthDetailBean.class);
                    refreshView(bean);
                }else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * Fills each field from the parsed detail. Fields whose source value is empty are skipped
     * rather than cleared, so after a refresh they keep whatever text they had before.
     */
    private void refreshView(BerthDetailBean berthDetailBean){
        if (berthDetailBean == null){
            return;
        }
        parkingNameTv.setText(berthDetailBean.getBerthE().getParking().getParkingName());
        parkingAddressTv.setText(berthDetailBean.getBerthE().getParking().getAddress());
        BerthDetailBean.BerthEBean.CommonRuleBean ruleBean = berthDetailBean.getBerthE().getCommonRule();
        // The berth's own rule wins. When that rule is missing or has an empty name, the parking
        // lot's common rule entity supplies the name instead.
        if (ruleBean == null || TextUtils.isEmpty(ruleBean.getRuleName())){
            parkingDesTv.setText("收费标准：" + berthDetailBean.getBerthE().getParking().getCommonRuleEntity().getRuleName());
        }else {
            parkingDesTv.setText("收费标准：" + ruleBean.getRuleName());
        }

        if (!TextUtils.isEmpty(berthDetailBean.getBerthE().getStartTime()) && !TextUtils.isEmpty(berthDetailBean.getBerthE().getEndTime())){
            // Keeps characters 0 to 9 of each time and joins them. For example, start and end
            // values whose first ten characters are A and B become "A ~ B".
            String dateString = berthDetailBean.getBerthE().getStartTime().substring(0, 10) + " ~ " + berthDetailBean.getBerthE().getEndTime().substring(0, 10);
            dateTv.setText("可用日期：" + dateString);
        }
        if (berthDetailBean.getSharedBerth() != null && berthDetailBean.getSharedBerth().size() > 0){
            // Only the first shared-berth entry is shown. An absent or empty list leaves timeTv
            // untouched.
            BerthDetailBean.SharedBerthBean sharedBerthBean = berthDetailBean.getSharedBerth().get(0);
            if (!TextUtils.isEmpty(sharedBerthBean.getStartShareTimeSection()) && !TextUtils.isEmpty(sharedBerthBean.getEndShareTimeSection())){
                // substring(11) drops the first eleven characters, so a 19-character value keeps
                // its last 8.
                String timeString = sharedBerthBean.getStartShareTimeSection().substring(11) + " ~ " + sharedBerthBean.getEndShareTimeSection().substring(11);
                timeTv.setText("可用时段：" + timeString);
            }

        }

        if (!TextUtils.isEmpty(berthDetailBean.getBerthE().getPlate())){
            carNumberTv.setText("车牌号：" + berthDetailBean.getBerthE().getPlate());
        }

        // A review flag of "0" or "2" maps directly to an image. A flag of "1" further depends on
        // openState, and within openState "1" it splits on berthStatus "IN". Any other
        // combination, including a null flag, leaves the image as it was.
        if ("0".equals(isReviewed)){
            //审核中
            statusIv.setImageResource(R.drawable.berth_shenhezhong);
        }else if ("1".equals(isReviewed)){
            //审核通过
            if ("0".equals(berthDetailBean.getBerthE().getOpenState())){
                statusIv.setImageResource(R.drawable.berth_yishenhe);
            }else if ("1".equals(berthDetailBean.getBerthE().getOpenState())){
                if ("IN".equals(berthDetailBean.getBerthE().getBerthStatus())){
                    statusIv.setImageResource(R.drawable.berth_zuyongzhong);
                }else {
                    statusIv.setImageResource(R.drawable.berth_dengdaizuyong);
                }
            }
        }else if ("2".equals(isReviewed)){
            //审核不通过
            statusIv.setImageResource(R.drawable.berth_shibai);
        }

        // Runs after the detail is shown because the order number only comes from this response.
        // getOrderTime returns early when the number is empty.
        getOrderTime(berthDetailBean.getBerthE().getOrderSn());
    }

    /**
     * 获取车场的一些收费标准
     */
    private void getCommRuleList(BerthDetailBean bean){
        // Declared final so the anonymous callback can compare each rule's id against it.
        final String ruleId = bean.getBerthE().getParking().getOpenShareCommRuleId();
        if (TextUtils.isEmpty(ruleId)){
            BerthDetailBean.BerthEBean.CommonRuleBean ruleBean = bean.getBerthE().getCommonRule();
            if (ruleBean != null){
                parkingDesTv.setText("收费标准：" + ruleBean.getRuleName());
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "services/web/parkResource/getCommRuleListForSelect", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                if ("SUCCESS".equals(result)){
                    List<CommRuleBean> list = GsonUtil.jsonToClassList(content, new TypeToken<List<CommRuleBean>>(){});
                    if (list != null){
                        for (CommRuleBean ruleBean: list) {
                            if (ruleId.equals(ruleBean.getId())){
                                parkingDesTv.setText("收费标准：" + ruleBean.getRuleName());
                                break;
                            }
                        }
                    }
                }else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * Fetches the order with this number and fills the start and end time rows, each only when its
     * value is non-empty. Unlike getData it does not touch the pull spinner, because getData's
     * callback has already stopped it.
     */
    private void getOrderTime(String orderSn){
        if (TextUtils.isEmpty(orderSn)){
            return;
        }

        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("orderSn", orderSn);
        OkHttpClientManager.getAsyn(params, "services/web/parkingOrderResource/getOrderByOrderSn", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(result)){
                    BerthDetailOrderBean berthDetailOrderBean = GsonUtil.jsonToClass(content, BerthDetailOrderBean.class);
                    if (berthDetailOrderBean != null){
                        if (!TextUtils.isEmpty(berthDetailOrderBean.getInTime())){
                            startTimeTv.setText("开始时间：" + berthDetailOrderBean.getInTime());
                        }
                        if (!TextUtils.isEmpty(berthDetailOrderBean.getOutTime())){
                            endTimeTv.setText("结束时间：" + berthDetailOrderBean.getOutTime());
                        }
                    }
                }else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * Called by the refresh layout on a pull. It reruns getData, which may in turn rerun
     * getOrderTime.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        getData();
    }
}
