/*
 * Encodes the risk-level update as req_khbs followed by req_fxdj, and decodes the reply as one
 * unicode string into resp_sXX. Neither direction depends on cmdVersion.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJUPDATERISKLEVELMsgCoder extends ANetMsgCoder
{

	@Override
	protected byte[] getRequestBody(ANetMsg netMsg)
	{
		JJUPDATERISKLEVELMsg msg = (JJUPDATERISKLEVELMsg) netMsg;
		RequestCoder coder = new RequestCoder();
		// These two lines fix the field order of the body, so swapping them swaps the fields in
		// the bytes produced.
		coder.addString(msg.req_khbs, false);
		coder.addString(msg.req_fxdj, false);

		return coder.getData();
	}

	@Override
	public void decode(ANetMsg netMsg)
	{
		JJUPDATERISKLEVELMsg msg = (JJUPDATERISKLEVELMsg) netMsg;
		ResponseDecoder decoder = new ResponseDecoder(netMsg.getReceiveData());
		// The single unicode read is the whole reply, and it overwrites any earlier value of
		// resp_sXX.
		msg.resp_sXX = decoder.getUnicodeString();
	}

}
