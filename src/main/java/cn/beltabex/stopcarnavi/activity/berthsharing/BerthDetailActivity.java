/*
 * Shows one shareable parking berth and books it for a chosen plate and time span. On creation it
 * reads the berth id and serial from the launching intent, then fires two asynchronous requests:
 * one loads the berth details into the text views, the other loads the user's bound cars into
 * carBeanList. The user picks a plate from that list, and picks a start and an end through the
 * date chooser screen, whose results come back in onActivityResult. commit checks that all three
 * are set, posts the reservation, and opens the pay screen. When payment returns OK, this screen
 * also returns OK and closes.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.ChooseDateActivity;
import cn.beltabex.stopcarnavi.bean.BerthDetailBean;
import cn.beltabex.stopcarnavi.bean.BerthReservationBean;
import cn.beltabex.stopcarnavi.bean.CarBaseBean;
import cn.beltabex.stopcarnavi.bean.CarBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.DialogUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.St;
import cn.beltabex.stopcarnavi.view.date.CustomDate;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 车位详情
 */
public class BerthDetailActivity extends BaseActivity {

    @BindView(R.id.act_berth_list_backIv)
    ImageView backIv;
    @BindView(R.id.act_berth_list_berthSnTv)
    TextView berthSnTv;
    @BindView(R.id.act_berth_list_parkingNameTv)
    TextView parkingNameTv;
    @BindView(R.id.act_berth_list_parkingAddressTv)
    TextView parkingAddressTv;
    @BindView(R.id.act_berth_list_parkingDesTv)
    TextView parkingDesTv;
    @BindView(R.id.act_berth_list_dateTv)
    TextView dateTv;
    @BindView(R.id.act_berth_list_timeTv)
    TextView timeTv;
    @BindView(R.id.act_berth_list_plateTv)
    TextView plateTv;
    @BindView(R.id.act_berth_list_monthIv)
    ImageView monthIv;
    @BindView(R.id.act_berth_list_monthPriceTv)
    TextView monthPriceTv;
    @BindView(R.id.act_berth_list_monthLayout)
    LinearLayout monthLayout;
    @BindView(R.id.act_berth_list_commitBtn)
    Button commitBtn;
    @BindView(R.id.act_berth_list_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.act_berth_list_startDateTv)
    TextView startDateTv;
    @BindView(R.id.act_berth_list_startDateLayout)
    LinearLayout startDateLayout;
    @BindView(R.id.act_berth_list_endDateTv)
    TextView endDateTv;
    @BindView(R.id.act_berth_list_endDateLayout)
    LinearLayout endDateLayout;

    /**
     * Request code for the pay screen; a RESULT_OK from it closes this screen with RESULT_OK too.
     */
    private final int GO_PAY_VIEW = 11;
    /**
     * Request code shared by both date pickers, so clickCase is needed to tell start from end when
     * the result returns.
     */
    private final int GO_CHOOSE_DATE = 12;
    /**
     * Values for clickCase; they only need to differ from each other, since nothing but clickCase
     * is compared with them.
     */
    private final int CLICK_START_DATE = 11;
    private final int CLICK_END_DATE = 12;
    /**
     * Id sent when loading details; the reservation request sends the serial berthSn instead.
     */
    private String berthId;
    private String berthSn;
    /**
     * Last successful detail response; it stays null until one arrives, and refreshView does
     * nothing while it is null.
     */
    private BerthDetailBean berthDetailBean;
    /**
     * Start and end as text from the date chooser; empty until chosen, which blocks commit, and
     * commit appends seconds to each.
     */
    private String startDate;
    private String endDate;
    private int clickCase;
    /**
     * Bound cars of the user, replaced as a whole on each successful load; while it is empty, a
     * plate tap reloads instead of showing the dialog.
     */
    private List<CarBean> carBeanList = new ArrayList<>();
    /**
     * Index last picked in the plate dialog, handed back to the dialog on the next open.
     */
    private int dialogPosition = 0;
    /**
     * Chosen plate text, sent as licencePlate; null until a plate is picked.
     */
    private String carNumber;

    /**
     * Builds the launch intent; the extra keys must match the ones read in initArgs.
     */
    public static Intent newIntent(Context context, String berthId, String berthSn) {
        Intent intent = new Intent(context, BerthDetailActivity.class);
        intent.putExtra("berthId", berthId);
        intent.putExtra("berthSn", berthSn);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_berth_detail);
        ButterKnife.bind(this);

