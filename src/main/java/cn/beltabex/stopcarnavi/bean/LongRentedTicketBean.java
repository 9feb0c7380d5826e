/*
 * Maps a ticket list response; each DataBean carries times, money, an id and a state id, plus
 * checkBoxState and payMoney, which are absent from the sample and start as false and 0.
 */
package cn.beltabex.stopcarnavi.bean;

import java.util.List;

public class LongRentedTicketBean {

    /**
     * message : 数据获取成功
     * success : true
     * total : 2
     */

    public String message;
    public boolean success;
    public int total;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * beginTime : 1545789937118
         * endTime : 1546127537000
         * money : 100
         * id : 0
         * state_id : -1
         */

        public long beginTime;
        public long endTime;
        public long money;
        public String id;
        public String state_id;

        public boolean checkBoxState;
        public long payMoney;
    }
}
