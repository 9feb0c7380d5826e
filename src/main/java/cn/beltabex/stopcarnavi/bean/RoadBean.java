/*
 * Describes road segments. Each DataBean gives a street with begin and end text, a code and
 * coordinates. Its detail list holds rules with a prohibition type, a punishment, a temporary
 * parking limit, position points and prohibition periods.
 */
package cn.beltabex.stopcarnavi.bean;

import java.util.List;

public class RoadBean {

    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public String _id;
        public String roadEnd;
        public String code;
        public String streetName;
        public String roadBegin;

        /**
         * The segment's lng and lat are typed Object, while the positions below use double, so
         * check the runtime type before casting.
         */
        public Object lng;
        public Object lat;

        public List<DetailBean> detail;


        public static class DetailBean {

            public String direction;
            public String punishment;
            public String name;
            public String shape;
            public String prohibitionTypeName;
            /**
             * An int code kept beside a separate prohibitionTypeName String; nothing here ties one
             * to the other.
             */
            public int prohibitionType;
            public int temporaryParkingMinute;

            public List<PositionBean> position;
            public List<ProhibitionPeriodBean> prohibitionPeriod;


            public static class PositionBean {
                /**
                 * lng : 114.40932
                 * lat : 30.53063
                 */

                public double lng;
                public double lat;
            }

            public static class ProhibitionPeriodBean {
                /**
                 * beginTime : 08:00:00
                 * endTime : 22:00:00
                 */
                public String beginTime;
                /**
                 * Times are text like the sample's 08:00:00; zero-padded values of that form
                 * compare as strings in clock order, so "08:00:00" sorts before "22:00:00".
                 */
                public String endTime;
            }
        }
    }
}
