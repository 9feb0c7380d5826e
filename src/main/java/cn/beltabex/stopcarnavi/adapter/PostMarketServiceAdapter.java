/*
 * Lists the storefronts held in a FindAppBean, using the usual convertView and ViewHolder reuse.
 * Each row shows distance, name, type and address, and Picasso loads a cover image built from the
 * base URL. Tapping the navigation icon builds a NaviLocationBean from the store's coordinates and
 * name. It then hands that bean to GaodeMapUtil.startNavi. getCount reads getData().size() on
 * every call, so the list is never copied.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class PostMarketServiceAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds the FindAppBean whose getData() list drives every row; it is public, so callers can
     * replace it before notifying the list.
     */
    public FindAppBean mIntegers;

    public PostMarketServiceAdapter(Context context, FindAppBean findAppBean) {
        mContext = context;
        mIntegers = findAppBean;
        
    }

    @Override
    public int getCount() {
        return mIntegers.getData().size();
    }

    @Override
    public Object getItem(int i) {
        // The position itself serves as both the item and its id.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent, and AutoUtils.autoSize runs only for newly
            // inflated rows, so recycled rows are not scaled a second time.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_postmarketservice, null);
            holder.iv_shop = (ImageView) convertView.findViewById(R.id.iv_shop);
            holder.iv_nav = (ImageView) convertView.findViewById(R.id.iv_nav);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.tv_popular = (TextView) convertView.findViewById(R.id.tv_popular);
            holder.tv_comment_good = (TextView) convertView.findViewById(R.id.tv_comment_good);
            holder.tv_comment_bad = (TextView) convertView.findViewById(R.id.tv_comment_bad);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        final FindAppBean.DataBean bean = mIntegers.getData().get(position);
        // Reads the same element as bean, with its distance formatted by StringUtil.doubleFormat.
        holder.tv_distance.setText("距离" + StringUtil.doubleFormat(mIntegers.getData().get(position).getDistance()) + "米");
        holder.tv_shop_name.setText(bean.getName());
        holder.tv_type.setText(bean.getStorefrontTypeName());
        holder.tv_address.setText(bean.getPathAddress());
        holder.iv_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NaviLocationBean locationBean = new NaviLocationBean();
                // The coordinates are converted when the icon is tapped, not when the row is
                // bound, so a bad value only surfaces on navigation.
                locationBean.endLat = Double.valueOf(bean.getLat());
                locationBean.endLon = Double.valueOf(bean.getLng());
                locationBean.endAddress = bean.getName();
                GaodeMapUtil.startNavi(mContext,locationBean);
            }
        });

        // The image path is appended to BASE_URL plus "cwm/attachment/"; if the load fails,
        // Picasso shows iv_empty_small instead.
        String url = OkHttpClientManager.BASE_URL + "cwm/attachment/" + bean.getCoverPicturePath();
        Picasso.with(mContext).load(url).error(R.mipmap.iv_empty_small).into(holder.iv_shop);
        return convertView;
    }


    class ViewHolder {
        ImageView iv_shop;
        ImageView iv_nav;
        TextView tv_address;
        TextView tv_shop_name;
        TextView tv_type;
        TextView tv_distance;
        TextView tv_popular;
        TextView tv_comment_good;
        TextView tv_comment_bad;


    }
}
