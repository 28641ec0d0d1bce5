/*
 * Detects a double click from static click times shared by every caller: a call returns true when
 * it comes less than intervalTime milliseconds after the previous recorded click, and then resets.
 */
package com.fennovik.commons.android.base.view;

import java.util.Calendar;

/**
 * 
 * 监听双击事件 比较时间差
 * */
public class DoubleClick {
	private static Calendar myCalendar;
	private static long firClick, secClick;
	private static long distanceTime; // 记录前后两次点击事件的实际间隔

	public static boolean onDoubleClick(int intervalTime) {
		boolean doubleFlag = false;// 双击 事件标志
		myCalendar = Calendar.getInstance();// 系统当前时间 毫秒
		if (firClick == 0) { // 如果 第一次点击如果为0（初始0） 记录第一次点击的时间
			firClick = myCalendar.getTimeInMillis();
			distanceTime = 0;
		} else if (secClick == 0) {// 第二次点击事件 启动并记录
			secClick = myCalendar.getTimeInMillis();
			distanceTime = secClick - firClick; // 计算两次点击的实际间隔
		}

		// Example with intervalTime 300: clicks at 1000 and 1200 give 200, so true; clicks at 1000
		// and 1500 give 500, so 1500 becomes the new first click.
		if (distanceTime > 0 && distanceTime < intervalTime) {// 表明有双击事件
			doubleFlag = true;
			firClick = 0;
			secClick = 0;
		} else if (secClick != 0) { // 第二次点击 距离第一次点击时间间隔过大 则记录第二次点击事件为第一次
			firClick = myCalendar.getTimeInMillis();
			secClick = 0;
		}

		return doubleFlag;
	}
}
