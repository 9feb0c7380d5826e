/*
 * Holds a berth type with its list of day-based price options, as public fields wrapped in a
 * success flag.
 */
package cn.beltabex.stopcarnavi.bean;

import java.util.List;

public class TypeByIdBean {
    //获取车位类型及对应价格（根据id）

    public DataEntity data;
    public boolean success;

    public static class DataEntity {
        public String _id;
        public String typeName;
        public List<DaySalePriceListEntity> daySalePriceList;

        /**
         * Each option pairs actualDay with defaultDay and marketPrice with salePrice as separate
         * ints, and an enable flag that readers test per entry.
         */
        public static class DaySalePriceListEntity {
            public int actualDay;
            public int defaultDay;
            public boolean enable;
            public int marketPrice;
            public int salePrice;
        }
    }
}
