/*
 * Encodes the search type, pattern and optional market id into a request, then decodes the reply
 * into five parallel arrays with one element per match.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 拼音搜索代码
 */

public class HQPYMsgCoder extends ANetMsgCoder
{
	/** {@inheritDoc} */
	protected byte[] getRequestBody(ANetMsg aNetMsg)
	{
		HQPYMsg msg = (HQPYMsg)aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addShort(msg.req_wType);
		reqCoder.addString(msg.req_pszPattern, false);
		// Omitting the market id ends the body right after the pattern rather than sending a zero
		// field.
		if(msg.req_wMarketID != -1 && msg.req_wMarketID != 0)
		{
			reqCoder.addShort(msg.req_wMarketID);
		}
		return reqCoder.getData();
	}

	public void decode(ANetMsg aNetMsg)
	{
		HQPYMsg msg = (HQPYMsg)aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		int wCount = r.getShort();
		msg.resp_wCount = (short)wCount;
		// A count of zero or less leaves the arrays as they were.
		if(wCount > 0)
		{
			msg.resp_wMarketID_s = new short[wCount];
			msg.resp_wType_s = new short[wCount];
			msg.resp_pszCode_s = new String[wCount];
			msg.resp_pszPYCode_s = new String[wCount];
			msg.resp_pszName_s = new String[wCount];
			for(int _index = 0; _index < wCount; _index++)
			{
				msg.resp_wMarketID_s[_index] = r.getShort();
				msg.resp_wType_s[_index] = r.getShort();
				// The plain code and the pinyin code share width argument 9; the name uses the
				// Unicode read with 26.
				msg.resp_pszCode_s[_index] = r.getString(9);
				msg.resp_pszPYCode_s[_index] = r.getString(9);
				msg.resp_pszName_s[_index] = r.getUnicodeString(26);
			}
		}
	}
}
