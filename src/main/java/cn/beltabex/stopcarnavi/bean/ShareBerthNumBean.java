/*
 * Holds berth counts for sharing: total, free in the lot, actual, ordered, reserved, free shared
 * and shared berths, each an int behind a getter and setter.
 */
package cn.beltabex.stopcarnavi.bean;

public class ShareBerthNumBean {

    /**
     * All counts default to 0, so an unset count and a real zero look the same.
     */
    private int totalNumber;

    private int parkingFreeNumber;

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getTotalNumber() {
        return totalNumber;
    }


    public int getParkingFreeNumber() {
        return parkingFreeNumber;
    }

    public void setParkingFreeNumber(int parkingFreeNumber) {
        this.parkingFreeNumber = parkingFreeNumber;
    }

    private int actualBerthNumber;

    private int orderCount;//已预约的

    private int reserveCount;//预约的总数量

    /**
     * Stored as given, not derived: setting shareBerthNum or orderCount does not recompute it, and
     * nothing checks that it stays within shareBerthNum or stays non-negative.
     */
    private int freeShareBerthNum;// 可分享或者剩余的机位

    private int shareBerthNum;

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setShareBerthNum(int shareBerthNum) {
        this.shareBerthNum = shareBerthNum;
    }

    public void setActualBerthNumber(int actualBerthNumber) {
        this.actualBerthNumber = actualBerthNumber;
    }

    public void setReserveCount(int reserveCount) {
        this.reserveCount = reserveCount;
    }

    public void setFreeShareBerthNum(int freeShareBerthNum) {
        this.freeShareBerthNum = freeShareBerthNum;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getShareBerthNum() {
        return shareBerthNum;
    }

    public int getActualBerthNumber() {
        return actualBerthNumber;
    }

    public int getReserveCount() {
        return reserveCount;
    }

    public int getFreeShareBerthNum() {
        return freeShareBerthNum;
    }



}
