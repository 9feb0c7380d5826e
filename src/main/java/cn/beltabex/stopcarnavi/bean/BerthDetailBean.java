/*
 * Describes one long-rent berth: a berthE record plus a list of shared-berth time windows. The
 * berth record nests objects for its common rule, business user, owner user and parking lot, and
 * the parking lot nests its own rule entity. All nested types are non-static inner classes that
 * implement Serializable. Each instance therefore holds a hidden reference to its enclosing
 * object, which is serialized along with it. Every value is a String or one of these nested types,
 * read and written through plain accessors.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 功能描述：长租车位详情实体
 * </p>
 */

public class BerthDetailBean implements Serializable{

    /**
     * The single berth record; it stays null until setBerthE is called.
     */
    private BerthEBean berthE;
    /**
     * The setter stores and the getter returns the same list object, so a change made through
     * either is seen by every holder of this bean.
     */
    private List<SharedBerthBean> sharedBerth;

    public BerthEBean getBerthE() {
        return berthE;
    }

    public void setBerthE(BerthEBean berthE) {
        this.berthE = berthE;
    }

    public List<SharedBerthBean> getSharedBerth() {
        return sharedBerth;
    }

    public void setSharedBerth(List<SharedBerthBean> sharedBerth) {
        this.sharedBerth = sharedBerth;
    }

    /**
     * A non-static inner class: creating one outside this file takes an existing BerthDetailBean,
     * as in outer.new BerthEBean(). Serializing it also writes that outer object, which is why
     * BerthDetailBean must itself be Serializable.
     */
    public class BerthEBean implements Serializable{

        private String orderId;
        private String orderSn;
        private String berthId;
        private String berthSn;
        private String berthSnOutside;
        /**
         * This useTimeDescription is separate from the one on ParkingBean; the two values are not
         * linked in this code.
         */
        private String useTimeDescription;
        private String berthStatus;
        private String magnetismNo;
        /**
         * Status flags and times are strings here, so callers compare text values, not booleans or
         * numbers.
         */
        private String berthInUse;
        private String startTime;
        private String endTime;
        /**
         * CommonRuleBean has the same three fields as ParkingBean's CommonRuleEntity but is a
         * different type, so a value of one cannot be assigned to the other.
         */
        private CommonRuleBean commonRule;
        /**
         * Both user references are wrapper objects, not bare ids: BusinessIdBean holds only a
         * userId, while OwnerIdBean adds a userAlias.
         */
        private BusinessIdBean businessId;
        private OwnerIdBean ownerId;
        private ParkingBean parking;
        private String openState;
        /**
         * The plate is a plain String on the berth record itself.
         */
        private String plate;

        public String getPlate() {
            return plate;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }

        public ParkingBean getParking() {
            return parking;
        }

        public void setParking(ParkingBean parking) {
            this.parking = parking;
        }

        public String getOpenState() {
            return openState;
        }