        // Arguments must be read before getData, which sends berthId; the two requests then run at
        // once and their callbacks can finish in either order.
        initArgs();
        initView();
        getData();
        getPlateData();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        berthId = getIntent().getStringExtra("berthId");
        berthSn = getIntent().getStringExtra("berthSn");
    }

    @Override
    public void initView() {
        super.initView();
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh calls onRefresh, which reloads only the berth details, not the car list.
        refreshLayout.setOnRefreshListener(this);
        backIv.setOnClickListener(this);
        monthLayout.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        plateTv.setOnClickListener(this);
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        St.setTvTypeface(parkingNameTv, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_berth_list_backIv:
                finish();
                break;
            case R.id.act_berth_list_commitBtn:
                commit();
                break;
            case R.id.act_berth_list_plateTv:
                //选择车牌号

                if (carBeanList.isEmpty()) {
                    // With no cars loaded yet, the tap only starts a reload; the user must tap
                    // again after it arrives to see the dialog.
                    getPlateData();
                } else {
                    showChoosePlateDialog();
                }


                break;
            case R.id.act_berth_list_startDateLayout:
                // Both pickers share GO_CHOOSE_DATE, so clickCase records which side to fill when
                // the result comes back.
                clickCase = CLICK_START_DATE;
                CustomDate endD = null;
                // The chosen end, if any, is parsed to a CustomDate and passed along with the
                // current start value; null is passed while no end is chosen.
                if (!TextUtils.isEmpty(endDate)) {
                    endD = new CustomDate(DateUtil.stringToDate(endDate));
                }
                startActivityForResult(ChooseDateActivity.newIntent(BerthDetailActivity.this, "start", startDate, endD), GO_CHOOSE_DATE);
                break;
            case R.id.act_berth_list_endDateLayout:
                clickCase = CLICK_END_DATE;
                CustomDate sDate = null;
                // Mirror of the start case: the current end value plus the chosen start, or null
                // when no start is set.
                if (!TextUtils.isEmpty(startDate)) {
                    sDate = new CustomDate(DateUtil.stringToDate(startDate));
                }
                startActivityForResult(ChooseDateActivity.newIntent(BerthDetailActivity.this, "end", endDate, sDate), GO_CHOOSE_DATE);
                break;
        }
    }

    /**
     * Loads berth details by berthId; both callbacks stop the loading animation and the
     * pull-to-refresh spinner, so a swipe refresh always ends.
     */
    private void getData() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("berthId", berthId);
        OkHttpClientManager.getAsyn(params, "services/web/berthResource/getBerthDetailOfApp", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                refreshLayout.setRefreshing(false);
                if ("SUCCESS".equals(result)) {
                    // A body that does not parse leaves the earlier details and views as they
                    // were.
                    BerthDetailBean bean = GsonUtil.jsonToClass(content, BerthDetailBean.class);
                    if (bean != null) {
                        berthDetailBean = bean;
                        refreshView();
                    }
                } else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * Fills the views from berthDetailBean; an empty field leaves its view's text from the layout
     * or an earlier fill, except the berth serial, whose view is hidden when empty.
     */
    private void refreshView() {
        if (berthDetailBean != null){
            parkingNameTv.setText(berthDetailBean.getBerthE().getParking().getParkingName());
            parkingAddressTv.setText(berthDetailBean.getBerthE().getParking().getAddress());
            if (!TextUtils.isEmpty(berthDetailBean.getBerthE().getParking().getUseTimeDescription())){
                parkingDesTv.setText("收费标准：" + berthDetailBean.getBerthE().getParking().getUseTimeDescription());
            }
            if (!TextUtils.isEmpty(berthDetailBean.getBerthE().getStartTime()) && !TextUtils.isEmpty(berthDetailBean.getBerthE().getEndTime()) ){
                // Keeps only the first ten characters of each of the two times and joins them with
                // " ~ ".
                String dateString = berthDetailBean.getBerthE().getStartTime().substring(0,10) + " ~ " + berthDetailBean.getBerthE().getEndTime().substring(0,10);
                dateTv.setText("可用日期：" + dateString);
            }
            if (!TextUtils.isEmpty(berthDetailBean.getBerthE().getUseTimeDescription())){
                timeTv.setText("可用时段：" + berthDetailBean.getBerthE().getUseTimeDescription());
            }
            if (!TextUtils.isEmpty(berthDetailBean.getBerthE().getBerthSnOutside())){
                berthSnTv.setVisibility(View.VISIBLE);
                berthSnTv.setText("泊位编号：" + berthDetailBean.getBerthE().getBerthSnOutside());
            }else {
                berthSnTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks the plate, then the start, then the end, and toasts the first one missing; only with
     * all three set does it post the reservation.
     */
    private void commit() {
        if (TextUtils.isEmpty(carNumber)){
            showToast("请选择车牌号");
        }else if (TextUtils.isEmpty(startDate)){
            showToast("请选择开始时间");
        }else if (TextUtils.isEmpty(endDate)){
            showToast("请选择结束时间");
        }else {
            startAnimation();
            // Seconds are added to the picked times: start gets ":00" and end gets ":59", so a
            // picked end of "…18:30" is sent as "…18:30:59", covering that whole minute.
            OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                    new OkHttpClientManager.Param("token", spUtil.getToken()),
                    new OkHttpClientManager.Param("licencePlate", carNumber),
                    new OkHttpClientManager.Param("berthSn", berthSn),
                    new OkHttpClientManager.Param("inTime", startDate + ":00"),
                    new OkHttpClientManager.Param("outTime", endDate + ":59")};
            OkHttpClientManager.postAsyn("services/web/parkingOrderResource/berthReservation", new OkHttpClientManager.ResultCallback<String>() {

                @Override
                public void onError(Request request, Exception e) {
                    showToast("网络请求失败");
                    stopAnimation();
                }

                @Override
                public void onResponse(String result, String message, String content) {
                    stopAnimation();
                    if ("SUCCESS".equals(result)) {
                        BerthReservationBean bean = GsonUtil.jsonToClass(content, BerthReservationBean.class);
                        if (bean != null) {
                            // The parsed reservation goes to the pay screen, whose OK result comes
                            // back under GO_PAY_VIEW.
                            startActivityForResult(BerthPayActivity.newIntent(BerthDetailActivity.this, bean), GO_PAY_VIEW);

                        }
                    } else {
                        showToast(message);
                    }
                }
            }, params);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Only the details reload; the chosen plate and dates stay.
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, so a dismissed date chooser leaves the old value in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GO_PAY_VIEW:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case GO_CHOOSE_DATE:
                    String dateString = data.getStringExtra("dateString");
                    // clickCase, set when the chooser was opened, decides which field gets the
                    // returned value; the colors mark the start orange and the end green.
                    if (clickCase == CLICK_START_DATE){
                        startDate = dateString;
                        startDateTv.setText(startDate);
                        startDateTv.setTextColor(getResources().getColor(R.color.orange));
                    }else if (clickCase == CLICK_END_DATE){
                        endDate = dateString;
                        endDateTv.setText(endDate);
                        endDateTv.setTextColor(getResources().getColor(R.color.green));
                    }
                    break;
            }
        }
    }

    /**
     * Loads the cars bound to the user's account into carBeanList.
     */
    private void getPlateData() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "modules/web/memberCarResource/getMemberCarListForUser", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                CarBaseBean baseBean = GsonUtil.jsonToClass(content, CarBaseBean.class);
                if ("SUCCESS".equals(result)) {
                    List<CarBean> cars = baseBean != null ? baseBean.getBoundCars() : null;
                    // The list is cleared before refilling, so a successful reply with no cars
                    // leaves it empty and the next plate tap reloads again.
                    carBeanList.clear();
                    if (cars != null){
                        carBeanList.addAll(cars);
                    }
                    if (carBeanList.isEmpty()){
                        showToast("暂无车辆");
                    }
                } else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * 选择车牌
     */
    private void showChoosePlateDialog() {
        if (carBeanList.isEmpty()) {
            showToast("暂无车辆");
        } else {
            // Plates are copied in list order, so the dialog's index matches the position in
            // carBeanList.
            List<String> list = new ArrayList<>();
            for (CarBean bean : carBeanList) {
                list.add(bean.getLicencePlate());
            }
            String[] plateItems = new String[list.size()];
            plateItems = list.toArray(plateItems);
            DialogUtil.singleChoolseItemDialg(this, dialogPosition, "选择车牌号", plateItems, new DialogUtil.SingleChooseItemsDialogListener() {
                @Override
                public void selectItem(int which, String content) {
                    // The index is kept for the next opening, and the plate text becomes carNumber
                    // for commit.
                    dialogPosition = which;
                    carNumber = content;
                    plateTv.setText(carNumber);
                }
            });
        }

    }
}
