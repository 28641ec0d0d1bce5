package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * Request and response holder for this query. The request carries only identity, department code
 * and paging fields, with no security code or date range.
 */
public class ZRTCJQXFLCXMsg extends ANetMsg {
	/**
	 * Handed to the base constructor. Other classes in this package use the same constant name
	 * with different numbers.
	 */
	public static final short JY_BJHGZZ = 3955;

	// request protocol parameters
	public String req_sKHBSLX; // customer identification type
	public String req_sKHBS; // customer identifier
	public String req_sJYMM; // Password
	public String req_sYYBDM; // department code
	public short req_count; // request number entries
	public String req_poststr; // entries starting position string

	// response protocol parameters
	public short resp_wCount; // returns the number of data entries

	// returns the field array
	public String[] resp_sYWBZ; // mark the operation
	public String[] resp_wsYWMC; // operation name
	public String[] resp_sHYQX; // market trading type
	public String[] resp_sZQDM; // bond code
	public String[] resp_wsZQMC; // the security name
	public String[] resp_sHYLL; // years rate
	public String[] resp_wsBZ; // note
	public String[] resp_sQMCS; // total days
	public String[] resp_sJYSDM; // exchange Code
	public String[] resp_wsJYSMC; // exchange name
	public String[] resp_poststr;// subscript character string for position

	public ZRTCJQXFLCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo cinfo, EMsgLevel irMsgLevel, String szMsgName, int iVersion) {
		super(owner, timer, cinfo, irMsgLevel, szMsgName, (short) 2, JY_BJHGZZ, iVersion, false, true);
	}

}
