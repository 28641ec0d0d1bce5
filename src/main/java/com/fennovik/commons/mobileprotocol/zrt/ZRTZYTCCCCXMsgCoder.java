/*
 * Writes the request body and reads the response for ZRTZYTCCCCXMsg. Six strings, the short
 * req_count and req_poststr go out in that order, and what comes back is a short row count
 * followed by that many seven-value records.
 */
package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class ZRTZYTCCCCXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		ZRTZYTCCCCXMsg msg = (ZRTZYTCCCCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sKHBSLX,false);
		reqCoder.addString(msg.req_sKHBS,false);
		reqCoder.addString(msg.req_sJYMM,false);
		reqCoder.addString(msg.req_sYYBDM,false);
		reqCoder.addString(msg.req_sJYSDM,false);
		reqCoder.addString(msg.req_sZQDM,false);
		reqCoder.addShort(msg.req_count);
		reqCoder.addString(msg.req_poststr,false);
		return reqCoder.getData();
	}
	
	@Override
	public void decode(ANetMsg aNetMsg) {
		ZRTZYTCCCCXMsg msg = (ZRTZYTCCCCXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		short i = r.getShort();
		msg.resp_wCount = i;
		// A count of zero or below leaves the arrays untouched.
		if (i > 0) {
			msg.resp_sZQDM = new String[i];
			msg.resp_wsZQMC = new String[i];
			msg.resp_sKYSL = new String[i];
			msg.resp_sBZJBL = new String[i];
			msg.resp_sJYSDM = new String[i];
			msg.resp_wsJYSMC = new String[i];
			msg.resp_sPostStr = new String[i];
			// Each record reads its seven values in sequence, resp_wsZQMC and resp_wsJYSMC through
			// getUnicodeString and the rest through getString, so a count of 4 gives 28 reads.
			for (int j = 0; j < i; j++) {
				msg.resp_sZQDM[j] = r.getString();
				msg.resp_wsZQMC[j] = r
						.getUnicodeString();
				msg.resp_sKYSL[j] = r.getString();
				msg.resp_sBZJBL[j] = r.getString();
				msg.resp_sJYSDM[j] = r.getString();
				msg.resp_wsJYSMC[j] = r
						.getUnicodeString();
				msg.resp_sPostStr[j] = r.getString();
			}
		}
	}
}
