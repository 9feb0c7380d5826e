package cn.beltabex.stopcarnavi.bean;

/**
 * 充值交易详情 (getRechargePay): the recharge trade with the refund reason.
 */
public class RefundBean extends TopUpRecordBean {

    private String reason;

    public String getReason() {
        return reason;
    }
}
