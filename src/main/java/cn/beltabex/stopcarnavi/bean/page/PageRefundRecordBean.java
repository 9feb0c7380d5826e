/*
 * Wraps one page of RefundRecordBean items with String paging values behind getters and setters.
 * It is Serializable, has no toString, and its getter returns the stored list by reference.
 */
package cn.beltabex.stopcarnavi.bean.page;

import cn.beltabex.stopcarnavi.bean.RefundRecordBean;

import java.io.Serializable;
import java.util.List;

public class PageRefundRecordBean implements Serializable {
    private String currentPageSize;
    private String pageCount;

    public String getCurrentPageSize() {
        return currentPageSize;
    }

    public void setCurrentPageSize(String currentPageSize) {
        this.currentPageSize = currentPageSize;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public List<RefundRecordBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<RefundRecordBean> dataList) {
        this.dataList = dataList;
    }

    private List<RefundRecordBean> dataList;
}
