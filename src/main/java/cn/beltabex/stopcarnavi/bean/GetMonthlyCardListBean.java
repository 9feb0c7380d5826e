/*
 * Public fields hold a success flag and a list of card entries.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;
import java.util.List;

public class GetMonthlyCardListBean {

    public boolean success;
    public List<DataEntity> data;

    /**
     * Only DataEntity is Serializable, so single entries can be serialized but the outer wrapper
     * cannot.
     */
    public static class DataEntity implements Serializable {

        public String parkingLot;
        /**
         * endTime is a long, yet startTime is a String.
         */
        public long endTime;
        public String startTime;
        public String _id;
        public String plate;
        public String longRentType;
        public int leftDay;
        public String day;
        public String time;
        public String applyNo;
        public String applyStatus;
        public String mainBodyId;
        public String longRentTypeId;
        public String type;
        public String renewFlag;
    }
}
