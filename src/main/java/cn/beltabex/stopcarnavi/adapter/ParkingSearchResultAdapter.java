/*
 * Fills each parking search result row with the lot's name, distance, address, free and total
 * berths and hourly price. The navigation icon forwards the row's SortBean to a NaviClickListener.
 * Each field is written only when its value is non-null. When a value is missing, the view keeps
 * the text it already has, whether from the layout or from a recycled row.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.ParkingSearchResultBean;

import java.util.List;

public class ParkingSearchResultAdapter extends CommonAdapter<ParkingSearchResultBean.SortBean> {

    /**
     * Set through setOnNvaiClickListener and read only when the navigation icon is tapped.
     */
    private NaviClickListener clickListener;

    public ParkingSearchResultAdapter(Context context, List<ParkingSearchResultBean.SortBean> data, int layoutId) {
        super(context, data, layoutId);

    }

    @Override
    public void setConvertView(CommonViewHolder viewHolder, final ParkingSearchResultBean.SortBean bean) {
        //初始化控件
        TextView tv_parking_name =  viewHolder.getView(R.id.tv_parking_name);
        TextView tv_parking_distance =  viewHolder.getView(R.id.tv_parking_distance);
        TextView tv_parking_address =  viewHolder.getView(R.id.tv_parking_adress);
        TextView tv_free_berth = viewHolder.getView(R.id.tv_free_berth);
        TextView tv_total_free_berth =  viewHolder.getView(R.id.tv_total_free_berth);
        TextView tv_charge_standard =  viewHolder.getView(R.id.tv_charge_standard);
        ImageView iv_parking_navi =  viewHolder.getView(R.id.iv_parking_navi);

        //设置控件内容
        if (bean.name != null) {
            tv_parking_name.setText(bean.name);
        }
        if (bean.distance != null) {
            // intValue drops the fraction, so a distance of 152.8 is shown as 152 metres.
            tv_parking_distance.setText("距离 " + bean.distance.intValue() + "米");
        }
        if (bean.address != null) {
            tv_parking_address.setText(bean.address);
        }
        if (bean.freeNumber != null) {
            // A showVacant of 1 shows the free count and 2 shows "--"; for any other value, or
            // null, the free-berth view is left unchanged.
            if (bean.showVacant != null && bean.showVacant == 1) {
                //显示空余车位
                tv_free_berth.setText(bean.freeNumber + "");
            } else if (bean.showVacant != null && bean.showVacant == 2) {
                //不显示空余车位
                tv_free_berth.setText("--");
            }
        }
        if (bean.totalNumber != null) {
            tv_total_free_berth.setText(bean.totalNumber + "");
        }

        if (bean.price != null) {
            // The price is shown as given, inside a "charge standard: … yuan per hour" label.
            tv_charge_standard.setText("收费标准:" + bean.price + "元/小时");
        }
        //点击导航的监听事件
        iv_parking_navi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onNaviParking(bean);
            }
        });
    }

    public void setOnNvaiClickListener(NaviClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface NaviClickListener {
        void onNaviParking(ParkingSearchResultBean.SortBean bean);
    }
}
