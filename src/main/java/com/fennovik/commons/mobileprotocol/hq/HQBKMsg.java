/*
 * Holds one sector-quote exchange. HQBKMsgCoder writes the public req_ fields into the request
 * body, and its decode fills the resp_ fields, most of them parallel arrays. Set the request
 * fields before sending, and read the response fields only after decoding.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 行情：板块行情
 */
public class HQBKMsg extends ANetMsg {
	/**
	 * Command code 12 goes to the base constructor to identify this message. The other messages in
	 * this package use 9, 5 and 10.
	 */
	public static final short HQ_BK = 12;

	public HQBKMsg(INetMsgOwner msgOwner, NetTimer timer, ConnectionInfo connectionInfo, EMsgLevel eMsgLevel, String reqIndex, int cmdVersion) {
		// Only cmdVersion varies per instance; the base always receives a fixed (short) 1, this
		// command code and the flags true, false.
		super(msgOwner, timer, connectionInfo, eMsgLevel, reqIndex, (short) 1, HQ_BK, cmdVersion, true, false);
	}

	/* Request Message */
	public short req_wMarketID;
	public short req_wType;
	public byte req_bSort;
	public byte req_bDirect;
	public short req_wFrom;
	public short req_wCount;
	public String req_pszCode;

	/* Response Message */
	public short resp_wCount;
	/**
	 * Each resp_*_s array and both resp_nLz arrays get resp_wCount entries, and index i across all
	 * of them describes the same row.
	 */
	public short[] resp_wMarketID_s;
	public short[] resp_wType_s;
	public String[] resp_pszCode_s;
	public String[] resp_pszName_s;
	public int[] resp_nZgcj_s;
	public int[] resp_nZdcj_s;
	public int[] resp_nZjcj_s;
	public int[] resp_nCjss_s;
	public int[] resp_nCjje_s;
	public int[] resp_nZd_s;
	public int[] resp_nZdf_s;
	public int[] resp_nZgb_s;
	public int[] resp_nScb_s;
	public int[] resp_nQzdf_s;
	public int[] resp_nHsl_s;
	public int[] resp_nSyl_s;
	public short[] resp_nTotalCount_s;
	public short[] resp_nRiseCount_s;
	public String[] resp_nLzStockCode;
	public String[] resp_nLzStockName;
	/**
	 * Filled only when cmdVersion is at least 1, after all rows have been read; otherwise it stays
	 * 0.
	 */
	public short resp_wTotalCount;
}
