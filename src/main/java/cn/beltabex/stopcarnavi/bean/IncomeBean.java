/*
 * Carries two income figures as Strings, so they must be parsed before any arithmetic. toString
 * quotes both values for logging, and unset ones print as null.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

public class IncomeBean implements Serializable{

    private String yesterdayIncome;
    private String sumIncome;

    @Override
    public String toString() {
        // Builds a text form by concatenation. For example "12.5" and "300" give
        // IncomeBean{yesterdayIncome='12.5', sumIncome='300'}.
        return "IncomeBean{" +
                "yesterdayIncome='" + yesterdayIncome + '\'' +
                ", sumIncome='" + sumIncome + '\'' +
                '}';
    }

    public String getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    public String getSumIncome() {
        return sumIncome;
    }

    public void setSumIncome(String sumIncome) {
        this.sumIncome = sumIncome;
    }
}
