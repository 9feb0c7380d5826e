/*
 * Holds one entry of the invoice history as public fields. Its goods-line list carries only the
 * total price, as a String.
 */
package cn.beltabex.stopcarnavi.bean;

import java.util.List;

public class TicketHistoryBean {

    public String _id;
    public String businessType;
    public long createTime;
    public String invoiceCode;
    public String invoiceNo;
    public String invoiceUrl;
    public List<InvoiceDetailsListEntity> invoiceDetailsList;

    public static class InvoiceDetailsListEntity {
        public String goodsTotalPrice;
    }
}
