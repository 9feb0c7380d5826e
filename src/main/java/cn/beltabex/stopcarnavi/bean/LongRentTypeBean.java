/*
 * Maps a response whose data list holds rental types, each with an id, a type name and a list of
 * price tiers. Fields are public with no accessors or checks. The outer class is not Serializable
 * while both static nested classes are, so a single DataEntity or price tier can be serialized
 * alone, and being static they keep no reference to an enclosing instance.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;
import java.util.List;

public class LongRentTypeBean {


    /**
     * data : [{"_id":"WAHhduaKMA7ed392dw76ccADB","daySalePriceList":[{"actualDay":30,"defaultDay":380,"enable":true,"marketPrice":100,"salePrice":50},{"actualDay":30,"defaultDay":385,"enable":true,"marketPrice":100,"salePrice":40},{"actualDay":30,"defaultDay":385,"enable":true,"marketPrice":100,"salePrice":30}],"typeName":"月租"},{"_id":"mT4r5RreabxAWxdg75or","daySalePriceList":[{"actualDay":30,"defaultDay":375,"enable":true,"marketPrice":100,"salePrice":30},{"actualDay":30,"defaultDay":375,"enable":true,"marketPrice":100,"salePrice":20},{"actualDay":30,"defaultDay":375,"enable":true,"marketPrice":100,"salePrice":10}],"typeName":"年租"},{"_id":"h29EMmNXWvq2f8i4rkjzQVtm","daySalePriceList":[{"actualDay":30,"defaultDay":365,"enable":true,"marketPrice":100,"salePrice":20},{"actualDay":30,"defaultDay":365,"enable":true,"marketPrice":100,"salePrice":30},{"actualDay":30,"defaultDay":365,"enable":true,"marketPrice":100,"salePrice":40}],"typeName":"季改"},{"_id":"2RhwugH95droPf8zE8ayiDJ2","daySalePriceList":[{"actualDay":60,"defaultDay":61,"enable":true,"marketPrice":31,"salePrice":255}],"typeName":"半年租"}]
     */

    public List<DataEntity> data;

    public static class DataEntity implements Serializable {
        /**
         * _id : WAHhduaKMA7ed392dw76ccADB
         * daySalePriceList : [{"actualDay":30,"defaultDay":380,"enable":true,"marketPrice":100,"salePrice":50},{"actualDay":30,"defaultDay":385,"enable":true,"marketPrice":100,"salePrice":40},{"actualDay":30,"defaultDay":385,"enable":true,"marketPrice":100,"salePrice":30}]
         * typeName : 月租
         */

        public String _id;
        public String typeName;
        /**
         * One type may list several tiers: in the sample the first type has three and the last has
         * one, so code must not assume a fixed count.
         */
        public List<DaySalePriceListEntity> daySalePriceList;

        public static class DaySalePriceListEntity implements Serializable {
            /**
             * actualDay : 30
             * defaultDay : 380
             * enable : true
             * marketPrice : 100
             * salePrice : 50
             */

            public int actualDay;
            public int defaultDay;
            /**
             * enable is a primitive boolean, so it reads as false unless something sets it.
             */
            public boolean enable;
            public int marketPrice;
            public int salePrice;
        }
    }
}
