/*
 * Builds resource key strings of the form NAME?param=value&..., one static method per resource,
 * all through String.format. Arguments are inserted as given with no URL escaping, so a value
 * containing & or = changes the key's structure, and a null argument is printed as the text null.
 */
package com.fennovik.commons.mobileprotocol.xx;

/**
 * 左侧列表资源对应表
 */
public class XXHQLBResourceKey {


	public static String hqlb_news(String menu_id,String customer_level) {
		// For example hqlb_news("12", "3") returns NEWS?MENU_ID=12&CUSTOMER_LEVEL=3.
		return format("NEWS?MENU_ID=%s&CUSTOMER_LEVEL=%s", menu_id,customer_level);
	}

	public static String hqlb_qssd(String menu_id,String customer_level) {
		return format("QSSD?MENU_ID=%s&CUSTOMER_LEVEL=%s", menu_id,customer_level);
	}

	public static String hqlb_productNews(String menu_id,String khh) {
		return format("PRODUCTNEWS?MENU_ID=%s&khh=%s", menu_id,khh);
	}

	public static String hqlb_tzjy(String menu_id,String customer_level) {
		return format("TZJY?MENU_ID=%s&CUSTOMER_LEVEL=%s", menu_id,customer_level);
	}

	public static String hqlb_services(String menu_id,String customer_level) {
		return format("SERVICES?MENU_ID=%s&CUSTOMER_LEVEL=%s", menu_id,customer_level);
	}

	public static String hqlb_qhnews(String menu_id,String customer_level) {
		return format("QHNEWS?MENU_ID=%s&CUSTOMER_LEVEL=%s", menu_id,customer_level);
	}

	public static String hqlb_fxts(String cpid) {
		return format("FXTS?CPID=%s", cpid);
	}

	public static String hqlb_khrx(String cpid) {
		// This key uses the HOTLINE prefix; for example hqlb_khrx("9") gives HOTLINE?CPID=9.
		return format("HOTLINE?CPID=%s", cpid);
	}
	public static String hqlb_f10(String stockCode,String MENU_ID){
		return format("F10?StockCode=%s&MENU_ID=%s", stockCode, MENU_ID);
	}
	public static String hqlb_xxdl(String stockCode, String MENU_ID, String max_count){
		return format("XXDL?StockCode=%s&MENU_ID=%s&max_count=%s", stockCode, MENU_ID, max_count);
	}
	public static String hqlb_lsdl(String stockCode, String sBeginTime, String sEndTime, String max_count, String MENU_ID){
		// The arguments are reordered here: MENU_ID is the last parameter but the first in the
		// key, so ("600000", "a", "b", "5", "7") gives
		// LSDL?MENU_ID=7&StockCode=600000&sBeginTime=a&sEndTime=b&max_count=5.
		return format("LSDL?MENU_ID=%s&StockCode=%s&sBeginTime=%s&sEndTime=%s&max_count=%s", MENU_ID, stockCode,sBeginTime,sEndTime,max_count);
	}
	public static String hqlb_jsbb(String MENU_ID, String CUSTOMER_LEVEL, String latest_count){
		return format("JSBB?MENU_ID=%s&CUSTOMER_LEVEL=%s&latest_count=%s", MENU_ID,CUSTOMER_LEVEL,latest_count);
	}
	private static String format(String format, Object... objs) {
		return String.format(format, objs);
	}
}
