/*
 * Carries the request fields and the decoded reply for command code 210. The reply is a count,
 * three parallel arrays and a trailing string, which JJGSXXMsgCoder.decode fills in.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JJGSXXMsg extends ANetMsg {
	public static final short JJ_FHSZ       = 210;

	public JJGSXXMsg(INetMsgOwner msgOwner,
			NetTimer msgTimer,
			ConnectionInfo connectionInfo,
			EMsgLevel msgLevel, 
			String name,
			int cmdVersion) {
		super(msgOwner, msgTimer, connectionInfo, msgLevel, name, (short) 2, JJ_FHSZ, cmdVersion, false, true);	
	}

	public String req_khbslx;//客户标识类型
	public String req_khbs;  //客户标识
	public String req_jjdm;  //基金代码
	public String req_jymm;  //交易密码

	/**
	 * Gives the length of the three arrays below. When it is not positive, decode leaves the
	 * arrays unassigned.
	 */
	public int resp_wCount;
	public String[] resp_djgsdm_s;
	public String[] resp_djgsjc_s;
	public String[] resp_djgsmc_s;
	public String   resp_fxts;
}
