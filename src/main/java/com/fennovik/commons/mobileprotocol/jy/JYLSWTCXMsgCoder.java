/*
 * Encodes the request body of a paged order query and decodes its reply into parallel per-record
 * arrays on the JYLSWTCXMsg. Both directions are positional: getRequestBody appends fields to a
 * RequestCoder in a fixed order and returns its bytes, while decode reads a short record count
 * from a ResponseDecoder over the received data, then each record's fields in sequence. The
 * message's command version gates optional fields cumulatively on both sides, so encoder, decoder
 * and peer must agree on the same version and field order.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYLSWTCXMsgCoder extends ANetMsgCoder
{
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg)
	{
		// The cast throws ClassCastException if a different message type is handed to this coder.
		JYLSWTCXMsg msg = (JYLSWTCXMsg)aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		
		// Nothing marks field boundaries by name, so inserting, dropping or reordering any string
		// here shifts every later field the peer reads.
		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sGDMS, false);
		reqCoder.addString(msg.req_sZQBSLX, false);
		reqCoder.addString(msg.req_sZQBS, false);
		reqCoder.addString(msg.req_sHTXH, false);
		reqCoder.addString(msg.req_sQSRQ, false);	// 起始日期                 最小8长度,YYYYMMDD
		reqCoder.addString(msg.req_sZZRQ, false);	// 终止日期                 最小8长度,YYYYMMDD
		reqCoder.addString(msg.req_sCXTS, false);	// 查询天数
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_khh, false);
		
		// At version 0 the body ends after req_khh with no paging shorts at all.
		if(msg.getCmdVersion() >= 1){		// 新加分组和偏移字段
			reqCoder.addShort(msg.req_wCount); 	// 查询筛选截止委托
			reqCoder.addShort(msg.req_wOffset);	// 查询筛选起始委托
		}
		
		// Thresholds are cumulative: a version 4 message carries count, offset, query type,
		// position string and query flag, but not the product type added at version 5.
		if (msg.getCmdVersion() >= 2)
		{
			reqCoder.addString(msg.req_sQueryType, false); // 查询种类
		}
		if (msg.getCmdVersion() >= 4)
		{
			reqCoder.addString(msg.req_sPoststr, false); // 定位串
			reqCoder.addString(msg.req_sQryflag, false); 
		}
		if (msg.getCmdVersion() >= 5)
		{
			reqCoder.addString(msg.req_sProType, false);
		}
		return reqCoder.getData();
	}
	
	/**
	 * 解析应答包体
	 */
	@Override
	public void decode(ANetMsg aNetMsg)
	{
		JYLSWTCXMsg msg = (JYLSWTCXMsg)aNetMsg;
		ResponseDecoder r = new ResponseDecoder(msg.getReceiveData());
		// This count sizes every array and bounds the loop; a zero or negative value skips
		// allocation, and the loop then reads no records.
		short wCount = r.getShort(); 		// s=2 委托总数
		msg.resp_wCount = wCount;
		int cmdVersion = msg.getCmdVersion();
		
		if(wCount > 0) {
			msg.resp_sWTRQ_s 	= new String[wCount];
			msg.resp_sWTSJ_s 	= new String[wCount];
			msg.resp_sJYSDM_s 	= new String[wCount];
			msg.resp_sJYSJC_s 	= new String[wCount];
			msg.resp_sGDDM_s 	= new String[wCount];
			msg.resp_sGDXM_s 	= new String[wCount];
			msg.resp_sZJZH_s 	= new String[wCount];
			msg.resp_sHBDM_s 	= new String[wCount];
			msg.resp_sHBMC_s 	= new String[wCount];
			msg.resp_sHTXH_s 	= new String[wCount];
			msg.resp_sZQDM_s 	= new String[wCount];
			msg.resp_sZQMC_s 	= new String[wCount];
			msg.resp_sMMLB_s 	= new String[wCount];
			msg.resp_sMMLBSM_s 	= new String[wCount];
			msg.resp_sWTSL_s 	= new String[wCount];
			msg.resp_sWTJG_s 	= new String[wCount];
			msg.resp_sCDBZ_s 	= new String[wCount];
			msg.resp_sCDBZSM_s 	= new String[wCount];
			msg.resp_sCJSL_s 	= new String[wCount];
			msg.resp_sCJJG_s 	= new String[wCount];
			msg.resp_sCDSL_s 	= new String[wCount];
			msg.resp_sBJFS_s	= new String[wCount];
			msg.resp_sBJFSSM_s	= new String[wCount];
			// The amount and position-string arrays are allocated here only once their version is
			// reached, so readers of resp_sCJJE or resp_sPoststr should check the version first.
			if(cmdVersion >= 3){
				msg.resp_sCJJE	= new String[wCount];
			}
			if(cmdVersion >= 4){
				msg.resp_sPoststr= new String[wCount];
			}
			msg.resp_sBondintr= new String[wCount];
			msg.resp_sCzrq_s  = new String[wCount];
		}
		
		// Every record is read from the same stream in this order, so one missing or reordered
		// read misaligns all later records; at version 4 a record consumes the 23 base values plus
		// amount and position string, 25 in all.
		for(int i = 0; i < wCount; i++) {
			msg.resp_sWTRQ_s[i]	 = r.getString();			// s=10 委托日期 YYYYMMDD
			msg.resp_sWTSJ_s[i]	 = r.getString();			// s=8  委托时间 HH:MM:SS
			msg.resp_sJYSDM_s[i] = r.getString(); 			// s=8  交易所代码
			msg.resp_sJYSJC_s[i] = r.getUnicodeString();	// s=16 交易所简称
			msg.resp_sGDDM_s[i]	 = r.getString();			// s=16 股东代码
			msg.resp_sGDXM_s[i]	 = r.getUnicodeString();	// s=40 股东姓名
			msg.resp_sZJZH_s[i]	 = r.getString();			// s=30 资金账号
			msg.resp_sHBDM_s[i]	 = r.getString();			// s=6  货币代码
			msg.resp_sHBMC_s[i]	 = r.getUnicodeString();	// s=10 货币名称
			msg.resp_sHTXH_s[i]	 = r.getString();			// s=10 合同序号
			msg.resp_sZQDM_s[i]	 = r.getString();			// s=10 证券代码
			msg.resp_sZQMC_s[i]	 = r.getUnicodeString();	// s=16 证券名称
			msg.resp_sMMLB_s[i]	 = r.getString();			// s=4  买卖类别
			msg.resp_sMMLBSM_s[i]= r.getUnicodeString();	// s=20 买卖类别说明
			msg.resp_sWTSL_s[i]	 = r.getString();			// s=20 委托数量
			msg.resp_sWTJG_s[i]  = r.getString();			// s=20 委托价格
			msg.resp_sCDBZ_s[i]	 = r.getString();			// s=4  撤单标志
			msg.resp_sCDBZSM_s[i]= r.getUnicodeString();	// s=4  撤单标志说明
			msg.resp_sCJSL_s[i]  = r.getString();			// s=20 成交数量
			msg.resp_sCJJG_s[i]  = r.getString();			// s=20 成交均价
			msg.resp_sCDSL_s[i]	 = r.getString();			// s=20 撤单数量
			msg.resp_sBJFS_s[i]  = r.getString();			// s=4  报价方式(改为:委托属性)
			msg.resp_sBJFSSM_s[i]= r.getUnicodeString();	// s=20 委托属性说明(原为报价方式说明,但无取值,只能剔除)
			if(cmdVersion >= 3){
				msg.resp_sCJJE[i]= r.getString(); 			// s=40 委托成交金额
			}
			if(cmdVersion >= 4){
				msg.resp_sPoststr[i]	 = r.getString();	// s=40 定位串
			}
			if(cmdVersion >= 5){
				msg.resp_sBondintr[i]	 = r.getString();	// s=2 债券回购利率
			}
			// From version 6 the operation date is the last value of each record.
			if(cmdVersion >= 6){
				msg.resp_sCzrq_s[i] 	 = r.getString(); 	// s=8 操作日期
			   }
		}
	}
}
