/*
 * Message 601 for service 2: five request strings go out, and the reply fills resp_wNum plus
 * thirty-three parallel arrays, one entry per record. JJDTCXMsgCoder does both the writing and the
 * reading.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 基金定投查询 601<br>
 */
public class JJDTCXMsg extends ANetMsg {
	/**
	 * Command number passed to the base constructor along with service number 2.
	 */
	public static final short JJ_DTCX = 601;
	
	// 请求参数
	public String req_khbslx;
	public String req_khbs;
	public String req_yybdm;
	public String req_jymm;
	public String req_jjdm;// 当req_jjdm=”*”表示查询全部
	
	// 响应参数
	public short resp_wNum;
	/**
	 * After decode, each resp_*_s array has length resp_wNum and index i describes the same record
	 * in all of them.
	 */
	public String[] resp_jjdm_s;// 基金代码
	public String[] resp_tzms_s;// 投资模式
	public String[] resp_jjmc_s;// 基金名称
	public String[] resp_jyje_s;// 交易金额
	public String[] resp_kkzq_s;// 扣款周期
	public String[] resp_kkrq_s;// 扣款日期
	public String[] resp_dqcs_s;// 到期次数
	public String[] resp_clrq_s;// 成立日期
	public String[] resp_qmzl_s;// 签名种类
	public String[] resp_qmzlsm_s;// 签名种类说明
	public String[] resp_qmcs_s;// 签名次数
	public String[] resp_ksrq_s;// 开始日期
	public String[] resp_zzrq_s;// 终止日期
	public String[] resp_scsb_s;// 首次申报日期
	public String[] resp_lxkksbcs_s;// 累计扣款申报次数
	public String[] resp_wtbh_s;// 委托编号
	public String[] resp_jjfxdjbz_s;// 基金风险等级标志
	public String[] resp_jjfxdj_s;// 基金风险等级
	public String[] resp_wtrq_s;// 委托日期
	public String[] resp_lsh_s;// 流水号
	public String[] resp_jjgsdm_s;// 基金公司代码
	public String[] resp_jjgsmc_s;// 基金公司名称
	public String[] resp_jjzh_s;// 基金账号
	public String[] resp_cgcszdxz_s;// 成功次数终止
	public String[] resp_ycgcs_s;// 已成功次数
	public String[] resp_cgjezdxz_s;// 成功金额终止
	public String[] resp_ycgje_s;// 已成功金额
	public String[] resp_cgkkcs_s;// 成功扣款次数
	public String[] resp_zqnclbz_s;// 周期内处理标志
	public String[] resp_zqnclbzsm_s;// 周期内处理标志说明
	public String[] resp_cwh_s;
	public String[] resp_cwxx_s;
	public String[] resp_bz_s;
	
	public JJDTCXMsg(
			final INetMsgOwner msgOwner,
			final NetTimer msgTimer,
			final ConnectionInfo connectionInfo,
			final EMsgLevel msgLevel, final String destationId,
			final int cmdVersion) {
		super(
				msgOwner,
				msgTimer,
				connectionInfo,
				msgLevel,
				destationId,
				(short) 2,// wServer
				JJ_DTCX, cmdVersion, false, true);
	}
}
