/*
 * Encodes the DLSMSZC request as one string and decodes the reply as one Unicode string. Neither
 * direction depends on the command version.
 */
package com.fennovik.commons.mobileprotocol.dl;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class DLSMSZCMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg msg) {
		DLSMSZCMsg msgReal = (DLSMSZCMsg)msg;
		RequestCoder coder = new RequestCoder();
		coder.addString(msgReal.req_sUserMblPhone, false);
		return coder.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		DLSMSZCMsg msgReal = (DLSMSZCMsg)msg;
		ResponseDecoder decoder = new ResponseDecoder(msg.getReceiveData());
		// The reply is read with getUnicodeString, while the request is written with addString.
		msgReal.resp_sInfo = decoder.getUnicodeString();
	}

}
