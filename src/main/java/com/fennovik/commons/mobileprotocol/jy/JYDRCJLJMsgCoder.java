/*
 * Encodes a JYDRCJLJMsg request as nine strings and decodes the reply into its 23 resp_ arrays.
 * Unlike JYDRCJCXMsgCoder, neither direction consults cmdVersion, so every field is written and
 * read each time. decode first reads a short row count, then sizes all arrays to that count, then
 * reads the rows field by field in a fixed order.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 当日成交的编码和解码器
 * 
 */

public class JYDRCJLJMsgCoder extends ANetMsgCoder {

    @Override
    protected byte[] getRequestBody(ANetMsg netMsg) {
    	JYDRCJLJMsg reqMsg = (JYDRCJLJMsg) netMsg;				// 通过父类强制转换最终子类
    	RequestCoder reqCoder = new RequestCoder();
		/*
		 * 1 客户标示类型
			2 客户标示
			3 交易密码 
		 */
		reqCoder.addString(reqMsg.req_sKHBSLX, false);
		// The remaining eight strings follow in the order the fields are declared in JYDRCJLJMsg.
		// There are no shorts and no optional parts.
		reqCoder.addString(reqMsg.req_sKHBS, false);
		reqCoder.addString(reqMsg.req_sJYMM, false);
		reqCoder.addString(reqMsg.req_sZQBSLX, false);
		reqCoder.addString(reqMsg.req_sZQBS, false);
		reqCoder.addString(reqMsg.req_sHTXH, false);
		reqCoder.addString(reqMsg.req_sGDMS, false);
		reqCoder.addString(reqMsg.req_sYYBDM, false);
		reqCoder.addString(reqMsg.req_khh, false);

		return reqCoder.getData();
    }

    @Override
    public void decode(ANetMsg netMsg) 
    {
    	JYDRCJLJMsg respMsg = (JYDRCJLJMsg) netMsg;						// 通过父类强制转换最终子类	
        ResponseDecoder responseDecoder = new ResponseDecoder(
        		netMsg.getReceiveData());
        
        // The row count is read before anything else. A zero or negative value leaves all arrays
        // untouched and skips the loop.
        respMsg.resp_wCount = responseDecoder.getShort();
        
        // All 23 arrays are sized together, so the loop below can index each of them with the same
        // i.
        if(respMsg.resp_wCount > 0)
        {
			respMsg.resp_sWTRQ_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sWTSJ_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sJYSDM_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sJYSJC_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sGDDM_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sGDXM_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sZJZH_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sHBDM_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sHBMC_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sHTXH_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sCJBH_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sZQDM_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sZQMC_s = new String[respMsg.resp_wCount];

			respMsg.resp_sMMLB_s = new String[respMsg.resp_wCount];

			respMsg.resp_mmlbsm_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sWTSL_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sWTJG_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sCJSJ_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sCJSL_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sCJJG_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sCJJE_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sYYBDM_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sKHH_s = new String[respMsg.resp_wCount];
        
	    }
        
        // Each pass reads 23 fields. With a count of 2 that is 46 fields after the count.
        for (int i = 0; i < respMsg.resp_wCount; i++) 
        {
        	respMsg.resp_sWTRQ_s[i] = responseDecoder.getString();
        	respMsg.resp_sWTSJ_s[i] = responseDecoder.getString();
        	respMsg.resp_sJYSDM_s[i] = responseDecoder.getString();
        	// The market short name, shareholder name, currency name, security name and
        	// resp_mmlbsm_s use getUnicodeString. Each call must match how the peer encoded that
        	// field.
        	respMsg.resp_sJYSJC_s[i] = responseDecoder.getUnicodeString();
        	respMsg.resp_sGDDM_s[i] = responseDecoder.getString();
        	respMsg.resp_sGDXM_s[i] = responseDecoder.getUnicodeString();
        	respMsg.resp_sZJZH_s[i] = responseDecoder.getString();
        	respMsg.resp_sHBDM_s[i] = responseDecoder.getString();
        	respMsg.resp_sHBMC_s[i] = responseDecoder.getUnicodeString();
        	respMsg.resp_sHTXH_s[i] = responseDecoder.getString();
        	// Unlike JYDRCJCXMsgCoder, resp_sCJBH_s and resp_sMMLB_s are read for every row with
        	// no version check.
        	respMsg.resp_sCJBH_s[i] = responseDecoder.getString();
        	respMsg.resp_sZQDM_s[i] = responseDecoder.getString();
        	respMsg.resp_sZQMC_s[i] = responseDecoder.getUnicodeString();
        	respMsg.resp_sMMLB_s[i] = responseDecoder.getString();
        	respMsg.resp_mmlbsm_s[i] = responseDecoder.getUnicodeString();
        	
        	respMsg.resp_sWTSL_s[i] = responseDecoder.getString();
			respMsg.resp_sWTJG_s[i] = responseDecoder.getString();
			respMsg.resp_sCJSJ_s[i] = responseDecoder.getString();
			respMsg.resp_sCJSL_s[i] = responseDecoder.getString();
			respMsg.resp_sCJJG_s[i] = responseDecoder.getString();
			respMsg.resp_sCJJE_s[i] = responseDecoder.getString();
			// These two trailing fields appear only in this reply layout. JYDRCJCXMsg has no
			// arrays for them.
			respMsg.resp_sYYBDM_s[i] = responseDecoder.getString();
			respMsg.resp_sKHH_s[i] = responseDecoder.getString();
        }   
    }
}
