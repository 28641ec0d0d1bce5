/*
 * Encodes a YJDZCXMsg request into a byte body and decodes the server's reply back into the
 * message's resp_ arrays. getRequestBody uses RequestCoder to write, in a fixed order, three
 * identity strings, two 32-bit integers and five parameter strings. decode uses ResponseDecoder to
 * read a record count and then one record per entry. decode reads the message's command version,
 * which decides whether each record ends with an extra short channel field, so the version on the
 * message must match what the server sent.
 */
package com.fennovik.commons.mobileprotocol.xt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class YJDZCXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		YJDZCXMsg msg = (YJDZCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sCPID, false);
		reqCoder.addString(msg.req_sIdentifierType, false);
		reqCoder.addString(msg.req_sIdentifier, false);
		reqCoder.addInt32(msg.req_nOrderId);
		reqCoder.addInt32(msg.req_nServiceId);

		// addString is called for every parameter, null or not, so the five parameter positions
		// always follow the service id in the same order.
		if (msg.req_sParam1 != null)
			reqCoder.addString(msg.req_sParam1, false);
		else
			reqCoder.addString(null, false);

		if (msg.req_sParam2 != null)
			reqCoder.addString(msg.req_sParam2, false);
		else
			reqCoder.addString(null, false);
		if (msg.req_sParam3 != null)
			reqCoder.addString(msg.req_sParam3, false);
		else
			reqCoder.addString(null, false);
		if (msg.req_sParam4 != null)
			reqCoder.addString(msg.req_sParam4, false);
		else
			reqCoder.addString(null, false);
		if (msg.req_sParam5 != null)
			reqCoder.addString(msg.req_sParam5, false);
		else
			reqCoder.addString(null, false);

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		YJDZCXMsg msg = (YJDZCXMsg) aNetMsg;
		ResponseDecoder decoder = new ResponseDecoder(aNetMsg.getReceiveData());
		int cmdVersion = msg.getCmdVersion();

		// The count is a signed short; zero or a negative value skips the whole block and leaves
		// resp_wCount and every response array as they were before the call.
		short wRecordNum = decoder.getShort();
		if (wRecordNum > 0) {
			msg.resp_wCount = wRecordNum;
			msg.resp_nOrderId_s = new int[wRecordNum];
			msg.resp_nServiceId_s = new int[wRecordNum];
			msg.resp_sParam1_s = new String[wRecordNum];
			msg.resp_sParam2_s = new String[wRecordNum];
			msg.resp_sParam3_s = new String[wRecordNum];
			msg.resp_sParam4_s = new String[wRecordNum];
			msg.resp_sParam5_s = new String[wRecordNum];
			// The channel array is always allocated, but below version 1 no channel is read and
			// every entry stays 0.
			msg.resp_wChannel_s = new short[wRecordNum];
			for (int i = 0; i < wRecordNum; i++) {
				msg.resp_nOrderId_s[i] = decoder.getInt();
				msg.resp_nServiceId_s[i] = decoder.getInt();
				msg.resp_sParam1_s[i] = decoder.getString();
				msg.resp_sParam2_s[i] = decoder.getString();
				msg.resp_sParam3_s[i] = decoder.getString();
				msg.resp_sParam4_s[i] = decoder.getString();
				msg.resp_sParam5_s[i] = decoder.getString();
				if (cmdVersion >= 1) {
					msg.resp_wChannel_s[i] = decoder.getShort();
				}
			}
		}
	}
}
