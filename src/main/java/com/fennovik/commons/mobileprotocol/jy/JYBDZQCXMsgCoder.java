/*
 * Builds the request body for the JYBDZQCX message from eight strings followed by a record count
 * and an offset, and fills that message's parallel response arrays from the received bytes. Both
 * methods cast the incoming message to JYBDZQCXMsg. Both also go field by field in one fixed
 * order, so the order of the calls here is the wire layout.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYBDZQCXMsgCoder extends ANetMsgCoder {
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYBDZQCXMsg msg = (JYBDZQCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();

		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_sKHH, false);
		reqCoder.addString(msg.req_sJYSDM, false);
		reqCoder.addString(msg.req_sZQDM, false);		
		reqCoder.addString(msg.req_sBDLX, false);
		// The two paging shorts go last, count before offset.
		reqCoder.addShort(msg.req_wCount);
		reqCoder.addShort(msg.req_wOffset);
		return reqCoder.getData();
	}

	public void decode(ANetMsg aNetMsg) {
		JYBDZQCXMsg msg = (JYBDZQCXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		short count;

		count = r.getShort();
		msg.resp_wCount = count;

		// A zero or negative count allocates nothing, so the response arrays keep whatever they
		// held before.
		if (count > 0) {
			msg.resp_sZQDM_s=new String[count]; 
			msg.resp_wsZQMC_s=new String[count]; 
			msg.resp_sJYSDM_s=new String[count]; 
			msg.resp_wsJYSMC_s=new String[count]; 
			msg.resp_sBDLX_s=new String[count]; 
			msg.resp_wsBDLXSM_s=new String[count]; 	
			msg.resp_sRZBZJBL_s=new String[count]; 
			msg.resp_sRQBZJBL_s=new String[count]; 
			// The three extra columns exist only from command version 1. At version 0 their arrays
			// stay unallocated and the loop below skips their reads, so each record is eight
			// strings long.
			if (aNetMsg.getCmdVersion() >= 1) {
				msg.resp_sZSL_s=new String[count];	
				msg.resp_sZED_s=new String[count];	
				msg.resp_sGFKY_s=new String[count];	
			}

			for (int i = 0; i < count; i++) {
				msg.resp_sZQDM_s[i]=r.getString();
				msg.resp_wsZQMC_s[i]=r.getUnicodeString();
				msg.resp_sJYSDM_s[i]=r.getString();
				msg.resp_wsJYSMC_s[i]=r.getUnicodeString();
				msg.resp_sBDLX_s[i]=r.getString();
				msg.resp_wsBDLXSM_s[i]=r.getUnicodeString();	
				msg.resp_sRZBZJBL_s[i]=r.getString();
				msg.resp_sRQBZJBL_s[i]=r.getString();	
				
				if (aNetMsg.getCmdVersion() >= 1) {
					msg.resp_sZSL_s[i]=r.getString();
					msg.resp_sZED_s[i]=r.getString();
					msg.resp_sGFKY_s[i]=r.getString();	
				}
			}
		}
	}
}
