/*
 * Forwards pinyin conversion to the jpinyin library and translates its format enum and its
 * exception into this package's own types.
 */
package cn.beltabex.stopcarnavi.utils.jpinyin;

/**
 * 汉字转拼音：交给 jpinyin 库（com.github.stuxuhai.jpinyin）完成，
 * 格式和异常换成本包的 PinyinFormat / PinyinException
 */
public final class PinyinHelper {

	private PinyinHelper() {
	}

	/**
	 * 每个汉字转成拼音后用 separator 连接，非汉字原样保留
	 */
	public static String convertToPinyinString(String str, String separator, PinyinFormat pinyinFormat) throws PinyinException {
		try {
			return com.github.stuxuhai.jpinyin.PinyinHelper.convertToPinyinString(str, separator,
					com.github.stuxuhai.jpinyin.PinyinFormat.valueOf(pinyinFormat.name()));
		} catch (com.github.stuxuhai.jpinyin.PinyinException e) {
			// Only the message is carried over into the local exception.
			throw new PinyinException(e.getMessage());
		}
	}
}
