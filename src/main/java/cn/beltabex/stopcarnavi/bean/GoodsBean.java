/*
 * Holds one response as plain data: a message, a success flag and two nested records, a DataBean
 * and an EntityBean, each a flat set of fields. There is no logic beyond getters and setters, so
 * nothing ties the parts together. The flag, the message and the two nested objects can be set in
 * any order and in any combination. Both nested classes are static, so each can be built and
 * filled on its own and attached later with setData and setEntity.
 */
package cn.beltabex.stopcarnavi.bean;

/**
 * The outer object only holds references to its two nested records. It neither creates nor copies
 * them, so a new instance has both set to null until a caller supplies them.
 */
public class GoodsBean{

    private String message;
    /**
     * This is a primitive, so it starts as false. A freshly built bean therefore reads as
     * unsuccessful until setSuccess(true) is called, whatever data it holds.
     */
    private boolean success;
    /**
     * Both nested references stay null until set, so any caller reading fields through getData()
     * or getEntity() must check for null first or risk a NullPointerException.
     */
    private DataBean data;
    private EntityBean entity;

    public String getMessage() {
        return message;
    }

    /**
     * The message is stored as given, with no check against the success flag. A bean can carry a
     * message with success true, or success false with no message.
     */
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
     * Returns the stored instance itself, so changes made through the returned DataBean show up in
     * this GoodsBean, and the other way round.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Passing null clears the nested record. Nothing checks that success is false when data is
     * missing.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Like getData, this hands out the stored instance, so the outer bean and its callers share
     * one EntityBean.
     */
    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Static nested class, so it needs no enclosing GoodsBean and can be created with new
     * GoodsBean.DataBean().
     */
    public static class DataBean {

        /**
         * A dollar sign is legal in a Java identifier, which is why the field and its accessors
         * get$type$ and set$type$ compile under this exact name.
         */
        private String $type$;
        private String applyInfo;
        private String category;
        private String clearingType;
        private String code;
        /**
         * The price-like and count-like fields here are ints, so they hold whole numbers only and
         * read as 0 until set. An unset value cannot be told apart from an explicit zero.
         */
        private int cost;
        private int countRemindLimit;
        private String coverPicturePath;
        /**
         * Time fields in this class are longs defaulting to 0. No conversion or formatting happens
         * here, so callers interpret the number themselves.
         */
        private long createTime;
        private String createUserId;
        /**
         * Kept as an int rather than a boolean, so any int value is accepted and callers decide
         * which values count as deleted.
         */
        private int deleted;
        private String description;
        /**
         * Begin and end are stored independently. Nothing checks that begin is not after end, so a
         * range such as begin 200 and end 100 is accepted unchanged.
         */
        private long effectiveDateBegin;
        private long effectiveDateEnd;
        private String excludeDate;
        private String id;
        private String lastUpdateUserId;
        private int marketPrice;
        private String name;
        private int orderEffectiveTime;
        /**
         * Fields declared as Object accept a value of any type. Callers must test with instanceof
         * before casting, and an unset one is null.
         */
        private Object otherPicturePath;
        private int profit;
        private Object profitSplitPlatform;
        private Object restricted;
        private String ruleHint;
        private Object score;
        private Object sequence;
        private Object serviceTime;
        /**
         * soldCount, stock and stockNew are separate ints. No setter adjusts one when another
         * changes, so any relation between them is up to the caller.
         */
        private int soldCount;
        private int status;
        private int stock;
        private int stockNew;
        private Object subCategory;
        private int transactionPrice;
        private String type;
        private long updateTime;
        /**
         * These two times are Strings, unlike the long effectiveDateBegin and effectiveDateEnd. No
         * code here converts between the two forms or checks their format.
         */
        private String usefulTimeEnd;
        private String usefulTimeStart;
        private String vendorId;

        public String getUsefulTimeEnd() {
            return usefulTimeEnd;
        }

        public void setUsefulTimeEnd(String usefulTimeEnd) {
            this.usefulTimeEnd = usefulTimeEnd;
        }

        public int getOrderEffectiveTime() {
            return orderEffectiveTime;
        }

        /**
         * No range check is made, so zero or a negative value is stored as is.
         */
        public void setOrderEffectiveTime(int orderEffectiveTime) {
            this.orderEffectiveTime = orderEffectiveTime;
        }

        public Object getSubCategory() {
            return subCategory;
        }

