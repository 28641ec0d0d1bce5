/*
 * Converts a JYZJTZJZZMsg to and from bytes. getRequestBody appends request strings in declared
 * order, and the command version decides how many are sent. decode reads three strings back in a
 * fixed order.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYZJTZJZZMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aMsg) {
        JYZJTZJZZMsg msg = (JYZJTZJZZMsg) aMsg;
        RequestCoder reqCoder = new RequestCoder();


        //请求字段


        reqCoder.addString(msg.req_sKHBS, false);
        reqCoder.addString(msg.req_sZCZJZH, false);
        reqCoder.addString(msg.req_sZCZJMM, false);
        reqCoder.addString(msg.req_sZRZJZH, false);
        reqCoder.addString(msg.req_sHBDM, false);
        reqCoder.addString(msg.req_sZZJE, false);
        reqCoder.addString(msg.req_sCASHCHECK, false);
        reqCoder.addString(msg.req_sYYBDM, false);
        reqCoder.addString(msg.req_sWLDZ, false);
	  	// With command version 0 the body holds nine strings. With version 1 or higher it holds
	  	// eleven, with the last two appended after req_sWLDZ.
	  	if(msg.getCmdVersion()>=1){
	  	    reqCoder.addString(msg.req_sKHBSLX, false);
	  	    reqCoder.addString(msg.req_sJYMM, false);
	  	 }

      
        
        return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aMsg) {
		JYZJTZJZZMsg msg = (JYZJTZJZZMsg)aMsg;
        //应答字段
        ResponseDecoder r = new ResponseDecoder(aMsg.getReceiveData());
        // Reads are sequential, so these three must follow the reply's field order. The third uses
        // the Unicode reader.
        msg.resp_sZCLSH = r.getString();
        msg.resp_sZRLSH = r.getString();
        msg.resp_sXX = r.getUnicodeString();
	}

}
