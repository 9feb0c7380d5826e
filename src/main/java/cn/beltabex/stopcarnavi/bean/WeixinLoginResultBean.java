/*
 * Holds a WeChat OAuth token response; the field names keep the response's underscore keys as they
 * are.
 */
package cn.beltabex.stopcarnavi.bean;

public class WeixinLoginResultBean {

    public String access_token;
    /**
     * expires_in is an int, with no unit fixed by this class.
     */
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
}
