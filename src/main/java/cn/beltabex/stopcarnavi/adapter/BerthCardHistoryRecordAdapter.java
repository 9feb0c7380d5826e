/*
 * Renders one row per berth-code application: the card code, the creation time formatted by
 * DateUtil, the balance divided by 100 with a 元 suffix, and a label chosen from the apply-status
 * code.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.HistoryRecord;
import cn.beltabex.stopcarnavi.utils.DateUtil;

import java.util.List;

/**
 * 泊位码申请历史记录
 */

public class BerthCardHistoryRecordAdapter extends CommonAdapter<HistoryRecord.DataEntity> {
	public BerthCardHistoryRecordAdapter(Context context, List<HistoryRecord.DataEntity> data, int layoutId) {
		super(context, data, layoutId);
	}

	/**
	 * A balance that prints as 1500 is parsed to 1500.0 and shown as "15.0元".
	 */
	@Override
	public void setConvertView(CommonViewHolder viewHolder, HistoryRecord.DataEntity bean) {
		((TextView) viewHolder.getView(R.id.tv_card_num)).setText(bean.cardCode);
		((TextView) viewHolder.getView(R.id.tv_apply_time)).setText(DateUtil.msec2Date(bean.createTime + ""));
		((TextView) viewHolder.getView(R.id.tv_card_money)).setText(
				Double.parseDouble(bean.balance + "") / 100 + "元");
		// Codes other than "1", "2" and "90" leave the label empty. A null applyStatus throws in
		// the switch.
		String status = "";
		switch (bean.applyStatus) {
			case "1":
				status = "申请(待审核)";
				break;
			case "2":
				status = "审批拒绝";
				break;
			case "90":
				status = "审批通过";
				break;
		}
		((TextView) viewHolder.getView(R.id.tv_apply_status)).setText(status);
	}
}