        /**
         * The argument is stored without any type check, so a later cast by a reader can fail at
         * runtime if a different type was set.
         */
        public void setSubCategory(Object subCategory) {
            this.subCategory = subCategory;
        }

        public int getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(int marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getExcludeDate() {
            return excludeDate;
        }

        public void setExcludeDate(String excludeDate) {
            this.excludeDate = excludeDate;
        }

        public String getCreateUserId() {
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

        public String getUsefulTimeStart() {
            return usefulTimeStart;
        }

        public void setUsefulTimeStart(String usefulTimeStart) {
            this.usefulTimeStart = usefulTimeStart;
        }

        public int getCountRemindLimit() {
            return countRemindLimit;
        }

        public void setCountRemindLimit(int countRemindLimit) {
            this.countRemindLimit = countRemindLimit;
        }

        public int getTransactionPrice() {
            return transactionPrice;
        }

        /**
         * Stored independently of marketPrice, cost and profit. Nothing here computes profit from
         * the other prices, so a caller that changes one must update the others itself.
         */
        public void setTransactionPrice(int transactionPrice) {
            this.transactionPrice = transactionPrice;
        }

        public String getVendorId() {
            return vendorId;
        }

        public void setVendorId(String vendorId) {
            this.vendorId = vendorId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getOtherPicturePath() {
            return otherPicturePath;
        }

        public void setOtherPicturePath(Object otherPicturePath) {
            this.otherPicturePath = otherPicturePath;
        }

        /**
         * Accessor pair for the dollar-sign field. The names keep the dollar signs exactly as the
         * field has them.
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

        public int getSoldCount() {
            return soldCount;
        }

        public void setSoldCount(int soldCount) {
            this.soldCount = soldCount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStock() {
            return stock;
        }

        /**
         * The new value replaces the old one directly, with no floor at zero and no change to
         * stockNew or soldCount.
         */
        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getClearingType() {
            return clearingType;
        }

        public void setClearingType(String clearingType) {
            this.clearingType = clearingType;
        }

        public int getProfit() {
            return profit;
        }

        public void setProfit(int profit) {
            this.profit = profit;
        }

        public String getRuleHint() {
            return ruleHint;
        }

        public void setRuleHint(String ruleHint) {
            this.ruleHint = ruleHint;
        }

        public int getStockNew() {
            return stockNew;
        }

        public void setStockNew(int stockNew) {
            this.stockNew = stockNew;
        }

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public Object getProfitSplitPlatform() {
            return profitSplitPlatform;
        }

        public void setProfitSplitPlatform(Object profitSplitPlatform) {
            this.profitSplitPlatform = profitSplitPlatform;
        }

        public String getLastUpdateUserId() {
            return lastUpdateUserId;
        }

        public void setLastUpdateUserId(String lastUpdateUserId) {
            this.lastUpdateUserId = lastUpdateUserId;
        }

        /**
         * This updateTime is a long here, while EntityBean declares its own updateTime as Object,
         * so code copying between the two cannot assign one to the other without conversion.
         */
        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public Object getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(Object serviceTime) {
            this.serviceTime = serviceTime;
        }

        public String getCoverPicturePath() {
            return coverPicturePath;
        }

        public void setCoverPicturePath(String coverPicturePath) {
            this.coverPicturePath = coverPicturePath;
        }

        public Object getSequence() {
            return sequence;
        }

        public void setSequence(Object sequence) {
            this.sequence = sequence;
        }

        public int getDeleted() {
            return deleted;
        }

        /**
         * Any int is accepted. Values other than 0 and 1 are stored just the same.
         */
        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public Object getRestricted() {
            return restricted;
        }

        public void setRestricted(Object restricted) {
            this.restricted = restricted;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getEffectiveDateBegin() {
            return effectiveDateBegin;
        }

        /**
         * Stored without comparing it to effectiveDateEnd. Setting begin later than end is not
         * rejected.
         */
        public void setEffectiveDateBegin(long effectiveDateBegin) {
            this.effectiveDateBegin = effectiveDateBegin;
        }

        public long getEffectiveDateEnd() {
            return effectiveDateEnd;
        }

        public void setEffectiveDateEnd(long effectiveDateEnd) {
            this.effectiveDateEnd = effectiveDateEnd;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getApplyInfo() {
            return applyInfo;
        }

        public void setApplyInfo(String applyInfo) {
            this.applyInfo = applyInfo;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The status is a plain int with no set of allowed values here, so callers must agree on
         * its meaning.
         */
        public void setStatus(int status) {
            this.status = status;
        }

    }

    /**
     * Also static, so it can be built apart from any GoodsBean. Several fields that are typed in
     * DataBean are plain Object here.
     */
    public static class EntityBean {

        private String $type$;
        private String address;
        private Object bankAccountCode;
        private Object bankBelong;
        private Object businessDistrictType;
        private String businessHoursEnd;
        private String businessHoursStart;
        private String cityId;
        private String code;
        /**
         * createTime and updateTime are Object in this class but long in DataBean. Reading one as
         * a number needs an instanceof check and a cast, and an unset one is null rather than 0.
         */
        private Object createTime;
        private Object createUserId;
        /**
         * deleted and onService are ints here too, starting at 0 with no restriction on the values
         * set.
         */
        private int deleted;
        private String districtId;
        private Object drawer;
        private Object drawerPlaceCode;
        private String email;
        private String id;
        private Object lastUpdateUserId;
        /**
         * Coordinates are primitive doubles starting at 0.0. An unset position reads as 0.0, 0.0
         * and cannot be told apart from a real point at those values.
         */
        private double lat;
        private double lng;
        private String name;
        private int onService;
        private Object openingBank;
        private Object openingBankCode;
        private Object orgCode;
        private Object otherPicturePath;
        private String pathAddress;
        private Object phone;
        private String provinceId;
        private String registerPhone;
        private Object score;
        private Object shortName;
        /**
         * Typed Object here, unlike the int status in DataBean, so the two cannot be compared
         * directly without checking the runtime type.
         */
        private Object status;
        private String storefrontTypeName;
        private Object taxControllPlatformId;
        private Object taxPayerId;
        private String type;
        private Object updateTime;
        private String vendorAddress;
        private Object vendorCityId;
        private Object vendorDistrictId;
        private Object vendorProvinceId;
        /**
         * This is the only field in the file with an initializer. It starts as an empty string
         * rather than null, so a new EntityBean returns a non-null cover path until a setter
         * changes it.
         */
        private String coverPicturePath = "";

        public Object getVendorDistrictId() {
            return vendorDistrictId;
        }

        public void setVendorDistrictId(Object vendorDistrictId) {
            this.vendorDistrictId = vendorDistrictId;
        }

        public Object getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(Object createUserId) {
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

        public void setBankAccountCode(Object bankAccountCode) {
            this.bankAccountCode = bankAccountCode;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getOtherPicturePath() {
            return otherPicturePath;
        }

        public void setOtherPicturePath(Object otherPicturePath) {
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

        /**
         * Any double is stored, including values outside a valid latitude range or NaN. No
         * validation happens here.
         */
        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getPathAddress() {
            return pathAddress;
        }

        public void setPathAddress(String pathAddress) {
            this.pathAddress = pathAddress;
        }

        public String getBusinessHoursStart() {
            return businessHoursStart;
        }

        public void setBusinessHoursStart(String businessHoursStart) {
            this.businessHoursStart = businessHoursStart;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getStorefrontTypeName() {
            return storefrontTypeName;
        }

        public void setStorefrontTypeName(String storefrontTypeName) {
            this.storefrontTypeName = storefrontTypeName;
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

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public Object getVendorProvinceId() {
            return vendorProvinceId;
        }

        public void setVendorProvinceId(Object vendorProvinceId) {
            this.vendorProvinceId = vendorProvinceId;
        }

        /**
         * Returns the empty-string default until set. After setCoverPicturePath(null) it returns
         * null, so the non-null default does not survive an explicit null.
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

        public String getDistrictId() {
            return districtId;
        }

        public void setDistrictId(String districtId) {
            this.districtId = districtId;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        /**
         * Returns whatever object was stored, or null if nothing was set. There is no default
         * timestamp.
         */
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

        public String getBusinessHoursEnd() {
            return businessHoursEnd;
        }

        public void setBusinessHoursEnd(String businessHoursEnd) {
            this.businessHoursEnd = businessHoursEnd;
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

        public String getVendorAddress() {
            return vendorAddress;
        }

        public void setVendorAddress(String vendorAddress) {
            this.vendorAddress = vendorAddress;
        }

        public int getOnService() {
            return onService;
        }

        public void setOnService(int onService) {
            this.onService = onService;
        }

        /**
         * Returns an untyped value. Callers must check its runtime type before using it as a
         * number or a string.
         */
        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }
    }
}
