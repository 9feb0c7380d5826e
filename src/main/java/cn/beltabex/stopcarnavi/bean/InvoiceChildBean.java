package cn.beltabex.stopcarnavi.bean;

/**
 * 开票列表的一项: a name and a chosen flag, like its group.
 */
public class InvoiceChildBean extends InvoiceParentBean {
}
