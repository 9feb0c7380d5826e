/*
 * Shows each bank card with a masked number, its bank name, and an audit label whose card
 * background depends on the account status. User actions go to one listener: tapping the card
 * hands over the whole BankCardBean, while tapping the delete control hands over only its account
 * id. The delete control is visible only when the bean's isShow flag is true.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.BankCardBean;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import java.util.List;

/**
 * 我的银行卡
 */

public class BankCardAdapter extends CommonAdapter<BankCardBean> {

	public BankCardAdapter(Context context, List<BankCardBean> data, int layoutId) {
		super(context, data, layoutId);
	}

	@Override
	public void setConvertView(CommonViewHolder viewHolder, final BankCardBean bean) {
		((TextView) viewHolder.getView(R.id.item_my_bankcard_cardNumberTv)).setText(
				StringUtil.getHideNumber(bean.getBankNumber()));
		((TextView) viewHolder.getView(R.id.item_my_bankcard_bankNameTv)).setText(bean.getBelongBankName());
		LinearLayout layout = (LinearLayout) viewHolder.getView(R.id.item_my_bankcard_layout);
		TextView statusTv = (TextView) viewHolder.getView(R.id.item_my_bankcard_statusTv);
		// Only the exact status "activated" counts as audited. Null or any other value gets the
		// unaudited label and the other card background.
		if ("activated".equals(bean.getAccountStatus())) {
			statusTv.setText("已审核");
			layout.setBackgroundResource(R.drawable.card_chuxu);
		} else {
			statusTv.setText("未审核");
			layout.setBackgroundResource(R.drawable.card_xinyong);
		}
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (updateBankCardListener != null) {
					updateBankCardListener.onClick(bean);
				}
			}
		});
		TextView deleteIv = (TextView) viewHolder.getView(R.id.item_my_bankcard_deleteIv);
		deleteIv.setVisibility(bean.isShow() ? View.VISIBLE : View.GONE);
		deleteIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (updateBankCardListener != null) {
					updateBankCardListener.onDelete(bean.getAccountId());
				}
			}
		});
	}

	/**
	 * With no listener set, taps on the card or on the delete control are ignored.
	 */
	private IUpdateBankCardListener updateBankCardListener;

	public void setUpdateBankCardListener(IUpdateBankCardListener updateBankCardListener) {
		this.updateBankCardListener = updateBankCardListener;
	}

	public interface IUpdateBankCardListener {
		void onClick(BankCardBean bean);

		void onDelete(String id);
	}
}
