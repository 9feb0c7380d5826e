/*
 * Reply holding a dedicated berth's detail record and its gallery entry. The record reuses every
 * field of DedicatedBerthBean and adds the owner's name and phone, the address, the label number,
 * parking mode, car type, above- or below-ground position and the audit remark. All of these are
 * read-only text.
 */
package cn.beltabex.stopcarnavi.bean;

/**
 * 专用泊位详情: the dedicated berth record plus its picture.
 */
public class DedicatedBerthDetailBean {

    private SpecialBerthBean specialBerth;
    /**
     * Holds a single GalleryEntityListBean, not a list of them.
     */
    private LeaseDetailBean.GalleryEntityListBean galleries;

    public SpecialBerthBean getSpecialBerth() {
        return specialBerth;
    }

    public LeaseDetailBean.GalleryEntityListBean getGalleries() {
        return galleries;
    }

    /**
     * The list record (DedicatedBerthBean) with the fields only the detail carries.
     */
    public static class SpecialBerthBean extends DedicatedBerthBean {
        private String legalPersonName;
        private String legalPersonTel;
        private String parkingAddress;
        private String labelNum;
        private String parkMode;
        private String carType;
        private String upOrUnder;
        private String auditRemark;

        public String getLegalPersonName() {
            return legalPersonName;
        }

        public String getLegalPersonTel() {
            return legalPersonTel;
        }

        public String getParkingAddress() {
            return parkingAddress;
        }

        public String getLabelNum() {
            return labelNum;
        }

        public String getParkMode() {
            return parkMode;
        }

        public String getCarType() {
            return carType;
        }

        public String getUpOrUnder() {
            return upOrUnder;
        }

        public String getAuditRemark() {
            return auditRemark;
        }
    }
}
