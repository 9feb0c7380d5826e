/*
 * Holds one sharing time section as a start String and an end String. Nothing checks their format
 * or that the start comes before the end, and each reads null until set.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

public class ShareTimeSectionBean implements Serializable{

    private String startShareTimeSection;

    private String endShareTimeSection;

    public String getStartShareTimeSection() {
        return startShareTimeSection;
    }

    public void setStartShareTimeSection(String startShareTimeSection) {
        this.startShareTimeSection = startShareTimeSection;
    }

    public String getEndShareTimeSection() {
        return endShareTimeSection;
    }

    public void setEndShareTimeSection(String endShareTimeSection) {
        this.endShareTimeSection = endShareTimeSection;
    }
}
