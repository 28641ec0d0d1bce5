/*
 * Serialises a JYZDYHYSXCHMsg request and parses its row list. getRequestBody writes seven strings
 * and one short in field order. decode reads a short row count, then 20 values per row into 20
 * parallel arrays, so element i of each array belongs to the same row. No command version check is
 * applied, so every row has the same fixed layout.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYZDYHYSXCHMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYZDYHYSXCHMsg msg = (JYZDYHYSXCHMsg) aNetMsg;
		RequestCoder reqCoder=new RequestCoder();
		
		reqCoder.addString(msg.req_sKHBSLX,false);
		reqCoder.addString(msg.req_sKHBS,false);
		reqCoder.addString(msg.req_sJYMM,false);

		reqCoder.addString(msg.req_sYYBDM,false);
		reqCoder.addString(msg.req_sJYSDM,false);
		reqCoder.addString(msg.req_sZQDM,false);
		// req_wCount is the only non-string value in the body and is written as a short at this
		// position, between req_sZQDM and req_poststr.
		reqCoder.addShort(msg.req_wCount);
		reqCoder.addString(msg.req_poststr,false);
		return reqCoder.getData();
	}
	@Override
	public void decode(ANetMsg aNetMsg) {
		JYZDYHYSXCHMsg msg=(JYZDYHYSXCHMsg)aNetMsg;
		ResponseDecoder r=new ResponseDecoder(aNetMsg.getReceiveData());
		msg.getCmdVersion();
		
		
		// A count of zero or less leaves all 20 response arrays untouched. Because resp_wCount is
		// a short, at most 32767 rows are read.
		msg.resp_wCount = r.getShort();
		if(msg.resp_wCount > 0 ){
			msg.resp_sCHYXJ_s = new String[msg.resp_wCount];
			msg.resp_sWTRQ_s = new String[msg.resp_wCount];
			msg.resp_sFZJZRQ_s = new String[msg.resp_wCount];
			msg.resp_sZQMC_s = new String[msg.resp_wCount];
			msg.resp_sHYFX_s = new String[msg.resp_wCount];
			msg.resp_sHYFXSM_s = new String[msg.resp_wCount];
			msg.resp_sHYZTBZ_s = new String[msg.resp_wCount];
			msg.resp_wsHYZTSM_s = new String[msg.resp_wCount];
			msg.resp_sWTJESL_s = new String[msg.resp_wCount];
			msg.resp_sCJJESL_s = new String[msg.resp_wCount];
			msg.resp_sWTDJJE_s = new String[msg.resp_wCount];
			msg.resp_sQSJE_s = new String[msg.resp_wCount];
			msg.resp_sYXJSZRQ_s = new String[msg.resp_wCount];
			msg.resp_sWTBH_s = new String[msg.resp_wCount];
			msg.resp_sZQDM_s = new String[msg.resp_wCount];
			msg.resp_sJYSDM_s = new String[msg.resp_wCount];
			msg.resp_wsJYSMC_s = new String[msg.resp_wCount];
			msg.resp_poststr_s = new String[msg.resp_wCount];
			msg.resp_xtrq_s = new String[msg.resp_wCount];
			msg.resp_fzhybh_s = new String[msg.resp_wCount];
			
			for (int i = 0; i < msg.resp_wCount; i++) {
				msg.resp_sCHYXJ_s[i] = r.getString();
				msg.resp_sWTRQ_s[i] = r.getString();
				msg.resp_sFZJZRQ_s[i] = r.getString();
				// Four columns are read with getUnicodeString: this one, HYFXSM, HYZTSM and JYSMC.
				// The other 16 use getString, so each call must match the decoding the reply uses
				// at that position.
				msg.resp_sZQMC_s[i] = r.getUnicodeString();
				msg.resp_sHYFX_s[i] = r.getString();
				msg.resp_sHYFXSM_s[i] = r.getUnicodeString();
				msg.resp_sHYZTBZ_s[i] = r.getString();
				msg.resp_wsHYZTSM_s[i] = r.getUnicodeString();
				msg.resp_sWTJESL_s[i] = r.getString();
				msg.resp_sCJJESL_s[i] = r.getString();
				msg.resp_sWTDJJE_s[i] = r.getString();
				msg.resp_sQSJE_s[i] = r.getString();
				msg.resp_sYXJSZRQ_s[i] = r.getString();
				msg.resp_sWTBH_s[i] = r.getString();
				msg.resp_sZQDM_s[i] = r.getString();
				msg.resp_sJYSDM_s[i] = r.getString();
				msg.resp_wsJYSMC_s[i] = r.getUnicodeString();
				msg.resp_poststr_s[i] = r.getString();
				msg.resp_xtrq_s[i] = r.getString();
				msg.resp_fzhybh_s[i] = r.getString();
			}
		}
	}
}
