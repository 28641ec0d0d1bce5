/*
 * Encodes an XXDILEIMsg as five strings in field order and decodes the reply into its three
 * parallel arrays. decode reads a short count and then, for each entry, a time and an index as
 * plain strings and the title as a Unicode string.
 */
package com.fennovik.commons.mobileprotocol.xx;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class XXDILEIMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		XXDILEIMsg msg = (XXDILEIMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sStockCode, false);
		reqCoder.addString(msg.req_sBeginTime, false);
		reqCoder.addString(msg.req_sEndTime, false);
		reqCoder.addString(msg.req_start, false);
		reqCoder.addString(msg.req_offset, false);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		XXDILEIMsg msg = (XXDILEIMsg) aNetMsg;
		ResponseDecoder decoder = new ResponseDecoder(aNetMsg.getReceiveData());
		msg.resp_wNum = decoder.getShort();
		// With a count of zero or below nothing more is read, and the three arrays keep whatever
		// they held before, which is null on a fresh message.
		if (msg.resp_wNum > 0) {
			msg.resp_sTime = new String[msg.resp_wNum];
			msg.resp_sIndex = new String[msg.resp_wNum];
			msg.resp_sTitle = new String[msg.resp_wNum];
			for (int i = 0; i < msg.resp_wNum; i++) {
				msg.resp_sTime[i] = decoder.getString();
				msg.resp_sIndex[i] = decoder.getString();
				// Titles use getUnicodeString while the other two fields use getString, so both
				// the read order and the decoder call must match the server's layout exactly.
				msg.resp_sTitle[i] = decoder.getUnicodeString();
			}
		}
	}

}
