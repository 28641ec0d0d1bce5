/*
 * Carries six request strings and one reply text, resp_xx, which HQDXKLMsgCoder encodes and
 * decodes.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class HQDXKLMsg extends ANetMsg {
	/**
	 * Code handed to the ANetMsg constructor.
	 */
	public static final short JY_BJHGZZ = 0x2328;

	public HQDXKLMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connInfo, EMsgLevel msgLevel, String caption, int netpakVer) {
		// Unlike the DXCP message classes here, this class passes true as the last constructor
		// argument.
		super(owner, timer, connInfo, msgLevel, caption, (short) 2,
				JY_BJHGZZ, netpakVer, false, true);
	}

	public String req_sKHBSLX;
	public String req_sKHBS;
	public String req_sJYMM;
	public String req_sYYBDM;
	public String req_sKLLX;
	public String req_sGTLX;
	
	public String resp_xx;
}
