/*
 * Holds the timed-investment query: five req_ strings and 27 resp_ string arrays, each holding one
 * value per returned record, with resp_wNum as the record count. Index i across the resp_ arrays
 * describes the same record. resp_cwh_s and resp_cwxx_s carry an error code and message for each
 * record rather than one for the whole reply.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JJDSCXMsg extends ANetMsg {
	public final static short JJ_DSCX = 604; // 定时查询
	// 请求参数 request
	/**
	 * 客户标识类型
	 */
	public String req_khbslx;
	/**
	 * 客户标识
	 */
	public String req_khbs;
	/**
	 * 营业部代码
	 */
	public String req_yybdm;
	/**
	 * 交易密码
	 */
	public String req_jymm;
	/**
	 * 基金代码
	 */
	public String req_jjdm;


	// 返回参数 response
	/**
	 * 记录数
	 */
	public short resp_wNum;
	/**
	 * 客户账号
	 */
	public String[] resp_jjzh_s;
	/**
	 * 定时起始日期
	 */
	public String[] resp_ksrq_s;
	/**
	 * 定时终止日期
	 */
	public String[] resp_zzrq_s;
	/**
	 * 扣款日期类别
	 */
	public String[] resp_kkrq_s;
	/**
	 * 基金公司代码
	 */
	public String[] resp_jjgsdm_s;
	/**
	 * 基金公司名称
	 */
	public String[] resp_jjgsmc_s;
	/**
	 * 基金代码
	 */
	public String[] resp_jjdm_s;
	/**
	 * 基金名称
	 */
	public String[] resp_jjmc_s;
	/**
	 * 申购方式
	 */
	public String[] resp_shfs_s;
	/**
	 * 申购方式说明
	 */
	public String[] resp_shfssm_s;
	/**
	 * 基金风险等级
	 */
	public String[] resp_jjfxdj_s;
	/**
	 * 周期内次数限制
	 */
	public String[] resp_zqnclbz_s;
	/**
	 * 周期内次数限制说明
	 */
	public String[] resp_zqnclbzsm_s;
	/**
	 * 客户风险承受级别
	 */
	public String[] resp_cgcszdxz_s;
	/**
	 * 申购时报标志
	 */
	public String[] resp_scsb_s;
	/**
	 * 每（周/月）交易次数
	 */
	public String[] resp_jysl_s;
	/**
	 * 申购金额
	 */
	public String[] resp_jjfe_s;
	/**
	 * 委托日期
	 */
	public String[] resp_wtrq_s;
	/**
	 * 委托编号
	 */
	public String[] resp_wtbh_s;
	/**
	 * 停止日期
	 */
	public String[] resp_clrq_s;
	/**
	 * 停止原因
	 */
	public String[] resp_bz_s;
	/**
	 * 审核周期
	 */
	public String[] resp_shzq_s;
	/**
	 * 审核日期
	 */
	public String[] resp_shrq_s;
	/**
	 * 流水号
	 */
	public String[] resp_lsh_s;
	/**
	 * 连续扣款失败处理
	 */
	public String[] resp_lxkksbcs_s;
	/**
	 * 错误号
	 */
	public String[] resp_cwh_s;
	/**
	 * 错误信息
	 */
	public String[] resp_cwxx_s;
	
	/**
	 * Passes the constant 2 and JJ_DSCX to ANetMsg. strHxServer fills the slot that
	 * IACTShortcutDataMsg calls msgFlag, and CMDVersion goes through unchanged.
	 */
	public JJDSCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo connInfo,
					EMsgLevel eMsgLevel, String strHxServer, int CMDVersion) {
		super(owner, timer, connInfo, eMsgLevel, strHxServer, (short) 2, JJ_DSCX,
						CMDVersion, false, true);
	}

}
