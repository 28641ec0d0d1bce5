/*
 * Holds request inputs and per-row response arrays as public fields, with resp_wCount giving the
 * row count and the resp_ arrays sharing one index per row. The constructor passes the fixed
 * values 2 and 3964 and the flags false and true to ANetMsg, using the literal rather than
 * JY_BJHGZZ.
 */
package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class ZRTZYTCZJCXMsg extends ANetMsg {
	public static final short JY_BJHGZZ = 3964;
	public String req_sKHBSLX;// 客户标识类型
	public String req_sKHBS;// 客户标识
	public String req_sJYMM;// 交易密码
	public String req_sYYBDM;// 营业部代码
	public String req_sKHH;// 客户号
	public short req_count;
	public String req_poststr;
	public String resp_sYYED[];// 已用额度
	public String resp_sKYED[];// 可用额度
	public String resp_sKYJE[];// 可用金额
	public String resp_sCKLL[];// 存款利率
	public String[] resp_sPostStr;
	public short resp_wCount;

	public ZRTZYTCZJCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo connectionInfo, EMsgLevel eMsgLevel, String msgFlag, int cmdVersion) {
		super(owner, timer, connectionInfo, eMsgLevel, msgFlag, (short) 2, (short) 3964, cmdVersion, false, true);
	}
}
