/*
 * Details of one parking lot: address, name, rule text, coordinates, a parkingId and boxed counts
 * that stay null when unset, while the coordinates default to 0.0.
 */
package cn.beltabex.stopcarnavi.bean;

/**
 * 查询停车场详情
 */

public class ParkingDetailBean {

    public String address;
    public Integer freeNumber;
    public Integer totalNumber;

    public String parkingId;
    public Integer showVacant;
    public String name;
    public String rule;

    public double latitude;
    public double longitude;
}
