/*
 * Carries the four request fields and the decoded per-record reply arrays for function 615;
 * JJYQSYCXMsgCoder fills and reads them.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * @type 预签收益查询
 */
public class JJYQSYCXMsg extends ANetMsg {
	/**
	 * Function number passed to ANetMsg in the constructor.
	 */
	public static final short JJ_YQSYCX = (short) 615;

	// 请求字段
	public String req_khbslx; // 客户标识类型
	public String req_khbs; // 客户标识
	public String req_yybdm; // 营业部代码
	public String req_jymm; // 交易密码

	/**
	 * Record count, read first from the reply. All ten resp_ arrays share this length, and index i
	 * in each refers to the same record.
	 */
	public short resp_wYQSYCount; // 预签收益个数
	public String[] resp_cpdm_s; // 产品代码
	public String[] resp_cpmc_s; // 产品名称
	public String[] resp_cpgsdm_s; // 产品公司代码
	public String[] resp_cpgsmc_s; // 产品公司名称
	public String[] resp_khh_s; // 客户号
	public String[] resp_khmc_s; // 客户名称
	public String[] resp_zjzh_s; // 资金帐号
	public String[] resp_jjzh_s; // 基金帐号
	public String[] resp_jyzh_s; // 交易帐号
	public String[] resp_yqsyje_s; // 预签收益金额

	/**
	 * Passes the caller's arguments to ANetMsg, together with (short) 2, JJ_YQSYCX and fixed false
	 * and true flags.
	 */
	public JJYQSYCXMsg(INetMsgOwner optioner, NetTimer timer, ConnectionInfo connectInfo, EMsgLevel msgLevel,
			String guid, int cmdVersion) {
		super(optioner, timer, connectInfo, msgLevel, guid, (short) 2, JJ_YQSYCX, cmdVersion, false, true);
	}
}
