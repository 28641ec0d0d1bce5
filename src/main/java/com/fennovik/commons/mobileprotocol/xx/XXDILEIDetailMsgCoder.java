/*
 * Serialises an XXDILEIDetailMsg request as two strings, stock code then index, and decodes the
 * reply as a single Unicode string into resp_sContent.
 */
package com.fennovik.commons.mobileprotocol.xx;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class XXDILEIDetailMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		XXDILEIDetailMsg msg = (XXDILEIDetailMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sStockCode, false);
		reqCoder.addString(msg.req_sIndex, false);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		XXDILEIDetailMsg msg = (XXDILEIDetailMsg) aNetMsg;
		ResponseDecoder decoder = new ResponseDecoder(aNetMsg.getReceiveData());
		// The reply body is read as one Unicode string with no count or header before it; nothing
		// after it is read.
		msg.resp_sContent = decoder.getUnicodeString();
	}

}
