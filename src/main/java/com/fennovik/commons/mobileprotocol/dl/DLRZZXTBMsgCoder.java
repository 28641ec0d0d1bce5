/*
 * Serializes a DLRZZXTBMsg request and parses its reply. Below command version 1 it sends a single
 * code list and market list; from version 1 it sends a counted group list. Both methods branch on
 * getCmdVersion, so the reply is read with the same version the request was sent with.
 */
package com.fennovik.commons.mobileprotocol.dl;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class DLRZZXTBMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg msg) {
		DLRZZXTBMsg msgReal = (DLRZZXTBMsg) msg;

		RequestCoder coder = new RequestCoder();
		coder.addString(msgReal.req_IdentityCode, false);
		coder.addString(msgReal.req_IdentityCodeType, false);
		coder.addString(msgReal.req_ReqType, false);
		coder.addString(msgReal.req_CPID, false);

		// The two branches exclude each other, so a body carries either the two flat lists or the
		// group section, never both.
		if (msgReal.getCmdVersion() < 1) {
			coder.addString(msgReal.req_CodeList, false);
			coder.addString(msgReal.req_MarketList, false);
		}// end if

		if (msgReal.getCmdVersion() >= 1) {
			// The count is written even when it is zero, and a zero or negative count sends no
			// entries. Each group is written in the order code list, market list, date-time
			// version, code, name, type, flag, which differs from the field declaration order.
			// Only the name is passed true.
			coder.addShort(msgReal.req_wGroupCount);
			if (msgReal.req_wGroupCount > 0) {
				for (int _i = 0; _i < msgReal.req_wGroupCount; _i++) {
					coder.addString(msgReal.req_codelist[_i], false);
					coder.addString(msgReal.req_marketlist[_i], false);
					coder.addString(msgReal.req_nDateTimeVersion[_i], false);
					coder.addString(msgReal.req_wGroupCode[_i], false); 
					coder.addString(msgReal.req_wGroupName[_i], true); 
					coder.addString(msgReal.req_wGroupType[_i], false); 
					coder.addString(msgReal.req_bIncFlag[_i], false); 
				}// end for
			}// end if
		}// end if

		return coder.getData();
	}// end getRequestBody

	@Override
	public void decode(ANetMsg msg) {
		// Any exception during decoding is caught and printed. Fields decoded before the failure
		// keep their new values, and the rest are left as they were.
		try {
			DLRZZXTBMsg msgReal = (DLRZZXTBMsg) msg;
			ResponseDecoder decoder = new ResponseDecoder(msg.getReceiveData());
			msgReal.resp_sInfo = decoder.getUnicodeString();

			if (msgReal.getCmdVersion() < 1) {
				msgReal.resp_CodeList = decoder.getString();
				msgReal.resp_MarketList = decoder.getString();
			}

			if (msgReal.getCmdVersion() >= 1) {
				// For a count of 0 or less the arrays are not allocated and keep whatever they
				// held, so check resp_wGroupCount before indexing them. Each reply entry has six
				// strings and no flag, and the name is the only Unicode string.
				short wGroupCount = decoder.getShort();
				msgReal.resp_wGroupCount = wGroupCount;

				if (msgReal.resp_wGroupCount > 0) {
					msgReal.resp_codelist = new String[wGroupCount];
					msgReal.resp_marketlist = new String[wGroupCount];
					msgReal.resp_wGroupCode = new String[wGroupCount];
					msgReal.resp_wGroupName = new String[wGroupCount];
					msgReal.resp_nDateTimeVersion = new String[wGroupCount];
					msgReal.resp_wGroupType = new String[wGroupCount];

					for (int _i = 0; _i < wGroupCount; _i++) {
						msgReal.resp_codelist[_i] = decoder.getString();
						msgReal.resp_marketlist[_i] = decoder.getString();
						msgReal.resp_wGroupCode[_i] = decoder.getString();
						msgReal.resp_wGroupName[_i] = decoder.getUnicodeString();
						msgReal.resp_nDateTimeVersion[_i] = decoder.getString();
						msgReal.resp_wGroupType[_i] = decoder.getString();
					}// end for _i
				}// end if
			}// end if
		} catch (Exception _e) {
			_e.printStackTrace();
		}
	}
}
