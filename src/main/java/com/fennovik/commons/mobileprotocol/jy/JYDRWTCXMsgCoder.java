/*
 * Builds the request body for a JYDRWTCXMsg and decodes its reply into per-row arrays, with both
 * directions gated on the message's command version. The request grows in stages: ten base
 * strings, then a query type from version 1, paging fields from version 3 and a product type from
 * version 4. The reply gains one trailing field per row at versions 2, 3, 4 and 5. Sender and
 * receiver must agree on the version, since every field is positional and an extra or missing
 * field shifts all later ones.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYDRWTCXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(final ANetMsg aNetMsg) {
		final JYDRWTCXMsg msg = (JYDRWTCXMsg) aNetMsg;
		final RequestCoder reqCoder = new RequestCoder();

		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sZQBSLX, false);
		reqCoder.addString(msg.req_sZQBS, false);
		reqCoder.addString(msg.req_sHTXH, false);
		reqCoder.addString(msg.req_sGDMS, false);
		reqCoder.addString(msg.req_sCDMS, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_khh, false);

		// The checks are cumulative rather than exclusive: a version 4 message passes all three
		// tests and appends the query type, the paging block and the product type, in that order.
		if (msg.getCmdVersion() >= 1) {
			reqCoder.addString(msg.req_sQueryType, false);
		}

		if (msg.getCmdVersion() >= 3) {
			// Count and offset go out as shorts, not strings, ahead of the two paging strings.
			reqCoder.addShort(msg.req_wCount);
			reqCoder.addShort(msg.req_wOffset);
			reqCoder.addString(msg.req_sPoststr, false);
			reqCoder.addString(msg.req_sQryflag, false);
		}

		if (msg.getCmdVersion() >= 4) {
			reqCoder.addString(msg.req_sProType, false);
		}
		return reqCoder.getData();
	}

	@Override
	public void decode(final ANetMsg aNetMsg) {
		final JYDRWTCXMsg msg = (JYDRWTCXMsg) aNetMsg;
		int i;
		final ResponseDecoder r = new ResponseDecoder(msg.getReceiveData());

		// The row count comes first; the version is read once so that allocation and parsing below
		// use the same thresholds.
		final short wCount = r.getShort();
		msg.resp_wCount = wCount;
		final int cmdVersion = msg.getCmdVersion();

		// A count of zero or less skips allocation and the loop, leaving the array fields as they
		// were.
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
			msg.resp_sZQDM_s = new String[wCount];
			msg.resp_sZQMC_s = new String[wCount];
			msg.resp_sMMLB_s = new String[wCount];
			msg.resp_mmlbsm_s = new String[wCount];
			msg.resp_sWTSL_s = new String[wCount];
			msg.resp_sWTJG_s = new String[wCount];
			msg.resp_sCDBZ_s = new String[wCount];
			msg.resp_cdbzsm_s = new String[wCount];
			msg.resp_sCJSL_s = new String[wCount];
			msg.resp_sCJJG_s = new String[wCount];
			msg.resp_sCDSL_s = new String[wCount];
			msg.resp_bjfs_s = new String[wCount];
			msg.resp_bjfssm_s = new String[wCount];
			// Optional arrays are allocated under the same thresholds used when reading, so a
			// version below 2 leaves resp_sCJJE null and the loop never indexes it.
			if (cmdVersion >= 2) {
				msg.resp_sCJJE = new String[wCount];
			}
			if (cmdVersion >= 3) {
				msg.resp_sPoststr = new String[wCount];
			}
			if (cmdVersion >= 4) {
				msg.resp_sBondintr = new String[wCount];
			}
			if (cmdVersion >= 5) {
				msg.resp_sCzrq_s = new String[wCount];
			}
		}

		// Each row reads twenty-three base fields, seven of them through getUnicodeString, then
		// the optional tail. For example, with version 3 a row consumes 23 + 1 (CJJE) + 1
		// (Poststr) = 25 strings, and the next row begins right after the Poststr value.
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
			msg.resp_sZQDM_s[i] = r.getString();
			msg.resp_sZQMC_s[i] = r.getUnicodeString();
			msg.resp_sMMLB_s[i] = r.getString();
			msg.resp_mmlbsm_s[i] = r.getUnicodeString();
			msg.resp_sWTSL_s[i] = r.getString();
			msg.resp_sWTJG_s[i] = r.getString();
			msg.resp_sCDBZ_s[i] = r.getString();
			msg.resp_cdbzsm_s[i] = r.getUnicodeString();
			msg.resp_sCJSL_s[i] = r.getString();
			msg.resp_sCJJG_s[i] = r.getString();
			msg.resp_sCDSL_s[i] = r.getString();
			msg.resp_bjfs_s[i] = r.getString();
			msg.resp_bjfssm_s[i] = r.getUnicodeString();
			if (cmdVersion >= 2) {
				msg.resp_sCJJE[i] = r.getString();
			}
			if (cmdVersion >= 3) {
				msg.resp_sPoststr[i] = r.getString();
				// Logs the WTSJ, Poststr and ZQMC values of each row with its index; this happens
				// only for version 3 and above.
				Logger.getLogger().e("JYDRWTCXMsgCoder", String
						.format(" msg.resp_sWTSJ_s[i]=%s, msg.resp_sPoststr[i]=%s,  msg.resp_sZQMC_s[i]=%s, i=%s", msg.resp_sWTSJ_s[i], msg.resp_sPoststr[i], msg.resp_sZQMC_s[i], i));
			}

			if (cmdVersion >= 4) {
				msg.resp_sBondintr[i] = r.getString();
			}

			// Comes after Bondintr in the row, so a version 5 row is read with all four optional
			// fields in this order.
			if (cmdVersion >= 5) {
				msg.resp_sCzrq_s[i] = r.getString();
			}
		}
	}

}
