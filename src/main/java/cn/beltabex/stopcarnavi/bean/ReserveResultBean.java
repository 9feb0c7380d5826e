/*
 * Results of a reservation search. Each entry describes a parking spot with its numbers, status,
 * lot id, distance, counts, coordinates, address, owner, String flags and a common rule with a fee
 * standard.
 */
package cn.beltabex.stopcarnavi.bean;

import java.util.List;

/**
 * 预约查询结果
 */

public class ReserveResultBean {

    public List<DataListBean> dataList;

    public static class DataListBean {

        public long createTime;
        public String parkingSn;
        /**
         * Typed Object, unlike parkingSn beside it, so check its runtime type before use.
         */
        public Object parkingSnOutside;
        public String status;
        public String id;
        /**
         * canReserve and isFree are Strings rather than booleans, so compare by content and allow
         * for null.
         */
        public String canReserve;
        public String parkingId;
        public String distance;
        public int totalNumber;
        public int freeNumber;
        /**
         * Primitive doubles that read 0.0 when absent.
         */
        public double positionLong;
        public double positionLat;
        public String address;
        public ParkingOwnerBean parkingOwner;
        public String parkingName;
        public String isFree;
        public String useTimeDescription;
        public String upOrUnder;
        public String berthPrefix;
        public String openShareCommRuleId;
        /**
         * May be null when the entry has no common rule; inside it, sort is a float that reads 0
         * when unset.
         */
        public CommonRuleEntityBean commonRuleEntity;

        public static class CommonRuleEntityBean{

            public String parkingCommonRuleType;
            public String remark;
            public float sort;
            public String feeStandard;

        }

        public static class ParkingOwnerBean{

            public String userAlias;
            public String address;
            public long createTime;

        }

    }
}
