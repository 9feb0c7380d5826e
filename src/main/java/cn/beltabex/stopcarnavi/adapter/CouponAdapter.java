/*
 * Renders one CouponBean per row. It shows the validity period, a value line chosen by extract
 * way, and a background, text colours and action image chosen by status. Only rows with status
 * valid get a tap handler. That handler passes the bean to the listener set through
 * setOnUseCouponClickListener. The constructor sets no listener, so taps do nothing until one is
 * supplied.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.CouponBean;
import cn.beltabex.stopcarnavi.utils.DateUtil;

import java.util.List;

public class CouponAdapter extends CommonAdapter<CouponBean> {

    private IOnUseCouponClickListener onUseCouponClickListener;
    private String type;

    public CouponAdapter(Context context, List<CouponBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void setConvertView(CommonViewHolder viewHolder, final CouponBean bean) {

        LinearLayout layout = (LinearLayout) viewHolder.getView(R.id.item_coupon_bg);

        TextView nameTv = (TextView) viewHolder.getView(R.id.item_coupon_nameTv);
        TextView moneyHintTv = (TextView) viewHolder.getView(R.id.item_coupon_moneyHintTv);
        TextView moneyTv = (TextView) viewHolder.getView(R.id.item_coupon_moneyTv);
        TextView timeTv = (TextView) viewHolder.getView(R.id.item_coupon_timeTv);
        TextView timeHintTv = (TextView) viewHolder.getView(R.id.item_coupon_timeHintTv);
        ImageView btn = (ImageView) viewHolder.getView(R.id.item_coupon_btn);
        // Both ends are formatted by DateUtil.msec2Date1 and joined with 至 ("to"). The look of
        // each end depends on that helper.
        timeTv.setText(DateUtil.msec2Date1(bean.getStartTime()) + "至" + DateUtil.msec2Date1(bean.getEndTime()));

        // Each extract way sets only some views. firstHour hides the name line and shows 首小时免费
        // (first hour free). voucher and parkingCard show the description plus the remaining
        // balance. discount leaves nameTv's text and visibility unchanged. An unknown way touches
        // none of these views.
        if ("firstHour".equals(bean.getExtractWay())) {
            moneyHintTv.setVisibility(View.GONE);
            moneyTv.setText("首小时免费");
            nameTv.setVisibility(View.GONE);
        } else if ("voucher".equals(bean.getExtractWay())) {
            nameTv.setVisibility(View.VISIBLE);
            moneyTv.setText(bean.getDescription());
            moneyHintTv.setVisibility(View.GONE);
            moneyTv.setText(bean.getDescription());
            // The balance is in hundredths: "1250" gives 1250f / 100.0 = 12.5, shown as 剩余:12.5元.
            // A null balance makes parseFloat throw NullPointerException, and non-numeric text
            // throws NumberFormatException.
            nameTv.setText("剩余:" + Float.parseFloat(bean.getBalance()) / 100.0 + "元");
        } else if ("parkingCard".equals(bean.getExtractWay())) {
            nameTv.setVisibility(View.VISIBLE);
            moneyTv.setText(bean.getDescription());
            moneyHintTv.setVisibility(View.GONE);
            moneyTv.setText(bean.getDescription());
            nameTv.setText("剩余:" + Float.parseFloat(bean.getBalance()) / 100.0 + "元");
        } else if ("discount".equals(bean.getExtractWay())) {
            moneyHintTv.setVisibility(View.GONE);
            moneyTv.setText(bean.getDescription());
        }


        //判断优惠券的三种状态：*valid：生效中  *invalid：已失效  *expire：已过期
        btn.setOnClickListener(null);
        // The handler was cleared just before this, so rows with status invalid, expire or an
        // unknown status cannot fire a handler left over from an earlier bind. A status outside
        // the three handled here changes no background, colour or image.
        if ("valid".equals(bean.getStatus())) {
            layout.setBackgroundResource(R.drawable.bg_coupon_red);
            timeTv.setTextColor(context.getResources().getColor(R.color.black_66));
            timeHintTv.setTextColor(context.getResources().getColor(R.color.black_66));
            btn.setImageResource(R.drawable.bg_coupon_lijishiyong);
            // The listener field is read when the tap happens, not when the row is bound, so a
            // listener set later still receives taps.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onUseCouponClickListener != null) {
                        onUseCouponClickListener.onUse(bean);
                    }
                }
            });

        } else if ("invalid".equals(bean.getStatus())) {
            // invalid and expire share the grey background and text colours. They differ only in
            // the stamp image shown on the button.
            layout.setBackgroundResource(R.drawable.bg_coupon_gray);
            timeTv.setTextColor(context.getResources().getColor(R.color.black_88));
            timeHintTv.setTextColor(context.getResources().getColor(R.color.black_88));
            btn.setImageResource(R.drawable.bg_coupon_yishixiao);
        } else if ("expire".equals(bean.getStatus())) {
            layout.setBackgroundResource(R.drawable.bg_coupon_gray);
            timeTv.setTextColor(context.getResources().getColor(R.color.black_88));
            timeHintTv.setTextColor(context.getResources().getColor(R.color.black_88));
            btn.setImageResource(R.drawable.bg_coupon_yiguoqi);
        }

    }

    /**
     * Replacing or clearing the listener also affects rows already on screen, because their
     * handlers read this field at tap time.
     */
    public void setOnUseCouponClickListener(IOnUseCouponClickListener onUseCouponClickListener) {
        this.onUseCouponClickListener = onUseCouponClickListener;
    }

    public void setType(String type) {
        this.type = type;
    }

    public interface IOnUseCouponClickListener {
        void onUse(CouponBean bean);
    }

}
