/*
 * Builds the JJWTCXMsg request and parses its list reply, with both layouts depending on
 * cmdVersion. The request is six strings, plus req_ywlb from version 2. The reply is a short count
 * followed by that many records, each read field by field into the message's parallel arrays, with
 * three extra fields per record from version 1. Both directions read the version from the same
 * message, so the value given at construction decides both layouts.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJWTCXMsgCoder extends ANetMsgCoder
{
	@Override
	protected byte[] getRequestBody(ANetMsg netMsg)
	{
		JJWTCXMsg msg = (JJWTCXMsg) netMsg;
		RequestCoder coder = new RequestCoder();
		coder.addString(msg.req_khbslx, false);
		coder.addString(msg.req_khbs, false);
		coder.addString(msg.req_jjdm, false);
		coder.addString(msg.req_lsh, false);
		coder.addString(msg.req_jymm, false);
		coder.addString(msg.req_wtType, false);
		// For example, cmdVersion 1 produces six strings and cmdVersion 2 produces seven. The
		// optional field comes last, so earlier positions stay the same.
		if (msg.getCmdVersion() >= 2)
			coder.addString(msg.req_ywlb, false);
		return coder.getData();
	}

	@Override
	public void decode(ANetMsg netMsg)
	{
		JJWTCXMsg msg = (JJWTCXMsg) netMsg;
		ResponseDecoder decoder = new ResponseDecoder(netMsg.getReceiveData());
		// The version is read once and used both for allocation and for every record, so the
		// arrays that are allocated always match the fields that are read.
		int cmdVersion = msg.getCmdVersion();

		// The count is a signed short, so at most 32767 records can be read. A zero or negative
		// count skips the whole block and leaves every response array as it was.
		msg.resp_wCount = decoder.getShort();
		if (msg.resp_wCount > 0)
		{
			msg.resp_jjdm_s = new String[msg.resp_wCount];
			msg.resp_jjmc_s = new String[msg.resp_wCount];
			msg.resp_jjgsdm_s = new String[msg.resp_wCount];
			msg.resp_jjgsmc_s = new String[msg.resp_wCount];
			msg.resp_lsh_s = new String[msg.resp_wCount];
			msg.resp_jylx_s = new String[msg.resp_wCount];
			msg.resp_wtje_s = new String[msg.resp_wCount];
			msg.resp_wtsl_s = new String[msg.resp_wCount];
			msg.resp_wtrq_s = new String[msg.resp_wCount];
			msg.resp_wtsj_s = new String[msg.resp_wCount];
			msg.resp_jjzhdm_s = new String[msg.resp_wCount];
			msg.resp_shfs_s = new String[msg.resp_wCount];
			msg.resp_fsbz_s = new String[msg.resp_wCount];
			msg.resp_hfbz_s = new String[msg.resp_wCount];
			msg.resp_jyzh_s = new String[msg.resp_wCount];
			msg.resp_tadm_s = new String[msg.resp_wCount];
			msg.resp_zjzh_s = new String[msg.resp_wCount];
			msg.resp_wtzt_s = new String[msg.resp_wCount];
			msg.resp_wtsm_s = new String[msg.resp_wCount];
			msg.resp_ywmc_s = new String[msg.resp_wCount];
			// This condition must stay identical to the one inside the loop. If the loop wrote to
			// these arrays when they were not allocated, it would hit a null array.
			if (cmdVersion >= 1)
			{
				msg.resp_cjsl_s = new String[msg.resp_wCount];
				msg.resp_fxdjdm_s = new String[msg.resp_wCount];
				msg.resp_fxdjsm_s = new String[msg.resp_wCount];
			}

			// Each pass reads one whole record, because the fields are interleaved per record
			// rather than grouped per column. For example, a count of 2 at version 1 reads 23
			// fields for record 0 and then 23 for record 1. At version 0 it reads 20 per record.
			for (int i = 0; i < msg.resp_wCount; i++)
			{
				msg.resp_jjdm_s[i] = decoder.getString();
				// Each field has its own reader, either getString or getUnicodeString. The reader
				// used for each field is part of the layout, just as the field's position is.
				msg.resp_jjmc_s[i] = decoder.getUnicodeString();
				msg.resp_jjgsdm_s[i] = decoder.getString();
				msg.resp_jjgsmc_s[i] = decoder.getUnicodeString();
				msg.resp_lsh_s[i] = decoder.getString();
				msg.resp_jylx_s[i] = decoder.getString();
				msg.resp_wtje_s[i] = decoder.getString();
				msg.resp_wtsl_s[i] = decoder.getString();
				msg.resp_wtrq_s[i] = decoder.getString();
				msg.resp_wtsj_s[i] = decoder.getString();
				msg.resp_jjzhdm_s[i] = decoder.getString();
				msg.resp_shfs_s[i] = decoder.getString();
				msg.resp_fsbz_s[i] = decoder.getString();
				msg.resp_hfbz_s[i] = decoder.getString();
				msg.resp_jyzh_s[i] = decoder.getString();
				msg.resp_tadm_s[i] = decoder.getString();
				msg.resp_zjzh_s[i] = decoder.getString();
				msg.resp_wtzt_s[i] = decoder.getString();
				msg.resp_wtsm_s[i] = decoder.getUnicodeString();
				msg.resp_ywmc_s[i] = decoder.getUnicodeString();

				// Version 1 and later append these three fields after the twenty base fields of
				// each record.
				if (cmdVersion >= 1)
				{
					msg.resp_cjsl_s[i] = decoder.getString();
					msg.resp_fxdjdm_s[i] = decoder.getString();
					msg.resp_fxdjsm_s[i] = decoder.getUnicodeString();
				}
			}
		}
	}

}
