/*
 * Holds request and reply fields of one message; XTQSLBMsgCoder fills two independent reply
 * groups, each a count followed by parallel arrays of that length.
 */
package com.fennovik.commons.mobileprotocol.xt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * @brief 券商列表
 */
public class XTQSLBMsg extends ANetMsg {
	public static final short XT_QSLB = 6;

	public XTQSLBMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connInfo, EMsgLevel eMsgLevel, String msgFlag,
			int nSequence) {
		// Same fixed value 3 as the other messages here, but both trailing flags are false rather
		// than true and false.
		super(owner, timer, connInfo, eMsgLevel, msgFlag, (short) 3, XT_QSLB,
				nSequence, false, false);
	}

	// 请求
	public String req_sUserMblPhone;
	public String req_sCPID;

	// 响应
	public short resp_count;
	public String[] resp_sCPID_s;
	public String[] resp_sBrokerName_s;
	public String[] resp_sBrokerIP_s;
	public String[] resp_sBrokerPort_s;
	public short resp_wDeptCount; // 网点信息
	public String[] resp_sCPID2_s;
	public String[] resp_sDeptId_s;
	public String[] resp_sDeptName_s;
	public String[] resp_sDeptShortName_s;
	public String[] resp_sDeptCode_s;
}
