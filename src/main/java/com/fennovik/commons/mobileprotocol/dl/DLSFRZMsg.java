/*
 * Holds the data for the DLSFRZ exchange: DLSFRZMsgCoder sends the req_ fields and fills the resp_
 * fields from the reply.
 */
package com.fennovik.commons.mobileprotocol.dl;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class DLSFRZMsg extends ANetMsg {
	public static final short RZ_SFRZ = 4;
	//====Request====//
	public String req_sCPID;
	public String req_sIdentifierType;
	public String req_sIdentifier;
	public String req_sDLMM;
	public String req_sBindType;
	public String req_sBindIdentifier;
	public long	req_qwUserID;
	/**
	 * Sent only when the command version is 1 or higher.
	 */
	public String req_sRJLX;
	
	//=====Response====//
	public long resp_qwUserID;
	public String resp_sUserInfo;
	public String resp_sSJCGInfo;
	/**
	 * Filled only when the server's command version is 1 or higher.
	 */
	public String resp_sKdsId;
	
	public DLSFRZMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connInfo, EMsgLevel msgLevel, String msgFlag,
			int version) {
		super(owner, timer, connInfo, msgLevel, msgFlag, (short) 5, RZ_SFRZ, version, false, true);
	}

}
