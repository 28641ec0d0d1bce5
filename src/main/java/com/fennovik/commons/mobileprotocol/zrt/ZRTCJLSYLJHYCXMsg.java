package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * Holds the request parameters and the per-row response arrays for one query. The response layout
 * is set by the coder's read order, not by the declaration order here.
 */
public class ZRTCJLSYLJHYCXMsg extends ANetMsg {
	/**
	 * Passed to the base constructor after (short) 2. Sibling classes reuse the name JY_BJHGZZ
	 * with different values, so the constant is not shared.
	 */
	public static final short JY_BJHGZZ = 3952;

	// request protocol parameters
	public String req_sKHBSLX; // customer identification type
	public String req_sKHBS; // customer identifier
	public String req_sJYMM; // password
	public String req_sYYBDM; // office code
	public String req_sZQDM; // security code
	public String req_sHYBH; // contract number
	public String req_sKSRQ; // start date
	public String req_sJSRQ; // end date
	public short req_count; // items request count
	public String req_poststr; // position string

	// response protocol parameters
	public short resp_wCount; // how many items returned

	// response arrays
	public String[] resp_sKCRQ; // reclaim date
	public String[] resp_sQSZQ; // exchange bond code
	public String[] resp_sHYBH; // contract number
	public String[] resp_sRQSL; // term of contract
	public String[] resp_sCJRQ; // trade date
	public String[] resp_sZQDM; // security code
	public String[] resp_wsZQMC; // security name
	public String[] resp_sHYQX; // market transaction type
	public String[] resp_sYWBZ; // operation type
	public String[] resp_wsYWMC; // operation name
	public String[] resp_sXWDM; // behavior code
	public String[] resp_sJSFX; // clearing direction
	public String[] resp_sJYSDM; // exchange code
	public String[] resp_sJSLX; // clearing type
	public String[] resp_sJYSMC; // exchange name
	public String[] resp_sGDDM; // shareholder account
	public String[] resp_sJSSL; // clearing quantity
	public String[] resp_sJSJE; // clearing amount
	public String[] resp_sJSRQ; // clearing date
	public String[] resp_sJSBJ; // clearing price
	public String[] resp_sJSWYJ; // clearing charge fee
	public String[] resp_sJSQTFY; // other fees
	public String[] resp_sSPJ; // compensation
	public String[] resp_wsBZ; // remarks

	/**
	 * One entry per returned row, read as the last field of each row.
	 */
	public String[] resp_poststr;// next position string

	public ZRTCJLSYLJHYCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo cinfo, EMsgLevel irMsgLevel, String szMsgName, int iVersion) {
		super(owner, timer, cinfo, irMsgLevel, szMsgName, (short) 2, JY_BJHGZZ, iVersion, false, true);
	}

}
