/*
 * A page of BankCardBean records under dataList, which stays null if the reply leaves it out.
 */
package cn.beltabex.stopcarnavi.bean.page;

import cn.beltabex.stopcarnavi.bean.BankCardBean;

import java.util.List;

public class PageBankCardBean {

    private List<BankCardBean> dataList;

    public List<BankCardBean> getDataList() {
        return dataList;
    }
}
