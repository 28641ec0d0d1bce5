/*
 * Holds the online-service agent list in static fields. isGetAgentInfo is set by AgentInfoIn and
 * cleared by AgentInfoOut. Because every field is static, all instances share the same values.
 */
package com.fennovik.androidpad.iact;

public class IACTAgentInfo {
	//在线客服
	public static boolean isGetAgentInfo = false;
	
	public static short nNum;
	public static String[] sServiceID;
	public static String[] sAgentID;
	public static String[] sAgentName;
	public static String[] sPhone;
	public static String[] sAgentID_online;
	public static short wOnlineNum;
	public static String[] wsExpand;
	
	public static void AgentInfoOut(){
		isGetAgentInfo = false;
	}
	
	public static void AgentInfoIn(){
		isGetAgentInfo = true;
	}
}
