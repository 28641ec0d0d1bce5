/*
 * Encodes an HQDXKLMsg request as six strings in declaration order and decodes the reply as a
 * single Unicode string into resp_xx. No count or rows are read.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class HQDXKLMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		HQDXKLMsg msg = (HQDXKLMsg) aNetMsg;

		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_sKLLX, false);
		reqCoder.addString(msg.req_sGTLX, false);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		HQDXKLMsg msg = (HQDXKLMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		// Only the first value of the reply is read; decode takes nothing after it.
		msg.resp_xx = r.getUnicodeString();
	}
}
