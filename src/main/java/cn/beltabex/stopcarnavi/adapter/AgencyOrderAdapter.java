/*
 * Fills each order row with the parking name, the plate, the amount, the entry time and a coloured
 * status label. It then shows or hides the payment controls according to the order status. Taps on
 * the row and on the pay button are forwarded to a listener set through
 * setIAgencyOrderItemClickListener; until one is set, taps do nothing. The status string is tested
 * twice, first for the label and then for which controls appear, so a new status has to be handled
 * in both chains.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.OrderBean;
import cn.beltabex.stopcarnavi.utils.DateUtil;

import java.util.List;

public class AgencyOrderAdapter extends CommonAdapter<OrderBean> {

	public AgencyOrderAdapter(Context context, List<OrderBean> data, int layoutId) {
		super(context, data, layoutId);
	}

	/**
	 * The amount is parsed as a float and divided by 100.0, so "1250" shows as "12.5" and "1200"
	 * as "12.0". A null or non-numeric amount throws before any status view is touched.
	 */
	@Override
	public void setConvertView(CommonViewHolder viewHolder, final OrderBean bean) {
		((TextView) viewHolder.getView(R.id.item_order_parkingNameTv)).setText(bean.getParkingName());

		((TextView) viewHolder.getView(R.id.item_order_carNumTv)).setText(bean.getLicencePlate());

		((TextView) viewHolder.getView(R.id.item_order_moneyTv)).setText(
				"" + Float.parseFloat(bean.getOrderAmount()) / 100.0);

		((TextView) viewHolder.getView(R.id.item_order_inTimeTv)).setText(DateUtil.msec2Date(bean.getInTime()));

		TextView statusTv = (TextView) viewHolder.getView(R.id.item_order_statusTv);

		// Any status other than these four, "arrearage" included, shows no status text.
		if ("billing".equals(bean.getStatus())) {
			statusTv.setText("进行中 >");
			statusTv.setTextColor(context.getResources().getColor(R.color.green));
		} else if ("waitPay".equals(bean.getStatus())) {
			statusTv.setText("等待支付 >");
			statusTv.setTextColor(context.getResources().getColor(R.color.red));
		} else if ("paying".equals(bean.getStatus())) {
			statusTv.setText("处理中 >");
			statusTv.setTextColor(context.getResources().getColor(R.color.blue));
		} else if ("yetPay".equals(bean.getStatus())) {
			statusTv.setText("已完成 >");
			statusTv.setTextColor(context.getResources().getColor(R.color.black_88));
		} else {
			statusTv.setText("");
		}

		LinearLayout moneyLayout = (LinearLayout) viewHolder.getView(R.id.item_order_moneyLayout);    //订单金额与提示：去支付
		TextView button = (TextView) viewHolder.getView(R.id.item_order_btn);    //去支付、去结算
		TextView evaluateTv = (TextView) viewHolder.getView(R.id.item_order_evaluateTv);    //未评价、已评价
		ImageView imageView = (ImageView) viewHolder.getView(R.id.item_order_iv);    //竖线的图

		// Tapping the whole row always requests the detail view, whatever the status.
		LinearLayout itemOrderLayout = (LinearLayout) viewHolder.getView(R.id.item_order);
		//点击
		itemOrderLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (iAgencyOrderItemClickListener != null) {
					iAgencyOrderItemClickListener.onItemDetailClick(bean);
				}
			}
		});


		// The billing branch hides the amount and the button. The three payment statuses,
		// arrearage among them, show the amount and a pay button that calls onItemPayClick. Every
		// other status hides both. Each branch sets all four views, so visibility depends only on
		// the current bean.
		if ("billing".equals(bean.getStatus())) {
			moneyLayout.setVisibility(View.GONE);
			button.setVisibility(View.GONE);
			button.setText("去结算");
			button.setBackgroundResource(R.drawable.selector_corner_bg_green);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (iAgencyOrderItemClickListener != null) {
						iAgencyOrderItemClickListener.onItemPayClick(bean);
					}
				}
			});
			evaluateTv.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
		}
		else if ("waitPay".equals(bean.getStatus()) || "paying".equals(bean.getStatus()) || "arrearage".equals(bean.getStatus())) {
			moneyLayout.setVisibility(View.VISIBLE);
			button.setVisibility(View.VISIBLE);
			button.setText("去支付");
			button.setBackgroundResource(R.drawable.selector_corner_bg_red);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (iAgencyOrderItemClickListener != null) {
						iAgencyOrderItemClickListener.onItemPayClick(bean);
					}
				}
			});
			evaluateTv.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
		}
		else {
			moneyLayout.setVisibility(View.GONE);
			button.setVisibility(View.GONE);
			button.setText("");
			evaluateTv.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Null until set. Every click handler reads this field at click time, so a listener set after
	 * the rows are bound still receives taps.
	 */
	private IAgencyOrderItemClickListener iAgencyOrderItemClickListener;

	public void setIAgencyOrderItemClickListener(IAgencyOrderItemClickListener iAgencyOrderItemClickListener) {
		this.iAgencyOrderItemClickListener = iAgencyOrderItemClickListener;
	}

	/**
	 * Both callbacks receive the bound OrderBean itself: onItemPayClick comes from the pay button,
	 * onItemDetailClick from the row.
	 */
	public interface IAgencyOrderItemClickListener {
		void onItemPayClick(OrderBean bean);

		void onItemDetailClick(OrderBean bean);
	}
}
