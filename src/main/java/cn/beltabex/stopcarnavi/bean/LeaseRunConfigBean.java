/*
 * Maps a list response made of a message, a success flag, a total and a list of rent
 * configurations, each with its own price tiers. All fields are public with no accessors, so
 * readers and writers touch them directly. The outer class is not Serializable but its static
 * nested entities are, so a DataEntity can be serialized by itself, without its response and
 * without any enclosing reference.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;
import java.util.List;

public class LeaseRunConfigBean {

    public String message;
    public boolean success;
    /**
     * total is stored independently of data.size(), and nothing here keeps the two in step.
     */
    public int total;
    public List<DataEntity> data;

    public static class DataEntity implements Serializable {
        /**
         * _id : EXssduCcga8AyfEwf
         * createDate : 1545816541891
         * daySalePriceList : [{"actualDay":30,"defaultDay":40,"giftDay":10,"marketPrice":10000,"salePrice":1000}]
         * parkingLotId : e752977610b54cf2abbb30d3304de814
         * parkingLotName : 开发车位
         * property : CAR
         * status : ON
         * type : daySale
         */

        public String _id;
        public long createDate;
        public String longRentTypeId;
        public String longRentTypeName;
        public String parkingLotId;
        public String parkingLotName;
        public String property;
        public String status;
        public String type;
        public List<DaySalePriceListEntity> daySalePriceList;

        public static class DaySalePriceListEntity implements Serializable {
            /**
             * actualDay : 30
             * defaultDay : 40
             * giftDay : 10
             * marketPrice : 10000
             * salePrice : 1000
             */


            public int actualDay;
            public int defaultDay;
            public int giftDay;
            public int marketPrice;
            public int salePrice;
        }
    }
}
