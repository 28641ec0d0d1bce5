/*
 * Carries the request fields and the single text reply for function 100, which JJZHKHMsgCoder
 * encodes and decodes.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * @type 账户开户/基金账户开户 && 基金账户激活
 */
public class JJZHKHMsg extends ANetMsg {
	/**
	 * Function number given to ANetMsg.
	 */
	public static final short JJ_ZHKH = (short) 100;

	// 请求字段
	public String req_khbslx; // 客户标识类型
	public String req_khbs; // 客户标识
	public String req_gsdm; // 公司代码
	public String req_jylx; // 交易类型
	public String req_jymm; // 交易密码
	public String req_wldz; // 物理地址
	/**
	 * Written to the request only when cmdVersion is above 0; at version 0 the coder does not send
	 * it.
	 */
	public String req_jjzh; // 基金帐户

	// 应答字段
	public String resp_sXX; // 消息

	/**
	 * Forwards the arguments to ANetMsg, together with (short) 2, JJ_ZHKH and fixed false and true
	 * flags.
	 */
	public JJZHKHMsg(INetMsgOwner optioner, NetTimer timer, ConnectionInfo connectInfo, EMsgLevel msgLevel, String guid,
			int cmdVersion) {
		super(optioner, timer, connectInfo, msgLevel, guid, (short) 2, JJ_ZHKH, cmdVersion, false, true);
	}

}
