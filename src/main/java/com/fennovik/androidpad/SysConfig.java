/*
 * Copies the server, cpid, app type, version and log level settings from resources into static
 * fields. Then it sets the four TimerInterval values: each uses the stored preference when it is
 * above 0, and otherwise a resource default.
 */
package com.fennovik.androidpad;

import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.lang.NumberUtils;

public class SysConfig {
	
	public static int loglevel=2;
	public static String config_version; 
	
	public static String cpid;
	public static String apptype;
	public static String defaultServerAddress;
	public static String defaultServerNames;
	public static void init() {
		defaultServerAddress = Res.getString("defaultServerAddress");
		defaultServerNames = Res.getString("defaultServerNames");
		cpid = Res.getString("config_cpid");
		apptype = Res.getString("config_apptype");
		config_version =Res.getString("config_version");
		// Keeps the current value, 2, when the resource string does not parse as an int.
		loglevel =NumberUtils.toInt(Res.getString("config_loglevel"), loglevel);
		//判断首选项是否存在了时间间隔
		TimerInterval.HQ_TIME_INTERVAL = TimerInterval.getHQTime() <=0?Res.getDimen("marketRefreshTime")*1000 :TimerInterval.getHQTime();
		// When nothing is stored, trade and RZRQ timeouts come from minute values times 60000, so
		// 30 becomes 1800000 ms. The market refresh uses seconds times 1000, and the PMD interval
		// is fixed at 15 minutes.
		TimerInterval.JY_TIME_INTERVAL = TimerInterval.getJYTime() <=0?Res.getDimen("tradeOverTime")*60*1000 :TimerInterval.getJYTime();
		TimerInterval.RZRQ_TIME_INTERVAL = TimerInterval.getRZRQTime() <=0?Res.getDimen("rzrqOverTime")*60*1000 :TimerInterval.getRZRQTime();
		TimerInterval.PMD_TIME_INTERVAL = TimerInterval.getPMDTime() <=0?15*60*1000 :TimerInterval.getPMDTime();
	}
}
