/*
 * Holds the nine request fields and the message and status reply for function 150. The constructor
 * only forwards its arguments to ANetMsg.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * @type 基金账户预约/基金账户回复 && 分红H/基金账户不终止解约H
 */
public class JJZHYWMsg extends ANetMsg {
	/**
	 * Function number given to ANetMsg.
	 */
	public static final short JJ_ZHYW = (short) 150;

	// 请求字段
	public String req_khbslx; // 客户标识类型
	public String req_khbs; // 客户标识
	public String req_Opercode; // 操作代码
	public String req_sfms; // 上海基金公司代码
	public String req_jjdm; // 基金代码
	public String req_gffss; // 凭证分红持有手数
	public String req_dfjjdm; // 对方基金代码（回复时使用）
	public String req_jymm; // 交易密码
	/**
	 * The request fields are plain public strings with no values set here, and the constructor
	 * leaves them for the caller to fill.
	 */
	public String req_Wldz; // MAC

	// 应答字段
	public String resp_sXX; // 消息
	public String resp_Status; // 状态

	/**
	 * Forwards the arguments to ANetMsg, together with (short) 2, JJ_ZHYW and fixed false and true
	 * flags.
	 */
	public JJZHYWMsg(INetMsgOwner optioner, NetTimer timer, ConnectionInfo connectInfo, EMsgLevel msgLevel,
			String guid, int cmdVersion) {
		super(optioner, timer, connectInfo, msgLevel, guid, (short) 2, JJ_ZHYW, cmdVersion, false, true);
	}

}
