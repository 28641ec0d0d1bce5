/*
 * Encodes five strings followed by two 32-bit ints, and decodes a reply made of one unicode string
 * followed by one plain string. No branch depends on cmdVersion.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJXJBQYHTNRMsgCoder extends ANetMsgCoder
{

	@Override
	protected byte[] getRequestBody(ANetMsg netMsg)
	{
		JJXJBQYHTNRMsg msg = (JJXJBQYHTNRMsg) netMsg;
		RequestCoder coder = new RequestCoder();

		coder.addString(msg.req_khbslx, false);
		coder.addString(msg.req_khbs, false);
		coder.addString(msg.req_yybdm, false);
		coder.addString(msg.req_jymm, false);
		coder.addString(msg.req_cpdm, false);
		// The two ints go after all the strings, in index-then-count order. That order is part of
		// the body layout.
		coder.addInt32(msg.req_dwIndex);
		coder.addInt32(msg.req_dwCount);
		return coder.getData();
	}

	@Override
	public void decode(ANetMsg netMsg)
	{
		JJXJBQYHTNRMsg msg = (JJXJBQYHTNRMsg) netMsg;
		ResponseDecoder decoder = new ResponseDecoder(netMsg.getReceiveData());

    // The two reads use up the received data in sequence, so the unicode string must be read first
    // and the plain string second.
    msg.resp_htnr_s = decoder.getUnicodeString();
		msg.resp_htsynrbz_s = decoder.getString();

	}
}
