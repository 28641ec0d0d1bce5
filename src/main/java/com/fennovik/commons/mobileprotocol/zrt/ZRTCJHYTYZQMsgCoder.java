/*
 * Writes a ZRTCJHYTYZQMsg's request, whose length depends on the message's command version, and
 * reads the two reply strings back in order.
 */
package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class ZRTCJHYTYZQMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		ZRTCJHYTYZQMsg msg = (ZRTCJHYTYZQMsg) aNetMsg;
		// Version 0 sends the nine base strings, and version 1 or higher appends three more,
		// giving twelve. A negative version also sends only nine.
		int cmdVersion = msg.getCmdVersion();
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sJYSDM, false);		// 交易所代码
		reqCoder.addString(msg.req_sGDDM, false);		// 股东代码
		reqCoder.addString(msg.req_sJYMM, false);		// 交易密码
		reqCoder.addString(msg.req_sYYBDM, false);		// 营业部代码
		reqCoder.addString(msg.req_sZQDM, false);		// 证券代码
		reqCoder.addString(msg.req_sHYBH, false);		// 回购编号
		reqCoder.addString(msg.req_sHYRQ, false);		// 回购日期
		reqCoder.addString(msg.req_sDFZJBH, false);		// 对方资金账号
		reqCoder.addString(msg.req_sTYZQSL, false);		// 数量
		if (cmdVersion >= 1) {
			reqCoder.addString(msg.req_sYWLX, false);			//业务类型
			reqCoder.addString(msg.req_sKCRQ, false);			//开仓日期
			// This is the only one of the twelve request strings added with the flag true; the two
			// before it use false.
			reqCoder.addString(msg.req_wsTQSHYY, true);			//提前赎回原由
		}
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		ZRTCJHYTYZQMsg msg = (ZRTCJHYTYZQMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		// The reply is read as resp_sHTXH first, then resp_wsTSXX, and only the second uses
		// getUnicodeString.
		msg.resp_sHTXH = r.getString();
		msg.resp_wsTSXX = r.getUnicodeString();
	}
}
