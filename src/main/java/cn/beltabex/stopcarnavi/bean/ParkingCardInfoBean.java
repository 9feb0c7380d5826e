/*
 * Mirrors a parking card account query: a message, a success flag and a DataEntity. The DataEntity
 * holds a summed balance, an applying flag and a list of transaction records. Each record has an
 * amount, statuses, a flow number, type codes and a nested fund snapshot with current and last
 * balance.
 */
package cn.beltabex.stopcarnavi.bean;

import java.util.List;

public class ParkingCardInfoBean {
    /**
     * data : {"cutrjnList":[{"acctMstId":"112306","tranStatus":"0","paySupport":"yfb","tranAmt":2000,
     * "describe":"申请","_id":"5b580d5f55db844b44e47378","tranFlow":"2018072010473400001020",
     * "createTime":1532055135337,"acctMstFundType":"C","tranType":"B",
     * "acctMstFund":{"currBal":4062937,"lastBal":4062937}}],"sumBalance":0}
     * message : 
     * success : true
     */

    public DataEntity data;
    public String message;
    public boolean success;

    public static class DataEntity {
        /**
         * cutrjnList : [{"acctMstId":"112306","tranStatus":"0","paySupport":"yfb","tranAmt":2000,
         * "describe":"申请","_id":"5b580d5f55db844b44e47378","tranFlow":"2018072010473400001020",
         * "createTime":1532055135337,"acctMstFundType":"C","tranType":"B",
         * "acctMstFund":{"currBal":4062937,"lastBal":4062937}}]
         * sumBalance : 0
         */

        public int sumBalance;
        public List<CutrjnListEntity> cutrjnList;
        /**
         * applying has no key in the sample response, so when the response omits it the flag stays
         * false.
         */
        public boolean applying;// true表示在申请中


        public static class CutrjnListEntity {
            public String acctMstId;
            public String tranStatus;
            public String paySupport;
            /**
             * tranAmt, sumBalance and both fund balances are int, so values above 2147483647 do
             * not fit; the sample's currBal of 4062937 fits easily.
             */
            public int tranAmt;
            public String describe;
            public String _id;
            /**
             * Kept as a String; a number with the 22 digits of the sample would overflow even a
             * long, whose maximum has 19 digits.
             */
            public String tranFlow;
            public long createTime;
            public String acctMstFundType;
            public String tranType;
            /**
             * May be null when a record has no fund snapshot, so check it before reading currBal
             * or lastBal.
             */
            public AcctMstFundEntity acctMstFund;

            public static class AcctMstFundEntity {
                public int currBal;
                public int lastBal;
            }
        }
    }
}
