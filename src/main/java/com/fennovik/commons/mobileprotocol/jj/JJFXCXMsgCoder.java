/*
 * Writes the three JJFXCXMsg request strings into the request body. It reads the reply back as one
 * plain string followed by one string read with getUnicodeString.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJFXCXMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JJFXCXMsg msg = (JJFXCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		
		reqCoder.addString(msg.req_khbslx, false); 
		reqCoder.addString(msg.req_khbs, false);
		reqCoder.addString(msg.req_jjdm, false);

		
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JJFXCXMsg msg = (JJFXCXMsg) aNetMsg;
		ResponseDecoder resp = new ResponseDecoder(aNetMsg.getReceiveData());

		// The reply is consumed in sequence, so these two reads must stay in this order and keep
		// their reader kinds.
		msg.resp_leveltype    = resp.getString();
		msg.resp_levelmsg     = resp.getUnicodeString();		
	}
}
