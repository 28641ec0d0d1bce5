/*
 * Writes an XXHQXXMsg's six request strings into a body and reads its four reply strings back,
 * each in a fixed sequence.
 */
package com.fennovik.commons.mobileprotocol.xx;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 现金宝资讯
 */
public class XXHQXXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		XXHQXXMsg msg = (XXHQXXMsg)aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		// The order of these lines is the wire order, so swapping two of them would shift every
		// later field for the receiver.
		reqCoder.addString(msg.req_sInfoType, false);		// 信息类别
		reqCoder.addString(msg.req_sMarketCode, false);		// 市场代码
		reqCoder.addString(msg.req_sStockCode, false);		// 股票代码
		reqCoder.addString(msg.req_sDirection, false);		// 取向
		reqCoder.addString(msg.req_sInfoId, false);			// 信息ID
		reqCoder.addString(msg.req_sCPID, false);			// 客户端id
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		XXHQXXMsg msg = (XXHQXXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		// The decoder reads in sequence, so resp_sContent must stay third and be read with
		// getUnicodeString, while the other three use getString.
		msg.resp_sMaxInfoId = r.getString();
		msg.resp_sMinInfoId = r.getString();
		msg.resp_sContent = r.getUnicodeString();
		msg.resp_sPosition = r.getString();
	}
}
