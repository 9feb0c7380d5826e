/*
 * Binds an application-history record to a row by copying its status, type and parking-lot text
 * straight into text views and formatting its creation time through DateUtil.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.LeaseApplyHistoryListBean;
import cn.beltabex.stopcarnavi.utils.DateUtil;

import java.util.List;

public class LeaseApplyHistoryAdapter extends CommonAdapter<LeaseApplyHistoryListBean> {
	
	public LeaseApplyHistoryAdapter(Context context, List<LeaseApplyHistoryListBean> data, int layoutId) {
		super(context, data, layoutId);
	}

	@Override
	public void setConvertView(CommonViewHolder viewHolder, LeaseApplyHistoryListBean t) {
		TextView tv_lease_car_apply_status = viewHolder.getView(R.id.tv_lease_car_apply_status);
		TextView tv_lease_car_type = viewHolder.getView(R.id.tv_lease_car_type);
		TextView tv_lease_car_apply_time = viewHolder.getView(R.id.tv_lease_car_apply_time);
		TextView tv_lease_car_apply_address = viewHolder.getView(R.id.tv_lease_car_apply_address);
		tv_lease_car_apply_status.setText(t.applyStatus);
		tv_lease_car_type.setText(t.applyType);
		// creatTime is concatenated with "" to hand it to DateUtil.msec2Date1 as a string, and the
		// formatted date that comes back is what the row displays.
		tv_lease_car_apply_time.setText(DateUtil.msec2Date1(t.creatTime+""));
		tv_lease_car_apply_address.setText(t.parkingLot);
	}
}
