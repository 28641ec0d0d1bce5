/*
 * Carries one fund trade query: five req_ strings that JJCJCXMsgCoder sends in declaration order,
 * and parallel resp_ arrays it fills with one slot per record when the count is positive. Index i
 * across the arrays describes the same record. The two arrays marked for version 1 are allocated
 * and filled only when getCmdVersion() returns 1 or more; at version 0 they are not touched.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 成交查询 200
 */
public class JJCJCXMsg extends ANetMsg {
	public final static short JJ_CJCX = 200; // 成交查询

	// 请求业务
	/**
	 * 客户标识类型
	 */
	public String req_khbslx;
	/**
	 * 客户标识
	 */
	public String req_khbs;
	/**
	 * 基金代码
	 */
	public String req_jjdm;
	/**
	 * 委托流水号
	 */
	public String req_lsh;
	/**
	 * 交易密码
	 */
	public String req_jymm;

	// 返回业务
	/**
	 * 委托记录条数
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
	 * 基金公司
	 */
	public String[] resp_jjgsdm_s;
	/**
	 * 基金公司名称
	 */
	public String[] resp_jjgsmc_s;
	/**
	 * 委托流水号
	 */
	public String[] resp_wtlsh_s;
	/**
	 * 流水号
	 */
	public String[] resp_lsh_s;
	/**
	 * 委托日期
	 */
	public String[] resp_wtrq_s;
	/**
	 * 委托数量
	 */
	public String[] resp_wtsl_s;
	/**
	 * 委托金额
	 */
	public String[] resp_wtje_s;
	/**
	 * 成交日期
	 */
	public String[] resp_cjrq_s;
	/**
	 * 成交时间
	 */
	public String[] resp_cjsj_s;
	/**
	 * 成交数量
	 */
	public String[] resp_cjsl_s;
	/**
	 * 成交金额
	 */
	public String[] resp_cjje_s;
	/**
	 * 成交价格
	 */
	public String[] resp_cjjg_s;
	/**
	 * 基金账号
	 */
	public String[] resp_jjzhdm_s;
	/**
	 * 业务名称
	 */
	public String[] resp_ywmc_s;
	/**
	 * 手续费
	 */
	public String[] resp_sxf_s;
	/**
	 * 印花税
	 */
	public String[] resp_yhs_s;
	/**
	 * 其他费(规费)
	 */
	public String[] resp_qtf_s;
	/**
	 * 交易账号
	 */
	public String[] resp_jyzh_s;
	/**
	 * 资金账户
	 */
	public String[] resp_zjzh_s;
	/**
	 * 过户代码
	 */
	public String[] resp_tadm_s;
	/**
	 * 交易类型
	 */
	public String[] resp_jylx_s;

	// 增加部分
	// VERSION:1=>增加风险等级
	/**
	 * 风险等级代码
	 */
	public String[] resp_fxdjdm_s;
	/**
	 * 风险等级说明
	 */
	public String[] resp_fxdjsm_s;

	/**
	 * strHxServer goes into the slot that IACTShortcutDataMsg calls msgFlag, and CMDVersion
	 * decides whether the coder reads the risk-level fields; the constant 2 and JJ_CJCX go to the
	 * superclass.
	 */
	public JJCJCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo connInfo,
					EMsgLevel eMsgLevel, String strHxServer, int CMDVersion) {
		super(owner, timer, connInfo, eMsgLevel, strHxServer,
						(short) 2, JJ_CJCX, CMDVersion, false, true);
	}
}
