/*
 * Holds the linked-quote command, code 8, which is asked for by instrument code and market code.
 * Its reply is one record per linked instrument, spread over parallel per-field arrays counted by
 * resp_wCount.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 关联行情(socket请求)
 * HQLINKMsg
 */
public class HQLINKMsg extends ANetMsg {
	/**
	 * Command code handed to ANetMsg together with the fixed (short) 1 that the hq messages use.
	 */
	public static final short HQ_LINK = 8;

	/* Request Message */
	/** 品种代码 */
	public String req_pszCode;
	/** 市场代码 */
	public String req_marketCode;

	/* Response Message */
	/**
	 * Set only when the reply carries records; an empty reply leaves it and the arrays as they
	 * were.
	 */
	public short resp_wCount;
	/** 市场ID */
	public short[] resp_wMarketID_s;
	/** 品种类型 */
	public short[] resp_wType_s;
	/** 代码 */
	public String[] resp_pszCode_s;
	/** 名称 */
	public String[] resp_pszName_s;
	/** 昨日收盘 */
	public int[] resp_nZrsp_s;
	/** 今日开盘 */
	public int[] resp_nJrkp_s;
	/** 最高成交 */
	public int[] resp_nZgcj_s;
	/** 最低成交 */
	public int[] resp_nZdcj_s;
	/** 最近成交 */
	public int[] resp_nZjcj_s;
	/** 成交数量 */
	public int[] resp_nCjss_s;
	/** 成交金额 */
	public int[] resp_nCjje_s;
	/** 涨跌 */
	public int[] resp_nZd_s;
	/** 停牌标识 */
	public byte[] resp_bSuspended_s;
	/** 代码类型 */
	public String[] resp_sCodeType_s;

	public HQLINKMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connectionInfo, EMsgLevel msgLevel, String msgFlag,
			int cmdVersion) {
		// An empty reply leaves resp_wCount and the arrays untouched, so an instance used again
		// keeps the previous records. A fresh instance starts with a count of 0 and null arrays.
		super(owner, timer, connectionInfo, msgLevel, msgFlag, (short) 1, HQ_LINK, cmdVersion, true, false);
	}
}
