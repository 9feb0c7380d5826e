/*
 * Holds one dedicated-berth application: the applicant, contacts, address, berth, vehicle, time
 * window and images, all as strings. Values are set only once, by the constructor, and this class
 * offers getters but no setters. It implements Serializable, so the whole application can be
 * written out as one object.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

/**
 * No setter exists, so a change to any field means building a new instance.
 */
public class ApplyDedicatedBerthBean implements Serializable {
    private String departName;
    private String cardNo;
    private String legalPersonName;
    private String legalPersonTel;
    private String linkManName;
    private String linkManTel;
    /**
     * The address is kept as separate district code, street, street number and location strings;
     * nothing here checks or joins them.
     */
    private String districtCode;
    private String street;
    private String streetNum;
    private String location;
    private String berthNum;
    private String labelNum;
    private String parkMode;
    private String carType;
    /**
     * Start and end times are plain strings; nothing checks their format or that the start comes
     * before the end.
     */
    private String startTime;
    private String endTime;
    /**
     * A single String holds all the images; how several images are packed into it is not defined
     * in this class.
     */
    private String images;

    /**
     * All seventeen parameters are Strings, so passing two of them in swapped order still
     * compiles; each argument is stored as given, and null is accepted for any of them.
     */
    public ApplyDedicatedBerthBean(String departName, String cardNo, String legalPersonName, String legalPersonTel, String linkManName, String linkManTel, String districtCode, String street, String streetNum, String location, String berthNum, String labelNum, String parkMode, String carType, String startTime, String endTime, String images) {
        this.departName = departName;
        this.cardNo = cardNo;
        this.legalPersonName = legalPersonName;
        this.legalPersonTel = legalPersonTel;
        this.linkManName = linkManName;
        this.linkManTel = linkManTel;
        this.districtCode = districtCode;
        this.street = street;
        this.streetNum = streetNum;
        this.location = location;
        this.berthNum = berthNum;
        this.labelNum = labelNum;
        this.parkMode = parkMode;
        this.carType = carType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.images = images;
    }

    public String getDepartName() {
        return departName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public String getLegalPersonTel() {
        return legalPersonTel;
    }

    public String getLinkManName() {
        return linkManName;
    }

    public String getLinkManTel() {
        return linkManTel;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getLocation() {
        return location;
    }

    public String getBerthNum() {
        return berthNum;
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

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImages() {
        return images;
    }
}
