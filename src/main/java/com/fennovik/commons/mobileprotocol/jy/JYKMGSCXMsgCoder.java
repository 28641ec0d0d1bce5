/*
 * Converts a JYKMGSCXMsg to and from bytes: getRequestBody appends the nine request strings, and
 * decode reads a single fixed-shape record into the message's resp_ fields. The reply is read
 * strictly in sequence from one ResponseDecoder, so every read depends on the earlier reads having
 * consumed the right number of bytes. The tail of the record grows with the message's cmdVersion,
 * which is checked in ascending order.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYKMGSCXMsgCoder extends ANetMsgCoder {
	// 功能号解析类
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYKMGSCXMsg msg = (JYKMGSCXMsg) (aNetMsg);
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sMMLB, false);
		reqCoder.addString(msg.req_sJYSDM, false);
		reqCoder.addString(msg.req_sGDDM, false);
		reqCoder.addString(msg.req_sZJZH, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sZQDM, false);
		reqCoder.addString(msg.req_sWTJG, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_khh, false);

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetmsg) {
		JYKMGSCXMsg _msg = (JYKMGSCXMsg) aNetmsg;
		ResponseDecoder r = new ResponseDecoder(_msg.getReceiveData());

		_msg.resp_wMarketID = r.getShort();
		_msg.resp_wType = r.getShort();
		// Code and name use the fixed-length overloads, 9 for the code and 26 for the name, while
		// the later strings use the variable-length ones.
		_msg.resp_pszCode = r.getString(9);
		_msg.resp_pszName = r.getUnicodeString(26);
		_msg.resp_nZrsp = r.getInt();
		_msg.resp_nJrkp = r.getInt();
		_msg.resp_nZgcj = r.getInt();
		_msg.resp_nZdcj = r.getInt();
		_msg.resp_nZjcj = r.getInt();
		// Prices and quantities alternate per level: Bjg then Bss for levels 1 to 5, then Sjg then
		// Sss.
		_msg.resp_nBjg1 = r.getInt();
		_msg.resp_nBss1 = r.getInt();
		_msg.resp_nBjg2 = r.getInt();
		_msg.resp_nBss2 = r.getInt();
		_msg.resp_nBjg3 = r.getInt();
		_msg.resp_nBss3 = r.getInt();
		_msg.resp_nBjg4 = r.getInt();
		_msg.resp_nBss4 = r.getInt();
		_msg.resp_nBjg5 = r.getInt();
		_msg.resp_nBss5 = r.getInt();
		_msg.resp_nSjg1 = r.getInt();
		_msg.resp_nSss1 = r.getInt();
		_msg.resp_nSjg2 = r.getInt();
		_msg.resp_nSss2 = r.getInt();
		_msg.resp_nSjg3 = r.getInt();
		_msg.resp_nSss3 = r.getInt();
		_msg.resp_nSjg4 = r.getInt();
		_msg.resp_nSss4 = r.getInt();
		_msg.resp_nSjg5 = r.getInt();
		_msg.resp_nSss5 = r.getInt();

		_msg.resp_sKMSL = r.getString();
		_msg.resp_sZJKYS = r.getString();
		_msg.resp_sGFKYS = r.getString();

		// Gated on the version the message was built with, not on a server version. For example,
		// with cmdVersion 2 the decoder reads resp_sWTDW, resp_sZTJ and resp_sDTJ and stops there.
		// That leaves resp_wSFJJTS at 0 and the two later strings null.
		int cmdVersion = _msg.getCmdVersion();
		if (cmdVersion >= 1) {
			_msg.resp_sWTDW = r.getUnicodeString();
		}
		
		if (cmdVersion >= 2) {
			_msg.resp_sZTJ = r.getString();
			_msg.resp_sDTJ = r.getString();
		}
		
		if (cmdVersion >= 3) {
			// Version 3 adds a short followed by a Unicode string, in that order.
			_msg.resp_wSFJJTS = r.getShort();
			_msg.resp_wsFXTSSM = r.getUnicodeString();
		}
		
		if (cmdVersion >= 4) {
			_msg.resp_wsXYNR = r.getUnicodeString();
		}
	}
}
