/*
 * A list of parking lots open to long-term rent. Each entry carries an id, a name, an address and
 * coordinates, and is Serializable so it can travel between screens.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可长租的停车场
 */
public class LongRentParkingBean {

    private List<DataListEntity> dataList;

    public List<DataListEntity> getDataList() {
        return dataList;
    }

    /**
     * Passed between the lease screens under the "parkingBean" extra.
     */
    public static class DataListEntity implements Serializable {
        private String parkingId;
        private String parkingName;
        private String address;
        /**
         * Latitude and longitude are doubles, so a value missing from the reply stays 0.0.
         */
        private double positionLat;
        private double positionLong;

        public String getParkingId() {
            return parkingId;
        }

        public String getParkingName() {
            return parkingName;
        }

        public String getAddress() {
            return address;
        }

        public double getPositionLat() {
            return positionLat;
        }

        public double getPositionLong() {
            return positionLong;
        }
    }
}
