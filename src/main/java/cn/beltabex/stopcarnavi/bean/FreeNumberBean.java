/*
 * Public fields hold a parking id and two int counts, which default to 0.
 */
package cn.beltabex.stopcarnavi.bean;

public class FreeNumberBean {


    /**
     * parkingId : 96e0e7e647e0476daf640277f7acd5b4
     * freeNumber : 65533
     * showVacant : 0
     */

    public String parkingId;
    public int freeNumber;
    public int showVacant;
}
