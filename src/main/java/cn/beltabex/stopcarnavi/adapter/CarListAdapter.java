/*
 * Fills each car-list row from a CarBean: the plate, a review badge, a label and tap target for
 * wugan pay, and a delete button. Delete and pay taps are passed to the two listeners given to the
 * constructor. Each listener receives the row's licence plate, together with either the plate
 * colour or the raw unconsciouPay value. The host screen therefore decides what deleting or paying
 * does.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.CarBean;
import cn.beltabex.stopcarnavi.utils.St;

import java.util.List;

public class CarListAdapter extends CommonAdapter<CarBean> {

    private IDeleteCarListener listener;
    private IWuganPayCarListener wuganPayCarListener;

    /**
     * Both listeners are stored as given. A delete tap is ignored when listener is null.
     */
    public CarListAdapter(Context context, List<CarBean> data, int layoutId, IDeleteCarListener listener,
                          IWuganPayCarListener wuganPayCarListener) {
        super(context, data, layoutId);
        this.listener = listener;
        this.wuganPayCarListener = wuganPayCarListener;
    }

    @Override
    public void setConvertView(CommonViewHolder viewHolder, final CarBean bean) {
        TextView carNumTv = (TextView) viewHolder.getView(R.id.item_car_list_number_tv);
        carNumTv.setText(bean.getLicencePlate());
        St.setTvTypeface(carNumTv, 2);

        TextView firstStepIv = (TextView) viewHolder.getView(R.id.item_car_list_shenhe_tv);

        // Only an isReviewed value of "0" shows the review badge. Any other value, null included,
        // hides it, because the literal is the receiver of equals.
        firstStepIv.setVisibility("0".equals(bean.getIsReviewed()) ? View.VISIBLE : View.GONE);

        final TextView deleteIv = (TextView) viewHolder.getView(R.id.item_car_list_delete_iv);
        ImageView iv_chepai_bg = (ImageView) viewHolder.getView(R.id.iv_chepai_bg);
        final TextView tvWuganPay = (TextView) viewHolder.getView(R.id.item_car_list_open_wugan_pay);
        final TextView tvWuganPayClick = (TextView) viewHolder.getView(R.id.item_car_list_open_wugan_pay_click);
        // UNAUTHORIZED shows 未开通 (not enabled), and NORMAL, PAUSED or OVERDUE show 已开通 (enabled).
        // Any other value, null included, sets empty text, so the label reflects only the current
        // bean.
        if ("UNAUTHORIZED".equals(bean.getUnconsciouPay())) {
            tvWuganPay.setText("未开通");
        } else if ("NORMAL".equals(bean.getUnconsciouPay()) || "PAUSED".equals(bean.getUnconsciouPay())
                || "OVERDUE".equals(bean.getUnconsciouPay())) {
            tvWuganPay.setText("已开通");
        } else {
            tvWuganPay.setText("");
        }
        // The label and its tap target always share one visibility, so the pay action can be
        // reached only when isShowWuganPay is true.
        if (bean.isShowWuganPay()) {
            tvWuganPay.setVisibility(View.VISIBLE);
            tvWuganPayClick.setVisibility(View.VISIBLE);

        } else {
            tvWuganPay.setVisibility(View.GONE);
            tvWuganPayClick.setVisibility(View.GONE);
        }

        // The unreviewed check takes priority over isShow. A bean with isReviewed "0" and isShow
        // true still hides delete.
        if ("0".equals(bean.getIsReviewed())) {//车辆是未审核状态显示不显示删除按钮
            deleteIv.setVisibility(View.GONE);
        } else {
            deleteIv.setVisibility(bean.isShow() ? View.VISIBLE : View.GONE);
        }

        // The anonymous listener captures this bean, so a tap reports the plate and colour of the
        // bean bound most recently to this row.
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDelete(bean.getLicencePlate(), bean.getPlateColour());
                }
            }
        });
        // Passes the raw unconsciouPay value rather than the displayed label, so the receiver can
        // tell PAUSED from NORMAL or OVERDUE.
        tvWuganPayClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wuganPayCarListener.onWuganPay(bean.getLicencePlate(), bean.getUnconsciouPay());
            }
        });

    }

    public interface IDeleteCarListener {
        void onDelete(String number, String color);
    }

    /**
     * tag is the bean's unconsciouPay string exactly as stored. It may be null or a value outside
     * the four handled above.
     */
    public interface IWuganPayCarListener {
        void onWuganPay(String number, String tag);
    }
}
