/*
 * Supplies the map coordinate by which a point is grouped into clusters.
 */
package cn.beltabex.stopcarnavi.view.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * 聚合图层中的一个点
 */
public interface ClusterItem {
    LatLng getPosition();
}
