/*
 * Builds the outgoing body for a JJDSCXMsg and fills that message's response arrays from the reply
 * bytes. getRequestBody writes five request strings in a fixed order through a RequestCoder.
 * decode reads a short record count, then reads twenty-seven fields per record from a
 * ResponseDecoder over the received data. Neither side writes field names, so both depend on the
 * order of calls matching the peer's layout exactly.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJDSCXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg iMsg) {
		// The cast fails with ClassCastException if this coder is given any other message type.
		JJDSCXMsg msg = (JJDSCXMsg) iMsg;
		RequestCoder reqCoder = new RequestCoder();

		// The order of these calls is the wire order; inserting or swapping one shifts every later
		// field for the reader.
		reqCoder.addString(msg.req_khbslx, false);
		reqCoder.addString(msg.req_khbs, false);
		reqCoder.addString(msg.req_yybdm, false);
		reqCoder.addString(msg.req_jymm, false);
		reqCoder.addString(msg.req_jjdm, false);

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg iMsg) {
		JJDSCXMsg msg = (JJDSCXMsg) iMsg;
		ResponseDecoder r = new ResponseDecoder(iMsg.getReceiveData());

		int wCmdVersion = msg.getCmdVersion();

		// A count of zero or below skips the whole block, so every response array keeps whatever
		// it held before decode, which is null on a fresh message.
		msg.resp_wNum = r.getShort();
		int wNum = msg.resp_wNum;
		if (wNum > 0) {
			// All twenty-seven arrays get the same length wNum, so index i refers to one record
			// across every array.
			msg.resp_jjdm_s = new String[wNum];
			msg.resp_jjmc_s = new String[wNum];
			msg.resp_jjfe_s = new String[wNum];
			msg.resp_jysl_s = new String[wNum];
			msg.resp_shzq_s = new String[wNum];
			msg.resp_shrq_s = new String[wNum];
			msg.resp_kkrq_s = new String[wNum];
			msg.resp_clrq_s = new String[wNum];
			msg.resp_ksrq_s = new String[wNum];
			msg.resp_zzrq_s = new String[wNum];
			msg.resp_scsb_s = new String[wNum];
			msg.resp_lxkksbcs_s = new String[wNum];
			msg.resp_wtbh_s = new String[wNum];
			msg.resp_jjfxdj_s = new String[wNum];
			msg.resp_wtrq_s = new String[wNum];
			msg.resp_lsh_s = new String[wNum];
			msg.resp_jjgsdm_s = new String[wNum];
			msg.resp_jjgsmc_s = new String[wNum];
			msg.resp_jjzh_s = new String[wNum];
			msg.resp_cgcszdxz_s = new String[wNum];
			msg.resp_zqnclbz_s = new String[wNum];
			msg.resp_zqnclbzsm_s = new String[wNum];
			msg.resp_cwh_s = new String[wNum];
			msg.resp_cwxx_s = new String[wNum];
			msg.resp_bz_s = new String[wNum];
			msg.resp_shfs_s = new String[wNum];
			msg.resp_shfssm_s = new String[wNum];

			for (int i = 0; i < wNum; i++) {
				// Each record is read field by field, using getUnicodeString for some fields and
				// getString for the rest; using the wrong reader desynchronises everything after
				// it. For example, with wNum 2, record 0 ends at shfssm and the next read is
				// record 1's jjdm.
				msg.resp_jjdm_s[i] = r.getString();
				msg.resp_jjmc_s[i] = r.getUnicodeString();
				msg.resp_jjfe_s[i] = r.getString();
				msg.resp_jysl_s[i] = r.getString();
				msg.resp_shzq_s[i] = r.getUnicodeString();
				msg.resp_shrq_s[i] = r.getString();
				msg.resp_kkrq_s[i] = r.getString();
				msg.resp_clrq_s[i] = r.getString();
				msg.resp_ksrq_s[i] = r.getString();
				msg.resp_zzrq_s[i] = r.getString();
				msg.resp_scsb_s[i] = r.getString();
				msg.resp_lxkksbcs_s[i] = r.getString();
				msg.resp_wtbh_s[i] = r.getString();
				msg.resp_jjfxdj_s[i] = r.getUnicodeString();
				msg.resp_wtrq_s[i] = r.getString();
				msg.resp_lsh_s[i] = r.getString();
				msg.resp_jjgsdm_s[i] = r.getString();
				msg.resp_jjgsmc_s[i] = r.getUnicodeString();
				msg.resp_jjzh_s[i] = r.getString();
				msg.resp_cgcszdxz_s[i] = r.getString();
				msg.resp_zqnclbz_s[i] = r.getString();
				msg.resp_zqnclbzsm_s[i] = r.getUnicodeString();
				msg.resp_cwh_s[i] = r.getString();
				msg.resp_cwxx_s[i] = r.getUnicodeString();
				msg.resp_bz_s[i] = r.getUnicodeString();
				msg.resp_shfs_s[i] = r.getString();
				msg.resp_shfssm_s[i] = r.getUnicodeString();
			}

		}
	}
}
