/*
 * Lists monthly-card entries in rows built from item_lease, caching each row's views in a
 * ViewHolder stored as the row's tag. One status mode, fixed at construction, sets every row's
 * status badge. valid and apply also set its colour, apply shows each entry's own applyStatus, and
 * invalid sets only the text. Entries whose type is C2C_ hide the time-frame and validity
 * sections.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.GetMonthlyCardListBean;

import java.util.List;

public class Lease2Adapter extends BaseAdapter {
    protected Context context;
    protected List<GetMonthlyCardListBean.DataEntity> list;
    /**
     * This value never changes after construction. A null value makes the switch in getView throw
     * NullPointerException. Any other unlisted value leaves the status badge as the view already
     * had it.
     */
    private String type;

    public Lease2Adapter(Context context, List<GetMonthlyCardListBean.DataEntity> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report 0 rows, so the list never asks getView for a
        // position in a missing list.
        if (null != list && list.size() != 0) {
            return list.size();
        } else {
            return 0;
        }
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
        ViewHolder holder;
        // Views are inflated and looked up only for a new row. A reused convertView already
        // carries its ViewHolder as its tag, which avoids repeating the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_lease, null);
            holder.item_lease_parkingNameTv = (TextView) convertView.findViewById(R.id.item_lease_parkingNameTv);
            holder.item_lease_timeTv = (TextView) convertView.findViewById(R.id.item_lease_timeTv);
            holder.item_lease_validityTimeTv = (TextView) convertView.findViewById(R.id.item_lease_validityTimeTv);
            holder.item_lease_carNumberTv = (TextView) convertView.findViewById(R.id.item_lease_carNumberTv);
            holder.item_lease_statusTv = (TextView) convertView.findViewById(R.id.item_lease_statusTv);
            holder.ll_time_frame = (LinearLayout)convertView.findViewById(R.id.ll_time_frame);
            holder.ll_valid = (LinearLayout)convertView.findViewById(R.id.ll_valid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The entry's fields go into the views unformatted.
        GetMonthlyCardListBean.DataEntity dataEntity = list.get(position);
        holder.item_lease_parkingNameTv.setText(dataEntity.parkingLot);
        holder.item_lease_timeTv.setText(dataEntity.time);
        holder.item_lease_validityTimeTv.setText(dataEntity.day);
        holder.item_lease_carNumberTv.setText(dataEntity.plate);

        switch (type) {
            case "valid":
                holder.item_lease_statusTv.setBackgroundColor(Color.parseColor("#74CE69"));
                holder.item_lease_statusTv.setText("生效中");
                break;
            case "apply":
                holder.item_lease_statusTv.setBackgroundColor(Color.parseColor("#EF5353"));
                holder.item_lease_statusTv.setText(dataEntity.applyStatus);
                break;
            // invalid changes only the label text, not the background colour.
            case "invalid":
                holder.item_lease_statusTv.setText("已失效");
                break;
        }

        // Both sections are set in each branch, so a reused row shows them according to the
        // current entry alone.
        if ("C2C_".equals(dataEntity.type)){
            holder.ll_time_frame.setVisibility(View.GONE);
            holder.ll_valid.setVisibility(View.GONE);
        }else {
            holder.ll_time_frame.setVisibility(View.VISIBLE);
            holder.ll_valid.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Holds the looked-up views of one inflated item_lease row, so getView can rebind it without
     * searching the view hierarchy again.
     */
    class ViewHolder {
        TextView item_lease_parkingNameTv;
        TextView item_lease_timeTv;
        TextView item_lease_validityTimeTv;
        TextView item_lease_carNumberTv;
        TextView item_lease_statusTv;
        LinearLayout ll_time_frame, ll_valid;
    }
}
