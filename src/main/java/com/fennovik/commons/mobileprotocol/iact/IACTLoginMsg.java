/*
 * Carries the IACT login exchange. The request sends a login flag, client type, client version,
 * password, a 64-bit user identifier and a 32-bit session value. The reply returns the
 * customer-service client ID and session ID, the ID type, a heartbeat interval and a list of
 * offered manual services.
 */
package com.fennovik.commons.mobileprotocol.iact;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 登录
 */
public class IACTLoginMsg extends ANetMsg {
	public static final short IACT_Login		= 0x0001;			//登录
	

	public short		req_wLoginFlag;		//登录标识:0-登录  1-自动登录 
	public String		req_sType;			//登录包类型：APAD/IPAD/ANDROIDPAD等
	public String		req_sKHDBB;		//客户端版本号
	public String		req_sPassword;		//登录交投密码
	public long			req_qwUserId;		//用户标识
	public int 			req_dwSessionId;		//用户唯一标识
	
	public String		resp_sIactKHID_s;		//客服系统返回的客户ID
	public short		resp_wIDType;		//id类型 0:交易ID 1:香港ID 2:基金ID
	public String		resp_sIactSessionId_s;		//客服系统返回的SessionId
	public short		resp_wPingTime;		//心跳包时间（秒）
	/**
	 * Gives the length of the three service arrays below, which are filled together and stay null
	 * when it is 0.
	 */
	public short		resp_dwServiceNum;		//推送的人工服务数量
	public String[]		resp_wsServiceNAME_s;		//人工服务名称
	public String[]		resp_sServiceID_s;		//人工服务代码
	public String[]		resp_wsServicePrompt_s;		//人工服务简述
	
	public IACTLoginMsg(INetMsgOwner owner,
						NetTimer netTimer,
						ConnectionInfo connectionInfo,
						EMsgLevel msgLevel,
						String msgFlag,
						int cmdVersion) {
		super(owner, netTimer, connectionInfo, msgLevel, msgFlag, (short) 0x0009, IACT_Login, cmdVersion,false,true);
	}
}
