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
     * DataListBean is not Serializable, so serializing the page works only while dataList is null
     * or empty.
     */
    public static class DataListBean {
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
