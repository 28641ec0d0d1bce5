/*
 * Encodes a JJDTCDMsg as five header strings, a short count, and that many four-string records,
 * then decodes a two-string reply. The count field both goes on the wire and bounds the loop, so
 * it must agree with the array lengths.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJDTCDMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg iMsg) {
		JJDTCDMsg msg = (JJDTCDMsg) iMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_khbslx, false);
		reqCoder.addString(msg.req_khbs, false);
		reqCoder.addString(msg.req_yybdm, false);
		reqCoder.addString(msg.req_jymm, false);
		reqCoder.addString(msg.req_wldz, false);
		// The count is written before the records so the reader knows how many follow; with a
		// count of zero or below the loop writes no records.
		reqCoder.addShort(msg.req_num);
		for (int i = 0; i < msg.req_num; i++) {
			// Records are interleaved, not written array by array: record i's wtrq, wtbh, lsh and
			// jjdm all come before record i+1.
			reqCoder.addString(msg.req_wtrq_s[i], false);
			reqCoder.addString(msg.req_wtbh_s[i], false);
			reqCoder.addString(msg.req_lsh_s[i], false);
			reqCoder.addString(msg.req_jjdm_s[i], false);
		}

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg iMsg) {
		JJDTCDMsg msg = (JJDTCDMsg) iMsg;
		ResponseDecoder r = new ResponseDecoder(iMsg.getReceiveData());

		msg.resp_cwh = r.getString();
		msg.resp_cwxx = r.getUnicodeString();
	}
}
