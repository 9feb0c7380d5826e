/*
 * Holds lease counts as ints that default to 0. The upper limit is kept as a String, so comparing
 * it with cardCount or plateCount needs parsing first.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

public class LeaseCountBean implements Serializable{
    private String upperLimit;
    private int cardCount;
    private int plateCount;

    public String getUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public int getPlateCount() {
        return plateCount;
    }

    public void setPlateCount(int plateCount) {
        this.plateCount = plateCount;
    }
}
