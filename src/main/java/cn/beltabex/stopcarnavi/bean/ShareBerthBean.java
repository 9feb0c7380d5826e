/*
 * Describes one shared berth check: review state, parking name, a berthCheckId, an outside berth
 * number and a nested BerthBean. BerthBean holds the berth's id, status, plate, usage time text
 * and open state. Every value is a String behind a getter and setter with no validation, and the
 * fields sit among the accessors rather than at the top.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

public class ShareBerthBean implements Serializable{

    private String isReviewed;

    public String getIsReviewed() {
        return isReviewed;
    }

    public void setIsReviewed(String isReviewed) {
        this.isReviewed = isReviewed;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    private String parkingName;

    private String berthCheckId;

    public String getBerthCheckId() {
        return berthCheckId;
    }

    public void setBerthCheckId(String berthCheckId) {
        this.berthCheckId = berthCheckId;
    }

    /**
     * Separate from the field of the same name in BerthBean; setting one leaves the other
     * unchanged.
     */
    private String berthSnOutside;

    /**
     * Null until set, so check it before reading any berth field through it.
     */
    private BerthBean berth;

    public BerthBean getBerth() {
        return berth;
    }

    public void setBerth(BerthBean berth) {
        this.berth = berth;
    }

    public String getBerthSnOutside() {
        return berthSnOutside;
    }

    public void setBerthSnOutside(String berthSnOutside) {
        this.berthSnOutside = berthSnOutside;
    }

    /**
     * Declared without static, so each BerthBean holds a hidden reference to a ShareBerthBean and
     * must be created through one, as in outer.new BerthBean(). Java serialization writes that
     * enclosing object along with it, which works because ShareBerthBean is Serializable too.
     */
    public class BerthBean implements Serializable{
        private String berthId;
        private String berthSnOutside;
        /**
         * berthStatus and openState are Strings whose values are not checked here, so compare by
         * content and allow for null.
         */
        private String berthStatus;
        private String plate;
        private String useTimeDescription;
        private String openState;

        public String getOpenState() {
            return openState;
        }

        public void setOpenState(String openState) {
            this.openState = openState;
        }

        public String getUseTimeDescription() {
            return useTimeDescription;
        }

        public void setUseTimeDescription(String useTimeDescription) {
            this.useTimeDescription = useTimeDescription;
        }

        public String getPlate() {
            return plate;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }

        public String getBerthId() {
            return berthId;
        }

        public void setBerthId(String berthId) {
            this.berthId = berthId;
        }

        public String getBerthStatus() {
            return berthStatus;
        }

        public void setBerthStatus(String berthStatus) {
            this.berthStatus = berthStatus;
        }

        public String getBerthSnOutside() {
            return berthSnOutside;
        }

        public void setBerthSnOutside(String berthSnOutside) {
            this.berthSnOutside = berthSnOutside;
        }
    }
}
