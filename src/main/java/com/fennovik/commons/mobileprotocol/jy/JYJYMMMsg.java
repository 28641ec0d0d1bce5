/*
 * Declares a message whose request carries eight strings and whose reply is one text field,
 * resp_sXX. It registers with the base class under command JY_JYMM, the fixed short 2 and the
 * caller's command version.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYJYMMMsg extends ANetMsg{
	public static final short JY_JYMM	= 4900; //交易口令修改
	
	//请求报文	
	public String req_khbslx; 	//客户标识类型
	public String req_khbs; 		//客户标识		
	public String req_jymm; 		//交易密码		
	public String req_xjymm; 	//新交易密码	
	public String req_wldz; 		//网络地址		
	public String req_YYBDM; 		//营业部代码	
	public String req_KHH; 		//客户号		
	public String req_mmlx; 		//密码类型	
	
	//响应报文
	public String resp_sXX;
	
	public JYJYMMMsg(INetMsgOwner aOwner, NetTimer aTimer, ConnectionInfo aConnectionInfo, EMsgLevel aLevel,
			String aNetMsgHandlerId, int aCmdVersion) {

		// Unlike the other messages in this document, this one passes true, false as the last two
		// base-class flags.
		super(aOwner, aTimer, aConnectionInfo, aLevel, aNetMsgHandlerId,(short)2, JY_JYMM, aCmdVersion, true, false);
	}
}
