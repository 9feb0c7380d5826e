package cn.beltabex.stopcarnavi.bean;

public class NaviLocationBean {
    /**
     * An unset double is 0.0, which is also a real coordinate, so unset and zero look alike.
     */
    public double endLon;//终点经度
    public double endLat;//终点纬度
    public String endAddress;//终点地址
    public String startAddress;//起点地址
}
