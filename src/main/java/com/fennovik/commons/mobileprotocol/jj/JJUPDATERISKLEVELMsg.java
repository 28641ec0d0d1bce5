/*
 * Holds the data for a risk-level update. The caller sets two request strings before sending, and
 * JJUPDATERISKLEVELMsgCoder.decode later writes the one reply string into resp_sXX.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

//基金消息-客户风险等级更新
public class JJUPDATERISKLEVELMsg extends ANetMsg
{
	/**
	 * This command id is passed to the ANetMsg constructor for every instance of this class.
	 */
	public static final short JJ_UPDATE_RISK_LEVEL =(short)(0x01f5);

	// request
	public String					req_khbs;											// 投资者账号	客户本身的账号
	public String					req_fxdj;											// 风险等级	

	// response
	public String					resp_sXX;


	// *************************************************************************

	// 构造函数
	public JJUPDATERISKLEVELMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo conInfo,EMsgLevel msgLevel, String msgFlag, int cmdVersion)
	{
		// cmdVersion is stored exactly as given, together with the fixed byte 2 and the flags
		// false and true. This message's coder never branches on the version.
		super(owner, timer, conInfo, msgLevel, msgFlag, (byte) 2, JJUPDATERISKLEVELMsg.JJ_UPDATE_RISK_LEVEL, cmdVersion, false, true);
	}
}
