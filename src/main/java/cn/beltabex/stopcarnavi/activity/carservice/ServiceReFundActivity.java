/*
 * Shows one service order, received as JSON in the "json" intent extra, and lets the user request
 * a refund for it. onCreate parses the extra into GetCustomerOrderByIdBean, fills the order fields
 * and keeps the order _id in mOrderId. The refund button posts that id together with the stored
 * token to the applyRefund endpoint. A successful reply closes the screen, and any other outcome
 * only shows a toast.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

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
import cn.beltabex.stopcarnavi.bean.ApplyRefundBean;
import cn.beltabex.stopcarnavi.bean.GetCustomerOrderByIdBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.utils.SpUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;

import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 *
 * 申请退款
 */
public class ServiceReFundActivity extends BaseActivity {

    @BindView(R.id.title_view_back)
    LinearLayout mTitleViewBack;
    @BindView(R.id.title_view_name)
    TextView mTitleViewName;
    @BindView(R.id.title_view_rightTv)
    TextView mTitleViewRightTv;
    @BindView(R.id.title_view_rightIv)
    ImageView mTitleViewRightIv;
    @BindView(R.id.title_view_rightLayout)
    RelativeLayout mTitleViewRightLayout;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_ordercode)
    TextView mTvOrdercode;
    @BindView(R.id.tv_ordertime)
    TextView mTvOrdertime;
    @BindView(R.id.tv_ordertimepay)
    TextView mTvOrdertimepay;
    @BindView(R.id.tv_orderacc)
    TextView mTvOrderacc;
    @BindView(R.id.tv_ordertimelong)
    TextView mTvOrdertimelong;
    @BindView(R.id.tv_orderpaytype)
    TextView mTvOrderpaytype;
    @BindView(R.id.ll_orderpaytype)
    AutoLinearLayout mLlOrderpaytype;
    @BindView(R.id.tv_moneyall)
    TextView mTvMoneyall;
    @BindView(R.id.ll_moneyall)
    AutoLinearLayout mLlMoneyall;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_refund)
    TextView mTvRefund;
    @BindView(R.id.tv_timecan)
    TextView mTvTimecan;
    /**
     * Set only in onCreate from the parsed order. The refund button sends it as "_id".
     */
    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_refund);
        ButterKnife.bind(this);
        initTitle(true, "申请退款");
        initView();
        String json =  getIntent().getStringExtra("json");
        // If the extra is absent, Gson returns null here, and the null check below skips filling
        // the screen without showing a toast.
        GetCustomerOrderByIdBean getCustomerOrderById = new Gson().fromJson(json,GetCustomerOrderByIdBean.class);
        if(getCustomerOrderById != null){
        if (getCustomerOrderById.isSuccess()&&getCustomerOrderById.getData()!=null){
            // The try block catches a null nested object, such as a missing commodity. A toast is
            // shown instead of crashing, but fields filled before the failure keep their text.
            try {
                mOrderId = getCustomerOrderById.getData().get_id();
                DecimalFormat dFormat=new DecimalFormat("#0.00");
                mTvOrdercode.setText(getCustomerOrderById.getData().getCode());
                mTvOrdertime.setText(StringUtil.getTimeString(new Date(getCustomerOrderById.getData().getCreateTime())));

                // A payTime of 0 is shown as an empty pay time rather than formatted as a date.
                if(getCustomerOrderById.getData().getPayTime()==0){
                    mTvOrdertimepay.setText("");
                }else {
                    mTvOrdertimepay.setText(StringUtil.getTimeString(new Date(getCustomerOrderById.getData().getPayTime())));
                }

                mTvOrderacc.setText(getCustomerOrderById.getData().getCustomerName());
                // The price is divided by 100.0 and formatted with two decimals, so a
                // transactionPrice of 12345 shows as 123.45.
                mTvMoneyall.setText(dFormat.format(getCustomerOrderById.getData().getCommodity().getTransactionPrice()/100.0));
                mTvGoodsName.setText(getCustomerOrderById.getData().getCommodity().getName());
                mTvTimecan.setText(StringUtil.getTimeday(new Date(getCustomerOrderById.getData().getOrderLatestTime())));

            }catch (Exception e){
                e.printStackTrace();
                showToast("该笔订单数据存在异常");
            }


        }else {
            showToast("该笔订单数据存在异常");
        }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_view_back:
                this.finish();
                break;
        }
    }

    /**
     * Clicks arrive here through the listeners set up in ServiceReFundActivity_ViewBinding.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                this.finish();
                break;
            case R.id.tv_refund:
                // The request body is the JSON form of this map, for example
                // {"_id":"…","token":"…"}.
                Map<String, Object> map = new HashMap<>();
                map.put("_id",mOrderId);
                map.put("token", SpUtil.getInstance(context).getToken());
                applyRefund(map);

                break;
        }
    }
    public void applyRefund(Map<String, Object> map){
        // Every path through the callback calls stopAnimation, so the loading indicator started
        // here always ends.
        startAnimation();
        OkHttpUtils
                .postString()
                .url(OkHttpClientManager.BASE_URL + "/modules/cwmOrder/cwmRefund/applyRefund")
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
                        System.out.println(id + "applyRefund----"+ response);
                        // A reply that does not parse into ApplyRefundBean is treated the same as
                        // a connection failure.
                        ApplyRefundBean applyRefundBean = GsonUtil.jsonToClass(response, ApplyRefundBean.class);
                        if(applyRefundBean!=null){
                            if (applyRefundBean.isSuccess()){
                                showToast("您已申请退款");
                                // The screen closes only when the server reports success.
                                finish();
                            }else {
                                // A failed reply without a message leaves the screen open and
                                // shows nothing.
                                if (applyRefundBean.getMessage()!=null){
                                    showToast(applyRefundBean.getMessage());
                                }

                            }

                        }else {
                            showToast("服务器链接失败，请重试");
                        }

                    }

                });
    }
}
