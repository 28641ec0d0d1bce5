/*
 * Holds one exchange as public fields: six request strings, req_count and req_poststr go out
 * through ZRTZYTCCCCXMsgCoder, which fills the seven parallel response arrays with resp_wCount
 * rows each. The constructor passes 3965 to ANetMsg as a literal, independent of JY_BJHGZZ.
 */
package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class ZRTZYTCCCCXMsg extends ANetMsg {
	public static final short JY_BJHGZZ = 3965;
	public String req_sKHBSLX;// 客户标识类型
	public String req_sKHBS;// 客户标识
	public String req_sJYMM;// 交易密码
	public String req_sYYBDM;// 营业部代码
	public String req_sJYSDM;// 交易所代码
	public String req_sZQDM;// 证券代码
	public short req_count;
	public String req_poststr;
	public String resp_sZQDM[];// 证券代码
	public String resp_wsZQMC[];// 证券名称
	public String resp_sKYSL[];// 可用数量
	public String resp_sBZJBL[];// 保证金比例
	public String resp_sJYSDM[];// 交易所代码
	public String resp_wsJYSMC[];// 交易所名称
	public String[] resp_sPostStr;
	/**
	 * This is the number of rows decoded, and decode allocates the arrays only when it is above
	 * zero.
	 */
	public short resp_wCount;

	public ZRTZYTCCCCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo connectionInfo, EMsgLevel eMsgLevel, String msgFlag, int cmdVersion) {
		super(owner, timer, connectionInfo, eMsgLevel, msgFlag, (short) 2, (short) 3965, cmdVersion, false, true);
	}
}
