/*
 * Holds the request inputs and the reply outputs of the asset and liability query, command 3912.
 * The constructor passes the fixed value 2 and the command constant up to ANetMsg, together with
 * the caller's owner, timer, connection, level, key and version. The class has no other logic: the
 * req_ fields are only read, and the resp_ fields only written, by code outside it.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYZCFZCXMsg extends ANetMsg{	
    public static final short JY_ZCFZCX = 3912;				//资产负债查询

	public JYZCFZCXMsg(INetMsgOwner owner, NetTimer netTimer, ConnectionInfo connInfo, EMsgLevel msgLevel, String key, int cmdVersion) {
		// The trailing boolean pair is true, false here, the same as in the bank query message and
		// the reverse of the flow detail query message.
		super(owner, netTimer, connInfo, msgLevel, key, (short) 2, JY_ZCFZCX, cmdVersion, true, false);
	}

	public String req_sKHBS;
	public String req_sKHH;
	public String req_sKHBSLX;
	public String req_sBZ;
	public String req_sJYMM;
	public String req_sYYBDM;
	
	/**
	 * resp_wCount is a short, so a reply can report at most 32767 records; the array fields below
	 * are plain public fields and stay null until something assigns them.
	 */
	public short resp_wCount;
	public String[] resp_sZJZH_s;
	public String[] resp_sBZ_s;
	public String[] resp_sBZMC_s;
	public String[] resp_sZJKYS_s;
	public String[] resp_sZJYE_s;
	public String[] resp_sZYK_s;
	public String[] resp_sRZLL_s;
	public String[] resp_sRZLX_s;
	public String[] resp_sZZC_s;
	public String[] resp_sZFZ_s;
	public String[] resp_sKYXYED_s;
	public String[] resp_sRQFZHJ_s;
	public String[] resp_sRQJE_s;
	public String[] resp_sRQLL_s;
	public String[] resp_sRQXF_s;
	public String[] resp_sZFZJEHJ_s;
	public String[] resp_sKZCDBZC_s;
	public String[] resp_sRQMCSDZJ_s;
	public String[] resp_sRZFZHJ_s;
	public String[] resp_sRZJE_s;
	public String[] resp_sRZFY_s;
	public String[] resp_sRZXF_s;
	public String[] resp_sZBJ_s;
	public String[] resp_sDBPSZ_s;
	public String[] resp_sQTFZ_s;
	public String[] resp_sRZBJ_s;
	public String[] resp_sLXFZ_s;
	public String[] resp_sYHRQHYFY_s;
	public String[] resp_sWCDBBL_s;
	public String[] resp_sFXL_s;
	public String[] resp_sRZKYED_s;
	public String[] resp_sRZSXED_s;
	public String[] resp_sYYBZJ_s;
	public String[] resp_sRQKYED_s;
	public String[] resp_sRQSXED_s;
	public String[] resp_sYHRQHYLX_s;
	public String[] resp_sXYZT_s;
	public String[] resp_sYYRQED_s;
	public String[] resp_sYYRZED_s;
	public String[] resp_sYYXYED_s;
	public String[] resp_sJYFYFZ_s;
	public String[] resp_sBZJKYS_s;
	public String[] resp_sRZEDDJ_s;
	public String[] resp_sRQERDJ_s;
	public String[] resp_sYFRQSZ_s;
}
