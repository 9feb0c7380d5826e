/*
 * Shows each approval step of a parking-card application as one list row: CommonAdapter inflates
 * item_car_status and passes each row's view holder and step record to setConvertView.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.ParkingCardApplyBean;
import cn.beltabex.stopcarnavi.utils.DateUtil;

import java.util.List;

/**
 * 泊车卡申请的审批进度
 */
public class CarStautsAdapter extends CommonAdapter<ParkingCardApplyBean.DataEntity.ApprovalProcessEntity> {

	public CarStautsAdapter(Context context, List<ParkingCardApplyBean.DataEntity.ApprovalProcessEntity> data) {
		super(context, data, R.layout.item_car_status);
	}

	/**
	 * Runs for fresh and recycled rows alike, so all three texts are set each time and text left
	 * from an earlier row is overwritten.
	 */
	@Override
	public void setConvertView(CommonViewHolder viewHolder, ParkingCardApplyBean.DataEntity.ApprovalProcessEntity bean) {
		((TextView) viewHolder.getView(R.id.item_car_status_remarkTv)).setText(bean.approvalRemark);
		((TextView) viewHolder.getView(R.id.item_car_status_userTv)).setText("审批人：" + bean.creatUserName);
		((TextView) viewHolder.getView(R.id.item_car_status_timeTv)).setText(DateUtil.msec2Date(bean.creatTime + ""));
	}
}
