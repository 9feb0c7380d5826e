/*
 * Holds one lease record with a status string, plate and phone fields, a card description, a
 * parking name and a list of extra service items. The eight status constants give the string
 * values monthCardStatus is expected to match, but nothing here enforces that, since the setter
 * takes any String. The bean and both nested types are Serializable, so a LeaseBean can be written
 * out as a whole, including its nested objects.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;
import java.util.List;

public class LeaseBean implements Serializable{
    /**
     * These constants are static but not final, so they are shared by all code and can be
     * reassigned at runtime. Comparisons with monthCardStatus should use equals, since they are
     * Strings.
     */
    public static String STATUS_IN_REVIEW = "IN_REVIEW";
    public static String STATUS_AUDIT_FAILURE = "AUDIT_FAILURE";
    public static String STATUS_AUDIT_THROUGH = "AUDIT_THROUGH";
    public static String STATUS_WAIT_PAY = "WAIT_PAY";
    public static String STATUS_PAY_YET = "PAY_YET";
    public static String STATUS_IN_EFFECT = "IN_EFFECT";
    public static String STATUS_OUT_TIME_PAY = "OUT_TIME_PAY";
    public static String STATUS_INVALID = "INVALID";
    private String licencePlateOne;//车牌号一
    private String licencePlateTwo;//车牌号二
    private StayRentCardBean stayRentCard;//月租卡详情
    private String phoneNumOne;//手机号一
    private String effectiveEndTime;//服务结束时间
    private String monthlyCardId;//月租卡ID
    private String effectiveStaTime;//服务开始时间
    private ParkingBean parking;
    private String monthCardStatus;//月租卡状态
   /**
    * The element type comes from LeaseDetailBean, so this list shares its item class with that
    * bean. The list starts null until set.
    */
   private List<LeaseDetailBean.MonthlyCardBean.MonthlyCardConEntitySetBean>   monthlyCardConEntitySet;//月租卡附加服务
    private String renewEndTime;//月租卡续约时间
    public String getRenewEndTime() {
        return renewEndTime;
    }

    public void setRenewEndTime(String renewEndTime) {
        this.renewEndTime = renewEndTime;
    }


    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean.
     */
    public List<LeaseDetailBean.MonthlyCardBean.MonthlyCardConEntitySetBean> getMonthlyCardConEntitySet() {
        return monthlyCardConEntitySet;
    }

    public void setMonthlyCardConEntitySet(List<LeaseDetailBean.MonthlyCardBean.MonthlyCardConEntitySetBean> monthlyCardConEntitySet) {
        this.monthlyCardConEntitySet = monthlyCardConEntitySet;
    }

    public ParkingBean getParking() {
        return parking;
    }

    public void setParking(ParkingBean parking) {
        this.parking = parking;
    }

    public String getEffectiveStaTime() {
        return effectiveStaTime;
    }

    public void setEffectiveStaTime(String effectiveStaTime) {
        this.effectiveStaTime = effectiveStaTime;
    }

    public String getMonthlyCardId() {
        return monthlyCardId;
    }

    public void setMonthlyCardId(String monthlyCardId) {
        this.monthlyCardId = monthlyCardId;
    }

    public String getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public void setEffectiveEndTime(String effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    public String getPhoneNumOne() {
        return phoneNumOne;
    }

    public void setPhoneNumOne(String phoneNumOne) {
        this.phoneNumOne = phoneNumOne;
    }

    public StayRentCardBean getStayRentCard() {
        return stayRentCard;
    }

    public void setStayRentCard(StayRentCardBean stayRentCard) {
        this.stayRentCard = stayRentCard;
    }

    public String getLicencePlateTwo() {
        return licencePlateTwo;
    }

    public void setLicencePlateTwo(String licencePlateTwo) {
        this.licencePlateTwo = licencePlateTwo;
    }

    public String getMonthCardStatus() {
        return monthCardStatus;
    }

    public void setMonthCardStatus(String monthCardStatus) {
        this.monthCardStatus = monthCardStatus;
    }

    public String getLicencePlateOne() {
        return licencePlateOne;
    }

    public void setLicencePlateOne(String licencePlateOne) {
        this.licencePlateOne = licencePlateOne;
    }

    /**
     * Static nested class, so it can be created without a LeaseBean instance and serialized on its
     * own.
     */
    public static class StayRentCardBean implements Serializable{
        private String rentCardExplain;
        private String rentCardName;

        public String getRentCardExplain() {
            return rentCardExplain;
        }

        public void setRentCardExplain(String rentCardExplain) {
            this.rentCardExplain = rentCardExplain;
        }

        public String getRentCardName() {
            return rentCardName;
        }

        public void setRentCardName(String rentCardName) {
            this.rentCardName = rentCardName;
        }
    }

    /**
     * Not static, so each ParkingBean needs an enclosing LeaseBean instance to be created, and it
     * keeps a hidden reference to it. Serializing a ParkingBean therefore also writes out that
     * enclosing LeaseBean.
     */
    public class ParkingBean implements Serializable{
        private String parkingName;

        public String getParkingName() {
            return parkingName;
        }

        public void setParkingName(String parkingName) {
            this.parkingName = parkingName;
        }
    }
}
