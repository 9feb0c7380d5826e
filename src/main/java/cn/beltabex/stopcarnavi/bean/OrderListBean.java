/*
 * Reply for the car-service order list: OrderPayBean's success flag and message, the orders, and a
 * settings list.
 */
package cn.beltabex.stopcarnavi.bean;

import java.util.List;

public class OrderListBean extends OrderPayBean {

    private List<DataBean> data;
    private List<SettingBean> setting;

    public List<DataBean> getData() {
        return data;
    }

    public List<SettingBean> getSetting() {
        return setting;
    }

    /**
     * One order of the list: the order record of GetCustomerOrderByIdBean plus the amount paid.
     */
    public static class DataBean extends GetCustomerOrderByIdBean.DataBean {
        /**
         * 实付金额（分）
         */
        private int realPay;

        public int getRealPay() {
            return realPay;
        }
    }

    /**
     * Settings arrive as a list, and each entry holds one orderEffectiveTime; no unit is stated
     * here.
     */
    public static class SettingBean {
        /**
         * 订单有效时间
         */
        private int orderEffectiveTime;

        public int getOrderEffectiveTime() {
            return orderEffectiveTime;
        }
    }
}
