/*
 * Holds the request fields and the decoded reply arrays for function 508; JJYDGHPZXXCXMsgCoder
 * writes and reads them.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * @type 移动跟投配置信息查询
 */
public class JJYDGHPZXXCXMsg extends ANetMsg {
	/**
	 * Function number handed to the ANetMsg constructor below.
	 */
	public static final short JJ_YDGHPZXXCX = (short) 508;

	// 请求字段
	public String req_khbslx; // 客户标识类型
	public String req_khbs; // 客户标识
	public String req_jymm; // 交易密码
	public String req_yybdm; // 营业部代码 可空
	public String req_ksrq; // 开始日期
	public String req_jsrq; // 结束日期
	public String req_cpbm; // 产品编码 可空

	/**
	 * Number of records in the reply. The coder allocates each resp_ array with this length only
	 * when it is greater than zero.
	 */
	public short resp_wCount; // 记录个数
	public String[] resp_jyrq_s; // 交易日期
	public String[] resp_pzdm_s; // 品种代码
	public String[] resp_pzmc_s; // 品种名称
	public String[] resp_pzts_s; // 品种条数
	public String[] resp_zed_s; // 总额度
	public String[] resp_yyed_s; // 已用额度
	public String[] resp_pzfl_s; // 品种分类
	public String[] resp_yqbs_s; // 逾期标识
	public String[] resp_jybs_s; // 交易标识
	public String[] resp_yqtqts_s; // 逾期提前条数
	public String[] resp_yqbssm_s; // 逾期标识说明
	public String[] resp_jybssm_s; // 交易标识说明

	/**
	 * Forwards the caller's arguments to ANetMsg, together with (short) 2, JJ_YDGHPZXXCX and fixed
	 * false and true flags.
	 */
	public JJYDGHPZXXCXMsg(INetMsgOwner optioner, NetTimer timer, ConnectionInfo connectInfo, EMsgLevel msgLevel,
			String guid, int cmdVersion) {
		super(optioner, timer, connectInfo, msgLevel, guid, (short) 2, JJ_YDGHPZXXCX, cmdVersion, false, true);
	}
}
