/*
 * Holds the six query strings for command JY_WTLXCX and the reply as five parallel arrays of
 * resp_wCount entries each, all filled by JYWTLXCXMsgCoder.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYWTLXCXMsg extends ANetMsg {
	public static final short JY_WTLXCX = 7970;

	public JYWTLXCXMsg(INetMsgOwner owner, NetTimer netTimer,
			ConnectionInfo connSession, EMsgLevel msgLevel, String msgFlag,
			int cmdVersion) {
		super(owner, netTimer, connSession, msgLevel, msgFlag, (short) 2,
				JY_WTLXCX, cmdVersion, false, true);
	}

	public String req_sJYSDM;
	public String req_sWTLX;
	public String req_sJYLX;
	public String req_sYYBDM;
	public String req_sKHH;
	public String req_sJYMM;
	
	/**
	 * Copied from the reply's leading short; when it is not positive the coder leaves the arrays
	 * unallocated.
	 */
	public short resp_wCount;
	public String[] resp_sJYSDM_s;
	public String[] resp_sWTLX_s;
	public String[] resp_sWTMC_s;
	public String[] resp_sJYLX_s;
	/**
	 * Decoded with getUnicodeString, unlike the other four columns.
	 */
	public String[] resp_sBZXX_s;
}
