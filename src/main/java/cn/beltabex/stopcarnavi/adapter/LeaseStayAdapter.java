/*
 * Binds rent-card plans to selectable rows showing the name, monthly price, explanation, chosen
 * start and end times, and a total. The bean's choose flag drives the highlighted look. The whole
 * row and the date chooser are two separate click targets, and each reports the bean through
 * IOnItemClickListener.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.LeaseStayBean;

import java.util.List;

public class LeaseStayAdapter extends CommonAdapter<LeaseStayBean> {

	/**
	 * Read at click time; while it is null, both row taps and date taps do nothing.
	 */
	private IOnItemClickListener onItemClickListener;

	public LeaseStayAdapter(Context context, List<LeaseStayBean> data, int layoutId) {
		super(context, data, layoutId);
	}

	@Override
	public void setConvertView(CommonViewHolder viewHolder, final LeaseStayBean bean) {
		LinearLayout nameLayout = viewHolder.getView(R.id.item_lease_stay_nameLayout);
		TextView nameTv = viewHolder.getView(R.id.item_lease_stay_nameTv);
		TextView priceTv = viewHolder.getView(R.id.item_lease_stay_priceTv);
		TextView explainTv = viewHolder.getView(R.id.item_lease_stay_explainTv);
		ImageView chooseIv = viewHolder.getView(R.id.item_lease_stay_chooseIv);
		TextView startTimeTv = viewHolder.getView(R.id.item_lease_stay_startTimeTv);
		TextView endTimeTv = viewHolder.getView(R.id.item_lease_stay_endTimeTv);
		TextView chooseTimeTv = viewHolder.getView(R.id.item_lease_stay_chooseTimeTv);
		TextView totalMoneyTv = viewHolder.getView(R.id.item_lease_stay_totalMoneyTv);
		nameTv.setText(bean.getRentCardName());
		explainTv.setText("停车时间：" + bean.getRentCardExplain());
		priceTv.setText(bean.getAmount() + "元/月");

		// An empty or null total shows only the 共计： ("total") prefix; otherwise the amount is
		// followed by 元.
		if (TextUtils.isEmpty(bean.getTotalAmount())) {
			totalMoneyTv.setText("共计：");
		} else {
			totalMoneyTv.setText("共计：" + bean.getTotalAmount() + "元");
		}

		// Selected rows get a blue top background, white text and a visible check icon. Unselected
		// rows reset all four, so a recycled row never keeps a highlight.
		if (bean.isChoose()) {
			nameLayout.setBackgroundResource(R.drawable.corner_top_bg_blue);
			nameTv.setTextColor(context.getResources().getColor(R.color.white));
			priceTv.setTextColor(context.getResources().getColor(R.color.white));
			chooseIv.setVisibility(View.VISIBLE);
		} else {
			nameLayout.setBackgroundResource(R.color.transparent);
			nameTv.setTextColor(context.getResources().getColor(R.color.black_33));
			priceTv.setTextColor(context.getResources().getColor(R.color.black_33));
			chooseIv.setVisibility(View.GONE);
		}

		// A tap on the row reports the bean for selection. The date chooser below has its own
		// listener, so taps on it go to OnChooseDateClick instead.
		viewHolder.getView(R.id.item_lease_stay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onItemClickListener != null) {
					onItemClickListener.OnItemClick(bean);
				}
			}
		});

		startTimeTv.setText("开始时间：" + bean.getEffectiveStartTime());
		endTimeTv.setText("结束时间：" + bean.getEffectiveEndTime());

		// The chooser reads 请选择 (choose) while the end time is empty or null, and 重新选择 (choose
		// again) once an end time exists.
		chooseTimeTv.setText(TextUtils.isEmpty(bean.getEffectiveEndTime()) ? "请选择" : "重新选择");
		chooseTimeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onItemClickListener != null) {
					onItemClickListener.OnChooseDateClick(bean);
				}
			}
		});
	}

	public void setOnItemClickListener(IOnItemClickListener l) {
		this.onItemClickListener = l;
	}

	/**
	 * Callbacks for a row tap and a date-chooser tap; each receives that row's bean.
	 */
	public interface IOnItemClickListener {
		void OnItemClick(LeaseStayBean bean);

		void OnChooseDateClick(LeaseStayBean bean);
	}
}
