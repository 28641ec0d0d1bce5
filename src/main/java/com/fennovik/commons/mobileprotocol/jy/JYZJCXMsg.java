package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * Request and response for command 2908. The response arrays are parallel, and each is resp_count
 * long when the count is positive.
 */
public class JYZJCXMsg extends ANetMsg 
{
	public static final short JY_ZJCX = 2908; //资金查询
	public JYZJCXMsg(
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
				JY_ZJCX,
				netMsgClass,
				true, false);
	}
	/***********************************  请求  ******************************************************/
	public String req_sKHBSLX;
	public String req_sKHBS;
	public String req_sJYMM;
	
	public String req_sYYBDM;
	public String req_khh; //资金账号
	
	/******************************** 	响应	 ***************************************************/
	public int resp_count;//总数
	
	public String[] resp_sZJZH;			//资金账号					78	From v0.0
	public String[] resp_sHBDM;		//币种代码				954	From v0.0
	public String[] resp_sZJYE;		//资金余额				109	From v0.0
	public String[] resp_sZJKYS;		//资金可用数				971	From v0.0
	public String[] resp_sZQSZ;		//证券市值				110	From v0.0
	/**
	 * resp_sCKYK below is allocated and filled only when getCmdVersion() is exactly 1. For any
	 * other version the coder does not set it.
	 */
	public String[] resp_zzc;			//总资产					801	From v0.0
	
	//----------------------------v1-----
	public String[] resp_sCKYK;		//持有盈亏				112	From v1.0  只对A股有效 其他市场盈亏为 0
}
