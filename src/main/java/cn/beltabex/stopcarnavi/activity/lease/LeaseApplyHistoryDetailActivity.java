/*
 * Shows one long-term rental application, fetched by the "applyId" extra, and lets an unpaid one
 * be paid again. initView reads the id and calls getLongRentApplyDetailData, whose response fills
 * detailBean and switches the layout between the refund, C2C and regular rental views. The re-pay
 * button calls getTimeCount with detailBean's id; while the payment window is open it starts
 * PayActivity for a result, otherwise a dialog closes this screen with RESULT_OK. A RESULT_OK
 * returned from PayActivity reloads the detail, so the status and button show the payment outcome.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.pay.PayActivity;
import cn.beltabex.stopcarnavi.bean.LeaseApplyHistoryDetailBean;
import cn.beltabex.stopcarnavi.bean.TimeCountBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.DialogUtil;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 *  长租申请历史记录详情
 */

public class LeaseApplyHistoryDetailActivity extends BaseActivity {

    @BindView(R.id.title_view_back)
    LinearLayout titleViewBack;

    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.tv_act_lease_apply_history_detail_serial_num)
    TextView tvId;

    @BindView(R.id.tv_use_long_rent_car)
    TextView tvUseLongRentCar;
    @BindView(R.id.tv_use_long_rent_car1)
    TextView tvUseLongRentCar1;
    @BindView(R.id.tv_use_long_rent_car2)
    TextView tvUseLongRentCar2;
    @BindView(R.id.tv_act_long_rent_apply_status)
    TextView tvActLongRentApplyStatus;

    @BindView(R.id.tv_act_long_rent_apply_days_hint)
    TextView apply_days_hint;
    @BindView(R.id.tv_act_long_rent_apply_days)
    TextView tvActLongRentApplyDays;

    @BindView(R.id.tv_act_long_rent_apply_money_hint)
    TextView apply_money_hint;
    @BindView(R.id.tv_act_long_rent_apply_money)
    TextView applyMoney;

    @BindView(R.id.rl_day_and_money)
    AutoRelativeLayout dayAndMoneyLayout;

    @BindView(R.id.arl_reson)
    AutoRelativeLayout arlReson;

    @BindView(R.id.text_reason)
    TextView textReason;

    @BindView(R.id.btn_act_lease_apply_history_detail_rePay)
    Button btnRePay;

    @BindView(R.id.tv_long_rent_type)
    TextView tvLongRentType;
    @BindView(R.id.tv_lease_parking_name)
    TextView tvLeaseParkingName;
    @BindView(R.id.rl_long_rent_type)
    AutoRelativeLayout longRentType;

    //开始时间
    @BindView(R.id.tv_lease_start_time_hint)
    TextView tv_lease_start_time_hint;
    @BindView(R.id.tv_lease_start_time)
    TextView tvLeaseStartTime;
    //结束时间
    @BindView(R.id.rl_end_time)
    AutoRelativeLayout endTime;
    //退租时间
    @BindView(R.id.tv_lease_refund_rent_time)
    TextView tvLeaseRefundRentTime;
    @BindView(R.id.ll_lease_refund_rent_time)
    AutoRelativeLayout llLeaseRefundRentTime;
    @BindView(R.id.ll_act_lease_date)
    AutoLinearLayout llActLeaseDate;
    @BindView(R.id.tv_lease_over_time)
    TextView tvLeaseOverTime;

    /**
     * Read from the intent in initView and reused for each reload after a payment.
     */
    private String applyId;
    /**
     * Replaced by every detail response; the re-pay click and the pay-window check read its _id
     * and money.
     */
    private LeaseApplyHistoryDetailBean detailBean;
    /**
     * Request code that lets onActivityResult recognise a return from PayActivity.
     */
    private final int GO_PAY_VIEW = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_apply_history_detail);

        ButterKnife.bind(this);

        initArgs();
        initView();

    }

    @Override
    public void initArgs() {
        super.initArgs();

        titleViewBack.setOnClickListener(this);
        // The re-pay button is made visible by the detail response when the status contains "未支付".
        btnRePay.setOnClickListener(this);

    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "申请详情");
        // Must be read before the request below, which sends it as the applyId parameter.
        applyId = getIntent().getStringExtra("applyId");
        getLongRentApplyDetailData();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.btn_act_lease_apply_history_detail_rePay:
                // PayActivity is started only from the pay-window callback, not directly from this
                // click.
                getTimeCount(detailBean._id);
                break;
        }
    }

    /**
     * 判断是否在支付有效期内 applyId 申请ID
     */
    private void getTimeCount(String applyId) {
        RequestParams params = new RequestParams();
        // Only the application id is sent; no token is added to this request.
        params.put("applyId", applyId);

        OkHttpClientManager.getAsyn(params, "modules/longRent/longRent/CheckValidPayTime", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String errorCode, String msg, String data) {
                // The data string is parsed as TimeCountBean without checking errorCode; its
                // success flag picks the branch and its data is handed on to PayActivity.
                TimeCountBean timeCountBean = new Gson().fromJson(data,TimeCountBean.class);
                if(timeCountBean.success){
                    if (detailBean != null) {
                        // money is passed as a string in the unit the server returns, e.g. 1500
                        // becomes "1500", with the lease intent type; the result comes back under
                        // GO_PAY_VIEW.
                        startActivityForResult(PayActivity.newIntent(context, "", detailBean._id, "" + detailBean.money, PayActivity.INTENT_TYPE_LEASE, null,timeCountBean.data), GO_PAY_VIEW);
                    }
                }else {
                    // For an expired window, confirming the dialog finishes with RESULT_OK, which
                    // a screen that started this one for a result can act on.
                    DialogUtil.tipDialog(LeaseApplyHistoryDetailActivity.this,"提示", "该订单已过支付时间,请重新提交申请", new DialogUtil.TipDialogListener() {
                        @Override
                        public void onClick() {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks matter: other request codes, or a payment that does not return RESULT_OK,
        // leave the shown detail unchanged.
        if (RESULT_OK == resultCode && requestCode == GO_PAY_VIEW) {
            // Fetching again updates the status, the re-pay button and the tip to match the
            // payment outcome.
            getLongRentApplyDetailData();
        }
    }

    /**
     * 获取长租申请详情
     */
    private void getLongRentApplyDetailData() {
        // Both callbacks stop the animation.
        startAnimation();
        RequestParams params = new RequestParams();
        // The application id alone selects the record; no token is sent.
        params.put("applyId", applyId);
        OkHttpClientManager.getAsyn(params, "modules/web/cardResoure/LonRentApplyDetail", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String errorCode, String msg, String data) {
                stopAnimation();
                // Parsed before errorCode is checked, so detailBean is replaced even on a
                // non-SUCCESS response, while the views change only on SUCCESS.
                detailBean = new Gson().fromJson(data, LeaseApplyHistoryDetailBean.class);
                if ("SUCCESS".equals(errorCode)) {
                    tvActLongRentApplyStatus.setText(detailBean.applyStatus);
                    tvLeaseParkingName.setText("" + detailBean.parkingLot);

                    //根据返回的type切换显示内容, "TZ_": 退租
                    if (detailBean.type.equals("TZ_")) {
                        // For a refund ("TZ_") the start/end date block is hidden and the days and
                        // money rows are relabelled as refund days and refund amount.
                        llActLeaseDate.setVisibility(View.GONE);
                        apply_days_hint.setText("退租天数");
                        apply_money_hint.setText("退租金额");
                        llLeaseRefundRentTime.setVisibility(View.VISIBLE);
                        // The time fields are turned into strings by concatenation with "" before
                        // DateUtil.msec2Date1 formats them as dates.
                        tvLeaseRefundRentTime.setText(DateUtil.msec2Date1("" + detailBean.endTime));
                    } else if (detailBean.type.equals("C2C_")) {
                        // C2C_ hides the days/money row, the rental type and the end time, and
                        // reuses the start-time row to show the creation time.
                        dayAndMoneyLayout.setVisibility(View.GONE);
                        longRentType.setVisibility(View.GONE);
                        endTime.setVisibility(View.GONE);
                        tv_lease_start_time_hint.setText("创 建 时 间");
                        tvLeaseStartTime.setText(DateUtil.msec2Date1("" + detailBean.creatTime));
                    } else {
                        // For any other type this branch sets the date block and refund row
                        // visibility explicitly, so a reload after a payment keeps the regular
                        // layout.
                        llActLeaseDate.setVisibility(View.VISIBLE);
                        llLeaseRefundRentTime.setVisibility(View.GONE);
                        tvLeaseStartTime.setText(DateUtil.msec2Date1("" + detailBean.startTime));
                        tvLeaseOverTime.setText(DateUtil.msec2Date1("" + detailBean.endTime));
                    }

                    // Set for every type, even C2C_ where the row is hidden; e.g. rentDays 30
                    // shows "30天".
                    tvActLongRentApplyDays.setText("" + detailBean.rentDays + "天");
                    // money is in hundredths: 1500 becomes 1500 / 100.0 = 15.0 and is shown as
                    // "15.0元".
                    applyMoney.setText(Float.parseFloat("" + detailBean.money) / 100.0 + "元");
                    tvLongRentType.setText(detailBean.longRentTypeName);
                    tvUseLongRentCar.setText(detailBean.plate);
                    tvId.setText(detailBean.applyNo);

                    // TextUtils.isEmpty treats null and "" alike, so the reason row appears only
                    // when a reason has text.
                    if (TextUtils.isEmpty(detailBean.reason)){
                        arlReson.setVisibility(View.GONE);
                    }else {
                        arlReson.setVisibility(View.VISIBLE);
                        textReason.setText(detailBean.reason);
                    }

                    //判断是否可再支付
                    if (detailBean.applyStatus.contains("未支付")) {
                        btnRePay.setVisibility(View.VISIBLE);
                    } else {
                        btnRePay.setVisibility(View.GONE);
                    }

                    //判断是否显示温馨提示
                    if (detailBean.applyStatus.contains("审核中")) {
                        // Only refund applications under review get this specific tip text; other
                        // in-review statuses show tvTishi with whatever text it already holds.
                        if (detailBean.applyStatus.contains("退租-审核中")) {
                            tvTishi.setText("提示：退款将在提交审批后7-15个工作日内审批到账。");
                        }
                        tvTishi.setVisibility(View.VISIBLE);
                    } else {
                        tvTishi.setVisibility(View.GONE);
                    }
                }
            }

        });
    }
}
