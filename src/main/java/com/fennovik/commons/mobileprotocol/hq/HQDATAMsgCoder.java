/*
 * Encodes an HQDATAMsg request as market ID, type and a one-byte all flag. decode turns the reply
 * into four parallel arrays of market ID, type, code and name, one entry per returned row. Unlike
 * the other decoders here, it assigns the count and allocates the arrays even when the count is
 * zero.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class HQDATAMsgCoder extends ANetMsgCoder
{
	@Override
	protected byte[] getRequestBody(ANetMsg netMsg)
	{
		HQDATAMsg msg = (HQDATAMsg) netMsg;
		RequestCoder reqCoder = new RequestCoder();
		// 请求报文
		reqCoder.addShort(msg.req_wMarketID);
		reqCoder.addShort(msg.req_wType);
		reqCoder.addByte(msg.req_bAll);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg netMsg)
	{
		HQDATAMsg msg = (HQDATAMsg) netMsg;
		ResponseDecoder r = new ResponseDecoder(netMsg.getReceiveData());
		// 应答报文
		short count = r.getShort();
		// With count 0 the arrays are created empty rather than left null, so callers can loop
		// over them without a null check.
		msg.resp_wCount = count;
		msg.resp_wMarketID_s = new short[count];
		msg.resp_wType_s = new short[count];
		msg.resp_pszCode_s = new String[count];
		msg.resp_pszName_s = new String[count];
		for (int i = 0; i < count; i++) {
			msg.resp_wMarketID_s[i] = r.getShort();
			msg.resp_wType_s[i] = r.getShort();
			msg.resp_pszCode_s[i] = r.getString();
			msg.resp_pszName_s[i] = r.getUnicodeString();
		}
	}
}
