// Stand-in for Gaode's AMap SDK class AMapLocationClientOption (the GPS's settings): the setters
// are accepted; the stand-in client always reports one fix per startLocation.
package com.amap.api.location;

public class AMapLocationClientOption {
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
