/*
 * Holds one lease record in two parts: a monthly card and a list of gallery images. The card
 * carries the customer, plates, validity window, payment amounts and review result, plus nested
 * stay-card, parking and contact-entry objects. Every value is kept as a String or a nested bean,
 * and nothing is parsed or checked, so time and amount formats are whatever was stored. The nested
 * types are inner (non-static) classes, so each instance is tied to an enclosing one: a
 * MonthlyCardBean needs a LeaseDetailBean, and its own nested beans need a MonthlyCardBean.
 * Because all of them are Serializable, serializing an inner bean also writes out the beans that
 * enclose it.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;
import java.util.List;

public class LeaseDetailBean implements Serializable {

    /**
     * Null until setMonthlyCard is called, and the getter returns whatever reference was stored,
     * so callers reading nested card fields must check it first.
     */
    private MonthlyCardBean monthlyCard;

    /**
     * The list reference is stored and returned as given, with no copy, so changes made through
     * getGalleryEntityList show up in this bean; it stays null when never set.
     */
    private List<GalleryEntityListBean> galleryEntityList;

    public MonthlyCardBean getMonthlyCard() {
        return monthlyCard;
    }

    public void setMonthlyCard(MonthlyCardBean monthlyCard) {
        this.monthlyCard = monthlyCard;
    }

    public List<GalleryEntityListBean> getGalleryEntityList() {
        return galleryEntityList;
    }

    public void setGalleryEntityList(List<GalleryEntityListBean> galleryEntityList) {
        this.galleryEntityList = galleryEntityList;
    }

    /**
     * Inner class: creating one outside LeaseDetailBean takes an enclosing instance, as in
     * detail.new MonthlyCardBean(), and each MonthlyCardBean keeps a reference to that
     * LeaseDetailBean.
     */
    public class MonthlyCardBean implements Serializable{

        private String monthlyCardId;
        /**
         * The two plate slots and the two phone slots further down are separate fields rather than
         * lists, while monthlyCardConEntitySet carries plate and phone pairs with their own flags.
         */
        private String licencePlateOne;
        private String licencePlateTwo;
        /**
         * effectiveStaTime and effectiveEndTime bound the card's validity as plain strings; no
         * ordering between them is enforced, and comparing them needs parsing by the caller.
         */
        private String effectiveStaTime;
        private String effectiveEndTime;
        private String monthCardStatus;
        private String customerName;
        /**
         * netReceipts and receivable are held as strings, so arithmetic or comparison requires
         * parsing first; a null or non-numeric value is stored without complaint.
         */
        private String netReceipts;
        private String receivable;
        private StayRentCardBean stayRentCard;
        private String phoneNumOne;
        private String phoneNumTwo;
        private String identityCard;
        private String monthCode;
        private String reviewedIdea;
        private String reviewTime;
        private ParkingBean parking;
        /**
         * wholeMonthType is declared among the accessors, away from the other fields, but behaves
         * the same: a plain string with no check on allowed values.
         */
        private String wholeMonthType;
        public String getWholeMonthType() {
            return wholeMonthType;
        }

        public void setWholeMonthType(String wholeMonthType) {
            this.wholeMonthType = wholeMonthType;
        }

        /**
         * Like the gallery list, this list is stored and returned by reference and is null until
         * set.
         */
        private List<MonthlyCardConEntitySetBean> monthlyCardConEntitySet;

        public String getReviewTime() {
            return reviewTime;
        }

        public void setReviewTime(String reviewTime) {
            this.reviewTime = reviewTime;
        }

        public String getReviewedIdea() {
            return reviewedIdea;
        }

        public void setReviewedIdea(String reviewedIdea) {
            this.reviewedIdea = reviewedIdea;
        }

        public String getPhoneNumTwo() {
            return phoneNumTwo;
        }

        public void setPhoneNumTwo(String phoneNumTwo) {
            this.phoneNumTwo = phoneNumTwo;
        }

        public ParkingBean getParking() {
            return parking;
        }

        public void setParking(ParkingBean parking) {
            this.parking = parking;
        }

        public String getMonthlyCardId() {
            return monthlyCardId;
        }

        public void setMonthlyCardId(String monthlyCardId) {
            this.monthlyCardId = monthlyCardId;
        }



        public String getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public void setEffectiveEndTime(String effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        public String getPhoneNumOne() {
            return phoneNumOne;
        }

        public void setPhoneNumOne(String phoneNumOne) {
            this.phoneNumOne = phoneNumOne;
        }

        public StayRentCardBean getStayRentCard() {
            return stayRentCard;
        }

        public void setStayRentCard(StayRentCardBean stayRentCard) {
            this.stayRentCard = stayRentCard;
        }

        public String getIdentityCard() {
            return identityCard;
        }

        public void setIdentityCard(String identityCard) {
            this.identityCard = identityCard;
        }

        public String getLicencePlateTwo() {
            return licencePlateTwo;
        }

        public void setLicencePlateTwo(String licencePlateTwo) {
            this.licencePlateTwo = licencePlateTwo;
        }

        public String getReceivable() {
            return receivable;
        }

        public void setReceivable(String receivable) {
            this.receivable = receivable;
        }

        public String getLicencePlateOne() {
            return licencePlateOne;
        }

        public void setLicencePlateOne(String licencePlateOne) {
            this.licencePlateOne = licencePlateOne;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getEffectiveStaTime() {
            return effectiveStaTime;
        }

        public void setEffectiveStaTime(String effectiveStaTime) {
            this.effectiveStaTime = effectiveStaTime;
        }

        public String getMonthCode() {
            return monthCode;
        }

        public void setMonthCode(String monthCode) {
            this.monthCode = monthCode;
        }

        public String getMonthCardStatus() {
            return monthCardStatus;
        }

        public void setMonthCardStatus(String monthCardStatus) {
            this.monthCardStatus = monthCardStatus;
        }

        public String getNetReceipts() {
            return netReceipts;
        }

        public void setNetReceipts(String netReceipts) {
            this.netReceipts = netReceipts;
        }

        public List<MonthlyCardConEntitySetBean> getMonthlyCardConEntitySet() {
            return monthlyCardConEntitySet;
        }

        public void setMonthlyCardConEntitySet(List<MonthlyCardConEntitySetBean> monthlyCardConEntitySet) {
            this.monthlyCardConEntitySet = monthlyCardConEntitySet;
        }

        /**
         * Inner class of MonthlyCardBean, so it is created with card.new
         * MonthlyCardConEntitySetBean() and holds a reference to that card, and through it to the
         * LeaseDetailBean.
         */
        public class MonthlyCardConEntitySetBean implements Serializable {

            private String plate;
            private String phone;
            /**
             * isAudit and isEffect are strings, not booleans, so tests must compare text values;
             * because the getters are getIsAudit and getIsEffect, bean-style tools see the
             * properties as isAudit and isEffect.
             */
            private String isAudit;
            private String isEffect;

            public String getPlate() {
                return plate;
            }

            public void setPlate(String plate) {
                this.plate = plate;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getIsAudit() {
                return isAudit;
            }

            public void setIsAudit(String isAudit) {
                this.isAudit = isAudit;
            }

            public String getIsEffect() {
                return isEffect;
            }

            public void setIsEffect(String isEffect) {
                this.isEffect = isEffect;
            }
        }

        /**
         * Three string fields with accessors, with the same field names as StayRentCardEntityBean
         * in MonthlyCardProductBean but a separate type, so values must be copied field by field
         * to move between the two.
         */
        public class StayRentCardBean implements Serializable{
            /**
             * rentCardId : 61D2B304831945B48FA39577A80E9895
             * rentCardName : 停驻卡1
             * rentCardExplain : 不限进出、免费停车300小时
             */

            private String rentCardId;
            private String rentCardName;
            private String rentCardExplain;


            public String getRentCardExplain() {
                return rentCardExplain;
            }

            public void setRentCardExplain(String rentCardExplain) {
                this.rentCardExplain = rentCardExplain;
            }

            public String getRentCardName() {
                return rentCardName;
            }

            public void setRentCardName(String rentCardName) {
                this.rentCardName = rentCardName;
            }

            public String getRentCardId() {
                return rentCardId;
            }

            public void setRentCardId(String rentCardId) {
                this.rentCardId = rentCardId;
            }
        }

        /**
         * parkingId is a String even though the sample value is numeric, so comparisons are
         * textual and "4" differs from "04"; upOrUnder is not in the sample and stays null when
         * absent.
         */
        public class ParkingBean implements Serializable{
            /**
             * parkingId : 4
             * parkingName : 宜昌停车测试场
             */

            private String parkingId;
            private String parkingName;
            private String upOrUnder;

            public String getUpOrUnder() {
                return upOrUnder;
            }

            public void setUpOrUnder(String upOrUnder) {
                this.upOrUnder = upOrUnder;
            }

            public String getParkingId() {
                return parkingId;
            }

            public void setParkingId(String parkingId) {
                this.parkingId = parkingId;
            }

            public String getParkingName() {
                return parkingName;
            }

            public void setParkingName(String parkingName) {
                this.parkingName = parkingName;
            }
        }
    }

    /**
     * Inner class of LeaseDetailBean holding a single image URL string; each entry of
     * galleryEntityList is one such image.
     */
    public class GalleryEntityListBean implements Serializable{
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
