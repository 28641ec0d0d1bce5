/*
 * Serializes a JYBZQHZCXMsg request into bytes and decodes the reply into its resp_ arrays.
 * getRequestBody writes eight strings, then the short req_count, then req_poststr. decode reads a
 * short row count followed by nineteen fields per row. The reply starts with poststr, serverid and
 * orgid, which differs from the declaration order in JYBZQHZCXMsg, so this decode method, not the
 * message class, defines the layout.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 标准券持仓（合并）查询
 * 
 */
public class JYBZQHZCXMsgCoder extends ANetMsgCoder {

	public JYBZQHZCXMsgCoder() {
		super();
	}

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		final JYBZQHZCXMsg msg = (JYBZQHZCXMsg) aNetMsg;

		final RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(msg.req_sKHBSLX, false); // : char *
		requestCoder.addString(msg.req_sKHBS, false); // : char *
		requestCoder.addString(msg.req_sJYMM, false); // : char *	交易密码
		requestCoder.addString(msg.req_sYYBDM, false); // : char *	营业部代码
		requestCoder.addString(msg.req_market, false); // : char *	市场代码
		requestCoder.addString(msg.req_secuid, false); // : char *	股东号
		requestCoder.addString(msg.req_stkcode, false); // : char *	证券代码
		requestCoder.addString(msg.req_qryflag, false);
		// req_count sits between req_qryflag and req_poststr. Moving it, or writing it as a
		// string, changes the byte layout of every field after it.
		requestCoder.addShort(msg.req_count);
		requestCoder.addString(msg.req_poststr, false);

		return requestCoder.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		final JYBZQHZCXMsg jjMsg = (JYBZQHZCXMsg) msg;

		ResponseDecoder	responseDecoder	= new ResponseDecoder(jjMsg.getReceiveData());

		// A zero or negative count leaves every response array untouched, so resp_wNum must be
		// checked before indexing. For a count of 3, each of the nineteen arrays gets length 3,
		// and the loop reads 3 × 19 = 57 values.
		short count = responseDecoder.getShort();
		jjMsg.resp_wNum = count;
		if(count>0){
			jjMsg.resp_poststr_s = new String [count];
			jjMsg.resp_serverid_s = new String [count];
			jjMsg.resp_orgid_s = new String [count];
			jjMsg.resp_custid_s = new String [count];
			jjMsg.resp_fundid_s = new String [count];
			jjMsg.resp_market_s = new String [count];
			jjMsg.resp_secuid_s = new String [count];
			jjMsg.resp_stkcode_s = new String [count];
			jjMsg.resp_MoneytypeName_s = new String [count];
			jjMsg.resp_moneytype_s = new String [count];
			jjMsg.resp_exchrate_s = new String [count];
			jjMsg.resp_bondassetavl_s = new String [count];
			jjMsg.resp_bondunfrz_s = new String [count];
			jjMsg.resp_bondfrz_s = new String [count];
			jjMsg.resp_remainqty_s = new String [count];
			jjMsg.resp_ywlb_s = new String [count];
			jjMsg.resp_ywlbsm_s = new String [count];
			jjMsg.resp_stkname_s = new String [count];
			jjMsg.resp_maketname_s = new String [count];
			// Four fields per row (MoneytypeName, ywlbsm, stkname, maketname) come from
			// getUnicodeString and the rest from getString. Each read advances the decoder, so
			// this sequence must match the reply exactly.
			for (int i = 0; i < count; i++) {
				jjMsg.resp_poststr_s[i] = responseDecoder.getString();
				jjMsg.resp_serverid_s[i] = responseDecoder.getString();
				jjMsg.resp_orgid_s[i] = responseDecoder.getString();
				jjMsg.resp_custid_s[i] = responseDecoder.getString();
				jjMsg.resp_fundid_s[i] = responseDecoder.getString();
				jjMsg.resp_market_s[i] = responseDecoder.getString();
				jjMsg.resp_secuid_s[i] = responseDecoder.getString();
				jjMsg.resp_stkcode_s[i] = responseDecoder.getString();
				jjMsg.resp_MoneytypeName_s[i] = responseDecoder.getUnicodeString();
				jjMsg.resp_moneytype_s[i] = responseDecoder.getString();
				jjMsg.resp_exchrate_s[i] = responseDecoder.getString();
				jjMsg.resp_bondassetavl_s[i] = responseDecoder.getString();
				jjMsg.resp_bondunfrz_s[i] = responseDecoder.getString();
				jjMsg.resp_bondfrz_s[i] = responseDecoder.getString();
				jjMsg.resp_remainqty_s[i] = responseDecoder.getString();
				jjMsg.resp_ywlb_s[i] = responseDecoder.getString();
				jjMsg.resp_ywlbsm_s[i] = responseDecoder.getUnicodeString();
				jjMsg.resp_stkname_s[i] = responseDecoder.getUnicodeString();
				jjMsg.resp_maketname_s[i] = responseDecoder.getUnicodeString();
			}
		}
	}
}
