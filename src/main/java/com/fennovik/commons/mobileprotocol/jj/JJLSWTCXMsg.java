/*
 * Holds one fund historical-order query: the six req_ fields go out through JJLSWTCXMsgCoder, and
 * the reply fills resp_wCount and 20 parallel arrays where index i of each array belongs to the
 * same order record. The response fields are declared here in a different order from the one the
 * coder reads off the wire, so the coder, not this class, defines the layout.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JJLSWTCXMsg extends ANetMsg {

	/**
	 * Command code 280, passed to the superclass constructor to identify this request type.
	 */
	public static final short JJ_LSWTCX = 280;

	/************ request - begin ************/
	/**
	 * 客户标识类型，1：身份证，2：组织机构代码，3：护照号码，4：营业执照号码，5：印鉴号
	 */
	public String req_khbslx;
	/**
	 * 客户标识
	 */
	public String req_khbs;
	/**
	 * 交易密码（加密串）
	 */
	public String req_jymm;
	/**
	 * 开始日期
	 */
	public String req_ksrq;
	/**
	 * 结束日期
	 */
	public String req_jsrq;
	/**
	 * 基金代码
	 */
	public String req_jjdm;

	/************ request - end ************/

	/************ response - begin ************/
	/**
	 * 委托笔数
	 */
	public short resp_wCount;
	/**
	 * 基金代码
	 */
	public String[] resp_jjdm_s;
	/**
	 * 基金名称
	 */
	public String[] resp_jjmc_s;
	/**
	 * 基金公司代码
	 */
	public String[] resp_jjgsdm_s;
	/**
	 * 基金公司名称
	 */
	public String[] resp_jjgsmc_s;
	/**
	 * 流水号
	 */
	public String[] resp_lsh_s;
	/**
	 * 交易类型
	 */
	public String[] resp_jylx_s;
	/**
	 * 委托金额
	 */
	public String[] resp_wtje_s;
	/**
	 * 委托数量
	 */
	public String[] resp_wtsl_s;
	/**
	 * 委托日期
	 */
	public String[] resp_wtrq_s;
	/**
	 * 委托时间
	 */
	public String[] resp_wtsj_s;
	/**
	 * 基金帐号
	 */
	public String[] resp_jjzhdm_s;
	/**
	 * 送货方式
	 */
	public String[] resp_shfs_s;
	/**
	 * 发送标志
	 */
	public String[] resp_fsbz_s;
	/**
	 * 回复标志
	 */
	public String[] resp_hfbz_s;
	/**
	 * 交易帐号
	 */
	public String[] resp_jyzh_s;
	/**
	 * 代码
	 */
	public String[] resp_tadm_s;
	/**
	 * 委托状态
	 */
	public String[] resp_wtzt_s;
	/**
	 * 委托说明
	 */
	public String[] resp_wtsm_s;
	/**
	 * 业务名称
	 */
	public String[] resp_ywmc_s;
	/**
	 * 证件帐号
	 */
	public String[] resp_zjzh_s;

	/************ response - end ************/

	public JJLSWTCXMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connInfo, EMsgLevel msgLevel, String msgFlag, int cmdVersion) {
		// Uses the same fixed superclass arguments as the other message classes, changing only the
		// command code.
		super(owner, timer, connInfo, msgLevel, msgFlag,
				(short) 2, JJ_LSWTCX, cmdVersion, false, true);
	}
}
