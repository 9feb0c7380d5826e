/*
 * Models a list response: a success flag, a message and a list of DataBean entries, each
 * describing one place with location, contact and vendor details and a nested list of commodities.
 * The outer class and both nested classes are plain holders whose getters and setters each read or
 * write one field, with no validation or copying. Many fields are typed Object, so their runtime
 * type depends on whatever fills them, and callers must check or cast before use.
 */
package cn.beltabex.stopcarnavi.bean;

import java.util.List;

/**
 * 发现
 */
public class FindAppBean {

    /**
     * success defaults to false and data to null, so an instance that is never filled reads as an
     * unsuccessful response with no list.
     */
    private String message;
    private boolean success;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the list reference itself, so changes made through it show up in this object; a null
     * result means no list was set.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the whole list reference; passing null clears it.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean is a static nested class, so it can be created without an outer FindAppBean
     * instance.
     */
    public static class DataBean {
        /**
         * distance is a primitive double, so an unset value reads as 0.0 and cannot be told apart
         * from a real zero distance.
         */
        private double distance;// 距离
        private String bankAccountCode;
        /**
         * Fields typed Object accept any value, and reading one back yields Object, so using it as
         * a number or a string needs an instanceof check or a cast.
         */
        private Object businessDistrictType;
        private Object businessHours;
        private String cityId;
        private String code;
        private Object createTime;
        private String createUserId;
        private Object deleted;
        private Object districtId;
        private Object drawer;
        private Object drawerPlaceCode;
        private String email;
        private String id;
        private Object lastUpdateUserId;
        /**
         * lat and lng are primitive doubles that default to 0.0, so a place whose coordinates were
         * never set looks as if it sits at latitude 0, longitude 0.
         */
        private double lat;
        private double lng;
        private String name;
        private Object onService;
        private Object openingBank;
        private Object openingBankCode;
        private Object orgCode;
        private String otherPicturePath;
        /**
         * pathAddress, otherPicturePath and the other String fields hold text exactly as given,
         * with no trimming or checks.
         */
        private String pathAddress;
        private Object phone;
        private Object provinceId;
        private String registerPhone;
        private Object score;
        private Object shortName;
        private Object status;
        private Object taxControllPlatformId;
        private Object taxPayerId;
        private Object type;
        private Object updateTime;
        private String vendorAddress;
        private Object vendorCityId;
        private String vendorDistrictId;
        private Object vendorProvinceId;

        /**
         * coverPicturePath starts as an empty string rather than null, so reading it before any
         * setter call gives a non-null value; setCoverPicturePath(null) still stores null.
         */
        private String coverPicturePath = "";// 封面图片
        private Object bankBelong;
        /**
         * listCwmCommodity stays null until set, so code that iterates commodities must handle a
         * null list as well as an empty one.
         */
        private List<ListCwmCommodityBean> listCwmCommodity;
        /**
         * $type$ is a legal Java identifier because $ may appear in names, and its accessors keep
         * the dollar signs: get$type$ and set$type$.
         */
        private String $type$;
        private String storefrontTypeName;

        public String getStorefrontTypeName() {
            return storefrontTypeName;
        }

