/*
 * Holds a payment method and a nested set of signing parameters in public String fields.
 */
package cn.beltabex.stopcarnavi.bean;

public class GetSignBean {

    public String payMethod;
    public AppSignBean appSign;

    /**
     * A static nested class, so it can be built without a GetSignBean.
     */
    public static class AppSignBean {

        public String appid;
        public String sub_appid;
        public String mch_id;
        public String sub_mch_id;
        public String nonce_str;
        public String sign_type;
        public String sign;
        public String sub_openid;
        public String nonceString;
        public String trade_scene;
        public String plate_number;
    }
}
