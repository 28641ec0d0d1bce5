/*
 * Holds the user name for the DLZCUserCheck request and the two reply fields that
 * DLZCUserCheckMsgCoder fills.
 */
package com.fennovik.commons.mobileprotocol.dl;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class DLZCUserCheckMsg extends ANetMsg {
	public static final short RZ_JCYHM = 8;
	//====Request====//
	public String req_sUserName;
	
	//=====Response====//
	public int resp_wEnable;
	public String resp_wsRetMsg;
	
	public DLZCUserCheckMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connInfo, EMsgLevel msgLevel, String msgFlag,
			int version) {
		super(owner, timer, connInfo, msgLevel, msgFlag, (short) 5, RZ_JCYHM, version, false, true);
	}

}
