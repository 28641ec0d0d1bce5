/*
 * Keeps app-wide refresh intervals and session timeouts in mutable static fields, and decides
 * whether the current time falls inside a market's trading hours. Two server corrections feed that
 * check: dealServerAndLocalTime stores a millisecond offset in time_chazhi, and setTimeFix stores
 * hour and minute offsets. duringTradeTime applies both to a GMT+8 clock, then tests fixed windows
 * chosen by marketId. Timeouts work by stamping lastTradeTime or lastRzrqTime through the update
 * methods, then comparing the elapsed time against JY_TIME_INTERVAL or RZRQ_TIME_INTERVAL.
 */
package com.fennovik.androidpad.constant;

import android.util.Log;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimerInterval {
	/** 行情刷新间隔时间 */
	public static int HQ_TIME_INTERVAL = 5 * 1000;
	/** 交易刷新间隔时间 */
	public static int JY_TIME_INTERVAL = 3 * 60 * 1000;
	/** PMD下发数据间隔时间 */
	public static int PMD_TIME_INTERVAL = 600 * 1000;
	/**消息盒子刷新间隔*/
	public static int MSGBOX_TIME_INTERVAL = (20 * 1000);
	/**消息盒子列表数据刷新间隔*/
	public static int MSGBOX_TIME_INTERVAL_2 = 5;
	/** 融资融券间隔时间 */
	public static int RZRQ_TIME_INTERVAL = 3 * 60 * 1000;
	public static int marketId = 3;// 行情市场选择

	/** 当前是否为节假日 */
	public static boolean isHoliday = false;

	public static int getHQTime() {
		// Like the other three getters, this reads preference file "mf_user_data" under a key
		// spelled like the field. It never writes the field, so HQ_TIME_INTERVAL keeps its own
		// value. A null result would throw during the unboxing cast.
		int intervalTime = (Integer) Sys.getPreference(
				"mf_user_data", "HQ_TIME_INTERVAL", Sys.PREF_TYPE_INT);
		return intervalTime;
	}

	public static int getJYTime() {
		int intervalTime = (Integer) Sys.getPreference(
				"mf_user_data", "JY_TIME_INTERVAL", Sys.PREF_TYPE_INT);
		return intervalTime;
	}

	public static int getRZRQTime() {
		int intervalTime = (Integer) Sys.getPreference(
				"mf_user_data", "RZRQ_TIME_INTERVAL", Sys.PREF_TYPE_INT);
		return intervalTime;
	}

	public static int getPMDTime() {
		int intervalTime = (Integer) Sys.getPreference(
				"mf_user_data", "PMD_TIME_INTERVAL", Sys.PREF_TYPE_INT);
		return intervalTime;
	}

	/** 更新交易 超时上一次时间 */
	public static void updateLastTradeTime() {
		lastTradeTime = System.currentTimeMillis();
	}

	public static void updateLastRzrqTime() {
		lastRzrqTime = System.currentTimeMillis();
	}

	/**
	 * Both stamps start at 0, so before the first update call the elapsed time is the whole epoch
	 * time and the monitors report a timeout.
	 */
	private static long lastTradeTime;
	private static long lastRzrqTime;

	/** 交易是否超时 */
	public static boolean tradeMonitor() {
		// Returns true only when the interval is positive, a trade account is logged in, and more
		// than JY_TIME_INTERVAL ms have passed since the last stamp. For example, a 180000 ms
		// interval with a stamp 200000 ms ago gives true. An interval of 0 or less turns the check
		// off.
		boolean isTimerOut = false;
		if (JY_TIME_INTERVAL > 0 && TradeAccounts.isLogined) {
			long currentTime = System.currentTimeMillis();
			long timeTap = currentTime - lastTradeTime;
			if (timeTap > JY_TIME_INTERVAL) {
				isTimerOut = true;
			} else {
				isTimerOut = false;
			}
		}
		return isTimerOut;

	}

	/** 融资融券是否超时 */
	public static boolean rzrqMonitor() {
		// Uses the same rule as tradeMonitor, but without the login condition.
		boolean isTimerOut = false;
		if (RZRQ_TIME_INTERVAL > 0) {
			long currentTime = System.currentTimeMillis();
			long timeTap = currentTime - lastRzrqTime;
			if (timeTap > RZRQ_TIME_INTERVAL) {
				isTimerOut = true;
			} else {
				isTimerOut = false;
			}
		}
		return isTimerOut;

	}

	/** 服务器时间与手机时间差,毫秒为单位 */
	public static long time_chazhi = 0;
	/** 服务器日期 */
	public static int server_date = 0;
	public static int hourFix = 0;
	public static int minuteFix = 0;

	public static void setTimeFix(String time) {
		// Pads the HHmmss string with leading zeros to six digits, then reads the hour and minute;
		// adding 24 keeps hourFix positive before the later mod 24. For example, "93000" becomes
		// "093000". At local 10:15 this gives hourFix 9+24-10 = 23 and minuteFix 30-15 = 15, so
		// duringTradeTime rebuilds (10+23)%24 = 9 and 15+15 = 30, which is 09:30.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		while (time.length() < 6) {
			time = "0" + time;
		}
		int server_hour = Integer.parseInt(time.substring(0, 2));
		int server_minute = Integer.parseInt(time.substring(2, 4));
		int local_hour = cal.get(Calendar.HOUR_OF_DAY);
		int local_minute = cal.get(Calendar.MINUTE);
		hourFix = server_hour + 24 - local_hour;
		minuteFix = server_minute - local_minute;

	}

	/** 判断时间点是否在时间段中 */
	public static boolean duringTimePoint(String currentTime, String dBeginTime,
			String dEndTime) {
		// Both ends of the range are inclusive. Joining the parts turns "09:05" into the int 905,
		// so inputs need a colon and two-digit minutes, and a window cannot span midnight.
		int cTime, dBTime, dETime;
		boolean flag = false;
		String[] cTimes = currentTime.split(":");
		cTime = Integer.valueOf(cTimes[0] + cTimes[1]);
		String[] dBTimes = dBeginTime.split(":");
		dBTime = Integer.valueOf(dBTimes[0] + dBTimes[1]);
		String[] dETimes = dEndTime.split(":");
		dETime = Integer.valueOf(dETimes[0] + dETimes[1]);
		if (cTime >= dBTime && cTime <= dETime) {
			flag = true;
		}
		return flag;

	}

	/**
	 * 是否盘中
	 */
	public static boolean duringTradeTime() {
		boolean rtn_flag = false;
		Log.d("Hangqing.Refresh",String.format("Sys.duringTradeTime()=>是否允许刷新:[%s][%s]",HQ_TIME_INTERVAL != 0,HQ_TIME_INTERVAL));
		if (HQ_TIME_INTERVAL != 0) {
			Calendar cal = Calendar
					.getInstance(TimeZone.getTimeZone("GMT+08:00"));
			long nowMillis = cal.getTimeInMillis();
			long timeMillis = nowMillis + time_chazhi;// 手机时间与服务器时间矫正
			cal.setTimeInMillis(timeMillis);
			// minuteFix lies within -59..59, so a single carry or borrow brings the minute back
			// into 0..59. For example, 65 becomes hour+1 and 5, and -10 becomes hour-1 and 50.
			int hour = (cal.get(Calendar.HOUR_OF_DAY) + hourFix) % 24;
			int minute = cal.get(Calendar.MINUTE) + minuteFix;
			if (minute >= 60) {
				hour = (hour + 1) % 24;
				minute = minute % 60;
			} else if (minute < 0) {
				hour = (hour - 1) % 24;
				minute = (minute + 60) % 60;
			}
			boolean flag = true;

			if (isHoliday) {
				return false;
			}

			String cTime = (String.valueOf(hour).length() > 1 ? hour
					: "0" + hour)
					+ ":"
					+ (String.valueOf(minute).length() > 1 ? minute : "0"
							+ minute);
			// Inside each market block, a matching window breaks out of the whole switch with flag
			// still true. If neither window matches, control falls through to flag = false, and
			// unknown market types also give false.
			switch (ProtocolUtils.getMarketType(marketId)) {
			case ProtocolUtils.MARKET_TYPE_A:
			{
				if (duringTimePoint(cTime, "09:05", "11:40")) {
					flag = true;
					break;
				}
				if (duringTimePoint(cTime, "12:50", "15:10")) {
					flag = true;
					break;
				}
			}
				flag = false;
				break;
			case ProtocolUtils.MARKET_TYPE_HK:
			{
				if (duringTimePoint(cTime, "08:50", "12:10")) {
					flag = true;
					break;
				}

				if (duringTimePoint(cTime, "13:20", "16:40")) {
					flag = true;
					break;
				}

			}
				flag = false;
				break;
			case ProtocolUtils.MARKET_TYPE_QH:
				if (duringTimePoint(cTime, "08:45", "11:40")) {
					flag = true;
					break;
				}
				if (duringTimePoint(cTime, "13:20", "15:10")) {
					flag = true;
					break;
				}
				flag = false;
				break;
			default:
				flag = false;
				break;
			}
			// A negative HQ_TIME_INTERVAL passes the != 0 test above but still makes the method
			// return false here.
			if (flag == true && HQ_TIME_INTERVAL > 0) {
				rtn_flag = true;
			}
		}
		return rtn_flag;
	}

	public static void dealServerAndLocalTime(int date, int time) {
		// Zero-pads time to HHmmss and parses the date followed by it; for example, time 93000
		// becomes "093000". time_chazhi is positive when the server clock is ahead of
		// CommonUtil.getTime().
		server_date = date;
		String temp = "" + time;

		while (temp.length() < 6) {
			temp = "0" + temp;
		}

		Date sDate = DateUtils.parse_YYYYMMDDHHMMSS(date + temp);
		long server = sDate.getTime();
		long local = CommonUtil.getTime();
		time_chazhi = server - local;
	}
}
