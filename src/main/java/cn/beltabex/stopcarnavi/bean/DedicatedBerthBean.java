/*
 * Carries one dedicated berth record as sixteen String fields, each with a plain getter and setter
 * and no checks. The class is Serializable, so an instance can be written out and read back whole.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

/**
 * Every field is a String, including counts, amounts and times, so nothing here parses or converts
 * values, and a missing value stays null.
 */
public class DedicatedBerthBean implements Serializable{

    /**
     * cardNo :
     * netReceipts : 0
     * createUserId : userId12345
     * linkManTel :
     * berthNum : 3
     * specialBerthStatus : 1
     * specialBerthCode : n-25503
     * receivable : 0
     * parkingName :
     * linkManName :
     * createTime :
     * location : d:
     * startTime : 1546329600000
     * endTime : 1546876800000
     * specialBerthId : a642c5f339e440b6940f55b7423cff8c
     * departName :
     */

    private String cardNo;
    /**
     * netReceipts and receivable show 0 in the sample but are Strings, so any code that adds them
     * up must parse them and handle null or empty text.
     */
    private String netReceipts;
    private String createUserId;
    private String linkManTel;
    /**
     * berthNum is numeric text too, 3 in the sample; Integer.parseInt throws NumberFormatException
     * on null, empty or non-digit text.
     */
    private String berthNum;
    /**
     * specialBerthStatus holds a status code as text, 1 in the sample, so comparing it needs
     * String equals rather than reference ==.
     */
    private String specialBerthStatus;
    private String specialBerthCode;
    private String receivable;
    private String parkingName;
    private String linkManName;
    private String createTime;
    private String location;
    /**
     * startTime and endTime are long digit strings in the sample. Using them as times means
     * parsing to long first, and nothing here checks that startTime comes before endTime.
     */
    private String startTime;
    private String endTime;
    private String specialBerthId;
    private String departName;

    /**
     * Getters return the stored reference and setters overwrite it, so the last setter call wins
     * and null is accepted.
     */
    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getNetReceipts() {
        return netReceipts;
    }

    public void setNetReceipts(String netReceipts) {
        this.netReceipts = netReceipts;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getLinkManTel() {
        return linkManTel;
    }

    public void setLinkManTel(String linkManTel) {
        this.linkManTel = linkManTel;
    }

    public String getBerthNum() {
        return berthNum;
    }

    public void setBerthNum(String berthNum) {
        this.berthNum = berthNum;
    }

    public String getSpecialBerthStatus() {
        return specialBerthStatus;
    }

    public void setSpecialBerthStatus(String specialBerthStatus) {
        this.specialBerthStatus = specialBerthStatus;
    }

    public String getSpecialBerthCode() {
        return specialBerthCode;
    }

    public void setSpecialBerthCode(String specialBerthCode) {
        this.specialBerthCode = specialBerthCode;
    }

    public String getReceivable() {
        return receivable;
    }

    public void setReceivable(String receivable) {
        this.receivable = receivable;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public String getLinkManName() {
        return linkManName;
    }

    public void setLinkManName(String linkManName) {
        this.linkManName = linkManName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSpecialBerthId() {
        return specialBerthId;
    }

    public void setSpecialBerthId(String specialBerthId) {
        this.specialBerthId = specialBerthId;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

}
