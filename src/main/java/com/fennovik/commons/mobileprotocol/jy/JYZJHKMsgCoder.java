/*
 * Builds the JYZJHKMsg request from ten or twelve strings and reads the reply as one Unicode
 * string.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYZJHKMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYZJHKMsg msg = (JYZJHKMsg) aNetMsg;
		RequestCoder reqCoder=new RequestCoder();
		reqCoder.addString(msg.req_sKHBSLX,false);
		reqCoder.addString(msg.req_sKHBS,false);
		reqCoder.addString(msg.req_sJYMM,false);
		reqCoder.addString(msg.req_sYYBDM,false);
		reqCoder.addString(msg.req_sKHH,false);
		
		reqCoder.addString(msg.req_sHTXH,false);
		reqCoder.addString(msg.req_sBZ,false);
		reqCoder.addString(msg.req_sHKJE,false);
		reqCoder.addString(msg.req_sBZXX,false);
		reqCoder.addString(msg.req_sWLDZ,false);
		
		// Version 0 sends ten strings. Version 1 and above append the two extra fields after
		// req_sWLDZ, giving twelve.
		if(msg.getCmdVersion() >=1){
			reqCoder.addString(msg.req_sYWLX,false);
			reqCoder.addString(msg.req_sHYBH,false);
		}
		return reqCoder.getData();
	}
	@Override
	public void decode(ANetMsg aNetMsg) 
	{
		
		JYZJHKMsg msg=(JYZJHKMsg)aNetMsg;
		ResponseDecoder r=new ResponseDecoder(aNetMsg.getReceiveData());
		// The reply is a single value with no count, read into resp_wsFHXX.
		msg.resp_wsFHXX = r.getUnicodeString();
	}
}
