/*
 * Builds the request body and parses the reply for the message handled as ZRTCJLSWTCXMsg.
 * getRequestBody writes the message's req_ fields into a RequestCoder in a fixed order and returns
 * its bytes. decode reads a record count from the received data, then fills one parallel resp_
 * array per field, record by record. Both methods cast their argument, so any other ANetMsg
 * subtype throws ClassCastException.
 */
package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class ZRTCJLSWTCXMsgCoder extends ANetMsgCoder {

	// 请求包体数据编码
	protected byte[] getRequestBody(ANetMsg aNetMsg) {

		ZRTCJLSWTCXMsg msg = (ZRTCJLSWTCXMsg) aNetMsg;

		RequestCoder reqCoder = new RequestCoder();

		// The call order sets the byte layout: eight strings, then the req_count short, then
		// req_poststr. Moving or dropping a call shifts every later field.
		reqCoder.addString(msg.req_sKHBSLX, false);

		reqCoder.addString(msg.req_sKHBS, false);

		reqCoder.addString(msg.req_sJYMM, false);

		reqCoder.addString(msg.req_sYYBDM, false);

		reqCoder.addString(msg.req_sZQDM, false);

		reqCoder.addString(msg.req_sWTBH, false);

		reqCoder.addString(msg.req_sKSRQ, false);

		reqCoder.addString(msg.req_sJSRQ, false);

		reqCoder.addShort(msg.req_count);

		reqCoder.addString(msg.req_poststr, false);

		return reqCoder.getData();
	}

	// 解码响应包
	public void decode(ANetMsg aNetMsg) {

		ZRTCJLSWTCXMsg msg = (ZRTCJLSWTCXMsg) aNetMsg;

		// create a response decoder
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());

		// resp_wCount takes the raw value, even when it is zero or negative.
		short count = r.getShort();
		msg.resp_wCount = count;

		// With a count of zero or less, no arrays are created and the loop is skipped, so the
		// resp_ arrays keep whatever they held before.
		if (count > 0) {
			msg.resp_sWTBH = new String[count];
			msg.resp_sWTRQ = new String[count];
			msg.resp_sZQDM = new String[count];
			msg.resp_wsZQMC = new String[count];
			msg.resp_sXWDM = new String[count];
			msg.resp_sRQSL = new String[count];
			msg.resp_sHYQX = new String[count];
			msg.resp_sYWBZ = new String[count];
			msg.resp_wsYWMC = new String[count];
			msg.resp_sDFGDDM = new String[count];
			msg.resp_sDFXWDM = new String[count];
			msg.resp_sDFWTBH = new String[count];
			msg.resp_sZTBZ = new String[count];
			msg.resp_wsZTSM = new String[count];
			msg.resp_sHFBZ = new String[count];
			msg.resp_wsHFBZSM = new String[count];
			msg.resp_sSBXH = new String[count];
			msg.resp_sGDDM = new String[count];
			msg.resp_sJYSDM = new String[count];
			msg.resp_wsJYSMC = new String[count];
			msg.resp_poststr = new String[count];

			// Each pass reads 21 values in this exact order, 16 with getString and 5 with
			// getUnicodeString (the ws fields). A count of 3 gives 63 reads, and record i lands at
			// index i of every array.
			for (int i = 0; i < count; i++) {

				msg.resp_sWTBH[i] = r.getString();

				msg.resp_sWTRQ[i] = r.getString();

				msg.resp_sZQDM[i] = r.getString();

				msg.resp_wsZQMC[i] = r.getUnicodeString();

				msg.resp_sXWDM[i] = r.getString();

				msg.resp_sRQSL[i] = r.getString();

				msg.resp_sHYQX[i] = r.getString();

				msg.resp_sYWBZ[i] = r.getString();

				msg.resp_wsYWMC[i] = r.getUnicodeString();

				msg.resp_sDFGDDM[i] = r.getString();

				msg.resp_sDFXWDM[i] = r.getString();

				msg.resp_sDFWTBH[i] = r.getString();

				msg.resp_sZTBZ[i] = r.getString();

				msg.resp_wsZTSM[i] = r.getUnicodeString();

				msg.resp_sHFBZ[i] = r.getString();

				msg.resp_wsHFBZSM[i] = r.getUnicodeString();

				msg.resp_sSBXH[i] = r.getString();

				msg.resp_sGDDM[i] = r.getString();

				msg.resp_sJYSDM[i] = r.getString();

				msg.resp_wsJYSMC[i] = r.getUnicodeString();

				msg.resp_poststr[i] = r.getString();

			}
		}

	}

}
