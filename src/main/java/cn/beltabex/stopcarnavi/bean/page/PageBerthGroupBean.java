/*
 * Wraps one page of BerthGroupBean items with paging values held as Strings. Access goes only
 * through getters and setters. The getter returns the stored list itself, so changes made through
 * it show in this bean.
 */
package cn.beltabex.stopcarnavi.bean.page;

import cn.beltabex.stopcarnavi.bean.BerthGroupBean;

import java.util.List;

public class PageBerthGroupBean {
    /**
     * The paging values are Strings, so arithmetic on them needs parsing, and a null or
     * non-numeric value fails there.
     */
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

    public List<BerthGroupBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<BerthGroupBean> dataList) {
        this.dataList = dataList;
    }

    private List<BerthGroupBean> dataList;


}
