/*
 * Null-safe string checks and number conversions that trim surrounding spaces and fall back to 0.
 */
package com.fennovik.commons.lang;

/**
 * 字符串工具类
 */
public class StringUtils {

	private StringUtils() {
	}

	/**
	 * null 或长度为 0 时为空；不去空格，" " 不算空。
	 */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 可比较 null：两个都为 null 时相等。
	 */
	public static boolean equals(String str1, String str2) {
		// Comparison is case-sensitive, through String.equals.
		return str1 == null ? str2 == null : str1.equals(str2);
	}

	/**
	 * 转成 int，去掉首尾空格；null、空串或不是整数时返回 0。
	 */
	public static int stringToInt(String str) {
		if (str == null)
			return 0;
		try {
			// Trimming makes " 12 " give 12, whereas NumberUtils.toInt would return 0 for it.
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 转成 double，去掉首尾空格；null、空串或不是数字时返回 0。
	 */
	public static double stringToDouble(String str) {
		if (str == null)
			return 0;
		try {
			// parseDouble also accepts "NaN" and "Infinity", which come back as those values, not
			// as 0.
			return Double.parseDouble(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
