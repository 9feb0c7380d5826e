/*
 * A leaner lot list in which each entry carries access text, a free count, lat and lng
 * coordinates, distance text, a showVacant marker and a parkingId.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 使用车位号查询周边车库返回的对象
 */

public class ParkingBeanSN1 implements Serializable {

    public List<DataListBean> dataList;

    public static class DataListBean implements Serializable {

        public String access;
        /**
         * A boxed Integer that is null when unset; unboxing a null into an int throws
         * NullPointerException.
         */
        public Integer freeNumber;
        public double lat;
        public double lng;
        public String distance;
        /**
         * Starts at 0 on construction rather than null.
         */
        public Integer showVacant = 0;

        public String parkingId;

    }
}
