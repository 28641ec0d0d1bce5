/*
 * Encodes five strings, plus req_cplx from cmdVersion 1, and decodes a list reply into
 * JJXJBXYQYQKCXMsg's parallel arrays. The reply begins with a short count, followed by that many
 * records of 13 fields each, or 15 from version 1. The version is read from the same message in
 * both directions, so one setting governs both layouts.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJXJBXYQYQKCXMsgCoder extends ANetMsgCoder
{

	@Override
	protected byte[] getRequestBody(ANetMsg netMsg)
	{
		JJXJBXYQYQKCXMsg msg = (JJXJBXYQYQKCXMsg) netMsg;
		RequestCoder coder = new RequestCoder();

		coder.addString(msg.req_khbslx, false);
		coder.addString(msg.req_khbs, false);
		coder.addString(msg.req_yybdm, false);
		coder.addString(msg.req_jymm, false);
		coder.addString(msg.req_cpdm, false);
		// For example, version 0 produces a five-string body and version 1 or higher produces six,
		// with req_cplx last.
		if(msg.getCmdVersion() >= 1)
		{
			coder.addString(msg.req_cplx, false);
		}
		return coder.getData();
	}

	@Override
	public void decode(ANetMsg netMsg)
	{
		JJXJBXYQYQKCXMsg msg = (JJXJBXYQYQKCXMsg) netMsg;
		ResponseDecoder decoder = new ResponseDecoder(netMsg.getReceiveData());
		// The version is read once so that allocation and the per-record reads use the same
		// layout.
		int cmdVersion = msg.getCmdVersion();
		
		// The count is a signed short. If it is zero or negative, no arrays are allocated and
		// nothing more is read.
		msg.resp_wQYCPCount = decoder.getShort();
		if (msg.resp_wQYCPCount>0)
		{
			msg.resp_cpdm_s = new String[msg.resp_wQYCPCount];
			msg.resp_cpmc_s = new String[msg.resp_wQYCPCount];
			msg.resp_ztbz_s = new String[msg.resp_wQYCPCount];
			msg.resp_ztsm_s = new String[msg.resp_wQYCPCount];
			msg.resp_cpgsdm_s = new String[msg.resp_wQYCPCount];
			msg.resp_cpgsmc_s = new String[msg.resp_wQYCPCount];
			msg.resp_lczh_s = new String[msg.resp_wQYCPCount];
			msg.resp_jyzh_s = new String[msg.resp_wQYCPCount];
			msg.resp_htlxbz_s = new String[msg.resp_wQYCPCount];
			msg.resp_htlxbzsm_s = new String[msg.resp_wQYCPCount];
			msg.resp_lsh_s = new String[msg.resp_wQYCPCount];
			msg.resp_qsrq_s = new String[msg.resp_wQYCPCount];
			msg.resp_qssj_s = new String[msg.resp_wQYCPCount];
			// This must match the condition at the end of the loop. Otherwise the loop would write
			// into arrays that were never allocated.
			if(cmdVersion >= 1)
			{
				msg.resp_sQSTJ_s = new String[msg.resp_wQYCPCount];
				msg.resp_sQSTJSM_s = new String[msg.resp_wQYCPCount];
			}

			// Each pass reads one product's fields in wire order. For example, a count of 3 at
			// version 1 reads 3 × 15 = 45 fields, and at version 0 it reads 39.
			for (int i = 0; i < msg.resp_wQYCPCount; i++)
		  {
		  	msg.resp_cpdm_s[i] = decoder.getString();
				// Each field keeps its own reader, either getString or getUnicodeString. Changing
				// the reader for a field changes the layout just as moving the field would.
				msg.resp_cpmc_s[i] = decoder.getUnicodeString();
				msg.resp_ztbz_s[i] = decoder.getString();
				msg.resp_ztsm_s[i] = decoder.getUnicodeString();
				msg.resp_cpgsdm_s[i] = decoder.getString();
				msg.resp_cpgsmc_s[i] = decoder.getUnicodeString();
				msg.resp_lczh_s[i] = decoder.getString();
				msg.resp_jyzh_s[i] = decoder.getString();
				msg.resp_htlxbz_s[i] = decoder.getString();
				msg.resp_htlxbzsm_s[i] = decoder.getUnicodeString();
				msg.resp_lsh_s[i] = decoder.getString();
				msg.resp_qsrq_s[i] = decoder.getString();
				msg.resp_qssj_s[i] = decoder.getString();
				
				// Version 1 and later add these two fields after the thirteen base fields of each
				// record.
				if(cmdVersion >= 1)
				{
					msg.resp_sQSTJ_s[i] = decoder.getString();
					msg.resp_sQSTJSM_s[i] = decoder.getUnicodeString();
				}
		  }
		}	
	}
}
