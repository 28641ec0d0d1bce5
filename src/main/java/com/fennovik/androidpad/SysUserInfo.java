/*
 * Keeps the logged-in user, the guest account and a kdsId as static state, and derives one
 * identifier string from them. User and guest names and passwords are written to the
 * mf_system_data preference store through Sys. getUserIdentifier reloads both names from that
 * store before it chooses, so a setUser or setGuest call shows up on the next lookup.
 */
package com.fennovik.androidpad;

import com.fennovik.commons.android.base.AndroidSystemInfo;
import com.fennovik.commons.lang.StringUtils;

/** 用户信息 */
public class SysUserInfo {
	public static String identifierType = "0";
	private static String userName;
	private static String guestName;
	private static String userPassword;
	private static String guestPassword;
	private static String identifier = null;
	
	public static String kdsId = "";
	
	/** 获取用户唯一标识。其结果为kdsId或userName或guestName，都为空时为IMEI与WIFI MAC的组合 */
	public static String getUserIdentifier(){
		try {
			// Shadows the static identifier field; only the device fallback branch also writes the
			// static field.
			String identifier = null;
			// 顺序：先kdsId，再userName，guestName,最后IMEI
			String[] user = getUser();
			if (user != null) {
				userName = user[0];
			}
			
			/*
			 * 登录时，用kdsId或userName;未登录时，用guestName或临时标识
			 */
			String[] guest = getGuest();
			if (guest != null) {
				guestName = guest[0];
			}
			
			// Precedence: a non-empty kdsId wins, then userName, then guestName; with all three
			// empty the result is AndroidSystemInfo.IMEI followed by AndroidSystemInfo.WIFI_MAC.
			if(StringUtils.isEmpty(kdsId)){
				if(StringUtils.isEmpty(userName)){
					if(StringUtils.isEmpty(guestName)){
						SysUserInfo.identifier = AndroidSystemInfo.IMEI + AndroidSystemInfo.WIFI_MAC;
						identifier = SysUserInfo.identifier;
					}else{
						identifier = guestName;
					}
				}else{
					identifier = userName;
				}
			}else{
				identifier = kdsId;
			}
			
			return identifier;
		
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached only when an exception was thrown above; falls back to kdsId, which may be
		// empty.
		return kdsId;
	}

	/** 设置用户信息 */
	public static void setUser(String user_name, String user_password) {
		// Updates memory and the preference store together, so a later getUser reads back the same
		// pair.
		userName = user_name;
		userPassword = user_password;
		Sys.setPreference(
				"mf_system_data",
				"PRES_SYS_USER_NAME", user_name);
		Sys.setPreference(
				"mf_system_data",
				"PRES_SYS_USER_PASSWORD", user_password);
	}

	/** 设置访客信息 */
	public static void setGuest(String guest_name, String guest_password) {
		guestName = guest_name;
		guestPassword = guest_password;
		Sys.setPreference(
				"mf_system_data",
				"PRES_SYS_GUEST_USER_NAME", guest_name);
		Sys.setPreference(
				"mf_system_data",
				"PRES_SYS_GUEST_USER_PASSWORD", guest_password);
	}

	/** 读取用户信息 */
	public static String[] getUser() {
		String[] user = new String[2];
		user[0] = (String) Sys.getPreference(
				"mf_system_data",
				"PRES_SYS_USER_NAME", Sys.PREF_TYPE_STRING);
		user[1] = (String) Sys.getPreference(
				"mf_system_data",
				"PRES_SYS_USER_PASSWORD", Sys.PREF_TYPE_STRING);
		return user;
	}

	/** 读取访客信息 */
	public static String[] getGuest() {
		String[] user = new String[2];
		user[0] = (String) Sys.getPreference(
				"mf_system_data",
				"PRES_SYS_GUEST_USER_NAME", Sys.PREF_TYPE_STRING);
		user[1] = (String) Sys.getPreference(
				"mf_system_data",
				"PRES_SYS_GUEST_USER_PASSWORD", Sys.PREF_TYPE_STRING);
		return user;
	}

}
