/*
 * Wraps one page of TopUpRecordBean items with String paging values. It is Serializable and has a
 * toString for logging. Both setters store their arguments unchanged.
 */
package cn.beltabex.stopcarnavi.bean.page;

import cn.beltabex.stopcarnavi.bean.TopUpRecordBean;

import java.io.Serializable;
import java.util.List;

public class PageTopUpRecordBean implements Serializable {
    private String currentPageSize;
    private String pageCount;

    /**
     * For currentPageSize "5", pageCount "4" and a list of two records, this prints the two String
     * values in quotes followed by dataList=[a, b], where a and b are the records' own toString
     * output.
     */
    @Override
    public String toString() {
        return "PageTopUpRecordBean{" +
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

    public List<TopUpRecordBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<TopUpRecordBean> dataList) {
        this.dataList = dataList;
    }

    private List<TopUpRecordBean> dataList;
}
