/*
 * Converts a JYKMMGSMsg to and from bytes. getRequestBody writes eleven strings, plus four more
 * when cmdVersion is at least 3. decode reads a short record count and allocates one array per
 * field sized to that count. It then reads the records one after another, each starting with the
 * same fields as the single record in JYKMGSCXMsgCoder. Which trailing fields a record carries
 * depends on getCmdServerVersion, so the request layout and the response layout are versioned
 * separately, and each read relies on the earlier ones having consumed the right bytes.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYKMMGSMsgCoder extends ANetMsgCoder {
	// 功能号解析类

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYKMMGSMsg msg = (JYKMMGSMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		// The order differs from the field declarations in JYKMMGSMsg, with req_sGDDM before
		// req_sZJZH, and the body follows this call order.
		reqCoder.addString(msg.req_sJYSDM, false);
		reqCoder.addString(msg.req_sGDDM, false);
		reqCoder.addString(msg.req_sZJZH, false);
		reqCoder.addString(msg.req_sZQDM, false);
		reqCoder.addString(msg.req_sWTLX, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_khh, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sMMLB, false);
		reqCoder.addString(msg.req_sSJBZ, false);
		reqCoder.addString(msg.req_sWTJG, false);
		// The version 3 request fields go after all the base fields, so with the same values a
		// lower-version body is the version 3 body without its last four strings.
		if (msg.getCmdVersion() >= 3) {
			reqCoder.addString(msg.req_sRQCS, false);
			reqCoder.addString(msg.req_sKSRQ, false);
			reqCoder.addString(msg.req_sYWLX, false);
			reqCoder.addString(msg.req_sHYBH, false);
		}
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetmsg) {
		JYKMMGSMsg _msg = (JYKMMGSMsg) aNetmsg;
		ResponseDecoder r = new ResponseDecoder(_msg.getReceiveData());

		// Read before anything else; it sizes every array and bounds the loop.
		_msg.resp_wCount = r.getShort();
		// Response fields are gated on the server's version, whereas the request above was gated
		// on cmdVersion.
		int cmdServerVersion = _msg.getCmdServerVersion();
		// A count of 0, or a short read as negative, takes the early return with all arrays left
		// null.
		if (_msg.resp_wCount > 0) {
			_msg.resp_wMarketID_s = new short[_msg.resp_wCount];
			_msg.resp_wType_s = new short[_msg.resp_wCount];
			_msg.resp_wType_s = new short[_msg.resp_wCount];
			_msg.resp_pszCode_s = new String[_msg.resp_wCount];
			_msg.resp_pszName_s = new String[_msg.resp_wCount];
			_msg.resp_nZrsp_s = new int[_msg.resp_wCount];
			_msg.resp_nJrkp_s = new int[_msg.resp_wCount];
			_msg.resp_nZgcj_s = new int[_msg.resp_wCount];
			_msg.resp_nZdcj_s = new int[_msg.resp_wCount];
			_msg.resp_nZjcj_s = new int[_msg.resp_wCount];
			_msg.resp_nBjg1_s = new int[_msg.resp_wCount];
			_msg.resp_nBss1_s = new int[_msg.resp_wCount];
			_msg.resp_nBjg2_s = new int[_msg.resp_wCount];
			_msg.resp_nBss2_s = new int[_msg.resp_wCount];
			_msg.resp_nBjg3_s = new int[_msg.resp_wCount];
			_msg.resp_nBss3_s = new int[_msg.resp_wCount];
			_msg.resp_nBjg4_s = new int[_msg.resp_wCount];
			_msg.resp_nBss4_s = new int[_msg.resp_wCount];
			_msg.resp_nBjg5_s = new int[_msg.resp_wCount];
			_msg.resp_nBss5_s = new int[_msg.resp_wCount];
			_msg.resp_nSjg1_s = new int[_msg.resp_wCount];
			_msg.resp_nSss1_s = new int[_msg.resp_wCount];
			_msg.resp_nSjg2_s = new int[_msg.resp_wCount];
			_msg.resp_nSss2_s = new int[_msg.resp_wCount];
			_msg.resp_nSjg3_s = new int[_msg.resp_wCount];
			_msg.resp_nSss3_s = new int[_msg.resp_wCount];
			_msg.resp_nSjg4_s = new int[_msg.resp_wCount];
			_msg.resp_nSss4_s = new int[_msg.resp_wCount];
			_msg.resp_nSjg5_s = new int[_msg.resp_wCount];
			_msg.resp_nSss5_s = new int[_msg.resp_wCount];
			_msg.resp_sKMSL_s = new String[_msg.resp_wCount];
			_msg.resp_sZJKYS_s = new String[_msg.resp_wCount];
			_msg.resp_sGFKYS_s = new String[_msg.resp_wCount];
			_msg.resp_sWTDW_s = new String[_msg.resp_wCount];
			_msg.resp_sZTJ_s = new int[_msg.resp_wCount];
			_msg.resp_sDTJ_s = new int[_msg.resp_wCount];
			_msg.resp_sGDDM_s = new String[_msg.resp_wCount];
			_msg.resp_wSFJJTS_s = new short[_msg.resp_wCount];
			_msg.resp_wsFXTSSM_s= new String[_msg.resp_wCount];
			_msg.resp_wsXYNR_s= new String[_msg.resp_wCount];
			// Allocated for every reply that has records, but its entries are written only for
			// server version 3 and up. For lower versions it holds only nulls.
			_msg.resp_sCSLL = new String[_msg.resp_wCount];
		} else {
			return;
		}

		for (int i = 0; i < _msg.resp_wCount; i++) {
			_msg.resp_wMarketID_s[i] = r.getShort();
			_msg.resp_wType_s[i] = r.getShort();
			// Fixed lengths 9 and 26, as in the single-record reply; the remaining strings in the
			// record are variable-length.
			_msg.resp_pszCode_s[i] = r.getString(9);
			_msg.resp_pszName_s[i] = r.getUnicodeString(26);
			_msg.resp_nZrsp_s[i] = r.getInt();
			_msg.resp_nJrkp_s[i] = r.getInt();
			_msg.resp_nZgcj_s[i] = r.getInt();
			_msg.resp_nZdcj_s[i] = r.getInt();
			_msg.resp_nZjcj_s[i] = r.getInt();
			_msg.resp_nBjg1_s[i] = r.getInt();
			_msg.resp_nBss1_s[i] = r.getInt();
			_msg.resp_nBjg2_s[i] = r.getInt();
			_msg.resp_nBss2_s[i] = r.getInt();
			_msg.resp_nBjg3_s[i] = r.getInt();
			_msg.resp_nBss3_s[i] = r.getInt();
			_msg.resp_nBjg4_s[i] = r.getInt();
			_msg.resp_nBss4_s[i] = r.getInt();
			_msg.resp_nBjg5_s[i] = r.getInt();
			_msg.resp_nBss5_s[i] = r.getInt();
			_msg.resp_nSjg1_s[i] = r.getInt();
			_msg.resp_nSss1_s[i] = r.getInt();
			_msg.resp_nSjg2_s[i] = r.getInt();
			_msg.resp_nSss2_s[i] = r.getInt();
			_msg.resp_nSjg3_s[i] = r.getInt();
			_msg.resp_nSss3_s[i] = r.getInt();
			_msg.resp_nSjg4_s[i] = r.getInt();
			_msg.resp_nSss4_s[i] = r.getInt();
			_msg.resp_nSjg5_s[i] = r.getInt();
			_msg.resp_nSss5_s[i] = r.getInt();
			_msg.resp_sKMSL_s[i] = r.getString();
			_msg.resp_sZJKYS_s[i] = r.getString();
			_msg.resp_sGFKYS_s[i] = r.getString();
			_msg.resp_sWTDW_s[i] = r.getUnicodeString();
			// These two are read as ints here, whereas JYKMGSCXMsgCoder reads strings at the
			// matching position.
			_msg.resp_sZTJ_s[i] = r.getInt();
			_msg.resp_sDTJ_s[i] = r.getInt();
			// Always read; it ends the base record, before any versioned fields.
			_msg.resp_sGDDM_s[i] = r.getString();
			// For example, with server version 2 each record ends with a short followed by two
			// Unicode strings, and resp_sCSLL stays all null. With version 0 the record ends at
			// resp_sGDDM_s and the next record starts right after it.
			if (cmdServerVersion >= 1) {
				_msg.resp_wSFJJTS_s[i] = r.getShort();
				_msg.resp_wsFXTSSM_s[i] = r.getUnicodeString();
			}
			if (cmdServerVersion >= 2) {
				_msg.resp_wsXYNR_s[i] = r.getUnicodeString();
			}
			// Version 3 appends one plain string per record after the version 2 field.
			if(cmdServerVersion >= 3) {
				_msg.resp_sCSLL[i]=r.getString();
			}
		}
	}
}
