/*
 * Holds the futures tick command, code 17. The reply is a header of single values for one
 * instrument, followed by resp_wCount tick rows stored column by column in parallel arrays.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 期货分笔
 *
 */
public class HQQHFBMsg extends ANetMsg {
	public static final short HQ_QHFB = 17;

	public HQQHFBMsg(INetMsgOwner msgOwner, NetTimer timer, ConnectionInfo connectionInfo, EMsgLevel eMsgLevel, String reqIndex, int cmdVersion) {
		// The level and key parameters are named eMsgLevel and reqIndex here, but they are passed
		// to ANetMsg in the same positions as in the other hq messages.
		super(msgOwner, timer, connectionInfo, eMsgLevel, reqIndex, (short) 1, HQ_QHFB, cmdVersion, true, false);
	}

	/* Request Message */
	public String req_pszCode; // 品种代码
	public byte req_nType;
	public int req_nNum;
	public int req_nTimeS;
	public int req_nTimeE;
	public short req_wMarketID; // 市场ID

	/* Response Message */
	public short resp_wMarketID; // 市场ID
	public short resp_wType; // 品种类型
	public int resp_nDate; // 日期
	public String resp_pszCode; // 品种代码
	public String resp_pszName; // 品种名称
	public int resp_nZrsp; // 昨日收盘
	public int resp_nZhs;
	public int resp_nBp;
	public int resp_nSp;
	public int resp_nCcl; // 持仓量
	public int resp_nCc;
	public int resp_nCjss;
	public short resp_wCount; // 分笔个数
	public int[] resp_nTime_s; // 成交时间
	/**
	 * Declared as int, but each value is decoded from a single byte.
	 */
	public int[] resp_bCjlb_s; // 成交类别
	public int[] resp_nZjcj_s; // 成交价
	public int[] resp_nCjss_s; // 成交量
	public int[] resp_nCjje_s; // 成交金额
	public int[] resp_nCc_s;
	/**
	 * This is a byte array, unlike resp_bCjlb_s above, so its values read back in Java's signed
	 * byte range of -128 to 127.
	 */
	public byte[] resp_bCjxz_s; // 成交性质
}
