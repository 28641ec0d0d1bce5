/*
 * Serializes a request of nine strings from a JYDRCJMXMsg and parses its reply into twenty-one
 * parallel per-row string arrays on the same message object. getRequestBody and decode override
 * ANetMsgCoder methods: one produces the outgoing body, the other reads the received bytes in a
 * fixed field order. Every request and reply field is positional, so the order of the add and get
 * calls is the wire layout itself.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYDRCJMXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(final ANetMsg aNetMsg) {
		final JYDRCJMXMsg msg = (JYDRCJMXMsg) aNetMsg;
		final RequestCoder reqCoder = new RequestCoder();

		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sZQBSLX, false);
		reqCoder.addString(msg.req_sZQBS, false);
		reqCoder.addString(msg.req_sHTXH, false);
		reqCoder.addString(msg.req_sGDMS, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_khh, false);

		return reqCoder.getData();
	}

	@Override
	public void decode(final ANetMsg aNetMsg) {
		final JYDRCJMXMsg msg = (JYDRCJMXMsg) aNetMsg;
		int i;

		final ResponseDecoder r = new ResponseDecoder(msg.getReceiveData());

		// The reply starts with a short row count, which is also stored on the message so callers
		// can bound their loops over the arrays.
		final short wCount = r.getShort();
		msg.resp_wCount = wCount;

		// When the count is zero or negative no arrays are allocated, the loop below does not run,
		// and the array fields keep whatever they held before, null on a fresh message.
		if (wCount > 0) {
			msg.resp_sWTRQ_s = new String[wCount];
			msg.resp_sWTSJ_s = new String[wCount];
			msg.resp_sJYSDM_s = new String[wCount];
			msg.resp_sJYSJC_s = new String[wCount];
			msg.resp_sGDDM_s = new String[wCount];
			msg.resp_sGDXM_s = new String[wCount];
			msg.resp_sZJZH_s = new String[wCount];
			msg.resp_sHBDM_s = new String[wCount];
			msg.resp_sHBMC_s = new String[wCount];
			msg.resp_sHTXH_s = new String[wCount];
			msg.resp_sCJBH_s = new String[wCount];
			msg.resp_sZQDM_s = new String[wCount];
			msg.resp_sZQMC_s = new String[wCount];
			msg.resp_sMMLB_s = new String[wCount];
			msg.resp_mmlbsm_s = new String[wCount];
			msg.resp_sWTSL_s = new String[wCount];
			msg.resp_sWTJG_s = new String[wCount];
			msg.resp_sCJSJ_s = new String[wCount];
			msg.resp_sCJSL_s = new String[wCount];
			msg.resp_sCJJG_s = new String[wCount];
			msg.resp_sCJJE_s = new String[wCount];
		}

		// Rows are read one after another, each as twenty-one fields; five of them (JYSJC, GDXM,
		// HBMC, ZQMC, mmlbsm) use getUnicodeString and the rest getString, and using the wrong
		// reader for a field would misalign every field after it. Row i fills index i of every
		// array, so one row sits at the same index across all of them.
		for (i = 0; i < wCount; i++) {
			msg.resp_sWTRQ_s[i] = r.getString();
			msg.resp_sWTSJ_s[i] = r.getString();
			msg.resp_sJYSDM_s[i] = r.getString();
			msg.resp_sJYSJC_s[i] = r.getUnicodeString();
			msg.resp_sGDDM_s[i] = r.getString();
			msg.resp_sGDXM_s[i] = r.getUnicodeString();
			msg.resp_sZJZH_s[i] = r.getString();
			msg.resp_sHBDM_s[i] = r.getString();
			msg.resp_sHBMC_s[i] = r.getUnicodeString();
			msg.resp_sHTXH_s[i] = r.getString();
			msg.resp_sCJBH_s[i] = r.getString();
			msg.resp_sZQDM_s[i] = r.getString();
			msg.resp_sZQMC_s[i] = r.getUnicodeString();
			msg.resp_sMMLB_s[i] = r.getString();
			msg.resp_mmlbsm_s[i] = r.getUnicodeString();
			msg.resp_sWTSL_s[i] = r.getString();
			msg.resp_sWTJG_s[i] = r.getString();
			msg.resp_sCJSJ_s[i] = r.getString();
			msg.resp_sCJSL_s[i] = r.getString();
			msg.resp_sCJJG_s[i] = r.getString();
			msg.resp_sCJJE_s[i] = r.getString();
		}

	}

}
