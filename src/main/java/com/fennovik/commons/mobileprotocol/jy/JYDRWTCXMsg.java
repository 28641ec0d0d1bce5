/*
 * Holds the request inputs and the decoded reply rows for command 0x0B61; JYDRWTCXMsgCoder writes
 * the req_ fields and fills the resp_ arrays, several of which exist only for higher command
 * versions.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYDRWTCXMsg extends ANetMsg {

	public static final short JY_DRWTCX = (short) 0x0B61;

	public String req_sKHBSLX, req_sKHBS, req_sJYMM, req_sZQBSLX, req_sZQBS,
			req_sHTXH, req_sGDMS, req_sCDMS, req_sYYBDM, req_khh, req_sQueryType;
	/**
	 * Paging count and offset are sent, together with req_sPoststr and req_sQryflag, only when the
	 * command version is 3 or more; req_sProType needs version 4.
	 */
	public short req_wCount, req_wOffset;
	public String req_sPoststr, req_sQryflag, req_sProType;
	public short resp_wCount;
	/**
	 * Parallel arrays, one entry per reply row, sized to resp_wCount; resp_sCJJE is a per-row
	 * array too despite lacking the _s suffix, and it stays null unless the command version is at
	 * least 2.
	 */
	public String resp_sWTRQ_s[], resp_sWTSJ_s[], resp_sJYSDM_s[],
			resp_sJYSJC_s[], resp_sGDDM_s[], resp_sGDXM_s[], resp_sZJZH_s[],
			resp_sHBDM_s[], resp_sHBMC_s[], resp_sHTXH_s[], resp_sZQDM_s[],
			resp_sZQMC_s[], resp_sMMLB_s[], resp_mmlbsm_s[], resp_sWTSL_s[],
			resp_sWTJG_s[], resp_sCDBZ_s[], resp_cdbzsm_s[], resp_sCJSL_s[],
			resp_sCJJG_s[], resp_sCDSL_s[], resp_bjfs_s[], resp_bjfssm_s[],
			resp_sCJJE[];
	/**
	 * Filled only for command versions of at least 3, 4 and 5 respectively; for older versions
	 * they stay null.
	 */
	public String[] resp_sPoststr, resp_sBondintr, resp_sCzrq_s;

	public JYDRWTCXMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connInfo, EMsgLevel msgLevel, String outlineID,
			int cmdVersion) {
		// Passes the command code with the fixed 0x02 value and the false, true flags, in the same
		// way as the other messages in this package.
		super(owner, timer, connInfo, msgLevel, outlineID, (short) 0x02,
				JY_DRWTCX, cmdVersion, false, true);
	}
}
