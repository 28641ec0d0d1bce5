/*
 * Pins the behaviour of the lang helpers that callers rely on. It covers date parse and format
 * round trips, null rather than an exception for dates that do not parse, and which strings count
 * as digits or numbers. It also checks the fallback values of the conversions, bounds-checked
 * array reads, column slicing of 2D arrays, duplicate-skipping adds and a stream string round
 * trip. The tests share no state and can run in any order.
 */
package com.fennovik.commons.lang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * The rules of the lang helpers that callers rely on.
 */
public class LangRulesTest {

	@Test
	public void serverTimestampParsesAndFormatsBack() {
		// TimerInterval pads "93005" to "093005" and appends it to the yyyyMMdd date.
		Date d = DateUtils.parse_YYYYMMDDHHMMSS("20240105" + "093005");
		// Fields are read through Calendar.getInstance in the default time zone.
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		assertEquals(2024, c.get(Calendar.YEAR));
		assertEquals(Calendar.JANUARY, c.get(Calendar.MONTH));
		assertEquals(5, c.get(Calendar.DAY_OF_MONTH));
		assertEquals(9, c.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, c.get(Calendar.MINUTE));
		assertEquals(5, c.get(Calendar.SECOND));
		assertEquals("20240105093005", DateUtils.format_YYYYMMDDHHMMSS(d));
		assertEquals("20240105", DateUtils.format_YYYYMMDD(d));
		assertEquals("2024-01-05", DateUtils.format_YYYY_MM_DD(d));
	}

	@Test
	public void versionStampsCompareInTimeOrder() {
		// MyStockCodeTongBuUtil compares the versions through getTime().
		long older = DateUtils.parse_YYYYMMDDHHMMSS("20231231235959").getTime();
		long newer = DateUtils.parse_YYYYMMDDHHMMSS("20240101000000").getTime();
		assertEquals(1000L, newer - older);
	}

	@Test
	public void unparsableDatesGiveNull() {
		// "0" is the stored default of gg_servertime.
		assertNull(DateUtils.parse_YYYYMMDDHHMMSS("0"));
		assertNull(DateUtils.parse_YYYYMMDDHHMMSS(""));
		assertNull(DateUtils.parse_YYYYMMDDHHMMSS(null));
		assertNull(DateUtils.parse_YYYY_MM_DD("20240105"));
		assertEquals("2024-01-05", DateUtils.format_YYYY_MM_DD(DateUtils.parse_YYYY_MM_DD("2024-01-05")));
	}

	@Test
	public void digitsMeansOnlyZeroToNine() {
		// A string must be non-empty and hold only 0-9 characters. A sign, a decimal point or
		// surrounding whitespace rejects it.
		assertTrue(NumberUtils.isDigits("100"));
		assertTrue(NumberUtils.isDigits("600000"));
		assertFalse(NumberUtils.isDigits(""));
		assertFalse(NumberUtils.isDigits(null));
		assertFalse(NumberUtils.isDigits("1.5"));
		assertFalse(NumberUtils.isDigits("-100"));
		assertFalse(NumberUtils.isDigits(" 100"));
	}

	@Test
	public void numberAcceptsSignedDecimals() {
		// A sign, a leading dot and an exponent are accepted. A lone dot, a doubled sign, an
		// exponent with no digits and a trailing unit character are rejected.
		assertTrue(NumberUtils.isNumber("500"));
		assertTrue(NumberUtils.isNumber("12.5"));
		assertTrue(NumberUtils.isNumber("-3.5"));
		assertTrue(NumberUtils.isNumber(".5"));
		assertTrue(NumberUtils.isNumber("1e5"));
		assertFalse(NumberUtils.isNumber(""));
		assertFalse(NumberUtils.isNumber(null));
		assertFalse(NumberUtils.isNumber("."));
		assertFalse(NumberUtils.isNumber("1.2万"));
		assertFalse(NumberUtils.isNumber("--"));
		assertFalse(NumberUtils.isNumber("1e"));
	}

