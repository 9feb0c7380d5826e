package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

/**
 * 结算结果; passed to PayActivity under the "settleOrderBean" extra.
 */
public class SettleOrderBean implements Serializable {

    /**
     * "yetPay" when nothing is left to pay.
     */
    private String status;
    private String replacePay;
    /**
     * The coupon already applied, or null.
     */
    private CouponBean coupon;

    public String getStatus() {
        return status;
    }

    public String getReplacePay() {
        return replacePay;
    }

    public CouponBean getCoupon() {
        return coupon;
    }
}
