package cn.beltabex.stopcarnavi.bean;

/**
 * 停车场出入口
 */
public class ParkingEntranceDetailBean {
    /**
     * id : 5b25a8f22fece81e4080f839
     * parkingLotId : RHRK00005
     * parkingLotName : 东门停车场
     * name : 东门
     * lng : 116.21
     * lat : 29.867
     * parkingLotBerth : 4125
     * parkingLotAddress : 秦皇岛海港张庄乡曹庄口
     */

    public String id;
    public String parkingLotId;
    public String parkingLotName;
    public String name;
    public double lng;
    public double lat;
    public int parkingLotBerth;
    public String parkingLotAddress;
    /**
     * parkingLotCode does not appear in the sample above, so it may stay null.
     */
    public String parkingLotCode;
}
