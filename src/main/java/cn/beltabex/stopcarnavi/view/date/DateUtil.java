/*
 * Reads single fields of the current local time, each from a new Calendar instance, with the month
 * converted to 1 to 12 and the hour in 24-hour form.
 */
package cn.beltabex.stopcarnavi.view.date;

import java.util.Calendar;

/**
 * 当前时间的各个字段，月份从1开始
 */
public class DateUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentMonthDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }
}
