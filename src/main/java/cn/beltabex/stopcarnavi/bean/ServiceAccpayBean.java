/*
 * Reply to a car-service payment request, carrying only OrderPayBean's success flag and message.
 */
package cn.beltabex.stopcarnavi.bean;

public class ServiceAccpayBean extends OrderPayBean {
}
