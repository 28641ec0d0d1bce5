/*
 * Serialises a JJXYWHMsg into eighteen to twenty strings and reads back three. The body length
 * depends on the command server version taken from the message. Eighteen fields are always sent,
 * req_jymm is added from version 1, and req_fkr from version 2. decode reads a plain, a Unicode
 * and a plain string, with no count prefix.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJXYWHMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JJXYWHMsg msg = (JJXYWHMsg) aNetMsg;
		// The optional tail is decided by the server version, not by the message's own command
		// version.
		int reqServerVersion = msg.getCmdServerVersion();
		
		RequestCoder reqCoder = new RequestCoder();
		
		reqCoder.addString(msg.req_khbslx ,false);					
		reqCoder.addString(msg.req_khbs ,false);	
		reqCoder.addString(msg.req_czlx ,false);	
		reqCoder.addString(msg.req_jyxw ,false);
		reqCoder.addString(msg.req_xydm ,false);
		reqCoder.addString(msg.req_jjdm ,false);
		reqCoder.addString(msg.req_jjgs ,false);
		reqCoder.addString(msg.req_sfsh ,false);	            
		reqCoder.addString(msg.req_je ,false);	 
		reqCoder.addString(msg.req_dqdezl  ,false);	            
		reqCoder.addString(msg.req_zqlx  ,false);	 
		reqCoder.addString(msg.req_zqsl ,false);	            
		reqCoder.addString(msg.req_xqkkr ,false);	            
		reqCoder.addString(msg.req_xyqx ,false);	
		reqCoder.addString(msg.req_czbz ,false);	
		reqCoder.addString(msg.req_yxsbcs ,false);	
		reqCoder.addString(msg.req_wldz ,false);	
		reqCoder.addString(msg.req_Opercode  ,false);	
		
		// The two checks are cumulative. Version 0 sends 18 strings, version 1 sends 19, and
		// version 2 or higher sends 20, so req_fkr never appears without req_jymm before it.
		if(reqServerVersion >= 1){
			reqCoder.addString(msg.req_jymm  ,false);	            
		}		
		
		if(reqServerVersion >= 2){
			reqCoder.addString(msg.req_fkr  ,false);	            
		}		
		
		return reqCoder.getData();
	}


	@Override
	public void decode(ANetMsg aNetMsg) {
		JJXYWHMsg msg = (JJXYWHMsg) aNetMsg;

		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		msg.resp_hxtt = r.getString();
		msg.resp_sXX = r.getUnicodeString();
		msg.resp_Status  = r.getString();
	}
}
