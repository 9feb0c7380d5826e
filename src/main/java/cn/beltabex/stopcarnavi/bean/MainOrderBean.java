/*
 * Groups orders into three lists that share the OrderBean element type, plus a count of orders
 * waiting for payment held as a string.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;
import java.util.List;

public class MainOrderBean implements Serializable{
    /**
     * The count is a separate string and is not derived from waitPayOrders, so it can differ from
     * waitPayOrders.size(); parse it before doing arithmetic.
     */
    private String waitPayOrderNum;// 待支付订单总数

    private List<OrderBean> replaceOrders;// 代付订单
    private List<OrderBean> billingOrders;// 计费订单
    private List<OrderBean> waitPayOrders;// 待支付订单

    public List<OrderBean> getWaitPayOrders() {
        return waitPayOrders;
    }

    public void setWaitPayOrders(List<OrderBean> waitPayOrders) {
        this.waitPayOrders = waitPayOrders;
    }

    public List<OrderBean> getBillingOrders() {
        return billingOrders;
    }

    public void setBillingOrders(List<OrderBean> billingOrders) {
        this.billingOrders = billingOrders;
    }

    public List<OrderBean> getReplaceOrders() {
        return replaceOrders;
    }

    public void setReplaceOrders(List<OrderBean> replaceOrders) {
        this.replaceOrders = replaceOrders;
    }

    public String getWaitPayOrderNum() {
        return waitPayOrderNum;
    }

    public void setWaitPayOrderNum(String waitPayOrderNum) {
        this.waitPayOrderNum = waitPayOrderNum;
    }
}
