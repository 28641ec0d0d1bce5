/*
 * Serializes and parses the fund historical-trade query carried by JJLSCJCXMsg. getRequestBody
 * writes the six request strings in one fixed positional order and returns the bytes. decode reads
 * a short record count and then, record by record, 23 strings into the message's parallel arrays.
 * Neither side writes field tags, so the order of calls here is the wire layout and must match the
 * server.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJLSCJCXMsgCoder extends ANetMsgCoder {
	
	/**
	 * Append order is the layout: client-id type, client id and encrypted trade password first,
	 * then start date, end date and fund code; swapping two calls changes which value the server
	 * reads in each slot.
	 */
	protected byte[] getRequestBody(ANetMsg netMsg) {
		JJLSCJCXMsg msg = (JJLSCJCXMsg) netMsg;
		RequestCoder coder = new RequestCoder();
		
		/**
		 * request - begin
		 */
		coder.addString(msg.req_khbslx, false);
		coder.addString(msg.req_khbs, false);
		coder.addString(msg.req_jymm, false);
		
		coder.addString(msg.req_ksrq, false);
		coder.addString(msg.req_jsrq, false);
		coder.addString(msg.req_jjdm, false);
		/**
		 * request - end
		 */
		
		return coder.getData();
	}

	/**
	 * Reads strictly in sequence from the received bytes; each getString or getUnicodeString call
	 * advances the decoder, so dropping or reordering one read shifts every later field.
	 */
	public void decode(ANetMsg msg) {
		JJLSCJCXMsg asmpMsg = (JJLSCJCXMsg) msg;
		ResponseDecoder decoder = new ResponseDecoder(msg.getReceiveData());
		
		/**
		 * response - begin
		 */
		asmpMsg.resp_wCount = decoder.getShort();
		// A zero or negative count skips allocation and the loop, leaving the arrays as they were,
		// which is null on a message that was never decoded. Example: a count of 2 allocates 23
		// arrays of length 2 and performs 46 string reads.
		if (asmpMsg.resp_wCount > 0) {
			
			asmpMsg.resp_jjdm_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_jjmc_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_jjgsdm_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_jjgsmc_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_wtlsh_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_lsh_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_wtrq_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_wtsl_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_wtje_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_cjrq_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_cjsj_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_cjsl_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_cjje_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_cjjg_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_jjzhdm_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_ywmc_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_sxf_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_yhs_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_qtf_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_jyzh_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_tadm_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_zjzh_s = new String[asmpMsg.resp_wCount];
			
			asmpMsg.resp_jylx_s = new String[asmpMsg.resp_wCount];
			
			// Each pass reads one whole record; fund name, fund-company name and business name use
			// the Unicode reader, and the other 20 fields use the plain one.
			for (int i = 0; i < asmpMsg.resp_wCount; i += 1) {
				
				asmpMsg.resp_jjdm_s[i] = decoder.getString();
				
				asmpMsg.resp_jjmc_s[i] = decoder.getUnicodeString();
				
				asmpMsg.resp_jjgsdm_s[i] = decoder.getString();
				
				asmpMsg.resp_jjgsmc_s[i] = decoder.getUnicodeString();
				
				asmpMsg.resp_wtlsh_s[i] = decoder.getString();
				
				asmpMsg.resp_lsh_s[i] = decoder.getString();
				
				asmpMsg.resp_wtrq_s[i] = decoder.getString();
				
				asmpMsg.resp_wtsl_s[i] = decoder.getString();
				
				asmpMsg.resp_wtje_s[i] = decoder.getString();
				
				asmpMsg.resp_cjrq_s[i] = decoder.getString();
				
				asmpMsg.resp_cjsj_s[i] = decoder.getString();
				
				asmpMsg.resp_cjsl_s[i] = decoder.getString();
				
				asmpMsg.resp_cjje_s[i] = decoder.getString();
				
				asmpMsg.resp_cjjg_s[i] = decoder.getString();
				
				asmpMsg.resp_jjzhdm_s[i] = decoder.getString();
				
				asmpMsg.resp_ywmc_s[i] = decoder.getUnicodeString();
				
				asmpMsg.resp_sxf_s[i] = decoder.getString();
				
				asmpMsg.resp_yhs_s[i] = decoder.getString();
				
				asmpMsg.resp_qtf_s[i] = decoder.getString();
				
				asmpMsg.resp_jyzh_s[i] = decoder.getString();
				
				asmpMsg.resp_tadm_s[i] = decoder.getString();
				
				asmpMsg.resp_zjzh_s[i] = decoder.getString();
				
				asmpMsg.resp_jylx_s[i] = decoder.getString();
				

			}
		}
		/**
		 * response - end
		 */
		
	}
}
