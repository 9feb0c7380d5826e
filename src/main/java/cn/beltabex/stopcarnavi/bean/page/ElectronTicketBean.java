/*
 * Holds one electronic-invoice item for listing and selection. Its amounts, plate and lot name
 * match the entries in ElectronTicketAndMonthBean. It adds private_coupon and couponMap, and it is
 * Serializable, so items can be passed whole.
 */
package cn.beltabex.stopcarnavi.bean.page;

import java.io.Serializable;

//每一项电子发票所包含的信息
public class ElectronTicketBean implements Serializable{

    public String _id;
    public long beginTime;
    public int cashMoney;
    public int couponMoney;
    public String month;
    public OrderCarEntity orderCar;
    public ParkingPlaceEntity parkingPlace;
    public int virtualMoney;

    public long endTime;
    public int money;

    public int notInvoiceMoney;  //未开发票的金额
    /**
     * private_coupon.amount and couponMap.couponMoney are separate from the top-level couponMoney
     * field; reading one gives no value for the others.
     */
    public PrivateCouponEntity private_coupon;
    public CouponMapEntity couponMap;

    public boolean checkBoxState = false; //是否选中

    /**
     * The plate text sits two levels down in orderCar.plate.description, and either level may be
     * null.
     */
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

    public static class PrivateCouponEntity {
        public int amount;
    }

    public static class CouponMapEntity {
        public int couponMoney;
    }
}
