/*
 * Encodes five request strings and then two shorts from JYXYQYQKCXMsg, and decodes the reply as
 * exactly three strings. Neither direction depends on the command version.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 
 * <p>Title: JYXYQYQKCXMsgCoder</p>
 * <p>Description:查询协议签约情况 </p>
 */
public class JYXYQYQKCXMsgCoder extends ANetMsgCoder {
	
	protected byte[] getRequestBody(ANetMsg aNetMsg) {

		JYXYQYQKCXMsg msg = (JYXYQYQKCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sXYLX, false);
		reqCoder.addShort(msg.req_dwIndex );
		reqCoder.addShort(msg.req_dwCount );
		return reqCoder.getData();
	}
	
	public void decode(ANetMsg aNetMsg) {

		JYXYQYQKCXMsg msg = (JYXYQYQKCXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		// The reads must follow the sender's sequence. The middle field uses getUnicodeString
		// while the outer two use getString, and a mismatch would misread every field after it.
		msg.resp_sQYZT = r.getString();
		msg.resp_wsXX = r.getUnicodeString();
		msg.resp_sHTSYNRBZ = r.getString();
	}

}
