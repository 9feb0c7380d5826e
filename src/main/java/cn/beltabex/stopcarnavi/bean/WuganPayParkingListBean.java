/*
 * Lists parking lots as id and name pairs, with a success flag, a message and a total.
 */
package cn.beltabex.stopcarnavi.bean;

import java.util.List;

public class WuganPayParkingListBean {

    public String message;
    public boolean success;
    /**
     * total is a field in its own right and is not derived from data.size().
     */
    public int total;
    public List<DataBean> data;

    public static class DataBean {
        //停车场ID  停车场名称
        public String id;
        public String name;
    }
}
