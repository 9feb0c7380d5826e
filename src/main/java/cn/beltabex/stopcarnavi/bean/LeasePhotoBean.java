/*
 * Wraps a single monthly-card photo string; the no-argument constructor leaves it null, the other
 * sets it directly, and toString prints it inside quotes, so a null shows as
 * monthlyCardPhoto='null'.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

public class LeasePhotoBean implements Serializable {
    private String monthlyCardPhoto;

    public LeasePhotoBean() {
    }

    public LeasePhotoBean(String monthlyCardPhoto) {
        this.monthlyCardPhoto = monthlyCardPhoto;
    }

    @Override
    public String toString() {
        return "LeasePhotoBean{" +
                "monthlyCardPhoto='" + monthlyCardPhoto + '\'' +
                '}';
    }

    public String getMonthlyCardPhoto() {
        return monthlyCardPhoto;
    }

    public void setMonthlyCardPhoto(String monthlyCardPhoto) {
        this.monthlyCardPhoto = monthlyCardPhoto;
    }
}
