/*
 * Holds the twelve request strings for command JY_XGPHCX and the reply as parallel string arrays,
 * with resp_xgph_count giving the number of records.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYXGPHCXMsg extends ANetMsg{
	public static final short JY_XGPHCX = 2924;

	public JYXGPHCXMsg(INetMsgOwner owner, NetTimer netTimer,
			ConnectionInfo connSession, EMsgLevel msgLevel, String msgFlag,
			int cmdVersion) {
		// Passes JY_XGPHCX as the command code with the caller's cmdVersion; its last two flags
		// are true then false, the reverse of those in JYWTCDMsg.
		super(owner, netTimer, connSession, msgLevel, msgFlag, (short) 2, JY_XGPHCX,
				cmdVersion, true, false);	
	}

	public String req_sKHBSLX;
	public String req_sKHBS;
	public String req_sJYMM;
	public String req_sZQBSLX;
	public String req_sZQBS;
	public String req_sZQBZ;
	public String req_sQSRQ;
	public String req_sZZRQ;
	public String req_sCXTS;
	public String req_khh;
	public String req_sYYBDM;
	public String req_sGDMS;
	
	/**
	 * An int, unlike resp_wCount in JYWTLXCXMsg, which is a short.
	 */
	public int resp_xgph_count;
	public String[] resp_sJYSDM;
	public String[] resp_sJYSJC;
	public String[] resp_sPHRQ;
	public String[] resp_sZQDM;
	public String[] resp_sZQMC;
	public String[] resp_sZJZH;
	public String[] resp_sGDDM;
	public String[] resp_sZQBS;
	public String[] resp_sZQBSSM;

	public String[] resp_sCJJG;
	public String[] resp_sCJSL;
	public String[] resp_sSGPH;
	public String[] resp_sHTXH;
	
}
