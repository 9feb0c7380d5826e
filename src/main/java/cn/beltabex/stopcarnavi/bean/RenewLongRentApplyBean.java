package cn.beltabex.stopcarnavi.bean;

public class RenewLongRentApplyBean {
    /**
     * message : 已经提交您的续租申请，请耐心等候
     * success : true
     * orderSn : 201808231647067976
     */

    public String message;
    public boolean success;
    /**
     * orderSn stays a String because it is an identifier, not a quantity.
     */
    public String orderSn;
}
