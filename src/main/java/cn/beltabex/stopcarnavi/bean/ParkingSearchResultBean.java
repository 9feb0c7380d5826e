/*
 * Holds one search result as three lists of SortBean, labelled by distance, price and vacancy.
 * Nothing here orders the lists or keeps them in step with one another. SortVacantBean and
 * SortPriceBean have the same fields as SortBean, except that their distance is a String instead
 * of a Float.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;
import java.util.List;

public class ParkingSearchResultBean implements Serializable{

    /**
     * Every element is a SortBean, which is Serializable, so the whole result can be serialized as
     * long as the list objects themselves are.
     */
    public List<SortBean> sortDistance;
    public List<SortBean> sortPrice;
    public List<SortBean> sortVacant;

    public static class SortVacantBean {

        public Integer price;
        public String distance;
        public Integer freeNumber;
        public Integer totalNumber;

        public String parkingId;
        public Integer showVacant;
        public String name;
        public String address;
        public String rule;

        public double latitude;
        public double longitude;
    }

    public static class SortPriceBean {

        public Integer price;
        public String distance;
        public Integer freeNumber;
        public Integer totalNumber;

        public String parkingId;
        public Integer showVacant;
        public String name;
        public String address;
        public String rule;

        public double latitude;
        public double longitude;

    }

    public static class SortBean implements Serializable {
        public Integer price;
        /**
         * A boxed Float that is null when unset; unboxing a null here, in price or in either count
         * throws NullPointerException.
         */
        public Float distance;
        public Integer freeNumber;
        public Integer totalNumber;

        public String parkingId;
        public Integer showVacant;
        public String name;
        public String address;
        public String rule;

        public double latitude;
        public double longitude;
    }
}
