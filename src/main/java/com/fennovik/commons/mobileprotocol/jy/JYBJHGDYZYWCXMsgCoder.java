/*
 * Serialises a JYBJHGDYZYWCXMsg request as eleven strings and then a record count, and decodes the
 * reply into that message's twenty-nine parallel response arrays. The reply starts with a short
 * record count. For a positive count every array is sized to it, then each record is read field by
 * field in one fixed sequence, so record i lands at index i of every array. Neither method looks
 * at the command version, so the layout is the same for all versions.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYBJHGDYZYWCXMsgCoder extends ANetMsgCoder {
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYBJHGDYZYWCXMsg msg = (JYBJHGDYZYWCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();

		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_sKHH, false);
		reqCoder.addString(msg.req_sFundid, false);		
		reqCoder.addString(msg.req_sMarket, false);
		reqCoder.addString(msg.req_sSecuid, false);
		reqCoder.addString(msg.req_sProductcode, false);
		reqCoder.addString(msg.req_sMatchdate, false);
		reqCoder.addString(msg.req_sMatchcode, false);
		// Only the count goes after the strings; the request carries no offset field.
		reqCoder.addShort(msg.req_wCount);
		return reqCoder.getData();
	}

	public void decode(ANetMsg aNetMsg) {
		JYBJHGDYZYWCXMsg msg = (JYBJHGDYZYWCXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());

		// The leading short is stored even when it is zero or negative, so callers need to check
		// resp_wCount before touching the arrays.
		short count = r.getShort();
		msg.resp_wCount = count;
		// Zero or a negative count skips allocation, so the resp_ arrays keep whatever they held,
		// which is null on a fresh message.
		if (count > 0) {

			msg.resp_sPosstr_s=new String[count];    
			msg.resp_sServerid_s=new String[count];	
			msg.resp_sOrgid_s=new String[count];	
			msg.resp_sBrhid_s=new String[count];		
			msg.resp_sFundid_s=new String[count];		
			msg.resp_sCustid_s=new String[count];	
			msg.resp_sMarket_s=new String[count];		
			msg.resp_wsMarketName_s=new String[count];	
			msg.resp_sSecuid_s=new String[count];		
			msg.resp_sStkcode_s=new String[count];		
			msg.resp_wsStkcodeName_s=new String[count];
			msg.resp_sSeat_s=new String[count];		
			msg.resp_sZywdm_s=new String[count];		
			msg.resp_wsZywmc_s=new String[count];		
			msg.resp_sZywlx_s=new String[count];		
			msg.resp_wsZywlx_s=new String[count];		
			msg.resp_sStkbal_s=new String[count];		
			msg.resp_sMatchdate_s=new String[count];	
			msg.resp_sMatchcode_s=new String[count];	 
			msg.resp_sTargetseat_s=new String[count];	
			msg.resp_sSjlx_s=new String[count];		
			msg.resp_wsSjlx_s=new String[count];		
			msg.resp_sLtlx_s=new String[count];		
			msg.resp_wsLtlx_s=new String[count];		
			msg.resp_sQylb_s=new String[count];		
			msg.resp_wsQylb_s=new String[count];		
			msg.resp_sGpnf_s=new String[count];		
			msg.resp_sFzdm_s=new String[count];		
			msg.resp_wsText_s=new String[count];		
            
            
			// Each pass reads one whole record of 29 values: seven with getUnicodeString and the
			// other 22 with getString. Every value is taken in turn from the same decoder, so this
			// sequence must match the server's record layout exactly.
			for (int i = 0; i < count; i++) {
				msg.resp_sPosstr_s[i] = r.getString();    
				msg.resp_sServerid_s[i] = r.getString();
				msg.resp_sOrgid_s[i] = r.getString();
				msg.resp_sBrhid_s[i] = r.getString();
				msg.resp_sFundid_s[i] = r.getString();
				msg.resp_sCustid_s[i] = r.getString();
				msg.resp_sMarket_s[i] = r.getString();
				msg.resp_wsMarketName_s[i] = r.getUnicodeString();
				msg.resp_sSecuid_s[i] = r.getString();
				msg.resp_sStkcode_s[i] = r.getString();
				msg.resp_wsStkcodeName_s[i] = r.getUnicodeString();
				msg.resp_sSeat_s[i] = r.getString();
				msg.resp_sZywdm_s[i] = r.getString();
				msg.resp_wsZywmc_s[i] = r.getUnicodeString();
				msg.resp_sZywlx_s[i] = r.getString();
				msg.resp_wsZywlx_s[i] = r.getUnicodeString();
				msg.resp_sStkbal_s[i] = r.getString();
				msg.resp_sMatchdate_s[i] = r.getString();
				msg.resp_sMatchcode_s[i] = r.getString();
				msg.resp_sTargetseat_s[i] = r.getString();
				msg.resp_sSjlx_s[i] = r.getString();
				msg.resp_wsSjlx_s[i] = r.getUnicodeString();
				msg.resp_sLtlx_s[i] = r.getString();
				msg.resp_wsLtlx_s[i] = r.getString();
				msg.resp_sQylb_s[i] = r.getString();
				msg.resp_wsQylb_s[i] = r.getUnicodeString();
				msg.resp_sGpnf_s[i] = r.getString();
				msg.resp_sFzdm_s[i] = r.getString();
				msg.resp_wsText_s[i] = r.getUnicodeString();
				
			}
		}
	}
}
