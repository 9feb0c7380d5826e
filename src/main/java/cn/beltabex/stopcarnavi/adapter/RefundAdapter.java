/*
 * Binds each recharge record on a refund page to a list row. A row shows the payment channel icon
 * and label, the amount and the time, then decides whether to show the refund button or a more
 * arrow with status text. That decision is made in three steps, in this order: the record's
 * refundable amount and apply status, then the adapter-wide gatherAmount from setGatherAmount,
 * then the record's isShowRefund flag, which can override both. Taps on the refund button and on
 * the whole row go to the IOnItemClickListener stored at the moment of the tap.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.page.PageRefundBean1;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.St;

import java.util.List;

/**
 * 退款adapter
 */

public class RefundAdapter extends CommonAdapter<PageRefundBean1.DataListEntity> {
    /**
     * All rows share this value, and Double.valueOf parses it on every bind, so it must hold a
     * number. While it equals 0, every row that could otherwise apply for a refund shows 余额不足
     * instead.
     */
    private String gatherAmount = "0";
    /**
     * Holds the refundable amount parsed during the latest bind and is read only inside
     * setConvertView.
     */
    private float canRefun;
    private IOnItemClickListener onItemClickListener;

    public RefundAdapter(Context context, List<PageRefundBean1.DataListEntity> data, int
            layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void setConvertView(CommonViewHolder viewHolder, final PageRefundBean1
            .DataListEntity bean) {
        LinearLayout refundLayout = (LinearLayout) viewHolder.getView(R.id.item_refundLayout);
        ImageView typeIv = (ImageView) viewHolder.getView(R.id.item_refund_typeIv);
        TextView tradeAmountDesTv = (TextView) viewHolder.getView(R.id.item_refund_tradeAmountDesTv);
        TextView tradeAmountTv = (TextView) viewHolder.getView(R.id.item_refund_tradeAmountTv);
        final TextView tradeTimeTv = (TextView) viewHolder.getView(R.id.item_refund_tradeTimeTv);
        final TextView tradeDesTv = (TextView) viewHolder.getView(R.id.item_refund_tradeDesTv);
        final TextView backMoneyTv = (TextView) viewHolder.getView(R.id.item_refund_backMoneyTv);
        final TextView canRefundMoneyTv = (TextView) viewHolder.getView(R.id.item_refund_can_refund_money);
        final ImageView  moreIv=(ImageView)viewHolder.getView(R.id.item_refund_moreIv);

        // Only these two channel codes set the icon and label; any other payAccountType leaves
        // both views untouched.
        if ("weichatAcc".equals(bean.payAccountType)) {
            typeIv.setImageResource(R.drawable.pay_wechat_circle);
            tradeAmountDesTv.setText("微信充值");
        } else if ("alipayAcc".equals(bean.payAccountType)) {
            typeIv.setImageResource(R.drawable.pay_ali_circle);
            tradeAmountDesTv.setText("支付宝充值");
        }
        // Amounts arrive in hundredths and are shown as a float divided by 100, e.g. 1550 becomes
        // "15.5" and 1500 becomes "15.0".
        tradeAmountTv.setText("" + Float.parseFloat(bean.tradeAmount + "") / 100f);
        tradeTimeTv.setText(DateUtil.msec2Date(bean.tradeTime + ""));
        // The can-refund hint appears only for a positive amount, e.g. 800 gives "(可退:8.0元)"; zero
        // or a negative value clears the hint.
        if(Float.parseFloat(bean.canRefundMoney+"")>0){
            canRefundMoneyTv.setText("(可退:"+ Float.parseFloat(bean.canRefundMoney+"")/100f+"元)");
        } else {
            canRefundMoneyTv.setText("");
        }
        St.setTvTypeface(tradeAmountTv, 2);
        St.setTvTypeface(tradeTimeTv, 2);
        St.setTvTypeface(canRefundMoneyTv,2);

        // status stays empty unless a branch below sets it. A row with a positive refundable
        // amount and a non-zero balance therefore shows no status text.
        String status = "";
        boolean canSubmitRefundApply = false;//是否可以申请退款
        try {
            canRefun = Float.parseFloat(bean.canRefundMoney + "");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A positive refundable amount, or a failed earlier application, allows a new application.
        // Otherwise the button is hidden, the arrow is shown and the apply status picks the text;
        // unknown statuses get no text.
        if (canRefun > 0) {
            backMoneyTv.setVisibility(View.VISIBLE);
            moreIv.setVisibility(View.GONE);
            canSubmitRefundApply = true;
        } else {
            if ("fail".equals(bean.refundApplyStatus)) {
                backMoneyTv.setVisibility(View.VISIBLE);
                moreIv.setVisibility(View.GONE);
                canSubmitRefundApply = true;
            } else if ("create".equals(bean.refundApplyStatus)) {
                backMoneyTv.setVisibility(View.GONE);
                moreIv.setVisibility(View.VISIBLE);
                status = "退款已创建";
            } else if ("reject".equals(bean.refundApplyStatus)) {
                backMoneyTv.setVisibility(View.GONE);
                moreIv.setVisibility(View.VISIBLE);
                status = "退款已驳回";
            } else if ("pass".equals(bean.refundApplyStatus)) {
                backMoneyTv.setVisibility(View.GONE);
                moreIv.setVisibility(View.VISIBLE);
                status = "退款已审核通过";
            } else {
                backMoneyTv.setVisibility(View.GONE);
                moreIv.setVisibility(View.VISIBLE);
            }
        }
        // Runs after the status checks so that it can override them. With the default gatherAmount
        // "0", every row marked as able to apply still loses its button.
        if (canSubmitRefundApply && Double.valueOf(gatherAmount) == 0) {
            backMoneyTv.setVisibility(View.GONE);
            moreIv.setVisibility(View.VISIBLE);
            status = "余额不足，不可退款";
        }
        // Checked last, so isShowRefund false hides the button and the hint whatever the earlier
        // steps decided. True only reveals the hint view and leaves the button as set above.
        if (!bean.isShowRefund) {
            canRefundMoneyTv.setVisibility(View.GONE);
            backMoneyTv.setVisibility(View.GONE);
            moreIv.setVisibility(View.VISIBLE);
        } else {
            canRefundMoneyTv.setVisibility(View.VISIBLE);
        }

        tradeDesTv.setText(status);

        // Listeners are reattached on every bind so each captures the current bean. The null check
        // means taps do nothing until setOnItemClickListener has been called.
        backMoneyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null)
                onItemClickListener.onBackMoneyClick(bean);
            }
        });


        refundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null)
                onItemClickListener.onItemClick(bean);
            }
        });
    }

    public void setGatherAmount(String gatherAmount) {
        this.gatherAmount = gatherAmount;
    }

    public void setOnItemClickListener(IOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onBackMoneyClick fires from the refund button and onItemClick from the whole row layout.
     */
    public interface IOnItemClickListener{
        void onBackMoneyClick(PageRefundBean1.DataListEntity bean);
        void onItemClick(PageRefundBean1.DataListEntity bean);
    }
}
