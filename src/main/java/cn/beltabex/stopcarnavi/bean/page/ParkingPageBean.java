/*
 * Holds one page of parking-lot results as plain data: page counters plus a list of ParkingBean
 * entries. Each entry carries its owner (ParkingOwnerBean) and its billing rule (CommonRuleEntity)
 * as nested objects. Every scalar, including counts, coordinates, money and times, is stored as a
 * String, so callers parse numbers themselves and a missing value is null. The nested types are
 * non-static inner classes, so each instance holds a reference to its enclosing instance and can
 * only be created through one. The toString methods chain downward: the page prints each lot, and
 * each lot prints its owner and rule.
 */
package cn.beltabex.stopcarnavi.bean.page;

import java.io.Serializable;
import java.util.List;

/**
 * 停车场的 分页 实体类
 */
public class ParkingPageBean implements Serializable {
    /**
     * Page size kept as text; nothing here checks that it parses as a number or matches the size
     * of dataList.
     */
    private String currentPageSize;
    /**
     * Number of pages, kept as text like the other counters; no relation to dataList is enforced.
     */
    private String pageCount;
    /**
     * Lots on this page; null until setDataList is called, and the setter stores the caller's list
     * reference as given.
     */
    private List<ParkingBean> dataList;

    /**
     * Null fields print as the quoted text 'null', e.g. currentPageSize='null'; dataList prints
     * through List.toString, which calls each ParkingBean.toString in turn.
     */
    @Override
    public String toString() {
        return "ParkingPageBean{" +
                "currentPageSize='" + currentPageSize + '\'' +
                ", pageCount='" + pageCount + '\'' +
                ", dataList=" + dataList +
                '}';
    }

    /**
     * Getters here and below return the stored value directly, and setters accept null without any
     * validation.
     */
    public String getCurrentPageSize() {
        return currentPageSize;
    }

