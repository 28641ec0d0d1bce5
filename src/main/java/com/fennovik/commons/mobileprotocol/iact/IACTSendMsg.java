/*
 * Holds an IACT chat send. The request carries client, session, agent and service IDs, the text,
 * its RGB color and a message type. The reply fields hold a batch of chat records plus the send
 * status, a message type and the online agent list.
 */
package com.fennovik.commons.mobileprotocol.iact;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 发送消息
 */
public class IACTSendMsg extends ANetMsg {
	public static final short IACT_Send		= 0x0003;			//发送消息

	public String			req_sIactKHID;		//客户ID
	public String			req_sIactSessionId;		//系统内规定的sessionId
	public String			req_sAgentID;		//坐席代码
	public String			req_sServiceID;		//业务代码
	public String			req_sText;		//发送的文本消息
	public int            req_rTextColor;		//发送的文本颜色(int类型的RGB值)
	public short			req_wDataType;		//消息类型   1：普通消息  2：图片消息
	
	public short			resp_wRecoundNum;		//返回记录个数
	public String[]			resp_sAgentID_s_sRecord;		//坐席代码
	public String[]			resp_sAgentName_s;		//坐席名称
	public String[]			resp_sTimer_s;		//时间
	public String[]			resp_sText_s;		//客户或者坐席发送的信息
	/**
	 * Holds int color values in the same RGB int form as req_rTextColor, one per returned message.
	 */
	public int[]            resp_rTextColor;	//客户或者坐席发送的信息的颜色值
	public String[]			resp_sServiceID_s;		//服务代码
	public short			resp_wSendStatus;		//服务消息是否发送成功
	public short			resp_wDataType;		//服务消息类型(客户或无效坐席的是普通消息，坐席可能是图片。1：普通消息  2：图片消息)
	public short			resp_wOnlineNum;		//呼叫中心在线坐席数
	/**
	 * Kept separate from resp_sAgentID_s_sRecord, which holds the agent codes attached to returned
	 * messages; this array holds the online agent list.
	 */
	public String[]			resp_sAgentID_s;		//在线坐席代码

	public IACTSendMsg(INetMsgOwner owner,			
					NetTimer netTimer,			
					ConnectionInfo connectionInfo,
					EMsgLevel msgLevel,
					String msgFlag,
					int cmdVersion) {		
		// Like the other IACT messages it passes 0x0009 and the false, true flag pair, with 0x0003
		// as its own command code.
		super(owner,netTimer, connectionInfo, msgLevel, msgFlag, (short) 0x0009 ,IACT_Send, cmdVersion,false,true);
	}	
}
