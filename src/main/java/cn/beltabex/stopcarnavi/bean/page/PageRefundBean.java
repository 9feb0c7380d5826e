/*
 * Wraps one page of RefundBean items with String paging values behind getters and setters. It is
 * Serializable and has no toString. setDataList keeps the caller's list, so later changes to that
 * list show through getDataList.
 */
package cn.beltabex.stopcarnavi.bean.page;

import cn.beltabex.stopcarnavi.bean.RefundBean;

import java.io.Serializable;
import java.util.List;

public class PageRefundBean implements Serializable {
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

    public List<RefundBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<RefundBean> dataList) {
        this.dataList = dataList;
    }

    private List<RefundBean> dataList;
}
