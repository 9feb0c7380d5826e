/*
 * Describes a bound bank card: the account id and holder name, status, card number, bank and
 * branch names, and ID number. It is Serializable so it can travel in an Intent extra. show is the
 * only field with a setter; all the others keep the values they were parsed with.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

/**
 * 银行卡信息; passed between screens under the "bankCardBean" extra.
 */
public class BankCardBean implements Serializable {

    private String accountId;
    private String accountName;
    /**
     * "activated" for a usable card.
     */
    private String accountStatus;
    /**
     * Stored as text, so leading zeros in the card number are kept.
     */
    private String bankNumber;
    private String belongBankName;
    private String belongBankDetailName;
    private String idNumber;
    /**
     * Local list state: whether the delete button shows.
     */
    private boolean show;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getBelongBankName() {
        return belongBankName;
    }

    public String getBelongBankDetailName() {
        return belongBankDetailName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
