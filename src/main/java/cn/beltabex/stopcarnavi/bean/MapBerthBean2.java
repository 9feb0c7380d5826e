/*
 * One map point as public fields; freeNumber is an Integer and may be null, unlike the primitive
 * coordinates.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

public class MapBerthBean2 implements Serializable {

    /**
     * access : abc
     * freeNumber : 1
     * longitude : 123.123
     * latitude : 57.56
     */

    public String access;
    public Integer freeNumber;
    public double longitude;
    public double latitude;
    public int showVacant;
}
