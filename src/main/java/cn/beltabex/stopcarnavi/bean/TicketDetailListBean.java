/*
 * Describes one order entry in an invoice list as public fields. It nests the customer, the car
 * and the parking place, and has no behaviour. Nested objects are null until assigned, so a reader
 * walking orderCar or parkingPlace must check each level.
 */
package cn.beltabex.stopcarnavi.bean;

//电子发票详情的电子发票列表
public class TicketDetailListBean {

    public String _id;
    /**
     * The money fields here are ints, while TicketDetailBean keeps goodsTotalPrice as a String, so
     * moving amounts between the two needs a conversion.
     */
    public int acturlPayMoney;
    public long beginTime;
    public String businessType;
    public int cashMoney;
    public int couponMoney;
    public long createTime;
    public CustomerEntity customer;
    public long endTime;
    public String enterpriseId;
    public String goodsName;
    public int goodsTotalPrice;
    public int money;
    public String openType;
    /**
     * plateNo at the top level and orderCar.plate.description are separate fields; filling one
     * does not fill the other.
     */
    public OrderCarEntity orderCar;
    public String orderId;
    public String parkingLotId;
    public String parkingLotName;
    /**
     * parkingLotName and enterpriseId above are independent of parkingPlace.parkingLot.name and
     * its enterpriseId, which are reached through two nullable levels.
     */
    public ParkingPlaceEntity parkingPlace;
    public String plateNo;

    public static class CustomerEntity {
        public String _id;
        public int autoSwitch;
        public long beforeLoginTime;
        public String beforeToken;
        public long createTime;
        public String deviceType;
        public boolean identifyingCode;
        public String jpushToken;
        public long lastLoginTime;
        public String phoneNumber;
        public String pwd;
        public String version;
    }

    public static class ParkingPlaceEntity {
        public ParkingLotEntity parkingLot;

        public static class ParkingLotEntity {
            public String enterpriseId;
            public String id;
            public String name;
        }
    }

    public static class OrderCarEntity {
        public PlateEntity plate;

        public static class PlateEntity {
            public String description;
        }
    }
}
