/*
 * Confirmation page for buying one commodity. onCreate reads the commodity id, names, prices in
 * cents and image path from the intent and displays them. The go button posts a CreateOrder
 * request with those values and the stored token. On success, OrderPayActivity opens with request
 * code 100, passing the new order id. When payment returns RESULT_OK, this page also sets
 * RESULT_OK and closes, so the result travels back to its own caller.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.bean.CreateOrderBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.SpUtil;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 提交订单
 */
public class SubmitOrderActivity extends BaseActivity {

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
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_money_shop)
    TextView mTvMoneyShop;
    @BindView(R.id.tv_mone_now)
    TextView mTvMoneNow;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.bt_go)
    Button mBtGo;

    /**
     * Filled from the intent in onCreate and reused both in the order request and in the extras
     * for OrderPayActivity.
     */
    private String mId, mShopName, mGoodsname;
    /**
     * Prices in cents; both default to 0 when the extra is absent.
     */
    private int mPrice, mMarketPrice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitorder);
        ButterKnife.bind(this);
        initTitle(true, "提交订单");
        // Two fixed decimals with a leading zero: 1999 cents becomes "19.99" and 5 cents becomes
        // "0.05".
        DecimalFormat dFormat = new DecimalFormat("#0.00");
        // The market price is drawn struck through, as the crossed-out list price next to the
        // current price.
        mTvMoneyShop.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        String path = getIntent().getStringExtra("url");
        mId = getIntent().getStringExtra("id");
        mPrice = getIntent().getIntExtra("price",0);
        mMarketPrice = getIntent().getIntExtra("marketPrice",0);
        mShopName = getIntent().getStringExtra("shopName");
        mGoodsname = getIntent().getStringExtra("goodsname");
        // Cents are divided as a double so fractions survive; 12800 gives "128.00".
        mTvMoneyShop.setText("门市价：¥" + dFormat.format(mMarketPrice / (double) 100));
        mTvMoneNow.setText(dFormat.format(mPrice / (double) 100));
        mTvGoodsName.setText(mGoodsname);
        mTvShopName.setText(mShopName);
        // Image URL is BASE_URL, then "cwm/attachment/", then the "url" extra; a failed load shows
        // the small empty image.
        String url = OkHttpClientManager.BASE_URL + "cwm/attachment/" + path;
        Picasso.with(context).load(url).error(R.mipmap.iv_empty_small).into(mIvGoods);

    }


    @OnClick({R.id.bt_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_go:
                Map<String, Object> map = new HashMap<>();
                map.put("channel", "chengbotong");
                map.put("channelName", "城泊通");
                map.put("commodityId", mId);
                // Price and paid amount both carry mPrice with a zero discount, so the order is
                // charged the full price in cents.
                map.put("commodityPrice", mPrice);
                map.put("commodityDiscounts", 0);
                map.put("realPay", mPrice);
                map.put("token", SpUtil.getInstance(context).getToken());
                CreateOrder(map);
                break;
        }
    }

    /**
     * Only the title back id is handled here; it closes the page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of RESULT_OK.
        if (-1 == resultCode) {
            switch (requestCode) {
                // 100 is the request code used when CreateOrder opens OrderPayActivity.
                case 100:
                    // Passes the successful payment back to whoever opened this page, then closes.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    /**
     * 提交订单
     */
    public void CreateOrder(Map<String, Object> map) {
        // Both callbacks call stopAnimation, so the animation ends on failure and on reply.
        startAnimation();
        OkHttpUtils.postString()
                .url(OkHttpClientManager.BASE_URL + "/modules/cwmOrder/cwmOrder/CreateOrder")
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
                        System.out.println(id + "CreateOrder----" + response);
                        final CreateOrderBean bean = GsonUtil.jsonToClass(response, CreateOrderBean.class);
                        if (bean != null) {
                            // Only a success flag opens payment; a failure shows the server
                            // message if one is present.
                            if (bean.isSuccess()) {
                                // Request code 100 links this launch to the branch in
                                // onActivityResult.
                                startActivityForResult(new Intent(context, OrderPayActivity.class).
                                        putExtra("id", mId).
                                        putExtra("shopName", mShopName).
                                        putExtra("goodsname", mGoodsname).
                                        putExtra("price", mPrice).
                                        putExtra("orderid", bean.getOrderId()), 100);
                            } else if (bean.getMessage() != null) {
                                showToast(bean.getMessage());
                            }
                        } else {
                            // An unparseable body gets the same toast as a network error.
                            showToast("服务器链接失败，请重试");
                        }
                    }
                });
    }


}
