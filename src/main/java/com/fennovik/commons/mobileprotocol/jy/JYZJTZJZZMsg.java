/*
 * Describes the exchange for function id 4100. Callers fill the req_ strings before sending.
 * JYZJTZJZZMsgCoder writes them in declared order, adding req_sKHBSLX and req_sJYMM only for
 * version 1 or higher. It then fills the three resp_ strings.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYZJTZJZZMsg extends ANetMsg {
	// sMFUNCID:4100,资金(新)转账


	//包头相关信息按类内顺序--------------------start-------------------------
	public static final short JY_ZJTZJZZ =  4100; 
	//包头相关信息按类内顺序--------------------end---------------------------


	public String req_sKHBS, req_sZCZJZH, req_sZCZJMM, req_sZRZJZH, req_sHBDM, req_sZZJE, req_sCASHCHECK, req_sYYBDM, req_sWLDZ, req_sKHBSLX, req_sJYMM;//资金转账（新）


	/**
	 * Filled by the decoder in this order. resp_sXX is the only field read with getUnicodeString.
	 */
	public String resp_sZCLSH, resp_sZRLSH, resp_sXX;//资金转账


	public JYZJTZJZZMsg(INetMsgOwner msgOwner, NetTimer callerTimer, ConnectionInfo connectionInfo, EMsgLevel msgLevel, String msgPriority, int cmdVer) {
		// Uses the same argument pattern as JYZJLSCXMsg: no automatic retry and automatic
		// decoding.
		super(msgOwner, callerTimer, connectionInfo, msgLevel, msgPriority, (short)2, JY_ZJTZJZZ, cmdVer, false/*autoRetry*/, true/*needAutoDecode*/);
	}


}