	@Test
	public void conversionsFallBack() {
		// toInt does not truncate decimals: "2.5" gives the fallback 0, and the two-argument form
		// returns the given default, here 2. stringToInt trims, so " 101 " gives 101.
		assertEquals(250, NumberUtils.toInt("250"));
		assertEquals(0, NumberUtils.toInt("2.5"));
		assertEquals(0, NumberUtils.toInt(null));
		assertEquals(2, NumberUtils.toInt("abc", 2));
		assertEquals(12.5f, NumberUtils.toFloat("12.5"), 0f);
		assertEquals(0f, NumberUtils.toFloat("--"), 0f);
		assertEquals(101, StringUtils.stringToInt(" 101 "));
		assertEquals(0, StringUtils.stringToInt("x"));
		assertEquals(1234.5, StringUtils.stringToDouble("1234.5"), 0);
		assertEquals(0, StringUtils.stringToDouble(null), 0);
	}

	@Test
	public void emptyIsNullOrZeroLength() {
		// isEmpty does not trim, so a single space is not empty. StringUtils.equals treats two
		// nulls as equal and null against text as unequal.
		assertTrue(StringUtils.isEmpty(null));
		assertTrue(StringUtils.isEmpty(""));
		assertFalse(StringUtils.isEmpty(" "));
		assertTrue(StringUtils.equals(null, null));
		assertFalse(StringUtils.equals("n", null));
	}

	@Test
	public void getValueFallsBackOutOfRange() {
		int[] close = { 10, 20 };
		// The default comes back for index 2 (equal to the length), for -1 and for a null array.
		// The same rule holds for the String overload.
		assertEquals(20, ArrayUtils.getValue(close, 1, 0));
		assertEquals(0, ArrayUtils.getValue(close, 2, 0));
		assertEquals(0, ArrayUtils.getValue(close, -1, 0));
		assertEquals(1, ArrayUtils.getValue((int[]) null, 0, 1));
		assertEquals("", ArrayUtils.getValue(new String[] { "MA5" }, 1, ""));
	}

	@Test
	public void copyArrayTakesColumnsOfEveryRow() {
		// Rows are fields (time, price, volume), columns are ticks.
		int[][] mx = { { 1, 2, 3, 4, 5 }, { 11, 12, 13, 14, 15 } };
		// copyArray(mx, start, count) takes columns start to start+count-1 from every row. Start 2
		// with count 2 gives {3,4} and {13,14}. Start 4 is clipped to the single column {5}, start
		// 6 is past the end and gives empty rows, and a null input gives null.
		int[][] second = ArrayUtils.copyArray(mx, 2, 2);
		assertArrayEquals(new int[] { 3, 4 }, second[0]);
		assertArrayEquals(new int[] { 13, 14 }, second[1]);
		int[][] last = ArrayUtils.copyArray(mx, 4, 2);
		assertArrayEquals(new int[] { 5 }, last[0]);
		assertEquals(0, ArrayUtils.copyArray(mx, 6, 2)[0].length);
		assertNull(ArrayUtils.copyArray(null, 0, 2));
	}

	@Test
	public void addOnlySkipsElementsAlreadyThere() {
		List<String> target = new ArrayList<String>(Arrays.asList("a"));
		// Source elements are appended in source order, and the one already in target ("a") is
		// skipped. A null source changes nothing, so the result is a, b, c.
		CollectionUtils.addOnly(target, Arrays.asList("b", "a", "c"));
		CollectionUtils.addOnly(target, null);
		assertEquals(Arrays.asList("a", "b", "c"), target);
	}

	@Test
	public void streamsRoundTripUtf8() {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		// The text holds non-ASCII characters, so the round trip shows that writeString and
		// readString agree on the encoding. readString(null) gives "" rather than null.
		IOUtils.writeString("1,2,600000,PFYH,浦发银行;20", out);
		assertEquals("1,2,600000,PFYH,浦发银行;20",
				IOUtils.readString(new java.io.ByteArrayInputStream(out.toByteArray())));
		assertEquals("", IOUtils.readString(null));
	}
}
