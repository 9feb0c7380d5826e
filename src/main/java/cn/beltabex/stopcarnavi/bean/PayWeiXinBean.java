/*
 * Holds the WeChat app-pay fields in public mutable fields under weixinAppPay, which are read
 * directly without getters.
 */
package cn.beltabex.stopcarnavi.bean;

/**
 * 微信支付参数, copied into a PayReq.
 */
public class PayWeiXinBean {

    public WeixinAppPayEntity weixinAppPay;

    public static class WeixinAppPayEntity {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;
    }
}
