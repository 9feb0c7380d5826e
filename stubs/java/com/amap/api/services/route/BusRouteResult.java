// Stand-in for Gaode's AMap SDK class BusRouteResult (Gaode's route servers' answer); only named in
// the listener, never made.
package com.amap.api.services.route;

public class BusRouteResult {
}
