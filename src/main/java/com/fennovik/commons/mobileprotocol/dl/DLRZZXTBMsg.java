/*
 * Holds the request and reply fields of the DLRZZXTB exchange that DLRZZXTBMsgCoder encodes and
 * decodes. Below command version 1, one code list and one market list are exchanged. From version
 * 1, the per-group arrays are used instead.
 */
package com.fennovik.commons.mobileprotocol.dl;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class DLRZZXTBMsg extends ANetMsg {
	public static final short RZ_ZX_TB = 3;

	// ====Request====//
	public String req_IdentityCode;
	public String req_IdentityCodeType;
	public String req_ReqType;
	public String req_CPID;
	public String req_CodeList;
	public String req_MarketList;

	/**
	 * Number of groups to send. When the command version is 1 or higher, each req_ array below
	 * must hold at least this many entries.
	 */
	public short req_wGroupCount;
	public String[] req_wGroupCode;
	public String[] req_wGroupName;
	public String[] req_wGroupType;
	/**
	 * Sent for each group, but there is no matching response field.
	 */
	public String[] req_bIncFlag;
	public String[] req_nDateTimeVersion;
	public String[] req_codelist;
	public String[] req_marketlist;

	// =====Response====//
	public String resp_sInfo;
	public String resp_CodeList;
	public String resp_MarketList;
	
	/**
	 * Set from the reply. The resp_ arrays below are allocated only when this value is positive.
	 */
	public short resp_wGroupCount;
	public String[] resp_wGroupCode;
	public String[] resp_wGroupName;
	public String[] resp_wGroupType;
	public String[] resp_nDateTimeVersion;
	public String[] resp_codelist;
	public String[] resp_marketlist;

	public DLRZZXTBMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo connInfo, EMsgLevel msgLevel, String msgFlag, int version) {
		super(owner, timer, connInfo, msgLevel, msgFlag, (short) 5, RZ_ZX_TB, version, false, true);
	}

}
