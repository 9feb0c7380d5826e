/*
 * Binds one refund application record per row: the refunded amount, a status label coloured by
 * status, the amount and channel of the source recharge, and the creation time. Amounts are
 * converted from hundredths by dividing by 100, and the number and time views get St.setTvTypeface
 * style 2.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.RefundRecordBean;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.St;

import java.util.List;

/**
 * 退款记录adapter
 */

public class RefundRecordAdapter extends CommonAdapter<RefundRecordBean> {

    public RefundRecordAdapter(Context context, List<RefundRecordBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void setConvertView(CommonViewHolder viewHolder, RefundRecordBean bean) {
        TextView refundMoneyTv = (TextView) viewHolder.getView(R.id.item_act_refund_record_refundMoneyTv);
        TextView statusTv = (TextView) viewHolder.getView(R.id.item_act_refund_record_statusTv);
        TextView fromTypeTv = (TextView) viewHolder.getView(R.id.item_act_refund_record_fromTypeTv);
        TextView fromTv = (TextView) viewHolder.getView(R.id.item_act_refund_record_fromTv);
        TextView timeTv = (TextView) viewHolder.getView(R.id.item_act_refund_record_timeTv);

        // getRefundMoney must return a numeric string, because Float.parseFloat throws on null or
        // text. For example, "2500" displays as "25.0".
        refundMoneyTv.setText("" + Float.parseFloat(bean.getRefundMoney()) / 100);
        // Each known status sets both the text and the colour. Any other value sets neither, so
        // the view keeps its previous text and colour.
        if ("create".equals(bean.getStatus())) {
            statusTv.setText("审核中");
            statusTv.setTextColor(context.getResources().getColor(R.color.red));
        } else if ("reject".equals(bean.getStatus())) {
            statusTv.setText("审核失败");
            statusTv.setTextColor(context.getResources().getColor(R.color.black_66));
        } else if ("fail".equals(bean.getStatus())) {
            statusTv.setText("退款失败");
            statusTv.setTextColor(context.getResources().getColor(R.color.black_66));
        } else if ("pass".equals(bean.getStatus())) {
            statusTv.setText("退款成功");
            statusTv.setTextColor(context.getResources().getColor(R.color.green));
        }
        // getTradePay must be non-null here, because its amount and channel are read without a
        // check. A channel other than the two codes leaves fromTypeTv unchanged.
        fromTv.setText("" + Float.parseFloat(bean.getTradePay().getTradeAmount()) / 100);
        if ("weichatAcc".equals(bean.getTradePay().getPayAccountType())) {
            fromTypeTv.setText("来源：微信充值");
        }else if("alipayAcc".equals(bean.getTradePay().getPayAccountType())){
            fromTypeTv.setText("来源：支付宝充值");
        }
        timeTv.setText(DateUtil.msec2Date1(bean.getCreateTime()));
        St.setTvTypeface(refundMoneyTv,2);
        St.setTvTypeface(timeTv,2);
        St.setTvTypeface(fromTv,2);

    }
}
