/*
 * Builds a reservation order from its parts through OrderBean's setters, so it has the same fields
 * as any parking order.
 */
package cn.beltabex.stopcarnavi.bean;

/**
 * 车位预约订单, the parking order handed to BerthPayActivity.
 */
public class BerthReservationBean extends OrderBean {

    /**
     * Amounts and times are stored as the strings given, without parsing or checks.
     */
    public BerthReservationBean(String berthSn, String orderSn, String orderAmount, String inTime,
                                String outTime, String licencePlate, String parkingName, String status) {
        setBerthSn(berthSn);
        setOrderSn(orderSn);
        setOrderAmount(orderAmount);
        setInTime(inTime);
        setOutTime(outTime);
        setLicencePlate(licencePlate);
        setParkingName(parkingName);
        setStatus(status);
    }
}
