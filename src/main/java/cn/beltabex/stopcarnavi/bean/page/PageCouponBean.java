/*
 * Wraps one page of CouponBean items with String paging values and a toString for logging.
 * setDataList stores the given list and getDataList returns that same list.
 */
package cn.beltabex.stopcarnavi.bean.page;

import cn.beltabex.stopcarnavi.bean.CouponBean;

import java.io.Serializable;
import java.util.List;

public class PageCouponBean implements Serializable {
    private String currentPageSize;
    private String pageCount;

    /**
     * Single quotes wrap only the two String values. dataList is rendered by the list's own
     * toString, so an empty list shows as [] and an unset one as null.
     */
    @Override
    public String toString() {
        return "PageCouponBean{" +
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

    public List<CouponBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<CouponBean> dataList) {
        this.dataList = dataList;
    }

    private List<CouponBean> dataList;

}
