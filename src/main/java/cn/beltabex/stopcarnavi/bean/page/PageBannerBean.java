/*
 * A page of BannerBean records under dataList, which stays null if the reply leaves it out.
 */
package cn.beltabex.stopcarnavi.bean.page;

import cn.beltabex.stopcarnavi.bean.BannerBean;

import java.util.List;

public class PageBannerBean {

    private List<BannerBean> dataList;

    public List<BannerBean> getDataList() {
        return dataList;
    }
}
