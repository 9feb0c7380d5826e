/*
 * Binds each search result row: the name, a city/district line, and then either a distance readout
 * or a parking price summary, depending on the mode string given to the constructor. In "distance"
 * mode the row measures from the hosting BaseActivity's current position to the result's point. In
 * "price" mode it reads the result's common rule entity and shows either the price layout or a
 * remark text. Taps go through one optional IOnSearchResultClickListener, read at click time, so
 * it can be set before or after rows are bound; with none set, taps do nothing.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.bean.SearchResultBean;
import cn.beltabex.stopcarnavi.bean.page.ParkingPageBean;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 搜索适配器
 */
public class MapSearchInputAdapter extends CommonAdapter<SearchResultBean> {


    /**
     * Optional; every click handler checks it for null before calling.
     */
    private IOnSearchResultClickListener clickListener;

    public void setClickListener(IOnSearchResultClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Two callbacks: a tap on the whole row reports onSearchResultClickListener, while in price
     * mode the price layout and the remark text both report onPriceDetailClickListener.
     */
    public interface IOnSearchResultClickListener {
        void onSearchResultClickListener(SearchResultBean bean);

        void onPriceDetailClickListener(SearchResultBean bean);
    }

    private String type;//判断从哪个页面跳入，是距离页面还是单价页面(distance、price)

    /**
     * type must be non-null, since setConvertView calls type.equals on it; values other than
     * "distance" or "price" leave the distance and price views untouched.
     */
    public MapSearchInputAdapter(Context context, List<SearchResultBean> data, int layoutId, String type) {
        super(context, data, layoutId);
        this.type = type;
    }

    @Override
    public void setConvertView(CommonViewHolder viewHolder, final SearchResultBean bean) {
        TextView nameTv = viewHolder.getView(R.id.item_search_result_name);
        TextView desTv = viewHolder.getView(R.id.item_search_result_des);
        TextView distanceTv = viewHolder.getView(R.id.item_search_result_distance);
        ImageView distanceIv = viewHolder.getView(R.id.item_search_result_distanceIv);
        LinearLayout priceLayout = viewHolder.getView(R.id.item_search_result_priceLayout);
        TextView priceMianTv = viewHolder.getView(R.id.item_search_result_priceMianTv);
        TextView priceShouTv = viewHolder.getView(R.id.item_search_result_priceShouTv);
        TextView priceBanTv = viewHolder.getView(R.id.item_search_result_priceBanTv);
        TextView priceXianTv = viewHolder.getView(R.id.item_search_result_priceXianTv);
        ImageView priceBanIv = viewHolder.getView(R.id.item_search_result_priceBanIv);
        ImageView priceShouIv = viewHolder.getView(R.id.item_search_result_priceShouIv);
        TextView priceDetailTv = viewHolder.getView(R.id.item_search_result_priceDetailTv);
        nameTv.setText(bean.getKey());
        // Joins the non-empty parts with a comma: city "A" and district "B" give "A, B", only one
        // of them gives that part alone, and neither gives an empty line.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getCity())) {
            if (!TextUtils.isEmpty(bean.getDistrict())) {
                builder.append(bean.getCity());
                builder.append(", ");
                builder.append(bean.getDistrict());
            } else {
                builder.append(bean.getCity());
            }
        } else {
            if (!TextUtils.isEmpty(bean.getDistrict())) {
                builder.append(bean.getDistrict());
            }
        }
        desTv.setText(builder.toString());
        viewHolder.getView(R.id.item_search_result_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onSearchResultClickListener(bean);
                }
            }
        });

        if (type.equals("distance")) {
            distanceTv.setVisibility(View.VISIBLE);
            distanceIv.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.GONE);

            // The cast requires the adapter's context to be a BaseActivity; any other context
            // throws ClassCastException when a row is bound in distance mode.
            BaseActivity activity = (BaseActivity) context;
            //距离计算
            LatLng point1 = new LatLng(activity.getMyLatlng().latitude, activity.getMyLatlng().longitude);
            LatLng point2 = bean.getPt();
            // Straight-line distance from the activity's current location to the result's point,
            // which is then formatted by StringUtil.distanceFormat and shown after the "距离"
            // prefix.
            float distance = AMapUtils.calculateLineDistance(point1, point2);//计算距离

            String distanceStr;
            if (!TextUtils.isEmpty(distance + "")) {
                distanceStr = StringUtil.distanceFormat(distance);
            } else {
                distanceStr = "--";
            }
            distanceTv.setText("距离" + distanceStr);
        } else if (type.equals("price")) {
            // Price mode hides the distance views; the price layout or remark is shown only when
            // the result carries a rule of type "CLASSRATE", and both are hidden for any other
            // type or a null rule.
            distanceTv.setVisibility(View.GONE);
            distanceIv.setVisibility(View.GONE);
            //判断是否为计时收费
            if (bean.getCommonRuleEntity() != null) {
                final ParkingPageBean.ParkingBean.CommonRuleEntity commonRuleEntity = bean.getCommonRuleEntity();
                if (!"CLASSRATE".equals(commonRuleEntity.getParkingCommonRuleType())) {
                    priceLayout.setVisibility(View.GONE);
                    priceDetailTv.setVisibility(View.GONE);
                } else {
                    priceLayout.setVisibility(View.VISIBLE);
                    priceMianTv.setText(commonRuleEntity.getFreeMinutes() + "分");
                    priceShouTv.setText(commonRuleEntity.getFirstHourMoney());
                    priceBanTv.setText(commonRuleEntity.getIncreaseMoney());
                    priceXianTv.setText(commonRuleEntity.getMaxChargeMoney());
                    priceShouIv.setImageResource("THREERATES".equals(commonRuleEntity.getParkingCommonRuleType()) ? R.drawable.search_price_2 : R.drawable.search_price_shou);
                    priceBanIv.setImageResource("THREERATES".equals(commonRuleEntity.getParkingCommonRuleType()) ? R.drawable.search_price_mei : R.drawable.search_price_ban);

                    // isShowDetail picks one of the two views: when true the rule's remark
                    // replaces the price layout, otherwise the layout is shown and the remark
                    // hidden.
                    if (bean.isShowDetail()) {
                        priceLayout.setVisibility(View.GONE);
                        priceDetailTv.setVisibility(View.VISIBLE);
                        priceDetailTv.setText(commonRuleEntity.getRemark());
                    } else {
                        priceLayout.setVisibility(View.VISIBLE);
                        priceDetailTv.setVisibility(View.GONE);
                    }
                }
            } else {
                priceLayout.setVisibility(View.GONE);
                priceDetailTv.setVisibility(View.GONE);
            }
            // One listener is shared by the price layout and the remark text, so tapping either
            // reports the same bean; it is attached even when both views are hidden.
            View.OnClickListener priceClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onPriceDetailClickListener(bean);
                    }
                }
            };
            priceLayout.setOnClickListener(priceClickListener);
            priceDetailTv.setOnClickListener(priceClickListener);
        }
    }
}
