/*
 * Carries a countdown request result: a success flag, a message, and a long value in data.
 */
package cn.beltabex.stopcarnavi.bean;

public class TimeCountBean {
    //请求倒计时

    public String message;
    public boolean success;
    public long data;
}
