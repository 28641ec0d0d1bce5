/*
 * Encodes a JYWTLXCXMsg as six strings in a fixed order and decodes a counted list of five-field
 * records into the message's arrays. The request layout does not depend on cmdVersion.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYWTLXCXMsgCoder extends ANetMsgCoder {
	public JYWTLXCXMsgCoder() {
		super();
	}

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYWTLXCXMsg msg = (JYWTLXCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sJYSDM, false);
		reqCoder.addString(msg.req_sWTLX, false);
		reqCoder.addString(msg.req_sJYLX, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_sKHH, false);
		reqCoder.addString(msg.req_sJYMM, false);
		
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JYWTLXCXMsg msg = (JYWTLXCXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(msg.getReceiveData());

		short wCount = r.getShort();
		msg.resp_wCount = wCount;
		// Arrays are created only for a positive count, and the loop below runs zero times for a
		// zero or negative count, so it never indexes an unallocated array.
		if (wCount > 0) {
			msg.resp_sJYSDM_s = new String[wCount];
			msg.resp_sWTLX_s = new String[wCount];
			msg.resp_sWTMC_s = new String[wCount];
			msg.resp_sJYLX_s = new String[wCount];
			msg.resp_sBZXX_s = new String[wCount];
		}
		
		// Each iteration reads one record's five fields in column order; wCount = 3 consumes
		// fifteen values, and index i lines up across all five arrays.
		for (int i = 0; i < wCount; i++) {
			 msg.resp_sJYSDM_s[i] = r.getString();
			 msg.resp_sWTLX_s[i] = r.getString();
			 msg.resp_sWTMC_s[i] = r.getString();
			 msg.resp_sJYLX_s[i] = r.getString();
			 msg.resp_sBZXX_s[i] = r.getUnicodeString();
		}	
	}
}
