/*
 * Encodes the request and decodes the reply for JJXJLCPCXMsg. getRequestBody writes the message's
 * req_ strings in a fixed order and adds one more only when the command version is at least 1.
 * decode reads a short row count and then fills fourteen parallel resp_ arrays one row at a time.
 * Both methods cast the incoming ANetMsg to JJXJLCPCXMsg, so any other message type throws
 * ClassCastException.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJXJLCPCXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JJXJLCPCXMsg msg = (JJXJLCPCXMsg) aNetMsg;

		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_khbslx, false);
		reqCoder.addString(msg.req_khbs, false);
		reqCoder.addString(msg.req_yybdm, false);
		reqCoder.addString(msg.req_jymm , false);
		reqCoder.addString(msg.req_cpdm , false);		
		
		// The write order here is the wire layout, so req_cplx must stay last. A version 0 request
		// carries five strings and a version 1 or later request carries six.
		if (msg.getCmdVersion() >= 1) {
			reqCoder.addString(msg.req_cplx , false);
		}
		
		
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JJXJLCPCXMsg msg = (JJXJLCPCXMsg) aNetMsg;

		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		msg.resp_wCPXXCount = r.getShort();
		// A count of zero or less skips allocation and leaves the resp_ arrays with whatever value
		// the message already held, so readers must check the count before indexing.
		if(msg.resp_wCPXXCount>0){
			msg.resp_cpdm_s = new String[msg.resp_wCPXXCount];
			msg.resp_cpmc_s = new String[msg.resp_wCPXXCount];
			msg.resp_cpgsdm_s = new String[msg.resp_wCPXXCount];
			msg.resp_cpgsmc_s = new String[msg.resp_wCPXXCount];
			msg.resp_jjzh_s = new String[msg.resp_wCPXXCount];
			msg.resp_jyzh_s = new String[msg.resp_wCPXXCount];
			msg.resp_lsh_s = new String[msg.resp_wCPXXCount];
			msg.resp_qsrq_s = new String[msg.resp_wCPXXCount];
			msg.resp_qssj_s = new String[msg.resp_wCPXXCount];
			msg.resp_bled_s = new String[msg.resp_wCPXXCount];
			msg.resp_blqx_s = new String[msg.resp_wCPXXCount];
			msg.resp_ztsmbz_s = new String[msg.resp_wCPXXCount];
			msg.resp_ztsm_s = new String[msg.resp_wCPXXCount];
			msg.resp_ztqx_s = new String[msg.resp_wCPXXCount];
		
			for (int i = 0; i < msg.resp_wCPXXCount; i++) {
				// 产品信息 
				msg.resp_cpdm_s[i] = r.getString();	
				// Every row is read in this exact sequence from one decoder. Which fields use
				// getUnicodeString rather than getString is part of that layout, so the choice
				// must match the server's row format field by field.
				msg.resp_cpmc_s[i] = r.getUnicodeString();	
				msg.resp_cpgsdm_s[i] = r.getString();	
				msg.resp_cpgsmc_s[i] = r.getUnicodeString();	
				msg.resp_jjzh_s[i] = r.getString();	
				msg.resp_jyzh_s[i] = r.getString();	
				msg.resp_lsh_s[i] = r.getString();	
				msg.resp_qsrq_s[i] = r.getString();	
				msg.resp_qssj_s[i] = r.getString();	
				msg.resp_bled_s[i] = r.getString();	
				msg.resp_blqx_s[i] = r.getString();	
				msg.resp_ztsmbz_s[i] = r.getString();	
				msg.resp_ztsm_s[i] = r.getUnicodeString();	
				msg.resp_ztqx_s[i] = r.getString();	
			}
		}	
	}
}
