/*
 * Carries a tick-by-tick request of market, code, a type byte, a number, and start and end times.
 * The reply holds a header, parallel per-trade arrays and a link flag that depends on the version.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 分笔
 *
 */
public class HQFBMsg extends ANetMsg {
	public static final short HQ_FB = 5;

	public HQFBMsg(INetMsgOwner msgOwner, NetTimer timer, ConnectionInfo connectionInfo, EMsgLevel eMsgLevel, String reqIndex, int cmdVersion) {
		// Unlike the other messages here, this one passes the flags false, true to the base
		// constructor.
		super(msgOwner, timer, connectionInfo, eMsgLevel, reqIndex, (short) 1, HQ_FB, cmdVersion, false, true);
	}

	/* Request Message */
	public short req_wMarketID;
	public String req_pszCode;
	public byte req_nType;
	public int req_nNum;
	public int req_nTimeS;
	public int req_nTimeE;

	/* Response Message */
	public short resp_wMarketID;
	public short resp_wType;
	public int resp_nDate;
	public String resp_pszCode;
	public String resp_pszName;
	public int resp_nZrsp;
	public short resp_wCount;
	/**
	 * Each of these five arrays holds resp_wCount entries; resp_bCjlb_s is an int array, but
	 * decode stores a single byte in each slot.
	 */
	public int[] resp_nTime_s;
	public int[] resp_bCjlb_s;
	public int[] resp_nZjcj_s;
	public int[] resp_nCjss_s;
	public int[] resp_nCjje_s;
	/**
	 * Set only when cmdVersion is at least 1.
	 */
	public String resp_sLinkFlag;
}
