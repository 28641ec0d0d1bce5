/*
 * Writes a JYBJHGZZMsg request as seven strings, a count, that many date/number string pairs and,
 * from version 1, one more string. It reads the reply back as a single Unicode string into
 * resp_wsRetInfo.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYBJHGZZMsgCoder extends ANetMsgCoder {
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYBJHGZZMsg msg = (JYBJHGZZMsg) aNetMsg;
		int cmdVer = msg.getCmdVersion();
		RequestCoder reqCoder = new RequestCoder();

		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_sKHH, false);
		reqCoder.addString(msg.req_sFundid, false);
        reqCoder.addString(msg.req_sAction, false);
        reqCoder.addShort(msg.req_wCount);
        // Pairs are interleaved, date then number for each record. A count of zero or less writes
        // no pairs, and arrays shorter than the count throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < msg.req_wCount; i++) {
        	reqCoder.addString(msg.req_sMatchdate_s[i], false);
        	reqCoder.addString(msg.req_sMatchcode_s[i], false);
        }
        //version 1 新增网络地址
		if(cmdVer >= 1){
			reqCoder.addString(msg.req_sWldz, false);
		}
		return reqCoder.getData();
	}

	public void decode(ANetMsg aNetMsg) {
		JYBJHGZZMsg msg = (JYBJHGZZMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		msg.resp_wsRetInfo = r.getUnicodeString();
	}
}
