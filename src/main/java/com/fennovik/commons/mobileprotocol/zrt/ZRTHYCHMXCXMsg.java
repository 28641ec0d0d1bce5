package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * Holds this query's request and response. Its request has the widest filter set of these classes,
 * adding financing direction and exchange code.
 */
public class ZRTHYCHMXCXMsg extends ANetMsg {
	/**
	 * Passed to the base constructor together with (short) 2. Sibling classes reuse the name with
	 * other values.
	 */
	public static final short JY_BJHGZZ = 3966;

	// request protocol parameters
	public String req_sKHBSLX; // customer identification type
	public String req_sKHBS; // customer identifier
	public String req_sJYMM; // password
	public String req_sYYBDM; // office code
	public String req_sZQDM; // security code
	public String req_sRZRQFX; // financing direction
	public String req_sHYBH; // contract number
	public String req_sKSRQ; // start date
	public String req_sJSRQ; // end date
	public String req_sJYSDM; // exchange code
	/**
	 * Declared as a short, so the largest value it can hold is 32767.
	 */
	public short req_count; // lines
	public String req_poststr; // position string

	// response protocol parameters
	public short resp_wCount; // response details number
	public String[] resp_sHYBH; // contract number
	public String[] resp_sZQDM; // security code
	public String[] resp_wsZQMC; // security name
	public String[] resp_sGFFSS; // shares involved
	public String[] resp_sZJFSS; // funds involved
	public String[] resp_sQSRQ; // outstanding date
	public String[] resp_sCHFSBZ; // Mark
	public String[] resp_wsCHFSSM; // explain
	public String[] resp_sYDHYBH; // corresponding contract number
	public String[] resp_sFSFXBZ; // purposes
	public String[] resp_wsFZFXBZSM; // purposes explained
	public String[] resp_sFZLXBZ; // liability type
	public String[] resp_wsFZLXSM; // description
	public String[] resp_sJYSDM; // exchange code
	public String[] resp_wsJYSMC; // exchange name
	public String[] resp_sGDDM; // shareholder account
	/**
	 * Spelled resp_sPostStr here, unlike resp_poststr in the sibling classes. Code written against
	 * those classes must use this name.
	 */
	public String[] resp_sPostStr;// position string

	public ZRTHYCHMXCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo cinfo, EMsgLevel irMsgLevel, String szMsgName, int iVersion) {
		super(owner, timer, cinfo, irMsgLevel, szMsgName, (short) 2, JY_BJHGZZ, iVersion, false, true);
	}

}
