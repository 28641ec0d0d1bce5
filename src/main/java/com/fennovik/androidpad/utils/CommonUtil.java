/*
 * Static helpers with no shared state: number parsing, exact decimal arithmetic through
 * BigDecimal, a market label, a character check, underlining and relative time text.
 */
package com.fennovik.androidpad.utils;

import android.graphics.Paint;
import android.widget.TextView;

import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 应用里零散的公共方法：取 Bundle 中的市场/类型值、十进制运算、相对时间、输入校验等。
 */
public class CommonUtil {

	/** div 保留的小数位 */
	private static final int DIV_SCALE = 10;

	private CommonUtil() {
	}

	/**
	 * Bundle 里的 STOCK_MARKET、STOCK_TYPE 有时按 int 存，有时按 short 存，这里统一取成 short。
	 * null 或无法识别的值为 0。
	 */
	public static short toShort(Object value) {
		if (value instanceof Number) {
			// Narrowing keeps only the low 16 bits, so 70000 becomes 4464.
			return ((Number) value).shortValue();
		}
		if (value instanceof String) {
			try {
				// Surrounding spaces are trimmed, while "12a" or the out-of-range "40000" gives 0.
				return Short.parseShort(((String) value).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}
		return 0;
	}

	/** 当前时间（毫秒） */
	public static long getTime() {
		return System.currentTimeMillis();
	}

	/** v1 × v2，按十进制精确计算 */
	public static double mul(String v1, String v2) {
		// Both strings are parsed as decimals, so "0.1" × "3" is exactly 0.3 before the final
		// conversion to double; a string that is not a number throws NumberFormatException.
		return new BigDecimal(v1.trim()).multiply(new BigDecimal(v2.trim())).doubleValue();
	}

	/** v1 ÷ v2，保留 10 位小数，四舍五入 */
	public static double div(String v1, String v2) {
		// For example, "1" ÷ "3" gives 0.3333333333, while a zero divisor throws
		// ArithmeticException.
		return new BigDecimal(v1.trim()).divide(new BigDecimal(v2.trim()), DIV_SCALE, RoundingMode.HALF_UP)
				.doubleValue();
	}

	/** 最大值与最小值的中间值 (max + min) / 2 */
	public static KFloat getMiddleValue(KFloat max, KFloat min) {
		KFloat middle = new KFloat();
		KFloatUtils.add(middle, max, min);
		KFloatUtils.div(middle, 2);
		return middle;
	}

	/**
	 * 代码前显示的市场标志：港股（市场 32）为 "HK"，其它市场（沪深 A 股 3、期货等）不加标志。
	 */
	public static String getMarketTypeFlag(int wMarketID) {
		if (wMarketID == 32) {
			return "HK";
		}
		return "";
	}

	/**
	 * 是否含有特殊字符：字母、数字、汉字和小数点以外的字符都算特殊字符。
	 */
	public static boolean isConSpeCharacters(String str) {
		// An empty string returns false; a space or "_" returns true as soon as it is reached.
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			boolean normal = (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (c >= '\u4e00' && c <= '\u9fa5') || c == '.';
			if (!normal) {
				return true;
			}
		}
		return false;
	}

	/** 给文字加下划线 */
	public static void setXiaHuaXian(TextView tv) {
		// The flags are ORed in, so any flags the paint already has are kept.
		tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
	}

	/**
	 * 相对时间：1 分钟内为“刚刚”，1 小时内为“n分钟前”，当天为“HH:mm”，前一天为“昨天 HH:mm”，
	 * 当年为“MM-dd HH:mm”，更早为“yyyy-MM-dd HH:mm”。
	 */
	public static String getRelativeDate(Date date) {
		long now = getTime();
		long diff = now - date.getTime();
		// A future date skips both relative texts and falls through to the calendar formats.
		if (diff >= 0 && diff < 60 * 1000L) {
			return "刚刚";
		}
		if (diff >= 0 && diff < 60 * 60 * 1000L) {
			// Counts whole minutes, rounded down: 150000 ms gives "2分钟前".
			return (diff / (60 * 1000L)) + "分钟前";
		}
		Calendar today = Calendar.getInstance();
		today.setTimeInMillis(now);
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
		if (sameDay(today, day)) {
			return hm;
		}
		// From here today holds the previous day, and the year test below reads this shifted date.
		today.add(Calendar.DAY_OF_YEAR, -1);
		if (sameDay(today, day)) {
			return "昨天 " + hm;
		}
		if (today.get(Calendar.YEAR) == day.get(Calendar.YEAR)) {
			return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
	}

	/**
	 * Compares year and day of year in the calendars' time zone.
	 */
	private static boolean sameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
				&& a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}
