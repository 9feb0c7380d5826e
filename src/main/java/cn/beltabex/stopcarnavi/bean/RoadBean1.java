/*
 * A flat variant of a road rule list. Each DataBean holds one rule with a single prohibition
 * period stored as begin and end strings, street and segment text, a punishment, a temporary
 * parking limit and position points.
 */
package cn.beltabex.stopcarnavi.bean;

import java.util.List;

public class RoadBean1 {

    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * code, direction and name are typed Object here, while RoadBean keeps them as Strings, so
         * check the runtime type before use.
         */
        public Object code;
        public Object direction;
        public String id;
        public Object name;
        public String prohibitionPeriodBeginTime;
        public String prohibitionPeriodEndTime;
        public String roadBegin;
        public String roadEnd;
        public String streetName;
        public String prohibitionTypeName;
        public int prohibitionType;
        public String punishment;
        public int temporaryParkingMinute;

        public List<PositionBean> position;

        public static class PositionBean {
            /**
             * lng : 114.213
             * lat : 30.625
             */

            public double lng;
            public double lat;
        }
    }
}
