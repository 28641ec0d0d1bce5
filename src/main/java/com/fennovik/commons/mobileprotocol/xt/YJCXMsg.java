/*
 * Holds the alert query, command 3. The request gives an identifier type, an identifier and a
 * service id. The reply lists alerts as parallel arrays of service id, time, source and message
 * text.
 */
package com.fennovik.commons.mobileprotocol.xt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * @brief 预警查询
 */
public class YJCXMsg extends ANetMsg {
	public static final short YJ_CX = 3;

	public YJCXMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connInfo, EMsgLevel eMsgLevel, String msgFlag,
			int cmdVersion) {
		super(owner, timer, connInfo, eMsgLevel, msgFlag, (short) 3, YJ_CX,
				cmdVersion, true, false);
	}

	// 请求
	public String req_sCPID;
	public String req_sIdentifierType;
	public String req_sIdentifier;
	/**
	 * Sent as an int, unlike the string identifiers above it.
	 */
	public int req_nServiceId;

	// 响应
	/**
	 * Updated only when the reply carries entries; the four arrays share one index per entry.
	 */
	public short resp_wCount;
	public int[] resp_nServiceId_s;
	public String[] resp_sTime_s;
	public String[] resp_wsSource_s;
	public String[] resp_wsMsg_s;
}
