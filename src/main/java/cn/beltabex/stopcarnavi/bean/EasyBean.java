/*
 * Public fields hold a success flag, a message and a nested description; data stays null until
 * assigned.
 */
package cn.beltabex.stopcarnavi.bean;

public class EasyBean {
    public boolean success;
    public String message;
    public DataEntity data;

    public static class DataEntity {
        public String description;
    }
}
