/*
 * Encodes JYXGYHMMMsg's nine request strings into a body in one fixed order and decodes the reply
 * as a single string into resp_sXX. Unlike several coders in this package, it never checks the
 * command version, so every version uses the same layout.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 
 * <p>Title: JYXGYHMMMsgCoder</p>
 * <p>Description:皖、甘肃项目修改银行密码 </p>
 */
public class JYXGYHMMMsgCoder extends ANetMsgCoder {
	
	/**
	 * The addString order is the wire order the receiver parses. Swapping two of these lines swaps
	 * the meaning of those fields without raising any error here.
	 */
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		
		JYXGYHMMMsg msg = (JYXGYHMMMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sZJZH, false);
		reqCoder.addString(msg.req_sHBDM, false); 
		reqCoder.addString(msg.req_sZJMM, false); 
		reqCoder.addString(msg.req_sYHDM, false); 
		reqCoder.addString(msg.req_sYHMM, false); 
		reqCoder.addString(msg.req_sXYHMM, false); 
		reqCoder.addString(msg.req_sBZXX, false); 
		reqCoder.addString(msg.req_sWLDZ, false); 
		reqCoder.addString(msg.req_sYYBDM, false); 
		return reqCoder.getData(); 
	}
	
	public void decode(ANetMsg aNetMsg) {
		
		JYXGYHMMMsg msg = (JYXGYHMMMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		msg.resp_sXX = r.getString();
	}

}
