/*
 * Holds request fields for command code 500, which the caller fills in, and the two response
 * fields that JJFXCXMsgCoder.decode sets.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JJFXCXMsg extends ANetMsg {
	public static final short JJ_FXCX		= 500;

	public JJFXCXMsg(INetMsgOwner msgOwner,
			NetTimer msgTimer,
			ConnectionInfo connectionInfo,
			EMsgLevel msgLevel, 
			String name,
			int cmdVersion) {
		// Passes the command code and the caller's cmdVersion to ANetMsg, along with the same
		// fixed arguments the other messages here use.
		super(msgOwner, msgTimer, connectionInfo, msgLevel, name, (short) 2, JJ_FXCX, cmdVersion, false, true);	
	}

	public String req_khbslx;//客户标识类型
	public String req_khbs;  //客户标识
	public String req_jjdm;  //基金代码
	
	public String resp_leveltype;//风险类型
	public String resp_levelmsg; //风险类型描述
}
