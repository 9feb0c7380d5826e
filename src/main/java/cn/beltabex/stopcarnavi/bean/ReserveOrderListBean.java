/*
 * A list of reservation orders, each with ids, times, amounts, order and pay status strings, the
 * car and plate, and the parking lot's name and id nested under parkingPlace.
 */
package cn.beltabex.stopcarnavi.bean;

import java.util.List;

public class ReserveOrderListBean {
    public List<ListBean> list;

    public static class ListBean {

        public String _id;
        /**
         * Has the same shape as ReserveBean.OrderCarBean but is a distinct type, so moving data
         * between them means copying field by field.
         */
        public OrderCarBean orderCar;
        public long beginTime;
        public long payMoney;
        public String orderStatus;
        public long endTime;
        public ParkingPlaceBean parkingPlace;
        public String payStatus;
        public long money;
        public long createTime;

        public static class OrderCarBean {

            public PlateBean plate;
            public String plateColour;

            public static class PlateBean {

                public String description;
                public String type;
                public String top_1;
                public String top_2;
            }
        }

        public static class ParkingPlaceBean {

            /**
             * Reading a lot name goes through parkingPlace.parkingLot.name, and either level can
             * be null when absent.
             */
            public ParkingLotBean parkingLot;

            public static class ParkingLotBean {

                public String name;
                public String id;
            }
        }
    }
}
