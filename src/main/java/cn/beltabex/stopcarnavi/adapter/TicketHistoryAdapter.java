/*
 * Shows one invoice history entry per row: invoice code and number, creation time, business type,
 * the total price of the first invoice detail line, and two actions. The details action opens
 * TicketDetailActivity with the invoice id and business type. The download action passes
 * invoiceUrl to any app that can view it. Rows are recycled through a ViewHolder stored as the
 * view's tag.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.electronticket.TicketDetailActivity;
import cn.beltabex.stopcarnavi.bean.TicketHistoryBean;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.utils.ToastUtil;

import java.util.Date;
import java.util.List;

public class TicketHistoryAdapter extends BaseAdapter {
    Context context;
    // 数据源
    List<TicketHistoryBean> ticketHistoryBeans;

    public TicketHistoryAdapter(Context context, List<TicketHistoryBean> resultList) {
        this.context = context;
        this.ticketHistoryBeans = resultList;
    }

    @Override
    public int getCount() {
        // Reads the list passed to the constructor directly, so that list must be non-null.
        return ticketHistoryBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 数据赋值显示
        final TicketHistoryBean ticketHistoryBean = ticketHistoryBeans.get(position);
        View view;
        ViewHolder holder;
        // A recycled view already carries its ViewHolder as its tag; only a freshly inflated view
        // looks up its child views.
        if (convertView != null) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.item_ticket_history, null);
            holder = new ViewHolder();
            holder.tv_time = (TextView) view.findViewById(R.id.tv_history_time);
            holder.tv_history_ticket_code = (TextView) view.findViewById(R.id.tv_history_ticket_code);
            holder.tv_history_ticket_num = (TextView) view.findViewById(R.id.tv_history_ticket_num);
            holder.tv_history_type = (TextView) view.findViewById(R.id.tv_history_type);
            holder.tv_history_money = (TextView)view.findViewById(R.id.tv_history_money);
            holder.tv_history_details = (TextView)view.findViewById(R.id.tv_history_details);
            holder.tv_ticket_down_load = (TextView)view.findViewById(R.id.tv_ticket_down_load);
            view.setTag(holder);
        }
        holder.tv_history_ticket_code.setText(ticketHistoryBean.invoiceCode);
        holder.tv_history_ticket_num.setText(ticketHistoryBean.invoiceNo);
        holder.tv_time.setText(StringUtil.getTimeString(new Date(ticketHistoryBean.createTime)));

        // Only the exact value "parking" shows 停车; any other value, including null, shows 长租.
        if ("parking".equals(ticketHistoryBean.businessType)) {
            holder.tv_history_type.setText("停车");
        }else{
            holder.tv_history_type.setText("长租");
        }
        // invoiceDetailsList must hold at least one entry. Only the first entry's goodsTotalPrice
        // is shown, so a list of two detail lines shows the first line's price, not their sum.
        holder.tv_history_money.setText(ticketHistoryBean.invoiceDetailsList.get(0).goodsTotalPrice);
        // Listeners are replaced on every bind so each one captures the bean for the current
        // position, not the bean a recycled view showed last.
        holder.tv_history_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("id",ticketHistoryBean._id);
                intent.putExtra("businessType",ticketHistoryBean.businessType);
                intent.setClass(context, TicketDetailActivity.class);
                context.startActivity(intent);
            }
        });

        holder.tv_ticket_down_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A null or empty invoiceUrl makes the tap do nothing. Otherwise a VIEW intent
                    // is started; if no installed app can handle the URI, the
                    // ActivityNotFoundException is caught and a toast asks the user to install a
                    // browser.
                    if (!TextUtils.isEmpty(ticketHistoryBean.invoiceUrl)) {
                        Uri uri = Uri.parse(ticketHistoryBean.invoiceUrl);
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        context.startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(context, "请安装浏览器");
                }
            }
        });

        return view;
    }

    /**
     * Holds one field per child view, filled once on inflation and reused through the view tag.
     */
    public class ViewHolder {
        public TextView tv_time;
        public TextView tv_history_ticket_code;
        public TextView tv_history_ticket_num;
        public TextView tv_history_type;
        public TextView tv_history_money;
        public TextView tv_history_details;
        public TextView tv_ticket_down_load;
    }
}
