/*
 * Shows coupons in a pick list. Each row carries a check mark reflecting the bean's isChoosed
 * flag. A tap anywhere on the row layout is forwarded to an optional IOnCouponChooseClickListener.
 * The adapter never changes isChoosed itself, so the check mark moves only after the flag is
 * changed elsewhere and the row is bound again.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.CouponBean;
import cn.beltabex.stopcarnavi.utils.DateUtil;

import java.util.List;

public class CouponChooseAdapter extends CommonAdapter<CouponBean> {

    private IOnCouponChooseClickListener onCouponChooseClickListener;

    public CouponChooseAdapter(Context context, List<CouponBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void setConvertView(CommonViewHolder viewHolder, final CouponBean bean) {

        TextView nameTv = (TextView) viewHolder.getView(R.id.item_coupon_choose_nameTv);
        TextView moneyHintTv = (TextView) viewHolder.getView(R.id.item_coupon_choose_moneyHintTv);
        TextView moneyTv = (TextView) viewHolder.getView(R.id.item_coupon_choose_moneyTv);
        ImageView checkIv = (ImageView) viewHolder.getView(R.id.item_coupon_choose_iv);
        TextView timeTv = (TextView) viewHolder.getView(R.id.item_coupon_choose_timeTv);

        // The title is the same for every row, whatever the extract way.
        nameTv.setText("优惠券");
        timeTv.setText("有效时间：" + DateUtil.msec2Date1(bean.getStartTime()) + " 至 " + DateUtil.msec2Date1(bean.getEndTime()));
        // Only firstHour rows hide the money hint and show 首小时免费. Every other way shows the
        // balance in hundredths. For example, "500" becomes 500f / 100.0 = 5.0, displayed as
        // "5.0", so a whole amount keeps its trailing .0. A null or non-numeric balance makes
        // parseFloat throw.
        if ("firstHour".equals(bean.getExtractWay())) {
            moneyHintTv.setVisibility(View.GONE);
            moneyTv.setText("首小时免费");
        } else {
            moneyHintTv.setVisibility(View.VISIBLE);
            moneyTv.setText(Float.parseFloat(bean.getBalance()) / 100.0 + "");
        }
        if (bean.isChoosed()) {
            checkIv.setImageResource(R.drawable.choose_green_on);
        } else {
            checkIv.setImageResource(R.drawable.choose_green_off);
        }

        // The handler is attached on every bind and captures this bean, so a tap reports the bean
        // shown in the row at that moment.
        viewHolder.getView(R.id.item_coupon_choose_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCouponChooseClickListener != null) {
                    onCouponChooseClickListener.onChoose(bean);
                }
            }
        });

    }

    public void setOnCouponChooseClickListener(IOnCouponChooseClickListener onCouponChooseClickListener) {
        this.onCouponChooseClickListener = onCouponChooseClickListener;
    }

    public interface IOnCouponChooseClickListener {
        void onChoose(CouponBean bean);
    }

}
