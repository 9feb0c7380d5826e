/*
 * Mirrors the response to a parking card application: a message, a success flag and a DataEntity
 * describing the created card record. That record holds customer and creator identifiers, a
 * balance, statuses and an approvalProcess list of approval steps. Field names match the keys of
 * the sample response in the class comment, so renaming one breaks name-based matching for that
 * key.
 */
package cn.beltabex.stopcarnavi.bean;

import java.util.List;

public class ParkingCardApplyBean {
    /**
     * data :
     {"approvalProcess":[],"creatUserName":"一一一","customerId":"5b395968dab60d2ff465f6bf",
     "cardCode":"5b897b75a86e350cb0d4d4f4","cardPhoto":null,"createUserId":"5b86c9125ba431bec2e23702",
     "customerName":"一一一","createTime":1535622005177,"balance":"0","cardStatus":null,"applyStatus":"1","_id":"5b897b75a86e350cb0d4d4f5"}
     * message : 已经提交您的申请，请等待
     * success : true
     */

    public DataEntity data;
    public String message;
    public boolean success;

    public static class DataEntity {
        /**
         * approvalProcess : []
         * creatUserName : 一一一
         * customerId : 5b395968dab60d2ff465f6bf
         * cardCode : 5b897b75a86e350cb0d4d4f4
         * cardPhoto : null
         * createUserId : 5b86c9125ba431bec2e23702
         * customerName : 一一一
         * createTime : 1535622005177
         * balance : 0
         * cardStatus : null
         * applyStatus : 1
         * _id : 5b897b75a86e350cb0d4d4f5
         */

        public String _id;
        public String creatUserName;
        public String customerId;
        public String cardCode;
        /**
         * cardPhoto and cardStatus are typed Object, and their sample values are null; check the
         * runtime type before casting.
         */
        public Object cardPhoto;
        public String createUserId;
        public String customerName;
        public long createTime;
        /**
         * A String, so any arithmetic needs parsing first; the sample carries "0".
         */
        public String balance;
        public Object cardStatus;
        public String applyStatus;

        /**
         * May be empty, as in the sample, or null if the key is absent, so check both before
         * iterating.
         */
        public List<ApprovalProcessEntity> approvalProcess;

        public static class ApprovalProcessEntity {
            public long creatTime;
            public String creatUserName;
            public String creatUserId;
            public String approvalRemark;
        }
    }
}
