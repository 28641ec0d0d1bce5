/*
 * Describes one request/response exchange under function id 2925. Callers fill the eight req_
 * strings before sending. JYZJLSCXMsgCoder writes those strings and later fills resp_wCount and
 * the thirty resp_ arrays from the reply. Each row is kept as one index across those arrays.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYZJLSCXMsg extends ANetMsg {
	// sMFUNCID:2925,资金流水查询


	//包头相关信息按类内顺序--------------------start-------------------------
	public static final short JY_ZJLSCX =  2925; 
	//包头相关信息按类内顺序--------------------end---------------------------


	public String req_sKHBSLX, req_sKHBS, req_sQSRQ, req_sZZRQ, req_sCXTS, req_sJYMM, req_sYYBDM, req_sKHH;//资金流水查询


	/**
	 * Set by the decoder from the first short of the reply. It gives the length of every resp_
	 * array, so it cannot exceed 32767.
	 */
	public short resp_wCount;
	/**
	 * Parallel arrays, where index i in each array belongs to reply row i. They stay null when
	 * resp_wCount is zero or negative. The sixteen arrays from resp_sCJJG_s onward are allocated
	 * but keep null entries when the command version is below 1.
	 */
	public String[] resp_sFSRQ_s, resp_sFSSJ_s, resp_sZYDM_s, resp_sZYDMSM_s, resp_sZJZH_s, resp_sHBDM_s, resp_sHBMC_s, resp_sJYSDM_s, resp_sJYSJC_s, resp_sGDDM_s, resp_sGDXM_s, resp_sZJFSS_s, resp_sHZJE_s, resp_sZJBCYE_s, resp_sCJJG_s, resp_sCJSL_s, resp_sHTXH_s, resp_sZQDM_s, resp_sZQMC_s, resp_sZQLB_s, resp_sZQLBSM_s, resp_sJYLX_s, resp_sJYLXSM_s, resp_sCJJE_s, resp_sYHS_s, resp_sBZSXF_s, resp_sSXF_s, resp_sGHF_s, resp_sQSF_s, resp_sJYGF_s;


	public JYZJLSCXMsg(INetMsgOwner msgOwner, NetTimer callerTimer, ConnectionInfo connectionInfo, EMsgLevel msgLevel, String msgPriority, int cmdVer) {
		// The constant 2 and JY_ZJLSCX take the same argument slots that PingSiteTestSpeedMsg
		// fills with PING_MFUN and PING_SFUN. The reply is decoded automatically and the request
		// is not retried.
		super(msgOwner, callerTimer, connectionInfo, msgLevel, msgPriority, (short)2, JY_ZJLSCX, cmdVer, false/*autoRetry*/, true/*needAutoDecode*/);
	}


}
