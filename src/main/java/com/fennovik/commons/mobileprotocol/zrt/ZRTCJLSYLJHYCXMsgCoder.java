/*
 * Builds the request body and parses the reply for ZRTCJLSYLJHYCXMsg, whose constructor passes
 * JY_BJHGZZ 3952 to ANetMsg. getRequestBody serialises the req_ fields in a fixed order through a
 * RequestCoder. decode reads a short record count, then reads each record's 25 fields into
 * parallel resp_ arrays of that length. Arrays are created and filled in reply order, which
 * differs from the order the fields are declared in the message class.
 */
package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class ZRTCJLSYLJHYCXMsgCoder extends ANetMsgCoder {

	// 请求包体数据编码
	protected byte[] getRequestBody(ANetMsg aNetMsg) {

		ZRTCJLSYLJHYCXMsg msg = (ZRTCJLSYLJHYCXMsg) aNetMsg;

		RequestCoder reqCoder = new RequestCoder();

		// The order and the type of each add call define the bytes sent: eight strings ending with
		// req_sJSRQ, then the req_count short, then req_poststr.
		reqCoder.addString(msg.req_sKHBSLX, false);

		reqCoder.addString(msg.req_sKHBS, false);

		reqCoder.addString(msg.req_sJYMM, false);

		reqCoder.addString(msg.req_sYYBDM, false);

		reqCoder.addString(msg.req_sZQDM, false);

		reqCoder.addString(msg.req_sHYBH, false);

		reqCoder.addString(msg.req_sKSRQ, false);

		reqCoder.addString(msg.req_sJSRQ, false);

		reqCoder.addShort(msg.req_count);

		reqCoder.addString(msg.req_poststr, false);

		return reqCoder.getData();
	}

	// 解码响应包
	public void decode(ANetMsg aNetMsg) {

		ZRTCJLSYLJHYCXMsg msg = (ZRTCJLSYLJHYCXMsg) aNetMsg;

		// create a response decoder
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());

		short count = r.getShort();
		msg.resp_wCount = count;

		// A count of zero or less leaves every resp_ array as it was while resp_wCount still holds
		// the raw value, so check the count before indexing.
		if (count > 0) {
			msg.resp_sQSZQ = new String[count];
			msg.resp_sCJRQ = new String[count];
			msg.resp_sHYBH = new String[count];
			msg.resp_sKCRQ = new String[count];
			msg.resp_sYWBZ = new String[count];
			msg.resp_wsYWMC = new String[count];
			msg.resp_sXWDM = new String[count];
			msg.resp_sHYQX = new String[count];
			msg.resp_sRQSL = new String[count];
			msg.resp_sZQDM = new String[count];
			msg.resp_wsZQMC = new String[count];
			msg.resp_sJSSL = new String[count];
			msg.resp_sJSJE = new String[count];
			msg.resp_sJSBJ = new String[count];
			msg.resp_sJSLX = new String[count];
			msg.resp_sJSFX = new String[count];
			msg.resp_sJSWYJ = new String[count];
			msg.resp_sJSQTFY = new String[count];
			msg.resp_sSPJ = new String[count];
			msg.resp_wsBZ = new String[count];
			msg.resp_sJSRQ = new String[count];
			msg.resp_sGDDM = new String[count];
			msg.resp_sJYSDM = new String[count];
			msg.resp_sJYSMC = new String[count];
			msg.resp_poststr = new String[count];

			// For a count of 2 the loop makes 50 reads, 25 per record. getUnicodeString is used
			// for resp_wsYWMC, resp_wsZQMC, resp_wsBZ and resp_sJYSMC, and getString for the rest.
			for (int i = 0; i < count; i++) {

				msg.resp_sQSZQ[i] = r.getString();

				msg.resp_sCJRQ[i] = r.getString();

				msg.resp_sHYBH[i] = r.getString();

				msg.resp_sKCRQ[i] = r.getString();

				msg.resp_sYWBZ[i] = r.getString();

				msg.resp_wsYWMC[i] = r.getUnicodeString();

				msg.resp_sXWDM[i] = r.getString();

				msg.resp_sHYQX[i] = r.getString();

				msg.resp_sRQSL[i] = r.getString();

				msg.resp_sZQDM[i] = r.getString();

				msg.resp_wsZQMC[i] = r.getUnicodeString();

				msg.resp_sJSSL[i] = r.getString();

				msg.resp_sJSJE[i] = r.getString();

				msg.resp_sJSBJ[i] = r.getString();

				msg.resp_sJSLX[i] = r.getString();

				msg.resp_sJSFX[i] = r.getString();

				msg.resp_sJSWYJ[i] = r.getString();

				msg.resp_sJSQTFY[i] = r.getString();

				msg.resp_sSPJ[i] = r.getString();

				msg.resp_wsBZ[i] = r.getUnicodeString();

				msg.resp_sJSRQ[i] = r.getString();

				msg.resp_sGDDM[i] = r.getString();

				msg.resp_sJYSDM[i] = r.getString();

				msg.resp_sJYSMC[i] = r.getUnicodeString();

				// resp_poststr is read last in every record, so each record carries its own
				// position string.
				msg.resp_poststr[i] = r.getString();

			}
		}

	}

}
