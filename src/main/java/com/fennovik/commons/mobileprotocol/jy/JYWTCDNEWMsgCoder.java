/*
 * Serializes a JYWTCDNEWMsg into a request whose layout grows with cmdVersion, and decodes the
 * single-string reply. Each version threshold appends its fields after all earlier ones, so a
 * higher version's body always starts with the full lower-version body.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYWTCDNEWMsgCoder extends ANetMsgCoder {
	public JYWTCDNEWMsgCoder() {
		super();
	}

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYWTCDNEWMsg msg = (JYWTCDNEWMsg) aNetMsg;
		int cmdVersion = msg.getCmdVersion();
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sGDMS, false);
		reqCoder.addString(msg.req_sJYSDM, false);
		reqCoder.addString(msg.req_sGDDM, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sWLDZ, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_khh, false);
		reqCoder.addString(msg.req_sCDBS, false);
		reqCoder.addShort(msg.req_wCount);
		// req_sLSH_s must be non-null even when req_wCount is 0, because the items written come
		// from the array length, not from req_wCount.
		for (int i = 0; i < msg.req_sLSH_s.length; i++) {
			reqCoder.addString(msg.req_sLSH_s[i], false);
		}
		
		// Example: cmdVersion 2 writes the base block, the req_wNumJYS list and req_sQueryType but
		// not req_numCD or the dates; version 0 stops after the req_sLSH_s list.
		if(cmdVersion >= 1){
			reqCoder.addShort(msg.req_wNumJYS);
			for(int i = 0; i < msg.req_sJYSDM_s.length; i++) {
				reqCoder.addString(msg.req_sJYSDM_s[i], false);
			}
		}
		
		if(cmdVersion >= 2){
			reqCoder.addString(msg.req_sQueryType, false);
		}
		
		if(cmdVersion >= 3){
			reqCoder.addShort(msg.req_numCD);
			
			// req_sWTRQ must be non-null whenever cmdVersion is 3 or more; its length, not
			// req_numCD, sets how many dates are written.
			for (int i = 0; i < msg.req_sWTRQ.length; i++) {
				reqCoder.addString(msg.req_sWTRQ[i], false);
			}
		}
		return reqCoder.getData();
	 
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JYWTCDNEWMsg msg = (JYWTCDNEWMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(msg.getReceiveData());
		msg.resp_sXX = r.getUnicodeString();
	}
}
