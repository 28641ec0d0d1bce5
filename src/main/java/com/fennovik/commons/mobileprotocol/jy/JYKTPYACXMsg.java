/*
 * Carries the inputs and results for function code 0x0F44, which is 3908 in decimal and matches
 * the class comment. The request ends with two numeric fields, req_wCount and req_wOffset, sent as
 * shorts. The reply is a list of resp_wCount records stored column-wise in the resp_..._s arrays.
 * The constructor passes the flags true, false to ANetMsg, the reverse of JYKMGSCXMsg and
 * JYKMMGSMsg.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**      
 * 可提配股/受益权        3908
 */
public class JYKTPYACXMsg extends ANetMsg {

	// 功能号定义
	public static final short JY_KTPYACX = 0x0F44; // 可提配股/受益权

	// 请求参数 key
	public String req_sKHBSLX;
	public String req_sKHBS;
	public String req_sJYMM;
	public String req_sYYBDM;
	public String req_sKHH;
	public String req_sJYSDM;
	public String req_sTPDM;
	/**
	 * Declared int but written with a cast to short, so only the low 16 bits are sent.
	 */
	public int req_wCount;
	public int req_wOffset;
	
	/** 需要解析的返回字段 *****************************************/
	
	public short resp_wCount;
	public String[] resp_sJYSDM_s;
	public String[] resp_wsJYSMC_s;
	public String[] resp_sGDDM_s;
	public String[] resp_sZQDM_s;
	public String[] resp_sTPDM_s;
	public String[] resp_wsZQMC_s;
	public String[] resp_sYADM_s;
	public String[] resp_sYALX_s;
	public String[] resp_wsYALXSM_s;
	public String[] resp_sGFKYS_s;
	public String[] resp_sGFYE_s;
	public String[] resp_sYTPSL_s;
	public String[] resp_sKTPSL_s;

	public JYKTPYACXMsg(INetMsgOwner msgOwner, NetTimer netTimer, ConnectionInfo connInfo,
			EMsgLevel msgLevel, String debugMsg, int cmdVersion) {
		super(msgOwner, netTimer, connInfo, msgLevel, debugMsg, (short) 2,
				JY_KTPYACX, cmdVersion, true, false);
	}
}
