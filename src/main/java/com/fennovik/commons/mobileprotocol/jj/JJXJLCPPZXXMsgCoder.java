/*
 * Builds the JJXJLCPPZXXMsg request body from its four req_ strings and parses the reply into two
 * parallel arrays. getRequestBody writes the fields in the order the server expects. decode reads
 * a short count and then, for each row, a plain string followed by a Unicode string.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJXJLCPPZXXMsgCoder extends ANetMsgCoder {
	private Logger log = Logger.getLogger();

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JJXJLCPPZXXMsg msg = (JJXJLCPPZXXMsg) aNetMsg;

		RequestCoder reqCoder = new RequestCoder();
		
		reqCoder.addString(msg.req_khbslx ,false);				
		reqCoder.addString(msg.req_khbs ,false);				
		reqCoder.addString(msg.req_yybdm ,false);				
		reqCoder.addString(msg.req_jymm ,false);				
		return reqCoder.getData();
	}


	@Override
	public void decode(ANetMsg aNetMsg) {
		JJXJLCPPZXXMsg msg = (JJXJLCPPZXXMsg) aNetMsg;

		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		msg.resp_wxyztCount = r.getShort();
		// With a count of zero or less no arrays are created, so resp_wxybz_s and resp_xysm_s may
		// remain null.
		if(msg.resp_wxyztCount>0){
			msg.resp_wxybz_s = new String[msg.resp_wxyztCount];
			msg.resp_xysm_s = new String[msg.resp_wxyztCount];
		
			for (int i = 0; i < msg.resp_wxyztCount; i++) {
				msg.resp_wxybz_s[i] = r.getString();
				msg.resp_xysm_s[i] = r.getUnicodeString();
			}
		}
	}
}
