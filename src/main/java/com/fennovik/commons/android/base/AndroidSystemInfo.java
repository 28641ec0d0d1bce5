/*
 * Caches device identifiers in public static strings. init reads the IMEI, IMSI and SIM serial
 * from the telephony service and the Wi-Fi MAC from the Wi-Fi service, then logs all four. The
 * fields hold empty strings until init runs, and any value that StringUtils.isEmpty rejects is
 * stored as an empty string.
 */
package com.fennovik.commons.android.base;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;

public class AndroidSystemInfo {
	/**
	 * 设备IMEI码
	 */
	public static String IMEI = "";
	
	/**
	 * 设备IMSI码
	 */
	public static String IMSI = "";
	
	/**
	 * 设备SIM卡序列码
	 */
	public static String SIM  = "";
	
	/**
	 * 设备WIFI-Mac码
	 */
	public static String WIFI_MAC = "";
	
	public  static void init(Context context){
		
		TelephonyManager mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		
		String imei = mTelephonyMgr.getDeviceId();
		IMEI = StringUtils.isEmpty(imei) ? "" : imei;
		
		String imsi = mTelephonyMgr.getSubscriberId();
		IMSI = StringUtils.isEmpty(imsi) ? "" : imsi;
		
		String sim = mTelephonyMgr.getSimSerialNumber();
		SIM  = StringUtils.isEmpty(sim) ? "" : sim;
		
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// With no connection info, WIFI_MAC keeps its previous value instead of being reset.
		if (wifiInfo != null) {
			String wifiMAC = wifiInfo.getMacAddress();
			WIFI_MAC = (StringUtils.isEmpty(wifiMAC) ? "" : wifiMAC);
		}
		
		Logger.getLogger().d("AndroidSystemInfo", String.format("IMEI:%s,IMSI:%s,SIM:%s,WIFI_MAC:%s",
				IMEI, IMSI, SIM, WIFI_MAC));
	}
	
}
