// Stand-in for Gaode's AMap SDK class PoiSearch (Gaode's place search servers): searchPOIAsyn
// answers from its input through the listener, from the main Looper, with code 1000 (success): an
// empty keyword finds nothing; any other keyword finds one place named after it, at the position,
// city and address of the location setting (AMapLocation.fromSetting, see AMapLocationClient).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> pois = new ArrayList<>();
        if (!TextUtils.isEmpty(query.keyword)) {
            AMapLocation here = AMapLocation.fromSetting();
            pois.add(new PoiItem(query.keyword, new LatLonPoint(here.getLatitude(), here.getLongitude()),
                    here.getAddress(), here.getCity(), here.getCity()));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(pois), 1000);
                }
            }
        });
    }

    public static class Query {
        private final String keyword;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int size) {
        }

        public void setPageNum(int num) {
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
