/*
 * Holds the request inputs and decoded reply of command 3930, a list query whose rows come back as
 * parallel String arrays, one array per column. JYZDYHYSXCHMsgCoder reads the req_ fields to build
 * the request body and writes the resp_ fields while decoding, so the two classes exchange data
 * through these public fields.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYZDYHYSXCHMsg extends ANetMsg {
	/**
	 * Command code passed to the ANetMsg constructor; the neighbouring JYZDYHYSXSZMsg uses 3931.
	 */
	public static final short JY_ZDYHYSXCH = 3930;
	public JYZDYHYSXCHMsg(
			INetMsgOwner netMsgOwner,
			NetTimer netTimer,
			ConnectionInfo connectionInfo,
			EMsgLevel eMsgLevel,
			String progressMessage,
			int netMsgClass)
	{
		// Besides the caller's arguments, passes the short 2, the command code and the fixed flags
		// false and true; their meaning is defined by ANetMsg.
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
	public    String req_sKHBSLX;		//983	2	客户标识类型
	public    String req_sKHBS;			//981	16	客户标识
	public    String req_sJYMM;			//990	36	交易密码

	public    String req_sYYBDM;		//747	40	营业部代码
	/**
	 * Sent as a plain string right after req_sYYBDM, followed by req_sZQDM, the short req_wCount
	 * and req_poststr.
	 */
	public    String req_sJYSDM; //必送****
	/** 当为空时，查询全部表示 */
	public    String req_sZQDM; 
	/** 当为0时，查询全部表示 */
	public   short     req_wCount;
	/** 首次调用上送 “0” */
	public String req_poststr; //必送****
	
	/******************************** 	响应	 ***************************************************/
	public    short      resp_wCount;				//通讯数据条数报文格式见通讯报文格式说明

	//单元数据格式见通讯单元格式说明
	
	/**  成交价格 */
	public   String[]   resp_sCHYXJ_s;
	/** 委托日期 */
	public   String[]   resp_sWTRQ_s;
	/** 通知日期;(前转日期) */
	public   String[]   resp_sFZJZRQ_s;
	/** 证券名称; */
	public   String[]   resp_sZQMC_s;
	/** 回购方向; */
	public   String[]   resp_sHYFX_s;
	/** 回购方向说明;GBK */
	public  String[]   resp_sHYFXSM_s;
	/** 合约状态标志;  */
	public   String[]   resp_sHYZTBZ_s;
	/** 合约状态说明;  */
	public  String[]   resp_wsHYZTSM_s;
	/** 委托金额/数量; */
	public   String[]   resp_sWTJESL_s;
	/** 成交金额/数量; */
	public   String[]   resp_sCJJESL_s;
	/** 委托利率/率差 */
	public   String[]   resp_sWTDJJE_s;
	/** 清算金额; */
	public   String[]   resp_sQSJE_s;
	/** 次日交收日期; */
	public   String[]   resp_sYXJSZRQ_s;
	/** 委托编号; */
	public   String[]   resp_sWTBH_s;
	/** 证券代码; */
	public   String[]   resp_sZQDM_s;
	/** 交易所代码; */
	public   String[]   resp_sJYSDM_s;
	/** 交易所名称; */
	public  String[]   resp_wsJYSMC_s;
	/** 定位串; */
	public    String[]   resp_poststr_s;
	/** 息提日期; */
	public    String[]   resp_xtrq_s;
	/** 返质交易编号 */
	public    String[]   resp_fzhybh_s;
}
