/*
 * Writes the code at length 9, then the date, then the market ID. decode reads the header, then
 * the link flag, then the count and its rows. Unlike HQFBMsgCoder, the link flag comes before the
 * rows and is read regardless of the command version.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class HQFJBMsgCoder extends ANetMsgCoder
{
	@Override
	protected byte[] getRequestBody(ANetMsg netMsg)
	{
		HQFJBMsg msg = (HQFJBMsg) netMsg;
		RequestCoder reqCoder = new RequestCoder();
		// 请求报文
		reqCoder.addString(msg.req_pszCode, 9);
		reqCoder.addInt32(msg.req_nDate);
		reqCoder.addShort(msg.req_wMarketID);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg netMsg)
	{
		HQFJBMsg msg = (HQFJBMsg) netMsg;
		ResponseDecoder r = new ResponseDecoder(netMsg.getReceiveData());
		// 应答报文
		msg.resp_wMarketID = r.getShort();
		msg.resp_wType = r.getShort();
		msg.resp_pszCode = r.getString(9);
		msg.resp_pszName = r.getUnicodeString(26);

		// Reads are strictly sequential, so moving this after the loop would shift every later
		// read, starting with the count.
		msg.resp_sLinkFlag = r.getString();

		short count = r.getShort();
		// When count is zero or negative, resp_wCount and all arrays are left unassigned.
		if (count > 0) {
			msg.resp_wCount = count;
			msg.resp_nZjcj_s = new int[count];
			msg.resp_nCjss_s = new int[count];
			msg.resp_nCjje_s = new int[count];
			msg.resp_nCjRatio_s = new int[count];
			msg.resp_nbiddingRatio_s = new int[count];
			// Each row consumes five ints in this order; with count 3 the loop reads 15 ints.
			for (int i = 0; i < count; i++) {
				msg.resp_nZjcj_s[i] = r.getInt();
				msg.resp_nCjss_s[i] = r.getInt();
				msg.resp_nCjje_s[i] = r.getInt();
				msg.resp_nCjRatio_s[i] = r.getInt();
				msg.resp_nbiddingRatio_s[i] = r.getInt();
			}
		}

	}
}
