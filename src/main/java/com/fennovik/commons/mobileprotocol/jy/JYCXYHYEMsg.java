/*
 * Carries the request fields and the two-string reply for command JY_CXYHYE. JYCXYHYEMsgCoder
 * writes the req_ fields in declaration order, adding req_sJYMM and req_sDYZJZH only for command
 * version 2 and above. It reads resp_sZJBCKYS and then resp_sCQKLSH.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYCXYHYEMsg extends ANetMsg {
	
	public static final short JY_CXYHYE = 0X1325;//4901
	//<!--request:序列化变量--!>
	public String req_sZJZH;		// char *
	public String req_sHBDM;		// char *
	public String req_sZJMM;		// char *
	public String req_sYHDM;		// char *
	public String req_sYHMM;		// char *
	public String req_sYYBDM;		// char *
	public String req_sWLDZ;		// char *
	public String req_sJYMM;		// char *
	public String req_sDYZJZH;		// char *
	
	//<!--response:反序列化变量--!>
	public short resp_wCount;
	public String resp_sZJBCKYS;	// char *	余额
	public String resp_sCQKLSH;		// char *	存取款流水号

	/**
	 * Hands the JY_CXYHYE constant, the caller's cmdVersion, and the fixed values (short)2, false
	 * and true to ANetMsg.
	 */
	public JYCXYHYEMsg(INetMsgOwner netMsgOwner, NetTimer timer,
			ConnectionInfo serverInfo, EMsgLevel msgLevel, String dataHandleClassName,
			int cmdVersion) {
		super(netMsgOwner, timer, serverInfo, msgLevel, dataHandleClassName,
				(short)2, JY_CXYHYE, cmdVersion, false, true);
	}

}
