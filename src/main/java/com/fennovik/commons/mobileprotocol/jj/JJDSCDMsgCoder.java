/*
 * Encodes the timed-order cancel request as five strings, a count and four strings per entry, and
 * decodes the reply into an error code followed by a Unicode error message.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 定时撤单 605
 */
public class JJDSCDMsgCoder extends ANetMsgCoder {
	public JJDSCDMsgCoder() {
	}

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JJDSCDMsg msg = (JJDSCDMsg) aNetMsg;

		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_khbslx, false);
		reqCoder.addString(msg.req_khbs, false);
		reqCoder.addString(msg.req_yybdm, false);
		reqCoder.addString(msg.req_jymm, false);
		reqCoder.addString(msg.req_wldz, false);
		reqCoder.addShort(msg.req_num);
		// Entries go out in declaration order: date, number, serial, fund code. A req_num of 2
		// writes eight strings after the count; a zero or negative count writes none.
		for (short i = 0; i < msg.req_num; i++) {
			reqCoder.addString(msg.req_wtrq_s[i], false);
			reqCoder.addString(msg.req_wtbh_s[i], false);
			reqCoder.addString(msg.req_lsh_s[i], false);
			reqCoder.addString(msg.req_jjdm_s[i], false);
		}
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JJDSCDMsg msg = (JJDSCDMsg) aNetMsg;

		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());

		msg.resp_cwh = r.getString();
		msg.resp_cwxx = r.getUnicodeString();
	}
}
