/*
 * Serialises the five JJDTCXMsg request strings and parses the reply into its per-record arrays.
 * decode reads a short count and then, for each record, thirty-three fields in one fixed sequence.
 * Each record is read completely before the next one starts.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJDTCXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg iMsg) {
		// Throws ClassCastException if this coder is paired with a different message class.
		JJDTCXMsg msg = (JJDTCXMsg) iMsg;
		RequestCoder reqCoder = new RequestCoder();

		// Positional wire order; req_jjdm goes last.
		reqCoder.addString(msg.req_khbslx, false);
		reqCoder.addString(msg.req_khbs, false);
		reqCoder.addString(msg.req_yybdm, false);
		reqCoder.addString(msg.req_jymm, false);
		reqCoder.addString(msg.req_jjdm, false);

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg iMsg) {
		JJDTCXMsg msg = (JJDTCXMsg)iMsg;
		ResponseDecoder r = new ResponseDecoder(
				iMsg.getReceiveData());

		int wCmdVersion = msg.getCmdVersion();

		// With a count of zero or below, no arrays are allocated and no fields are read, so the
		// arrays stay as they were before decode.
		msg.resp_wNum = r.getShort();
		int wNum = msg.resp_wNum;
		if (wNum > 0) {
			// Every array gets the same length, so a single index spans one record.
			msg.resp_tzms_s = new String[wNum];
			msg.resp_jjdm_s = new String[wNum];
			msg.resp_jjmc_s = new String[wNum];
			msg.resp_jyje_s = new String[wNum];
			msg.resp_kkzq_s = new String[wNum];
			msg.resp_kkrq_s = new String[wNum];
			msg.resp_dqcs_s = new String[wNum];
			msg.resp_clrq_s = new String[wNum];
			msg.resp_qmzl_s = new String[wNum];
			msg.resp_qmzlsm_s = new String[wNum];
			msg.resp_qmcs_s = new String[wNum];
			msg.resp_ksrq_s = new String[wNum];
			msg.resp_zzrq_s = new String[wNum];
			msg.resp_scsb_s = new String[wNum];
			msg.resp_lxkksbcs_s = new String[wNum];
			msg.resp_wtbh_s = new String[wNum];
			msg.resp_jjfxdjbz_s = new String[wNum];
			msg.resp_jjfxdj_s = new String[wNum];
			msg.resp_wtrq_s = new String[wNum];
			msg.resp_lsh_s = new String[wNum];
			msg.resp_jjgsdm_s = new String[wNum];
			msg.resp_jjgsmc_s = new String[wNum];
			msg.resp_jjzh_s = new String[wNum];
			msg.resp_cgcszdxz_s = new String[wNum];
			msg.resp_ycgcs_s = new String[wNum];
			msg.resp_cgjezdxz_s = new String[wNum];
			msg.resp_ycgje_s = new String[wNum];
			msg.resp_cgkkcs_s = new String[wNum];
			msg.resp_zqnclbz_s = new String[wNum];
			msg.resp_zqnclbzsm_s = new String[wNum];
			msg.resp_cwh_s = new String[wNum];
			msg.resp_cwxx_s = new String[wNum];
			msg.resp_bz_s = new String[wNum];

			for ( int i = 0; i < wNum; i++) {
				// The read order, not the field declaration order, is what matches the wire: tzms
				// comes before jjdm here even though JJDTCXMsg declares jjdm first. Fields read
				// with getUnicodeString must stay on that reader. For example, with wNum 1 the
				// reads run from tzms through bz, and then the stream is expected to end.
				msg.resp_tzms_s[i] = r.getUnicodeString();
				msg.resp_jjdm_s[i] = r.getString();
				msg.resp_jjmc_s[i] = r.getUnicodeString();
				msg.resp_jyje_s[i] = r.getString();
				msg.resp_kkzq_s[i] = r.getUnicodeString();
				msg.resp_kkrq_s[i] = r.getString();
				msg.resp_dqcs_s[i] = r.getString();
				msg.resp_clrq_s[i] = r.getString();
				msg.resp_qmzl_s[i] = r.getString();
				msg.resp_qmzlsm_s[i] = r.getUnicodeString();
				msg.resp_qmcs_s[i] = r.getString();
				msg.resp_ksrq_s[i] = r.getString();
				msg.resp_zzrq_s[i] = r.getString();
				msg.resp_scsb_s[i] = r.getString();
				msg.resp_lxkksbcs_s[i] = r.getString();
				msg.resp_wtbh_s[i] = r.getString();
				msg.resp_jjfxdjbz_s[i] = r.getString();
				msg.resp_jjfxdj_s[i] = r.getUnicodeString();
				msg.resp_wtrq_s[i] = r.getString();
				msg.resp_lsh_s[i] = r.getString();
				msg.resp_jjgsdm_s[i] = r.getString();
				msg.resp_jjgsmc_s[i] = r.getUnicodeString();
				msg.resp_jjzh_s[i] = r.getString();
				msg.resp_cgcszdxz_s[i] = r.getString();
				msg.resp_ycgcs_s[i] = r.getString();
				msg.resp_cgjezdxz_s[i] = r.getString();
				msg.resp_ycgje_s[i] = r.getString();
				msg.resp_cgkkcs_s[i] = r.getString();
				msg.resp_zqnclbz_s[i] = r.getString();
				msg.resp_zqnclbzsm_s[i] = r.getUnicodeString();
				msg.resp_cwh_s[i] = r.getString();
				msg.resp_cwxx_s[i] = r.getUnicodeString();
				msg.resp_bz_s[i] = r.getUnicodeString();
			}
		}
	}
}
