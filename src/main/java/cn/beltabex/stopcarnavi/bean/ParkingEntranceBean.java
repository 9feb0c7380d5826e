/*
 * One parking lot entrance: an id plus lng and lat coordinates, which read 0.0 when unset.
 */
package cn.beltabex.stopcarnavi.bean;

/**
 * 停车场出入口
 */
public class ParkingEntranceBean {

    public String id;
    public double lng;
    public double lat;
}
