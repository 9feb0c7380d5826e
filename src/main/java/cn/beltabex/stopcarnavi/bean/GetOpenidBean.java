/*
 * Public snake_case fields hold a token, its lifetime, a refresh token and ids.
 */
package cn.beltabex.stopcarnavi.bean;

public class GetOpenidBean {

    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
}
