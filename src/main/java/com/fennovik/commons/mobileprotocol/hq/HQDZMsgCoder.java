/*
 * Writes the six HQDZMsg request fields in order and reads a reply of fixed shape. That shape is
 * two shorts, a code string, a Unicode name and three ints, repeated for the R group, then one
 * more int. The reply has no count prefix, so each reply decodes into exactly one pair of records.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class HQDZMsgCoder extends ANetMsgCoder
{
	@Override
	protected byte[] getRequestBody(ANetMsg netMsg)
	{
		HQDZMsg msg = (HQDZMsg) netMsg;
		RequestCoder reqCoder = new RequestCoder();
		// 请求报文
		reqCoder.addShort(msg.req_wMarketID);
		reqCoder.addShort(msg.req_wType);
		reqCoder.addByte(msg.req_bSort);
		reqCoder.addByte(msg.req_bDirect);
		reqCoder.addShort(msg.req_wFrom);
		reqCoder.addShort(msg.req_wCount);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg netMsg)
	{
		HQDZMsg msg = (HQDZMsg) netMsg;
		ResponseDecoder r = new ResponseDecoder(netMsg.getReceiveData());
		// 应答报文
		msg.resp_wMarketID = r.getShort();
		msg.resp_wType = r.getShort();
		msg.resp_pszCode = r.getString();
		msg.resp_pszName = r.getUnicodeString();
		msg.resp_nZdf = r.getInt();
		msg.resp_nZjcj = r.getInt();
		msg.resp_nHsl = r.getInt();
		// The R group mirrors the first group field for field and starts right after the first
		// group's last int.
		msg.resp_wMarketIDR = r.getShort();
		msg.resp_wTypeR = r.getShort();
		msg.resp_pszCodeR = r.getString();
		msg.resp_pszNameR = r.getUnicodeString();
		msg.resp_nZdfR = r.getInt();
		msg.resp_nZjcjR = r.getInt();
		msg.resp_nHslR = r.getInt();
		msg.resp_nYjRatio = r.getInt();
	}
}
