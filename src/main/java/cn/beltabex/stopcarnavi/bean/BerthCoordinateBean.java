/*
 * Serializable record that links a parking order, given by id, serial number and status, to its
 * berth. The berth is given by id, inner and outside serial numbers, status and
 * latitude/longitude. A plate string is kept with them. Every field is a String with a getter and
 * setter, and toString prints all ten fields for logging.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

/**
 * <p>
 * 功能描述：订单对应的车位编号和车位的位置实体
 * </p>
 */

public class BerthCoordinateBean implements Serializable {

    /**
     * Longitude is a String, like positionLat below, so map code must parse both to numbers; a
     * null or malformed value fails at that parse.
     */
    private String positionLong;
    private String orderId;
    private String orderSn;
    private String berthId;
    /**
     * berthSn and berthSnOutside are two separate serial strings; nothing in this class keeps them
     * consistent.
     */
    private String berthSn;
    private String berthStatus;
    private String positionLat;
    private String orderStatus;
    /**
     * Here the plate is a bare String, not a nested object.
     */
    private String plate;
    private String berthSnOutside;

    /**
     * Prints all ten fields in declaration order, each quoted.
     */
    @Override
    public String toString() {
        return "BerthCoordinateBean{" +
                "positionLong='" + positionLong + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderSn='" + orderSn + '\'' +
                ", berthId='" + berthId + '\'' +
                ", berthSn='" + berthSn + '\'' +
                ", berthStatus='" + berthStatus + '\'' +
                ", positionLat='" + positionLat + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", plate='" + plate + '\'' +
                ", berthSnOutside='" + berthSnOutside + '\'' +
                '}';
    }

    public String getPositionLong() {
        return positionLong;
    }

    public void setPositionLong(String positionLong) {
        this.positionLong = positionLong;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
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

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getBerthSnOutside() {
        return berthSnOutside;
    }

    public void setBerthSnOutside(String berthSnOutside) {
        this.berthSnOutside = berthSnOutside;
    }
}