        public void setOpenState(String openState) {
            this.openState = openState;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getBerthId() {
            return berthId;
        }

        public void setBerthId(String berthId) {
            this.berthId = berthId;
        }

        public String getBerthSn() {
            return berthSn;
        }

        public void setBerthSn(String berthSn) {
            this.berthSn = berthSn;
        }

        public BusinessIdBean getBusinessId() {
            return businessId;
        }

        public void setBusinessId(BusinessIdBean businessId) {
            this.businessId = businessId;
        }

        public OwnerIdBean getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(OwnerIdBean ownerId) {
            this.ownerId = ownerId;
        }

        public String getBerthSnOutside() {
            return berthSnOutside;
        }

        public void setBerthSnOutside(String berthSnOutside) {
            this.berthSnOutside = berthSnOutside;
        }

        public String getUseTimeDescription() {
            return useTimeDescription;
        }

        public void setUseTimeDescription(String useTimeDescription) {
            this.useTimeDescription = useTimeDescription;
        }

        public String getBerthStatus() {
            return berthStatus;
        }

        public void setBerthStatus(String berthStatus) {
            this.berthStatus = berthStatus;
        }

        public String getMagnetismNo() {
            return magnetismNo;
        }

        public void setMagnetismNo(String magnetismNo) {
            this.magnetismNo = magnetismNo;
        }

        public String getBerthInUse() {
            return berthInUse;
        }

        public void setBerthInUse(String berthInUse) {
            this.berthInUse = berthInUse;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public CommonRuleBean getCommonRule() {
            return commonRule;
        }

        public void setCommonRule(CommonRuleBean commonRule) {
            this.commonRule = commonRule;
        }

        /**
         * Nested two levels deep, so an instance needs a BerthEBean, and through it a
         * BerthDetailBean, to be created and serialized.
         */
        public class CommonRuleBean implements Serializable{

            private String id;
            private String ruleName;
            private String remark;

            public String getRuleName() {
                return ruleName;
            }

            public void setRuleName(String ruleName) {
                this.ruleName = ruleName;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Holds only a userId; a getter returns null until the field is set.
         */
        public class BusinessIdBean implements Serializable{

            private String userId;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }

        /**
         * Adds userAlias to the userId that BusinessIdBean also carries.
         */
        public class OwnerIdBean implements Serializable{

            private String userId;
            private String userAlias;

            public String getUserAlias() {
                return userAlias;
            }

            public void setUserAlias(String userAlias) {
                this.userAlias = userAlias;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }

        /**
         * Inner class of BerthEBean describing the parking lot; a serialized instance brings along
         * its enclosing BerthEBean and BerthDetailBean.
         */
        public class ParkingBean implements Serializable{

            private String parkingId;
            private String useTimeDescription;
            private String parkingSn;
            private String parkingName;
            /**
             * A plain rule id string kept next to the commonRuleEntity object; this class does not
             * check that the two agree.
             */
            private String openShareCommRuleId;
            private String address;
            /**
             * Rule details for the lot, held in a type separate from BerthEBean's CommonRuleBean.
             */
            private CommonRuleEntity commonRuleEntity;

            public CommonRuleEntity getCommonRuleEntity() {
                return commonRuleEntity;
            }

            public void setCommonRuleEntity(CommonRuleEntity commonRuleEntity) {
                this.commonRuleEntity = commonRuleEntity;
            }

            public String getOpenShareCommRuleId() {
                return openShareCommRuleId;
            }

            public void setOpenShareCommRuleId(String openShareCommRuleId) {
                this.openShareCommRuleId = openShareCommRuleId;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getUseTimeDescription() {
                return useTimeDescription;
            }

            public void setUseTimeDescription(String useTimeDescription) {
                this.useTimeDescription = useTimeDescription;
            }

            public String getParkingId() {
                return parkingId;
            }

            public void setParkingId(String parkingId) {
                this.parkingId = parkingId;
            }

            public String getParkingSn() {
                return parkingSn;
            }

            public void setParkingSn(String parkingSn) {
                this.parkingSn = parkingSn;
            }

            public String getParkingName() {
                return parkingName;
            }

            public void setParkingName(String parkingName) {
                this.parkingName = parkingName;
            }

            /**
             * Three levels deep: each instance refers to a ParkingBean, which refers to a
             * BerthEBean, which refers to a BerthDetailBean. All of them are Serializable, so the
             * whole chain can be written out.
             */
            public class CommonRuleEntity implements Serializable{

                private String id;
                private String ruleName;
                private String remark;

                public String getRuleName() {
                    return ruleName;
                }

                public void setRuleName(String ruleName) {
                    this.ruleName = ruleName;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }

    }

    /**
     * One shared time window for a berth; an instance needs an enclosing BerthDetailBean, and the
     * window bounds are strings with no order check.
     */
    public class SharedBerthBean implements Serializable{

        private String endShareTimeSection;
        /**
         * This berthId is not tied in code to the berthId on BerthEBean.
         */
        private String berthId;
        private String startShareTimeSection;

        public String getEndShareTimeSection() {
            return endShareTimeSection;
        }

        public void setEndShareTimeSection(String endShareTimeSection) {
            this.endShareTimeSection = endShareTimeSection;
        }

        public String getBerthId() {
            return berthId;
        }

        public void setBerthId(String berthId) {
            this.berthId = berthId;
        }

        public String getStartShareTimeSection() {
            return startShareTimeSection;
        }

        public void setStartShareTimeSection(String startShareTimeSection) {
            this.startShareTimeSection = startShareTimeSection;
        }
    }
}