        public void setStorefrontTypeName(String storefrontTypeName) {
            this.storefrontTypeName = storefrontTypeName;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        /**
         * Several getters, this one included, declare an Object return type for a String field.
         * Callers get Object and need a cast to String to call String methods, while the matching
         * setter still takes a String.
         */
        public Object getVendorDistrictId() {
            return vendorDistrictId;
        }

        public void setVendorDistrictId(String vendorDistrictId) {
            this.vendorDistrictId = vendorDistrictId;
        }

        /**
         * Same Object return as getVendorDistrictId: the value is always the String stored by
         * setCreateUserId, or null.
         */
        public Object getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getRegisterPhone() {
            return registerPhone;
        }

        public void setRegisterPhone(String registerPhone) {
            this.registerPhone = registerPhone;
        }

        public Object getBankAccountCode() {
            return bankAccountCode;
        }

        public void setBankAccountCode(String bankAccountCode) {
            this.bankAccountCode = bankAccountCode;
        }

        public Object getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        /**
         * type is stored as Object and both accessors use Object, so any value keeps its runtime
         * type on the way in and out.
         */
        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getOtherPicturePath() {
            return otherPicturePath;
        }

        public void setOtherPicturePath(String otherPicturePath) {
            this.otherPicturePath = otherPicturePath;
        }

        public Object getTaxControllPlatformId() {
            return taxControllPlatformId;
        }

        public void setTaxControllPlatformId(Object taxControllPlatformId) {
            this.taxControllPlatformId = taxControllPlatformId;
        }

        public Object getOpeningBank() {
            return openingBank;
        }

        public void setOpeningBank(Object openingBank) {
            this.openingBank = openingBank;
        }

        /**
         * Returns the $type$ value as a String, unlike the Object-typed getters around it.
         */
        public String get$type$() {
            return $type$;
        }

        public void set$type$(String $type$) {
            this.$type$ = $type$;
        }

        public Object getScore() {
            return score;
        }

        public void setScore(Object score) {
            this.score = score;
        }

        public Object getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(Object orgCode) {
            this.orgCode = orgCode;
        }

        public Object getOpeningBankCode() {
            return openingBankCode;
        }

        public void setOpeningBankCode(Object openingBankCode) {
            this.openingBankCode = openingBankCode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getPathAddress() {
            return pathAddress;
        }

        public void setPathAddress(String pathAddress) {
            this.pathAddress = pathAddress;
        }

        /**
         * address is declared below these accessors; Java resolves instance fields regardless of
         * declaration order, so the getter and setter compile against it.
         */
        public Object getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Like the other non-primitive fields, address is null until setAddress is called.
         */
        private String address;

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public Object getLastUpdateUserId() {
            return lastUpdateUserId;
        }

        public void setLastUpdateUserId(Object lastUpdateUserId) {
            this.lastUpdateUserId = lastUpdateUserId;
        }

        public Object getBusinessDistrictType() {
            return businessDistrictType;
        }

        public void setBusinessDistrictType(Object businessDistrictType) {
            this.businessDistrictType = businessDistrictType;
        }

        public Object getBusinessHours() {
            return businessHours;
        }

        public void setBusinessHours(Object businessHours) {
            this.businessHours = businessHours;
        }

        public Object getDrawer() {
            return drawer;
        }

        public void setDrawer(Object drawer) {
            this.drawer = drawer;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getVendorCityId() {
            return vendorCityId;
        }

        public void setVendorCityId(Object vendorCityId) {
            this.vendorCityId = vendorCityId;
        }

        public Object getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Object provinceId) {
            this.provinceId = provinceId;
        }

        public Object getVendorProvinceId() {
            return vendorProvinceId;
        }

        public void setVendorProvinceId(Object vendorProvinceId) {
            this.vendorProvinceId = vendorProvinceId;
        }

        /**
         * Returns the field as a String, so an instance never given a cover path returns the
         * empty-string default.
         */
        public String getCoverPicturePath() {
            return coverPicturePath;
        }

        public void setCoverPicturePath(String coverPicturePath) {
            this.coverPicturePath = coverPicturePath;
        }

        public Object getBankBelong() {
            return bankBelong;
        }

        public void setBankBelong(Object bankBelong) {
            this.bankBelong = bankBelong;
        }

        public Object getDistrictId() {
            return districtId;
        }

        public void setDistrictId(Object districtId) {
            this.districtId = districtId;
        }

        public Object getDeleted() {
            return deleted;
        }

        public void setDeleted(Object deleted) {
            this.deleted = deleted;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getTaxPayerId() {
            return taxPayerId;
        }

        public void setTaxPayerId(Object taxPayerId) {
            this.taxPayerId = taxPayerId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getShortName() {
            return shortName;
        }

        public void setShortName(Object shortName) {
            this.shortName = shortName;
        }

        public Object getDrawerPlaceCode() {
            return drawerPlaceCode;
        }

        public void setDrawerPlaceCode(Object drawerPlaceCode) {
            this.drawerPlaceCode = drawerPlaceCode;
        }

        /**
         * getVendorAddress likewise widens a String field to Object; the stored value is always a
         * String or null.
         */
        public Object getVendorAddress() {
            return vendorAddress;
        }

        public void setVendorAddress(String vendorAddress) {
            this.vendorAddress = vendorAddress;
        }

        public Object getOnService() {
            return onService;
        }

        public void setOnService(Object onService) {
            this.onService = onService;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        /**
         * Returns the stored list itself, not a copy, so edits through it change this DataBean.
         */
        public List<ListCwmCommodityBean> getListCwmCommodity() {
            return listCwmCommodity;
        }

        public void setListCwmCommodity(List<ListCwmCommodityBean> listCwmCommodity) {
            this.listCwmCommodity = listCwmCommodity;
        }

        /**
         * ListCwmCommodityBean is static and nested inside DataBean, so entries can be built on
         * their own; each holds an id, a name, two int prices and a cover path.
         */
        public static class ListCwmCommodityBean {

            private String id;
            private String name;
            /**
             * transactionPrice and marketPrice are ints that default to 0, so an unset price reads
             * as 0; this class does not fix their units.
             */
            private int transactionPrice;
            private int marketPrice;
            /**
             * As in DataBean, the cover path defaults to an empty string instead of null.
             */
            private String coverPicturePath = "";// 封面图片

            public String getCoverPicturePath() {
                return coverPicturePath;
            }

            public void setCoverPicturePath(String coverPicturePath) {
                this.coverPicturePath = coverPicturePath;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns the stored int with no scaling or formatting.
             */
            public int getTransactionPrice() {
                return transactionPrice;
            }

            public void setTransactionPrice(int transactionPrice) {
                this.transactionPrice = transactionPrice;
            }

            public int getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(int marketPrice) {
                this.marketPrice = marketPrice;
            }
        }
    }


}
