package cn.beltabex.stopcarnavi.bean;

/**
 * The berth's current parking order (getOrderByOrderSn); callers read inTime and outTime.
 */
public class BerthDetailOrderBean extends OrderBean {
}
