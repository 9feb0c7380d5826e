/*
 * Shows one car-service order fetched from the server and lets the user pay, cancel, request a
 * refund or navigate to the vendor. onCreate lays out the screen from the "type" intent extra,
 * then setOrder posts the order id, token and stored coordinates to GetOrderById. Its callback
 * fills the views, draws the QR code and calls setViewShow again with the server's status.
 * onRestart and a successful CancelOrder repeat the fetch, so the screen follows server state. The
 * order id, vendor coordinates, price, raw JSON and pay flag are set in the callback and read by
 * the click handlers, so clicks before the first response see their default values.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.map.NaviActivity;
import cn.beltabex.stopcarnavi.bean.CancelOrderBean;
import cn.beltabex.stopcarnavi.bean.GetCustomerOrderByIdBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.utils.DialogUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.SpUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.utils.ZxingUtils;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class CarOrderDetailActivity extends BaseActivity {


    @BindView(R.id.title_view_back)
    LinearLayout mTitleViewBack;
    @BindView(R.id.title_view_name)
    TextView mTitleViewName;
    @BindView(R.id.title_view_rightIv)
    ImageView mTitleViewRightIv;
    @BindView(R.id.title_view_rightTv)
    TextView mTitleViewRightTv;
    @BindView(R.id.title_view_rightLayout)
    RelativeLayout mTitleViewRightLayout;

    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.tv_prompt)
    TextView mTvPrompt;
    @BindView(R.id.tv_shopname)
    TextView mTvShopname;
    @BindView(R.id.tv_shopadress)
    TextView mTvShopadress;
    @BindView(R.id.tv_shoptype)
    TextView mTvShoptype;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_opentime)
    TextView mTvOpentime;
    @BindView(R.id.tv_ordercode)
    TextView mTvOrdercode;
    @BindView(R.id.tv_ordertime)
    TextView mTvOrdertime;
    @BindView(R.id.tv_ordertimepay)
    TextView mTvOrdertimepay;
    @BindView(R.id.tv_orderacc)
    TextView mTvOrderacc;
    @BindView(R.id.tv_orderpaytype)
    TextView mTvOrderpaytype;
    @BindView(R.id.tv_ordertimelong)
    TextView mTvOrdertimelong;
    @BindView(R.id.tv_otime)
    TextView mTvOtime;
    @BindView(R.id.tv_moneyall)
    TextView mTvMoneyall;
    @BindView(R.id.tv_goodsname)
    TextView mTvGoodsname;
    @BindView(R.id.tv_monenow)
    TextView mTvMonenow;
    @BindView(R.id.tv_moneyshop)
    TextView mTvMoneyshop;
    @BindView(R.id.usetime)
    TextView mUsetime;
    @BindView(R.id.tishi)
    TextView mTishi;
    @BindView(R.id.time_out)
    TextView mTimeOut;
    @BindView(R.id.tv_orderstate)
    TextView mTvOrderstate;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.tv_refund)
    TextView mTvRefund;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.refund_state)
    TextView mRefundState;
    @BindView(R.id.refund_time)
    TextView mRefundTime;
    @BindView(R.id.ll_paytime)
    AutoLinearLayout mLlPaytime;
    @BindView(R.id.ll_refund)
    AutoLinearLayout mLlRefund;
    @BindView(R.id.ll_orderpaytype)
    AutoLinearLayout mLlOrderpaytype;
    @BindView(R.id.ll_moneyall)
    AutoLinearLayout mLlMoneyall;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.bootm_use)
    TextView mBootmUse;
    @BindView(R.id.yuyue)
    TextView mYuyue;
    @BindView(R.id.guize)
    TextView mGuize;
    @BindView(R.id.tv_service)
    TextView mTvService;

    /**
     * Server id of the loaded order, set from the response; it stays null until a load succeeds,
     * and cancel and pay send it as is.
     */
    private String mOrderId;
    /**
     * Vendor latitude and longitude from the response, handed to navigation; both stay 0.0 until a
     * load succeeds.
     */
    private double mLat;
    private double mLng;
    /**
     * Transaction price in hundredths as the server sends it, passed unchanged to the pay screen;
     * the views show it divided by 100.
     */
    private int mPrice;
    @BindView(R.id.time_can)
    TextView mTimeCan;

    /**
     * Gate for the pay button. It becomes true only once a successful response starts filling the
     * views, and the catch in GetOrderById resets it if any step of that filling throws.
     */
    private boolean mCanpay = false;
    /**
     * Raw body of the most recent order response, forwarded to the refund screen; it is stored
     * before parsing, so it can hold a failed or unparseable reply.
     */
    private String OrderJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carorderdetail);
        ButterKnife.bind(this);
        initTitle(true, "订单详情");
        initView();


        // The caller's status code lets the buttons and rows be arranged before the request
        // returns; with no extra it is 0, which setViewShow ignores, leaving the layout defaults.
        int type = getIntent().getIntExtra("type", 0);
        setViewShow(type, 0);

        setOrder();

        // setFlags replaces the paint's flags with the strike-through flag alone, so the market
        // price is drawn crossed out next to the actual price.
        mTvMoneyshop.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the screen comes back into view, so changes made on the refund or
        // navigation screens appear without restarting the activity.
        setOrder();
    }

    private void setOrder() {
        // The id always comes from the launching intent, not from mOrderId, so a reload works even
        // if no earlier load has succeeded.
        String id = getIntent().getStringExtra("id");
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpUtil.getInstance(context).getToken());
        map.put("_id", id);
        // The stored Y coordinate is sent as latitude and X as longitude; both must be numeric
        // strings, because parseDouble throws on null or non-numeric input before any request is
        // made.
        map.put("lat", Double.parseDouble(SpUtil.getInstance(context).getCoordinateY()));
        map.put("lng", Double.parseDouble(SpUtil.getInstance(context).getCoordinateX()));
        GetOrderById(map);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocation();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100, the pay screen, is handled: a successful payment is passed back
        // to this screen's caller with RESULT_OK and this screen closes, while a cancelled payment
        // leaves it open.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 100:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_distance, R.id.tv_pay, R.id.tv_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The order is cancelled only after the user confirms in the dialog; the request
                // uses mOrderId from the last successful load.
                DialogUtil.showOneButton(context, null, "确认取消此订单？", "确认", "取消", new DialogUtil.OnButtonOkClickListener() {
                    @Override
                    public void OnButtonOkClick() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("_id", mOrderId);
                        map.put("token", SpUtil.getInstance(context).getToken());
                        CancelOrder(map);
                    }
                }, null);
                break;
            case R.id.tv_distance:
                startActivity(NaviActivity.newIntent(context, mLat,mLng));
                break;
            case R.id.tv_pay:
                // A load that never succeeded, or whose data threw while being shown, blocks
                // payment with a toast instead of opening the pay screen.
                if (!mCanpay) {
                    showToast("该笔订单数据存在异常，不能进行操作");
                    return;
                } else {
                    // The price extra is the amount in hundredths, for example 1250 for an order
                    // shown as 12.50, and the result comes back through onActivityResult under
                    // code 100.
                    startActivityForResult(new Intent(context, OrderPayActivity.class)
                                    .putExtra("id", "11")
                                    .putExtra("shopName", mTvShopname.getText().toString())
                                    .putExtra("goodsname", mTvGoodsname.getText().toString())
                                    .putExtra("price", mPrice)
                                    .putExtra("orderid", mOrderId),
                            100);

                }
                break;
            case R.id.tv_refund:
                // The refund screen gets the whole last response body rather than single fields,
                // so it parses the order itself.
                startActivity(new Intent(context, ServiceReFundActivity.class)
                        .putExtra("json", OrderJson));
                break;
        }
    }

    //根据订单id查询
    public void GetOrderById(Map<String, Object> map) {
        // The loading animation is stopped on both the error and the response path, so it cannot
        // stay on after either callback.
        startAnimation();
        OkHttpUtils
                .postString()
                .url(OkHttpClientManager.BASE_URL + "/modules/cwmOrder/cwmOrder/GetCustomerOrderById")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopAnimation();
                        System.out.println(e.toString());
                        showToast("服务器链接失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Kept before the success check, so OrderJson always mirrors the last
                        // reply, whether or not it parsed.
                        OrderJson = response;
                        stopAnimation();
                        System.out.println(id + "GetCustomerOrderById----" + response);
                        GetCustomerOrderByIdBean bean = GsonUtil.jsonToClass(response, GetCustomerOrderByIdBean.class);
                        if (bean != null) {
                            if (bean.isSuccess() && bean.getData() != null) {
                                try {
                                    // Set before the fields are read, so that any exception below,
                                    // such as a missing vendor or commodity object, reaches the
                                    // catch, which turns payment back off.
                                    mCanpay = true;
                                    mLat = bean.getVendor().getLat();
                                    mLng = bean.getVendor().getLng();
                                    // Refreshes buttons and rows from the server's status, which
                                    // overrides the type taken from the intent in onCreate.
                                    setViewShow(bean.getData().getCompStatus(), bean.getData().getRefundTime());
                                    mOrderId = bean.getData().get_id();
                                    String url = OkHttpClientManager.BASE_URL + "cwm/attachment/" + bean.getData().getCommodity().getCoverPicturePath();
                                    System.out.println(url);
                                    Picasso.with(context).load(url).error(R.mipmap.iv_empty_big).into(mImage);

                                    // The QR content is a small JSON object with the order id, for
                                    // example {"id":"abc"} for id abc, drawn as a 300 by 300
                                    // bitmap.
                                    Bitmap bitmap = ZxingUtils.createQRImage("{\"id\":\"" + bean.getData().get_id() + "\"}", 300, 300);
                                    mIvCode.setImageBitmap(bitmap);

                                    DecimalFormat dFormat = new DecimalFormat("#0.00");

                                    mTvOpentime.setText("营业时间：" + bean.getVendor().getBusinessHoursStart() + "-" + bean.getVendor().getBusinessHoursEnd());

                                    mTvShopname.setText(bean.getData().getCommodityVendorName());
                                    mTvShopadress.setText(bean.getVendor().getVendorAddress());
                                    mTvShoptype.setText(bean.getData().getCommodityVendorTypeName());
                                    mTvDistance.setText(StringUtil.doubleFormat(bean.getDistance()) + "m");

                                    mTvOrdercode.setText(bean.getData().getCode());
                                    mTvOrdertime.setText(StringUtil.getTimeString(new Date(bean.getData().getCreateTime())));
                                    // A pay time of 0 means the order has not been paid, so the
                                    // field is left blank instead of showing the time for epoch 0.
                                    if (bean.getData().getPayTime() == 0) {
                                        mTvOrdertimepay.setText("");
                                    } else {
                                        mTvOrdertimepay.setText(StringUtil.getTimeString(new Date(bean.getData().getPayTime())));
                                    }
                                    mTvOrderacc.setText(bean.getData().getCustomerName());
                                    mTvOrderpaytype.setText(bean.getData().getPayMethod());
                                    mTvOtime.setText(StringUtil.getTimeday(new Date(bean.getData().getOrderLatestTime())));


                                    // The cast to double before dividing keeps the cents: 1250
                                    // becomes 12.5 and prints as "12.50", and 5 prints as "0.05",
                                    // whereas integer division would give 12 and 0.
                                    mTvMoneyall.setText(dFormat.format((double) (bean.getData().getCommodity().getTransactionPrice()) / 100));

                                    mTvGoodsname.setText(bean.getData().getCommodity().getName());
                                    mPrice = bean.getData().getCommodity().getTransactionPrice();
                                    mTvMonenow.setText(dFormat.format((double) (bean.getData().getCommodity().getTransactionPrice()) / 100));
                                    mTvMoneyshop.setText("门市价：" + dFormat.format((double) (bean.getData().getCommodity().getMarketPrice()) / 100));
                                    mUsetime.setText(bean.getData().getCommodity().getUsefulTimeStart() + "-" + bean.getData().getCommodity().getUsefulTimeEnd());

                                    mTvService.setText(bean.getData().getCommodity().getDescription());
                                    mTimeCan.setText(StringUtil.getTimeday(new Date(bean.getData().getCommodity().getEffectiveDateBegin())) + "至" + StringUtil.getTimeday(new Date(bean.getData().getCommodity().getEffectiveDateEnd())));
                                    mTimeOut.setText(bean.getData().getCommodity().getExcludeDate());
                                    mYuyue.setText(bean.getData().getCommodity().getApplyInfo());
                                    mGuize.setText(bean.getData().getCommodity().getRuleHint());


                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mCanpay = false;
                                    showToast("该笔订单数据存在异常");
                                }
                            } else {
                                // A failed reply with no message changes nothing on screen and
                                // shows no toast.
                                if (bean.getMessage() != null) {
                                    showToast(bean.getMessage());
                                }
                            }
                        } else {
                            // A body that GsonUtil could not turn into a bean is reported the same
                            // way as a network error.
                            showToast("服务器链接失败，请重试");
                        }
                    }
                });
    }

    /**
     * Switches buttons, info rows and status text for each order status; refundTime is used only
     * for the refund statuses 5 to 7, and any other value, including 0, changes nothing.
     */
    private void setViewShow(int type, long refundTime) {
        switch (type) {
            // Unpaid: only pay and cancel are offered, and the service code, pay time and payment
            // method are hidden since none exist yet.
            case 1:

                mTvOrderstate.setText("待支付");
                mIvCode.setVisibility(View.GONE);
                mTvPrompt.setVisibility(View.GONE);
                mTvPay.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.VISIBLE);
                mTvRefund.setVisibility(View.GONE);

                mLlPaytime.setVisibility(View.GONE);
                mLlOrderpaytype.setVisibility(View.GONE);

                break;
            // Paid and unused: only refund is offered. The QR and prompt are shown.
            case 2:
                mTvOrderstate.setText("待服务");
                mIvCode.setVisibility(View.VISIBLE);
                mTvPrompt.setVisibility(View.VISIBLE);
                mTvRefund.setVisibility(View.VISIBLE);
                mTvPay.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.GONE);
                mLlPaytime.setVisibility(View.VISIBLE);
                mLlOrderpaytype.setVisibility(View.VISIBLE);
                break;
            // Completed: the prompt text changes, but the QR and prompt visibility are left as the
            // layout or an earlier call set them.
            case 3:

                mTvOrderstate.setText("已完成");
                mTvPrompt.setText("服务码已验证");
                mTvPay.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.GONE);
                mTvRefund.setVisibility(View.GONE);
                mLlPaytime.setVisibility(View.VISIBLE);
                mLlOrderpaytype.setVisibility(View.VISIBLE);
                break;
            // Cancelled: every action button, the service code and the payment rows are hidden.
            case 4:
                mTvOrderstate.setText("已取消");
                mIvCode.setVisibility(View.GONE);
                mTvPrompt.setVisibility(View.GONE);
                mTvPay.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.GONE);
                mTvRefund.setVisibility(View.GONE);

                mLlPaytime.setVisibility(View.GONE);
                mLlOrderpaytype.setVisibility(View.GONE);
                break;
            // Refund statuses share one layout and differ only in the refund state text: 5 in
            // review, 6 done, 7 rejected.
            case 5:
            case 6:
            case 7:
                String msg = "";
                if (type == 5) {
                    msg = "审核中";
                } else if (type == 6) {
                    msg = "已完成";

                } else if (type == 7) {
                    msg = "未通过";
                }
                mTvOrderstate.setText("退款");
                mLlRefund.setVisibility(View.VISIBLE);
                mTvPay.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.GONE);
                mTvRefund.setVisibility(View.GONE);
                mLlPaytime.setVisibility(View.VISIBLE);
                mLlOrderpaytype.setVisibility(View.VISIBLE);

                mRefundState.setText(msg);
                // A refund time of 0 means none is recorded yet, so "--" is shown instead of a
                // date.
                if (refundTime == 0) {
                    mRefundTime.setText("--");
                } else {
                    mRefundTime.setText(StringUtil.getTimeString(new Date(refundTime)));
                }
                break;
        }
    }


    //取消订单
    public void CancelOrder(Map<String, Object> map) {
        startAnimation();
        OkHttpUtils
                .postString()
                .url(OkHttpClientManager.BASE_URL + "/modules/cwmOrder/cwmOrder/CancelOrder")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopAnimation();
                        System.out.println(e.toString());
                        showToast("服务器链接失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopAnimation();
                        System.out.println(id + "CancelOrder----" + response);
                        CancelOrderBean bean = GsonUtil.jsonToClass(response, CancelOrderBean.class);
                        if (bean != null) {
                            if (bean.isSuccess()) {
                                showToast("您已成功取消订单");
                                // After a successful cancel the order is fetched again, so the
                                // status and buttons come from the server's new status rather than
                                // being set here.
                                setOrder();
                            } else {
                                if (bean.getMessage() != null) {
                                    showToast(bean.getMessage());
                                }
                            }
                        } else {
                            showToast("服务器链接失败，请重试");
                        }
                    }
                });
    }
}
