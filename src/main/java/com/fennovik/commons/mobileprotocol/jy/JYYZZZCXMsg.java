/*
 * Declares a message with five request strings and a list-shaped response made of the short
 * resp_wCount and twenty-six string arrays, one per record attribute. Nothing in this class
 * allocates or fills those arrays, so they stay null and resp_wCount stays 0 until other code
 * assigns them.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * <p>Title: JYYZZZCXMsg</p>
 * <p>Description:银转证转账查询  </p>
 */
public class JYYZZZCXMsg extends ANetMsg{
	
	public static final short JY_YZZZCX = 0x0B65;
	
	/*******************************请求字段***********************************
	 **************************************************************************/
	public String	req_sKHBSLX;
	public String	req_sKHBS;    
	public String	req_sYYBDM;  
	public String	req_sCXMS; 
	public String	req_sHTXH;
	/*******************************响应字段***********************************
	 **************************************************************************/
	public short resp_wCount;
	public String[] resp_sWTRQ_s;//委托日期
	public String[] resp_sWTSJ_s;//委托时间
	public String[] resp_sHTXH_s;//合同序号
	public String[] resp_sZJZH_s;//资金账号
	public String[] resp_sZJXM_s;//资金姓名
	public String[] resp_sHBDM_s;//货币代码
	public String[] resp_sHBMC_s;//货币名称
	public String[] resp_sWTJE_s;//委托金额
	public String[] resp_sCJBZ_s;//成交标志
	public String[] resp_sCJBZSM_s;//成交标志说明
	public String[] resp_sFSBZ_s;//方向标志
	public String[] resp_sFSBZSM_s;//方向标志说明
	public String[] resp_sCDBZ_s;//撤单标志
	public String[] resp_sCDBZSM_s;//撤单标志
	public String[] resp_sCJSJ_s;//成交时间
	public String[] resp_sCQLB_s;//出入类别
	public String[] resp_sCQLBSM_s;//出入类别
	public String[] resp_sCZFS_s;//操作子方式子方式
	public String[] resp_sCZFSSM_s;//操作子方式子方式说明
	public String[] resp_sYHDM_s;//银行代码
	public String[] resp_sYHMC_s;//银行名称
	public String[] resp_sGYDM_s;//柜员代码
	public String[] resp_sBZXX_s;//备注信息
	public String[] resp_sYHYE_s;//银行余额
	public String[] resp_sFQF_s;//发起方
	public String[] resp_sFQFSM_s;//发起方说明
	
	/**
	 * Passes JY_YZZZCX, the fixed short 2, the caller's cmdVer and the flags false and true to
	 * ANetMsg, matching the other message classes here. The constructor sets none of the request
	 * fields, so the caller must assign them.
	 */
	public JYYZZZCXMsg(
			INetMsgOwner mOwner,NetTimer mNetTimer,
			ConnectionInfo mRC,
			EMsgLevel emsgLevel,String sReqCmdID,int cmdVer) {
		super(mOwner, mNetTimer,mRC,
				emsgLevel,sReqCmdID,
				(short) 2, JY_YZZZCX,
				cmdVer, false, true);
	}

}
