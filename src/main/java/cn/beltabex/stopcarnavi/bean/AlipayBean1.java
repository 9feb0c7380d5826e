/*
 * Carries the Alipay form string and the trade serial number of one payment, set and read through
 * plain accessors.
 */
package cn.beltabex.stopcarnavi.bean;

/**
 * <p>
 * 功能描述：支付宝支付的的实体
 * </p>
 */

public class AlipayBean1 {

    private String alipayForm;
    private String tradeSn;

    public void setAlipayForm(String alipayForm) {
        this.alipayForm = alipayForm;
    }

    public void setTradeSn(String tradeSn) {
        this.tradeSn = tradeSn;
    }

    public String getAlipayForm()  {
        return alipayForm;
    }

    public String getTradeSn() {
        return tradeSn;
    }
}
