// Stand-in for Gaode's AMap SDK class RouteSearch (Gaode's route servers): calculateWalkRouteAsyn
// answers from its input through the listener, from the main Looper, with code 1000 (success):
// one path of one step, the straight line between the two ends, with its great-circle length and
// the time to walk it at 1.2 m/s.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;

public class RouteSearch {
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        LatLonPoint from = query.fromAndTo.from, to = query.fromAndTo.to;
        float distance = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude()));
        WalkStep step = new WalkStep(Arrays.asList(from, to));
        final WalkRouteResult result = new WalkRouteResult(Collections.singletonList(
                new WalkPath(distance, Math.round(distance / 1.2), Collections.singletonList(step))));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onWalkRouteSearched(result, 1000);
                }
            }
        });
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }
}
