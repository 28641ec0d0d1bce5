/*
 * Encodes a JJFXCPSTJMsg request and decodes its reply. getRequestBody writes four strings, then a
 * short count, then one group of three strings per entry. decode reads the reply fields back in a
 * fixed order.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJFXCPSTJMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JJFXCPSTJMsg msg = (JJFXCPSTJMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();

		reqCoder.addString(msg.req_khbslx, false);
		reqCoder.addString(msg.req_khbs, false);
		reqCoder.addString(msg.req_yybdm, false);
		reqCoder.addString(msg.req_jymm, false);
		// The count goes on the wire before the groups, so the receiver knows how many groups
		// follow.
		reqCoder.addShort(msg.req_num);
		// req_stbh_s, req_stxx_s and req_xxdf_s must each hold at least req_num elements. With
		// req_num 2, six strings follow the count.
		for(int i=0; i<msg.req_num; ++i){
			reqCoder.addString(msg.req_stbh_s[i], false);
			reqCoder.addString(msg.req_stxx_s[i], false);
			reqCoder.addString(msg.req_xxdf_s[i], false);
		}

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JJFXCPSTJMsg msg = (JJFXCPSTJMsg) aNetMsg;
		ResponseDecoder resp = new ResponseDecoder(aNetMsg.getReceiveData());


		// The reply is read in sequence, so the order of these reads and the choice of getString
		// or getUnicodeString must match the reply layout.
		msg.resp_khfxdj     = resp.getString();
		msg.resp_khfxdjsm   = resp.getUnicodeString();		
		msg.resp_cpfs         = resp.getString();
	}
}
