/*
 * Carries a price-level table request of market, code and date. The reply holds a header, a link
 * flag and five parallel per-price arrays.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 分价表
 */
public class HQFJBMsg extends ANetMsg {
	public static final short HQ_FJB = 10;

	public HQFJBMsg(INetMsgOwner msgOwner, NetTimer timer, ConnectionInfo connectionInfo, EMsgLevel eMsgLevel, String reqIndex, int cmdVersion) {
		// Command code 10 goes to the base constructor to identify this message.
		super(msgOwner, timer, connectionInfo, eMsgLevel, reqIndex, (short) 1, HQ_FJB, cmdVersion, true, false);
	}

	/* Request Message */
	public short req_wMarketID;
	public String req_pszCode;
	public int req_nDate;

	/* Response Message */
	public short resp_wMarketID;
	public short resp_wType;
	public String resp_pszCode;
	public String resp_pszName;
	public short resp_wCount;
	/**
	 * These five arrays hold resp_wCount entries each, and index i in every array describes the
	 * same price row.
	 */
	public int[] resp_nZjcj_s;
	public int[] resp_nCjss_s;
	public int[] resp_nCjje_s;
	public int[] resp_nCjRatio_s;
	public int[] resp_nbiddingRatio_s;

	/**
	 * Decoded before the row count on every reply, with no version check.
	 */
	public String resp_sLinkFlag;

}
