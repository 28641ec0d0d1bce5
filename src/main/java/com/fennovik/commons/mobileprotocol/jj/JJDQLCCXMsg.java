/*
 * Holds the query for current and past holdings: seven req_ strings, plus eight parallel resp_
 * arrays sized by resp_wCount that JJDQLCCXMsgCoder fills.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JJDQLCCXMsg extends ANetMsg{
	public final static short JJ_DQLCCX = 509; // 当前历次持仓查询
	
	// 请求业务
	public String req_khbslx;
	public String req_khbs;
	public String req_yybdm;
	public String req_jymm;
	public String req_jjzh;
	public String req_jjjyzh;
	public String req_jjdm;
	

	// 返回业务
	public short resp_wCount;
	public String[] resp_jjzh_s;
	public String[] resp_jjjyzh_s;
	public String[] resp_jjdm_s;
	public String[] resp_kyfe_s;
	public String[] resp_kshfe_s;
	public String[] resp_kshrq_s;
	public String[] resp_jjgsdm_s;
	public String[] resp_zjzh_s;
	
	public JJDQLCCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo connInfo,
					EMsgLevel eMsgLevel, String strHxServer, int CMDVersion) {
		// Passes the constant 2, JJ_DQLCCX and CMDVersion to ANetMsg with the same fixed flags as
		// the other fund messages.
		super(owner, timer, connInfo, eMsgLevel, strHxServer, (short) 2, JJ_DQLCCX,CMDVersion, false, true);
	}
}
