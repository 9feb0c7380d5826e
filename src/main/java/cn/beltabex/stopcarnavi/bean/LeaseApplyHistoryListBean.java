/*
 * A smaller set of public fields for one application in a list.
 */
package cn.beltabex.stopcarnavi.bean;

public class LeaseApplyHistoryListBean {
    public long creatTime;
    public String applyType;
    public int money;
    public String parkingLot;
    public String _id;
    public String applyStatus;
}
