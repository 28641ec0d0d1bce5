/*
 * Holds the data for one DLRZ exchange and no logic: the caller fills the req_ fields,
 * DLRZMsgCoder.getRequestBody writes them into the request body, and DLRZMsgCoder.decode stores
 * the server reply in the resp_ fields. Which fields are sent or filled depends on the version
 * checks in that coder.
 */
package com.fennovik.commons.mobileprotocol.dl;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class DLRZMsg extends ANetMsg {
	/**
	 * Command code handed to the base constructor after (short) 5, the same value DLSMSZCMsg (2),
	 * DLRZZXTBMsg (3), DLSFRZMsg (4), DLZCMsg (7) and DLZCUserCheckMsg (8) pass there.
	 */
	public static final short RZ_DL = 1;
	//====Request====//
	public String req_sIMSI;
	public String req_sZJZH;
	public byte[] req_sJMMS;
	public long req_qwUserId;
	public String req_sMobilePhone;
	public String req_sDLMC;
	public String req_sDLFS;
	public String req_sDLMM;
	public String req_sKHDBB;
	public String req_sCSPP;
	public String req_sZDLX;
	public String req_sRJID;
	public String req_sRJLX;
	public String req_sCSDM;
	public String req_sIMEI;
	
	/**
	 * These two strings are encoded only from command version 6 up.
	 */
	public String req_sAddedFlows;
	public String req_sFlowsDateTime;
	
	//=====Response====//
	public long resp_qwUserID;
	public int resp_dwSessionId;
	public int resp_nDate;
	public int resp_nTime;
	public byte resp_bHoliday;
	public byte resp_bJR;
	public String resp_sZXKHDBB;
	public String resp_sXZDZ;
	public String resp_sGXSM;
	public String resp_sRJMC;
	public String resp_sPZXX;
	public String resp_userLevel;
	public String resp_sGG;

	public String resp_sUserInfo;
	public String resp_sSJCGInfo;
	public String resp_sAuthType;
	public String resp_sAuthTime;
	public String resp_smsOrder;
	public String resp_smsPort;
	public String resp_smsOperators;
	public String resp_sAuthPageHint;
	public String resp_wapurl;
	public String resp_sysConfig;
	public String resp_sIMEI;
	
	/**
	 * After decode, each of the five arrays below has this many entries, and index i across them
	 * describes one entry.
	 */
	public short resp_wCount;
	public String resp_sFWLX_s[];
	public String resp_sFWDZ_s[];
	public String resp_sFWDK_s[];
	public String resp_sCSDM_s[];
	public String resp_sCSMC_s[];
	/**
	 * Length of resp_ZHCZDM_s and resp_ZHCZMC_s. It is set only when the server version is 4 or
	 * higher; otherwise these fields keep their previous values.
	 */
	public short resp_wZHCZCount;
	public String resp_ZHCZDM_s[];
	public String resp_ZHCZMC_s[];
	public String resp_sOverFlowHint;
	public String resp_nGroupCount;
	public String resp_nDateTimeVersion;
	public String resp_sKdsId;

	public DLRZMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo connInfo, EMsgLevel msgLevel, String msgFlag, int version) {
		super(owner, timer, connInfo, msgLevel, msgFlag, (short) 5, RZ_DL, version, false, true);
	}
}
