/*
 * Holds the online-service login parameters and session values as static fields. IACTRequest reads
 * them when it builds login, logout, send and data requests. A private logged-in flag is toggled
 * through the instance returned by getInstance.
 */
package com.fennovik.androidpad.iact;

public class IACTAccounts {
	//在线客服
	public static short wLoginFlag = 1;
	public static short wPingTime;
	public static String sTYPE = "Z";
	public static String sKHDBB = "";
	public static String sIactKHID;
	public static String sIactSessionId;
	public static String sPassword = "";
	public static long qwUserId = 39827;
	public static int dwSessionId = 0;//上次登陆成功后服务器存储的session标识
	public static String sPrompt;
	public static short wIDType;
	public static short dwServiceNum;
	public static String[] sServiceID;
	public static String[] sServiceNAME;
	public static String[] sServicePrompt;
	
	/**
	 * The flag is static, so loginIn and loginOut change the one value every caller sees.
	 */
	private static boolean isIACTLogined = false;
	private static IACTAccounts mIACTAccounts = new IACTAccounts();
	
	public void loginOut(){
		isIACTLogined = false;
	}
	
	public void loginIn(){
		isIACTLogined = true;
	}
	
	public boolean getIsIACTLogined(){
		return isIACTLogined;
	}
	
	public static IACTAccounts getInstance(){
		return mIACTAccounts;
	}
}
