package cn.beltabex.stopcarnavi.bean;

/**
 * 退款记录; tradePay is the recharge the money came from.
 */
public class RefundRecordBean {

    /**
     * 退款金额（分）
     */
    private String refundMoney;
    /**
     * "create", "reject", "fail" or "pass".
     */
    private String status;
    private String createTime;
    private TopUpRecordBean tradePay;

    public String getRefundMoney() {
        return refundMoney;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public TopUpRecordBean getTradePay() {
        return tradePay;
    }
}
