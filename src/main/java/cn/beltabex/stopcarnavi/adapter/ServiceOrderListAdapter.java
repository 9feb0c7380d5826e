/*
 * Lists service orders from a single OrderListBean response, using a BaseAdapter with the
 * ViewHolder pattern. getCount and getView both read mList.getData(), and the pending-payment
 * branch also reads the first entry of mList.getSetting() for the payment time limit. Each row's
 * compStatus chooses the state label, its colour, and which of the check, pay, amount, timeout and
 * refund views are shown; any value other than 1 to 4 falls into a refund branch with its own
 * sub-label. The pay view opens OrderPayActivity with the order's details as extras.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.carservice.OrderPayActivity;
import cn.beltabex.stopcarnavi.bean.OrderListBean;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.Date;

public class ServiceOrderListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Public, and read on every getCount and getView call, so its data list must be non-null.
     */
    public OrderListBean mList;

    public ServiceOrderListAdapter(Context mContext, OrderListBean mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.getData().size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        // The child views are inflated and looked up only when no view is being recycled.
        // AutoUtils.autoSize is applied at that point, so each view is scaled once rather than on
        // every bind.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout params on the item layout's root are not
            // resolved against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_service_order_list, null);
            holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            holder.tv_check = (TextView) convertView.findViewById(R.id.tv_check);
            holder.tv_pay = (TextView) convertView.findViewById(R.id.tv_pay);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_money_all = (TextView) convertView.findViewById(R.id.tv_money_all);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.refund_state = (TextView) convertView.findViewById(R.id.refund_state);
            holder.tv_outtime = (TextView) convertView.findViewById(R.id.tv_outtime);
            holder.ll_refund = (AutoLinearLayout) convertView.findViewById(R.id.ll_refund);
            holder.ll_time = (AutoLinearLayout) convertView.findViewById(R.id.ll_time);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind, because status 4 makes this row INVISIBLE and the refund branch
        // makes it GONE; without the reset a recycled view would stay hidden.
        holder.ll_time.setVisibility(View.VISIBLE);
        final OrderListBean.DataBean bean = mList.getData().get(i);
        holder.tv_shop_name.setText(bean.getCommodity().getName());
        holder.tv_time.setText(StringUtil.getTimeString(new Date(bean.getCreateTime())));
        // "#0.00" always gives two decimals and at least one integer digit, e.g. realPay 1999
        // becomes "19.99" and 50 becomes "0.50".
        DecimalFormat dFormat = new DecimalFormat("#0.00");
        // Every branch sets the visibility of ll_refund, tv_check, tv_pay, tv_money_all, tv_money
        // and tv_outtime. A recycled row therefore shows nothing left over from another status.
        if (bean.getCompStatus() == 2) {
            holder.tv_state.setText("待服务");
            holder.ll_refund.setVisibility(View.GONE);
            holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.orange_ff));
            holder.tv_check.setVisibility(View.VISIBLE);
            holder.tv_pay.setVisibility(View.GONE);
            holder.tv_money_all.setVisibility(View.GONE);
            holder.tv_money.setVisibility(View.GONE);
            holder.tv_outtime.setVisibility(View.GONE);
        } else if (bean.getCompStatus() == 1) {
            holder.tv_state.setText("待支付");
            holder.ll_refund.setVisibility(View.GONE);
            holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.orange_ff));
            holder.tv_check.setVisibility(View.GONE);
            holder.tv_pay.setVisibility(View.VISIBLE);
            holder.tv_money_all.setVisibility(View.VISIBLE);
            holder.tv_money.setVisibility(View.VISIBLE);
            String num = dFormat.format(bean.getRealPay() / 100.0);
            holder.tv_money.setText("" + num);
            holder.tv_outtime.setVisibility(View.VISIBLE);
            // Needs getSetting to hold at least one entry. The first entry's orderEffectiveTime,
            // e.g. 15, produces "15分钟内未付款将自动取消".
            int time = mList.getSetting().get(0).getOrderEffectiveTime();
            holder.tv_outtime.setText(time + "分钟内未付款将自动取消");
        } else if (bean.getCompStatus() == 3) {
            holder.tv_state.setText("已完成");
            holder.ll_refund.setVisibility(View.GONE);
            holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.green_27));
            holder.tv_check.setVisibility(View.GONE);
            holder.tv_pay.setVisibility(View.GONE);
            holder.tv_money_all.setVisibility(View.GONE);
            holder.tv_money.setVisibility(View.GONE);
            holder.tv_outtime.setVisibility(View.GONE);
        } else if (bean.getCompStatus() == 4) {
            holder.ll_time.setVisibility(View.INVISIBLE);
            holder.ll_refund.setVisibility(View.GONE);
            holder.tv_state.setText("已取消");
            holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.black_aa));
            holder.tv_check.setVisibility(View.GONE);
            holder.tv_pay.setVisibility(View.GONE);
            holder.tv_money_all.setVisibility(View.GONE);
            holder.tv_money.setVisibility(View.GONE);
            holder.tv_outtime.setVisibility(View.GONE);
        } else {
            holder.ll_time.setVisibility(View.GONE);
            holder.ll_refund.setVisibility(View.VISIBLE);
            holder.tv_state.setText("退款");
            holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.black_aa));
            holder.tv_check.setVisibility(View.GONE);
            holder.tv_pay.setVisibility(View.GONE);
            holder.tv_money_all.setVisibility(View.GONE);
            holder.tv_money.setVisibility(View.GONE);
            holder.tv_outtime.setVisibility(View.GONE);
            String msg = "";
            // Inside the refund branch, 5 shows 审核中, 6 shows 已完成, and every other value outside 1
            // to 4, including 0, shows 未通过.
            if (bean.getCompStatus() == 5) {
                msg = "审核中";
            } else if (bean.getCompStatus() == 6) {
                msg = "已完成";
            } else {
                msg = "未通过";
            }
            holder.refund_state.setText(msg);
        }
        // The listener is attached on every row, although the pay view is visible only in status
        // 1. The price extra is the raw realPay in hundredths, not the formatted text, and "id" is
        // always the fixed string "11".
        holder.tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, OrderPayActivity.class)
                        .putExtra("id", "11")
                        .putExtra("shopName", bean.getCommodityVendorName())
                        .putExtra("goodsname", bean.getCommodity().getName())
                        .putExtra("price", bean.getRealPay())
                        .putExtra("orderid", bean.get_id()));
            }
        });

        return convertView;
    }


    /**
     * Stored on the row view via setTag, so findViewById runs only once per inflated view.
     */
    class ViewHolder {
        TextView tv_shop_name;
        TextView tv_state;
        TextView tv_check;
        TextView tv_pay;
        TextView tv_time;
        TextView tv_money;
        TextView tv_money_all;
        TextView refund_state;
        TextView tv_outtime;
        AutoLinearLayout ll_refund;
        AutoLinearLayout ll_time;
    }
}
