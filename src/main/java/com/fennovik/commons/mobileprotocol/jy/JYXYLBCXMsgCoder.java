/*
 * Writes JYXYLBCXMsg's four request strings in a fixed order. It then decodes a short record count
 * followed by one pair of strings per record into two arrays on the message.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 
 * <p>Title: JYXYLBCXMsgCoder</p>
 * <p>Description:查询现有系统定义的协议类别 </p>
 */
public class JYXYLBCXMsgCoder extends ANetMsgCoder {
	
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
	    
		JYXYLBCXMsg msg = (JYXYLBCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_sJYMM, false);
		return reqCoder.getData();
	}
	
	public void decode(ANetMsg aNetMsg) {
		
		JYXYLBCXMsg msg = (JYXYLBCXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		// The count is stored before the check, so resp_wXYCount reflects even a zero or negative
		// value, while the arrays are left alone in that case. A count of 2 reads four strings,
		// alternating getString and getUnicodeString.
		short count = r.getShort();
		msg.resp_wXYCount = count;
        if(count>0){
        	msg.resp_sXYLX_s = new String[count];
        	msg.resp_wsXYLXSM_s =  new String[count];	
        	for(int i=0;i<count;i++){
        		msg.resp_sXYLX_s[i] =r.getString();
        		msg.resp_wsXYLXSM_s[i] = r.getUnicodeString();
        	}
        }else
        	return;
	}

}
