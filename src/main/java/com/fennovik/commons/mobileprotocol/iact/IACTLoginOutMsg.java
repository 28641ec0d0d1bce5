/*
 * Holds the IACT logout request, which names the client and session to end, and the single prompt
 * string that the reply returns.
 */
package com.fennovik.commons.mobileprotocol.iact;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 登出
 */
public class IACTLoginOutMsg extends ANetMsg {
	public static final short IACT_LoginOut	= 0x0002;			//登出
	
	public String		req_sIactKHID;		//客户ID
	public String		req_sIactSessionId;		//系统内规定的sessionId
	
	public String		resp_sPrompt_s;		//服务器提示信息
	
	public IACTLoginOutMsg(INetMsgOwner owner,			
					NetTimer netTimer,			
					ConnectionInfo connectionInfo,
					EMsgLevel msgLevel,
					String msgFlag,
					int cmdVersion) {		
		// Passes the same 0x0009 value and flag pair as the other IACT messages; only the command
		// code differs.
		super(owner,netTimer, connectionInfo, msgLevel, msgFlag, (short) 0x0009 ,IACT_LoginOut, cmdVersion,false,true);
	}	
}
