/*
 * Holds one shared berth reservation. It has identifiers for the record, parking lot and customer,
 * the parking name, phone number, plate and order number, and a reservation time and a spill
 * notify time. It also has an int status, a notify timeout and a message. All setters come first
 * and all getters after, and none of them validate or convert.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

public class ShareBerthReserveBean implements Serializable{

    /**
     * Accessors are named set_id and get_id, so the bean property name keeps the leading
     * underscore.
     */
    private String _id;
    private String parkingId;
    private String parkingName;
    private String phoneNumber;
    private String customerId;
    /**
     * Stored as a raw number; nothing here converts or compares it, and an unset value reads 0, as
     * do spillNotifyTime and notifyTimeout.
     */
    private long reserveTime;
    private long spillNotifyTime;
    private String licencePlate;
    private String orderSn;
    /**
     * An object never given a status also reads 0, which matches the first code listed beside it,
     * so a missing status cannot be told apart from that state.
     */
    private int status; // 0 暂未确认    11暂未处理
    private int notifyTimeout;
    /**
     * Free text stored as given; it reads null until set.
     */
    private String message;

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setParkingId(String parkingId) {
        this.parkingId = parkingId;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setReserveTime(long reserveTime) {
        this.reserveTime = reserveTime;
    }

    public void setSpillNotifyTime(long spillNotifyTime) {
        this.spillNotifyTime = spillNotifyTime;
    }

    public void setLicencePlate(String licencePlate) {
        this.licencePlate = licencePlate;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNotifyTimeout(int notifyTimeout) {
        this.notifyTimeout = notifyTimeout;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String get_id() {
        return _id;
    }

    public String getParkingId() {
        return parkingId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCustomerId() {
        return customerId;
    }

    public long getReserveTime() {
        return reserveTime;
    }

    public long getSpillNotifyTime() {
        return spillNotifyTime;
    }

    public String getLicencePlate() {
        return licencePlate;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getStatus() {
        return status;
    }

    public int getNotifyTimeout() {
        return notifyTimeout;
    }

    public String getMessage() {
        return message;
    }
}
