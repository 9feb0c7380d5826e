/*
 * Shows one recharge record either as a refund confirmation form or as a read-only detail, and
 * submits the refund application. initArgs reads the list row and gatherAmount from the Intent and
 * sets isConfirm. That flag then picks the title in initView and the visible layout in
 * refreshView. getData fetches the recharge by its order id, and refreshView fills the chosen
 * layout from that response and the row, arming the commit button in confirm mode. A successful
 * commit sets RESULT_OK and finishes, which makes the list screen reload.
 */
package cn.beltabex.stopcarnavi.activity.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.bean.RefundBean;
import cn.beltabex.stopcarnavi.bean.page.PageRefundBean1;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.St;

import com.squareup.okhttp.Request;

public class RefundDetailActivity extends BaseActivity {


    @BindView(R.id.act_refund_detail_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.item_refund_confirmLayout)
    LinearLayout confirmLayout;
    @BindView(R.id.item_refund_detailLayout)
    LinearLayout detailLayout;
    @BindView(R.id.ll_item_refund_detail_reason)
    LinearLayout llItemRefundDetailReason;
    @BindView(R.id.item_refund_confirm_gatherAmountTv)
    TextView confirmGatherAmountTv;
    @BindView(R.id.item_refund_confirm_tradeAmountTv)
    TextView confirmTradeAmountTv;
    @BindView(R.id.item_refund_confirm_tradeTimeTv)
    TextView confirmTradeTimeTv;
    @BindView(R.id.item_refund_confirm_payAccountTypeTv)
    TextView confirmPayAccountTypeTv;
    @BindView(R.id.item_refund_confirm_tradeSnTv)
    TextView confirmTradeSnTv;
    @BindView(R.id.item_refund_detail_tradeAmountTv)
    TextView detailTradeAmountTv;
    @BindView(R.id.item_refund_detail_tradeTimeTv)
    TextView detailTradeTimeTv;
    @BindView(R.id.item_refund_detail_payAccountTypeTv)
    TextView detailPayAccountTypeTv;
    @BindView(R.id.item_refund_detail_tradeSnTv)
    TextView detailTradeSnTv;
    @BindView(R.id.item_refund_detail_reasonTv)
    TextView detailReasonTv;
    @BindView(R.id.item_refund_confirm_commitTv)
    TextView commitTv;
    @BindView(R.id.tv_item_refund_detail_reason)
    TextView tvItemRefundDetailReason;

    /**
     * List row passed in through the Intent; its canRefundMoney and rechargeOrderId feed both the
     * confirm form and the commit.
     */
    private PageRefundBean1.DataListEntity refundBean;
    private Context context;
    /**
     * gatherAmount is a decimal string from the list screen. refundMoney is the smaller of it and
     * the row's refundable amount; refreshView sets it and commit sends it.
     */
    private String gatherAmount, refundMoney;
    private boolean isConfirm;
    /**
     * Guards against a double submit: it is set on the first tap and cleared only when the request
     * fails with a network error.
     */
    private boolean isTouchCommit = false;

