/*
 * Reply to a refund request, carrying only OrderPayBean's success flag and message.
 */
package cn.beltabex.stopcarnavi.bean;

public class ApplyRefundBean extends OrderPayBean {
}
