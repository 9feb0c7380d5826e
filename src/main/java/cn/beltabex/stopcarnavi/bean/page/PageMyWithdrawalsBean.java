/*
 * Wraps one page of MyWithdrawalsBean items with String paging values and a toString. Unlike most
 * wrappers here, it does not implement Serializable.
 */
package cn.beltabex.stopcarnavi.bean.page;

import cn.beltabex.stopcarnavi.bean.MyWithdrawalsBean;

import java.util.List;

public class PageMyWithdrawalsBean {
    private String currentPageSize;
    private String pageCount;

    /**
     * For currentPageSize "20", pageCount "1" and a null list, this returns
     * "PageMyWithdrawalsBean{currentPageSize='20', pageCount='1', dataList=null}".
     */
    @Override
    public String toString() {
        return "PageMyWithdrawalsBean{" +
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

    public List<MyWithdrawalsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<MyWithdrawalsBean> dataList) {
        this.dataList = dataList;
    }

    private List<MyWithdrawalsBean> dataList;
}
