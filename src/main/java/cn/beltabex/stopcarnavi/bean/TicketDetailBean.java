/*
 * Holds one issued invoice as public fields, with two nested lists: goods lines and the orders the
 * invoice covers. It has no behaviour, and both list fields stay null until something assigns
 * them.
 */
package cn.beltabex.stopcarnavi.bean;

import java.util.List;

public class TicketDetailBean {

    public String _id;
    public String businessType;
    public long createTime;
    public String invoiceCode;
    public String invoiceNo;
    public String invoiceUrl;
    public String openType;
    public int ordersNum;
    public int invoiceNum;
    public String sellerTaxNo;
    public String buyerAddressPhone;
    /**
     * Typed Object, so the stored value keeps its runtime type and a reader must check and cast
     * it.
     */
    public Object buyerBankAccount;
    public String remarks;
    public long startTime;
    public long endTime;
    public String buyerTaxNo;
    public String buyerName;
    public List<InvoiceDetailsListEntity> invoiceDetailsList;
    public List<OrdersInvoiceDetailsListEntity> ordersInvoiceDetailsList;

    /**
     * Goods lines keep their total price as a String, while ordersNum and invoiceNum on the outer
     * class are ints.
     */
    public static class InvoiceDetailsListEntity {
        public String goodsName;
        public String goodsTotalPrice;
    }

    public static class OrdersInvoiceDetailsListEntity {
        public String _id;
        public long createTime;
    }
}
