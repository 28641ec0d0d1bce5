/*
 * Converts a JYZJLSCXMsg to and from bytes. getRequestBody writes the eight request strings in a
 * fixed order. decode reads a row count, then reads each row's fields one after another, and the
 * command version decides how many fields each row holds. Both methods depend on field order
 * alone, so any change to the order, or to which reader is used for a field, must match the peer.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYZJLSCXMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aMsg) {
        // The cast fails with ClassCastException if this coder is given any other message type.
        JYZJLSCXMsg msg = (JYZJLSCXMsg) aMsg;
        // Fields are appended one after another in call order. The eight addString calls below
        // therefore fix the request layout.
        RequestCoder reqCoder = new RequestCoder();


        //请求字段


        reqCoder.addString(msg.req_sKHBSLX, false);
        reqCoder.addString(msg.req_sKHBS, false);
        reqCoder.addString(msg.req_sQSRQ, false);
        reqCoder.addString(msg.req_sZZRQ, false);
        reqCoder.addString(msg.req_sCXTS, false);
        reqCoder.addString(msg.req_sJYMM, false);
        reqCoder.addString(msg.req_sYYBDM, false);
        reqCoder.addString(msg.req_sKHH, false);

      
        
        // Returns every string appended above as one byte array, which becomes the request body.
        return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aMsg) {
		JYZJLSCXMsg msg = (JYZJLSCXMsg)aMsg;
        //应答字段
        ResponseDecoder r = new ResponseDecoder(aMsg.getReceiveData());
        // The count comes first in the reply, ahead of all row data. A negative value fails both
        // the allocation test and the loop test, so nothing more is read.
        short wCount = r.getShort();
        msg.resp_wCount = wCount;
        
        // When wCount is 0, the arrays stay null rather than empty. Callers must check resp_wCount
        // before indexing them.
        if (wCount > 0){
        	msg.resp_sFSRQ_s = new String[wCount];
        	msg.resp_sFSSJ_s = new String[wCount];
        	msg.resp_sZYDM_s = new String[wCount];
        	msg.resp_sZYDMSM_s = new String[wCount];
        	msg.resp_sZJZH_s = new String[wCount];
        	msg.resp_sHBDM_s = new String[wCount];
        	msg.resp_sHBMC_s = new String[wCount];
        	msg.resp_sJYSDM_s = new String[wCount];
        	msg.resp_sJYSJC_s = new String[wCount];
        	msg.resp_sGDDM_s = new String[wCount];
        	msg.resp_sGDXM_s = new String[wCount];
        	msg.resp_sZJFSS_s = new String[wCount];
        	msg.resp_sHZJE_s = new String[wCount];
        	msg.resp_sZJBCYE_s = new String[wCount];
        	msg.resp_sCJJG_s = new String[wCount];
        	msg.resp_sCJSL_s = new String[wCount];
        	msg.resp_sHTXH_s = new String[wCount];
        	msg.resp_sZQDM_s = new String[wCount];
        	msg.resp_sZQMC_s = new String[wCount];
        	msg.resp_sZQLB_s = new String[wCount];
        	msg.resp_sZQLBSM_s = new String[wCount];
        	msg.resp_sJYLX_s = new String[wCount];
        	msg.resp_sJYLXSM_s = new String[wCount];
        	msg.resp_sCJJE_s = new String[wCount];
        	msg.resp_sYHS_s = new String[wCount];
        	msg.resp_sBZSXF_s = new String[wCount];
        	msg.resp_sSXF_s = new String[wCount];
        	msg.resp_sGHF_s = new String[wCount];
        	msg.resp_sQSF_s = new String[wCount];
        	msg.resp_sJYGF_s = new String[wCount];
	    }
        
        // Each pass reads exactly one row. For example, with wCount 3 and command version 0, the
        // loop makes 14 reads per row, 42 in all. With version 1 or higher it makes 30 per row, 90
        // in all.
        for (int i=0; i<wCount; i++){
        	msg.resp_sFSRQ_s[i] = r.getString();
        	msg.resp_sFSSJ_s[i] = r.getString();
        	msg.resp_sZYDM_s[i] = r.getString();
        	// Every read starts where the previous one stopped. Using getUnicodeString here
        	// instead of getString would shift all later fields.
        	msg.resp_sZYDMSM_s[i] = r.getUnicodeString();
        	msg.resp_sZJZH_s[i] = r.getString();
        	msg.resp_sHBDM_s[i] = r.getString();
        	msg.resp_sHBMC_s[i] = r.getUnicodeString();
        	msg.resp_sJYSDM_s[i] = r.getString();
        	msg.resp_sJYSJC_s[i] = r.getUnicodeString();
        	msg.resp_sGDDM_s[i] = r.getString();
        	msg.resp_sGDXM_s[i] = r.getUnicodeString();
        	msg.resp_sZJFSS_s[i] = r.getString();
        	msg.resp_sHZJE_s[i] = r.getString();
        	msg.resp_sZJBCYE_s[i] = r.getString();
		  	// This test runs for every row. A version-0 row ends after resp_sZJBCYE_s, so reading
		  	// on would take the next row's first fields.
		  	if(msg.getCmdVersion()>=1){
		  		msg.resp_sCJJG_s[i] = r.getString();
		  		msg.resp_sCJSL_s[i] = r.getString();
		  		msg.resp_sHTXH_s[i] = r.getString();
		  		msg.resp_sZQDM_s[i] = r.getString();
		  		msg.resp_sZQMC_s[i] = r.getUnicodeString();
		  		msg.resp_sZQLB_s[i] = r.getString();
		  		msg.resp_sZQLBSM_s[i] = r.getUnicodeString();
		  		msg.resp_sJYLX_s[i] = r.getString();
		  		msg.resp_sJYLXSM_s[i] = r.getUnicodeString();
		  		msg.resp_sCJJE_s[i] = r.getString();
		  		msg.resp_sYHS_s[i] = r.getString();
		  		msg.resp_sBZSXF_s[i] = r.getString();
		  		msg.resp_sSXF_s[i] = r.getString();
		  		msg.resp_sGHF_s[i] = r.getString();
		  		msg.resp_sQSF_s[i] = r.getString();
		  		msg.resp_sJYGF_s[i] = r.getString();
		  	 }
	    }
	}

}
