/*
 * Wraps one page of BerthListBean items with String paging values. It is Serializable and has a
 * toString for logging. The getter returns the stored list by reference.
 */
package cn.beltabex.stopcarnavi.bean.page;

import cn.beltabex.stopcarnavi.bean.BerthListBean;

import java.io.Serializable;
import java.util.List;

public class PageBerthListBean implements Serializable {
    private String currentPageSize;
    private String pageCount;
    private List<BerthListBean> dataList;

    /**
     * Builds the text from the fields; a null field prints as null. For currentPageSize "10",
     * pageCount "3" and no list, the result is "PageOrderBean{currentPageSize='10', pageCount='3',
     * dataList=null}".
     */
    @Override
    public String toString() {
        return "PageOrderBean{" +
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

    public List<BerthListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<BerthListBean> dataList) {
        this.dataList = dataList;
    }


}
