// Stand-in for Gaode's AMap SDK class DrivePath (a driving route from Gaode's route servers); no
// stand-in search makes one (the project starts no driving route search).
package com.amap.api.services.route;

public class DrivePath extends Path {
    DrivePath(float distance, long duration) {
        super(distance, duration);
    }
}
