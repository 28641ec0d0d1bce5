/*
 * Carries the JY_BJHGZZ (0x0F6E) exchange: up to twelve request strings and a two-string reply,
 * both handled by ZRTCJHYTYZQMsgCoder. The last three request fields, req_sYWLX, req_sKCRQ and
 * req_wsTQSHYY, are written only when the command version is 1 or higher, so below that they are
 * ignored.
 */
package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class ZRTCJHYTYZQMsg extends ANetMsg {
	/** ############################### 公有静态变量或常量 ############################### */
	public final static short JY_BJHGZZ = 0x0F6E; // 报价回购相应

	/** ############################### 公有成员变量及其操作 ############################### */
	// req
	public String req_sJYSDM;		// 交易所代码
	public String req_sGDDM;		// 股东代码/客户号/资金账号
	public String req_sJYMM;		// 交易密码
	public String req_sYYBDM;		// 营业部代码
	public String req_sZQDM;		// 证券代码
	public String req_sHYBH;		// 回购编号
	public String req_sHYRQ;		// 回购日期
	public String req_sDFZJBH;		// 对方资金账号
	public String req_sTYZQSL;		// 投资者确认同意买入证券数量
	public String req_sYWLX;		// 业务类型
	public String req_sKCRQ;		// 开仓日期
	public String req_wsTQSHYY;		// 提前赎回原因

	// resp
	public String resp_sHTXH;		// 合同序号
	public String resp_wsTSXX;		// 提示信息

	/** ############################### 公有成员方法 ############################### */
	public ZRTCJHYTYZQMsg(final INetMsgOwner nmo, final NetTimer timer, final ConnectionInfo connInfo, final EMsgLevel msgLevel, final String connectionInfoFlag,
			final int cmdVersion) {
		// Uses the same (short) 2 and flags false, true as the other ZRT messages; only the code
		// constant differs.
		super(nmo, timer, connInfo, msgLevel, connectionInfoFlag, (short) 2, JY_BJHGZZ, cmdVersion, false, true);
	}
}
