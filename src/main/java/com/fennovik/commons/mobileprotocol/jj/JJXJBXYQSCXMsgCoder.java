/*
 * Writes seven request strings, plus an eighth, req_xylx, when cmdVersion is at least 1. The reply
 * is read as one plain string followed by one unicode string.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJXJBXYQSCXMsgCoder extends ANetMsgCoder
{

	@Override
	protected byte[] getRequestBody(ANetMsg netMsg)
	{
		JJXJBXYQSCXMsg msg = (JJXJBXYQSCXMsg) netMsg;
		int cmdVersion = msg.getCmdVersion();
		RequestCoder coder = new RequestCoder();

		coder.addString(msg.req_khbslx, false);
		coder.addString(msg.req_khbs, false);
		coder.addString(msg.req_yybdm, false);
		coder.addString(msg.req_jymm, false);
		coder.addString(msg.req_cpdm, false);
		coder.addString(msg.req_czlx, false);
		coder.addString(msg.req_wldz, false);
		// For example, version 0 produces a seven-string body and version 1 or higher produces
		// eight. The extra field is last, so earlier positions are the same in both layouts.
		if(cmdVersion >=1)
		{
			coder.addString(msg.req_xylx, false);
		}
		return coder.getData();
	}

	@Override
	public void decode(ANetMsg netMsg)
	{
		JJXJBXYQSCXMsg msg = (JJXJBXYQSCXMsg) netMsg;
		ResponseDecoder decoder = new ResponseDecoder(netMsg.getReceiveData());

		// The reads follow the reply order. The first field uses getString, and the second uses
		// getUnicodeString.
		msg.resp_xt_s = decoder.getString();
		msg.resp_xx_s = decoder.getUnicodeString();
	}
}
