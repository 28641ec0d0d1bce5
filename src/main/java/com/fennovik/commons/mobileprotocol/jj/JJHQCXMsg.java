package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JJHQCXMsg extends ANetMsg {
	/**
	 * Command code passed to the base constructor.
	 */
	public static final short JJ_HQCX		= 110;

	public JJHQCXMsg(INetMsgOwner msgOwner,
			NetTimer msgTimer,
			ConnectionInfo connectionInfo,
			EMsgLevel msgLevel, 
			String name,
			int cmdVersion) {
		super(msgOwner, msgTimer, connectionInfo, msgLevel, name, (short) 2, JJ_HQCX, cmdVersion, false, true);	
	}

	public String req_khbslx;//客户标识类型
	public String req_khbs;  //客户标识
	public String req_jjdm;  //基金代码
	public String req_jymm;  //交易密码
	/**
	 * Paging window; both values are sent as 32-bit integers right after the password.
	 */
	public int req_dwOffset; //整形:偏移量
	public int req_dwCount;  //整形:记录数
	/**
	 * The next five request fields are sent only from certain command versions upward.
	 */
	public String req_sJjgsdm;//基金公司代码
	public String req_sZtdm;   //状态代码
	public String req_sPoststr;
	public String req_sQryflag;
	public String req_yycxbz;     //应用查询标志
	
	/**
	 * wTotal is filled only for command version 1 and above; wCount sizes every array below.
	 */
	public short    resp_wTotal;  //总量
	public short    resp_wCount;  //返回数

	/**
	 * Declared order differs from wire order: the coder reads this after the company name.
	 */
	public String[] resp_fxdjsm_s;//风险等级说明
	public String[] resp_jjdm_s;  //基金代码
	public String[] resp_jjmc_s;  //基金名称
	public String[] resp_ztbz_s; //状态说明()

	public String[] resp_jjljjz_s;//基金累计净值
	public String[] resp_gejysx_s;//个交易上限
	public String[] resp_gejyxx_s;//个交易下限
	public String[] resp_jgjysx_s;//机交易上限
	public String[] resp_jgjyxx_s;//机交易下限
	public String[] resp_Jjrq_s;   //净值日期
	public String[] resp_Jjlbmc;

	public String[] resp_fxzs_s;  //风险指示（yyn）提供三个标志：是否多渠道销售 Y yyn中的第一个 ：是否能认购 Y 开放 S 认购？申购 ，是否已过认购期 N yyn中的第三个
	public String[] resp_fxjg_s;  //风险结果（整数)
	public String[] resp_jjjg_s;  //最新净值
	public String[] resp_sffssm_s; //是否方式说明(查基金定投专用)
	public String[] resp_gsdm_s;  //基金公司代码
	public String[] resp_gsmc_s;  //基金公司名称
	public String[] resp_sPoststr; //基金入市时间
}
