/*
 * Holds one withdrawal record: amount, time, name, serial number and status, each a string, plus
 * the status strings it may take. Nothing in the class compares drawStatus to those constants, so
 * matching is left to callers.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

public class MyWithdrawalsBean implements Serializable {//tradeAmount	提现金额
    // tradeTime 提现时间
    // drawStatus 提现状态   drawCancel：取消；drawVerified：已打款；drawWaitVerify：待审核
    public static final String WITHDRAWALS_STATUS_CANCEL = "drawCancel";
    public static final String WITHDRAWALS_STATUS_YET = "drawYet";
    public static final String WITHDRAWALS_STATUS_VERIFIED = "drawVerified";
    public static final String WITHDRAWALS_STATUS_WAITVERIFY = "drawWaitVerify";
    public static final String WITHDRAWALS_STATUS_OTHER = "other";

    /**
     * tradeTime : 2019-03-05 15:44:23
     * drawStatus : drawWaitVerify
     * tradeName : 账户提现
     * tradeSn : WX_DRAW_F458D161BBD214370C5BC9018ED0798E
     * tradeAmount : 68
     */

    private String tradeTime;
    private String tradeSn;
    private String drawStatus;
    private String tradeName;
    /**
     * tradeAmount is a string such as 68, so totals need parsing.
     */
    private String tradeAmount;

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getDrawStatus() {
        return drawStatus;
    }

    public void setDrawStatus(String drawStatus) {
        this.drawStatus = drawStatus;
    }

    public String getTradeSn() {
        return tradeSn;
    }

    public void setTradeSn(String tradeSn) {
        this.tradeSn = tradeSn;
    }

    /**
     * Prints all five fields, but in a different order from their declaration; each value is
     * wrapped in quotes, so a null prints as 'null', for example tradeAmount='68',
     * drawStatus='drawWaitVerify'.
     */
    @Override
    public String toString() {
        return "MyWithdrawalsBean{" +
                "tradeAmount='" + tradeAmount + '\'' +
                ", tradeTime='" + tradeTime + '\'' +
                ", tradeName='" + tradeName + '\'' +
                ", drawStatus='" + drawStatus + '\'' +
                ", tradeSn='" + tradeSn + '\'' +
                '}';
    }
}
