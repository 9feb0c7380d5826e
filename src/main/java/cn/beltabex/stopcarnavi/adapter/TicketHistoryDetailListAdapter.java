/*
 * Turns a list of ticket records into history rows, using the same recycle-and-tag pattern as the
 * long-rent adapter. The list passed to the constructor is kept by reference and is indexed
 * directly in getView. Each row shows the business and open types as Chinese labels, and a plate
 * and a lot name read through nested objects. It also shows a start time formatted from a
 * millisecond value and three money amounts scaled from hundredths.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.TicketDetailListBean;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import java.util.Date;
import java.util.List;

public class TicketHistoryDetailListAdapter extends BaseAdapter {
    List<TicketDetailListBean> ticketDetailListBeans;
    Context context;
    public TicketHistoryDetailListAdapter(Context context, List<TicketDetailListBean> resultList) {
        this.context = context;
        this.ticketDetailListBeans = resultList;
    }

    @Override
    public int getCount() {
        return ticketDetailListBeans.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position and getItemId returns 0, so rows get their data only
        // through getView's direct list access.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketDetailListBean ticketDetailListBean = ticketDetailListBeans.get(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            // Only new rows are inflated here; a recycled convertView already carries its
            // ViewHolder as a tag from an earlier call.
            convertView = View.inflate(context, R.layout.item_ticket_history_detail_list,null);
            viewHolder = new ViewHolder();
            viewHolder.tv_history_type = (TextView) convertView.findViewById(R.id.tv_history_type); //类型（停车/长租）
            viewHolder.tv_history_type2 = (TextView) convertView.findViewById(R.id.tv_history_type2); //类型2（个人/企业）
            viewHolder.tv_park_num = (TextView) convertView.findViewById(R.id.tv_park_num); //车牌号
            viewHolder.tv_parking_name = (TextView) convertView.findViewById(R.id.tv_parking_name); //车位名字
            viewHolder.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time); //开始时间
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money); //支付金额，实付
            viewHolder.tv_order_money = (TextView) convertView.findViewById(R.id.tv_order_money); //停车费用，应付
            viewHolder.tv_sale_money = (TextView) convertView.findViewById(R.id.tv_sale_money); //优惠

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The literal-first equals keeps a null openType from throwing; anything but "person" is
        // shown as enterprise.
        if ("person".equals(ticketDetailListBean.openType)){
            viewHolder.tv_history_type2.setText("个人");
        }else {
            viewHolder.tv_history_type2.setText("企业");
        }
        // Only "parking" maps to the parking label; every other businessType, null included, is
        // shown as long rent.
        if ("parking".equals(ticketDetailListBean.businessType)){
            viewHolder.tv_history_type.setText("停车");
        }else {
            viewHolder.tv_history_type.setText("长租");
        }

        // This chain needs orderCar and its plate to be non-null, and the next line needs
        // parkingPlace and its parkingLot; any missing link throws NullPointerException while the
        // row is drawn.
        viewHolder.tv_park_num.setText(ticketDetailListBean.orderCar.plate.description);
        viewHolder.tv_parking_name.setText(ticketDetailListBean.parkingPlace.parkingLot.name);
        // new Date takes beginTime as milliseconds since the epoch before StringUtil formats it.
        viewHolder.tv_start_time.setText(StringUtil.getTimeString(new Date(ticketDetailListBean.beginTime)));
        // The paid, order and coupon amounts are all in hundredths; for example cashMoney 650 is
        // shown as "6.5" and couponMoney 0 as "0.0".
        viewHolder.tv_money.setText(ticketDetailListBean.cashMoney/100.0+"");
        viewHolder.tv_order_money.setText(ticketDetailListBean.money/100.0+"");
        viewHolder.tv_sale_money.setText(ticketDetailListBean.couponMoney/100.0+"");

        return convertView;
    }

    /**
     * Holds the eight text views of one row, each looked up once when the row is inflated.
     */
    public class ViewHolder{
        public TextView tv_history_type;
        public TextView tv_history_type2;
        public TextView tv_park_num;
        public TextView tv_parking_name;
        public TextView tv_start_time;
        public TextView tv_money;
        public TextView tv_order_money;
        public TextView tv_sale_money;
    }
}
