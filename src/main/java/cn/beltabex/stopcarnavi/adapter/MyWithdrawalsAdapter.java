/*
 * Binds each withdrawal record row with its trade time, a name-and-amount line and a colored
 * status label. Tapping the row opens WithdrawalsDetailActivity with the record's trade serial
 * number.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.withdrawals.WithdrawalsDetailActivity;
import cn.beltabex.stopcarnavi.bean.MyWithdrawalsBean;
import cn.beltabex.stopcarnavi.utils.St;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import java.util.List;

public class MyWithdrawalsAdapter extends CommonAdapter<MyWithdrawalsBean> {
    public MyWithdrawalsAdapter(Context context, List<MyWithdrawalsBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void setConvertView(CommonViewHolder viewHolder, final MyWithdrawalsBean bean) {
        TextView time_Tv = viewHolder.getView(R.id.item_my_withdrawals_timeTv);
        TextView content_Tv = viewHolder.getView(R.id.item_my_withdrawals_contentTv);
        TextView status_Tv = viewHolder.getView(R.id.item_my_withdrawals_statusTv);

        time_Tv.setText(bean.getTradeTime());
        // The amount is passed through StringUtil.doubleFormat and shown as name, full-width
        // colon, amount, then "元".
        content_Tv.setText(bean.getTradeName() + "：" + StringUtil.doubleFormat(bean.getTradeAmount()) + "元");

        St.setTvTypeface(time_Tv, 2);
        St.setTvTypeface(content_Tv, 2);

        // There are three status outcomes: "drawWaitVerify" or "drawVerified" show "处理中" in the
        // red color, "drawYet" shows "提现成功" in green_ce, and every other value, null included,
        // falls through to "提现失败" in black_66.
        if ("drawWaitVerify".equals(bean.getDrawStatus()) || "drawVerified".equals(bean.getDrawStatus())) {//待处理和已处理都显示处理中
            status_Tv.setText("处理中");
            status_Tv.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            if ("drawYet".equals(bean.getDrawStatus())) {//已提现，显示成功
                status_Tv.setText("提现成功");
                status_Tv.setTextColor(context.getResources().getColor(R.color.green_ce));
            } else {
                status_Tv.setText("提现失败");
                status_Tv.setTextColor(context.getResources().getColor(R.color.black_66));
            }
        }

        viewHolder.getView(R.id.item_my_withdrawals_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the trade serial number is passed to the detail screen, not the bean.
                context.startActivity(WithdrawalsDetailActivity.newIntent(context, bean.getTradeSn()));
            }
        });
    }
}
