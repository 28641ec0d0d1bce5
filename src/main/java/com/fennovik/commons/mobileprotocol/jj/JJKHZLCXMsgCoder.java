/*
 * Encodes the three JJKHZLCXMsg request strings. It decodes a reply of twelve strings, all read
 * with getString in a fixed order, with no count or version checks.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJKHZLCXMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JJKHZLCXMsg msg = (JJKHZLCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		
		reqCoder.addString(msg.req_khbslx, false); 
		reqCoder.addString(msg.req_khbs, false);
		reqCoder.addString(msg.req_yybdm, false);

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JJKHZLCXMsg msg = (JJKHZLCXMsg) aNetMsg;
		ResponseDecoder resp = new ResponseDecoder(aNetMsg.getReceiveData());

		// The reply is consumed in sequence, so moving any read shifts every field after it.
		// resp_zjhm is the twelfth and last.
		msg.resp_khxm = resp.getString();
		msg.resp_xb  = resp.getString();
		msg.resp_dz  = resp.getString();
		msg.resp_yb  = resp.getString();
		msg.resp_dh  = resp.getString();

		msg.resp_yddh = resp.getString();
		msg.resp_dzyx = resp.getString();
		msg.resp_bzxx = resp.getString();
		msg.resp_khrq = resp.getString();
		msg.resp_khfz = resp.getString();

		msg.resp_zjlx = resp.getString();
		msg.resp_zjhm = resp.getString();
	}
}
