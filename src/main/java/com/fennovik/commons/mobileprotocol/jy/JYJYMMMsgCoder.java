/*
 * Encodes a JYJYMMMsg request as a run of strings and decodes its reply. The reply holds a single
 * Unicode string, which is stored in resp_sXX.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYJYMMMsgCoder extends ANetMsgCoder {
	
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYJYMMMsg request 	= (JYJYMMMsg) aNetMsg;
		RequestCoder coder 	= new RequestCoder();
		 
		coder.addString(request.req_khbslx, 	false);
		coder.addString(request.req_khbs,	false);
		coder.addString(request.req_jymm,		false);
		coder.addString(request.req_xjymm,		false);
		coder.addString(request.req_wldz,		false);
		coder.addString(request.req_YYBDM,	false);
		coder.addString(request.req_KHH,		false);
		
		// At version 0 the body holds seven strings. Version 1 and later append req_mmlx, giving
		// eight.
		if (request.getCmdVersion() >= 1) {
			coder.addString(request.req_mmlx,		false);
		}
		
		return coder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JYJYMMMsg 			response	= (JYJYMMMsg) aNetMsg;
		ResponseDecoder decoder 	= new ResponseDecoder(aNetMsg.getReceiveData());
		
		// The reply is one Unicode string, read through getUnicodeString rather than getString.
		response.resp_sXX = decoder.getUnicodeString();   //信息
	}

}
