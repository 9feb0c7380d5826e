/*
 * Wraps a list of parking lots, each with creation time, code, name, address, coordinates,
 * distance as text, free and total counts, a share marker and a parkingId; both levels are
 * Serializable, so the whole list can travel as one object.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 使用车位号查询周边车库返回的对象
 */

public class ParkingBeanSN implements Serializable {

    public List<DataListBean> dataList;

    public static class DataListBean implements Serializable {

        public long lotCreateTime;
        public String code;
        public String name;
        public String address;
        public double longitude;
        public double latitude;

        public String distance;
        /**
         * Counts and isShare are primitives, so an absent value reads 0, the same as a real zero.
         */
        public int freeNumber;
        public int totalNumber;
        public int isShare;

        public String parkingId;
    }
}
