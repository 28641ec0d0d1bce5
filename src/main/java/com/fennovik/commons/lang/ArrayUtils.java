/*
 * Reads array elements and slices int matrices by row, returning a default or a shorter result
 * instead of throwing on null or out-of-range input.
 */
package com.fennovik.commons.lang;

/**
 * 数组工具类
 */
public class ArrayUtils {

	private ArrayUtils() {
	}

	/**
	 * 取 array[index]；数组为 null 或下标越界（含负数）时返回 defaultValue。
	 */
	public static int getValue(int[] array, int index, int defaultValue) {
		if (array == null || index < 0 || index >= array.length)
			return defaultValue;
		return array[index];
	}

	/**
	 * 取 array[index]；数组为 null 或下标越界（含负数）时返回 defaultValue。
	 */
	public static <T> T getValue(T[] array, int index, T defaultValue) {
		if (array == null || index < 0 || index >= array.length)
			return defaultValue;
		return array[index];
	}

	/**
	 * 按列截取二维数组：结果行数与 src 相同，每行取 src[row] 从 start 起的 count 个元素，
	 * 超出该行长度的部分不取（可能得到长度为 0 的行）。src 为 null 时返回 null，某行为 null 时该行仍为 null。
	 * 例：每行 30 个、start 10、count 10，得到每行的第 10–19 个。
	 */
	public static int[][] copyArray(int[][] src, int start, int count) {
		if (src == null)
			return null;
		int[][] dest = new int[src.length][];
		for (int row = 0; row < src.length; row++) {
			int[] line = src[row];
			if (line == null)
				continue;
			// Start is clamped into 0..line.length, so a negative start reads from 0.
			int from = Math.max(0, Math.min(start, line.length));
			// Example: a row of 25 with start 10 and count 30 gives from 10 and to 25, so 15
			// elements; a negative count makes to equal from, giving an empty row.
			int to = Math.max(from, Math.min(line.length, start + Math.max(0, count)));
			dest[row] = new int[to - from];
			// Each result row is a new array, so writing to dest never changes src.
			System.arraycopy(line, from, dest[row], 0, to - from);
		}
		return dest;
	}
}
