/*
 * Encodes a JYBJHGXXCXMsg request as seven strings with no count or offset, and decodes the reply
 * into its twenty-two parallel response arrays. The reply begins with a short record count. A
 * positive count sizes every array, then each record is read in one fixed field sequence, so
 * record i occupies index i of each array. Neither direction consults the command version.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYBJHGXXCXMsgCoder extends ANetMsgCoder {
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYBJHGXXCXMsg msg = (JYBJHGXXCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();

		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_sKHH, false);
		reqCoder.addString(msg.req_sCPDM, false);
		// The request ends after the market code; no trailing short is written.
		reqCoder.addString(msg.req_sJYSDM, false);
		return reqCoder.getData();
	}

	public void decode(ANetMsg aNetMsg) {
		JYBJHGXXCXMsg msg = (JYBJHGXXCXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());

		short count = r.getShort();
		msg.resp_wCount = count;
		// A count of zero or less leaves the arrays untouched (null on a fresh message), while
		// resp_wCount still records the value read.
		if (count > 0) {
			msg.resp_sJYSDM_s=new String[count];                
			msg.resp_wsJYSMC_s=new String[count];               
			msg.resp_sCPDM_s=new String[count];                 
			msg.resp_wsCPMC_s=new String[count];                
			msg.resp_sGhDays_s=new String[count];               
			msg.resp_sBuyUnit_s=new String[count];               
			msg.resp_sMinQty_s=new String[count];                
			msg.resp_sLastRate_s=new String[count];              
			msg.resp_sCallRate_s=new String[count];              
			msg.resp_sMaxBondAmt_s=new String[count];            
			msg.resp_sBondBalAmt_s=new String[count];            
			msg.resp_sBondAvlAmt_s=new String[count];            
			msg.resp_sLastContract_s=new String[count];          
			msg.resp_sBondBackBal_s=new String[count];           
			msg.resp_sBondBrk_s=new String[count];               
			msg.resp_sBondBrkUnfrz_s=new String[count];          
			msg.resp_sAutoBuyFlag_s=new String[count];               
			msg.resp_wsAutoBuyFlag_s=new String[count];          
			msg.resp_sBuyFlag_s=new String[count];               
			msg.resp_wsBuyFlag_s=new String[count];              
			msg.resp_sContMaxDays_s=new String[count];           
			msg.resp_sMinPrebookAmt_s=new String[count];          
			
			// Each pass reads 22 values, four with getUnicodeString and eighteen with getString.
			// Every value is taken in turn from the same decoder, so the sequence must match the
			// server's record layout.
			for (int i = 0; i < count; i++) {
				msg.resp_sJYSDM_s[i] = r.getString();  
				msg.resp_wsJYSMC_s[i] = r.getUnicodeString();
				msg.resp_sCPDM_s[i] = r.getString();
				msg.resp_wsCPMC_s[i] = r.getUnicodeString();
				msg.resp_sGhDays_s[i] = r.getString();
				msg.resp_sBuyUnit_s[i] = r.getString();
				msg.resp_sMinQty_s[i] = r.getString();
				msg.resp_sLastRate_s[i] = r.getString();
				msg.resp_sCallRate_s[i] = r.getString();
				msg.resp_sMaxBondAmt_s[i] = r.getString();
				msg.resp_sBondBalAmt_s[i] = r.getString();
				msg.resp_sBondAvlAmt_s[i] = r.getString();
				msg.resp_sLastContract_s[i] = r.getString();
				msg.resp_sBondBackBal_s[i] = r.getString();
				msg.resp_sBondBrk_s[i] = r.getString();
				msg.resp_sBondBrkUnfrz_s[i] = r.getString();
				// The flag code and its Unicode description are read as a pair, code first.
				msg.resp_sAutoBuyFlag_s[i] = r.getString();
				msg.resp_wsAutoBuyFlag_s[i] = r.getUnicodeString();
				msg.resp_sBuyFlag_s[i] = r.getString();
				msg.resp_wsBuyFlag_s[i] = r.getUnicodeString();
				msg.resp_sContMaxDays_s[i] = r.getString();
				msg.resp_sMinPrebookAmt_s[i] = r.getString();
				
			}
		}
	}
}
