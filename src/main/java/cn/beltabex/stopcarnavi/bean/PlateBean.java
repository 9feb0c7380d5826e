/*
 * One bound licence plate, as read-only text.
 */
package cn.beltabex.stopcarnavi.bean;

/**
 * 已绑定的车牌
 */
public class PlateBean {

    private String licencePlate;

    public String getLicencePlate() {
        return licencePlate;
    }
}
