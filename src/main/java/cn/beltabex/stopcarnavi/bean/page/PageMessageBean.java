/*
 * A page of MessageBean records under dataList, which stays null if the reply leaves it out.
 */
package cn.beltabex.stopcarnavi.bean.page;

import cn.beltabex.stopcarnavi.bean.MessageBean;

import java.util.List;

public class PageMessageBean {

    private List<MessageBean> dataList;

    public List<MessageBean> getDataList() {
        return dataList;
    }
}
