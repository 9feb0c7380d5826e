/*
 * Groups electronic-invoice entries under a month label for display. Each entry holds amounts, the
 * plate and the lot name reached through nested objects, plus a checkBoxState flag for selection.
 * The outer class is Serializable.
 */
package cn.beltabex.stopcarnavi.bean.page;

import java.io.Serializable;
import java.util.List;

//按照月份区分的电子发票集合
public class ElectronTicketAndMonthBean implements Serializable {

    /**
     * The group's month and each entry's month are separate fields; nothing keeps them equal.
     */
    public String month;
    public List<DataEntity> data;

    public static class DataEntity {
        public String _id;
        public long beginTime;
        public int cashMoney;
        public int couponMoney;
        public long endTime;
        public int money;
        public String month;
        public OrderCarEntity orderCar;
        public ParkingPlaceEntity parkingPlace;
        public int virtualMoney;
        /**
         * notInvoiceMoney sits beside money, cashMoney, couponMoney and virtualMoney as an
         * independent int, with no relation between them enforced.
         */
        public int notInvoiceMoney;
        /**
         * Starts false for each new entry and is not part of any response field, so a selection
         * lasts only as long as the object does.
         */
        public boolean checkBoxState = false;

        public static class OrderCarEntity {
            public PlateEntity plate;

            public static class PlateEntity {
                public String description;
            }
        }

        public static class ParkingPlaceEntity {
            public ParkingLotEntity parkingLot;

            public static class ParkingLotEntity {
                public String name;
            }
        }
    }
}
