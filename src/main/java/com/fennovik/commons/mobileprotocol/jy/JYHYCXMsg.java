package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 函数功能　： 合约查询<br>
 */
public class JYHYCXMsg extends ANetMsg {

	/**
	 * Command code passed to the base constructor together with the caller's cmdVersion.
	 */
	public static final short JY_HYCX = 3911;

	public JYHYCXMsg(INetMsgOwner netMsgOwner, NetTimer netTimer, ConnectionInfo connectionInfo, EMsgLevel msgLevel, String msgFlag, int cmdVersion) {
		super(netMsgOwner, netTimer, connectionInfo, msgLevel, msgFlag, (short) 2, JY_HYCX, cmdVersion, true, false);
	}

	// 请求数据包
	public String	req_sKHBSLX;											// 客户标识类型
	public String	req_sKHBS;												// 客户标识
	public String	req_sJYMM;												// 交易密码
	public String	req_sYYBDM;												// 营业部代码
	public String	req_sKHH;												// 客户号
	public String	req_sJYSDM;												// 交易所代码
	public String	req_sZQDM;												// 证券代码
	public String	req_sRZRQZT;											// 融资融券状态
	public String	req_sRZRQFX;											// 融资融券方向
	public String	req_sHYBH;												// 合约编号
	public String	req_sQSRQ;												// 起始日期
	public String	req_sZZRQ;												// 终止日期
	public String	req_sYWLX;												// 业务类型
	public String	req_sBZ;												// 币种

	/**
	 * Paging pair of page size and page index. Both are shorts, so each is limited to -32768
	 * through 32767.
	 */
	public short	req_wCount;												// 每页条数
	public short	req_wOffset;											// 页索引

	// 应答数据包
	public short	resp_wCount;
	// 以下根据resp_wCount进行变长处理
	public String[]	resp_sHYBH_s;											// s[c] 合约编号
	/**
	 * Each s[c] array holds one entry per row, so its length follows resp_wCount. Index i refers
	 * to the same row in every array.
	 */
	public String[]	resp_wsZQMC_s;											// s[c] 证券名称
	public String[]	resp_sJYSDM_s;											// s[c] 交易所代码
	public String[]	resp_sGDDM_s;											// s[c] 股东代码
	public String[]	resp_sRZRQZT_s;											// s[c] 融资融券状态
	/**
	 * In the coders shown, ws-prefixed text fields are read with getUnicodeString rather than
	 * getString, and a mismatch shifts every later field.
	 */
	public String[] resp_wsRZRQZTSM_s;										// s[c] 融资融券状态说明
	public String[]	resp_sRZRQFX_s;											// s[c] 融资融券方向
	public String[] resp_wsRZRQFXSM_s;										// s[c] 融资融券方向说明
	public String[]	resp_sFZLL_s;											// s[c] 负债利率
	public String[]	resp_sWTSL_s;											// s[c] 未交委托数量
	public String[]	resp_sCJSL_s;											// s[c] 成交数量
	public String[]	resp_wsJYSMC_s;											// s[c] 交易所名称
	public String[]	resp_sZQDM_s;											// s[c] 证券代码
	public String[]	resp_sCJ_s;												// s[c] 成交价
	public String[]	resp_sWTJE_s;											// s[c] 未交委托金额
	public String[]	resp_sCJJE_s;											// s[c] 成交金额
	public String[]	resp_sCKFDYK_s;											// s[c] 参考浮动盈亏
	public String[]	resp_sQSJE_s;											// s[c] 清算金额
	public String[]	resp_sHYFY_s;											// s[c] 合约费用(已计费费用)

	/**
	 * A second group of per-row arrays. Each element index matches the same row in resp_sHYBH_s.
	 */
	public String[]	resp_sDQFZSL_s;											// s[c] 到期负债数量
	public String[]	resp_sDQFZJE_s;											// s[c] 到期负债金额
	public String[]	resp_sHYJZRQ_s;											// s[c] 合约降至日期
	public String[]	resp_sHYLX_s;											// s[c] 合约类型
	public String[]	resp_sYHSL_s;											// s[c] 应还数量
	public String[]	resp_sWTRQ_s;											// s[c] 委托日期
	public String[]	resp_sWGHSL_s;											// s[c] 未购回数量
	public String[]	resp_sWGHJE_s;											// s[c] 未购回金额
	public String[]	resp_sYGHSL_s;											// s[c] 应购回数量
	public String[]	resp_sYHJE_s;											// s[c] 应还金额
	public String[]	resp_sYGHJE_s;											// s[c] 应购回金额
	public String[]	resp_sYQWCHQYSL_s;										// s[c] 延期未处理倩券数量
	public String[]	resp_sWCHQYSL_s;										// s[c] 未处理倩券数量
	public String[]	resp_sWTBH_s;											// s[c] 委托编号
	public String[]	resp_sWTDJJE_s;											// s[c] 委托冻结金额

	/**
	 * A third group of per-row arrays, indexed by the same row as the groups above.
	 */
	public String[]	resp_sYHLX_s;											// s[c] 应还利息
	public String[] resp_sWT_s;												// s[c] 未透委托
	public String[] resp_sYGH_s;											// s[c] 已购回
	public String[] resp_sWGH_s;											// s[c] 未交委托
	public String[] resp_sYH_s;												// s[c] 已还
}
