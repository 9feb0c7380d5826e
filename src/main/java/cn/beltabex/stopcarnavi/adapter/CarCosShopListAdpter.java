/*
 * Backs an ExpandableListView of shops. Each group is one FindAppBean.DataBean with a name, type,
 * distance, address, cover image and navigate button, and its children are that shop's commodities
 * with current and market prices. Counts and rows are read live from the public chidren field on
 * every call. When canExpand is false, the arrow is hidden and each group is expanded as it is
 * drawn; otherwise the arrow toggles expansion through the list view passed in.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.FindAppBean;
import cn.beltabex.stopcarnavi.bean.NaviLocationBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.utils.GaodeMapUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;

public class CarCosShopListAdpter extends BaseExpandableListAdapter {

	/**
	 * The shared data source. Replacing it, or changing its list, changes what every count and row
	 * method returns.
	 */
	public FindAppBean chidren;
	private Context mContext;
	/**
	 * Kept so that group rows can expand or collapse themselves.
	 */
	private ExpandableListView exlist;
	/**
	 * Fixed at construction. It chooses between a toggle arrow and groups that are always
	 * expanded.
	 */
	private boolean canExpand;


	public CarCosShopListAdpter(Context context, FindAppBean children, ExpandableListView exlist, boolean canExpand) {
		this.mContext = context;
		this.exlist = exlist;
		this.canExpand = canExpand;
		this.chidren = children;
	}


	@Override
	public int getGroupCount() {
		return chidren.getData().size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		return chidren.getData().get(groupPosition).getListCwmCommodity().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return chidren.getData().get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return chidren.getData().get(groupPosition).getListCwmCommodity().get(childPosition);
	}

	/**
	 * Ids are plain positions, which matches hasStableIds returning false.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
		final ViewHolderGroup groupHolder;
		// A new view is inflated, its children are found once, and the holder is stored as its
		// tag. A reused convertView just hands back that holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.group_carcoslist, null);
			groupHolder = new ViewHolderGroup();
			groupHolder.ic_more = (ImageView) convertView.findViewById(R.id.ic_more);
			groupHolder.iv_shop = (ImageView) convertView.findViewById(R.id.iv_shop);
			groupHolder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
			groupHolder.nav = (TextView) convertView.findViewById(R.id.nav);
			groupHolder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
			groupHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			groupHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			convertView.setTag(groupHolder);
			AutoUtils.autoSize(convertView);
		} else {
			groupHolder = (ViewHolderGroup) convertView.getTag();
		}

		final FindAppBean.DataBean bean = chidren.getData().get(groupPosition);
		// The handler converts the shop's lat and lng with Double.valueOf at tap time, not while
		// binding, and passes them with the shop name to GaodeMapUtil.startNavi.
		groupHolder.nav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NaviLocationBean locationBean = new NaviLocationBean();
				locationBean.endLat = Double.valueOf(bean.getLat());
				locationBean.endLon = Double.valueOf(bean.getLng());
				locationBean.endAddress = bean.getName();
				GaodeMapUtil.startNavi(mContext, locationBean);
			}
		});
		groupHolder.tv_shop_name.setText(bean.getName());
		groupHolder.tv_type.setText(bean.getStorefrontTypeName());
		groupHolder.tv_distance.setText("距离" + StringUtil.doubleFormat(bean.getDistance()) + "米");
		groupHolder.tv_address.setText(bean.getPathAddress());

		// The cover path is appended to the server base URL. If Picasso cannot load it, the small
		// empty placeholder is shown instead.
		String url = OkHttpClientManager.BASE_URL + "cwm/attachment/" + bean.getCoverPicturePath();

		Picasso.with(mContext)
				.load(url)
				.error(R.mipmap.iv_empty_small)
				.into(groupHolder.iv_shop);

		if (canExpand) {
			if (isExpanded) {
				groupHolder.ic_more.setImageResource(R.mipmap.ic_item_up);
			} else {
				groupHolder.ic_more.setImageResource(R.mipmap.ic_item_down);
			}
			// The click uses isExpanded as it was when this row was bound, so a tap collapses an
			// open group and expands a closed one.
			groupHolder.ic_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (isExpanded) {
						exlist.collapseGroup(groupPosition);
					} else {
						exlist.expandGroup(groupPosition);
					}
				}
			});
		} else {
			// ic_more is only ever hidden here and never shown again. That holds because canExpand
			// cannot change for this adapter.
			groupHolder.ic_more.setVisibility(View.GONE);
			exlist.expandGroup(groupPosition);
		}
		return convertView;
	}


	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderItem itemHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_carcoslist, null);
			itemHolder = new ViewHolderItem();
			itemHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			itemHolder.tv_mone_now = (TextView) convertView.findViewById(R.id.tv_mone_now);
			itemHolder.tv_mone_old = (TextView) convertView.findViewById(R.id.tv_mone_old);
			convertView.setTag(itemHolder);
			AutoUtils.autoSize(convertView);
		} else {
			itemHolder = (ViewHolderItem) convertView.getTag();
		}

		FindAppBean.DataBean.ListCwmCommodityBean bean = chidren.getData().get(groupPosition).getListCwmCommodity().get(childPosition);
		itemHolder.tv_type.setText(bean.getName());

		/**
		 * 格式化收费情况，括号内内容表示，小数点后面只保留为0上去
		 * (1)小数点后面两位
		 * (2)末尾为0就#0.0
		 * (3)末尾为00就#0
		 */
		DecimalFormat TdFormat = new DecimalFormat("#0.00");
		DecimalFormat MdFormat = new DecimalFormat("#0.00");
		// Prices arrive in hundredths. They are first formatted to two decimals only so that their
		// trailing digits can be read.
		String formatT = TdFormat.format(bean.getTransactionPrice() / 100.0);
		String formatM = MdFormat.format(bean.getMarketPrice() / 100.0);
		String T1 = formatT.substring(formatT.length() - 1);
		String T2 = formatT.substring(formatT.length() - 2);
		String M1 = formatM.substring(formatM.length() - 1);
		String M2 = formatM.substring(formatM.length() - 2);
		// The "00" test runs after the "0" test, so it wins. 1200 gives "12.00" and prints as
		// "12", 1250 gives "12.50" and prints as "12.5", and 1234 keeps "12.34". Each price is
		// then formatted again with the chosen pattern.
		if ("0".equals(T1)) {
			TdFormat = new DecimalFormat("#0.0");
		}
		if ("00".equals(T2)) {
			TdFormat = new DecimalFormat("#0");
		}
		if ("0".equals(M1)) {
			MdFormat = new DecimalFormat("#0.0");
		}
		if ("00".equals(M2)) {
			MdFormat = new DecimalFormat("#0");
		}
		itemHolder.tv_mone_now.setText(TdFormat.format(bean.getTransactionPrice() / 100.0));
		itemHolder.tv_mone_old.setText("门市价:" + MdFormat.format(bean.getMarketPrice() / 100.0));

		return convertView;
	}

	/**
	 * Every child reports itself selectable, so taps on children reach the list's child-click
	 * handling.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * 组复用
	 */
	private static class ViewHolderGroup {
		private ImageView ic_more;
		private ImageView iv_shop;
		private TextView tv_distance;
		private TextView nav;
		private TextView tv_shop_name;
		private TextView tv_address;
		private TextView tv_type;
	}

	/**
	 * 子复用
	 */
	private static class ViewHolderItem {
		private TextView tv_type;
		private TextView tv_mone_now;
		private TextView tv_mone_old;
	}
}
