/*
 * Serializes a JYCXYHYEMsg into a request body and reads its reply. Unlike the other coders here,
 * the reply has no row count, only two strings read straight into single fields.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYCXYHYEMsgCoder extends ANetMsgCoder {

	public JYCXYHYEMsgCoder() {
		super();
	}

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		final JYCXYHYEMsg msg = (JYCXYHYEMsg) aNetMsg;

		final RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(msg.req_sZJZH, false); // : char *
		requestCoder.addString(msg.req_sHBDM, false); // : char *
		requestCoder.addString(msg.req_sZJMM, false); // : char *
		requestCoder.addString(msg.req_sYHDM, false); // : char *
		requestCoder.addString(msg.req_sYHMM, false); // : char *
		requestCoder.addString(msg.req_sYYBDM, false); // : char *
		requestCoder.addString(msg.req_sWLDZ, false); // : char *
		// Version 1 bodies end after req_sWLDZ. From version 2, two more strings follow, so a
		// version 1 message sends only seven fields even if req_sJYMM is set.
		if (msg.getCmdVersion() >= 2) {
			requestCoder.addString(msg.req_sJYMM, false); // : char *
			requestCoder.addString(msg.req_sDYZJZH, false); // : char *
		}
		
		return requestCoder.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		final JYCXYHYEMsg jjMsg = (JYCXYHYEMsg) msg;

		ResponseDecoder	responseDecoder	= new ResponseDecoder(msg.getReceiveData());
		
		// The balance is read first and the flow number second; swapping these reads would swap
		// the two values.
		jjMsg.resp_sZJBCKYS = responseDecoder.getString();
		jjMsg.resp_sCQKLSH = responseDecoder.getString();
	}
}
