/*
 * Carries a block-trade request of market, type, sort, direction, start and count. The reply is a
 * single record rather than arrays: one group of fields, a second group with the same names ending
 * in R, and two further ints.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 行情：大宗交易
 *
 */
public class HQDZMsg extends ANetMsg {
	/**
	 * Command code 9 goes to the base constructor to identify this message.
	 */
	public static final short HQ_DZ = 9;

	public HQDZMsg(INetMsgOwner msgOwner, NetTimer timer, ConnectionInfo connectionInfo, EMsgLevel eMsgLevel, String reqIndex, int cmdVersion) {
		super(msgOwner, timer, connectionInfo, eMsgLevel, reqIndex, (short) 1, HQ_DZ, cmdVersion, true, false);
	}

	/* Request Message */
	public short req_wMarketID;
	public short req_wType;
	public byte req_bSort;
	public byte req_bDirect;
	public short req_wFrom;
	public short req_wCount;

	/* Response Message */
	public short resp_wMarketID;
	public short resp_wType;
	public String resp_pszCode;
	public String resp_pszName;
	public int resp_nZdf;
	public int resp_nZjcj;
	public int resp_nHsl;
	public short resp_wMarketIDR;
	public short resp_wTypeR;
	public String resp_pszCodeR;
	public String resp_pszNameR;
	public int resp_nZdfR;
	public int resp_nZjcjR;
	public int resp_nHslR;
	public int resp_nYjRatio;
	public int resp_nYj;

}
