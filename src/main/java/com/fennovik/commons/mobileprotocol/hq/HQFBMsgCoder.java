/*
 * Packs an HQFBMsg request with the code first, at fixed length 9, and the market ID last. It
 * decodes a header of market, type, date, code, name and an int, then a counted list of trades,
 * and from command version 1 a link flag string. The request byte order differs from the field
 * declaration order, so the layout is set here, not in the message class.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class HQFBMsgCoder extends ANetMsgCoder
{
	@Override
	protected byte[] getRequestBody(ANetMsg netMsg)
	{
		HQFBMsg msg = (HQFBMsg) netMsg;
		RequestCoder reqCoder = new RequestCoder();
		// 请求报文
		reqCoder.addString(msg.req_pszCode, 9);
		reqCoder.addByte(msg.req_nType);
		reqCoder.addInt32(msg.req_nNum);
		reqCoder.addInt32(msg.req_nTimeS);
		reqCoder.addInt32(msg.req_nTimeE);
		reqCoder.addShort(msg.req_wMarketID);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg netMsg)
	{
		HQFBMsg msg = (HQFBMsg) netMsg;
		ResponseDecoder r = new ResponseDecoder(netMsg.getReceiveData());
		// 应答报文
		msg.resp_wMarketID = r.getShort();
		msg.resp_wType = r.getShort();
		msg.resp_nDate = r.getInt();
		// The code and name are read at fixed lengths 9 and 26, so the header bytes must match
		// those sizes exactly.
		msg.resp_pszCode = r.getString(9);
		msg.resp_pszName = r.getUnicodeString(26);
		msg.resp_nZrsp = r.getInt();
		short count = r.getShort();
		msg.resp_wCount = count;
		// resp_wCount is always set here, but with count 0 the five arrays stay unassigned (null
		// on a fresh message).
		if (count > 0) {
			msg.resp_nTime_s = new int[count];
			msg.resp_bCjlb_s = new int[count];
			msg.resp_nZjcj_s = new int[count];
			msg.resp_nCjss_s = new int[count];
			msg.resp_nCjje_s = new int[count];
			for (int i = 0; i < count; i++) {
				msg.resp_nTime_s[i] = r.getInt();
				// The single byte read is widened to int when it is stored.
				msg.resp_bCjlb_s[i] = r.getByte();
				msg.resp_nZjcj_s[i] = r.getInt();
				msg.resp_nCjss_s[i] = r.getInt();
				msg.resp_nCjje_s[i] = r.getInt();
			}
		}
		// The link flag comes after the trade rows and is read whenever the version is 1 or more,
		// even if count was 0.
		if (msg.getCmdVersion() >= 1) {
			msg.resp_sLinkFlag = r.getString();
		}
	}
}
