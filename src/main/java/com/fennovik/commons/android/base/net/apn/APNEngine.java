/*
 * A process-wide APN helper that picks a connection strategy by probing the platform through
 * reflection, and that reads or writes the preferred APN and the current proxy settings.
 * getSDKVersion runs once when the class loads. Its result in sdk_version picks the connection
 * class that open creates and which preferred-APN table the static get and set methods use.
 * buildAPNEngine creates the single instance, getAPNEngine returns it and clear closes and drops
 * it. getDefaultAPN and getDefaultAPNName fall back to that instance's APNInfo, so buildAPNEngine
 * must run first.
 */
package com.fennovik.commons.android.base.net.apn;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.fennovik.commons.lang.StringUtils;

/**
 * apn设置信息
 */
public class APNEngine {
	private static final String OMS_CLASS_SOCKET = "java.net.Socket";
	private static final String OMS_CLASS_NETWORKINFO = "android.net.NetworkInfo";
	private static final String OMS_CLASS_DATACONNECTION = "android.net.DataConnection";
	private static final String OMS_CLASS_SETTING10 = "android.provider.Settings$Data_connection";
	private static final String OMS_METHOD_SETINTERFACE = "setInterface";
	private static final String OMS_METHOD_GETAPTYPE = "getApType";
	private static final String OMS_METHOD_GETINTERFACENAME = "getInterfaceName";

	public static int getSDKVersion() {
		int ver;
		// The platform counts as OMS when the DataConnection class exists or when checkMethod
		// reports 1 for Socket.setInterface(String).
		boolean isOms = (MFDynTool.checkClass(OMS_CLASS_DATACONNECTION) || MFDynTool.checkMethod(OMS_CLASS_SOCKET, OMS_METHOD_SETINTERFACE, String.class) == 1) ? true : false;
		if (isOms) {
			// The result is 2 when NetworkInfo has both getApType and getInterfaceName, otherwise
			// 1 if Settings$Data_connection exists, otherwise 2. A non-OMS platform gives 3, for
			// which open creates no connection.
			if (MFDynTool.checkMethod(OMS_CLASS_NETWORKINFO, OMS_METHOD_GETAPTYPE) == 1 && MFDynTool.checkMethod(OMS_CLASS_NETWORKINFO, OMS_METHOD_GETINTERFACENAME) == 1) {
				ver = 2;
			} else {
				if (MFDynTool.checkClass(OMS_CLASS_SETTING10))
					ver = 1;
				else
					ver = 2;
			}
		} else {
			ver = 3;
		}
		return ver;
	}

	/** current version of android system, OMS1.0, OMS1.5, other version */
	private static int sdk_version = getSDKVersion();

	/**
	 * Static, so it stays false after clear; engines built later never read the proxy settings,
	 * and the fields keep null and 0.
	 */
	private static boolean isFirst = true;
	private static APNEngine engine;
	private IConnectionAP conn;
	private APNInfo apInfo;
	private Context mContext;

	private APNEngine(Context context) {
		// Exceptions during setup are only printed, and the instance is still stored by
		// buildAPNEngine.
		try {
			mContext = context;
			apInfo = new APNInfo(context);
			if (isFirst) {
				readNetStatus(context);
				isFirst = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void readNetStatus(Context context) {
		
		
		ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取网络状态
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		// Only a connected active network updates the proxy fields; otherwise they keep their
		// defaults.
		if (networkInfo != null && networkInfo.isConnected()) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				//当前网络是wifi
				proxyHost = "";
				proxyPort = 0;
			} else {
				//当前网络是移动网络
				String apn = networkInfo.getExtraInfo();
				// Mobile APN names that contain 3gwap, cmnet, 3gnet or uninet, in any case, get no
				// proxy, so CMNET matches; any other name takes the platform default proxy.
				if (apn != null && apn.length() > 0 &&
						(apn.toLowerCase().contains("3gwap") || apn.toLowerCase().contains("cmnet") || 
								apn.toLowerCase().contains("3gnet") || apn.toLowerCase().contains("uninet"))) {
					// 这些接入点不使用代理
					proxyHost = "";
					proxyPort = 0;
				} else {
					//读取代理服务器
					proxyHost = Proxy.getDefaultHost();
					proxyPort = Proxy.getDefaultPort();
				}
			}
		}
		NetworkInfo wifiNetInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileNetInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		String netStatus = "";
		String wifiStatus = "";
		String mobiStatus = "";
		if (networkInfo != null) {
			netStatus = "" + networkInfo.isConnected();
		}
		if (mobileNetInfo != null) {
			mobiStatus = "" + mobileNetInfo.isConnected();
		}
		if (wifiNetInfo != null) {
			wifiStatus = "" + wifiNetInfo.isConnected();
		}
	}
	
	/**
	 * Written by readNetStatus and read through the getters; volatile, so readers on other threads
	 * see the latest write.
	 */
	private volatile String proxyHost;
	private volatile int proxyPort;
	
	public static String showCurrentAPN(Context context){
		String netStatus = "";
		String wifiStatus = "";
		String mobiStatus = "";
		String cAPN = "";
		String cHOST = "";
		int cPORT = 0;
		ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取网络状态
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		
		NetworkInfo wifiNetInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileNetInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		
		
		// When wifi is connected, only the wifi flag is set; the APN, host and port stay empty and
		// 0 unless the connection is mobile.
		if (networkInfo != null && networkInfo.isConnected()) {
			netStatus = "" + networkInfo.isConnected();
			if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
				wifiStatus = "1";
			} else {
				cAPN = networkInfo.getExtraInfo();
				cHOST = Proxy.getDefaultHost();
				cPORT = Proxy.getDefaultPort();
				mobiStatus = (mobileNetInfo != null && mobileNetInfo.isConnected()) ? "可用" : "不可用";
				
				cHOST = StringUtils.isEmpty(cHOST) ? "" : cHOST;
				// %S upper-cases both parts, so an APN named cmwap is shown as CMWAP followed by
				// the status in brackets; an empty APN shows the not-enabled text.
				cAPN = StringUtils.isEmpty(cAPN) ? "未启用" : String.format("%S,[%S]", cAPN, mobiStatus)  ;
			}
		}
		
		// netStatus is "true" only for a connected active network; any other value prints the
		// unavailable text.
		return String.format("您的手机网络设置信息如下:\n网络%s\nWIFI:%s\n接入点:%s\n代理服务器:%s\n端口:%s", 
				netStatus.equals("true") ? "可用" : "不可用", 
				wifiStatus.equals("1") ? "有" : "无", 
				cAPN , cHOST, cPORT);
		
	}
	
