/*
 * Wraps one page of LeaseStayBean items with String paging values. It is Serializable and has a
 * toString for logging. The getters return the stored references directly.
 */
package cn.beltabex.stopcarnavi.bean.page;

import cn.beltabex.stopcarnavi.bean.LeaseStayBean;

import java.io.Serializable;
import java.util.List;

public class PageLeaseStayBean implements Serializable {
    private String currentPageSize;
    private String pageCount;

    /**
     * The label text is "PageLeaseBean". Each element prints through its own toString inside the
     * list's brackets, so the output depends on LeaseStayBean.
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

    public List<LeaseStayBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<LeaseStayBean> dataList) {
        this.dataList = dataList;
    }

    private List<LeaseStayBean> dataList;
}
