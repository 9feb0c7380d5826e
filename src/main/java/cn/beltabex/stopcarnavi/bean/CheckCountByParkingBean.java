package cn.beltabex.stopcarnavi.bean;

/**
 * 车位剩余情况
 */
public class CheckCountByParkingBean {
    public boolean success;
    public String message;
    public DataEntity data;

    /**
     * Public fields. The numeric ones stay 0 when unset, so a missing count reads as zero.
     */
    public static class DataEntity {
        /**
         * Maximumhire : 0
         * availableNum : 0
         * fee : null
         * feeStandard : null
         * id : d466ed9fd31a48599519ac29852a09b9
         * isOpen : N
         * name : 0
         * operateEnd : 0
         * operateStart : 0
         * useNum : 0
         */

        public int Maximumhire;
        public int availableNum;
        /**
         * Typed Object because the sample shows only null, so check the runtime type before
         * casting.
         */
        public Object fee;
        public Object feeStandard;
        public String id;
        public String isOpen;
        public String name;
        public long operateEnd;
        public long operateStart;
        public int useNum;
    }
}
