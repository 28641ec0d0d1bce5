/*
 * Writes an XTNewBBCXMsg request as five strings and reads its reply as a byte followed by two
 * plain strings and one unicode string, all in fixed sequence.
 */
package com.fennovik.commons.mobileprotocol.xt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class XTNewBBCXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		XTNewBBCXMsg msg = (XTNewBBCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sKHDBB, false);
		// The only field in this body written with the addString flag set to true; the other four
		// pass false.
		reqCoder.addString(msg.req_sCSPP, true);
		reqCoder.addString(msg.req_sZDLX, false);
		reqCoder.addString(msg.req_sRJID, false);
		reqCoder.addString(msg.req_sRJLX, false);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		XTNewBBCXMsg msg = (XTNewBBCXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		msg.resp_bJR = r.getByte();
		msg.resp_sZXKHDBB = r.getString();
		msg.resp_sXZDZ = r.getString();
		msg.resp_sGXSM = r.getUnicodeString();
	}
}
