/*
 * Groups long-rent invoice items under a month label. Each entry carries its own month and a
 * checkBoxState flag for selection.
 */
package cn.beltabex.stopcarnavi.bean.page;

import java.util.List;

public class LongRentTicketWithMonthBean {

    public String month;
    public List<DataEntity> data;

    public static class DataEntity {
        public String TZApplyId;
        public String applyType;
        public boolean couldBill;
        /**
         * creatTime is a long, while startTime and endTime are Strings, so comparing them needs a
         * conversion first.
         */
        public long creatTime;
        public String endTime;
        public int money;
        public String parkingLotName;
        public int refunded;
        public String resson;
        public String month;
        public String startTime;
        public String _id;

        public boolean checkBoxState;
    }
}
