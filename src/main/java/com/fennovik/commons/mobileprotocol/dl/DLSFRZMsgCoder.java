/*
 * Encodes a DLSFRZMsg as six strings, a 64-bit user id and, from command version 1, req_sRJLX.
 * Decodes the reply as a long, a string, a Unicode string and, from server version 1, resp_sKdsId.
 */
package com.fennovik.commons.mobileprotocol.dl;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class DLSFRZMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg msg) {
		DLSFRZMsg msgReal = (DLSFRZMsg)msg;
		RequestCoder coder = new RequestCoder();
		coder.addString(msgReal.req_sCPID, false);
		coder.addString(msgReal.req_sIdentifierType, false);
		coder.addString(msgReal.req_sIdentifier, false);
		coder.addString(msgReal.req_sDLMM, false);
		coder.addString(msgReal.req_sBindType, false);
		coder.addString(msgReal.req_sBindIdentifier, false);
		// The user id sits after the six strings and before the optional req_sRJLX, which keeps
		// the version-dependent field at the end of the body.
		coder.addLong64(msgReal.req_qwUserID);
		if (msgReal.getCmdVersion() >= 1) {
			coder.addString(msgReal.req_sRJLX, false);
		}
		return coder.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		DLSFRZMsg msgReal = (DLSFRZMsg)msg;
		// The reply layout depends on the server's version, which can differ from the version used
		// to encode the request.
		int cmdVersion = msgReal.getCmdServerVersion();
		ResponseDecoder decoder = new ResponseDecoder(msg.getReceiveData());
		msgReal.resp_qwUserID = decoder.getLong();
		msgReal.resp_sUserInfo = decoder.getString();
		msgReal.resp_sSJCGInfo = decoder.getUnicodeString();
		if (cmdVersion >= 1) {
			msgReal.resp_sKdsId = decoder.getString();
		}
	}

}
