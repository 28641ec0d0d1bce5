/*
 * Turns a JYWTCDMsg into a request body of nine strings and reads back one Unicode string into
 * resp_sXX. Nothing here depends on cmdVersion, so every version sends the same layout.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYWTCDMsgCoder extends ANetMsgCoder {
	public JYWTCDMsgCoder() {
		super();
	}

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYWTCDMsg msg = (JYWTCDMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sGDMS, false);
		reqCoder.addString(msg.req_sJYSDM, false);
		reqCoder.addString(msg.req_sGDDM, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sHTXH, false);
		// req_sBZXX is the only field in this coder added with the flag set to true; the other
		// eight pass false.
		reqCoder.addString(msg.req_sBZXX, true);
		reqCoder.addString(msg.req_sWLDZ, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_khh, false);
		
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JYWTCDMsg msg = (JYWTCDMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(msg.getReceiveData());
		// The reply holds just this one field, so there is no count to read and no loop.
		msg.resp_sXX = r.getUnicodeString();
	}
}
