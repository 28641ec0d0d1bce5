/*
 * Encodes a YJCXMsg request as three strings plus a 32-bit service id and decodes a reply of a
 * short count followed by that many records into parallel arrays.
 */
package com.fennovik.commons.mobileprotocol.xt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class YJCXMsgCoder extends ANetMsgCoder {
	

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		YJCXMsg msg = (YJCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sCPID, false);
		reqCoder.addString(msg.req_sIdentifierType, false);
		reqCoder.addString(msg.req_sIdentifier, false);
		reqCoder.addInt32(msg.req_nServiceId);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		YJCXMsg msg = (YJCXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		short count = r.getShort();
		// resp_wCount is only updated when the response carries entries
		if (count > 0) {
			msg.resp_wCount = count;
			// The four arrays are also replaced only here, so a zero or negative count leaves any
			// arrays from an earlier decode untouched.
			msg.resp_nServiceId_s = new int[msg.resp_wCount];
			msg.resp_sTime_s = new String[msg.resp_wCount];
			msg.resp_wsSource_s = new String[msg.resp_wCount];
			msg.resp_wsMsg_s = new String[msg.resp_wCount];
			// Each record is an int, a plain string and two unicode strings; a count of 2 reads 2
			// ints and 6 strings.
			for (int i = 0; i < msg.resp_wCount; i++) {
				msg.resp_nServiceId_s[i] = r.getInt();
				msg.resp_sTime_s[i] = r.getString();
				msg.resp_wsSource_s[i] = r.getUnicodeString();
				msg.resp_wsMsg_s[i] = r.getUnicodeString();
			}
		}
	}
 
}
