/*
 * Serialises a JJDSXDMsg request as thirteen strings and reads back a two-string reply.
 * getRequestBody follows the field declaration order of JJDSXDMsg, and decode only sets resp_cwh
 * and resp_cwxx.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJDSXDMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg iMsg) {
		JJDSXDMsg msg = (JJDSXDMsg) iMsg;
		RequestCoder reqCoder = new RequestCoder();

		// Wire order for the request; it must match the peer's layout, because fields are
		// positional and have no tags.
		reqCoder.addString(msg.req_khbslx, false);
		reqCoder.addString(msg.req_khbs, false);
		reqCoder.addString(msg.req_yybdm, false);
		reqCoder.addString(msg.req_jymm, false);
		reqCoder.addString(msg.req_wldz, false);
		reqCoder.addString(msg.req_jjdm, false);
		reqCoder.addString(msg.req_sffs, false);
		reqCoder.addString(msg.req_shzq, false);
		reqCoder.addString(msg.req_shr, false);
		reqCoder.addString(msg.req_mqshsl, false);
		reqCoder.addString(msg.req_jebz, false);
		reqCoder.addString(msg.req_ksrq, false);
		reqCoder.addString(msg.req_jsrq, false);

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg iMsg) {
		JJDSXDMsg msg = (JJDSXDMsg) iMsg;
		ResponseDecoder r = new ResponseDecoder(iMsg.getReceiveData());

		// The reply is exactly two strings, and the second is read with the Unicode reader; any
		// change to this order misreads both strings.
		msg.resp_cwh = r.getString();
		msg.resp_cwxx = r.getUnicodeString();
	}
}
