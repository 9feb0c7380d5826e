/*
 * Three pinyin output styles: tone marks, no tones, or tone numbers.
 */
package cn.beltabex.stopcarnavi.utils.jpinyin;

public enum PinyinFormat {
	WITH_TONE_MARK, WITHOUT_TONE, WITH_TONE_NUMBER;
}
