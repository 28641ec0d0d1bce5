/*
 * Encodes and decodes the fund historical-order query held in JJLSWTCXMsg. The request body is the
 * same six positional strings as the historical-trade query, and decode reads a short count
 * followed by that many 20-field records. No tags are written, so call order is the wire format.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJLSWTCXMsgCoder extends ANetMsgCoder {

	/**
	 * Writes client-id type, client id, encrypted password, start date, end date and fund code in
	 * that order; the server reads them by position.
	 */
	protected byte[] getRequestBody(ANetMsg netMsg) {
		JJLSWTCXMsg msg = (JJLSWTCXMsg) netMsg;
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

	public void decode(ANetMsg msg) {
		JJLSWTCXMsg asmpMsg = (JJLSWTCXMsg) msg;
		ResponseDecoder decoder = new ResponseDecoder(msg.getReceiveData());

		/**
		 * response - begin
		 */
		asmpMsg.resp_wCount = decoder.getShort();
		// A count of zero or less leaves every response array untouched, which is null on a fresh
		// message; for example, a count of 3 allocates 20 arrays of length 3 and makes 60 reads.
		if (asmpMsg.resp_wCount > 0) {
			asmpMsg.resp_jjdm_s = new String[asmpMsg.resp_wCount];
			asmpMsg.resp_jjmc_s = new String[asmpMsg.resp_wCount];
			asmpMsg.resp_jjgsdm_s = new String[asmpMsg.resp_wCount];
			asmpMsg.resp_jjgsmc_s = new String[asmpMsg.resp_wCount];
			asmpMsg.resp_lsh_s = new String[asmpMsg.resp_wCount];
			asmpMsg.resp_jylx_s = new String[asmpMsg.resp_wCount];
			asmpMsg.resp_wtje_s = new String[asmpMsg.resp_wCount];
			asmpMsg.resp_wtsl_s = new String[asmpMsg.resp_wCount];
			asmpMsg.resp_wtrq_s = new String[asmpMsg.resp_wCount];
			asmpMsg.resp_wtsj_s = new String[asmpMsg.resp_wCount];
			asmpMsg.resp_jjzhdm_s = new String[asmpMsg.resp_wCount];
			asmpMsg.resp_shfs_s = new String[asmpMsg.resp_wCount];
			asmpMsg.resp_fsbz_s = new String[asmpMsg.resp_wCount];
			asmpMsg.resp_hfbz_s = new String[asmpMsg.resp_wCount];
			asmpMsg.resp_jyzh_s = new String[asmpMsg.resp_wCount];
			asmpMsg.resp_tadm_s = new String[asmpMsg.resp_wCount];
			asmpMsg.resp_zjzh_s = new String[asmpMsg.resp_wCount];
			asmpMsg.resp_wtzt_s = new String[asmpMsg.resp_wCount];
			asmpMsg.resp_wtsm_s = new String[asmpMsg.resp_wCount];
			asmpMsg.resp_ywmc_s = new String[asmpMsg.resp_wCount];

			// Allocation order above does not matter, but read order here does: zjzh is read right
			// after tadm and before wtzt, wtsm and ywmc, unlike the field order in the message
			// class.
			for (int i = 0; i < asmpMsg.resp_wCount; i += 1) {
				asmpMsg.resp_jjdm_s[i] = decoder.getString();
				asmpMsg.resp_jjmc_s[i] = decoder.getUnicodeString();
				asmpMsg.resp_jjgsdm_s[i] = decoder.getString();
				asmpMsg.resp_jjgsmc_s[i] = decoder.getUnicodeString();
				asmpMsg.resp_lsh_s[i] = decoder.getString();
				asmpMsg.resp_jylx_s[i] = decoder.getString();
				asmpMsg.resp_wtje_s[i] = decoder.getString();
				asmpMsg.resp_wtsl_s[i] = decoder.getString();
				asmpMsg.resp_wtrq_s[i] = decoder.getString();
				asmpMsg.resp_wtsj_s[i] = decoder.getString();
				asmpMsg.resp_jjzhdm_s[i] = decoder.getString();
				asmpMsg.resp_shfs_s[i] = decoder.getString();
				asmpMsg.resp_fsbz_s[i] = decoder.getString();
				asmpMsg.resp_hfbz_s[i] = decoder.getString();
				asmpMsg.resp_jyzh_s[i] = decoder.getString();
				asmpMsg.resp_tadm_s[i] = decoder.getString();
				asmpMsg.resp_zjzh_s[i] = decoder.getString();
				asmpMsg.resp_wtzt_s[i] = decoder.getString();
				// Order description and business name, like fund and company names, are read as
				// Unicode strings; the remaining 16 fields are plain.
				asmpMsg.resp_wtsm_s[i] = decoder.getUnicodeString();
				asmpMsg.resp_ywmc_s[i] = decoder.getUnicodeString();
			}
		}
		/**
		 * response - end
		 */

	}
}
