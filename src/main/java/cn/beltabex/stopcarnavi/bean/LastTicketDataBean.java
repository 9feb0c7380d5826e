/*
 * Plain holder of public fields describing a buyer record. isDel is a String, not a boolean.
 */
package cn.beltabex.stopcarnavi.bean;

public class LastTicketDataBean {

        public String customerId;
        public long createTime;
        public String buyerName;
        public String buyerTaxNo;
        public String buyerBankAccount;
        public String id;
        public String buyerAddressPhone;
        public String remarks;
        public String isDel;
}
