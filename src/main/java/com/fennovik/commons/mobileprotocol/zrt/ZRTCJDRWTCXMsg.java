/*
 * Carries the JY_BJHGZZ (0x0F71) exchange: nine request values, including a short req_count, and a
 * reply of 23 parallel arrays filled by ZRTCJDRWTCXMsgCoder, where index i across all the arrays
 * is one record.
 */
package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 *
 *报价成交当日委托查询接口
 *
 */
public class ZRTCJDRWTCXMsg extends ANetMsg {
	/** ############################### 公有静态变量或常量 ############################### */
	public final static short JY_BJHGZZ = 0x0F71; // 报价回购查询

	/** ############################### 公有成员变量及其操作 ############################### */
	// req
	public String req_sKHBSLX;
	public String req_sKHBS;
	public String req_sJYMM;
	public String req_sYYBDM;
	public String req_sZQDM;
	public String req_sWTBH;
	public String req_sCXMS;
	/**
	 * req_count is the only non-string request field. The coder writes it with addShort, between
	 * req_sCXMS and req_poststr.
	 */
	public short req_count;
	public String req_poststr;

	// resp
	public short resp_wCount;
	public String[] resp_sWTBH;
	public String[] resp_sWTRQ;
	public String[] resp_sZQDM;
	public String[] resp_wsZQMC;
	public String[] resp_sXWDM;
	public String[] resp_sRQSL;
	public String[] resp_sHYQX;
	public String[] resp_sYWBZ;
	public String[] resp_wsYWMC;
	public String[] resp_sDFGDDM;
	public String[] resp_sDFXWDM;
	public String[] resp_sDFWTBH;
	public String[] resp_sZTBZ;
	public String[] resp_wsZTSM;
	public String[] resp_sHFBZ;
	public String[] resp_wsHFBZSM;
	public String[] resp_sSBXH;
	public String[] resp_sYDXH;
	public String[] resp_sQMCS;
	public String[] resp_sGDDM;
	public String[] resp_sJYSDM;
	public String[] resp_wsJYSMC;
	public String[] resp_poststr;

	/** ############################### 公有成员方法 ############################### */
	public ZRTCJDRWTCXMsg(final INetMsgOwner nmo, final NetTimer timer, final ConnectionInfo connInfo, final EMsgLevel msgLevel, final String connectionInfoFlag,
			final int cmdVersion) {
		// Gives the base class the fixed (short) 2 and flags false, true, unlike the XX messages'
		// 4, true, false.
		super(nmo, timer, connInfo, msgLevel, connectionInfoFlag, (short) 2, JY_BJHGZZ, cmdVersion, false, true);
	}
}
