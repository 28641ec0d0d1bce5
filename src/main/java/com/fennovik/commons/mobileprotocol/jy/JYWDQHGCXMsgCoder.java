/*
 * Serializes a JYWDQHGCXMsg query into a request body and unpacks the reply into the message's
 * parallel response arrays. getRequestBody writes eleven strings, then a short, then one more
 * string, always in the same order. decode reads a leading short record count, allocates one array
 * per column, and fills them row by row from a single ResponseDecoder cursor. Both methods are
 * purely positional, so the field order must match the peer's layout exactly.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYWDQHGCXMsgCoder extends ANetMsgCoder {
	public JYWDQHGCXMsgCoder() {
		super();
	}

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYWDQHGCXMsg msg = (JYWDQHGCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_fundid, false);
		reqCoder.addString(msg.req_market, false);
		reqCoder.addString(msg.req_secuid, false);
		reqCoder.addString(msg.req_stkcode, false);
		reqCoder.addString(msg.req_datetype, false);
		reqCoder.addString(msg.req_begindate, false);
		reqCoder.addString(msg.req_enddate, false);
		reqCoder.addShort(msg.req_count);
		reqCoder.addString(msg.req_poststr, false);

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JYWDQHGCXMsg msg = (JYWDQHGCXMsg) aNetMsg;
		// The decoder wraps the bytes received for this message, and each get call advances past
		// the field it reads.
		ResponseDecoder r = new ResponseDecoder(msg.getReceiveData());

		short wNum = r.getShort();
		msg.resp_wNum = wNum;
		// For a zero or negative count nothing is allocated, so every resp_*_s array keeps its
		// previous value; callers should check resp_wNum before indexing.
		if (wNum > 0) {
			msg.resp_poststr_s = new String[wNum];
			msg.resp_orgid_s = new String[wNum];
			msg.resp_fundid_s = new String[wNum];
			msg.resp_custid_s = new String[wNum];
			msg.resp_custname_s = new String[wNum];
			msg.resp_moneytype_s = new String[wNum];
			msg.resp_market_s = new String[wNum];
			msg.resp_stkname_s = new String[wNum];
			msg.resp_stkcode_s = new String[wNum];
			msg.resp_seat_s = new String[wNum];
			msg.resp_secuid_s = new String[wNum];
			msg.resp_orderdate_s = new String[wNum];
			msg.resp_matchdate_s = new String[wNum];
			msg.resp_orderid_s = new String[wNum];
			msg.resp_matchcode_s = new String[wNum];
			msg.resp_orderprice_s = new String[wNum];
			msg.resp_orderqty_s = new String[wNum];
			msg.resp_matchprice_s = new String[wNum];
			msg.resp_matchqty_s = new String[wNum];
			msg.resp_matchmt_s = new String[wNum];
			msg.resp_clearedamt_s = new String[wNum];
			msg.resp_brhid_s = new String[wNum];
			msg.resp_Bsflagdec_s = new String[wNum];
			msg.resp_bsflag_s = new String[wNum];
			msg.resp_trdid_s = new String[wNum];
			msg.resp_busitype_s = new String[wNum];
			msg.resp_operway_s = new String[wNum];
			msg.resp_status_s = new String[wNum];
			msg.resp_fee_sxf_s = new String[wNum];
			msg.resp_breakflag_s = new String[wNum];
			msg.resp_discratio_s = new String[wNum];

			// Each pass consumes one record of 31 fields, so wNum = 2 reads 62 values; index i of
			// every array belongs to the same record.
			for (int i = 0; i < wNum; i++) {
				msg.resp_poststr_s[i] = r.getString();
				msg.resp_orgid_s[i] = r.getString();
				msg.resp_fundid_s[i] = r.getString();
				msg.resp_custid_s[i] = r.getString();
				// custname, stkname and Bsflagdec are read with getUnicodeString while the rest
				// use getString; using the wrong reader for any field would misread its bytes and
				// misalign every later field.
				msg.resp_custname_s[i] = r.getUnicodeString();
				msg.resp_moneytype_s[i] = r.getString();
				msg.resp_market_s[i] = r.getString();
				msg.resp_stkname_s[i] = r.getUnicodeString();
				msg.resp_stkcode_s[i] = r.getString();
				msg.resp_seat_s[i] = r.getString();
				msg.resp_secuid_s[i] = r.getString();
				msg.resp_orderdate_s[i] = r.getString();
				msg.resp_matchdate_s[i] = r.getString();
				msg.resp_orderid_s[i] = r.getString();
				msg.resp_matchcode_s[i] = r.getString();
				msg.resp_orderprice_s[i] = r.getString();
				msg.resp_orderqty_s[i] = r.getString();
				msg.resp_matchprice_s[i] = r.getString();
				msg.resp_matchqty_s[i] = r.getString();
				msg.resp_matchmt_s[i] = r.getString();
				msg.resp_clearedamt_s[i] = r.getString();
				msg.resp_brhid_s[i] = r.getString();
				msg.resp_Bsflagdec_s[i] = r.getUnicodeString();
				msg.resp_bsflag_s[i] = r.getString();
				msg.resp_trdid_s[i] = r.getString();
				msg.resp_busitype_s[i] = r.getString();
				msg.resp_operway_s[i] = r.getString();
				msg.resp_status_s[i] = r.getString();
				msg.resp_fee_sxf_s[i] = r.getString();
				msg.resp_breakflag_s[i] = r.getString();
				msg.resp_discratio_s[i] = r.getString();
			}
		}
	}
}
