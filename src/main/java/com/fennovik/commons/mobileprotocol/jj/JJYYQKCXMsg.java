/*
 * Holds the request fields and reply arrays for function 613, which JJYYQKCXMsgCoder encodes and
 * decodes.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * @type 预约情况查询
 */
public class JJYYQKCXMsg extends ANetMsg {
	/**
	 * Function number given to ANetMsg.
	 */
	public static final short JJ_YYQKCX = (short) 613;

	// 请求字段
	public String req_khbslx; // 客户标识类型
	public String req_khbs; // 客户标识
	public String req_yybdm; // 营业部代码
	public String req_jymm; // 交易密码
	/**
	 * Marked as allowed to be empty, but the coder always writes it, as the last request field.
	 */
	public String req_cpdm; // 产品代码 可空

	/**
	 * Record count of the reply. The ten resp_ arrays are allocated with this length only when it
	 * is positive.
	 */
	public short resp_wYYQKCount; // 预约情况个数
	public String[] resp_wtbh_s; // 委托编号
	public String[] resp_wtrq_s; // 委托日期
	public String[] resp_yyqkr_s; // 预约情况日期
	public String[] resp_cpgsdm_s; // 产品公司代码
	public String[] resp_cpdm_s; // 产品代码
	public String[] resp_bzbz_s; // 币种标志
	public String[] resp_bzsm_s; // 币种说明
	public String[] resp_yyqkje_s; // 预约情况金额
	public String[] resp_ztbz_s; // 状态标志
	public String[] resp_ztsm_s; // 状态说明

	/**
	 * Forwards the arguments to ANetMsg, together with (short) 2, JJ_YYQKCX and fixed false and
	 * true flags.
	 */
	public JJYYQKCXMsg(INetMsgOwner optioner, NetTimer timer, ConnectionInfo connectInfo, EMsgLevel msgLevel,
			String guid, int cmdVersion) {
		super(optioner, timer, connectInfo, msgLevel, guid, (short) 2, JJ_YYQKCX, cmdVersion, false, true);
	}
}
