package cn.beltabex.stopcarnavi.bean;

/**
 * 停车场坐标, one point of the map's cluster layer.
 */
public class PositionBean {

    private String positionLat;
    private String positionLong;

    public String getPositionLat() {
        return positionLat;
    }

    public String getPositionLong() {
        return positionLong;
    }
}
