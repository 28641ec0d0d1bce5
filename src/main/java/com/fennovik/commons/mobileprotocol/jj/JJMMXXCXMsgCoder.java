/*
 * Builds and parses the fund buy/sell information query of JJMMXXCXMsg, with the message's command
 * version deciding which fields exist on the wire. Requests grow from six to twelve strings at
 * version 3. Replies start with six fixed strings, then add one block per version step from 1 to
 * 4, each read only when the version is at least that step. Blocks are cumulative and positional,
 * so a field for a later version has to be read after the last existing block.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJMMXXCXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg netMsg) {
		JJMMXXCXMsg msg = (JJMMXXCXMsg) netMsg;
		RequestCoder coder = new RequestCoder();

		/**
		 * request - begin
		 */
		coder.addString(msg.req_khbslx, false);
		coder.addString(msg.req_khbs, false);
		coder.addString(msg.req_jjdm, false);
		coder.addString(msg.req_hbdm, false);
		coder.addString(msg.req_jymm, false);
		coder.addString(msg.req_ywFunNo, false);
		// Version 3 and above append branch code, exchange code, shareholder code, operation type
		// and the linked exchange and shareholder codes after the six base fields.
		if(msg.getCmdVersion() >= 3){
			coder.addString(msg.req_yybdm, false);
			coder.addString(msg.req_jysdm, false);
			coder.addString(msg.req_gddm, false);
			coder.addString(msg.req_czlx, false);
			coder.addString(msg.req_gljysdm, false);
			coder.addString(msg.req_glgddm, false);
		}
		/**
		 * request - end
		 */

		return coder.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		// Any exception raised while decoding is printed and swallowed, so decode never throws;
		// fields filled before the failure keep their values and later ones stay unset.
		try{
			JJMMXXCXMsg asmpMsg = (JJMMXXCXMsg) msg;
			ResponseDecoder decoder = new ResponseDecoder(msg.getReceiveData());
			/**
			 * response - begin
			 */
			asmpMsg.resp_jjdm = decoder.getString();
			asmpMsg.resp_jjmc = decoder.getUnicodeString();
			asmpMsg.resp_jjjz = decoder.getString();
			asmpMsg.resp_tadm = decoder.getString();
			asmpMsg.resp_sZJKYS = decoder.getString();
			asmpMsg.resp_sGFKYS = decoder.getString();
			// Example: version 0 reads only the six leading strings, while version 2 also reads
			// the fee-mode list and then the security-type list. Each list is a short count
			// followed by that many (code, Unicode description) pairs. The count stays in a local
			// variable, so callers see only the arrays, which remain null when the count is zero
			// or negative.
			if (asmpMsg.getCmdVersion() >= 1) {
				short count = decoder.getShort();
				if (count > 0) {
					asmpMsg.resp_sfms_s = new String[count];
					asmpMsg.resp_sfmssm_s = new String[count];
					for (int i = 0; i < count; i++) {
						asmpMsg.resp_sfms_s[i] = decoder.getString();
						asmpMsg.resp_sfmssm_s[i] = decoder.getUnicodeString();
					}
				}
			}
	
			if (asmpMsg.getCmdVersion() >= 2) {
				short count = decoder.getShort();
				if (count > 0) {
					asmpMsg.resp_Zqtype_s = new String[count];
					asmpMsg.resp_zqsm_s = new String[count];
					for (int i = 0; i < count; i++) {
						asmpMsg.resp_Zqtype_s[i] = decoder.getString();
						asmpMsg.resp_zqsm_s[i] = decoder.getUnicodeString();
					}
				}
			}
			
			if (asmpMsg.getCmdVersion() >= 3) {
				asmpMsg.resp_wQMTJCount = decoder.getShort();
				if (asmpMsg.resp_wQMTJCount > 0) {
					asmpMsg.resp_qmtjtype_s = new String[asmpMsg.resp_wQMTJCount];
					asmpMsg.resp_qmtjsm_s = new String[asmpMsg.resp_wQMTJCount];
					for (int i = 0; i < asmpMsg.resp_wQMTJCount; i++) {
						asmpMsg.resp_qmtjtype_s[i] = decoder.getString();
						asmpMsg.resp_qmtjsm_s[i] = decoder.getUnicodeString();
					}
				}
				
				asmpMsg.resp_wTZMSCount = decoder.getShort();
				if (asmpMsg.resp_wTZMSCount > 0) {
					asmpMsg.resp_tzmstype_s = new String[asmpMsg.resp_wTZMSCount];
					asmpMsg.resp_tzmssm_s = new String[asmpMsg.resp_wTZMSCount];
					for (int i = 0; i < asmpMsg.resp_wTZMSCount; i++) {
						asmpMsg.resp_tzmstype_s[i] = decoder.getString();
						asmpMsg.resp_tzmssm_s[i] = decoder.getUnicodeString();
					}
				}
				
				asmpMsg.resp_wJEBZcount = decoder.getShort();
				if (asmpMsg.resp_wJEBZcount > 0) {
					asmpMsg.resp_jebztype_s = new String[asmpMsg.resp_wJEBZcount];
					asmpMsg.resp_jebzsm_s = new String[asmpMsg.resp_wJEBZcount];
					for (int i = 0; i < asmpMsg.resp_wJEBZcount; i++) {
						asmpMsg.resp_jebztype_s[i] = decoder.getString();
						asmpMsg.resp_jebzsm_s[i] = decoder.getUnicodeString();
					}
				}
				
				asmpMsg.resp_ztsm_s = decoder.getUnicodeString();
				asmpMsg.resp_jysdm_s = decoder.getString();
				asmpMsg.resp_gljysdm_s = decoder.getString();
			}
			
			if (asmpMsg.getCmdVersion() >= 4) {
				asmpMsg.resp_zxrgje = decoder.getString();
				asmpMsg.resp_xzsgje = decoder.getString();
				asmpMsg.resp_zxshfe = decoder.getString();
			}

		}
		catch(Exception e){
			e.printStackTrace();
		}
		/**
		 * response - end
		 */

	}

}
