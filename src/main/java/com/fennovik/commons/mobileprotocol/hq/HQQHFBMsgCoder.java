/*
 * Encodes a tick-data request for one code and decodes the reply onto HQQHFBMsg. The reply is a
 * fixed header of quote fields followed by a count-prefixed list of trades stored in parallel
 * arrays.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 期货分笔数据请求协议
 */

public class HQQHFBMsgCoder extends ANetMsgCoder
{
	/** {@inheritDoc} */
	protected byte[] getRequestBody(ANetMsg aNetMsg)
	{
		HQQHFBMsg msg = (HQQHFBMsg)aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_pszCode, 9);
		reqCoder.addByte(msg.req_nType);
		reqCoder.addInt32(msg.req_nNum);
		reqCoder.addInt32(msg.req_nTimeS);
		reqCoder.addInt32(msg.req_nTimeE);
		// The market id goes last in this request, after the code, type, nNum and both time
		// values, so field order cannot be shared with the other coders.
		reqCoder.addShort(msg.req_wMarketID);
		return reqCoder.getData();
	}

	public void decode(ANetMsg aNetMsg)
	{
		HQQHFBMsg msg = (HQQHFBMsg)aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		msg.resp_wMarketID = r.getShort();
		msg.resp_wType = r.getShort();
		msg.resp_nDate = r.getInt();
		msg.resp_pszCode = r.getString(9);
		msg.resp_pszName = r.getUnicodeString(26);
		msg.resp_nZrsp = r.getInt();
		msg.resp_nZhs = r.getInt();
		msg.resp_nBp = r.getInt();
		msg.resp_nSp = r.getInt();
		msg.resp_nCcl = r.getInt();
		msg.resp_nCc = r.getInt();
		msg.resp_nCjss = r.getInt();
		// The list count comes only after all twelve header fields.
		int wCount = r.getShort();
		msg.resp_wCount = (short)wCount;
		if(wCount > 0)
		{
			int _index;
			msg.resp_nTime_s = new int[wCount];
			// Declared as int though filled by getByte below, so each value is widened from the
			// byte read.
			msg.resp_bCjlb_s = new int[wCount];
			msg.resp_nZjcj_s = new int[wCount];
			msg.resp_nCjss_s = new int[wCount];
			msg.resp_nCjje_s = new int[wCount];
			msg.resp_nCc_s = new int[wCount];
			msg.resp_bCjxz_s = new byte[wCount];
			// Each trade reads five ints and two bytes in a fixed order; a count of 3 consumes
			// fifteen ints and six bytes.
			for(_index = 0; _index < wCount; _index++)
			{
				msg.resp_nTime_s[_index] = r.getInt();
				msg.resp_bCjlb_s[_index] = r.getByte();
				msg.resp_nZjcj_s[_index] = r.getInt();

				msg.resp_nCjss_s[_index] = r.getInt();
				msg.resp_nCjje_s[_index] = r.getInt();
				msg.resp_nCc_s[_index] = r.getInt();
				msg.resp_bCjxz_s[_index] = r.getByte();
			}
		}
	}
}
