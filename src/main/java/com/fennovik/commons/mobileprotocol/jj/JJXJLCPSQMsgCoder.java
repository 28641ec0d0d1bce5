/*
 * Encodes JJXJLCPSQMsg as ten strings in the numbered order of its req_ fields and decodes the
 * reply as two strings. The reply has no count prefix, so decode always reads exactly one plain
 * string followed by one Unicode string.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJXJLCPSQMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JJXJLCPSQMsg msg = (JJXJLCPSQMsg) aNetMsg;

		RequestCoder reqCoder = new RequestCoder();
		
		reqCoder.addString(msg.req_khbslx ,false);				
		reqCoder.addString(msg.req_khbs ,false);				
		reqCoder.addString(msg.req_yybdm ,false);				
		reqCoder.addString(msg.req_jymm ,false);				
		reqCoder.addString(msg.req_cpdm ,false);				
		reqCoder.addString(msg.req_bled ,false);				
		reqCoder.addString(msg.req_cpzdbz ,false);				
		reqCoder.addString(msg.req_yxqx,false);				
		reqCoder.addString(msg.req_ztqx,false);				
		reqCoder.addString(msg.req_wldz,false);				
		return reqCoder.getData();
	}


	@Override
	public void decode(ANetMsg aNetMsg) {
		JJXJLCPSQMsg msg = (JJXJLCPSQMsg) aNetMsg;

		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		msg.resp_xt_s = r.getString();
		msg.resp_xx_s = r.getUnicodeString();
	}
}
