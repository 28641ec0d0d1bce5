package com.fennovik.androidpad.iact;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.services.IACTService;

/**
 * Thin wrappers over IACTService. Every call uses EMsgLevel.normal, a fixed tag string and false,
 * and passes the caller's owner and timer.
 */
public class IACTRequest {
	private static IACTRequest instance = new IACTRequest();
	private Logger log = Logger.getLogger();
	
	private IACTRequest(){}
	
	public static IACTRequest getInstance(){return instance;}
	
	/**
	 * 该接口用来实现客服系统用户登陆功能。
	 * @param user
	 * @param pwd
	 * @param listener
	 * @param owner
	 * @param timer
	 * @param cmd_version
	 */
	public void reqIACTLogin(String user,String pwd,ANetReceiveListener listener, INetMsgOwner owner,NetTimer timer,int cmd_version){
		// Login takes flag, type and dwSessionId from IACTAccounts; the 0L argument is fixed.
		IACTService.iact_login(IACTAccounts.wLoginFlag, IACTAccounts.sTYPE, user, pwd,
				0L, IACTAccounts.dwSessionId, listener, EMsgLevel.normal, "iact_login",
				cmd_version, false, owner, timer);
	}
	
	/**
	 * 该接口用来实现客服系统用户登出功能。
	 * @param listener
	 * @param owner
	 * @param timer
	 * @param cmd_version
	 */
	public void reqIACTLoginOut(ANetReceiveListener listener, INetMsgOwner owner,NetTimer timer,int cmd_version){
		// This and every later request read sIactKHID and sIactSessionId from IACTAccounts, so
		// they must be set before these calls.
		IACTService.iact_loginout(IACTAccounts.sIactKHID, IACTAccounts.sIactSessionId, listener, EMsgLevel.normal, "iact_loginout", cmd_version, false, owner, timer);
	}
	
	/**
	 * 该接口用来实现客服系统消息收发功能。
	 * @param listener
	 * @param owner
	 * @param timer
	 * @param cmd_version
	 * @param DataType
	 * @param ServiceID
	 * @param AgentID
	 * @param TextColor
	 * @param Text
	 */
	public void reqIACTSend(ANetReceiveListener listener, INetMsgOwner owner,NetTimer timer,int cmd_version,
			short DataType,String ServiceID,String AgentID,int TextColor,String Text){
		IACTService.iact_send(IACTAccounts.sIactKHID, IACTAccounts.sIactSessionId, DataType,
				ServiceID, AgentID, TextColor, Text, 
				listener, EMsgLevel.normal, "iact_send", cmd_version, false, owner, timer);
	}
	
	/**
	 * 该接口用来获取代理数据。
	 * @param listener
	 * @param owner
	 * @param timer
	 * @param cmd_version
	 * @param Type
	 * @param ID
	 */
	public void reqIACTAgentData(ANetReceiveListener listener, INetMsgOwner owner,NetTimer timer,
			int cmd_version,short Type,String[] ID){
		IACTService.iact_agentdata(IACTAccounts.sIactKHID, IACTAccounts.sIactSessionId, Type, ID,
				listener, EMsgLevel.normal, "iact_agentdata", cmd_version, false, owner, timer);
	}
	
	/**
	 * 该接口用来获取快捷方式的列表。
	 * @param listener
	 * @param owner
	 * @param timer
	 * @param cmd_version
	 * @param Type
	 * @param Version
	 */
	public void reqIACTShortcutData(ANetReceiveListener listener, INetMsgOwner owner,NetTimer timer,
			int cmd_version,short Type,String Version){
		IACTService.iact_shortcutdata(IACTAccounts.sIactKHID, IACTAccounts.sIactSessionId, Type, Version,
				listener, EMsgLevel.normal, "iact_shortcutdata", cmd_version, false, owner, timer);
	}
}
