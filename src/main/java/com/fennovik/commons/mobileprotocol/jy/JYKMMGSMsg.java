/*
 * Carries the inputs and results for function code 0x0b5F, whose reply is a list of records rather
 * than one. JYKMMGSMsgCoder sends the req_ strings and stores the decoded records column-wise:
 * each resp_..._s array holds one field, and index i across all arrays is record i. The arrays are
 * created only when resp_wCount is positive, so with no records they stay null. Unlike
 * JYKMGSCXMsg, the optional response fields here depend on the message's server version, not on
 * cmdVersion.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 可买卖的股数
 */
public class JYKMMGSMsg extends ANetMsg {

	// 功能号定义
	public static final short JY_KMMGS = 0x0b5F; // 可买卖的股数

	// 请求参数 key
	public String req_sJYSDM;
	public String req_sZJZH;
	public String req_sGDDM;
	public String req_sZQDM;
	public String req_sWTLX;
	public String req_sYYBDM;
	public String req_khh; // 客户号
	public String req_sJYMM; // 交易密码
	public String req_sMMLB;
	public String req_sSJBZ;
	public String req_sWTJG; // 委托价格
	/**
	 * This field and the three below it are sent only when cmdVersion is at least 3.
	 */
	public String req_sRQCS; // 日期参数
	public String req_sKSRQ;
	public String req_sYWLX; // 业务类型
	public String req_sHYBH;

	/**
	 * Its entries are filled only when the server version is at least 3, although the array is
	 * allocated for every non-empty reply.
	 */
	public String[] resp_sCSLL;
	/**
	 * Number of records; every resp_..._s array has exactly this length when it is not null.
	 */
	public short resp_wCount;
	public short[] resp_wMarketID_s;
	public short[] resp_wType_s;
	public String[] resp_pszCode_s;	
	public String[] resp_pszName_s;	
	public int[] resp_nZrsp_s;
	public int[] resp_nJrkp_s;
	public int[] resp_nZgcj_s;
	public int[] resp_nZdcj_s;
	public int[] resp_nZjcj_s;
	public int[] resp_nBjg1_s;
	public int[] resp_nBss1_s;
	public int[] resp_nBjg2_s;
	public int[] resp_nBss2_s;
	public int[] resp_nBjg3_s;
	public int[] resp_nBss3_s;
	public int[] resp_nBjg4_s;
	public int[] resp_nBss4_s;
	public int[] resp_nBjg5_s;
	public int[] resp_nBss5_s;
	public int[] resp_nSjg1_s;
	public int[] resp_nSss1_s;
	public int[] resp_nSjg2_s;
	public int[] resp_nSss2_s;
	public int[] resp_nSjg3_s;
	public int[] resp_nSss3_s;
	public int[] resp_nSjg4_s;
	public int[] resp_nSss4_s;
	public int[] resp_nSjg5_s;
	public int[] resp_nSss5_s;
	public String[] resp_sKMSL_s;
	public String[] resp_sZJKYS_s;
	public String[] resp_sGFKYS_s;
	public String[] resp_sWTDW_s;
	/**
	 * Decoded with getInt, unlike the same-named String fields in JYKMGSCXMsg.
	 */
	public int[] resp_sZTJ_s;
	public int[] resp_sDTJ_s;
	public String[] resp_sGDDM_s;
	/**
	 * Entries here and in resp_wsFXTSSM_s are filled only for server version 1 and up; otherwise
	 * they stay 0 or null.
	 */
	public short[] resp_wSFJJTS_s;
	public String[] resp_wsFXTSSM_s;
	public String[] resp_wsXYNR_s; // #JYKMMGSMsg版本2，返回协议内容

	public JYKMMGSMsg(INetMsgOwner msgOwner, NetTimer netTimer, ConnectionInfo connInfo,
			EMsgLevel msgLevel, String debugMsg, int cmdVersion) {
		super(msgOwner, netTimer, connInfo, msgLevel, debugMsg, (short) 2,
				JY_KMMGS, cmdVersion, false, true);
	}
}
