package cn.beltabex.stopcarnavi.bean.page;

import java.io.Serializable;
import java.util.List;

//滚动提醒
public class PageReminderBean implements Serializable {

    public int currentPageSize;
    public int pageCount;
    public String fontColor;
    public String fontSize;
    public List<DataListBean> dataList;

    /**
     * DataListBean is Serializable, so the page can be serialized together with its dataList
     * entries.
     */
    public static class DataListBean implements Serializable {
        public String raceLampStatus;
        public String terminalType;
        public long effectiveEndTime;
        public long createTime;
        public String _id;
        public long effectiveStaTime;
        public String title;
        public long updateTime;
    }
}
