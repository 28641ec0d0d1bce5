/*
 * Writes the fifteen JJDTXDMsg request strings in declaration order and decodes a reply of two
 * strings into resp_cwh and resp_cwxx.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJDTXDMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg iMsg) {
		JJDTXDMsg msg = (JJDTXDMsg) iMsg;
		RequestCoder reqCoder = new RequestCoder();

		// The order of these calls is the request's wire layout; moving one shifts every later
		// field for the receiver.
		reqCoder.addString(msg.req_khbslx, false);
		reqCoder.addString(msg.req_khbs, false);
		reqCoder.addString(msg.req_yybdm, false);
		reqCoder.addString(msg.req_jymm, false);

		reqCoder.addString(msg.req_wldz, false);
		reqCoder.addString(msg.req_jjdm, false);
		reqCoder.addString(msg.req_mqtzje, false);
		reqCoder.addString(msg.req_qmlx, false);
		reqCoder.addString(msg.req_qmcs, false);
		reqCoder.addString(msg.req_ksrq, false);
		reqCoder.addString(msg.req_jsrq, false);
		reqCoder.addString(msg.req_kkzq, false);
		reqCoder.addString(msg.req_zqfsr, false);
		reqCoder.addString(msg.req_tzms, false);
		reqCoder.addString(msg.req_sffslx, false);

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg iMsg) {
		JJDTXDMsg msg = (JJDTXDMsg)iMsg;
		ResponseDecoder r = new ResponseDecoder(
				iMsg.getReceiveData());

		int wCmdVersion = msg.getCmdVersion();
		// The first reply string uses getString and the second uses getUnicodeString, in that
		// order.
		msg.resp_cwh = r.getString();
		msg.resp_cwxx = r.getUnicodeString();
	}
}
