/*
 * Holds the request fields and the decoded reply for command code 506. The password is sent only
 * at cmdVersion 1 or above. The reply is a count, eight parallel per-record arrays and a trailing
 * string, all filled by JJJYZHCXMsgCoder.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JJJYZHCXMsg extends ANetMsg {
	public static final short JJ_JYZHCX		= 506;
	
	public JJJYZHCXMsg(INetMsgOwner msgOwner,
			NetTimer msgTimer,
			ConnectionInfo connectionInfo,
			EMsgLevel msgLevel, 
			String name,
			int cmdVersion) {
		super(msgOwner, msgTimer, connectionInfo, msgLevel, name, (short) 2, JJ_JYZHCX, cmdVersion, false, true);	
	}
	
	public String req_khbslx;//客户标识类型
	public String req_khbs;  //客户标识	
	public String req_yybdm; //应用签名（自动转大写）
	public String req_sJYMM; //交易密码
	
	/**
	 * Gives the length of each array below. The arrays stay unassigned when the count is not
	 * positive.
	 */
	public int    resp_wCount;  //返回数
	
	public String[] resp_jjgs_s; //基金公司
	public String[] resp_gdxm_s; //股东姓名
	public String[] resp_jjzh_s; //基金帐号
	public String[] resp_zjzh_s; //资金帐号
	public String[] resp_gsmc_s; //基金公司名称
	public String[] resp_Ztsm_s; //状态说明
	public String[] resp_KHRQ_s; //开户日期
	public String[] resp_sKHZL_s; //客户种类
	
	public String   resp_fxts;
}
