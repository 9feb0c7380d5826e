/*
 * Reply to a car-service Alipay request: OrderPayBean's success flag and message, plus a data
 * object holding the signed order string.
 */
package cn.beltabex.stopcarnavi.bean;

public class ServiceAlipayBean extends OrderPayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 签名后的支付宝订单串, handed to PayTask.pay as is.
         */
        private String appSign;

        public String getAppSign() {
            return appSign;
        }
    }
}
