/*
 * Reply to a car-service WeChat Pay request: OrderPayBean's success flag and message, then data.
 * Its appSign object holds the app id, partner id, prepay id, package, nonce, timestamp and
 * signature.
 */
package cn.beltabex.stopcarnavi.bean;

public class ServiceWxpayBean extends OrderPayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AppSignBean appSign;

        public AppSignBean getAppSign() {
            return appSign;
        }
    }

    /**
     * 微信支付参数 (PayReq); the server names the package field pack_age.
     */
    public static class AppSignBean {
        private String appId;
        private String partnerId;
        private String prepayId;
        /**
         * Named pack_age to match the reply's key; it corresponds to PayReq's packageValue field.
         */
        private String pack_age;
        private String nonceStr;
        /**
         * Kept as text, which is also how PayReq takes its timeStamp.
         */
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPack_age() {
            return pack_age;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
