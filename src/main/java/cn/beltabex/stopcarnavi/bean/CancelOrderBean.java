/*
 * Reply to an order cancellation, with only OrderPayBean's success flag and message.
 */
package cn.beltabex.stopcarnavi.bean;

public class CancelOrderBean extends OrderPayBean {
}
