/*
 * Carries the request inputs and the decoded response columns for business code 0x0F54, which
 * JYBJHGDYZYWCXMsgCoder writes and reads. Callers set the req_ fields before sending, and the
 * coder serialises them in its own order. On receipt the coder sets resp_wCount and, when it is
 * positive, fills every resp_ array with one entry per record, so all arrays share the same length
 * and index. The class adds no logic beyond passing its code and command version to ANetMsg.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYBJHGDYZYWCXMsg  extends ANetMsg {
	/** 业务代码 */
	public static final short BJHGDYZYWCX = (short)0x0F54;
	public  String		req_sKHBSLX;		// 客户终端类型
	public  String		req_sKHBS;			// 客户标识
	public  String		req_sJYMM;			// 密码	
	public  String		req_sYYBDM;			// 营业部代码
	public  String		req_sKHH ;			// 客户号
	public  String		req_sFundid;		// 资金账号
	public  String		req_sMarket;		// 市场
	public  String		req_sSecuid;		// 股东号
	public  String		req_sProductcode;   // 产品代码
	public  String		req_sMatchdate;		// 成交日期
	public  String		req_sMatchcode;		// 成交编号
	/**
	 * Sent as a single short after the eleven request strings.
	 */
	public  short		req_wCount;			// 记录数
	
	/**
	 * After a positive count each resp_ array has resp_wCount entries, and index i across all of
	 * them is one record.
	 */
	public  String[] 		resp_sPosstr_s;		// 定位串     
	public  String[] 		resp_sServerid_s;	// 服务器编号     
	public  String[] 		resp_sOrgid_s;		// 机构代码     
	public  String[] 		resp_sBrhid_s;		// 营业部代码     
	public  String[]		resp_sFundid_s;		// 资金账号       
	public  String[] 		resp_sCustid_s;		// 客户号     
	public  String[] 		resp_sMarket_s;		// 市场     
	public  String[] 		resp_wsMarketName_s;// 市场名称
	public  String[] 		resp_sSecuid_s;		// 股东号     
	public  String[]		resp_sStkcode_s;	// 证券代码     
	public  String[] 		resp_wsStkcodeName_s;// 证券名称     
	public  String[] 		resp_sSeat_s;		// 席位       
	public  String[] 		resp_sZywdm_s;		// 专业委会业务代码
	public  String[] 		resp_wsZywmc_s;		// 专业委会业务名称
	public  String[] 		resp_sZywlx_s;		// 专业委会业务类型
	public  String[] 		resp_wsZywlx_s;		// 专业委会业务类型说明
	public  String[] 		resp_sStkbal_s;		// 证券余额     
	public  String[] 		resp_sMatchdate_s;	// 成交日期     
	public  String[] 		resp_sMatchcode_s;	// 成交编号     
	public  String[] 		resp_sTargetseat_s;	// 交易单元
	public  String[] 		resp_sSjlx_s;		// 上交类型    
	public  String[] 		resp_wsSjlx_s;		// 上交类型说明    
	public  String[] 		resp_sLtlx_s;		// 流通类型
	public  String[] 		resp_wsLtlx_s;		// 流通类型说明
	public  String[] 		resp_sQylb_s;		// 权益类别
	public  String[] 		resp_wsQylb_s;		// 权益类别说明
	public  String[] 		resp_sGpnf_s;		// 股票年份
	public  String[] 		resp_sFzdm_s;		// 分账代码
	public  String[] 		resp_wsText_s;		// 提示文本
	/**
	 * Read first from the response; a value of zero or less leaves every resp_ array unset by the
	 * decoder.
	 */
	public  short		resp_wCount;		// 记录数

	
	/**
	 * Passes code 0x0F54 and the caller's command version to ANetMsg. The coder for this message
	 * does not check the version, so every version gets the same layout.
	 */
	public JYBJHGDYZYWCXMsg(INetMsgOwner aNetMsgOwner, NetTimer aNetTimer,
					ConnectionInfo aConnectionInfo, EMsgLevel aMsgLevel,
					String aMsgFlag, int cmdVersion) {
		super(aNetMsgOwner, aNetTimer, aConnectionInfo, aMsgLevel, aMsgFlag,
				(short) 2, BJHGDYZYWCX, cmdVersion, 
				false, 
				true);
	}
}
