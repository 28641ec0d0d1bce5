/*
 * Builds the request for an HQLINKMsg from two strings and decodes the reply into parallel
 * per-item arrays, one slot per returned entry. The reply is a short count followed by that many
 * fixed-order records, each read field by field from a ResponseDecoder cursor.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class HQLINKMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		HQLINKMsg msg = (HQLINKMsg) aNetMsg;

		RequestCoder reqCoder = new RequestCoder();

		// The code goes first and the market code second, and both are passed with false as the
		// second argument.
		reqCoder.addString(msg.req_pszCode,false);
		reqCoder.addString(msg.req_marketCode,false);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		HQLINKMsg msg = (HQLINKMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		int wCount = r.getShort();
		// A count of zero or less returns before any field is set, leaving resp_wCount and every
		// array as they were.
		if (wCount <= 0)
		{
			return;
		}else
		msg.resp_wCount = (short) wCount;
		msg.resp_wMarketID_s = new short[wCount];
		msg.resp_wType_s = new short[wCount];
		msg.resp_pszCode_s = new String[wCount];
		msg.resp_pszName_s = new String[wCount];
		msg.resp_nZrsp_s = new int[wCount];
		msg.resp_nJrkp_s = new int[wCount];
		msg.resp_nZgcj_s = new int[wCount];
		msg.resp_nZdcj_s = new int[wCount];

		msg.resp_nZjcj_s = new int[wCount];
		msg.resp_nCjss_s = new int[wCount];
		msg.resp_nCjje_s = new int[wCount];
		msg.resp_nZd_s = new int[wCount];

		msg.resp_bSuspended_s = new byte[wCount];
		msg.resp_sCodeType_s = new String[wCount];

		for (int i = 0; i < wCount; i++) {
			msg.resp_wMarketID_s[i] = r.getShort();
			msg.resp_wType_s[i] = r.getShort();
			msg.resp_pszCode_s[i] = r.getString();
			// Only the name is read with a length argument (26); the code and type strings in the
			// same record are read without one.
			msg.resp_pszName_s[i] = r.getUnicodeString(26);
			msg.resp_nZrsp_s[i] = r.getInt();
			msg.resp_nJrkp_s[i] = r.getInt();
			msg.resp_nZgcj_s[i] = r.getInt();
			msg.resp_nZdcj_s[i] = r.getInt();
			msg.resp_nZjcj_s[i] = r.getInt();
			msg.resp_nCjss_s[i] = r.getInt();
			msg.resp_nCjje_s[i] = r.getInt();
			msg.resp_nZd_s[i] = r.getInt();
			msg.resp_bSuspended_s[i] = r.getByte();
			msg.resp_sCodeType_s[i] = r.getString();
		}

	}

}
