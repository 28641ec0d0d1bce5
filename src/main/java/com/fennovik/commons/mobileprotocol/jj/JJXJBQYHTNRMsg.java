/*
 * Holds the data for a query made of five request strings and two ints. JJXJBQYHTNRMsgCoder fills
 * the two reply strings resp_htnr_s and resp_htsynrbz_s.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

//签约合同内容查询
public class JJXJBQYHTNRMsg extends ANetMsg
{
	/**
	 * This command id is passed to the superclass constructor for every instance.
	 */
	public static final short JJ_QYHTNR =(short)(0x0269);

	// request
	public String					req_khbslx;
	public String					req_khbs;
	public String					req_yybdm;
	public String					req_jymm;
	public String					req_cpdm;
	/**
	 * req_dwIndex and req_dwCount are sent as 32-bit values after the five strings. If the caller
	 * never sets them, they are sent as 0.
	 */
	public int					req_dwIndex;
	public int					req_dwCount;

	// response
	public String	   	resp_htnr_s;
	public String     resp_htsynrbz_s;

	// *************************************************************************

	// 构造函数
	public JJXJBQYHTNRMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo conInfo,EMsgLevel msgLevel, String msgFlag, int cmdVersion)
	{
		// The coder for this message does not branch on cmdVersion, so the version only reaches
		// the superclass.
		super(owner, timer, conInfo,msgLevel, msgFlag, (byte) 2, JJXJBQYHTNRMsg.JJ_QYHTNR, cmdVersion, false, true);
	}
}
