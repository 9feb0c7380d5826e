/*
 * Carries the result of unbinding a lease plate, with success, message and an applyId inside data.
 */
package cn.beltabex.stopcarnavi.bean;

public class UnBindLeaseCarPlateBean {

    public DataEntity data;
    public String message;
    public boolean success;

    public static class DataEntity {
        public String applyId;
    }
}
