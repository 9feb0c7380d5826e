/*
 * Holds a bank's name and code. It has no setters or constructor arguments, so the fields are
 * filled only by reflection.
 */
package cn.beltabex.stopcarnavi.bean;

/**
 * 可选的银行
 */
public class BankBean {

    private String bankName;
    private String bankCode;

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }
}
