/*
 * Encodes the request and decodes the reply for ZRTCJWLJHYCXMsg, message number 3951.
 * getRequestBody writes six strings, the req_count short and req_poststr through a RequestCoder
 * and returns the bytes. decode reads a short record count, allocates 20 parallel resp_ arrays of
 * that length and fills them one record at a time.
 */
package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class ZRTCJWLJHYCXMsgCoder extends ANetMsgCoder {

	// 请求包体数据编码
	protected byte[] getRequestBody(ANetMsg aNetMsg) {

		ZRTCJWLJHYCXMsg msg = (ZRTCJWLJHYCXMsg) aNetMsg;

		RequestCoder reqCoder = new RequestCoder();

		// Unlike the other queries in this package, this request has no start or end date:
		// req_sHYBH comes right before req_count.
		reqCoder.addString(msg.req_sKHBSLX, false);

		reqCoder.addString(msg.req_sKHBS, false);

		reqCoder.addString(msg.req_sJYMM, false);

		reqCoder.addString(msg.req_sYYBDM, false);

		reqCoder.addString(msg.req_sZQDM, false);

		reqCoder.addString(msg.req_sHYBH, false);

		reqCoder.addShort(msg.req_count);

		reqCoder.addString(msg.req_poststr, false);

		return reqCoder.getData();
	}

	// 解码响应包
	public void decode(ANetMsg aNetMsg) {

		ZRTCJWLJHYCXMsg msg = (ZRTCJWLJHYCXMsg) aNetMsg;

		// create a response decoder
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());

		short count = r.getShort();
		// resp_wCount keeps the raw count. When it is zero or negative, the resp_ arrays are
		// neither created nor overwritten.
		msg.resp_wCount = count;

		if (count > 0) {
			msg.resp_sHYBH = new String[count];
			msg.resp_sKCRQ = new String[count];
			msg.resp_sZQDM = new String[count];
			msg.resp_wsZQMC = new String[count];
			msg.resp_sXWDM = new String[count];
			msg.resp_sYWBZ = new String[count];
			msg.resp_wsYWMC = new String[count];
			msg.resp_sHYRQ = new String[count];
			msg.resp_sRQSL = new String[count];
			msg.resp_sYJLX = new String[count];
			msg.resp_sDQR = new String[count];
			msg.resp_sRZJE = new String[count];
			msg.resp_sTYZQBZ = new String[count];
			msg.resp_wsTYZQBZSM = new String[count];
			msg.resp_sHYLL = new String[count];
			msg.resp_sQMCS = new String[count];
			msg.resp_sGDDM = new String[count];
			msg.resp_sJYSDM = new String[count];
			msg.resp_wsJYSMC = new String[count];
			msg.resp_poststr = new String[count];

			// Each record takes 20 reads in this fixed order. Four of them use getUnicodeString:
			// resp_wsZQMC, resp_wsYWMC, resp_wsTYZQBZSM and resp_wsJYSMC. A count of 4 makes 80
			// reads, and the fourth record ends up at index 3.
			for (int i = 0; i < count; i++) {

				msg.resp_sHYBH[i] = r.getString();

				msg.resp_sKCRQ[i] = r.getString();

				msg.resp_sZQDM[i] = r.getString();

				msg.resp_wsZQMC[i] = r.getUnicodeString();

				msg.resp_sXWDM[i] = r.getString();

				msg.resp_sYWBZ[i] = r.getString();

				msg.resp_wsYWMC[i] = r.getUnicodeString();

				msg.resp_sHYRQ[i] = r.getString();

				msg.resp_sRQSL[i] = r.getString();

				msg.resp_sYJLX[i] = r.getString();

				msg.resp_sDQR[i] = r.getString();

				msg.resp_sRZJE[i] = r.getString();

				msg.resp_sTYZQBZ[i] = r.getString();

				msg.resp_wsTYZQBZSM[i] = r.getUnicodeString();

				msg.resp_sHYLL[i] = r.getString();

				msg.resp_sQMCS[i] = r.getString();

				msg.resp_sGDDM[i] = r.getString();

				msg.resp_sJYSDM[i] = r.getString();

				msg.resp_wsJYSMC[i] = r.getUnicodeString();

				msg.resp_poststr[i] = r.getString();

			}
		}

	}

}
