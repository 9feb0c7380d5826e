// Stand-in for Gaode's AMap SDK class DriveRouteResult (Gaode's route servers' answer): its paths;
// no stand-in search makes one (the project starts no driving route search).
package com.amap.api.services.route;

import java.util.List;

public class DriveRouteResult {
    private final List<DrivePath> paths;

    DriveRouteResult(List<DrivePath> paths) {
        this.paths = paths;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}
