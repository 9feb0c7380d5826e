/*
 * Holds a year, a 1-based month and a day as public fields, built from a Date or given directly,
 * and compares two values field by field.
 */
package cn.beltabex.stopcarnavi.view.date;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历上的一天，month、day 从1开始
 */
public class CustomDate implements Serializable {
    private static final long serialVersionUID = 1L;
    public int year;
    public int month;
    public int day;

    public CustomDate() {
        this(new Date());
    }

    public CustomDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to keep month in 1 to 12.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    boolean isSameDay(CustomDate other) {
        // A null argument never matches, so a missing selection highlights nothing.
        return other != null && other.year == year && other.month == month && other.day == day;
    }
}
