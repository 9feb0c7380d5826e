/*
 * Lists the commodities of the first shop in a FindAppBean. The count, the items and the rows all
 * read data[0].listCwmCommodity, and each row shows the name, the transaction price and the market
 * price. Rows are reused through a ViewHolder kept in the view's tag, and only new rows are
 * resized by AutoUtils.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.FindAppBean;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import com.zhy.autolayout.utils.AutoUtils;

/**
 * 店铺详情的商品列表：第一个店铺的 listCwmCommodity
 */
public class ShopDetailAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Every read goes through this field, so replacing it changes what the next refresh shows.
     */
    public FindAppBean mIntegers;

    public ShopDetailAdapter(Context context, FindAppBean findAppBean) {
        mContext = context;
        mIntegers = findAppBean;
    }

    @Override
    public int getCount() {
        // The list is read again on each call, so data must hold at least one shop with a non-null
        // commodity list.
        return mIntegers.getData().get(0).getListCwmCommodity().size();
    }

    @Override
    public Object getItem(int i) {
        return mIntegers.getData().get(0).getListCwmCommodity().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_carcoslist, null);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_mone_now = (TextView) convertView.findViewById(R.id.tv_mone_now);
            holder.tv_mone_old = (TextView) convertView.findViewById(R.id.tv_mone_old);
            convertView.setTag(holder);
            // Only newly inflated rows are resized; recycled rows were already sized when they
            // were first created.
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 价格单位为分
        FindAppBean.DataBean.ListCwmCommodityBean bean = mIntegers.getData().get(0).getListCwmCommodity().get(position);
        holder.tv_type.setText(bean.getName());
        // Dividing by 100.0 rather than 100 keeps the fraction: 1250 becomes 12.5 before
        // doubleFormat formats it.
        holder.tv_mone_now.setText("¥" + StringUtil.doubleFormat(bean.getTransactionPrice() / 100.0));
        holder.tv_mone_old.setText("门市价:" + StringUtil.doubleFormat(bean.getMarketPrice() / 100.0));
        return convertView;
    }

    class ViewHolder {
        TextView tv_type;
        TextView tv_mone_now;
        TextView tv_mone_old;
    }
}