	public static APNEngine getAPNEngine() {
		return engine;
	}

	public static void buildAPNEngine(Context context) {
		// Not synchronized; the context from the first call is kept and later calls are ignored
		// until clear.
		if (engine == null)
			engine = new APNEngine(context);
	}

	public static void clear() {
		if (engine != null)
			engine.close();
		engine = null;
	}

	public int getVersion() {
		return sdk_version;
	}

	public APNInfo getApInfo() {
		return apInfo;
	}

	public boolean isOpen() {
		// With no connection opened, or on version 3, the network is taken to be open.
		return conn == null ? true : conn.isOpen();
	}

	public boolean open(int apID) {
		// Each call puts a new connection object in conn, so close reaches only the latest one.
		switch (sdk_version) {
		case 1: // oms1.0
			conn = new APNConnectionO10(mContext);
			break;
		case 2: // oms1.5
			conn = new APNConnectionO15(mContext);
			break;
		default:
			break;
		}
		// Version 3 creates no connection and reports success without opening anything.
		return conn == null ? true : conn.open(apID);
	}

	public void close() {
		if (conn != null)
			conn.close();
	}

	public static boolean setDefaultApn(Context context, int ap_id) {
		boolean result = true;
		ContentResolver resolver = context.getContentResolver();
		// The 1.0 table holds name/value rows. The current_dataconnection and launch_poweron rows
		// are deleted before the new ones are inserted, so each name keeps a single row.
		if (sdk_version == 1) {
			ContentValues dataconnection = new ContentValues();
			dataconnection.put("name", "current_dataconnection");
			dataconnection.put("value", ap_id);
			ContentValues launch = new ContentValues();
			launch.put("name", "launch_poweron");
			launch.put("value", 1);

			resolver.delete(APNInfo.Carriers.PREFERAPN_OMS10_URI,
					"name=\"current_dataconnection\"", null);
			resolver.delete(APNInfo.Carriers.PREFERAPN_OMS10_URI,
					"name=\"launch_poweron\"", null);

			resolver.insert(APNInfo.Carriers.PREFERAPN_OMS10_URI, dataconnection);
			resolver.insert(APNInfo.Carriers.PREFERAPN_OMS10_URI, launch);
		} else {
			// Other versions update apn_id in the preferred-APN table; only this path can report
			// false, when the update throws.
			try {
				ContentValues cv = new ContentValues();
				cv.put("apn_id", ap_id);
				resolver.update(APNInfo.Carriers.PREFERAPN_URI, cv, null, null);
			} catch (Exception e) {
				result = false;
			}
		}
		return result;
	}

	public static int getDefaultAPN(Context context) {
		int apID = -1;
		
		Cursor cursor = null;
		if (sdk_version == 1) {
			cursor = context.getContentResolver().query(
					APNInfo.Carriers.PREFERAPN_OMS10_URI,
					new String[] { "value" },
					"name=\"current_dataconnection\"", null, null);
		} else {
			cursor = context.getContentResolver().query(
					APNInfo.Carriers.PREFERAPN_URI,
					new String[] { "_id" }, null, null, null);
		}
		// Reads column 0 of the first row; with no row the id stays -1 and falls back to
		// getApId(0) of the built engine's APNInfo.
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				apID = cursor.getInt(0);
			}
			cursor.close();
		}

		if (apID == -1)
			apID = engine.getApInfo().getApId(0);

		return apID;
	}
	

	/**
	 * 动态读取默认apn名称。
	 * 读不到则取第一个接入点的名称
	 */
	public static String getDefaultAPNName(Context context) {
		String apName = "";
		
		Cursor cursor = null;
		if (sdk_version == 1) {
			cursor = context.getContentResolver().query(
					APNInfo.Carriers.PREFERAPN_OMS10_URI,
					new String[] { "name" },
					"name=\"current_dataconnection\"", null, null);
		} else {
			cursor = context.getContentResolver().query(
					APNInfo.Carriers.PREFERAPN_URI,
					new String[] { "name" }, null, null, null);
		}
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				apName = cursor.getString(0);
			}
			cursor.close();
		}

		// A missing or empty name falls back to getApTitle(0) of the built engine's APNInfo.
		if (StringUtils.isEmpty(apName)) 
			apName = engine.getApInfo().getApTitle(0);

		return apName;
	}

	/**
	 * null until readNetStatus sees a connected network; an empty string means no proxy is used.
	 */
	public String getProxyHost() {
		return proxyHost;
	}
	
	public int getProxyPort() {
		return proxyPort;
	}

}
