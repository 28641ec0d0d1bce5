/*
 * Writes the twelve subscription request strings of JJSGYWMsg in a fixed positional order and
 * reads back a two-field reply.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJSGYWMsgCoder extends ANetMsgCoder
{

	/**
	 * Sends fields in the same order they are declared in JJSGYWMsg; the server reads them by
	 * position, so inserting a field anywhere but the end shifts all later ones.
	 */
	protected byte[] getRequestBody(ANetMsg netMsg)
	{
		JJSGYWMsg msg = (JJSGYWMsg) netMsg;
		RequestCoder coder = new RequestCoder();

		/**
		 * request - begin
		 */
		coder.addString(msg.req_khbslx, false);
		coder.addString(msg.req_khbs, false);
		coder.addString(msg.req_jjdm, false);
		coder.addString(msg.req_jymm, false);
		coder.addString(msg.req_hbdm, false);
		coder.addString(msg.req_Wtsl, false);
		coder.addString(msg.req_Wtje, false);

		coder.addString(msg.req_Jylx, false);
		coder.addString(msg.req_Yyrq, false);
		coder.addString(msg.req_Wldz, false);
		coder.addString(msg.req_opCode, false);
		coder.addString(msg.req_sfms, false);
		/**
		 * request - end
		 */

		return coder.getData();
	}

	public void decode(ANetMsg msg)
	{
		JJSGYWMsg asmpMsg = (JJSGYWMsg) msg;
		ResponseDecoder decoder = new ResponseDecoder(msg.getReceiveData());

		/**
		 * response - begin
		 */
		asmpMsg.resp_sXX = decoder.getUnicodeString();
		// The reply is read in order: the message text via the Unicode reader first, then the
		// status as a plain string.
		asmpMsg.resp_Status = decoder.getString();

		/**
		 * response - end
		 */

	}
}
