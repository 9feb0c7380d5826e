// Stand-in for Gaode's AMap SDK class AMapLocation (a fix from the GPS / Gaode's location servers):
// an android.location.Location with the city, city code and address. fromSetting() builds the fix
// the stand-in reports, from the system property "amap.location" (see AMapLocationClient).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String city = "哈尔滨市";
    private String cityCode = "0451";
    private String address = "黑龙江省哈尔滨市南岗区";

    AMapLocation() {
        super("gps");
    }

    /** "lat,lng[,city[,cityCode[,address]]]"; unset: Harbin 45.75,126.63. */
    public static AMapLocation fromSetting() {
        String[] s = System.getProperty("amap.location", "45.75,126.63").split(",", 5);
        AMapLocation location = new AMapLocation();
        location.setLatitude(Double.parseDouble(s[0].trim()));
        location.setLongitude(Double.parseDouble(s[1].trim()));
        location.setTime(System.currentTimeMillis());
        if (s.length > 2) {
            location.city = s[2];
        }
        if (s.length > 3) {
            location.cityCode = s[3];
        }
        if (s.length > 4) {
            location.address = s[4];
        }
        return location;
    }

    /** 0: located. */
    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddress() {
        return address;
    }
}
