/*
 * Holds eight request strings and two reply strings. JJXJBXYQSCXMsgCoder writes req_xylx only from
 * cmdVersion 1, and fills resp_xt_s and resp_xx_s from the reply.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

//获取风险揭示信息
public class JJXJBXYQSCXMsg extends ANetMsg
{
	/**
	 * This command id is passed to the superclass constructor for every instance.
	 */
	public static final short JJ_XYQSCX =(short)(0x026A);

	// request
	public String					req_khbslx;
	public String					req_khbs;
	public String					req_yybdm;
	public String					req_jymm;
	public String					req_cpdm;
	public String					req_czlx;
	public String					req_wldz;
	/**
	 * req_xylx has no effect at cmdVersion 0, because the coder writes it only for version 1 and
	 * higher.
	 */
	public String					req_xylx;

	// response

	public String	   	resp_xt_s;					//响应头
	public String     resp_xx_s;          //响应信息
	// *************************************************************************

	// 构造函数
	public JJXJBXYQSCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo conInfo,EMsgLevel msgLevel, String msgFlag, int cmdVersion)
	{
		// The coder reads cmdVersion back to decide whether req_xylx goes into the body.
		super(owner, timer, conInfo,msgLevel, msgFlag, (byte) 2, JJXJBXYQSCXMsg.JJ_XYQSCX, cmdVersion, false, true);
	}
}
