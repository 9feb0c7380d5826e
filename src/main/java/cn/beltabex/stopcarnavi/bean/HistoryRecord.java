/*
 * Models a list result: a success flag, a total count and a list of DataEntity records with public
 * fields. Nothing checks that total equals the list size, and the list is null until assigned.
 */
package cn.beltabex.stopcarnavi.bean;

import java.util.List;

public class HistoryRecord {
    public boolean success;
    public int total;
    public List<DataEntity> data;

    public static class DataEntity {
        public String createUserId;
        public String customerId;
        public String carInOut;
        public long createTime;
        public String customerName;
        public int balance;
        public String creatUserName;
        public String _id;
        public String applyStatus;
        public String cardCode;
        public String cardStatus;
    }
}
