/*
 * Binds one reservation order per row: creation time, order number, parking lot name, plate, the
 * reserved time span, the amount, and a button whose text follows the order status. The amount is
 * in hundredths, so money 3000 shows as "30.0". Nested fields are null-checked one level at a time
 * and fall back to an empty string, so these fields never keep text from an earlier binding.
 * setIOrderItemClickListener stores a listener, but setConvertView attaches no click handlers.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.OrderBean;
import cn.beltabex.stopcarnavi.bean.ReserveOrderListBean;
import cn.beltabex.stopcarnavi.utils.DateUtil;

import java.util.List;

/**
 * 预约订单adapter
 */

public class ReserveOrderAdapter extends CommonAdapter<ReserveOrderListBean.ListBean> {

    private IOrderItemClickListener iOrderItemClickListener;

    public ReserveOrderAdapter(Context context, List<ReserveOrderListBean.ListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void setConvertView(CommonViewHolder viewHolder, final ReserveOrderListBean.ListBean bean) {
        ((TextView) viewHolder.getView(R.id.tv_reserve_order_create_time)).setText(DateUtil.msec2Date(bean.createTime+""));//订单创建时间
        // _id is concatenated with "" so any type prints as text. A null _id is mapped to ""
        // rather than to the string "null" that concatenation would produce.
        if(bean._id!=null){
            ((TextView) viewHolder.getView(R.id.tv_reserve_id)).setText(bean._id+"");//订单号
        }else {
            ((TextView) viewHolder.getView(R.id.tv_reserve_id)).setText("");
        }
        // Each link in the chain is checked before the next one is dereferenced, so a missing
        // level shows an empty name instead of throwing; the plate below follows the same pattern.
        if(bean.parkingPlace!=null&&bean.parkingPlace.parkingLot!=null&&bean.parkingPlace.parkingLot.name!=null){
            ((TextView) viewHolder.getView(R.id.tv_reserve_pay_parking_name)).setText(bean.parkingPlace.parkingLot.name);//停车场名称
        }else {
            ((TextView) viewHolder.getView(R.id.tv_reserve_pay_parking_name)).setText("");
        }
        if(bean.orderCar!=null&&bean.orderCar.plate!=null&&bean.orderCar.plate.description!=null){
            ((TextView) viewHolder.getView(R.id.tv_reserve_plate)).setText(bean.orderCar.plate.description);//车牌号
        }else {
            ((TextView) viewHolder.getView(R.id.tv_reserve_plate)).setText("");
        }
        ((TextView) viewHolder.getView(R.id.tv_reserve_time)).setText(DateUtil.msec2Date2(bean.beginTime)+"~"+DateUtil.msec2Date2(bean.endTime));//预约时间段
        ((TextView) viewHolder.getView(R.id.tv_reserve_pay_num)).setText(""+Float.parseFloat(bean.money+"")/100);//订单金额
        // orderStatus must be non-null, because a switch on a null String throws
        // NullPointerException. Only "1" and "3" set a button text; "2", "4" and unknown
        // values leave it empty.
        Button button = (Button) viewHolder.getView(R.id.btn_dialog_reserve_pay);//取消
        // The button is cleared before the switch, and the cases that set no text rely on this
        // reset.
        button.setText("");
        switch (bean.orderStatus) {
            case "1":
                button.setText("取消订单");
                break;
            case "2":
                break;
            case "3":
                button.setText("已取消");
                break;
            case "4":
                break;
        }


    }

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    public void setIOrderItemClickListener(IOrderItemClickListener iOrderItemClickListener) {
        this.iOrderItemClickListener = iOrderItemClickListener;
    }

    /**
     * Declares seven callbacks, each receiving an OrderBean rather than the
     * ReserveOrderListBean.ListBean this adapter binds.
     */
    public interface IOrderItemClickListener {

        /**
         * 点击item
         */
        void onItemClick(OrderBean orderBean);

        /**
         * 发布
         */
        void onPublishClick(OrderBean orderBean);

        /**
         * 长按
         */
        void onLongClick(OrderBean orderBean);

        /**
         * 寻车
         */
        void onGoFindCar(OrderBean orderBean);

        /**
         * 缴费
         */
        void onPayClick(OrderBean orderBean);

        /**
         * 取消
         */
        void onCancelClick(OrderBean orderBean);

        /**
         * 结算
         */
        void onSettleClick(OrderBean orderBean);
    }
}
