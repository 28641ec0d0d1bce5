/*
 * Carries the request and response data for command JY_DRCJCX (2915), which JYDRCJCXMsgCoder
 * encodes and decodes. The cmdVersion given at construction decides which optional req_ fields are
 * sent and which resp_ arrays are filled. A field that is set but belongs to a higher version is
 * simply left out of the request.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 交易,当日成交查询
 * 此处进行包的端协议 
 * 
 */
public class JYDRCJCXMsg extends ANetMsg {
	
	/**
	 * Fixes the leading value 2 and JY_DRCJCX for this message and passes false as the last flag,
	 * unlike JYDBPZQCXMsg. cmdVersion steers every optional field in the coder.
	 */
	public JYDRCJCXMsg(INetMsgOwner theOwner, NetTimer theNetTimer,
			ConnectionInfo connInfo, EMsgLevel theMsgLevel, String sessionID,
			int cmdVersion)
	{
		super(theOwner, theNetTimer, connInfo, theMsgLevel,sessionID,
				(short) 2, JY_DRCJCX,cmdVersion, false, false);
	}
	
	
	
	public static final short JY_DRCJCX                          = 2915;
	
	public String req_sKHBSLX;						//标识类型
 
	public String req_sKHBS;						//标识
	
	public String req_sJYMM;						//交易密码
	
	public String req_sZQBSLX;						//证券标识类型
	
	public String req_sZQBS;						//证券标识标识
	
	public String req_sHTXH;						//合同序号
	
	public String req_sGDMS;						//股东账户

	public String req_sYYBDM;						//营业部代码	
	
	public String req_khh;							//客户号

	/**
	 * Sent only from cmdVersion 3 on.
	 */
	public String req_sQueryType;						//查询方式
	
	/**
	 * This field, req_wOffset, req_sPoststr and req_sQryflag are sent only from cmdVersion 4 on,
	 * as one block in that order.
	 */
	public short req_wCount;				//查询个数
	
	public short req_wOffset;				//查询起始位置
	
	public String req_sPoststr;				//定位串
	
	public String req_sQryflag;//查询方向
	
	/**
	 * Sent only from cmdVersion 5 on, as the last request field.
	 */
	public String req_sProType; // 证券类型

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
	
	public String[] resp_sBJFS_s;					//报价方式
	
	public String[] resp_sCJLX_s;					//成交类型
	
	public String[] resp_sCJLXSM_s;					//成交类型说明
	
	public short resp_wCount;				//返回个数
	
	/**
	 * One entry per returned row, filled only from cmdVersion 4 on. Below that version the
	 * allocated entries stay null.
	 */
	public String[] resp_sPoststr;				//定位串
	
	/**
	 * Filled only from cmdVersion 5 on, as the last field of each row.
	 */
	public String[] resp_sBondintr;				//债券利息
}
