/*
 * Holds the input fields for command JY_WTCD and the single text result; JYWTCDMsgCoder writes the
 * req_ fields in declaration order and stores the reply in resp_sXX.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYWTCDMsg extends ANetMsg {
	/**
	 * Command code handed to the superclass constructor together with the caller's cmdVersion.
	 */
	public static final short JY_WTCD = 3901;

	public JYWTCDMsg(INetMsgOwner owner, NetTimer netTimer,
			ConnectionInfo connSession, EMsgLevel msgLevel, String msgFlag,
			int cmdVersion) {
		super(owner, netTimer, connSession, msgLevel, msgFlag, (short) 2,
				JY_WTCD, cmdVersion, false, true);
	}

	public String req_sGDMS;
	public String req_sJYSDM;
	public String req_sGDDM;
	public String req_sJYMM;
	public String req_sHTXH;
	public String req_sBZXX;
	public String req_sWLDZ;
	public String req_sYYBDM;
	public String req_khh;
	
	/**
	 * Filled only by JYWTCDMsgCoder.decode, which reads it with getUnicodeString.
	 */
	public String resp_sXX;	
}
