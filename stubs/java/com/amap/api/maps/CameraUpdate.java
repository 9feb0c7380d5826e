// Stand-in for Gaode's AMap SDK class CameraUpdate (map renderer's camera move): the new camera
// position worked out from the current one and the map's view size.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(AMap map, CameraPosition current);
}
