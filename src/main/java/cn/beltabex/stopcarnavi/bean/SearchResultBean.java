/*
 * Holds one search entry: city, district, a key, the typed input, a map point, a parkingId, an
 * upOrUnder value, a total count as text, a common rule object, a rule count and a flag for
 * showing details. Every value sits behind a getter and setter that store it without checks. The
 * map point uses the LatLng type of the AMap maps library, and the rule uses
 * ParkingPageBean.ParkingBean.CommonRuleEntity.
 */
package cn.beltabex.stopcarnavi.bean;

import cn.beltabex.stopcarnavi.bean.page.ParkingPageBean;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

/**
 * 搜索结果的Api的javabean
 */

public class SearchResultBean implements Serializable {


    private String city;   // 城市
    private String key;
    private String district;   // 区
    private String parkingId;
    private String upOrUnder;

    /**
     * A String, so numeric use needs parsing, and an unset value reads null.
     */
    private String totalNumber;
    /**
     * Java serialization writes pt and commonRuleEntity along with the rest, so it succeeds only
     * if each is null or of a Serializable runtime type.
     */
    private LatLng pt;
    private String inputStr;  // 输入文字
    private ParkingPageBean.ParkingBean.CommonRuleEntity commonRuleEntity;
    /**
     * Stored independently of commonRuleEntity; setting the rule does not update this count.
     */
    private int ruleCount;  // 规则的数目
    /**
     * The field is named isShowDetail, but its accessors isShowDetail and setShowDetail form a
     * bean property called showDetail.
     */
    private boolean isShowDetail;   // 是否在 详情中就展示

    public String getCity() {
        return city;
    }

    @Override
    public String toString() {
        return "SearchResultBean{" +
                "city='" + city + '\'' +
                ", key='" + key + '\'' +
                ", district='" + district + '\'' +
                ", pt=" + pt +
                ", inputStr=" + inputStr +
                ", ruleCount=" + ruleCount +
                '}';
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }



    public LatLng getPt() {
        return pt;
    }

    public void setPt(LatLng pt) {
        this.pt = pt;
    }

    public String getInputStr() {
        return inputStr;
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }

    public int getRuleCount() {
        return ruleCount;
    }

    public void setRuleCount(int ruleCount) {
        this.ruleCount = ruleCount;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public ParkingPageBean.ParkingBean.CommonRuleEntity getCommonRuleEntity() {
        return commonRuleEntity;
    }

    public void setCommonRuleEntity(ParkingPageBean.ParkingBean.CommonRuleEntity commonRuleEntity) {
        this.commonRuleEntity = commonRuleEntity;
    }

    public boolean isShowDetail() {
        return isShowDetail;
    }

    public void setShowDetail(boolean showDetail) {
        isShowDetail = showDetail;
    }

    public String getParkingId() {
        return parkingId;
    }

    public void setParkingId(String parkingId) {
        this.parkingId = parkingId;
    }

    public String getUpOrUnder() {
        return upOrUnder;
    }

    public void setUpOrUnder(String upOrUnder) {
        this.upOrUnder = upOrUnder;
    }
}
