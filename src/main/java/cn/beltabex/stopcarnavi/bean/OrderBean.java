/*
 * Holds one parking order as plain data. It has thirteen String fields for times, amounts,
 * identifiers, names, status and evaluation, two boolean flags and two String type fields, each
 * reached through a getter and setter pair. Nothing is computed or checked here, so amounts and
 * times stay as text and callers parse them. Any String left unset reads null and each flag reads
 * false. The class is Serializable and declares no version id, so the runtime derives one from the
 * class shape, and adding or removing a field changes it.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

public class OrderBean implements Serializable{

    private String inTime;
    private String longTime;
    /**
     * Stored exactly as given, like the other amounts; no number format is checked, so a caller
     * that parses it must handle null, empty or non-numeric text.
     */
    private String orderAmount;
    private String orderSn;
    private String berthSn;
    private String licencePlate;
    private String parkingName;
    private String departName;
    private String status;
    private String outTime;
    private String evaluate;
    private String payAmount;
    private String couponAmount;

    /**
     * The field is named isUsedCoupon, but its accessors isUsedCoupon and setUsedCoupon form a
     * bean property called usedCoupon, so a mapper that reads fields and one that reads accessors
     * use different keys; isReplace follows the same pattern.
     */
    private boolean isUsedCoupon;
    private boolean isReplace;
    private String parkingOrderType;
    /**
     * Unlike the two flags above, this is a String, and its getter keeps the full name, so field
     * and accessor both name it isOrderType.
     */
    private String isOrderType;

    public String getIsOrderType() {
        return isOrderType;
    }

    public void setIsOrderType(String isOrderType) {
        this.isOrderType = isOrderType;
    }

    @Override
    public String toString() {
        return "OrderBean{" +
                "inTime='" + inTime + '\'' +
                ", longTime='" + longTime + '\'' +
                ", orderAmount='" + orderAmount + '\'' +
                ", orderSn='" + orderSn + '\'' +
                ", berthSn='" + berthSn + '\'' +
                ", licencePlate='" + licencePlate + '\'' +
                ", parkingName='" + parkingName + '\'' +
                ", departName='" + departName + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    public String getParkingOrderType() {
        return parkingOrderType;
    }

    public void setParkingOrderType(String parkingOrderType) {
        this.parkingOrderType = parkingOrderType;
    }

    public boolean isUsedCoupon() {
        return isUsedCoupon;
    }

    public void setUsedCoupon(boolean usedCoupon) {
        isUsedCoupon = usedCoupon;
    }

    public boolean isReplace() {
        return isReplace;
    }

    public void setReplace(boolean replace) {
        isReplace = replace;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getLongTime() {
        return longTime;
    }

    public void setLongTime(String longTime) {
        this.longTime = longTime;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getBerthSn() {
        return berthSn;
    }

    public void setBerthSn(String berthSn) {
        this.berthSn = berthSn;
    }

    public String getLicencePlate() {
        return licencePlate;
    }

    public void setLicencePlate(String licencePlate) {
        this.licencePlate = licencePlate;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }
}
