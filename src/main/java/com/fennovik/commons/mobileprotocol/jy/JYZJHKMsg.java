/*
 * Holds the request and reply of command 3904. JYZJHKMsgCoder sends the req_ strings in
 * declaration order, appending the last two only for newer command versions, and stores the single
 * Unicode reply string in resp_wsFHXX.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYZJHKMsg extends ANetMsg 
{
	/**
	 * Passed to ANetMsg as the command code with flags true and false, the same flags JYZJCXMsg
	 * uses.
	 */
	public static final short JY_ZJHK = 3904; //资金回款
	public JYZJHKMsg(
			INetMsgOwner netMsgOwner,
			NetTimer netTimer,
			ConnectionInfo connectionInfo,
			EMsgLevel eMsgLevel,
			String progressMessage,
			int netMsgClass)
	{
		super(
				netMsgOwner,
				netTimer,
				connectionInfo,
				eMsgLevel,
				progressMessage,
				(short) 2,
				JY_ZJHK,
				netMsgClass,
				true, false);
	}
	/***********************************  请求  ******************************************************/
	public String req_sKHBSLX;//客户标识类型
	public String req_sKHBS;
	public String req_sJYMM;
	public String req_sYYBDM;
	/**
	 * req_sYWLX and req_sHYBH below are written only when getCmdVersion() is at least 1; the
	 * fields above are always sent.
	 */
	public String req_sKHH;//客户号<资金账号> 50
	/**合同序号*/
	public String req_sHTXH;
	/**币种*/
	public String req_sBZ;
	/**回款金额*/
	public String req_sHKJE;
	/**币种小信息*/
	public String req_sBZXX;
	/**物理地址*/
	public String req_sWLDZ;
	//----------------------v1-------------------
	/** 业务类型 */
	public String req_sYWLX;
	/** 合约编号 */
	public String req_sHYBH;
	
	/** -------------------------	响应	 ----------------------------------------------------------*/
	public String resp_wsFHXX;
}
