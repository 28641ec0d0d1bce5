/*
 * Encodes the request for ZRTCJQXFLCXMsg (JY_BJHGZZ 3955) and decodes its reply. The request holds
 * four strings, the req_count short and req_poststr. The reply is a short count followed by that
 * many 11-field records, stored index by index in parallel resp_ arrays.
 */
package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class ZRTCJQXFLCXMsgCoder extends ANetMsgCoder {

	// 请求包体数据编码
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		ZRTCJQXFLCXMsg msg = (ZRTCJQXFLCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		// There is no security code or date field here; req_sYYBDM is followed directly by
		// req_count.
		reqCoder.addString(msg.req_sKHBSLX, false);

		reqCoder.addString(msg.req_sKHBS, false);

		reqCoder.addString(msg.req_sJYMM, false);

		reqCoder.addString(msg.req_sYYBDM, false);

		reqCoder.addShort(msg.req_count);

		reqCoder.addString(msg.req_poststr, false);

		return reqCoder.getData();
	}

	// 解码响应包
	public void decode(ANetMsg aNetMsg) {

		ZRTCJQXFLCXMsg msg = (ZRTCJQXFLCXMsg) aNetMsg;

		// create a response decoder
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());

		short count = r.getShort();
		msg.resp_wCount = count;

		// A zero or negative count skips allocation and the loop, so the arrays are left
		// unchanged.
		if (count > 0) {
			msg.resp_sYWBZ = new String[count];
			msg.resp_wsYWMC = new String[count];
			msg.resp_sHYQX = new String[count];
			msg.resp_sZQDM = new String[count];
			msg.resp_wsZQMC = new String[count];
			msg.resp_sHYLL = new String[count];
			msg.resp_wsBZ = new String[count];
			msg.resp_sQMCS = new String[count];
			msg.resp_sJYSDM = new String[count];
			msg.resp_wsJYSMC = new String[count];
			msg.resp_poststr = new String[count];
			// Per record, 7 fields use getString and 4 use getUnicodeString. A count of 5 yields
			// 55 reads in this order.
			for (int i = 0; i < count; i++) {
				msg.resp_sYWBZ[i] = r.getString();
				msg.resp_wsYWMC[i] = r.getUnicodeString();
				msg.resp_sHYQX[i] = r.getString();
				msg.resp_sZQDM[i] = r.getString();
				msg.resp_wsZQMC[i] = r.getUnicodeString();
				msg.resp_sHYLL[i] = r.getString();
				msg.resp_wsBZ[i] = r.getUnicodeString();
				msg.resp_sQMCS[i] = r.getString();
				msg.resp_sJYSDM[i] = r.getString();
				msg.resp_wsJYSMC[i] = r.getUnicodeString();
				msg.resp_poststr[i] = r.getString();
			}
		}

	}

}
