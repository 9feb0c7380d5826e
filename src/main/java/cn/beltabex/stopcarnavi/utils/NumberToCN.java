/*
 * Writes an amount as upper-case Chinese money text. The public overloads turn a double or a
 * trimmed string into a BigDecimal. The private overload rounds to cents and splits yuan, jiao and
 * fen, and integer2CN writes the yuan part in groups of four digits.
 */
package cn.beltabex.stopcarnavi.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额转人民币大写，如 1234.56 -> 壹仟贰佰叁拾肆元伍角陆分，100 -> 壹佰元整，10.05 -> 壹拾元零伍分
 */
public class NumberToCN {
	private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
	private static final String[] UNITS = {"", "拾", "佰", "仟"};
	private static final String[] GROUP_UNITS = {"", "万", "亿", "兆"};

	public static String number2CNMontrayUnit(double money) {
		return number2CNMontrayUnit(BigDecimal.valueOf(money));
	}

	public static String number2CNMontrayUnit(String money) {
		return number2CNMontrayUnit(new BigDecimal(money.trim()));
	}

	private static String number2CNMontrayUnit(BigDecimal money) {
		// 四舍五入到分
		long cents = money.setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValue();
		if (cents == 0) {
			return "零元整";
		}
		StringBuilder sb = new StringBuilder();
		if (cents < 0) {
			sb.append("负");
			cents = -cents;
		}
		long yuan = cents / 100;
		// 1235 cents gives 12 yuan, 3 jiao and 5 fen.
		int jiao = (int) (cents / 10 % 10);
		int fen = (int) (cents % 10);
		if (yuan > 0) {
			sb.append(integer2CN(yuan)).append("元");
		}
		if (jiao > 0) {
			sb.append(DIGITS[jiao]).append("角");
		} else if (yuan > 0 && fen > 0) {
			// 有元有分而角为零：壹拾元零伍分
			sb.append("零");
		}
		if (fen > 0) {
			sb.append(DIGITS[fen]).append("分");
		} else {
			sb.append("整");
		}
		return sb.toString();
	}

	/**
	 * 按四位一组（个、万、亿、兆）转换，组内及组间连续的零只读一个“零”，末尾的零不读
	 */
	private static String integer2CN(long number) {
		int groupCount = 0;
		long[] groups = new long[GROUP_UNITS.length];
		while (number > 0) {
			// Base-10000 groups, lowest first. For example, 1234005 gives groups[0]=4005 and
			// groups[1]=123.
			groups[groupCount++] = number % 10000;
			number /= 10000;
		}
		StringBuilder sb = new StringBuilder();
		boolean zeroPending = false;
		for (int g = groupCount - 1; g >= 0; g--) {
			int group = (int) groups[g];
			if (group == 0) {
				zeroPending = true;
				continue;
			}
			// 前面已有数字，且本组不足千位或中间隔了全零的组时补“零”
			if (sb.length() > 0 && (zeroPending || group < 1000)) {
				sb.append("零");
			}
			zeroPending = false;
			boolean started = false;
			boolean zero = false;
			for (int pos = 3; pos >= 0; pos--) {
				int digit = group / (int) Math.pow(10, pos) % 10;
				if (digit == 0) {
					// A zero is held only after a nonzero digit and is written only before the
					// next nonzero digit, so trailing zeros write nothing. Thus 1005 gives 壹仟零伍
					// and 1500 gives 壹仟伍佰.
					zero = started;
				} else {
					if (zero) {
						sb.append("零");
					}
					zero = false;
					started = true;
					sb.append(DIGITS[digit]).append(UNITS[pos]);
				}
			}
			// The group unit follows each nonzero group, and zero groups write no unit. So
			// 100000000 gives 壹亿 with no 万.
			sb.append(GROUP_UNITS[g]);
		}
		return sb.toString();
	}
}
