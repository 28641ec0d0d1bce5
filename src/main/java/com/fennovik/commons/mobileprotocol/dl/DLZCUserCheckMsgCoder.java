/*
 * Encodes one user-name string and decodes a 16-bit value followed by a Unicode message, whatever
 * the command version.
 */
package com.fennovik.commons.mobileprotocol.dl;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class DLZCUserCheckMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg msg) {
		DLZCUserCheckMsg msgReal = (DLZCUserCheckMsg)msg;
		RequestCoder coder = new RequestCoder();
		coder.addString(msgReal.req_sUserName, false);
		return coder.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		DLZCUserCheckMsg msgReal = (DLZCUserCheckMsg)msg;
		ResponseDecoder decoder = new ResponseDecoder(msg.getReceiveData());
		// getShort is widened into the int field, so the value stays within the short range of
		// -32768 to 32767.
		msgReal.resp_wEnable = decoder.getShort();
		msgReal.resp_wsRetMsg = decoder.getUnicodeString() ;
	}

}
