/*
 * Holds the DLZC exchange: four request strings that DLZCMsgCoder writes and two reply strings
 * that it fills.
 */
package com.fennovik.commons.mobileprotocol.dl;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class DLZCMsg extends ANetMsg {
	public static final short RZ_YHZC = 7;
	//====Request====//
	public String req_sUserName;
	public String req_sPassword;
	public String req_sMobilePhone;
	public String req_sEmail;
	
	//=====Response====//
	public String resp_wsRetMsg;
	public String resp_sUserName;
	
	public DLZCMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connInfo, EMsgLevel msgLevel, String msgFlag,
			int version) {
		super(owner, timer, connInfo, msgLevel, msgFlag, (short) 5, RZ_YHZC, version, false, true);
	}

}
