/*
 * Describes one berth for map display: identifiers, status, position, and lease and use flags,
 * each stored as a String with plain accessors. Nothing is parsed or validated, and the sample
 * shows several keys arriving as null, so any getter may return null.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

public class MapBerthBean implements  Serializable{

    /**
     * magnetismNo : null
     * berthId : 52
     * berthStatus : null
     * berthSn : G_010000000001588EEF
     * positionLong : 18
     * positionLat : 18
     * isLease : true
     * createTime : 2019-05-14 12:00:00
     * logName : null
     */

    private String magnetismNo;
    private String berthId;
    /**
     * berthStatus is kept apart from berthInUse, and nothing here relates the two.
     */
    private String berthStatus;
    private String berthSn;
    /**
     * Coordinates are strings, not numbers, so placing a berth requires parsing them; a null or
     * non-numeric value fails only at that point, in the caller.
     */
    private String positionLong;
    private String positionLat;
    /**
     * isLease is text such as true, so a check must compare the string, for example
     * "true".equals(getIsLease()), which also gives false for null.
     */
    private String isLease;
    private String createTime;
    private String logName;
    /**
     * berthInUse and berthSnOutside are not among the sample keys and stay null unless set.
     */
    private String berthInUse;
    private String berthSnOutside;

    public String getLogName() {
        return logName;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    public String getPositionLong() {
        return positionLong;
    }

    public void setPositionLong(String positionLong) {
        this.positionLong = positionLong;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBerthId() {
        return berthId;
    }

    public void setBerthId(String berthId) {
        this.berthId = berthId;
    }

    public String getBerthSn() {
        return berthSn;
    }

    public void setBerthSn(String berthSn) {
        this.berthSn = berthSn;
    }

    public String getBerthStatus() {
        return berthStatus;
    }

    public void setBerthStatus(String berthStatus) {
        this.berthStatus = berthStatus;
    }

    public String getPositionLat() {
        return positionLat;
    }

    public void setPositionLat(String positionLat) {
        this.positionLat = positionLat;
    }

    public String getIsLease() {
        return isLease;
    }

    public void setIsLease(String isLease) {
        this.isLease = isLease;
    }

    public String getMagnetismNo() {
        return magnetismNo;
    }

    public void setMagnetismNo(String magnetismNo) {
        this.magnetismNo = magnetismNo;
    }


    public String getBerthInUse() {
        return berthInUse;
    }

    public void setBerthInUse(String berthInUse) {
        this.berthInUse = berthInUse;
    }

    public String getBerthSnOutside() {
        return berthSnOutside;
    }

    public void setBerthSnOutside(String berthSnOutside) {
        this.berthSnOutside = berthSnOutside;
    }
}
