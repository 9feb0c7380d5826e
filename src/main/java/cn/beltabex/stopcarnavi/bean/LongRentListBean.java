package cn.beltabex.stopcarnavi.bean;

/**
 * money and refunded are ints that default to 0, so a missing value and a zero look alike. time is
 * display text with a unit, not a number.
 */
public class LongRentListBean {
    /**
     * _id : MT4r5Rreabx8iFFPk
     * applyType : longRentMap
     * businessType : refund
     * couldBill : false
     * createTime : 1545623732064
     * money : 0
     * openType : daySale
     * parkingLotName : e开发车位
     * refunded : 100
     * time : 51364天
     */

    public String _id;
    public String applyType;
    public String businessType;
    public boolean couldBill;
    public long createTime;
    public int money;
    public String openType;
    public String parkingLotName;
    public int refunded;
    public String time;
}
