/*
 * Holds three strings, carPartnerSyno, numPlate and cardStatus, with plain accessors and no
 * checks; numPlate is not among the sample keys and stays null unless set.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

public class MyLabelBean implements Serializable {

    /**
     * carPartnerSyno : 1539933347322349602
     * cardStatus : 9f528767ff62400d92e467239fae0e9a
     */

    private String carPartnerSyno;
    private String numPlate;
    private String cardStatus;

    public String getCarPartnerSyno() {
        return carPartnerSyno;
    }

    public void setCarPartnerSyno(String carPartnerSyno) {
        this.carPartnerSyno = carPartnerSyno;
    }

    public String getNumPlate() {
        return numPlate;
    }

    public void setNumPlate(String numPlate) {
        this.numPlate = numPlate;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }
}
