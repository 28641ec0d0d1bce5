/*
 * Writes a ZRTCJDRWTCXMsg's query (seven strings, a short count, then one more string) and decodes
 * the reply into its 23 parallel arrays. Both directions follow a fixed field order, so moving any
 * line would shift every later field.
 */
package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 *
 *报价成交当日委托查询接口
 *
 */
public class ZRTCJDRWTCXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		ZRTCJDRWTCXMsg msg = (ZRTCJDRWTCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		// Request order is the seven strings first, then the short, then req_poststr. Every string
		// is added with the flag false.
		reqCoder.addString(msg.req_sKHBSLX, false);		// 账号标识
		reqCoder.addString(msg.req_sKHBS, false);		// 客户号/资金账号
		reqCoder.addString(msg.req_sJYMM, false);		// 交易密码
		reqCoder.addString(msg.req_sYYBDM, false);		// 营业部代码
		reqCoder.addString(msg.req_sZQDM, false);		// 证券代码
		reqCoder.addString(msg.req_sWTBH, false);		// 委托号
		reqCoder.addString(msg.req_sCXMS, false);		// 查询标志
		// This short sits between two strings, so its width is part of the layout the receiver
		// expects.
		reqCoder.addShort(msg.req_count);
		reqCoder.addString(msg.req_poststr, false);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		ZRTCJDRWTCXMsg msg = (ZRTCJDRWTCXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		// A count of zero or less skips allocation, so every resp_ array keeps its previous value,
		// and on a fresh message readers must expect null.
		msg.resp_wCount = r.getShort();
		if(msg.resp_wCount > 0){
			// All 23 arrays are sized to the same count, so that index i of each one describes one
			// record.
			msg.resp_sWTBH = new String[msg.resp_wCount];				// 委托序号
			msg.resp_sWTRQ = new String[msg.resp_wCount];				// 委托日期
			msg.resp_sZQDM = new String[msg.resp_wCount];				// 证券代码
			msg.resp_wsZQMC = new String[msg.resp_wCount];				// 证券名称
			msg.resp_sXWDM = new String[msg.resp_wCount];
			msg.resp_sRQSL = new String[msg.resp_wCount];				// 委托数量
			msg.resp_sHYQX = new String[msg.resp_wCount];				// 购回期限
			msg.resp_sYWBZ = new String[msg.resp_wCount];				// 业务标志
			msg.resp_wsYWMC = new String[msg.resp_wCount];				// 标志名称
			msg.resp_sDFGDDM = new String[msg.resp_wCount];				// 对方柜点
			msg.resp_sDFXWDM = new String[msg.resp_wCount];				// 对方席位
			msg.resp_sDFWTBH = new String[msg.resp_wCount];				// 对方委托序号
			msg.resp_sZTBZ = new String[msg.resp_wCount];				// 委托状态
			msg.resp_wsZTSM = new String[msg.resp_wCount];				// 状态说明
			msg.resp_sHFBZ = new String[msg.resp_wCount];				// 回购状态
			msg.resp_wsHFBZSM = new String[msg.resp_wCount];			// 回购状态说明
			msg.resp_sSBXH = new String[msg.resp_wCount];				// 申报编号
			msg.resp_sYDXH = new String[msg.resp_wCount];				// 原订单序号
			msg.resp_sQMCS = new String[msg.resp_wCount];				// 结转撤单标志
			msg.resp_sGDDM = new String[msg.resp_wCount];				// 股东代码
			msg.resp_sJYSDM = new String[msg.resp_wCount];				// 交易市场
			msg.resp_wsJYSMC = new String[msg.resp_wCount];				// 交易市场
			msg.resp_poststr = new String[msg.resp_wCount];				// 分页定位信息
			// Each pass makes 23 reads in this exact order, so with resp_wCount of 2 the loop
			// consumes 46 fields.
			for(int i = 0; i < msg.resp_wCount; i++){
				msg.resp_sWTBH[i] = r.getString();
				msg.resp_sWTRQ[i] = r.getString();
				msg.resp_sZQDM[i] = r.getString();
				// The five fields with the ws prefix (wsZQMC, wsYWMC, wsZTSM, wsHFBZSM, wsJYSMC)
				// are read with getUnicodeString. The other 18 fields are read with getString.
				msg.resp_wsZQMC[i] = r.getUnicodeString();
				msg.resp_sXWDM[i] = r.getString();
				msg.resp_sRQSL[i] = r.getString();
				msg.resp_sHYQX[i] = r.getString();
				msg.resp_sYWBZ[i] = r.getString();
				msg.resp_wsYWMC[i] = r.getUnicodeString();
				msg.resp_sDFGDDM[i] = r.getString();
				msg.resp_sDFXWDM[i] = r.getString();
				msg.resp_sDFWTBH[i] = r.getString();
				msg.resp_sZTBZ[i] = r.getString();
				msg.resp_wsZTSM[i] = r.getUnicodeString();
				msg.resp_sHFBZ[i] = r.getString();
				msg.resp_wsHFBZSM[i] = r.getUnicodeString();
				msg.resp_sSBXH[i] = r.getString();
				msg.resp_sYDXH[i] = r.getString();
				msg.resp_sQMCS[i] = r.getString();
				msg.resp_sGDDM[i] = r.getString();
				msg.resp_sJYSDM[i] = r.getString();
				msg.resp_wsJYSMC[i] = r.getUnicodeString();
				msg.resp_poststr[i] = r.getString();
			}
		}
	}
}
