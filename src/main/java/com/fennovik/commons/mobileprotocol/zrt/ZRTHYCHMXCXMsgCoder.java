/*
 * Serializes a fixed-order request body and parses a counted, row-by-row response for
 * ZRTHYCHMXCXMsg, working only through that message's public fields. getRequestBody writes ten
 * strings, then the short req_count, then req_poststr into a RequestCoder. decode reads a short
 * row count, then that many records of seventeen strings each into parallel arrays. Both sides
 * rely on field order alone, so the order of calls here is the wire layout.
 */
package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class ZRTHYCHMXCXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		ZRTHYCHMXCXMsg msg = (ZRTHYCHMXCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sKHBSLX,false);
		reqCoder.addString(msg.req_sKHBS,false);
		reqCoder.addString(msg.req_sJYMM,false);
		reqCoder.addString(msg.req_sYYBDM,false);
		reqCoder.addString(msg.req_sJYSDM,false);
		reqCoder.addString(msg.req_sZQDM,false);
		reqCoder.addString(msg.req_sRZRQFX,false);
		reqCoder.addString(msg.req_sKSRQ,false);
		reqCoder.addString(msg.req_sJSRQ,false);
		reqCoder.addString(msg.req_sHYBH,false);
		// req_count is the only non-string request field and is written between the filter strings
		// and req_poststr, so moving it changes the position of everything after it.
		reqCoder.addShort(msg.req_count);
		reqCoder.addString(msg.req_poststr,false);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		ZRTHYCHMXCXMsg msg = (ZRTHYCHMXCXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		short i = r.getShort();
		msg.resp_wCount = i;
		// A count of zero or below allocates nothing, and the response arrays keep whatever they
		// held before, while resp_wCount still records the value that was read.
		if (i > 0) {
			msg.resp_sQSRQ = new String[i];
			msg.resp_sZQDM = new String[i];
			msg.resp_wsZQMC = new String[i];
			msg.resp_sFSFXBZ = new String[i];
			msg.resp_wsFZFXBZSM = new String[i];
			msg.resp_sCHFSBZ = new String[i];
			msg.resp_wsCHFSSM = new String[i];
			msg.resp_sFZLXBZ = new String[i];
			msg.resp_wsFZLXSM = new String[i];
			msg.resp_sZJFSS = new String[i];
			msg.resp_sGFFSS = new String[i];
			msg.resp_sHYBH = new String[i];
			msg.resp_sYDHYBH = new String[i];
			msg.resp_sGDDM = new String[i];
			msg.resp_sJYSDM = new String[i];
			msg.resp_wsJYSMC = new String[i];
			msg.resp_sPostStr = new String[i];
			// Rows are read one whole record at a time: with a count of 2, all seventeen fields of
			// row 0 are read, then all seventeen of row 1, 34 reads in total. The five ws-prefixed
			// fields use getUnicodeString and the rest use getString; the reads run in sequence on
			// one decoder, so any change to their order or kind must match the response layout
			// exactly.
			for (int j = 0; j < i; j++) {
				msg.resp_sQSRQ[j] = r.getString();
				msg.resp_sZQDM[j] = r.getString();
				msg.resp_wsZQMC[j] = r.getUnicodeString();
				msg.resp_sFSFXBZ[j] = r.getString();
				msg.resp_wsFZFXBZSM[j] = r.getUnicodeString();
				msg.resp_sCHFSBZ[j] = r.getString();
				msg.resp_wsCHFSSM[j] = r.getUnicodeString();
				msg.resp_sFZLXBZ[j] = r.getString();
				msg.resp_wsFZLXSM[j] = r.getUnicodeString();
				msg.resp_sZJFSS[j] = r.getString();
				msg.resp_sGFFSS[j] = r.getString();
				msg.resp_sHYBH[j] = r.getString();
				msg.resp_sYDHYBH[j] = r.getString();
				msg.resp_sGDDM[j] = r.getString();
				msg.resp_sJYSDM[j] = r.getString();
				msg.resp_wsJYSMC[j] = r.getUnicodeString();
				msg.resp_sPostStr[j] = r.getString();
			}

		}
	}
}
