/*
 * Renders month headers and long-rent ticket rows mixed in one list of DataEntity. An entry with a
 * non-empty month becomes a plain, indented TextView header. Every other entry becomes a ticket
 * row inflated from item_long_rented, with its subviews cached in a ViewHolder stored as the
 * view's tag. Ticket rows show the type, parking lot, date range, paid, order and refunded
 * amounts, plus a checkbox whose checked state mirrors checkBoxState and whose visibility follows
 * couldBill.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.page.LongRentTicketWithMonthBean;

import java.util.List;

public class LongRentedTicketAdapter extends BaseAdapter {
    /**
     * Backing list passed in by the caller; getCount and getView read it on every call, so it must
     * not be null.
     */
    List<LongRentTicketWithMonthBean.DataEntity> longRentTicketBeans;

    Context context;

    public LongRentedTicketAdapter(Context context, List<LongRentTicketWithMonthBean.DataEntity> longRentTicketBean) {
        this.context = context;
        this.longRentTicketBeans = longRentTicketBean;
    }

    @Override
    public int getCount() {
        return longRentTicketBeans.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        LongRentTicketWithMonthBean.DataEntity longRentTicketBean = longRentTicketBeans.get(position);
        if (!TextUtils.isEmpty(longRentTicketBean.month)) {
            // Header entries always get a newly created TextView, so a recycled view is never
            // reused for a month header.
            view = new TextView(context);
            ((TextView) view).setText("    " + longRentTicketBean.month);
        } else {

            ViewHolder viewHolder;
            // A recycled view is reused only when it is non-null and not a TextView, meaning it is
            // a ticket row carrying a ViewHolder tag. A header TextView or a null view forces a
            // fresh inflate and new holder.
            if (view != null && !(view instanceof TextView)) {
                viewHolder = (ViewHolder) view.getTag();

            } else {
                view = View.inflate(context, R.layout.item_long_rented, null);
                viewHolder = new ViewHolder();

                viewHolder.cb_select = (CheckBox) view.findViewById(R.id.cb_select);
                viewHolder.tv_dont_select = (TextView) view.findViewById(R.id.tv_dont_select);
                viewHolder.tv_type = (TextView) view.findViewById(R.id.tv_type);
                viewHolder.tv_parking_name = (TextView) view.findViewById(R.id.tv_parking_name);
                viewHolder.tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
                viewHolder.tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
                viewHolder.tv_money = (TextView) view.findViewById(R.id.tv_money);
                viewHolder.tv_order_money = (TextView) view.findViewById(R.id.tv_order_money);
                viewHolder.tv_discounts_money = (TextView) view.findViewById(R.id.tv_discounts_money);
                view.setTag(viewHolder);
            }

            viewHolder.tv_type.setText(longRentTicketBean.applyType);
            viewHolder.tv_parking_name.setText(longRentTicketBean.parkingLotName);
            // The start and end times are joined with 至 ("to") in a single text view.
            viewHolder.tv_start_time.setText(longRentTicketBean.startTime + "至" + longRentTicketBean.endTime);
            // Amounts are divided by 100.0 and shown through double-to-string conversion. For
            // example, money 12000 with refunded 2000 shows 100.0 as paid, 120.0 as the order
            // amount and 20.0 as refunded.
            viewHolder.tv_money.setText(((longRentTicketBean.money - longRentTicketBean.refunded) / 100.0) + "");
            viewHolder.tv_order_money.setText((longRentTicketBean.money / 100.0) + "");
            viewHolder.tv_discounts_money.setText((longRentTicketBean.refunded / 100.0) + "");

            // The checked state and the visibility are both set on every bind, so a recycled row
            // never carries the previous ticket's state. A hidden checkbox still keeps the checked
            // value set here.
            if (longRentTicketBean.checkBoxState) {
                viewHolder.cb_select.setChecked(true);
            } else {
                viewHolder.cb_select.setChecked(false);
            }
            if (longRentTicketBean.couldBill) {
                viewHolder.cb_select.setVisibility(View.VISIBLE);
            } else {
                viewHolder.cb_select.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Holds the ticket-row subviews found once at inflate time, so later binds skip findViewById.
     */
    public class ViewHolder {
        public CheckBox cb_select;
        public TextView tv_dont_select;
        public TextView tv_type;
        public TextView tv_parking_name;
        public TextView tv_start_time;
        public TextView tv_end_time;
        public TextView tv_money;
        public TextView tv_order_money;
        public TextView tv_discounts_money;
    }
}
