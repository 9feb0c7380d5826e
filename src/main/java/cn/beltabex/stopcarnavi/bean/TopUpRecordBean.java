package cn.beltabex.stopcarnavi.bean;

/**
 * 充值记录 (a recharge trade). Amounts and the time (milliseconds) are text.
 */
public class TopUpRecordBean {

    /**
     * "weichatAcc" or "alipayAcc".
     */
    private String payAccountType;
    /**
     * 充值金额（分）
     */
    private String tradeAmount;
    private String tradeTime;
    /**
     * "payYet", "partRefund" or "allRefund".
     */
    private String payStatus;
    /**
     * 已退金额（元）
     */
    private String refundAmount;

    public String getPayAccountType() {
        return payAccountType;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getRefundAmount() {
        return refundAmount;
    }
}
