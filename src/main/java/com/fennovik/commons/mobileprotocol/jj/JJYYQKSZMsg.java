/*
 * Carries the request for function 614 and its two-string reply, which JJYYQKSZMsgCoder fills.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * @type 预约情况设置
 */
public class JJYYQKSZMsg extends ANetMsg {
	/**
	 * Function number given to ANetMsg.
	 */
	public static final short JJ_YYQKSZ = (short) 614;

	// 请求字段
	public String req_khbslx; // 客户标识类型
	public String req_khbs; // 客户标识
	public String req_yybdm; // 营业部代码
	public String req_jymm; // 交易密码
	public String req_cpdm; // 产品代码
	public String req_yyqkrq; // 预约情况日期
	public String req_yyqkje; // 预约情况金额
	public String req_action; // 操作动作
	/**
	 * The coder sends this field last, after req_action.
	 */
	public String req_wldz; // MAC

	/**
	 * Despite the _s suffix, these are single strings, not arrays, and the reply holds exactly one
	 * of each.
	 */
	public String resp_xt_s; // 信提
	public String resp_xx_s; // 信息

	/**
	 * Forwards the arguments to ANetMsg, together with (short) 2, JJ_YYQKSZ and fixed false and
	 * true flags.
	 */
	public JJYYQKSZMsg(INetMsgOwner optioner, NetTimer timer, ConnectionInfo connectInfo, EMsgLevel msgLevel,
			String guid, int cmdVersion) {
		super(optioner, timer, connectInfo, msgLevel, guid, (short) 2, JJ_YYQKSZ, cmdVersion, false, true);
	}
}
