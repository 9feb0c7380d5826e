/*
 * Public fields pairing a licence plate number with its lease status string.
 */
package cn.beltabex.stopcarnavi.bean;

public class BindLeaseCarPlateBean {
    public String licensePlateNo;
    public String leaseStatus;
}
