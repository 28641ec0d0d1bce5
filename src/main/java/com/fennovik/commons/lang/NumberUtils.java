/*
 * Turns strings into numbers with defaults instead of exceptions, and checks the format of digit
 * and decimal strings by scanning characters one by one.
 */
package com.fennovik.commons.lang;

/**
 * 数字工具类
 */
public class NumberUtils {

	private NumberUtils() {
	}

	/**
	 * 转成 int；null、空串或不是整数（如 "1.5"、" 1"）时返回 0。
	 */
	public static int toInt(String str) {
		return toInt(str, 0);
	}

	/**
	 * 转成 int；null、空串或不是整数时返回 defaultValue。
	 */
	public static int toInt(String str, int defaultValue) {
		if (str == null)
			return defaultValue;
		try {
			// parseInt accepts one leading + or -, and rejects spaces and values outside the int
			// range; for example, "2147483648" returns the default.
			return Integer.parseInt(str);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * 转成 float；null、空串或不是数字时返回 0。
	 */
	public static float toFloat(String str) {
		if (str == null)
			return 0f;
		try {
			// Float.parseFloat trims whitespace and accepts forms such as "NaN" or "1.5f", so it
			// is looser than toInt.
			return Float.parseFloat(str);
		} catch (NumberFormatException e) {
			return 0f;
		}
	}

	/**
	 * 非空且只含 0-9：符号、小数点、空格都不算，"" 和 null 为 false。
	 */
	public static boolean isDigits(String str) {
		if (str == null || str.length() == 0)
			return false;
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// Only ASCII 0-9 count; other Unicode digits, which Character.isDigit would accept,
			// make the result false.
			if (c < '0' || c > '9')
				return false;
		}
		return true;
	}

	/**
	 * 是否十进制数：可带一个前导 + 或 -，整数部分与小数部分至少一边有数字，
	 * 可带指数（如 1e5）。"12"、"-3.5"、".5"、"5." 为 true；""、null、" 1"、"1,000"、"--" 为 false。
	 */
	public static boolean isNumber(String str) {
		if (str == null || str.length() == 0)
			return false;
		int i = 0;
		int n = str.length();
		// The sign is optional and is skipped before the integer part.
		if (str.charAt(0) == '+' || str.charAt(0) == '-')
			i++;
		int digits = 0;
		while (i < n && isDigit(str.charAt(i))) {
			i++;
			digits++;
		}
		// Digits after the point add to the same count, which is why ".5" and "5." both pass.
		if (i < n && str.charAt(i) == '.') {
			i++;
			while (i < n && isDigit(str.charAt(i))) {
				i++;
				digits++;
			}
		}
		// Rejects strings with no digits in either part, such as "+", "." or "-.e5".
		if (digits == 0)
			return false;
		// An exponent needs at least one digit after its optional sign: "1e" is false, "1e+5" is
		// true.
		if (i < n && (str.charAt(i) == 'e' || str.charAt(i) == 'E')) {
			i++;
			if (i < n && (str.charAt(i) == '+' || str.charAt(i) == '-'))
				i++;
			int expDigits = 0;
			while (i < n && isDigit(str.charAt(i))) {
				i++;
				expDigits++;
			}
			if (expDigits == 0)
				return false;
		}
		// Any character left over fails the check. Example: "-3.5e2" reaches the end (true), while
		// "12a" stops at 'a' (false).
		return i == n;
	}

	private static boolean isDigit(char c) {
		return c >= '0' && c <= '9';
	}
}
