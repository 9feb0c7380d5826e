/*
 * Serializable holder for one account's amounts, number, user name and creation time, all kept as
 * strings. It is filled and read only through paired getters and setters, and toString prints the
 * fields for logging.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

public class AccountBean implements Serializable {

    /**
     * Every amount is a String, so callers have to parse it before doing arithmetic, and a null or
     * non-numeric value fails at that parse, not here.
     */
    private String gatherAmount;
    private String createTime;
    private String usableAmount;
    private String accountBalance;
    private String accountNumber;
    private String userName;
    private String frozenAmount;
    private String creditAmount;

    @Override
    public String toString() {
        // Lists seven of the eight fields; creditAmount is left out of this text.
        return "AccountBean{" +
                "gatherAmount='" + gatherAmount + '\'' +
                ", createTime='" + createTime + '\'' +
                ", usableAmount='" + usableAmount + '\'' +
                ", accountBalance='" + accountBalance + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", userName='" + userName + '\'' +
                ", frozenAmount='" + frozenAmount + '\'' +
                '}';
    }

    /**
     * creditAmount has an accessor pair like the rest but is not shown by toString.
     */
    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getGatherAmount() {
        return gatherAmount;
    }

    public void setGatherAmount(String gatherAmount) {
        this.gatherAmount = gatherAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUsableAmount() {
        return usableAmount;
    }

    public void setUsableAmount(String usableAmount) {
        this.usableAmount = usableAmount;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(String frozenAmount) {
        this.frozenAmount = frozenAmount;
    }
}
