/*
 * Serializes an HQBKMsg request into bytes and parses the reply back into the same message object.
 * getRequestBody writes the seven request fields in a fixed order. decode reads a row count,
 * allocates every response array at that size, reads each row's fields in wire order, then reads
 * an optional trailing total depending on the command version. The decoder reads sequentially with
 * no field tags, so both orders must match the server layout exactly.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class HQBKMsgCoder extends ANetMsgCoder
{
	@Override
	protected byte[] getRequestBody(ANetMsg netMsg)
	{
		// The cast requires the framework to pass an HQBKMsg here; any other message type throws
		// ClassCastException.
		HQBKMsg msg = (HQBKMsg) netMsg;
		RequestCoder reqCoder = new RequestCoder();

		// These lines are the wire layout: two shorts, two bytes, two shorts, then the code
		// string; reordering them changes the bytes sent.
		reqCoder.addShort(msg.req_wMarketID);
		reqCoder.addShort(msg.req_wType);
		reqCoder.addByte(msg.req_bSort);
		reqCoder.addByte(msg.req_bDirect);
		reqCoder.addShort(msg.req_wFrom);
		reqCoder.addShort(msg.req_wCount);
		reqCoder.addString(msg.req_pszCode, false);

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg netMsg)
	{
		HQBKMsg msg = (HQBKMsg) netMsg;
		ResponseDecoder r = new ResponseDecoder(netMsg.getReceiveData());
		// 应答报文
		short count = r.getShort();
		// When count is zero or negative nothing is assigned, so resp_wCount and every array keep
		// their earlier values (null on a fresh message), and the trailing total is not read.
		if (count > 0) {
			msg.resp_wCount = count;
			msg.resp_wMarketID_s = new short[count];
			msg.resp_wType_s = new short[count];
			msg.resp_pszCode_s = new String[count];
			msg.resp_pszName_s = new String[count];
			msg.resp_nZgcj_s = new int[count];
			msg.resp_nZdcj_s = new int[count];
			msg.resp_nZjcj_s = new int[count];
			msg.resp_nCjss_s = new int[count];
			msg.resp_nCjje_s = new int[count];
			msg.resp_nZd_s = new int[count];
			msg.resp_nZdf_s = new int[count];
			msg.resp_nZgb_s = new int[count];
			msg.resp_nScb_s = new int[count];
			msg.resp_nQzdf_s = new int[count];
			msg.resp_nHsl_s = new int[count];
			msg.resp_nSyl_s = new int[count];
			msg.resp_nTotalCount_s = new short[count];
			msg.resp_nRiseCount_s = new short[count];
			msg.resp_nLzStockCode = new String[count];
			msg.resp_nLzStockName = new String[count];
			// Each row is read in one fixed sequence: two shorts, a code string, a Unicode name,
			// twelve ints, two shorts, then a code string and a Unicode name. With count 2, all of
			// row 0 is consumed before any field of row 1.
			for (int i = 0; i < count; i++) {
				msg.resp_wMarketID_s[i] = r.getShort();
				msg.resp_wType_s[i] = r.getShort();
				msg.resp_pszCode_s[i] = r.getString();
				msg.resp_pszName_s[i] = r.getUnicodeString();
				msg.resp_nZgcj_s[i] = r.getInt();
				msg.resp_nZdcj_s[i] = r.getInt();
				msg.resp_nZjcj_s[i] = r.getInt();
				msg.resp_nCjss_s[i] = r.getInt();
				msg.resp_nCjje_s[i] = r.getInt();
				msg.resp_nZd_s[i] = r.getInt();
				msg.resp_nZdf_s[i] = r.getInt();
				msg.resp_nZgb_s[i] = r.getInt();
				msg.resp_nScb_s[i] = r.getInt();
				msg.resp_nQzdf_s[i] = r.getInt();
				msg.resp_nHsl_s[i] = r.getInt();
				msg.resp_nSyl_s[i] = r.getInt();
				msg.resp_nTotalCount_s[i] = r.getShort();
				msg.resp_nRiseCount_s[i] = r.getShort();
				msg.resp_nLzStockCode[i] = r.getString();
				msg.resp_nLzStockName[i] = r.getUnicodeString();
			}
			// The trailing total is read only when the message's command version is 1 or more.
			// Version-0 messages leave resp_wTotalCount at 0.
			if (netMsg.getCmdVersion() >= 1) {
				msg.resp_wTotalCount = r.getShort();
			}
		}
	}
}
