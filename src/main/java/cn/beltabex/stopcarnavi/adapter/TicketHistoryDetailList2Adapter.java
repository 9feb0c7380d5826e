/*
 * Turns a list of long-rent records into list rows. The constructor keeps the caller's list by
 * reference, so getCount and getView both read the same list. getView inflates a row layout only
 * when no recycled view is passed in. It caches that row's text views in a ViewHolder stored as
 * the view's tag, then fills them from the record at the position. Type codes become fixed Chinese
 * labels, and the amount shown is money minus refunded, scaled down by 100.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.LongRentListBean;

import java.util.List;

public class TicketHistoryDetailList2Adapter extends BaseAdapter {
    /**
     * Not copied: changes the caller makes to this list show up after the list view next asks for
     * its count and rows.
     */
    List<LongRentListBean> longRentListBeans;
    Context context;
    public TicketHistoryDetailList2Adapter(Context context, List<LongRentListBean> resultList) {
        this.context = context;
        this.longRentListBeans = resultList;
    }

    @Override
    public int getCount() {
        return longRentListBeans.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position and getItemId returns 0 for every position, so row data
        // is reached only by indexing the list inside getView.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LongRentListBean longRentListBean = longRentListBeans.get(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated once per new row; afterwards the holder below lets recycled rows skip every
            // findViewById call.
            convertView = View.inflate(context, R.layout.item_ticket_long_cent_history_list,null);
            viewHolder = new ViewHolder();
            viewHolder.tv_history_type = (TextView) convertView.findViewById(R.id.tv_history_type); //类型（停车/长租）
            viewHolder.tv_history_type2 = (TextView) convertView.findViewById(R.id.tv_history_type2); //类型2（个人/企业）
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tv_parking_name = (TextView) convertView.findViewById(R.id.tv_parking_name); //车位
            viewHolder.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time); //开始时间
            viewHolder.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time); //结束时间
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money); //订单金额

            // The tag is how the else branch gets the holder back, so a row built here must carry
            // a ViewHolder or the cast there fails.
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The literal comes first so a null openType does not throw; any value other than
        // "person", null included, is labelled as enterprise.
        if ("person".equals(longRentListBean.openType)){
            viewHolder.tv_history_type2.setText("个人");
        }else {
            viewHolder.tv_history_type2.setText("企业");
        }
        // Same pattern: only "parking" shows the parking label, and every other businessType, null
        // included, shows the long-rent label.
        if ("parking".equals(longRentListBean.businessType)){
            viewHolder.tv_history_type.setText("停车");
        }else {
            viewHolder.tv_history_type.setText("长租");
        }
        viewHolder.tv_type.setText(longRentListBean.applyType);
        viewHolder.tv_parking_name.setText(longRentListBean.parkingLotName);
        viewHolder.tv_start_time.setText(longRentListBean.time);
        // Amounts are kept in hundredths, so money 1500 with refunded 300 gives 1200/100.0 and the
        // row shows "12.0".
        viewHolder.tv_money.setText((longRentListBean.money-longRentListBean.refunded)/100.0+"");

        return convertView;
    }

    /**
     * One holder per inflated row, filled in the null-convertView branch and reused through the
     * view's tag.
     */
    public class ViewHolder{
        public TextView tv_history_type;
        public TextView tv_history_type2;
        public TextView tv_type;
        public TextView tv_parking_name;
        public TextView tv_start_time;
        public TextView tv_end_time;
        public TextView tv_money;
        public TextView tv_dont_select;
    }
}
