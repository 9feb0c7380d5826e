// Stand-in for Gaode's AMap SDK class OfflineMapManager (offline map packages from Gaode's
// servers): nothing is fetched. downloadByCityName marks the city downloaded (for the process) and
// reports it complete (100) through the listener; updateOfflineCityByName reports "no new
// version". The listener is called from the main Looper. Every package is a plain 30 MB.
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class OfflineMapManager {
    static final int SUCCESS = 4, NOT_DOWNLOADED = 6;
    static final long SIZE = 30L * 1024 * 1024;
    private static final Set<String> downloaded = new LinkedHashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OfflineMapDownloadListener listener;

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
    }

    public OfflineMapCity getItemByCityName(String city) {
        return new OfflineMapCity(city, downloaded.contains(city));
    }

    public ArrayList<OfflineMapCity> getDownloadOfflineMapCityList() {
        ArrayList<OfflineMapCity> list = new ArrayList<>();
        for (String city : downloaded) {
            list.add(new OfflineMapCity(city, true));
        }
        return list;
    }

    public void updateOfflineCityByName(final String city) throws AMapException {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCheckUpdate(false, city);
                }
            }
        });
    }

    public void downloadByCityName(final String city) throws AMapException {
        downloaded.add(city);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDownload(SUCCESS, 100, city);
                }
            }
        });
    }

    public void pause() {
    }

    public void stop() {
    }

    public void destroy() {
        listener = null;
    }

    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String name);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }
}
