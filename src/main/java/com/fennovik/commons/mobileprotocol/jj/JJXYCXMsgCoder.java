/*
 * Encodes a JJXYCXMsg request as five strings and decodes the reply into its sixteen parallel
 * arrays. getRequestBody writes req_khbslx, req_khbs, req_jyxw, req_jjdm and req_jjgs in that
 * order, with no version checks. decode first reads the short resp_wCount. If it is positive,
 * decode allocates every array at that length and reads one row per index.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJXYCXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JJXYCXMsg msg = (JJXYCXMsg) aNetMsg;

		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_khbslx ,false);				
		reqCoder.addString(msg.req_khbs ,false);				
		reqCoder.addString(msg.req_jyxw,false);				
		reqCoder.addString(msg.req_jjdm ,false);				
		reqCoder.addString(msg.req_jjgs ,false);	
		return reqCoder.getData();
	}


	@Override
	public void decode(ANetMsg aNetMsg) {
		JJXYCXMsg msg = (JJXYCXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		
		msg.resp_wCount = r.getShort();		
		// A count of 3 creates sixteen arrays of length 3, and the loop then reads 3 × 16 = 48
		// strings. A count of 0 or less reads nothing after the short.
		if (msg.resp_wCount > 0) {
			msg.resp_jjdm_s = new String[msg.resp_wCount];
			msg.resp_jjgs_s = new String[msg.resp_wCount];
			msg.resp_jyxw_s = new String[msg.resp_wCount];
			msg.resp_jjzh_s = new String[msg.resp_wCount];
			msg.resp_hbdm_s = new String[msg.resp_wCount];
			msg.resp_wtje_s = new String[msg.resp_wCount];
			msg.resp_zqlx_s = new String[msg.resp_wCount];
			msg.resp_xqkkr_s = new String[msg.resp_wCount];
			msg.resp_zqsl_s = new String[msg.resp_wCount];
			msg.resp_kksbcs_s = new String[msg.resp_wCount];
			msg.resp_fkr_s = new String[msg.resp_wCount];
			msg.resp_xyqx_s = new String[msg.resp_wCount];
			msg.resp_xyzt_s = new String[msg.resp_wCount];
			msg.resp_yxcbcs_s = new String[msg.resp_wCount];
			msg.resp_xydm_s = new String[msg.resp_wCount];
			msg.resp_Jjmc_s = new String[msg.resp_wCount];
			
			for (int i = 0; i < msg.resp_wCount; i++) {
				msg.resp_jjdm_s[i] = r.getString();
				msg.resp_jjgs_s[i] = r.getString();
				// Within a row, this field and resp_zqlx_s, resp_xqkkr_s, resp_xyqx_s, resp_xyzt_s
				// and resp_Jjmc_s use getUnicodeString, while the other ten use getString. The mix
				// must mirror the server's row layout exactly.
				msg.resp_jyxw_s[i] = r.getUnicodeString();
				msg.resp_jjzh_s[i] = r.getString();
				msg.resp_hbdm_s[i] = r.getString();
				msg.resp_wtje_s[i] = r.getString();
				msg.resp_zqlx_s[i] = r.getUnicodeString();
				msg.resp_xqkkr_s[i] = r.getUnicodeString();
				msg.resp_zqsl_s[i] = r.getString();
				msg.resp_kksbcs_s[i] = r.getString();
				msg.resp_fkr_s[i] = r.getString();
				msg.resp_xyqx_s[i] = r.getUnicodeString();
				msg.resp_xyzt_s[i] = r.getUnicodeString();
				msg.resp_yxcbcs_s[i] = r.getString();
				msg.resp_xydm_s[i] = r.getString();
				msg.resp_Jjmc_s[i] = r.getUnicodeString();
			}
		}
	}	
}
