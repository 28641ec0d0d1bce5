/*
 * Builds the request body and parses the row-based response for ZRTYDJRHYCXMsg. getRequestBody
 * writes the nine request strings, then req_count as a short, then req_poststr. decode reads a
 * short count into resp_wCount and, only when it is positive, allocates thirty arrays of that
 * length. It then reads each record's thirty values into them in one fixed sequence. Call order on
 * the RequestCoder and ResponseDecoder alone defines both layouts.
 */
package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class ZRTYDJRHYCXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		ZRTYDJRHYCXMsg msg = (ZRTYDJRHYCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sKHBSLX,false);
		reqCoder.addString(msg.req_sKHBS,false);
		reqCoder.addString(msg.req_sJYMM,false);
		reqCoder.addString(msg.req_sYYBDM,false);
		reqCoder.addString(msg.req_sHYZT,false);
		reqCoder.addString(msg.req_sHYFX,false);
		reqCoder.addString(msg.req_sKSRQ,false);
		reqCoder.addString(msg.req_sJSRQ,false);
		reqCoder.addString(msg.req_sZQDM,false);
		// The count goes after the nine filter strings and before req_poststr, so shifting it
		// changes the position of everything after it.
		reqCoder.addShort(msg.req_count);
		reqCoder.addString(msg.req_poststr,false);
		return reqCoder.getData();
	}
	
	@Override
	public void decode(ANetMsg aNetMsg) {
		ZRTYDJRHYCXMsg msg = (ZRTYDJRHYCXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		short i = r.getShort();
		msg.resp_wCount = i;
		// A count of zero or below skips both the allocation and the loop, leaving any earlier
		// arrays in place.
		if (i > 0) {
			msg.resp_sJYRQ = new String[i];
			msg.resp_sYDLX = new String[i];
			msg.resp_wsYDLXSM =
				new String[i];
			msg.resp_sZQDM = new String[i];
			msg.resp_wsZQMC = new String[i];
			msg.resp_sYDRQJG =
				new String[i];
			msg.resp_sHYSL = new String[i];
			msg.resp_sHYJE = new String[i];
			msg.resp_sHYQX = new String[i];
			msg.resp_sHYZT = new String[i];
			msg.resp_sHYZTSM = new String[i];
			msg.resp_sZQBZ = new String[i];
			msg.resp_wsZQBZSM = new String[i];
			msg.resp_sZQCS = new String[i];
			msg.resp_sYDKSRQ =
				new String[i];
			msg.resp_sDQRQ = new String[i];
			msg.resp_sZZRQ = new String[i];
			msg.resp_sYJLX = new String[i];
			msg.resp_sFXJE = new String[i];
			msg.resp_sYHLX = new String[i];
			msg.resp_sHYLL = new String[i];
			msg.resp_sHYBH = new String[i];
			msg.resp_sGDDM = new String[i];
			msg.resp_sJYSDM = new String[i];
			msg.resp_wsJYSMC = new String[i];
			msg.resp_sYHJE = new String[i];
			msg.resp_sYHSL = new String[i];
			msg.resp_sKRQKCSL = new String[i];
			msg.resp_sKRZKCJE = new String[i];
			msg.resp_sPostStr = new String[i];

			// The read order here, not the declaration order in ZRTYDJRHYCXMsg, sets the layout.
			// resp_sHYBH and resp_sGDDM are read before resp_sJYSDM and resp_wsJYSMC, and
			// resp_sYHJE through resp_sKRZKCJE come after them. Five of the thirty values per row
			// use getUnicodeString, and with a count of 2 the loop makes 60 reads, all of row 0
			// before row 1.
			for (int j = 0; j < i; j++) {
				msg.resp_sJYRQ[j] = r.getString();
				msg.resp_sYDLX[j] = r.getString();
				msg.resp_wsYDLXSM[j] = r.getUnicodeString();
				msg.resp_sZQDM[j] = r.getString();
				msg.resp_wsZQMC[j] = r.getUnicodeString();
				msg.resp_sYDRQJG[j] = r.getString();
				msg.resp_sHYSL[j] = r.getString();
				msg.resp_sHYJE[j] = r.getString();
				msg.resp_sHYQX[j] = r.getString();
				msg.resp_sHYZT[j] = r.getString();
				msg.resp_sHYZTSM[j] = r.getUnicodeString();
				msg.resp_sZQBZ[j] = r.getString();
				msg.resp_wsZQBZSM[j] = r.getUnicodeString();
				msg.resp_sZQCS[j] = r.getString();
				msg.resp_sYDKSRQ[j] = r.getString();
				msg.resp_sDQRQ[j] = r.getString();
				msg.resp_sZZRQ[j] = r.getString();
				msg.resp_sYJLX[j] = r.getString();
				msg.resp_sFXJE[j] = r.getString();
				msg.resp_sYHLX[j] = r.getString();
				msg.resp_sHYLL[j] = r.getString();
				msg.resp_sHYBH[j] = r.getString();
				msg.resp_sGDDM[j] = r.getString();
				msg.resp_sJYSDM[j] = r.getString();
				msg.resp_wsJYSMC[j] = r.getUnicodeString();
				msg.resp_sYHJE[j] = r.getString();
				msg.resp_sYHSL[j] = r.getString();
				msg.resp_sKRQKCSL[j] = r.getString();
				msg.resp_sKRZKCJE[j] = r.getString();
				msg.resp_sPostStr[j] = r.getString();
			}
		}
	}
}
