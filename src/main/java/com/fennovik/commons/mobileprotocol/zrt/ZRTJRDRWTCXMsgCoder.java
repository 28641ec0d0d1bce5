/*
 * Encodes the request body and decodes the response for ZRTJRDRWTCXMsg. getRequestBody writes
 * seven strings, then the short req_count, then req_poststr. decode reads a short row count into
 * resp_wCount and, when it is positive, fills eighteen parallel arrays record by record. The byte
 * layout exists only as the order of these calls, so the request and response sequences must be
 * kept in step with the other end.
 */
package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class ZRTJRDRWTCXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		ZRTJRDRWTCXMsg msg = (ZRTJRDRWTCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sKHBSLX,false);
		reqCoder.addString(msg.req_sKHBS,false);
		reqCoder.addString(msg.req_sJYMM,false);
		reqCoder.addString(msg.req_sYYBDM,false);
		reqCoder.addString(msg.req_sZQDM,false);
		reqCoder.addString(msg.req_sWTBH,false);
		reqCoder.addString(msg.req_sCXMS,false);
		// req_count is the only non-string request field, and it sits just before req_poststr.
		reqCoder.addShort(msg.req_count);
		reqCoder.addString(msg.req_poststr,false);
		return reqCoder.getData();
	}
	
	@Override
	public void decode(ANetMsg aNetMsg) {
		ZRTJRDRWTCXMsg msg = (ZRTJRDRWTCXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		short i = r.getShort();
		msg.resp_wCount = i;
		// With a count of zero or less, nothing is allocated and the arrays keep their earlier
		// contents.
		if (i > 0) {
			msg.resp_sWTSJ = new String[i];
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
			msg.resp_sYDKSRQ =
				new String[i];
			msg.resp_sDQRQ = new String[i];
			msg.resp_sZZRQ = new String[i];
			msg.resp_sHYLL = new String[i];
			msg.resp_sWTBH = new String[i];
			msg.resp_sGDDM = new String[i];
			msg.resp_sJYSDM = new String[i];
			msg.resp_wsJYSMC = new String[i];
			msg.resp_sPostStr = new String[i];
			// Each pass reads one full record of eighteen values, three of them through
			// getUnicodeString. A count of 3 means 54 sequential reads, with all of row 0 read
			// first.
			for (int j = 0; j < i; j++) {
				msg.resp_sWTSJ[j] = r.getString();
				msg.resp_sYDLX[j] = r.getString();
				msg.resp_wsYDLXSM[j] = r.getUnicodeString();
				msg.resp_sZQDM[j] = r.getString();
				msg.resp_wsZQMC[j] = r.getUnicodeString();
				msg.resp_sYDRQJG[j] = r.getString();
				msg.resp_sHYSL[j] = r.getString();
				msg.resp_sHYJE[j] = r.getString();
				msg.resp_sHYQX[j] = r.getString();
				msg.resp_sYDKSRQ[j] = r.getString();
				msg.resp_sDQRQ[j] = r.getString();
				msg.resp_sZZRQ[j] = r.getString();
				msg.resp_sHYLL[j] = r.getString();
				msg.resp_sWTBH[j] = r.getString();
				msg.resp_sGDDM[j] = r.getString();
				msg.resp_sJYSDM[j] = r.getString();
				msg.resp_wsJYSMC[j] = r.getUnicodeString();
				msg.resp_sPostStr[j] = r.getString();

			}

		}
	}
}
