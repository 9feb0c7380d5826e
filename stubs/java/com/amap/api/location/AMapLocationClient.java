// Stand-in for Gaode's AMap SDK class AMapLocationClient (the GPS device / Gaode's location
// servers): startLocation() reports one AMapLocation to the listener from the main Looper, unless
// stopLocation() or onDestroy() came first.
// The position is a setting: the system property "amap.location" =
// "lat,lng[,city[,cityCode[,address]]]", e.g. -Damap.location=45.80,126.54,哈尔滨市,0451,某街道
// or System.setProperty("amap.location", ...) in a test. Unset, it is the app's default city:
// Harbin 45.75,126.63, 哈尔滨市, 0451, 黑龙江省哈尔滨市南岗区.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(AMapLocation.fromSetting());
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
