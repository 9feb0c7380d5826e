/*
 * Wraps one page of LeaseBean items with String paging values. It is Serializable and has a
 * toString. getDataList hands back the stored list itself, not a copy.
 */
package cn.beltabex.stopcarnavi.bean.page;

import cn.beltabex.stopcarnavi.bean.LeaseBean;

import java.io.Serializable;
import java.util.List;

public class PageLeaseBean implements Serializable {
    private String currentPageSize;
    private String pageCount;

    /**
     * For pageCount "2", currentPageSize null and an empty list, this returns
     * "PageLeaseBean{currentPageSize='null', pageCount='2', dataList=[]}".
     */
    @Override
    public String toString() {
        return "PageLeaseBean{" +
                "currentPageSize='" + currentPageSize + '\'' +
                ", pageCount='" + pageCount + '\'' +
                ", dataList=" + dataList +
                '}';
    }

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

    public List<LeaseBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<LeaseBean> dataList) {
        this.dataList = dataList;
    }

    private List<LeaseBean> dataList;
}
