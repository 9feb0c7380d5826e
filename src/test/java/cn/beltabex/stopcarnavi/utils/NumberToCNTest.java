/*
 * Checks that NumberToCN.number2CNMontrayUnit writes an amount, given as a number or a string, in
 * capital Chinese numerals with 元, 角 and 分 units.
 */
package cn.beltabex.stopcarnavi.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberToCNTest {

    @Test
    public void amountsWithJiaoAndFen() {
        assertEquals("壹仟贰佰叁拾肆元伍角陆分", NumberToCN.number2CNMontrayUnit(1234.56));
        // With 角 missing between 元 and 分, a single 零 is written in its place.
        assertEquals("壹拾元零伍分", NumberToCN.number2CNMontrayUnit(10.05));
        // Under one yuan, the 元 part is left out entirely.
        assertEquals("伍角整", NumberToCN.number2CNMontrayUnit("0.5"));
    }

    @Test
    public void wholeYuanAndZero() {
        assertEquals("零元整", NumberToCN.number2CNMontrayUnit(0));
        assertEquals("壹佰元整", NumberToCN.number2CNMontrayUnit(100));
        assertEquals("壹拾万元整", NumberToCN.number2CNMontrayUnit("100000.00"));
    }

    @Test
    public void zerosInside() {
        assertEquals("壹仟零壹元整", NumberToCN.number2CNMontrayUnit(1001));
        assertEquals("壹佰零贰万零叁佰元整", NumberToCN.number2CNMontrayUnit(1020300));
        assertEquals("壹亿零壹万元整", NumberToCN.number2CNMontrayUnit("100010000"));
    }
}
