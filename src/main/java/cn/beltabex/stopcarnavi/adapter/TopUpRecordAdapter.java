/*
 * Fills one top-up record row through the CommonAdapter base, which passes each row's holder and
 * item to setConvertView. The row is bound in four steps. The pay account type picks the icon and
 * label, and the trade amount is scaled from hundredths. The trade time is formatted by DateUtil,
 * and the pay status becomes a Chinese status text. At the end, the amount and time views get a
 * typeface from St.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.TopUpRecordBean;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.St;

import java.util.List;

public class TopUpRecordAdapter extends CommonAdapter<TopUpRecordBean> {

    /**
     * The layout id mRes and the data list are handed straight to CommonAdapter; this subclass
     * only adds the row binding.
     */
    public TopUpRecordAdapter(Context mContext, List<TopUpRecordBean> data, int mRes) {
        super(mContext, data, mRes);
    }

    @Override
    public void setConvertView(CommonViewHolder mHolder, TopUpRecordBean item) {
        ImageView typeIv = (ImageView) mHolder.getView(R.id.item_topup_record_typeIv);
        TextView tradeAmountDesTv = (TextView) mHolder.getView(R.id.item_topup_record_tradeAmountDesTv);
        TextView tradeAmountTv = (TextView) mHolder.getView(R.id.item_topup_record_tradeAmountTv);
        TextView tradeTimeTv = (TextView) mHolder.getView(R.id.item_topup_record_tradeTimeTv);
        TextView payStatusTv = (TextView) mHolder.getView(R.id.item_topup_record_payStatusTv);

        // Only these two account types set the icon and label; for any other value neither view is
        // touched here.
        if ("weichatAcc".equals(item.getPayAccountType())) {
            typeIv.setImageResource(R.drawable.pay_wechat_circle);
            tradeAmountDesTv.setText("微信充值");
        } else if ("alipayAcc".equals(item.getPayAccountType())) {
            typeIv.setImageResource(R.drawable.pay_ali_circle);
            tradeAmountDesTv.setText("支付宝充值");
        }

        // tradeAmount is a numeric string in hundredths, so "1250" shows as "12.5"; a null string
        // throws NullPointerException and a non-numeric one throws NumberFormatException.
        tradeAmountTv.setText((Float.parseFloat(item.getTradeAmount()) / 100) + "");
        tradeTimeTv.setText(DateUtil.msec2Date1(item.getTradeTime()));

        // Starts empty, so a status other than the three known codes leaves the status view blank;
        // refund amounts are appended as given, without the divide-by-100 used for the trade
        // amount.
        String payStatusText = "";
        if ("payYet".equals(item.getPayStatus())) {
            payStatusText = "已支付";
        } else if ("partRefund".equals(item.getPayStatus())) {
            payStatusText = "部分退款" + item.getRefundAmount() + "元";
        } else if ("allRefund".equals(item.getPayStatus())) {
            payStatusText = "全部退款" + item.getRefundAmount() + "元";
        }

        payStatusTv.setText(payStatusText);

        St.setTvTypeface(tradeAmountTv, 2);
        St.setTvTypeface(tradeTimeTv, 2);
    }

}
