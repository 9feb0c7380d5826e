/*
 * Checked exception that only carries a message string.
 */
package cn.beltabex.stopcarnavi.utils.jpinyin;

public class PinyinException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public PinyinException(String msg) {
		super(msg);
	}

}
