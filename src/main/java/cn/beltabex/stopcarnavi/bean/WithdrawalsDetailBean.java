/*
 * Extends MyWithdrawalsBean with the target account number and holder name, the source account
 * number and the trade result, all as read-only text.
 */
package cn.beltabex.stopcarnavi.bean;

/**
 * 提现详情: the withdrawal trade with its accounts and result.
 */
public class WithdrawalsDetailBean extends MyWithdrawalsBean {

    private String targetAccountNumber;
    private String targetAccountUserName;
    private String accountNumber;
    private String tradeResult;

    public String getTargetAccountNumber() {
        return targetAccountNumber;
    }

    public String getTargetAccountUserName() {
        return targetAccountUserName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getTradeResult() {
        return tradeResult;
    }
}
