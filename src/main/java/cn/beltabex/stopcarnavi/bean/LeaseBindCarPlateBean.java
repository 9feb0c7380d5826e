/*
 * Holds a response with message, success flag and a nested applyId.
 */
package cn.beltabex.stopcarnavi.bean;

public class LeaseBindCarPlateBean {
    public DataEntity data;
    public String message;
    public boolean success;

    public static class DataEntity {
        public String applyId;
    }
}
