package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 历史成交查询
 *
 */
public class JYLSCJCXMsg extends ANetMsg {

	/**
	 * Command code of the history trade query.
	 */
	public static final short JY_LSCJCX = (short)2922;

	///////////////////////////////////////////////////////////////////////
	// 请求参数 [参数必须与后台参数顺序保持一致]
	public String req_sKHBSLX; //客户标识类型  
	public String req_sKHBS; //客户识别码  
	public String req_sJYMM; //交易密码  
	public String req_sGDMS; //股东模式  
	public String req_sZQBSLX; //证券标识类型  
	public String req_sZQBS; //证券识别码  
	public String req_sHTXH; //合同序号  
	public String req_sQSRQ; //起始日期  
	public String req_sZZRQ; //终止日期  
	public String req_sCXTS; //查询条数
	public String req_sYYBDM; //营业部代码  
	public String req_khh; //客户号
	/**
	 * Sent as 16-bit values, and only when the command version is 1 or higher.
	 */
	public short req_wCount; //请求记录数  
	public short req_wOffset; //请求偏移量  
	/**
	 * Sent only from command version 2. Poststr and Qryflag are sent from version 3, and ProType
	 * from version 4. Lower versions omit them from the request.
	 */
	public String req_sQueryType; //查询模式:1-表示交易委托回报查询，其他表示查询所有
	public String req_sPoststr; //请求串
	public String req_sQryflag; //查询标志
	public String req_sProType; //产品类型
	
	///////////////////////////////////////////////////////////////////////
	// 响应参数 [参数必须与后台参数顺序保持一致]
	public short resp_wCount; // 记录个数 
	public String[] resp_sCJRQ_s; //成交日期  
	public String[] resp_sWTSJ_s; //委托时间  
	public String[] resp_sZYDM_s; //摘要代码  
	public String[] resp_sZYMC_s; //摘要名称  
	public String[] resp_sJYSDM_s; //交易所代码  
	public String[] resp_sJYSJC_s; //交易所简称  
	public String[] resp_sGDDM_s; //股东代码  
	public String[] resp_sGDXM_s; //股东姓名  
	public String[] resp_sZJZH_s; //资金账号  
	public String[] resp_sHBDM_s; //货币代码  
	public String[] resp_sHBMC_s; //货币名称  
	public String[] resp_sHTXH_s; //合同序号  
	public String[] resp_sZQDM_s; //证券代码  
	public String[] resp_sZQMC_s; //证券名称  
	public String[] resp_sWTSL_s; //委托数量 
	public String[] resp_sWTJG_s; //委托价格  
	public String[] resp_sCJSJ_s; //成交时间  
	public String[] resp_sCJSL_s; //成交数量  
	public String[] resp_sCJJG_s; //成交价格  
	public String[] resp_sCJJE_s; //成交金额 
	public String[] resp_sCJBH_s; //成交编号  
	/**
	 * Allocated whenever records exist. Entries stay null unless the command version is at least
	 * 3, and at least 4 for resp_sBondintr.
	 */
	public String[] resp_sPoststr; //客户端返回串
	public String[] resp_sBondintr;//待购利息
	/**
	 * These two arrays are allocated and filled only when the server version is 5 or higher;
	 * otherwise they stay null.
	 */
	public String[] resp_wsWTLX_s; //委托类型
	public String[] resp_sWTRQ_s; //委托日期	
	
	public JYLSCJCXMsg(INetMsgOwner app, NetTimer timer, ConnectionInfo conn,
			EMsgLevel msgLevel, String msgName, int reqCmdVer) {
		super(app, timer, conn, msgLevel, msgName, (short) 2, JY_LSCJCX, reqCmdVer, false, true);
	}

}