    /**
     * gatherAmount must be a parseable number, because initArgs passes it to Double.valueOf.
     */
    public static Intent newIntent(Context context, PageRefundBean1.DataListEntity refundBean, String gatherAmount) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra("refundBean", refundBean);
        intent.putExtra("gatherAmount", gatherAmount);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        ButterKnife.bind(this);
        // initArgs writes to detailReasonTv, so it has to follow ButterKnife.bind. It also has to
        // come before initView, because the title depends on isConfirm.
        initArgs();
        initView();
        getData();
    }


    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
        refundBean = (PageRefundBean1.DataListEntity) getIntent().getSerializableExtra("refundBean");
        gatherAmount = getIntent().getStringExtra("gatherAmount");

        //判断是否为确认退款界面
        if (Double.valueOf(gatherAmount) > 0 && Double.valueOf(refundBean.canRefundMoney) > 0 && refundBean.isShowRefund) {
            isConfirm = true;
        } else if ("fail".equals(refundBean.refundApplyStatus)) {
            isConfirm = true;
        } else if ("create".equals(refundBean.refundApplyStatus)) {
            isConfirm = false;
            detailReasonTv.setText("退款已创建");
        } else if ("reject".equals(refundBean.refundApplyStatus)) {
            isConfirm = false;
            detailReasonTv.setText("退款已驳回");
        } else if ("pass".equals(refundBean.refundApplyStatus)) {
            isConfirm = false;
            detailReasonTv.setText("退款已审核通过");
        } else {
            isConfirm = false;
            detailReasonTv.setText("其他原因");
        }
        // Only the fail branch can arrive here with a non-positive amount. Such a row is shown as
        // a detail with an insufficient-balance reason; for example, status fail with gatherAmount
        // "0" ends up read-only.
        if (isConfirm && Double.valueOf(gatherAmount) <= 0) {
            isConfirm = false;
            detailReasonTv.setText("余额不足");
        }
    }


    @Override
    public void initView() {
        super.initView();
        if (isConfirm) {
            initTitle(true, "退款信息确认");
        } else {
            initTitle(true, "充值详情");
        }
        // Pulling down on this layout calls onRefresh, which just fetches the recharge again.
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(this);
        St.setTvTypeface(confirmGatherAmountTv, 2);
        St.setTvTypeface(confirmTradeAmountTv, 2);
        St.setTvTypeface(confirmTradeTimeTv, 2);
        St.setTvTypeface(detailTradeAmountTv, 2);
        St.setTvTypeface(detailTradeTimeTv, 2);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
        }
    }


    /**
     * Requests the recharge record. The mode was already settled in initArgs, so the response only
     * fills in the fields.
     */
    private void getData() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        //此处使用的充值编号
        params.put("rechargeOrderId", refundBean.rechargeOrderId);
        OkHttpClientManager.getAsyn(params, "modules/web/tradeResource/getRechargePay", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                refreshLayout.setRefreshing(false);
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String code, String msg, String content) {
                stopAnimation();
                refreshLayout.setRefreshing(false);
                if ("SUCCESS".equals(code)) {
                    // A null parse result leaves the screen as it was, because refreshView ignores
                    // null.
                    RefundBean bean = GsonUtil.jsonToClass(content, RefundBean.class);
                    refreshView(bean);
                } else
                    showToast(msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getData();
    }

    private void refreshView(final RefundBean bean) {
        if (bean != null) {
            if (isConfirm) {
                confirmLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                // The refundable amount comes from the list row, not from this response, and is in
                // hundredths: "3000" becomes "30.0".
                String tradeAmount = (Float.parseFloat(refundBean.canRefundMoney) / 100f) + "";

                // refundMoney is capped by gatherAmount. With "30.0" refundable and gatherAmount
                // "12.5", 12.5 is shown and later sent.
                if (Double.valueOf(gatherAmount) >= Double.valueOf(tradeAmount)) {
                    refundMoney = tradeAmount;
                } else {
                    refundMoney = gatherAmount;
                }
                confirmGatherAmountTv.setText(refundMoney);
                confirmTradeAmountTv.setText(tradeAmount);

                confirmTradeTimeTv.setText(DateUtil.msec2Date1(bean.getTradeTime()));
                // Only two account type codes are mapped to labels; any other value leaves the
                // field's text as it was.
                if ("weichatAcc".equals(bean.getPayAccountType())) {
                    confirmPayAccountTypeTv.setText("微信支付");
                } else if ("alipayAcc".equals(bean.getPayAccountType())) {
                    confirmPayAccountTypeTv.setText("支付宝支付");
                }

                confirmTradeSnTv.setText(refundBean.rechargeOrderId);

                commitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first tap sends the request and disables the button, so further taps
                        // cannot start a second request while one is pending.
                        if (!isTouchCommit) {
                            commit(refundBean.rechargeOrderId, refundMoney);
                            isTouchCommit = true;
                            commitTv.setEnabled(false);
                        } else {
                            commitTv.setEnabled(true);
                        }
                    }
                });


            } else {
                // The detail form shows the response's own trade amount, also in hundredths:
                // "5000" becomes "50.0".
                String tradeAmount = (Float.parseFloat(bean.getTradeAmount()) / 100f) + "";
                confirmLayout.setVisibility(View.GONE);
                detailLayout.setVisibility(View.VISIBLE);
                detailTradeAmountTv.setText(tradeAmount);
                detailTradeTimeTv.setText(DateUtil.msec2Date1(bean.getTradeTime()));
                // Cleared first, so an unknown account type shows nothing rather than an earlier
                // value.
                detailPayAccountTypeTv.setText("");
                if ("weichatAcc".equals(bean.getPayAccountType())) {
                    detailPayAccountTypeTv.setText("微信支付");
                } else if ("alipayAcc".equals(bean.getPayAccountType())) {
                    detailPayAccountTypeTv.setText("支付宝支付");
                }
                detailTradeSnTv.setText(refundBean.rechargeOrderId);
                // The reason row stays hidden unless the response carries a non-empty reason.
                if (!TextUtils.isEmpty(bean.getReason())) {
                    llItemRefundDetailReason.setVisibility(View.VISIBLE);
                    tvItemRefundDetailReason.setText(bean.getReason());
                }
            }
        }
    }


    /**
     * money is a decimal string; the server receives it converted back to whole hundredths.
     */
    private void commit(final String rechargeOrderId, String money) {
        startAnimationNotCancel();
        // Math.round turns the decimal back into whole hundredths, so "12.5" becomes 1250.
        // Rounding to the nearest value, instead of truncating, stops float error from the parse
        // dropping a unit.
        OkHttpClientManager.Param[] params = {new OkHttpClientManager.Param("token", spUtil.getToken()),
                new OkHttpClientManager.Param("rechargeOrderId", rechargeOrderId),//充值订单号
                new OkHttpClientManager.Param("refundMoney", Math.round(Float.parseFloat(money) * 100) + "")};//退款额（分）
        OkHttpClientManager.postAsyn("modules/web/tradeResource/applyRechargeRefund", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
                // Resetting the guard and re-enabling the button lets the user retry after a
                // network failure.
                isTouchCommit = false;
                commitTv.setEnabled(true);
            }

            @Override
            public void onResponse(String code, String msg, String content) {
                stopAnimation();
                if ("SUCCESS".equals(code)) {
                    // RESULT_OK tells RefundActivity to reload its list and amounts.
                    setResult(RESULT_OK);
                    finish();
                } else
                    showToast(msg);
            }
        }, params);
    }
}
