/*
 * Holds one car park's map point and title for clustering; getPosition returns the point given at
 * construction, unchanged.
 */
package cn.beltabex.stopcarnavi.view.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * 聚合点：一个停车场的位置
 */
public class RegionItem implements ClusterItem {
    private LatLng latLng;
    private String title;

    public RegionItem(LatLng latLng, String title) {
        this.latLng = latLng;
        this.title = title;
    }

    @Override
    public LatLng getPosition() {
        return latLng;
    }
}
