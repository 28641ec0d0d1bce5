/*
 * Holds nine request strings and one response string for a single exchange. JYXGYHMMMsgCoder
 * writes the request fields in declaration order and stores the reply in resp_sXX.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * <p>Title: JYXGYHMMMsg</p>
 * <p>Description:皖、甘肃项目修改银行密码 </p>
 */
public class JYXGYHMMMsg extends ANetMsg{
	
	/**
	 * This value is passed to the ANetMsg constructor. It is the only part of the constructor call
	 * that differs from the neighbouring message classes.
	 */
	public static final short JY_XGYHMM = 0x1326;
	
	/*******************************请求字段***********************************
	 **************************************************************************/
	public String	req_sZJZH;//资金账号
	public String	req_sHBDM;//货币代码
	public String	req_sZJMM;//资金密码
	public String	req_sYHDM;//银行代码
	public String	req_sYHMM;//银行密码
	public String	req_sXYHMM;//新银行密码
	public String	req_sBZXX;//备注信息
	public String	req_sWLDZ;//网络地址
	public String	req_sYYBDM;//营业部代码
	
	/*******************************响应字段***********************************
	 **************************************************************************/
	public String resp_sXX;//响应信息
	
	/**
	 * Forwards the owner, timer, connection, level, request id and cmdVer to ANetMsg, along with
	 * the fixed short 2 and the flags false and true. The request fields stay null until the
	 * caller assigns them.
	 */
	public JYXGYHMMMsg(
			INetMsgOwner mOwner, NetTimer mNetTimer,
			ConnectionInfo mRC, EMsgLevel emsgLevel,
			String sReqCmdID, int cmdVer) {
		super(mOwner, mNetTimer,mRC,
				emsgLevel, sReqCmdID,
				(short) 2, JY_XGYHMM,
				cmdVer, false, true);
	}

}
