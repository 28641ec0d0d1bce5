/*
 * Encodes the four JJGSXXMsg request strings. It decodes a reply made of a short count, that many
 * three-string records and one final string.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJGSXXMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JJGSXXMsg msg = (JJGSXXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		
		reqCoder.addString(msg.req_khbslx, false); 
		reqCoder.addString(msg.req_khbs, false);
		reqCoder.addString(msg.req_jjdm, false);
		reqCoder.addString(msg.req_jymm, false);

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JJGSXXMsg msg = (JJGSXXMsg) aNetMsg;
		ResponseDecoder resp = new ResponseDecoder(aNetMsg.getReceiveData());

		msg.resp_wCount = resp.getShort();
		
		// Arrays are created only for a positive count. For zero the loop below does not run, so
		// the arrays stay unassigned.
		if(msg.resp_wCount > 0){
			msg.resp_djgsdm_s = new String[msg.resp_wCount];
			msg.resp_djgsjc_s = new String[msg.resp_wCount];
			msg.resp_djgsmc_s = new String[msg.resp_wCount];
		}

		for(int i=0; i<msg.resp_wCount; ++i){
			msg.resp_djgsdm_s[i]   = resp.getString();;		
			msg.resp_djgsjc_s[i]   = resp.getUnicodeString();						
			msg.resp_djgsmc_s[i]   = resp.getUnicodeString();	
		}

		// This string is read after the records whatever the count. With a count of 2, it is the
		// seventh string after the count.
		msg.resp_fxts        = resp.getUnicodeString();		
	}
}
