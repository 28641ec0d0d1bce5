/*
 * Stores a decimal as a value, a number of decimal places and a unit in steps of ten thousand. It
 * converts to and from a packed 32-bit int and prints itself as text. Arithmetic lives in
 * KFloatUtils, which float2int also uses to fit a value into 27 bits.
 */
package com.fennovik.commons.mobileprotocol.util;

import java.math.BigDecimal;

/**
 * 压缩的十进制数：数值 = nValue / 10^nDigit × 单位(nUnit)。
 * <p>
 * 单位 nUnit：0 无单位（×1），1 万（×10^4），2 亿（×10^8），3 万亿（×10^12）。
 * 例：KFloat(1234, 2, 0) = 12.34，KFloat(1050, 1, 1) = 105.0万，KFloat(5000, 2, 0) = 50.00。
 * nDigit 可以被调用者减成负数（nDigit -= 2 等于乘以 100），此时数值 = nValue × 10^(-nDigit)。
 * <p>
 * 报文中的 32 位 int 形式（{@link #KFloat(int)}、{@link #init(int)} 解开，{@link #float2int()} 组成）：
 * 符号取整个 int 的符号，对绝对值 m = |int|：
 * <pre>
 * 位 0-26  (27 位) |nValue|，最大 134217727
 * 位 27-28 (2 位)  nDigit，0-3
 * 位 29-30 (2 位)  nUnit，0-3
 * </pre>
 * 即 int = ±((nUnit &lt;&lt; 29) | (nDigit &lt;&lt; 27) | |nValue|)。
 * 所以 |x| &lt; 2^27 的普通整数就代表它自己（nDigit = nUnit = 0），例如 1 就是 1；
 * 同样 nDigit、nUnit 的两个 int 可以直接比较大小。Integer.MIN_VALUE 解开为 0。
 * <p>
 * 文本形式（{@link #toString()}）：nValue 为 0 时是 "---"（表示没有值）；
 * 否则为带 nDigit 位小数的数字，加单位文字（"" / "万" / "亿" / "万亿"），再加后缀。
 */
public class KFloat {

	/** 27 位数值部分的最大绝对值 */
	static final int MAX_VALUE = (1 << 27) - 1;
	/** 各单位的文字 */
	private static final String[] UNIT_TEXT = { "", "万", "亿", "万亿" };

	/** 数值（未除以小数位和单位） */
	public int nValue;
	/** 小数位数 */
	public int nDigit;
	/** 单位：0 无，1 万，2 亿，3 万亿 */
	public int nUnit;

	/** 值为 0 */
	public KFloat() {
	}

	/** 由报文中的 int 形式构造 */
	public KFloat(int packed) {
		init(packed);
	}

	/** 由各部分构造 */
	public KFloat(int value, int digit, int unit) {
		init(value, digit, unit);
	}

	/** 复制 */
	public KFloat(KFloat other) {
		init(other.nValue, other.nDigit, other.nUnit);
	}

	/**
	 * 由报文中的 int 形式设置
	 * @return this
	 */
	public KFloat init(int packed) {
		// Example: 671089690, which is (1<<29)|(1<<27)|1050, decodes to nValue 1050, nDigit 1 and
		// nUnit 1.
		int m = Math.abs(packed);
		int sign = packed < 0 ? -1 : 1;
		// The sign comes from packed and is put back on the 27-bit magnitude, so -671089690 gives
		// nValue -1050 with the same digit and unit.
		nValue = sign * (m & MAX_VALUE);
		nDigit = (m >>> 27) & 3;
		nUnit = (m >>> 29) & 3;
		return this;
	}

	/**
	 * 由各部分设置
	 * @return this
	 */
	public KFloat init(int value, int digit, int unit) {
		nValue = value;
		nDigit = digit;
		nUnit = unit;
		return this;
	}

	/**
	 * 转为报文中的 int 形式。nDigit 大于 3 时四舍五入到 3 位，小于 0 时化为 0 位；
	 * 数值放不进 27 位时依次减少小数位、加大单位。
	 */
	public int float2int() {
		KFloat f = new KFloat();
		// Clamping happens before set. KFloat(123456, 4, 0), which is 12.3456, is rounded to
		// 12.346 at 3 decimals and packs as (3<<27)|12346 = 402665530.
		KFloatUtils.set(f, KFloatUtils.value(this), Math.max(0, Math.min(3, nDigit)),
				Math.max(0, Math.min(3, nUnit)), 3);
		int m = (f.nUnit << 29) | (f.nDigit << 27) | Math.abs(f.nValue);
		// set keeps the magnitude within 27 bits and the unit within bits 29 to 30, so negating
		// the whole word only adds the sign.
		return f.nValue < 0 ? -m : m;
	}

	/**
	 * this = a - b，规则同 {@link KFloatUtils#sub(KFloat, KFloat, KFloat)}
	 * @return this
	 */
	public KFloat singleSub(KFloat a, KFloat b) {
		KFloatUtils.sub(this, a, b);
		return this;
	}

	/** 同 toString("") */
	@Override
	public String toString() {
		return toString("");
	}

	/**
	 * 文本：nValue 为 0 时 "---"，否则数字（nDigit 位小数）+ 单位文字 + suffix。
	 * 例：KFloat(-1234, 2, 0).toString("%") = "-12.34%"，KFloat(1050, 1, 1).toString() = "105.0万"
	 */
	public String toString(String suffix) {
		if (nValue == 0) {
			return "---";
		}
		// A negative nDigit gives a negative scale, and toPlainString writes out the zeros, so
		// KFloat(5, -2, 0) prints 500.
		String num = BigDecimal.valueOf(nValue, nDigit).toPlainString();
		// A nUnit outside 0 to 3 prints with no unit text instead of failing.
		String unit = nUnit >= 0 && nUnit < UNIT_TEXT.length ? UNIT_TEXT[nUnit] : "";
		return num + unit + (suffix == null ? "" : suffix);
	}
}
