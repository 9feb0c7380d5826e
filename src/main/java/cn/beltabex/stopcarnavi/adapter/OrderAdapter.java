/*
 * Binds one OrderBean to a recycled order row through CommonAdapter's setConvertView. It fills in
 * the parking name, plate, amount and entry time, then maps the status string to a coloured label.
 * A second pass over the status decides which action view is visible: the find-car button, the pay
 * button with the money layout, the evaluate text or the image. Row clicks, long presses and
 * action clicks all go to one optional IOrderItemClickListener, set through
 * setIOrderItemClickListener. While no listener is set, these clicks do nothing.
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
import cn.beltabex.stopcarnavi.utils.St;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderAdapter extends CommonAdapter<OrderBean> {
    /**
     * Optional receiver for every click this adapter produces; each callback site checks it for
     * null and reads it at click time, so a listener set after binding still gets the clicks.
     */
    private IOrderItemClickListener iOrderItemClickListener;

    public OrderAdapter(Context context, List<OrderBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void setConvertView(CommonViewHolder viewHolder, final OrderBean bean) {
        TextView parkingNameTv = viewHolder.getView(R.id.item_order_parkingNameTv);
        parkingNameTv.setText(bean.getParkingName());

        TextView carNumTv = viewHolder.getView(R.id.item_order_carNumTv);
        TextView moneyTv = viewHolder.getView(R.id.item_order_moneyTv);
        TextView inTimeTv = viewHolder.getView(R.id.item_order_inTimeTv);

        carNumTv.setText(bean.getLicencePlate());
        // The amount string is parsed and divided by 100.0, so "1250" shows as "12.5"; a null
        // amount makes Float.parseFloat throw, and a non-numeric one throws NumberFormatException.
        moneyTv.setText(Float.parseFloat(bean.getOrderAmount()) / 100.0 + "");
        inTimeTv.setText(DateUtil.msec2Date(bean.getInTime()));

        //设置数字体
        St.setTvTypeface(carNumTv, 2);
        St.setTvTypeface(moneyTv, 2);
        St.setTvTypeface(inTimeTv, 2);

        TextView statusTv = viewHolder.getView(R.id.item_order_statusTv);
        // The status is compared as "constant".equals(status), so a null status falls through to
        // the final else instead of throwing.
        if ("billing".equals(bean.getStatus())) {
            //进行中
            statusTv.setText("进行中 >");
            statusTv.setTextColor(context.getResources().getColor(R.color.green));
        } else if ("waitPay".equals(bean.getStatus())) {
            //待支付
            statusTv.setText("等待支付 >");
            statusTv.setTextColor(context.getResources().getColor(R.color.red));
        } else if ("paying".equals(bean.getStatus())) {
            //支付中
            statusTv.setText("处理中 >");
            statusTv.setTextColor(context.getResources().getColor(R.color.blue));
        } else if ("yetPay".equals(bean.getStatus())) {
            //已支付
            statusTv.setText("已完成 >");
            statusTv.setTextColor(context.getResources().getColor(R.color.black_88));
        } else if ("notbegin".equals(bean.getStatus())) {
            //未开始
            statusTv.setText("未开始 >");
            statusTv.setTextColor(context.getResources().getColor(R.color.orange_f0));
        } else if ("reservation".equals(bean.getStatus())) {
            //已预约
            statusTv.setText("已预约 >");
            statusTv.setTextColor(context.getResources().getColor(R.color.orange));
        } else if ("abrogate".equals(bean.getStatus())) {
            //已取消
            statusTv.setText("已取消 >");
            statusTv.setTextColor(context.getResources().getColor(R.color.black_88));
        } else if ("refund".equals(bean.getStatus())) {
            //已退款
            statusTv.setText("已退款 >");
            statusTv.setTextColor(context.getResources().getColor(R.color.black_88));
        } else {
            // Any status not listed above, including null and "arrearage", gets an empty label,
            // although "arrearage" still gets the pay button below.
            statusTv.setText("");
        }

        // These four views are shown or hidden by the second status switch; every branch below
        // sets the visibility of all four, because a recycled row would otherwise keep the
        // previous order's layout.
        final LinearLayout moneyLayout = viewHolder.getView(R.id.item_order_moneyLayout);
        final TextView button = viewHolder.getView(R.id.item_order_btn);
        TextView evaluateTv = viewHolder.getView(R.id.item_order_evaluateTv);
        ImageView iv = viewHolder.getView(R.id.item_order_iv);

        LinearLayout itemOrderLayout = viewHolder.getView(R.id.item_order);
        // The bean is captured as final, so each bind installs a listener that reports the order
        // currently shown in this row.
        itemOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iOrderItemClickListener != null) {
                    iOrderItemClickListener.onItemClick(bean);
                }
            }
        });
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click to the row.
        itemOrderLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (iOrderItemClickListener != null) {
                    iOrderItemClickListener.onLongClick(bean);
                }
                return true;
            }
        });

        // This switch controls the action views, separately from the label switch above; "billing"
        // is the only status that shows the find-car button.
        if ("billing".equals(bean.getStatus())) {
            //计费中->进行中的行程状态,显示“去找车”的操作按钮
            moneyLayout.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
            button.setText("去找车");
            button.setBackgroundResource(R.drawable.selector_corner_bg_green);
            // A fresh listener replaces the one left by an earlier bind, so a recycled button
            // never reports a stale order.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iOrderItemClickListener != null) {
                        iOrderItemClickListener.onGoFindCar(bean);
                    }
                }
            });
            evaluateTv.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
        } else if ("waitPay".equals(bean.getStatus()) || "paying".equals(bean.getStatus()) || "arrearage".equals(bean.getStatus())) {
            //待支付、支付中、欠费->显示“去支付”的操作按钮
            moneyLayout.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            button.setText("去支付");
            button.setBackgroundResource(R.drawable.selector_corner_bg_red);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iOrderItemClickListener != null) {
                        iOrderItemClickListener.onPayClick(bean);
                    }
                }
            });
            evaluateTv.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
        } else if ("yetPay".equals(bean.getStatus())) {
            //已支付
            if ("notComment".equals(bean.getEvaluate())) {
                //未评价->显示评价按钮
                moneyLayout.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                evaluateTv.setVisibility(View.VISIBLE);
                evaluateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (iOrderItemClickListener != null) {
                            iOrderItemClickListener.onPublishClick(bean);
                        }
                    }
                });
                iv.setVisibility(View.GONE);
            } else if ("alreadyComment".equals(bean.getEvaluate())) {
                //已评价
                moneyLayout.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                button.setText("");
                evaluateTv.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
            } else {
                moneyLayout.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                evaluateTv.setVisibility(View.GONE);
                iv.setVisibility(View.GONE);
            }
        } else {
            // Every other status, such as notbegin, reservation, abrogate, refund or an unknown
            // value, shows no action view at all.
            moneyLayout.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            button.setText("");
            evaluateTv.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * Can be called at any time, because the click listeners read the field when they fire rather
     * than when the row is bound.
     */
    public void setIOrderItemClickListener(IOrderItemClickListener iOrderItemClickListener) {
        this.iOrderItemClickListener = iOrderItemClickListener;
    }

    /**
     * Callbacks receive the OrderBean of the row that was touched, as captured when setConvertView
     * bound that row.
     */
    public interface IOrderItemClickListener {
        /**
         * 当前订单的状态为已支付，且评价为未评价时触发
         *
         * @param order
         */
        public void onPublishClick(OrderBean order);

        /**
         * 当订单的状态为待支付、支付中、欠费时，触发。
         *
         * @param order
         */
        public void onPayClick(OrderBean order);

        public void onSettleClick(OrderBean order);

        public void onCancelClick(OrderBean order);

        /**
         * 当订单的状态为进行中时，触发
         *
         * @param order
         */
        public void onGoFindCar(OrderBean order);

        /**
         * 当订单列表的item点击时，触发。
         *
         * @param order
         */
        public void onItemClick(OrderBean order);

        /**
         * 当订单列表的item长按时触发。
         *
         * @param order
         */
        public void onLongClick(OrderBean order);
    }
}
