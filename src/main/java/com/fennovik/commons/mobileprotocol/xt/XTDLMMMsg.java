/*
 * Carries a three-string request and a single-string reply; XTDLMMMsgCoder writes the req_ fields
 * into the body and decodes the answer into resp_result.
 */
package com.fennovik.commons.mobileprotocol.xt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 修改密码
 * 
 */
public class XTDLMMMsg extends ANetMsg {
	/**
	 * Passed to the ANetMsg constructor right after the fixed value 3, so each instance is sent
	 * with this pair of values.
	 */
	public static final short JY_DLMM = 2;

	public XTDLMMMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connInfo, EMsgLevel eMsgLevel, String msgFlag,
			int nSequence) {
		super(owner, timer, connInfo, eMsgLevel, msgFlag, (short) 3, JY_DLMM,
				nSequence, true, false);
	}

	// 请求
	public String req_sUserMblPhone;
	public String req_originalPassword;
	public String req_newPassword;

	// 响应
	public String resp_result;
}
