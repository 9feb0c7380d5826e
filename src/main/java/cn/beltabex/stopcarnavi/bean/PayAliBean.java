/*
 * Holds the Alipay payment parameters in one alipayForm object. Its fields keep the server's
 * snake_case names and cover the partner and seller ids, the trade number, subject, body, total
 * fee, notify URL, and the signature with its type.
 */
package cn.beltabex.stopcarnavi.bean;

/**
 * 支付宝支付参数 (old securitypay form); callers join them into the order string.
 */
public class PayAliBean {

    private AliBean alipayForm;

    public AliBean getAlipayForm() {
        return alipayForm;
    }

    /**
     * Field names match the reply's keys exactly, underscores included, so renaming a field breaks
     * parsing unless it is mapped some other way.
     */
    public static class AliBean {
        private String _input_charset;
        private String body;
        private String notify_url;
        private String out_trade_no;
        private String partner;
        private String payment_type;
        private String seller_id;
        private String service;
        private String sign;
        private String sign_type;
        private String subject;
        private String total_fee;

        public String get_input_charset() {
            return _input_charset;
        }

        public String getBody() {
            return body;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getPartner() {
            return partner;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getService() {
            return service;
        }

        public String getSign() {
            return sign;
        }

        public String getSign_type() {
            return sign_type;
        }

        public String getSubject() {
            return subject;
        }

        public String getTotal_fee() {
            return total_fee;
        }
    }
}
