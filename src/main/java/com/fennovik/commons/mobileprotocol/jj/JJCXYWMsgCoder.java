/*
 * Writes the cancel request as four strings, a count and then one triple per entry, and reads the
 * reply as one Unicode string into resp_sXX.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 撤销业务 160
 */
public class JJCXYWMsgCoder extends ANetMsgCoder {
	public JJCXYWMsgCoder() {
	}

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JJCXYWMsg msg = (JJCXYWMsg) aNetMsg;

		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_khbslx, false);
		reqCoder.addString(msg.req_khbs, false);
		reqCoder.addString(msg.req_jymm, false);
		reqCoder.addString(msg.req_wldz, false);
		reqCoder.addShort(msg.req_num);
		// Per entry the order is req_jjdm_s, req_lsh_s, then req_wtrq_s, which differs from the
		// field order in JJCXYWMsg; a req_num of 2 writes six strings.
		for (int i = 0; i < msg.req_num; i++) {
			reqCoder.addString(msg.req_jjdm_s[i], false);
			reqCoder.addString(msg.req_lsh_s[i], false);
			reqCoder.addString(msg.req_wtrq_s[i], false);
		}
		final int CMDVersion = msg.getCmdVersion();
		// req_ywlb is appended after all entries, so it comes last on the wire.
		if (CMDVersion >= 1) {
			// VERSION:1=>新增加
			reqCoder.addString(msg.req_ywlb, false);
		}
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JJCXYWMsg msg = (JJCXYWMsg) aNetMsg;

		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());

		msg.resp_sXX = r.getUnicodeString();
	}
}
