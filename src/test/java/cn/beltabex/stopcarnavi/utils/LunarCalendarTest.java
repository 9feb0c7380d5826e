/*
 * Checks LunarCalendar.solarToLunar against known dates; each result is {lunar year, month, day,
 * leap flag}.
 */
package cn.beltabex.stopcarnavi.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class LunarCalendarTest {

    @Test
    public void springFestivalAndQixi() {
        // {农历年, 月, 日, 闰月}
        assertArrayEquals(new int[]{2024, 1, 1, 0}, LunarCalendar.solarToLunar(2024, 2, 10));
        assertArrayEquals(new int[]{2012, 7, 7, 0}, LunarCalendar.solarToLunar(2012, 8, 23));
    }

    @Test
    public void leapMonth() {
        // 2023年闰二月初一，之后是三月初一
        assertArrayEquals(new int[]{2023, 2, 1, 1}, LunarCalendar.solarToLunar(2023, 3, 22));
        // Twenty-nine days later the leap month has ended and the ordinary third month begins, so
        // the flag is 0 again.
        assertArrayEquals(new int[]{2023, 3, 1, 0}, LunarCalendar.solarToLunar(2023, 4, 20));
    }
}
