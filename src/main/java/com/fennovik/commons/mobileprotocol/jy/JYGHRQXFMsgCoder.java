/*
 * Encodes the nine JYGHRQXFMsg request strings in a fixed order and decodes the reply. The reply
 * is read as one Unicode string, with no count or rows.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYGHRQXFMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg netMsg) {
		JYGHRQXFMsg msg = (JYGHRQXFMsg) netMsg;
		RequestCoder reqCoder = new RequestCoder();
		// The order of these calls sets the field order in the body.
		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_sHTXH, false);
		reqCoder.addString(msg.req_sBZ, false);
		reqCoder.addString(msg.req_sHKJE, false);
		reqCoder.addString(msg.req_sWLDZ, false);
		reqCoder.addString(msg.req_sHKSZ, false);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg netMsg) {
		JYGHRQXFMsg msg = (JYGHRQXFMsg) netMsg;
		// Only the first Unicode string of the reply is read into resp_wsFHXX; any later bytes are
		// ignored.
		ResponseDecoder r = new ResponseDecoder(netMsg.getReceiveData());
		// ver0
		msg.resp_wsFHXX = r.getUnicodeString();
	}
}
