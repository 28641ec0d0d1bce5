/*
 * Writes the four DLZCMsg request strings in the order name, password, phone, email. Reads back
 * the user name followed by a Unicode message, with no version branches.
 */
package com.fennovik.commons.mobileprotocol.dl;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class DLZCMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg msg) {
		DLZCMsg msgReal = (DLZCMsg)msg;
		RequestCoder coder = new RequestCoder();
		coder.addString(msgReal.req_sUserName, false);
		coder.addString(msgReal.req_sPassword, false);
		coder.addString(msgReal.req_sMobilePhone, false);
		coder.addString(msgReal.req_sEmail, false);
		return coder.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		DLZCMsg msgReal = (DLZCMsg)msg;
		ResponseDecoder decoder = new ResponseDecoder(msg.getReceiveData());
		// The reply gives the user name first and the message second, the reverse of the field
		// declaration order in DLZCMsg.
		msgReal.resp_sUserName = decoder.getString();
		msgReal.resp_wsRetMsg = decoder.getUnicodeString();
	}

}
