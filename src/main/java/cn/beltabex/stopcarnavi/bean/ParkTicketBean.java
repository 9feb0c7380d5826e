/*
 * Mirrors a ticket list response with a data list, a message, a count and a success flag; each
 * DataBean holds one ticket's id, time bounds, two money amounts, a state code and a client-side
 * check mark.
 */
package cn.beltabex.stopcarnavi.bean;

import java.util.List;

public class ParkTicketBean {

    /**
     * data : [{"id":"5ac402a012f2d21918c741ee","endTime":1526688000000,"beginTime":1522512000000,"money":100,"payMoney":80,"state_id":"P01"},{"id":"5abffe4512f2d216c88892fe","endTime":1524700800000,"beginTime":1522512000000,"money":100,"payMoney":80,"state_id":"P01"}]
     * message : 成功
     * total : 2
     * success : true
     */

    public List<DataBean> data;
    public String message;
    /**
     * Kept apart from data and never compared with data.size(); an absent key leaves it 0.
     */
    public int total;
    public boolean success;

    /**
     * checkBoxState has no key in the sample response, so after parsing it stays false until
     * client code sets it.
     */
    public static class DataBean {
        /**
         * id : 5ac402a012f2d21918c741ee
         * endTime : 1526688000000
         * beginTime : 1522512000000
         * money : 100
         * payMoney : 80
         * state_id : P01
         */

        // 在屏幕上显示被选中在哪一张月票
        public boolean checkBoxState;
        public String id;
        /**
         * Times and amounts are long; the thirteen-digit times in the sample exceed the int
         * maximum of 2147483647.
         */
        public long endTime;
        public long beginTime;
        public long money;
        public long payMoney;
        public String state_id;
    }
}
