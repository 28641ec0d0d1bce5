/*
 * Holds the request identifiers and the decoded reply of one message; XTGetImeiInfoMsgCoder sends
 * the three req_ strings and fills the resp_ fields, with the six resp_ arrays sized from
 * resp_wCount.
 */
package com.fennovik.commons.mobileprotocol.xt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class XTGetImeiInfoMsg extends ANetMsg {
	public static final short XT_GET_IMEI_INFO = 26;

	public XTGetImeiInfoMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connInfo, EMsgLevel eMsgLevel, String msgFlag,
			int nSequence) {
		super(owner, timer, connInfo, eMsgLevel, msgFlag, (short) 3, XT_GET_IMEI_INFO,
				nSequence, true, false);
	}

	// 请求
	public String req_sCPID;
	public String req_sIdentifierType;
	public String req_sIdentifier;

	// 响应
	public String resp_sMobilePhone;
	public String resp_sUserMsg;
	/**
	 * Entry count read from the reply; when it is zero or negative the coder does not allocate the
	 * arrays below, and they keep whatever they held before.
	 */
	public short resp_wCount;
	public int[] resp_iAddfundsType_s;
	public int[] resp_iMode_id_s;
	public String[] resp_sModeDesc_s; // 支付方式描述
	public String[] resp_sChargeDesc_s; // 交易费用描述
	public String[] resp_sAddfundsMsg_s;// 加资信息
	public String[] resp_sAddfundMoney_s;
}