    public void setCurrentPageSize(String currentPageSize) {
        this.currentPageSize = currentPageSize;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public List<ParkingBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ParkingBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * 停车场信息 实体类
     */
    public class ParkingBean implements Serializable {
        /**
         * Owner record of the lot; null unless set, and toString prints it through
         * ParkingOwnerBean.toString.
         */
        private ParkingOwnerBean parkingOwner;
        /**
         * Count kept as text; nothing here ties it to freeNumber, actualBerthNumber or
         * allowableParkingNumber.
         */
        private String totalNumber;
        private String createTime;
        private String parkingSnOutside;
        private String parkingId;
        /**
         * 停车场 表中 的 id
         */
        private String parkingSn;
        private String upOrUnder;
        private String parkingName;
        /**
         * Longitude kept as text and paired with positionLat; it must be parsed before any
         * arithmetic and may be null.
         */
        private String positionLong;
        private String positionLat;
        /**
         * 空闲车位
         */
        private String freeNumber;
        /**
         * Billing rule for this lot; null unless set, and toString prints it wrapped in quotes
         * like the string fields.
         */
        private CommonRuleEntity commonRuleEntity;
        private String address;
        private String actualBerthNumber;
        /**
         * 总停车数=总车位数
         */
        private String allowableParkingNumber;
        /**
         * Kept as a String rather than a boolean, so callers compare its text.
         */
        private String isOpenShare;

        private String status;

        /**
         * Covers fifteen fields; isOpenShare, status and useTimeDescription are left out, so they
         * never show in this output.
         */
        @Override
        public String toString() {
            return "ParkingBean{" +
                    "parkingOwner=" + parkingOwner +
                    ", totalNumber='" + totalNumber + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", parkingSnOutside='" + parkingSnOutside + '\'' +
                    ", parkingId='" + parkingId + '\'' +
                    ", parkingSn='" + parkingSn + '\'' +
                    ", upOrUnder='" + upOrUnder + '\'' +
                    ", parkingName='" + parkingName + '\'' +
                    ", positionLong='" + positionLong + '\'' +
                    ", positionLat='" + positionLat + '\'' +
                    ", freeNumber='" + freeNumber + '\'' +
                    ", commonRuleEntity='" + commonRuleEntity + '\'' +
                    ", address='" + address + '\'' +
                    ", actualBerthNumber='" + actualBerthNumber + '\'' +
                    ", allowableParkingNumber='" + allowableParkingNumber + '\'' +
                    '}';
        }

        public String getUseTimeDescription() {
            return useTimeDescription;
        }

        public void setUseTimeDescription(String useTimeDescription) {
            this.useTimeDescription = useTimeDescription;
        }

        private String useTimeDescription;

        public String getIsOpenShare() {
            return isOpenShare;
        }

        public void setIsOpenShare(String isOpenShare) {
            this.isOpenShare = isOpenShare;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getActualBerthNumber() {
            return actualBerthNumber;
        }

        public void setActualBerthNumber(String actualBerthNumber) {
            this.actualBerthNumber = actualBerthNumber;
        }

        public String getAllowableParkingNumber() {
            return allowableParkingNumber;
        }

        public void setAllowableParkingNumber(String allowableParkingNumber) {
            this.allowableParkingNumber = allowableParkingNumber;
        }

        public ParkingOwnerBean getParkingOwner() {
            return parkingOwner;
        }

        public void setParkingOwner(ParkingOwnerBean parkingOwner) {
            this.parkingOwner = parkingOwner;
        }

        public String getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(String totalNumber) {
            this.totalNumber = totalNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getParkingSnOutside() {
            return parkingSnOutside;
        }

        public void setParkingSnOutside(String parkingSnOutside) {
            this.parkingSnOutside = parkingSnOutside;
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

        public String getUpOrUnder() {
            return upOrUnder;
        }

        public void setUpOrUnder(String upOrUnder) {
            this.upOrUnder = upOrUnder;
        }

        public String getParkingName() {
            return parkingName;
        }

        public void setParkingName(String parkingName) {
            this.parkingName = parkingName;
        }

        public String getPositionLong() {
            return positionLong;
        }

        public void setPositionLong(String positionLong) {
            this.positionLong = positionLong;
        }

        public String getPositionLat() {
            return positionLat;
        }

        public void setPositionLat(String positionLat) {
            this.positionLat = positionLat;
        }

        public String getFreeNumber() {
            return freeNumber;
        }

        public void setFreeNumber(String freeNumber) {
            this.freeNumber = freeNumber;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public CommonRuleEntity getCommonRuleEntity() {
            return commonRuleEntity;
        }

        public void setCommonRuleEntity(CommonRuleEntity commonRuleEntity) {
            this.commonRuleEntity = commonRuleEntity;
        }

        /**
         * 停车场计费规则
         */
        public class CommonRuleEntity implements Serializable {
            /**
             * 首小时金额，
             */
            private String firstHourMoney;

            /**
             * 封顶
             */
            private String maxChargeMoney;

            /**
             * "免费时长"（单位：分钟）
             */
            private String freeMinutes;

            /**
             * Prints all nine fields of the rule; a null field shows as 'null' in quotes.
             */
            @Override
            public String toString() {
                return "CommonRuleEntity{" +
                        "createTime='" + createTime + '\'' +
                        ", remark='" + remark + '\'' +
                        ", ruleName='" + ruleName + '\'' +
                        ", firstHourMoney='" + firstHourMoney + '\'' +
                        ", maxChargeMoney='" + maxChargeMoney + '\'' +
                        ", freeMinutes='" + freeMinutes + '\'' +
                        ", parkingCommonRuleType='" + parkingCommonRuleType + '\'' +
                        ", maxFee='" + maxFee + '\'' +
                        ", increaseMoney='" + increaseMoney + '\'' +
                        '}';
            }

            /**
             * Money values are text; convert them with a decimal type before any arithmetic.
             */
            public String getFirstHourMoney() {
                return firstHourMoney;
            }

            public void setFirstHourMoney(String firstHourMoney) {
                this.firstHourMoney = firstHourMoney;
            }

            public String getMaxChargeMoney() {
                return maxChargeMoney;
            }

            public void setMaxChargeMoney(String maxChargeMoney) {
                this.maxChargeMoney = maxChargeMoney;
            }

            public String getFreeMinutes() {
                return freeMinutes;
            }

            public void setFreeMinutes(String freeMinutes) {
                this.freeMinutes = freeMinutes;
            }

            /**
             * Returns the rule type code as text, so a caller compares against the string "2"
             * rather than the number 2 to select first-hour billing.
             */
            public String getParkingCommonRuleType() {
                return parkingCommonRuleType;
            }

            public void setParkingCommonRuleType(String parkingCommonRuleType) {
                this.parkingCommonRuleType = parkingCommonRuleType;
            }

            /**
             * "规则类型（0--阶梯式；1--背包式；2--首小时计费）"
             */
            private String parkingCommonRuleType;

            /**
             * This createTime belongs to the rule and shadows ParkingBean's own createTime field
             * inside this class.
             */
            private String createTime;
            private String remark;
            private String ruleName;

            public String getCreateTime() {
                return createTime;
            }

            public String getMaxFee() {
                return maxFee;
            }

            public void setMaxFee(String maxFee) {
                this.maxFee = maxFee;
            }

            /**
             * Held alongside maxChargeMoney; nothing in this class relates the two values.
             */
            private String maxFee;

            public String getIncreaseMoney() {
                return increaseMoney;
            }

            public void setIncreaseMoney(String increaseMoney) {
                this.increaseMoney = increaseMoney;
            }

            /**
             * 每小时增长金额，
             * 0表示定额封顶，
             * 大于0表示超封顶后，每小时继续增长的金额
             */
            private String increaseMoney;

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRuleName() {
                return ruleName;
            }

            public void setRuleName(String ruleName) {
                this.ruleName = ruleName;
            }
        }

        /**
         * 停车场 属于的 用户
         */
        public class ParkingOwnerBean implements Serializable {
            /**
             * This address and the createTime below shadow the same-named ParkingBean fields, so
             * inside this class they refer to the owner's own values.
             */
            private String address;

            /**
             * Prints all three owner fields; null values show as 'null' in quotes.
             */
            @Override
            public String toString() {
                return "ParkingOwnerBean{" +
                        "address='" + address + '\'' +
                        ", createTime='" + createTime + '\'' +
                        ", userAlias='" + userAlias + '\'' +
                        '}';
            }

            private String createTime;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUserAlias() {
                return userAlias;
            }

            public void setUserAlias(String userAlias) {
                this.userAlias = userAlias;
            }

            private String userAlias;

        }
    }

}
