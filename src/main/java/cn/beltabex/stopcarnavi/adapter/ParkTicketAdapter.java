/*
 * Lays out one list that mixes month header rows with electronic parking-ticket rows. An entry
 * with a non-empty month becomes a freshly created TextView header. Any other entry inflates or
 * reuses item_parking_rented, whose ViewHolder is kept in the view tag. Ticket amounts are stored
 * in hundredths and shown divided by 100. The checkbox reflects each entry's checkBoxState.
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
import cn.beltabex.stopcarnavi.bean.page.ElectronTicketAndMonthBean;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import java.util.Date;
import java.util.List;

public class ParkTicketAdapter extends BaseAdapter {

    Context context;
    /**
     * The caller's list is held directly, and getCount reads its size on every call, so changes to
     * it appear after notifyDataSetChanged.
     */
    List<ElectronTicketAndMonthBean.DataEntity> ticketBeans;

    public ParkTicketAdapter(Context context, List<ElectronTicketAndMonthBean.DataEntity> ticketBeans) {
        this.context = context;
        this.ticketBeans = ticketBeans;
    }


    @Override
    public int getCount() {
        return ticketBeans.size();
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
        View view = null;
        ViewHolder viewHolder = null;
        final ElectronTicketAndMonthBean.DataEntity electronTicketBean = ticketBeans.get(position);
        // A non-empty month marks a header entry, and none of its ticket fields are read.
        if(!TextUtils.isEmpty(electronTicketBean.month)){
            // A new TextView is built on every call rather than reused, and the four spaces in
            // front of the month act as its indent.
            TextView textView = new TextView(context);
            view =  textView;
            textView.setText("    "+electronTicketBean.month);
        }else {
            // A recycled header TextView has no ViewHolder in its tag, so it cannot host a ticket
            // row, and a new row is inflated instead.
            if (convertView == null || convertView instanceof  TextView) {
                view = View.inflate(context, R.layout.item_parking_rented, null);
                viewHolder = new ViewHolder();
                viewHolder.cb_select = (CheckBox) view.findViewById(R.id.cb_select);
                viewHolder.tv_park_num = (TextView) view.findViewById(R.id.tv_park_num);
                viewHolder.tv_parking_name = (TextView) view.findViewById(R.id.tv_parking_name);
                viewHolder.tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
                viewHolder.tv_money = (TextView) view.findViewById(R.id.tv_money);
                viewHolder.tv_order_money = (TextView) view.findViewById(R.id.tv_order_money);
                viewHolder.tv_sale_money = (TextView) view.findViewById(R.id.tv_sale_money);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            // These nested lookups require orderCar.plate and parkingPlace.parkingLot to be
            // present on every ticket entry.
            viewHolder.tv_park_num.setText(electronTicketBean.orderCar.plate.description);
            viewHolder.tv_parking_name.setText(electronTicketBean.parkingPlace.parkingLot.name);
            // beginTime is passed to the Date constructor as milliseconds since the epoch.
            viewHolder.tv_start_time.setText(StringUtil.getTimeString(new Date(electronTicketBean.beginTime)));
            // A cashMoney of 1500 divides to 15.0 and is shown as "15.0"; the order and
            // not-invoiced amounts are scaled the same way.
            viewHolder.tv_money.setText(electronTicketBean.cashMoney/100.0+"");
            viewHolder.tv_order_money.setText(electronTicketBean.money/100.0+"");
            viewHolder.tv_sale_money.setText(electronTicketBean.notInvoiceMoney/100.0+"");
            // The checked state is set both ways because a reused row would otherwise keep the
            // previous entry's tick.
            if(electronTicketBean.checkBoxState){
                viewHolder.cb_select.setChecked(true);
            }else {
                viewHolder.cb_select.setChecked(false);
            }
        }
        return view;
    }

    public class ViewHolder {
        public  CheckBox cb_select;
        public  TextView tv_park_num;
        public  TextView tv_parking_name;
        public  TextView tv_start_time;
        public  TextView tv_money;
        public  TextView tv_order_money;
        public  TextView tv_sale_money;

    }
}
