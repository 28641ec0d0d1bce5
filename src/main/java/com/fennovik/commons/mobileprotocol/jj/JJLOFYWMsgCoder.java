/*
 * Writes the ten JJLOFYWMsg request strings in the order the message's field comment lists them.
 * It reads the reply as resp_cwh_s through getString, followed by resp_cwxx_s through
 * getUnicodeString.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJLOFYWMsgCoder extends ANetMsgCoder
{

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg)
	{
		JJLOFYWMsg msg = (JJLOFYWMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_khbslx, false);
		reqCoder.addString(msg.req_khbs, false);
		reqCoder.addString(msg.req_yybdm, false);
		reqCoder.addString(msg.req_jymm, false);
		reqCoder.addString(msg.req_wldz, false);
		reqCoder.addString(msg.req_jysdm, false);
		reqCoder.addString(msg.req_gddm, false);
		reqCoder.addString(msg.req_czlx, false);

		// req_jjdm and req_wtsl close the body as items nine and ten. Moving any addString call
		// changes the layout the receiver sees.
		reqCoder.addString(msg.req_jjdm, false);
		reqCoder.addString(msg.req_wtsl, false);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg)
	{
		JJLOFYWMsg msg = (JJLOFYWMsg) aNetMsg;

		ResponseDecoder resp = new ResponseDecoder(aNetMsg.getReceiveData());
		msg.resp_cwh_s = resp.getString();
		msg.resp_cwxx_s = resp.getUnicodeString();

	}

}
