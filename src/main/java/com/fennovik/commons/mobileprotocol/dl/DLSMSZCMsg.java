/*
 * Holds the single phone string for the DLSMSZC request and the single info string from its reply,
 * both handled by DLSMSZCMsgCoder.
 */
package com.fennovik.commons.mobileprotocol.dl;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class DLSMSZCMsg extends ANetMsg {
	/**
	 * Command code passed to the base constructor together with (short) 5.
	 */
	public static final short RZ_SMSZC = 2;
	//====Request====//
	public String req_sUserMblPhone;
	
	//=====Response====//
	public String resp_sInfo;
	
	public DLSMSZCMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connInfo, EMsgLevel msgLevel, String msgFlag,
			int version) {
		super(owner, timer, connInfo, msgLevel, msgFlag, (short) 5, RZ_SMSZC, version, false, true);
	}

}
