/*
 * Holds one fund historical-trade query. The caller fills the six req_ fields and JJLSCJCXMsgCoder
 * writes them in a fixed order. When the reply arrives, the same coder fills resp_wCount and the
 * parallel resp_*_s arrays. Index i of every response array describes the same trade record, so
 * all arrays have length resp_wCount once that count is positive.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * Fields are public and set directly: the caller writes the req_ fields before sending, and the
 * coder writes the resp_ fields while decoding.
 */
public class JJLSCJCXMsg extends ANetMsg {
	
	/**************基金历史成交查询**********/
	
	public static final short JJ_LSCJCX = 290;
	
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
	 * 交易密码，加密串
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
	 * 成交笔数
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
	 * 委托流水号
	 */
	public String[] resp_wtlsh_s;
	/**
	 * 定单流水号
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
	 * 基金帐号
	 */
	public String[] resp_jjzhdm_s;
	/**
	 * 业务名称
	 */
	public String[] resp_ywmc_s;
	/**
	 * 交易手续费
	 */
	public String[] resp_sxf_s;
	/**
	 * 印花税
	 */
	public String[] resp_yhs_s;
	/**
	 * 其他费
	 */
	public String[] resp_qtf_s;
	/**
	 * 交易账号
	 */
	public String[] resp_jyzh_s;
	/**
	 * 代码
	 */
	public String[] resp_tadm_s;
	/**
	 * 证件账号
	 */
	public String[] resp_zjzh_s;
	/**
	 * 交易类型
	 */
	public String[] resp_jylx_s;
	/************ response - end ************/
	public JJLSCJCXMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connInfo, EMsgLevel msgLevel, String msgFlag, int cmdVersion) {
		// Passes the caller's arguments through with the command code JJ_LSCJCX (290) and the
		// fixed values (short) 2, false and true, which every message class here passes unchanged.
		super(owner, timer, connInfo, msgLevel, msgFlag,(short) 2,
				JJ_LSCJCX, cmdVersion, false, true);
	}
}
