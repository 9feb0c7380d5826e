// Stand-in for Gaode's AMap SDK class NaviInfo (the navigation engine's progress report): the
// distance left on the route, in metres.
package com.amap.api.navi.model;

public class NaviInfo {
    private final int pathRetainDistance;

    public NaviInfo(int pathRetainDistance) {
        this.pathRetainDistance = pathRetainDistance;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }
}
