/*
 * A page of OrderBean records under dataList, which stays null if the reply leaves it out.
 */
package cn.beltabex.stopcarnavi.bean.page;

import cn.beltabex.stopcarnavi.bean.OrderBean;

import java.util.List;

public class PageOrderBean {

    private List<OrderBean> dataList;

    public List<OrderBean> getDataList() {
        return dataList;
    }
}
