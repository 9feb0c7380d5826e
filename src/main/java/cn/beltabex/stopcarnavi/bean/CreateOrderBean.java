/*
 * Reply to order creation: OrderPayBean's success flag and message, plus the new order's id.
 */
package cn.beltabex.stopcarnavi.bean;

public class CreateOrderBean extends OrderPayBean {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
