/*
 * Fills each row of the parking card transaction list with the entry's description, amount, time
 * and, when present, the account balance. Amounts and balances are stored in fen and divided by
 * 100.0 before formatting, so 1250 is shown as the formatted value of 12.5 followed by 元.
 * createTime is turned into a string and handed to DateUtil for display. When acctMstFund is null
 * the balance text is left empty.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.ParkingCardInfoBean;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;

/**
 * 泊车卡交易流水
 */
public class BerthCardAdapter1 extends CommonAdapter<ParkingCardInfoBean.DataEntity.CutrjnListEntity> {

	/**
	 * The rows come from the cutrjnList of the given data object, and each row uses the
	 * item_berth_card1 layout.
	 */
	public BerthCardAdapter1(Context context, ParkingCardInfoBean.DataEntity data) {
		super(context, data.cutrjnList, R.layout.item_berth_card1);
	}

	/**
	 * 金额单位为分
	 */
	@Override
	public void setConvertView(CommonViewHolder viewHolder, ParkingCardInfoBean.DataEntity.CutrjnListEntity bean) {
		((TextView) viewHolder.getView(R.id.item_berth_card1_describeTv)).setText(bean.describe);
		((TextView) viewHolder.getView(R.id.item_berth_card1_amountTv)).setText(StringUtil.doubleFormat(bean.tranAmt / 100.0) + "元");
		((TextView) viewHolder.getView(R.id.item_berth_card1_timeTv)).setText(DateUtil.msec2Date(bean.createTime + ""));
		((TextView) viewHolder.getView(R.id.item_berth_card1_balanceTv)).setText(bean.acctMstFund == null ? ""
				: "余额 " + StringUtil.doubleFormat(bean.acctMstFund.currBal / 100.0) + "元");
	}
}
