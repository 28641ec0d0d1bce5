/*
 * Has no logic of its own: it passes its command code and the caller's connection settings to
 * ANetMsg, and exposes public req_ fields for the request and resp_ fields for the reply.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 一级板块列表
 * HQDATAMsg
 */
public class HQDATAMsg extends ANetMsg {
	/**
	 * Command code handed to the ANetMsg constructor.
	 */
	public static final short HQ_DATA = 7;

	/* Request Message */
	/** 市场ID */
	public short req_wMarketID;
	/** 类型 */
	public short req_wType;
	/** 是否全部 */
	public byte req_bAll;

	/* Response Message */
	/** 板块个数 */
	public short resp_wCount;
	/** 市场ID */
	public short[] resp_wMarketID_s;
	/** 类型 */
	public short[] resp_wType_s;
	/** 板块代码 */
	public String[] resp_pszCode_s;
	/** 板块名称 */
	public String[] resp_pszName_s;

	public HQDATAMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connectionInfo, EMsgLevel msgLevel, String msgFlag,
			int cmdVersion) {
		// The caller's cmdVersion is passed on unchanged; the other fixed arguments are the same
		// ones HQFSMsg passes.
		super(owner, timer, connectionInfo, msgLevel, msgFlag, (short) 1, HQ_DATA, cmdVersion, true, false);
	}
}
