/*
 * Carries the request inputs and decoded results for function code 0x0b5e. JYKMGSCXMsgCoder writes
 * the nine req_ strings into the request and fills the resp_ fields from the reply. The
 * constructor forwards the code to ANetMsg with a fixed (short) 2 and the flags false, true. The
 * cmdVersion given to the constructor decides which trailing resp_ fields the coder reads.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 可买的股数（新）
 */
public class JYKMGSCXMsg extends ANetMsg {

	// 功能号定义
	public static final short JY_KMGSCX = 0x0b5e; // 可买的股数（新）

	// 请求参数 key
	public String req_sMMLB;
	public String req_sJYSDM;
	public String req_sGDDM;
	public String req_sZJZH;
	public String req_sJYMM;
	public String req_sZQDM;
	public String req_sWTJG;
	public String req_sYYBDM;
	public String req_khh; // 客户号

  // 应答参数 key
	public short  resp_wMarketID;
	public short  resp_wType;
	public String resp_pszCode;
	public String resp_pszName;
	public int    resp_nZrsp;
	public int    resp_nJrkp;
	public int    resp_nZgcj;
	public int    resp_nZdcj;
	public int    resp_nZjcj;
	/**
	 * The coder fills these interleaved with the Bss fields, as Bjg1, Bss1, Bjg2, Bss2 and so on.
	 */
	public int    resp_nBjg1, resp_nBjg2, resp_nBjg3, resp_nBjg4, resp_nBjg5;
	public int    resp_nBss1, resp_nBss2, resp_nBss3, resp_nBss4, resp_nBss5;
	/**
	 * Read after all five Bjg/Bss pairs, again interleaved as Sjg1, Sss1, Sjg2 and so on.
	 */
	public int    resp_nSjg1, resp_nSjg2, resp_nSjg3, resp_nSjg4, resp_nSjg5;
	public int    resp_nSss1, resp_nSss2, resp_nSss3, resp_nSss4, resp_nSss5;
	public String resp_sKMSL;
	public String resp_sZJKYS;
	public String resp_sGFKYS;
	/**
	 * Set only when cmdVersion is at least 1, and the fields below need 2, 3 and 4 in turn. Each
	 * field that is not read keeps its default of null or 0.
	 */
	public String resp_sWTDW;
	public String resp_sZTJ;
	public String resp_sDTJ;
	public short resp_wSFJJTS;
	public String resp_wsFXTSSM;
	public String resp_wsXYNR; // #JYKMGSCXMsg版本4，返回协议内容
	
	public JYKMGSCXMsg(INetMsgOwner msgOwner, NetTimer netTimer, ConnectionInfo connInfo,
			EMsgLevel msgLevel, String debugMsg, int cmdVersion) {
		super(msgOwner, netTimer, connInfo, msgLevel, debugMsg, (short) 2,
				JY_KMGSCX, cmdVersion, false, true);
	}
}
