/*
 * Encodes logout as two strings, client ID then session ID, and decodes the reply as one Unicode
 * string stored in resp_sPrompt_s; nothing else is read from the reply.
 */
package com.fennovik.commons.mobileprotocol.iact;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class IACTLoginOutMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg netMsg) {
		IACTLoginOutMsg msg = (IACTLoginOutMsg) netMsg;
		
		RequestCoder coder = new RequestCoder();
		coder.addString(msg.req_sIactKHID, false);
		coder.addString(msg.req_sIactSessionId, false);

		return coder.getData();
	}

	@Override
	public void decode(ANetMsg netMsg) {
		IACTLoginOutMsg msg = (IACTLoginOutMsg)netMsg;
		ResponseDecoder decoder = new ResponseDecoder(netMsg.getReceiveData());
		msg.resp_sPrompt_s = decoder.getUnicodeString();
	}
}
