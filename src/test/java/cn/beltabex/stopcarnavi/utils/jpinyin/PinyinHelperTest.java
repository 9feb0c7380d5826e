/*
 * Checks PinyinHelper.convertToPinyinString without tones: the second argument goes between
 * syllables, so "" joins them and " " spaces them.
 */
package cn.beltabex.stopcarnavi.utils.jpinyin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PinyinHelperTest {

    @Test
    public void cityNameWithoutTone() throws PinyinException {
        // utils.St 取天气城市名的用法
        assertEquals("haerbin", PinyinHelper.convertToPinyinString("哈尔滨", "", PinyinFormat.WITHOUT_TONE));
        assertEquals("bei jing", PinyinHelper.convertToPinyinString("北京", " ", PinyinFormat.WITHOUT_TONE));
    }
}
