/*
 * One reservation order: id, lot name, money, begin and end times, and the reserved car with its
 * plate colour and a plate object of description, type, top_1 and top_2.
 */
package cn.beltabex.stopcarnavi.bean;

/**
 * 查询预约订单的对象
 */

public class ReserveBean {

    public String id;
    public String parkingLotName;
    public OrderCarBean orderCar;
    /**
     * An int here, while ReserveOrderListBean stores money as long.
     */
    public int money;
    public long endTime;
    public long beginTime;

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
}
