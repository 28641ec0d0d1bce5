/*
 * Holds the alert-subscription command, code 5. It sends a batch of req_wNum orders in parallel
 * arrays. The reply is one record per order with an order id, a return number and return text.
 */
package com.fennovik.commons.mobileprotocol.xt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * @brief 预警订制
 */
public class YJDZMsg extends ANetMsg {
	public static final short YJ_DZ = 5;

	public YJDZMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connInfo, EMsgLevel eMsgLevel, String msgFlag,
			int cmdVersion) {
		super(owner, timer, connInfo, eMsgLevel, msgFlag, (short) 3, YJ_DZ,
				cmdVersion, true, false);
	}

	// 请求
	public String req_sCPID;
	public String req_sIdentifierType;
	public String req_sIdentifier;
	/**
	 * Number of orders sent; each array below must hold at least this many entries. The sParam
	 * arrays may be null, the coder then writes a null string for each order. req_wChannel_s is
	 * sent only from command version 1.
	 */
	public short req_wNum;
	/**
	 * Entry i of each request array belongs to order i, so the arrays must stay aligned with one
	 * another.
	 */
	public int[] req_nOrderId_s;
	public short[] req_wOrderType_s;
	public int[] req_nServiceId_s;
	public String[] req_sParam1_s;
	public String[] req_sParam2_s;
	public String[] req_sParam3_s;
	public String[] req_sParam4_s;
	public String[] req_sParam5_s;
	public short[] req_wChannel_s;

	// 响应
	/**
	 * Updated only when the reply carries records; the three arrays share one index per record.
	 */
	public short resp_wCount;
	public int[] resp_nOrderId_s;
	/**
	 * This is a short array despite its s prefix, so each return number is numeric, not text.
	 */
	public short[] resp_sRetNo_s;
	public String[] resp_sRetInfo_s;
}
