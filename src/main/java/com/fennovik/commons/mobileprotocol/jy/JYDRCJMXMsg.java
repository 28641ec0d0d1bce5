/*
 * Declares the request and response fields for command JY_DRCJMX (2914). Its layout matches
 * JYDRCJLJMsg without that class's branch and customer response arrays. Unlike JYDRCJCXMsg,
 * JYDRCJLJMsg and JYDBPZQCXMsg, its constructor fixes nothing: the caller supplies the two short
 * codes, the version and both flags.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 交易,当日成交明细
 * 此处进行包的端协议 
 * 
 */
public class JYDRCJMXMsg extends ANetMsg {
	
	
	/**
	 * Every argument is forwarded unchanged, so JY_DRCJMX reaches the superclass only if the
	 * caller passes it as mSFuncNo. The other message classes pass 2 and their own constant in
	 * these positions.
	 */
	public JYDRCJMXMsg(INetMsgOwner iNetMsgOwner,
			NetTimer netTimer, ConnectionInfo connInfo,
			EMsgLevel emsgLevel, String sFlowNo,short nMFuncNo, short mSFuncNo, int msgVersionNo, 
			boolean isPressure, boolean isNeedEncrypt) 
	{
		super(iNetMsgOwner, netTimer, connInfo, emsgLevel,sFlowNo, 
				nMFuncNo, mSFuncNo,msgVersionNo, isPressure, isNeedEncrypt);
	}
	
	
	
	public static final short JY_DRCJMX                          = 2914;
	
	public String req_sKHBSLX;						//标识类型
 
	public String req_sKHBS;						//标识
	
	public String req_sJYMM;						//交易密码
	
	public String req_sZQBSLX;						//证券标识类型
	
	public String req_sZQBS;						//证券标识标识
	
	public String req_sHTXH;						//合同序号
	
	public String req_sGDMS;						//股东账户

	public String req_sYYBDM;						//营业部代码	
	
	public String req_khh;							//客户号

	public String[] resp_sWTRQ_s;					//委托日期
	
	public String[] resp_sWTSJ_s;					//委托时间
	
	public String[] resp_sJYSDM_s;					//交易市场代码
	
	public String[] resp_sJYSJC_s;					//交易市场简称
	
	public String[] resp_sGDDM_s;					//股东代码
	
	public String[] resp_sGDXM_s;					//股东姓名
	
	public String[] resp_sZJZH_s;					//资金账号
	
	public String[] resp_sHBDM_s;					//货币代码
	
	public String[] resp_sHBMC_s;					//货币名称
	
	public String[] resp_sHTXH_s;					//合同序号
	
	public String[] resp_sCJBH_s;					//成交编号
	
	public String[] resp_sZQDM_s;					//证券代码

	public String[] resp_sZQMC_s;					//证券名称

	public String[] resp_sMMLB_s;					//买卖类别

	public String[] resp_mmlbsm_s;					//买卖类别说明
	
	public String[] resp_sWTSL_s;					//委托数量
	
	public String[] resp_sWTJG_s;					//委托价格
	
	public String[] resp_sCJSJ_s;					//成交时间
	
	public String[] resp_sCJSL_s;					//成交数量
	
	public String[] resp_sCJJG_s;					//成交价格
	
	public String[] resp_sCJJE_s;					//成交金额
	
	/**
	 * Row count that goes with the 21 resp_ arrays above, where entries at the same index form one
	 * row.
	 */
	public short resp_wCount;
}
