/*
 * Turns a JYDZHZJCXMsg into a request body and parses the reply back into the same message. The
 * reply layout depends on getCmdVersion(): each row has six strings, one extra at version 1 and
 * above, and three more at version 2 and above. After the rows comes a single total string.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYDZHZJCXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg netMsg) {
		JYDZHZJCXMsg msg = (JYDZHZJCXMsg) netMsg;
		RequestCoder reqCoder = new RequestCoder();
		// The order of these calls sets the field order in the body, so the six fields must keep
		// this sequence.
		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_sKHH, false);
		reqCoder.addString(msg.req_sHBDM, false);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg netMsg) {
		JYDZHZJCXMsg msg = (JYDZHZJCXMsg) netMsg;
		ResponseDecoder r = new ResponseDecoder(msg.getReceiveData());

		// ver0
		short wCount = r.getShort();
		Logger.getLogger().e("JYDZHZJCXMsgCoder", String.format("wCount:%s", wCount));
		{
			msg.resp_wCount = wCount;
			// When wCount is zero or negative, no arrays are allocated and the loop below runs
			// zero times. The resp_ arrays then keep their prior values, which are null on a fresh
			// message.
			if (wCount > 0) {
				msg.resp_sZJZH_s = new String[wCount];
				msg.resp_sHBDM_s = new String[wCount];
				msg.resp_sZZBZ_s = new String[wCount];
				msg.resp_sZJYE_s = new String[wCount];
				msg.resp_sZJKYS_s = new String[wCount];
				msg.resp_sZJKQS_s = new String[wCount];
				
				if(msg.getCmdVersion() >= 1){
					msg.resp_sPWDConfig = new String[wCount];
				}
				
				if (msg.getCmdVersion() >= 2) {
					msg.resp_wsYHMC_s = new String[wCount];
					msg.resp_sYHDM_s = new String[wCount];
					msg.resp_wsZJZHMC_s = new String[wCount];
				}
			}
			// Fields are read strictly in this order. At version 2 each row takes 10 reads: six
			// strings, the PWDConfig string, then bank name, bank code and account name. Three
			// rows therefore consume 30 values before the total.
			for (int i = 0; i < wCount; i++) {
				msg.resp_sZJZH_s[i] = r.getString();
				msg.resp_sHBDM_s[i] = r.getString();
				msg.resp_sZZBZ_s[i] = r.getString();
				msg.resp_sZJYE_s[i] = r.getString();
				msg.resp_sZJKYS_s[i] = r.getString();
				msg.resp_sZJKQS_s[i] = r.getString();
				if(msg.getCmdVersion() >= 1){
					msg.resp_sPWDConfig[i] = r.getString();
				}
				

				if (msg.getCmdVersion() >= 2) {
					// The Unicode and plain readers are not interchangeable; using the wrong one
					// for a field misaligns every read after it.
					msg.resp_wsYHMC_s[i] = r.getUnicodeString();
					msg.resp_sYHDM_s[i] = r.getString();
					msg.resp_wsZJZHMC_s[i] = r.getUnicodeString();
				}
			}
			msg.resp_sZJTOTAL = r.getString();
		}

	}
}
