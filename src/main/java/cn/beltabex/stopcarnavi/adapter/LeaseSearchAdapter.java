/*
 * Binds parking search results to rows: the name, a location line, the total space count and a
 * closed or roadside tag. The location line joins city and district, then appends the
 * straight-line distance from the user's position. That position is read from the hosting
 * activity.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.bean.SearchResultBean;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.List;

public class LeaseSearchAdapter extends CommonAdapter<SearchResultBean> {

    public LeaseSearchAdapter(Context context, List<SearchResultBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void setConvertView(CommonViewHolder viewHolder, SearchResultBean bean) {
        TextView parkingNameTv = viewHolder.getView(R.id.item_lease_search_parkingNameTv);
        TextView upTv = viewHolder.getView(R.id.item_lease_search_upTv);
        TextView parkingAddressTv = viewHolder.getView(R.id.item_lease_search_parkingAddressTv);
        TextView parkingNumberTv = viewHolder.getView(R.id.item_lease_search_parkingNumberTv);

        parkingNameTv.setText(bean.getKey());

        StringBuilder sb = new StringBuilder();
        // City and district are joined with ", " only when both are non-empty. When only one is
        // present, that one appears alone. With neither, the line begins directly with the
        // distance text.
        if (!TextUtils.isEmpty(bean.getCity())) {
            if (!TextUtils.isEmpty(bean.getDistrict())) {
                sb.append(bean.getCity());
                sb.append(", ");
                sb.append(bean.getDistrict());
            } else {
                sb.append(bean.getCity());
            }
        } else {
            if (!TextUtils.isEmpty(bean.getDistrict())) {
                sb.append(bean.getDistrict());
            }
        }

        // The adapter's context must be a BaseActivity, because the user's position comes from its
        // getMyLatlng; any other context makes this cast throw.
        BaseActivity activity = (BaseActivity) context;
        LatLng fromPoint = new LatLng(activity.getMyLatlng().latitude, activity.getMyLatlng().longitude);// 起点
        LatLng toPoint = bean.getPt();// 终点
        // AMapUtils returns the straight-line distance in metres between the two points.
        // StringUtil.distanceFormat turns it into display text, which is appended after the 距离您
        // ("from you") prefix.
        float distance = AMapUtils.calculateLineDistance(fromPoint, toPoint);
        String distanceStr = distance + "";
        if (!TextUtils.isEmpty(distanceStr)) {
            distanceStr = StringUtil.distanceFormat(distance);
        } else {
            distanceStr = "--";
        }
        sb.append("    距离您" + distanceStr);
        parkingAddressTv.setText(sb.toString());

        parkingNumberTv.setText("总车位数：" + bean.getTotalNumber());

        // Only the exact value "under" gets the orange 封闭 (closed) tag; every other value, null
        // included, gets the blue 路侧 (roadside) tag.
        if ("under".equals(bean.getUpOrUnder())) {
            upTv.setText("封闭");
            upTv.setBackgroundResource(R.drawable.edge_orange_f0);
            upTv.setTextColor(context.getResources().getColor(R.color.orange_f0));
        } else {
            upTv.setText("路侧");
            upTv.setBackgroundResource(R.drawable.edge_blue_56);
            upTv.setTextColor(context.getResources().getColor(R.color.blue_56));
        }
    }
}
