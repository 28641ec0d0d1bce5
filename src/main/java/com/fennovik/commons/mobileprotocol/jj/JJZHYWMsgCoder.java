/*
 * Builds the request body for a JJZHYWMsg from nine strings and fills its two response fields from
 * the received bytes. getRequestBody runs when a request is sent and decode runs on the reply, and
 * both cast the generic message to JJZHYWMsg.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJZHYWMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JJZHYWMsg msg = (JJZHYWMsg) aNetMsg;

		RequestCoder reqCoder = new RequestCoder();
		// Strings are appended in call order, so this sequence fixes where each field sits in the
		// body.
		reqCoder.addString(msg.req_khbslx, false);
		reqCoder.addString(msg.req_khbs, false);
		reqCoder.addString(msg.req_jjdm, false);
		reqCoder.addString(msg.req_gffss, false);
		reqCoder.addString(msg.req_dfjjdm, false);
		reqCoder.addString(msg.req_jymm, false);
		reqCoder.addString(msg.req_Wldz, false);
		reqCoder.addString(msg.req_sfms, false);
		reqCoder.addString(msg.req_Opercode, false);

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JJZHYWMsg msg = (JJZHYWMsg) aNetMsg;

		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());

		// The decoder reads values in sequence, so the Unicode text must be read before the status
		// string.
		msg.resp_sXX = r.getUnicodeString();
		msg.resp_Status = r.getString();
	}
}
