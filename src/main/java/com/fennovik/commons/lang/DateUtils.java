/*
 * Formats and parses dates in fixed patterns, creating a new SimpleDateFormat on every call so no
 * formatter is shared between threads.
 */
package com.fennovik.commons.lang;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化/解析工具类。按本机时区；SimpleDateFormat 线程不安全，每次新建。
 */
public class DateUtils {

	private DateUtils() {
	}

	/** yyyyMMdd，如 20240105 */
	public static String format_YYYYMMDD(Date date) {
		// SimpleDateFormat.format needs a non-null date.
		return new SimpleDateFormat("yyyyMMdd").format(date);
	}

	/** yyyy-MM-dd，如 2024-01-05 */
	public static String format_YYYY_MM_DD(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/** yyyyMMddHHmmss，如 20240105093005 */
	public static String format_YYYYMMDDHHMMSS(Date date) {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
	}

	/** yyyy-MM-dd HH:mm:ss.SSS，如 2024-01-05 09:30:05.123（日志用） */
	public static String fromat_YYYY_MM_DD_HH_MM_SS_SSS(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date);
	}

	/**
	 * 按 yyyyMMddHHmmss 解析，如 "20240105093005"；null 或解析不了（如 "0"、""）时返回 null。
	 * 解析宽松：越界的时分秒会进位。
	 */
	public static Date parse_YYYYMMDDHHMMSS(String str) {
		return parse(str, "yyyyMMddHHmmss");
	}

	/**
	 * 按 yyyy-MM-dd 解析，如 "2024-01-05"；null 或解析不了时返回 null。
	 */
	public static Date parse_YYYY_MM_DD(String str) {
		return parse(str, "yyyy-MM-dd");
	}

	/**
	 * Common parse step: the input is trimmed, and a failure returns null instead of throwing.
	 */
	private static Date parse(String str, String pattern) {
		if (str == null)
			return null;
		try {
			// DateFormat.parse(String) only needs the leading part to match, so text after a
			// complete date is ignored.
			return new SimpleDateFormat(pattern).parse(str.trim());
		} catch (ParseException e) {
			return null;
		}
	}
}
