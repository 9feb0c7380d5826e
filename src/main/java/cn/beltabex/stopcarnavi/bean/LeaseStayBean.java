/*
 * Holds one stay card: its id, name, explanation, code, amounts, creation and update times and
 * users, and validity window, all as strings, plus a boolean selection flag. Nothing is parsed, so
 * amounts and times must be converted by the caller. rentCardCode and isChoose do not appear among
 * the sample keys; isChoose starts false on every new instance.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

public class LeaseStayBean implements Serializable {

    /**
     * rentCardId : 61D2B304831945B48FA39577A80E9895
     * rentCardName : 停驻卡1
     * rentCardExplain : 不限进出、免费停车300小时
     * amount : 30
     * createTime : 2019-05-09 10:04
     * createUser : root
     * updateTime : 2019-05-09 10:05
     * updateUser : root
     * effectiveStartTime : 2019-05-09 10:04
     * effectiveEndTime : 2019-05-09 10:05
     * totalAmount : 3000
     */

    private String rentCardId;
    private String rentCardName;
    private String rentCardExplain;
    /**
     * amount and totalAmount are separate strings; totalAmount is not computed from amount here,
     * so updating one leaves the other unchanged.
     */
    private String amount;
    private String createTime;
    private String createUser;
    private String updateTime;
    private String updateUser;
    /**
     * effectiveStartTime and effectiveEndTime are free-form strings, and no check keeps start
     * before end.
     */
    private String effectiveStartTime;
    private String effectiveEndTime;
    private String totalAmount;
    private String rentCardCode;

    /**
     * The accessors are named isChoose and setChoose, so bean-style tools see a property named
     * choose rather than isChoose.
     */
    private boolean isChoose;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public void setEffectiveEndTime(String effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    public String getEffectiveStartTime() {
        return effectiveStartTime;
    }

    public void setEffectiveStartTime(String effectiveStartTime) {
        this.effectiveStartTime = effectiveStartTime;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Only this setter changes the flag, and it touches no other bean, so keeping a single
     * selection across a list of these is up to the caller.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getRentCardExplain() {
        return rentCardExplain;
    }

    public void setRentCardExplain(String rentCardExplain) {
        this.rentCardExplain = rentCardExplain;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRentCardName() {
        return rentCardName;
    }

    public void setRentCardName(String rentCardName) {
        this.rentCardName = rentCardName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getRentCardCode() {
        return rentCardCode;
    }

    public void setRentCardCode(String rentCardCode) {
        this.rentCardCode = rentCardCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRentCardId() {
        return rentCardId;
    }

    public void setRentCardId(String rentCardId) {
        this.rentCardId = rentCardId;
    }
}
