/*
 * 商品详情. Reads an item id from the launching Intent and posts it, along with the stored token, as
 * JSON to the server's GetApp endpoint. The response fills in the shop details, the item details,
 * the prices and the usage notes. Prices arrive as integers in hundredths and are shown divided by
 * 100 with two decimals. The raw prices, id, cover path, shop name and goods name are stored in
 * fields and passed to SubmitOrderActivity when the buy button is tapped. If that activity returns
 * RESULT_OK for request 100, this screen closes as well.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

import android.content.Intent;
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
import cn.beltabex.stopcarnavi.bean.GoodsBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.utils.SpUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 商品详情
 */

public class GoodsDetailActivity extends BaseActivity {

    /**
     * Injected by ButterKnife.bind in onCreate; every field is null until then.
     */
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
    @BindView(R.id.tv_opentime)
    TextView mTvOpentime;
    @BindView(R.id.tv_shopname)
    TextView mTvShopname;
    @BindView(R.id.tv_shoptype)
    TextView mTvShoptype;
    @BindView(R.id.tv_shopadress)
    TextView mTvShopadress;
    @BindView(R.id.tv_goodsname)
    TextView mTvGoodsname;
    @BindView(R.id.tv_monenow)
    TextView mTvMonenow;
    @BindView(R.id.tv_moneyshop)
    TextView mTvMoneyshop;
    @BindView(R.id.bt_buy)
    TextView mBtBuy;
    @BindView(R.id.time_can)
    TextView mTimeCan;
    @BindView(R.id.time_out)
    TextView mTimeOut;
    @BindView(R.id.bootm_use)
    TextView mBootmUse;
    @BindView(R.id.usetime)
    TextView mUsetime;
    @BindView(R.id.yuyue)
    TextView mYuyue;
    @BindView(R.id.guize)
    TextView mGuize;
    @BindView(R.id.tishi)
    TextView mTishi;
    @BindView(R.id.iv_shop)
    ImageView mIvShop;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_service)
    TextView mTvService;

    /**
     * Taken from the "id" extra; it is both sent in the detail request and forwarded to the order
     * screen.
     */
    private String mId;
    private String mPicturePath ="";
    /**
     * Both prices hold the server's integer value unchanged, for example 1250, which is displayed
     * as "12.50". They stay 0 until a successful response arrives, so tapping buy earlier forwards
     * zeros.
     */
    private int mPrice;
    private int mMarketPrice;
    private String mShopName;
    private String mGoodsname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsdetails);
        // Binding has to happen before any bound field is used below, such as the strike-through
        // on mTvMoneyshop.
        ButterKnife.bind(this);
        mId = getIntent().getStringExtra("id");
        initTitle(true,"商品详情");
        initView();
        // Draws the market price struck through, so it reads as the original price next to the
        // current one.
        mTvMoneyshop.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mBootmUse.setText("购买须知");

        Map<String,Object> map = new HashMap<>();
        map.put("id",mId);
        map.put("token", SpUtil.getInstance(context).getToken());
        // Issued once per creation. The views stay empty until the asynchronous callback fills
        // them.
        Get(map);
    }

    public void Get(Map<String,Object> map) {
        // Starts the loading indicator; both callbacks stop it, so it ends whether the request
        // succeeds or fails.
        startAnimation();
        OkHttpUtils
                .postString()
                .url(OkHttpClientManager.BASE_URL + "/modules/cwmCommodity/cwmCommodity/GetApp")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or transport failures end up here and only show a retry toast;
                        // the fields keep their defaults.
                        stopAnimation();
                        System.out.println(e.toString());
                        showToast("服务器链接失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopAnimation();
                        System.out.println(id + "Get----" + response);
                        // A null parse result is treated the same as a connection failure in the
                        // else branch below.
                        GoodsBean goodsBean = GsonUtil.jsonToClass(response, GoodsBean.class);
                        if (goodsBean != null) {
                            // Success, item data and shop entity are all required before any view
                            // is filled. On failure the server's message is shown if present;
                            // otherwise nothing is shown.
                            if (goodsBean.isSuccess() && goodsBean.getData() != null && goodsBean.getEntity() != null) {
                                // "#0.00" keeps a leading zero and two decimals, so 5 becomes
                                // "0.05" and 1250 becomes "12.50".
                                DecimalFormat dFormat=new DecimalFormat("#0.00");
                                // The full image URL is built only for display; the bare cover
                                // path is what gets stored and forwarded to the order screen.
                                String url = OkHttpClientManager.BASE_URL+"cwm/attachment/"+goodsBean.getData().getCoverPicturePath();
                                Picasso.with(context).load(url).error(R.mipmap.iv_empty_big).into(mIvShop);
                                mPicturePath = goodsBean.getData().getCoverPicturePath();
                                mTvOpentime.setText("营业时间："+goodsBean.getEntity().getBusinessHoursStart()+"-"+goodsBean.getEntity().getBusinessHoursEnd());
                                mShopName = goodsBean.getEntity().getName();
                                mTvShopname.setText(goodsBean.getEntity().getName());
                                mTvShopadress.setText(goodsBean.getEntity().getPathAddress());
                                mTvShoptype.setText(goodsBean.getEntity().getStorefrontTypeName());

                                mGoodsname = goodsBean.getData().getName();
                                mTvGoodsname.setText(goodsBean.getData().getName());
                                mPrice = goodsBean.getData().getTransactionPrice();
                                mTvMonenow.setText(dFormat.format(goodsBean.getData().getTransactionPrice() / 100.0));
                                mMarketPrice = goodsBean.getData().getMarketPrice();
                                mTvMoneyshop.setText("门市价："+dFormat.format(goodsBean.getData().getMarketPrice() / 100.0));
                                mUsetime.setText(goodsBean.getData().getUsefulTimeStart()+"-"+goodsBean.getData().getUsefulTimeEnd());
                                mTvNum.setText("已售："+goodsBean.getData().getSoldCount());
                                mTvService.setText(goodsBean.getData().getDescription());

                                // Both ends of the valid period are formatted by
                                // StringUtil.getTimeday and joined with 至.
                                mTimeCan.setText(StringUtil.getTimeday(new Date(goodsBean.getData().getEffectiveDateBegin()))+"至"+
                                        StringUtil.getTimeday(new Date(goodsBean.getData().getEffectiveDateEnd())));
                                mTimeOut.setText(goodsBean.getData().getExcludeDate());
                                mYuyue.setText(goodsBean.getData().getApplyInfo());
                                mGuize.setText(goodsBean.getData().getRuleHint());
                            } else if(goodsBean.getMessage()!=null) {
                                showToast(goodsBean.getMessage());
                            }
                        } else {
                            showToast("服务器链接失败，请重试");
                        }
                    }
                });
    }

    /**
     * Sends everything the order screen needs as extras, including the raw integer prices. Request
     * code 100 ties its result to onActivityResult below.
     */
    @OnClick({R.id.bt_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_buy:
                startActivityForResult(new Intent(context,SubmitOrderActivity.class)
                        .putExtra("id",mId).putExtra("url",mPicturePath).putExtra("price",mPrice)
                        .putExtra("marketPrice",mMarketPrice).putExtra("shopName",mShopName)
                        .putExtra("goodsname",mGoodsname), 100);
                break;
        }
    }

    /**
     * Handles the title bar's back control by closing the screen. The buy button goes through
     * onViewClicked instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    /**
     * Closes this screen only when the order screen reports RESULT_OK for request 100; a cancelled
     * or other result leaves the goods detail open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 100:
                    finish();
                    break;
            }
        }
    }
}
