/*
 * Writes the four request strings of an XXHQCD2Msg in field order and reads its reply, which
 * starts with a Unicode memo and a short count followed by that many four-field records.
 */
package com.fennovik.commons.mobileprotocol.xx;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class XXHQCD2MsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		XXHQCD2Msg msg = (XXHQCD2Msg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sResourceKey, false);
		reqCoder.addString(msg.req_sCustomerLevel, false);
		reqCoder.addString(msg.req_sStockCode, false);
		reqCoder.addString(msg.req_sCPID, false);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		XXHQCD2Msg msg = (XXHQCD2Msg) aNetMsg;
		ResponseDecoder decoder = new ResponseDecoder(aNetMsg.getReceiveData());
		// The memo comes first in the reply and is read before the count, so it is set even when
		// no records follow.
		msg.resp_sMemo = decoder.getUnicodeString();
		msg.resp_wCount = decoder.getShort();
		
		if (msg.resp_wCount > 0) {
			msg.resp_sResourceKey_s = new String[msg.resp_wCount];
			msg.resp_sResourceTitle_s = new String[msg.resp_wCount];
			msg.resp_sSortId_s = new String[msg.resp_wCount];
			msg.resp_bResourceType_s = new String[msg.resp_wCount];
		}
		
		// This loop sits outside the allocation check, but it runs only when resp_wCount is
		// positive, the same condition that allocated the arrays; a count of zero or below leaves
		// the arrays as they were.
		for (int i = 0; i < msg.resp_wCount; i++) {
			msg.resp_sResourceKey_s[i] = decoder.getString();
			msg.resp_sResourceTitle_s[i] = decoder.getUnicodeString();
			msg.resp_sSortId_s[i] = decoder.getString();
			msg.resp_bResourceType_s[i] = decoder.getString();
		}
	}

}
