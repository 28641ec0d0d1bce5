package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * Holds this query's request fields and per-row response arrays. Unlike ZRTCJLSYLJHYCXMsg, the
 * request has no date range.
 */
public class ZRTCJWLJHYCXMsg extends ANetMsg {
	/**
	 * Passed to the base constructor. The same constant name carries a different value in each
	 * sibling class.
	 */
	public static final short JY_BJHGZZ = 3951;

	// request protocol parameters
	public String req_sKHBSLX; // customer identification type
	public String req_sKHBS; // customer identifier
	public String req_sJYMM; // password
	public String req_sYYBDM; // department code
	public String req_sZQDM; // bond code
	public String req_sHYBH; // contract number
	public short req_count; // page request items
	public String req_poststr; // position string

	// response protocol parameters
	public short resp_wCount; // number of records returned

	// response array
	public String[] resp_sHYBH; // contract number
	public String[] resp_sKCRQ; // reclaim date
	public String[] resp_sZQDM; // bond code
	public String[] resp_wsZQMC; // bond name
	public String[] resp_sXWDM; // behavior code
	public String[] resp_sYWBZ; // operation type
	public String[] resp_wsYWMC; // operation name
	public String[] resp_sHYRQ; // from the date
	public String[] resp_sRQSL; // by the number of days
	public String[] resp_sYJLX; // annual interest type
	public String[] resp_sDQR; // maturity date
	public String[] resp_sRZJE; // fund amount
	public String[] resp_sTYZQBZ; // uniform Code
	public String[] resp_wsTYZQBZSM; // uniform code description
	public String[] resp_sHYLL; // annual interest rate
	public String[] resp_sQMCS; // number of days
	public String[] resp_sGDDM; // shareholder account
	public String[] resp_sJYSDM; // exchange code
	public String[] resp_wsJYSMC; // exchange name
	/**
	 * Read as the last field of every row.
	 */
	public String[] resp_poststr;// next position string

	public ZRTCJWLJHYCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo cinfo, EMsgLevel irMsgLevel, String szMsgName, int iVersion) {
		super(owner, timer, cinfo, irMsgLevel, szMsgName, (short) 2, JY_BJHGZZ, iVersion, false, true);
	}

}
