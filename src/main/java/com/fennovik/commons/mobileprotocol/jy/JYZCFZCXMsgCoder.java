/*
 * Encodes the request body for a JYZCFZCXMsg query and decodes its table-shaped response back into
 * that message's fields. getRequestBody writes six strings in a fixed order with RequestCoder.
 * decode reads a row count from the bytes returned by getReceiveData, then fills one parallel
 * String array per column, so index i across all arrays describes the same row. Which columns
 * exist depends on the message's command version. The same version checks gate both the array
 * allocation and the per-row reads, so the two blocks must be kept in step.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYZCFZCXMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		// The cast assumes this coder is only given JYZCFZCXMsg instances; any other ANetMsg
		// subtype throws ClassCastException here.
		JYZCFZCXMsg msg = (JYZCFZCXMsg) aNetMsg;
		RequestCoder reqCoder=new RequestCoder();
		// The order of these six calls sets the order of values in the body, so reordering them
		// reorders the request.
		reqCoder.addString(msg.req_sKHBSLX,false);
		reqCoder.addString(msg.req_sKHBS,false);
		reqCoder.addString(msg.req_sJYMM,false);
		reqCoder.addString(msg.req_sYYBDM,false);
		reqCoder.addString(msg.req_sKHH,false);
		reqCoder.addString(msg.req_sBZ,false);
		return reqCoder.getData();
	}
	@Override
	public void decode(ANetMsg aNetMsg) {
		JYZCFZCXMsg msg=(JYZCFZCXMsg)aNetMsg;
		ResponseDecoder r=new ResponseDecoder(aNetMsg.getReceiveData());
		// The version is read once and reused by every check below, so allocation and reading
		// agree on the same column set.
		final int netMsgVer = msg.getCmdVersion();
		
		// resp_wCount is a short, so at most 32767 rows. A count of zero or below skips all
		// allocation and reading, and the response arrays are left as they were.
		msg.resp_wCount = r.getShort();
		if(msg.resp_wCount > 0 ){
			msg.resp_sBZ_s = new String[msg.resp_wCount];
			msg.resp_sZJZH_s = new String[msg.resp_wCount];
			msg.resp_sXYZT_s = new String[msg.resp_wCount];
			msg.resp_sWCDBBL_s = new String[msg.resp_wCount];
			msg.resp_sZZC_s = new String[msg.resp_wCount];
			msg.resp_sZFZ_s = new String[msg.resp_wCount];
			msg.resp_sBZJKYS_s = new String[msg.resp_wCount];
			msg.resp_sZJYE_s = new String[msg.resp_wCount];
			msg.resp_sZJKYS_s = new String[msg.resp_wCount];
			msg.resp_sRZBJ_s = new String[msg.resp_wCount];
			msg.resp_sRZXF_s = new String[msg.resp_wCount];
			msg.resp_sRZFZHJ_s = new String[msg.resp_wCount];
			msg.resp_sRQXF_s = new String[msg.resp_wCount];
			msg.resp_sRQFZHJ_s = new String[msg.resp_wCount];
			msg.resp_sRZSXED_s = new String[msg.resp_wCount];
			msg.resp_sRZKYED_s = new String[msg.resp_wCount];
			msg.resp_sRZEDDJ_s = new String[msg.resp_wCount];
			msg.resp_sRQSXED_s = new String[msg.resp_wCount];
			msg.resp_sRQKYED_s = new String[msg.resp_wCount];
			msg.resp_sRQERDJ_s = new String[msg.resp_wCount];
			msg.resp_sZFZJEHJ_s = new String[msg.resp_wCount];
			// Version groups add up: a version of 3, for example, allocates the version 1, 2 and 3
			// groups but not 4 or 5.
			if(netMsgVer >= 1) {
				msg.resp_sDBPSZ_s = new String[msg.resp_wCount];
				msg.resp_sFXL_s = new String[msg.resp_wCount];
			}
			if( netMsgVer >= 2 ) {
				msg.resp_sKZCDBZC_s = new String[msg.resp_wCount];
				msg.resp_sRZLL_s = new String[msg.resp_wCount];
				msg.resp_sRQLL_s = new String[msg.resp_wCount];
				msg.resp_sYFRQSZ_s = new String[msg.resp_wCount];
				msg.resp_sYHRQHYLX_s = new String[msg.resp_wCount];
				msg.resp_sYHRQHYFY_s = new String[msg.resp_wCount];
			}
			if( netMsgVer >= 3 ) {
				msg.resp_sRQMCSDZJ_s = new String[msg.resp_wCount];
			}
			if( netMsgVer >= 4 ) {
				msg.resp_sKYXYED_s = new String[msg.resp_wCount];
				msg.resp_sYYXYED_s = new String[msg.resp_wCount];
				msg.resp_sYYBZJ_s = new String[msg.resp_wCount];
				msg.resp_sZBJ_s = new String[msg.resp_wCount];
				msg.resp_sYYRZED_s = new String[msg.resp_wCount];
				msg.resp_sYYRQED_s = new String[msg.resp_wCount];
				msg.resp_sZYK_s = new String[msg.resp_wCount];
				msg.resp_sBZMC_s = new String[msg.resp_wCount];
				msg.resp_sRZJE_s = new String[msg.resp_wCount];
				msg.resp_sRZFY_s = new String[msg.resp_wCount];
				msg.resp_sRZLX_s = new String[msg.resp_wCount];
				msg.resp_sRQJE_s = new String[msg.resp_wCount];
			}
			if( netMsgVer >= 5 ) {
				msg.resp_sLXFZ_s = new String[msg.resp_wCount];
				msg.resp_sJYFYFZ_s = new String[msg.resp_wCount];
				msg.resp_sQTFZ_s = new String[msg.resp_wCount];
			}
			// Each row is read in a fixed order: 21 base strings, then 2 from version 1, 6 from
			// version 2, 1 from version 3, 12 from version 4 and 3 from version 5. A version 5 row
			// therefore reads 45 values, and a version 2 row reads 29.
			for (int i = 0; i < msg.resp_wCount; i++) {
				msg.resp_sBZ_s[i] = r.getString();
				msg.resp_sZJZH_s[i] = r.getString();
				msg.resp_sXYZT_s[i] = r.getString();
				msg.resp_sWCDBBL_s[i] = r.getString();
				msg.resp_sZZC_s[i] = r.getString();
				msg.resp_sZFZ_s[i] = r.getString();
				msg.resp_sBZJKYS_s[i] = r.getString();
				msg.resp_sZJYE_s[i] = r.getString();
				msg.resp_sZJKYS_s[i] = r.getString();
				msg.resp_sRZBJ_s[i] = r.getString();
				msg.resp_sRZXF_s[i] = r.getString();
				msg.resp_sRZFZHJ_s[i] = r.getString();
				msg.resp_sRQXF_s[i] = r.getString();
				msg.resp_sRQFZHJ_s[i] = r.getString();
				msg.resp_sRZSXED_s[i] = r.getString();
				msg.resp_sRZKYED_s[i] = r.getString();
				msg.resp_sRZEDDJ_s[i] = r.getString();
				msg.resp_sRQSXED_s[i] = r.getString();
				msg.resp_sRQKYED_s[i] = r.getString();
				msg.resp_sRQERDJ_s[i] = r.getString();
				msg.resp_sZFZJEHJ_s[i] = r.getString();
				if(netMsgVer >= 1) {
					msg.resp_sDBPSZ_s[i] = r.getString();
					msg.resp_sFXL_s[i] = r.getString();
				}if(netMsgVer >= 2) {
					msg.resp_sKZCDBZC_s[i] = r.getString();
					msg.resp_sRZLL_s[i] = r.getString();
					msg.resp_sRQLL_s[i] = r.getString();
					msg.resp_sYFRQSZ_s[i] = r.getString();
					msg.resp_sYHRQHYLX_s[i] = r.getString();
					msg.resp_sYHRQHYFY_s[i] = r.getString();
				}if(netMsgVer >= 3) {
					msg.resp_sRQMCSDZJ_s[i] = r.getString();
				}if(netMsgVer >= 4) {
					msg.resp_sKYXYED_s[i] = r.getString();
					msg.resp_sYYXYED_s[i] = r.getString();
					msg.resp_sYYBZJ_s[i] = r.getString();
					msg.resp_sZBJ_s[i] = r.getString();
					msg.resp_sYYRZED_s[i] = r.getString();
					msg.resp_sYYRQED_s[i] = r.getString();
					msg.resp_sZYK_s[i] = r.getString();
					// This is the only column read with getUnicodeString; all others use
					// getString, so the call here must match the decoding used at this position.
					msg.resp_sBZMC_s[i] = r.getUnicodeString();
					msg.resp_sRZJE_s[i] = r.getString();
					msg.resp_sRZFY_s[i] = r.getString();
					msg.resp_sRZLX_s[i] = r.getString();
					msg.resp_sRQJE_s[i] = r.getString();
				}if(netMsgVer >= 5) {
					msg.resp_sLXFZ_s[i] = r.getString();
					msg.resp_sJYFYFZ_s[i] = r.getString();
					msg.resp_sQTFZ_s[i] = r.getString();
				}
			}
		}
	}
}
