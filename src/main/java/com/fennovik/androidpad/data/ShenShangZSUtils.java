/*
 * Eager singleton holding two-slot arrays of names and two integer values; the public arrays are
 * shared, and callers write them directly.
 */
package com.fennovik.androidpad.data;

/**
 * 两融界面沪市、深市指数、涨跌幅信息
 *
 */
public class ShenShangZSUtils {
	private final static ShenShangZSUtils instance = new ShenShangZSUtils();
	public int[] nZdf_s = new int[2];
	public int[] nZjcj_s = new int[2];
	public String[] name_s = new String[2];
	/**
	 * Starts every slot at zero, and names at empty strings rather than null.
	 */
	private ShenShangZSUtils() {
		for (int i = 0; i < 2; i++) {
			nZdf_s[i] = 0;
			nZjcj_s[i] = 0;
			name_s[i] = "";
		}
	}
	public final static ShenShangZSUtils getInstance() {
		return instance;
	}
}
