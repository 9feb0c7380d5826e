/*
 * One administrative district, as its code and display name, both read-only text.
 */
package cn.beltabex.stopcarnavi.bean;

/**
 * 行政区
 */
public class DistrictsBean {

    private String districtCode;
    private String districtName;

    public String getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }
}
