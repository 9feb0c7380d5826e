/*
 * Binds each lease record to a list row. It fills in the parking name, the rent-card explanation,
 * the validity end time and a joined list of plates. It then maps the month-card status to a label
 * and a corner background, and that status also picks a dark or greyed colour scheme for the text
 * and bullet dots. The status and end times decide whether the renew button shows. Renew taps go
 * to the listener set through setiOnRenewClickListener; it is read at click time, so it can be set
 * after rows are bound.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.LeaseBean;
import cn.beltabex.stopcarnavi.bean.LeaseDetailBean;
import cn.beltabex.stopcarnavi.utils.St;

import java.util.List;

public class LeaseAdapter extends CommonAdapter<LeaseBean> {

	/**
	 * Optional receiver for renew taps; while it is null, tapping the renew button does nothing.
	 */
	private IOnRenewClickListener iOnRenewClickListener;

	public LeaseAdapter(Context context, List<LeaseBean> data, int layoutId) {
		super(context, data, layoutId);
	}

	/**
	 * Called for every row with a holder that may be recycled, so each view touched here is set in
	 * every branch (text, colours, backgrounds, renew visibility) and never keeps another row's
	 * state.
	 */
	@Override
	public void setConvertView(CommonViewHolder viewHolder, final LeaseBean bean) {
		TextView parkingNameTv = viewHolder.getView(R.id.item_lease_parkingNameTv);
		TextView timeTv = viewHolder.getView(R.id.item_lease_timeTv);
		TextView validityTimeTv = viewHolder.getView(R.id.item_lease_validityTimeTv);
		TextView carNumberTv = viewHolder.getView(R.id.item_lease_carNumberTv);
		TextView timeHintTv = viewHolder.getView(R.id.item_lease_timeHintTv);
		View timePoint = viewHolder.getView(R.id.item_lease_timePoint);
		View validityTimePoint = viewHolder.getView(R.id.item_lease_validityTimePoint);
		View carNumberPoint = viewHolder.getView(R.id.item_lease_carNumberPoint);
		TextView renewTv = (TextView) viewHolder.getView(R.id.item_lease_renewTv);
		parkingNameTv.setText(bean.getParking().getParkingName());
		timeTv.setText(bean.getStayRentCard().getRentCardExplain());
		validityTimeTv.setText(bean.getEffectiveEndTime());

		// A null plate set shows an empty field. Otherwise each plate is followed by the 、
		// separator and the trailing one is cut: plates A1 and B2 build "A1、B2、", which is trimmed
		// to "A1、B2". An empty set yields "".
		if (bean.getMonthlyCardConEntitySet() != null) {
			StringBuilder sb = new StringBuilder();
			for (LeaseDetailBean.MonthlyCardBean.MonthlyCardConEntitySetBean plateBean : bean.getMonthlyCardConEntitySet()) {
				sb.append(plateBean.getPlate() + "、");
			}
			String carNumberString = sb.toString();
			if (carNumberString.endsWith("、")) {
				carNumberString = carNumberString.substring(0, carNumberString.lastIndexOf("、"));
			}
			carNumberTv.setText(carNumberString);
		} else {
			carNumberTv.setText("");
		}

		// The validity time and the plate list both get typeface style 2 from St on every bind.
		St.setTvTypeface(validityTimeTv, 2);
		St.setTvTypeface(carNumberTv, 2);

		// 状态
		boolean isBlack = true;
		TextView statusTv = viewHolder.getView(R.id.item_lease_statusTv);
		// Each known status gets a label and a coloured top-right corner. Review-failed,
		// expired-payment and invalid statuses clear isBlack so the row is greyed. Because equals
		// is called on the constant, a null or unknown status reaches the last branch: the label
		// is blanked, resource 0 removes the background, and the dark scheme stays.
		if (LeaseBean.STATUS_IN_REVIEW.equals(bean.getMonthCardStatus())) {
			statusTv.setText("审核中");
			statusTv.setBackgroundResource(R.drawable.corner_top_right_orange);
		} else if (LeaseBean.STATUS_AUDIT_THROUGH.equals(bean.getMonthCardStatus())) {
			statusTv.setText("审核通过");
			statusTv.setBackgroundResource(R.drawable.corner_top_right_green);
		} else if (LeaseBean.STATUS_WAIT_PAY.equals(bean.getMonthCardStatus())) {
			statusTv.setText("待支付");
			statusTv.setBackgroundResource(R.drawable.corner_top_right_orange);
		} else if (LeaseBean.STATUS_PAY_YET.equals(bean.getMonthCardStatus())) {
			statusTv.setText("已支付");
			statusTv.setBackgroundResource(R.drawable.corner_top_right_green);
		} else if (LeaseBean.STATUS_IN_EFFECT.equals(bean.getMonthCardStatus())) {
			statusTv.setText("生效中");
			statusTv.setBackgroundResource(R.drawable.corner_top_right_green);
		} else if (LeaseBean.STATUS_AUDIT_FAILURE.equals(bean.getMonthCardStatus())) {
			statusTv.setText("审核失败");
			statusTv.setBackgroundResource(R.drawable.corner_top_right_gray_cc);
			isBlack = false;
		} else if (LeaseBean.STATUS_OUT_TIME_PAY.equals(bean.getMonthCardStatus())) {
			statusTv.setText("已失效");
			statusTv.setBackgroundResource(R.drawable.corner_top_right_gray_cc);
			isBlack = false;
		} else if (LeaseBean.STATUS_INVALID.equals(bean.getMonthCardStatus())) {
			statusTv.setText("已过期");
			statusTv.setBackgroundResource(R.drawable.corner_top_right_gray_cc);
			isBlack = false;
		} else {
			statusTv.setText("");
			statusTv.setBackgroundResource(0);
		}

		// Both branches set the same five text colours and three dot backgrounds, so a recycled
		// row never keeps the previous row's scheme.
		if (isBlack) {
			parkingNameTv.setTextColor(context.getResources().getColor(R.color.black_33));
			timeTv.setTextColor(context.getResources().getColor(R.color.black_88));
			validityTimeTv.setTextColor(context.getResources().getColor(R.color.black_88));
			carNumberTv.setTextColor(context.getResources().getColor(R.color.black_88));
			timeHintTv.setTextColor(context.getResources().getColor(R.color.black_88));
			timePoint.setBackgroundResource(R.drawable.circle_bg_orange);
			validityTimePoint.setBackgroundResource(R.drawable.circle_bg_green);
			carNumberPoint.setBackgroundResource(R.drawable.circle_bg_red);
		} else {
			parkingNameTv.setTextColor(context.getResources().getColor(R.color.black_88));
			timeTv.setTextColor(context.getResources().getColor(R.color.black_aa));
			validityTimeTv.setTextColor(context.getResources().getColor(R.color.black_aa));
			carNumberTv.setTextColor(context.getResources().getColor(R.color.black_aa));
			timeHintTv.setTextColor(context.getResources().getColor(R.color.black_aa));
			timePoint.setBackgroundResource(R.drawable.circle_bg_gray);
			validityTimePoint.setBackgroundResource(R.drawable.circle_bg_gray);
			carNumberPoint.setBackgroundResource(R.drawable.circle_bg_gray);
		}

		// 续租
		renewTv.setVisibility(View.GONE);
		// The button is hidden first and shown only for approved or in-effect cards whose
		// effective end time equals the renew end time. Once the status matches,
		// getEffectiveEndTime must be non-null for this check. A new listener is attached each
		// time the button is shown, and it captures this row's bean.
		if ((LeaseBean.STATUS_AUDIT_THROUGH.equals(bean.getMonthCardStatus()) || LeaseBean.STATUS_IN_EFFECT.equals(bean.getMonthCardStatus()))
			&& bean.getEffectiveEndTime().equals(bean.getRenewEndTime())) {
			renewTv.setVisibility(View.VISIBLE);
			renewTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (iOnRenewClickListener != null) {
						iOnRenewClickListener.onRenewClick(bean);
					}
				}
			});
		}
	}

	/**
	 * Replaces any earlier listener; passing null makes renew taps do nothing.
	 */
	public void setiOnRenewClickListener(IOnRenewClickListener l) {
		this.iOnRenewClickListener = l;
	}

	/**
	 * Callback that receives the bean of the row whose renew button was tapped.
	 */
	public interface IOnRenewClickListener {
		void onRenewClick(LeaseBean bean);
	}
}
