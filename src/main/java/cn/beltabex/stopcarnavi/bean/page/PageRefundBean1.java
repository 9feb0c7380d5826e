/*
 * Holds a refund page with int paging counts, currBal and rechargeBalance, and a list of trade
 * entries. Only the entry class implements Serializable.
 */
package cn.beltabex.stopcarnavi.bean.page;

import java.io.Serializable;
import java.util.List;

public class PageRefundBean1 {

    public int currBal;
    public int currentPageSize;
    public int pageCount;
    public int rechargeBalance;
    public List<DataListEntity> dataList;

    public static class DataListEntity implements Serializable{
        public String canRefundMoney;
        /**
         * A per-entry flag read as it stands; nothing here derives it from refundApplyStatus or
         * payStatus.
         */
        public boolean isShowRefund;
        public String payAccountType;
        public String payStatus;
        public String refundApplyStatus;
        public String rechargeOrderId;
        public int tradeAmount;
        public String tradeSn;
        public long tradeTime;
    }
}
