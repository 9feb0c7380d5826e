/*
 * Wraps one page of DedicatedBerthBean items with String paging values behind getters and setters.
 * It has no toString, so printing it shows only the default Object text. dataList is declared
 * last, but field order does not affect the accessors.
 */
package cn.beltabex.stopcarnavi.bean.page;

import cn.beltabex.stopcarnavi.bean.DedicatedBerthBean;

import java.util.List;

public class PageDedicatedBerthBean {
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

    public List<DedicatedBerthBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DedicatedBerthBean> dataList) {
        this.dataList = dataList;
    }

    private List<DedicatedBerthBean> dataList;


}
