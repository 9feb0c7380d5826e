/*
 * Fills each berth row with the parking name and, behind their own labels, an optional date range,
 * usable hours and fee text. bean.getParking() is read unconditionally, so every bean needs a
 * parking object.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.BerthListBean;

import java.util.List;

public class BerthListAdapter extends CommonAdapter<BerthListBean> {

	public BerthListAdapter(Context context, List<BerthListBean> data, int layoutId) {
		super(context, data, layoutId);
	}

	@Override
	public void setConvertView(CommonViewHolder viewHolder, BerthListBean bean) {
		((TextView) viewHolder.getView(R.id.item_berth_list_parkingNameTv)).setText(bean.getParking().getParkingName());
		TextView startTimeTv = (TextView) viewHolder.getView(R.id.item_berth_list_startTimeTv);
		TextView availableTimeTv = (TextView) viewHolder.getView(R.id.item_berth_list_availableTimeTv);
		TextView feeTv = (TextView) viewHolder.getView(R.id.item_berth_list_feeTv);
		// Blanking all three views first means a field with no data leaves its view empty, rather
		// than showing text set on that view earlier.
		startTimeTv.setText("");
		availableTimeTv.setText("");
		feeTv.setText("");
		// substring(0, 10) keeps the leading "yyyy-MM-dd" of a longer timestamp, and a string
		// shorter than ten characters throws. These views show text only when the data is
		// non-empty.
		if (!TextUtils.isEmpty(bean.getStartTime()) && !TextUtils.isEmpty(bean.getEndTime())) {
			String timeString = bean.getStartTime().substring(0, 10) + " ~ " + bean.getEndTime().substring(0, 10);
			startTimeTv.setText("可用日期：" + timeString);
		}
		if (!TextUtils.isEmpty(bean.getUseTimeDescription())) {
			availableTimeTv.setText("可用时段：" + bean.getUseTimeDescription());
		}
		// The fee line is built from the parking's useTimeDescription, not from the bean's.
		if (!TextUtils.isEmpty(bean.getParking().getUseTimeDescription())) {
			feeTv.setText("收费标准：" + bean.getParking().getUseTimeDescription());
		}
	}
}
