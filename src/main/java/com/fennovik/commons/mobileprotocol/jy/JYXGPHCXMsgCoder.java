/*
 * Turns a JYXGPHCXMsg into a request body and parses the reply back into parallel string arrays on
 * that same message. getRequestBody writes eleven strings in a fixed order, and a twelfth when the
 * command version is at least 1. decode reads a record count and then that many records. Both
 * methods check the same message's getCmdVersion, so the version must be set before either call,
 * and the two sides must agree on it.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 
 * <p>Title: JYXGPHCXMsgCoder</p>
 * <p>Description:皖、甘肃项目编码</p>
 */
public class JYXGPHCXMsgCoder extends ANetMsgCoder {
	
	/**
	 * The cast throws ClassCastException for any other message type. The addString order is the
	 * wire order, so inserting a field in the middle shifts every later field. Version 0 yields 11
	 * strings and version 1 yields 12.
	 */
	protected byte[] getRequestBody(ANetMsg aNetMsg) {

		JYXGPHCXMsg msg = (JYXGPHCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sGDMS, false);
		reqCoder.addString(msg.req_sZQBSLX, false);
		reqCoder.addString(msg.req_sZQBS, false);
		reqCoder.addString(msg.req_sQSRQ, false);
		reqCoder.addString(msg.req_sZZRQ, false);
		reqCoder.addString(msg.req_sCXTS, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_khh, false);
	    if(msg.getCmdVersion()>=1)
	    	reqCoder.addString(msg.req_sZQBZ, false);
		return reqCoder.getData();
	}
	
	public void decode(ANetMsg aNetMsg) {
		
		JYXGPHCXMsg msg = (JYXGPHCXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		// The count comes from getShort, so it ranges from -32768 to 32767.
		int count = r.getShort();
		msg.resp_xgph_count = count;
        // A count of zero or less skips allocation entirely and leaves every response array
        // holding its previous value.
        if(count>0){
        	msg.resp_sPHRQ = new String[count];
        	msg.resp_sZJZH = new String[count];	
        	msg.resp_sJYSDM = new String[count];
        	msg.resp_sJYSJC = new String[count];
        	msg.resp_sZQDM = new String[count];
        	msg.resp_sZQMC = new String[count];
        	msg.resp_sHTXH = new String[count];
        	msg.resp_sCJSL = new String[count];
        	msg.resp_sSGPH = new String[count];
        	msg.resp_sZQBS = new String[count];
        	msg.resp_sZQBSSM = new String[count];
        	msg.resp_sGDDM = new String[count];
        	// At version 0 resp_sCJJG is neither allocated nor filled, so it keeps whatever it
        	// held before.
        	if(aNetMsg.getCmdVersion()>=1)
        		msg.resp_sCJJG = new String[count];
        	// Each record is read field by field in the sender's order, 12 reads or 13 at version
        	// 1. For example, a count of 3 at version 1 performs 39 reads. Using getUnicodeString
        	// in place of getString, or the reverse, misaligns every later field.
        	for(int i=0;i<count;i++){
        		msg.resp_sPHRQ[i] = r.getString();
        		msg.resp_sZJZH[i] = r.getString();
        		msg.resp_sJYSDM[i] = r.getString();
        		msg.resp_sJYSJC[i] = r.getUnicodeString();
        		msg.resp_sZQDM[i] = r.getString();
        		msg.resp_sZQMC[i] = r.getUnicodeString();
        		msg.resp_sHTXH[i] = r.getString();
        		msg.resp_sCJSL[i] = r.getString();
        		msg.resp_sSGPH[i] = r.getString();
        		msg.resp_sZQBS[i] = r.getString();
        		msg.resp_sZQBSSM[i] = r.getUnicodeString();
        		msg.resp_sGDDM[i] = r.getString();
        		if(aNetMsg.getCmdVersion()>=1)
        			msg.resp_sCJJG[i] = r.getString();
        	}
        }else
        	return;
	}
}
