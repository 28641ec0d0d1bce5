/*
 * Holds the request and decoded reply of the IACT command that asks for manual-service agents. The
 * request sends client and session IDs plus a list of business IDs, and the reply returns the
 * online agent list and per-service agent records.
 */
package com.fennovik.commons.mobileprotocol.iact;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 获取人工服务
 */
public class IACTAgentDataMsg extends ANetMsg {
	public static final short IACT_AgentData	= 0x0004;			//获取人工服务
	
	public String		req_sIactKHID;		//客户ID
	public String		req_sIactSessionId;		//系统内规定的sessionId
	public short		req_wType;		//请求的业务ID
	public short		req_wNum;		//请求的业务数量
	public String[]		req_sID;		//业务ID
	
	public short		resp_wOnlineNum;		//呼叫中心在线坐席数，=0代表都不在线
	public String[]		resp_sAgentID_online_s;		//在线坐席代码
	/**
	 * Gives the length of the five parallel arrays below; index i across them describes one
	 * record, and all five stay null when the count is 0.
	 */
	public short		resp_nNum;		//返回的记录数
	public String[]		resp_sServiceID_s;		//人工服务业务ID
	public String[]		resp_sAgentID_s;		//坐席代码
	public String[]		resp_sAgentName_s;		//坐席名称
	public String[]		resp_sPhone_s;		//坐席联系电话
	public String[]		resp_wsExpand_s;		//扩展信息
	
	public IACTAgentDataMsg(INetMsgOwner owner,			
					NetTimer netTimer,			
					ConnectionInfo connectionInfo,
					EMsgLevel msgLevel,
					String msgFlag,
					int cmdVersion) {		
		super(owner,netTimer, connectionInfo, msgLevel, msgFlag, (short) 0x0009 ,IACT_AgentData, cmdVersion,false,true);
	}	
}
