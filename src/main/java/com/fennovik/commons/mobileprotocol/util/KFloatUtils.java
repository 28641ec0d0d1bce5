/*
 * Does KFloat arithmetic on exact BigDecimal values. value() expands each operand, the operation
 * runs, and set() writes the result into res, rounding and trading decimal places for units until
 * the magnitude fits 27 bits. Every operand is read before set writes, so res may be the same
 * object as an operand.
 */
package com.fennovik.commons.mobileprotocol.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * {@link KFloat} 的运算。运算按精确的十进制值进行，结果写回第一个参数 res，
 * 结果的表示方式（小数位、单位）规则如下：
 * <ul>
 * <li>加、减、乘两个 KFloat：小数位取两者较多的，单位取两者较大的；</li>
 * <li>乘、除以 int：保持被乘（除）数的小数位和单位；</li>
 * <li>两个 KFloat 相除：无单位，小数位为两者较多的加 2；除数为 0 时结果为 0；</li>
 * <li>舍入一律四舍五入；数值放不进 27 位（|nValue| &gt; 134217727）时依次减少小数位、加大单位。</li>
 * </ul>
 */
public class KFloatUtils {

	private KFloatUtils() {
	}

	/** 精确值 */
	static BigDecimal value(KFloat f) {
		// Example: KFloat(1050, 1, 1) is 105.0 moved four places right, which is 1050000.
		return BigDecimal.valueOf(f.nValue, f.nDigit).movePointRight(4 * f.nUnit);
	}

	/**
	 * 把值 v 按 digit 位小数、unit 单位写入 res（小数位不超过 maxDigit），放不下时减小数位、加单位
	 */
	static void set(KFloat res, BigDecimal v, int digit, int unit, int maxDigit) {
		digit = Math.min(digit, maxDigit);
		while (true) {
			// Example: 150000000.5 at one decimal has unscaled value 1500000005, too wide. At 0
			// decimals it is 150000001, still 28 bits. At unit 1 it is 15000, which fits and is
			// stored as KFloat(15000, 0, 1).
			BigDecimal m = v.movePointLeft(4 * unit).setScale(digit, RoundingMode.HALF_UP);
			if (m.unscaledValue().abs().bitLength() <= 27) {
				res.init(m.unscaledValue().intValue(), digit, unit);
				return;
			}
			if (digit > 0) {
				digit--;
			} else if (unit < 3) {
				unit++;
			} else {
				// This branch is reached only with 0 decimals and unit 3, and the result is
				// clamped to plus or minus MAX_VALUE there.
				res.init(m.signum() * KFloat.MAX_VALUE, digit, unit);
				return;
			}
		}
	}

	/**
	 * This overload puts no cap on decimal places; only float2int caps them at 3.
	 */
	private static void set(KFloat res, BigDecimal v, int digit, int unit) {
		set(res, v, digit, unit, Integer.MAX_VALUE);
	}

	/** a 与 b 比较：小于 -1，等于 0，大于 1 */
	public static int compare(KFloat a, KFloat b) {
		// Compares values, not fields, so KFloat(100, 2, 0) and KFloat(1, 0, 0) are equal.
		return value(a).compareTo(value(b));
	}

	/** 较大者（相等时为 a），返回参数本身 */
	public static KFloat max(KFloat a, KFloat b) {
		return compare(a, b) >= 0 ? a : b;
	}

	/** 较小者（相等时为 a），返回参数本身 */
	public static KFloat min(KFloat a, KFloat b) {
		return compare(a, b) <= 0 ? a : b;
	}

	/** 绝对值，返回新对象 */
	public static KFloat abs(KFloat a) {
		return new KFloat(Math.abs(a.nValue), a.nDigit, a.nUnit);
	}

	/** res = res + a */
	public static void add(KFloat res, KFloat a) {
		// Example: 12.34 plus KFloat(5, 0, 1) is 50012.34. The result takes unit 1 with 2
		// decimals, so set stores KFloat(500, 2, 1) and the 12.34 is rounded away.
		add(res, res, a);
	}

	/** res = a + b */
	public static void add(KFloat res, KFloat a, KFloat b) {
		set(res, value(a).add(value(b)), Math.max(a.nDigit, b.nDigit), Math.max(a.nUnit, b.nUnit));
	}

	/** res = res - a */
	public static void sub(KFloat res, KFloat a) {
		sub(res, res, a);
	}

	/** res = a - b */
	public static void sub(KFloat res, KFloat a, KFloat b) {
		set(res, value(a).subtract(value(b)), Math.max(a.nDigit, b.nDigit), Math.max(a.nUnit, b.nUnit));
	}

	/** res = res × n */
	public static void mul(KFloat res, int n) {
		set(res, value(res).multiply(BigDecimal.valueOf(n)), res.nDigit, res.nUnit);
	}

	/** res = res × a */
	public static void mul(KFloat res, KFloat a) {
		set(res, value(res).multiply(value(a)), Math.max(res.nDigit, a.nDigit), Math.max(res.nUnit, a.nUnit));
	}

	/** res = res ÷ n；n 为 0 时结果为 0 */
	public static void div(KFloat res, int n) {
		div(res, res, n);
	}

	/** res = a ÷ n，小数位和单位同 a；n 为 0 时结果为 0 */
	public static void div(KFloat res, KFloat a, int n) {
		// DECIMAL64 keeps 16 significant digits before set rounds to a's places. 10.00 divided by
		// 3 gives 3.333333333333333 and is stored as KFloat(333, 2, 0).
		BigDecimal v = n == 0 ? BigDecimal.ZERO : value(a).divide(BigDecimal.valueOf(n), MathContext.DECIMAL64);
		set(res, v, a.nDigit, a.nUnit);
	}

	/** res = res ÷ a */
	public static void div(KFloat res, KFloat a) {
		div(res, res, a);
	}

	/** res = a ÷ b，无单位，小数位为两者较多的加 2；b 为 0 时结果为 0 */
	public static void div(KFloat res, KFloat a, KFloat b) {
		BigDecimal vb = value(b);
		// Example: 12.34 divided by 10.00 is 1.234, stored with 4 decimals as KFloat(12340, 4, 0).
		BigDecimal v = vb.signum() == 0 ? BigDecimal.ZERO : value(a).divide(vb, MathContext.DECIMAL64);
		set(res, v, Math.max(Math.max(a.nDigit, b.nDigit), 0) + 2, 0);
	}

	/**
	 * 把 s 改成与 ref 相同的小数位和单位（值不变，四舍五入），以便两者的 nValue 及 int 形式直接比较
	 */
	public static void keepSame(KFloat s, KFloat ref) {
		// Example: s = KFloat(5, 0, 1), which is 50000, set against ref KFloat(1234, 2, 0) becomes
		// KFloat(5000000, 2, 0).
		BigDecimal m = value(s).movePointLeft(4 * ref.nUnit).setScale(ref.nDigit, RoundingMode.HALF_UP);
		s.init(m.unscaledValue().intValue(), ref.nDigit, ref.nUnit);
	}
}
