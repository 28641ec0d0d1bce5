/*
 * Holds the alert-subscription query, command 4. The request has YJCXMsg's identifier fields plus
 * an order id, a service id and five string parameters. The reply lists subscriptions with the
 * same columns plus a channel per record.
 */
package com.fennovik.commons.mobileprotocol.xt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * @brief 预警订制查询
 */
public class YJDZCXMsg extends ANetMsg {
	public static final short YJ_DZCX = 4;

	public YJDZCXMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connInfo, EMsgLevel eMsgLevel, String msgFlag,
			int cmdVersion) {
		super(owner, timer, connInfo, eMsgLevel, msgFlag, (short) 3, YJ_DZCX,
				cmdVersion, true, false);
	}

	// 请求
	public String req_sCPID;
	public String req_sIdentifierType;
	public String req_sIdentifier;
	public int req_nOrderId;
	public int req_nServiceId;
	/**
	 * The five request parameters are mirrored by resp_sParam1_s to resp_sParam5_s in each reply
	 * record.
	 */
	public String req_sParam1;
	public String req_sParam2;
	public String req_sParam3;
	public String req_sParam4;
	public String req_sParam5;

	// 响应
	/**
	 * Updated only when the reply carries records; the arrays share one index per record.
	 */
	public short resp_wCount;
	public int[] resp_nOrderId_s;
	public int[] resp_nServiceId_s;
	public String[] resp_sParam1_s;
	public String[] resp_sParam2_s;
	public String[] resp_sParam3_s;
	public String[] resp_sParam4_s;
	public String[] resp_sParam5_s;
	/**
	 * Filled only from command version 1; below that it stays all zeros.
	 */
	public short[] resp_wChannel_s;
}
