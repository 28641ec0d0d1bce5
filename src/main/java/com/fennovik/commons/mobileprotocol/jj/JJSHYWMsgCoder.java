/*
 * Turns a JJSHYWMsg into a request body of thirteen strings in a fixed order, and reads its reply
 * back as one string. getRequestBody builds the body bytes from the message's req_ fields, and
 * decode fills resp_sXX from the message's received data.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJSHYWMsgCoder extends ANetMsgCoder
{

	@Override
	protected byte[] getRequestBody(ANetMsg netMsg)
	{
		JJSHYWMsg msg = (JJSHYWMsg) netMsg;
		RequestCoder coder = new RequestCoder();

		// The order of these calls is the body layout, because each string follows the one before
		// it. Moving or dropping a line shifts every later field in the bytes produced.
		coder.addString(msg.req_khbslx, false);
		coder.addString(msg.req_khbs, false);
		coder.addString(msg.req_jjdm, false);
		coder.addString(msg.req_jymm, false);
		coder.addString(msg.req_hbdm, false);
		coder.addString(msg.req_Wtsl, false);
		coder.addString(msg.req_Wtje, false);
		coder.addString(msg.req_Jylx, false);
		coder.addString(msg.req_shfs, false);
		coder.addString(msg.req_syts, false);
		coder.addString(msg.req_Yyrq, false);
		coder.addString(msg.req_Wldz, false);
		coder.addString(msg.req_sfms, false);

		// No branch depends on cmdVersion, so every version of this message gets the same
		// thirteen-field body.
		return coder.getData();
	}

	@Override
	public void decode(ANetMsg netMsg)
	{
		JJSHYWMsg msg = (JJSHYWMsg) netMsg;
		ResponseDecoder decoder = new ResponseDecoder(netMsg.getReceiveData());
		// The reply is read as a single unicode string. Any data after it in the received bytes is
		// not read.
		msg.resp_sXX = decoder.getUnicodeString();
	}

}
