/*
 * An empty class with no fields or methods, so it carries no data.
 */
package cn.beltabex.stopcarnavi.bean;

public class InvoiceHistoryBean {
}
