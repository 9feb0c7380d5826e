/*
 * Describes one car: its plate and plate colour, two display flags, review and bind states held as
 * Strings, and a payment status with a preset default. Each accessor reads or writes one field.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

public class CarBean implements Serializable{
    private String licencePlate;
    /**
     * The boolean fields isShow and isShowWuganPay get the accessors isShow(), isShowWuganPay(),
     * setShow and setShowWuganPay, so the is prefix is not doubled.
     */
    private boolean isShow;
    /**
     * isReviewed and isBound are Strings, not booleans, so they can be null and callers compare
     * text.
     */
    private String isReviewed;
    private String isBound;
    private boolean isShowWuganPay;

    private String plateColour;

    /**
     * Starts as "UNAUTHORIZED", so a new instance reports that value until setUnconsciouPay
     * replaces it.
     */
    private String unconsciouPay = "UNAUTHORIZED";

    public String getPlateColour() {
        return plateColour;
    }

    public void setPlateColour(String plateColour) {
        this.plateColour = plateColour;
    }

    public boolean isShowWuganPay() {
        return isShowWuganPay;
    }

    public void setShowWuganPay(boolean showWuganPay) {
        isShowWuganPay = showWuganPay;
    }

    public String getUnconsciouPay() {
        return unconsciouPay;
    }

    public void setUnconsciouPay(String unconsciouPay) {
        this.unconsciouPay = unconsciouPay;
    }

    /**
     * Prints only isReviewed, isBound and licencePlate; the flags, the colour and the payment
     * status are left out.
     */
    @Override
    public String toString() {
        return "DataList{" +
                ", isReviewed='" + isReviewed + '\'' +
                ", isBound='" + isBound + '\'' +
                ", licencePlate='" + licencePlate + '\'' +
                '}';
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getIsReviewed() {
        return isReviewed;
    }

    public void setIsReviewed(String isReviewed) {
        this.isReviewed = isReviewed;
    }

    public String getLicencePlate() {
        return licencePlate;
    }

    public void setLicencePlate(String licencePlate) {
        this.licencePlate = licencePlate;
    }

    public String getIsBound() {
        return isBound;
    }

    public void setIsBound(String isBound) {
        this.isBound = isBound;
    }
}
