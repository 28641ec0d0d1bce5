/*
 * Builds the request body for a JYKHZLXGMsg by appending seventeen string fields in a fixed order
 * through one RequestCoder. It decodes the reply by reading a single Unicode string into resp_sXX.
 * Four fields, req_sZJXM, req_sXMQC, req_sTXDZ and req_sBZXX, are passed true as the second
 * addString argument, and all the others are passed false.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYKHZLXGMsgCoder extends ANetMsgCoder{

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		// The cast throws ClassCastException if this coder is handed any other ANetMsg subclass.
		JYKHZLXGMsg msg = (JYKHZLXGMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		// Fields go into the body in call order, so moving a call changes the byte layout of the
		// request.
		reqCoder.addString(msg.req_sZJZH, false);
		reqCoder.addString(msg.req_sZJXM, true);
		reqCoder.addString(msg.req_sXMQC, true);
		reqCoder.addString(msg.req_sSFZH, false);
		reqCoder.addString(msg.req_sDHHM, false);
		reqCoder.addString(msg.req_sYZBM, false);
		reqCoder.addString(msg.req_sTXDZ, true);
		reqCoder.addString(msg.req_sEMAIL, false);
		reqCoder.addString(msg.req_sBP, false);
		reqCoder.addString(msg.req_sKHLB, false);
		reqCoder.addString(msg.req_sJJRDM, false);
		reqCoder.addString(msg.req_sBZXX, true);
		reqCoder.addString(msg.req_sSJHM, false);
		reqCoder.addString(msg.req_sLXFS, false);
		reqCoder.addString(msg.req_sLXPL, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_sKHH, false);
		
		return reqCoder.getData();
	}

	
	/**
	 * 解包应答数据
	 */
	@Override
	public void decode(ANetMsg aNetMsg) {
		JYKHZLXGMsg msg = (JYKHZLXGMsg) aNetMsg;
		
		// Only the first value of the received data is read, and any bytes after it are left
		// unread.
		ResponseDecoder r = new ResponseDecoder(msg.getReceiveData());
		msg.resp_sXX = r.getUnicodeString();
	}
}
