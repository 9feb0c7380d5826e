/*
 * Plain holder of public fields for one application record. The times are longs and money is an
 * int, so unset values read as 0.
 */
package cn.beltabex.stopcarnavi.bean;

public class LeaseApplyHistoryDetailBean {
    public long creatTime;
    public String applyType;
    public String longRentTypeName;
    public String plate;
    public String applyStatus;
    public int money;
    public String parkingLot;
    public String applyUserName;
    public long startTime;
    public String reason;
    public String applyUserIDcard;
    public int rentDays;
    public String _id;
    public long endTime;
    public String applyNo;
    public String type;
}
