/*
 * Carries the inputs and reply of command 3931. JYZDYHYSXSZMsgCoder sends the seven req_ strings
 * in declaration order and fills resp_sHTXH and resp_wsXX from the reply.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYZDYHYSXSZMsg extends ANetMsg {
	/**
	 * Has the same constant name as in JYZDYHYSXCHMsg but a different value, 3931; this is the
	 * command code passed to ANetMsg below.
	 */
	public static final short JY_ZDYHYSXCH = 3931;
	public JYZDYHYSXSZMsg(
			INetMsgOwner netMsgOwner,
			NetTimer netTimer,
			ConnectionInfo connectionInfo,
			EMsgLevel eMsgLevel,
			String progressMessage,
			int netMsgClass)
	{
		// Built with the same fixed arguments as JYZDYHYSXCHMsg; only the command code differs.
		super(
				netMsgOwner,
				netTimer,
				connectionInfo,
				eMsgLevel,
				progressMessage,
				(short) 2,
				JY_ZDYHYSXCH,
				netMsgClass,
				false, 
				true);
		
	}
	/***********************************  请求  ******************************************************/
	public    String req_sKHBSLX;		//983	2	 客户标识类型
	public    String req_sKHBS;			//981	16	客户标识
	public    String req_sJYMM;			//990	36	交易密码
	
	public    String req_sYYBDM;		//747	40	营业部代码
	/**   交易日期            */
	public    String req_sXTRQ;
	/**   返质回购编号， 缺少        */
	public    String req_sFZHYBH;
	/**   设置预选价       */
	public    String req_sSZYXJ;
	
	/******************************** 	响应	 ***************************************************/
	/**  合同序号 */
	public   String resp_sHTXH; 
	/** 小信息,成功为“” 失败不为空*/
	public   String resp_wsXX;
	
}
