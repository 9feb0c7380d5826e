// Stand-in for Gaode's AMap SDK class AMapException (errors from Gaode's servers); the stand-ins
// never throw it.
package com.amap.api.maps;

public class AMapException extends Exception {
}
