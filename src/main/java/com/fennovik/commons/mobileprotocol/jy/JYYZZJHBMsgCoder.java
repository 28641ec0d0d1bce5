/*
 * Encodes JYYZZJHBMsg into a request body whose length grows with the command version. It decodes
 * the reply as exactly two strings regardless of version.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 
 * <p>Title: JYYZZJHBMsgCoder</p>
 * <p>Description: 证转银转协议</p>
 */
public class JYYZZJHBMsgCoder extends ANetMsgCoder {

	protected byte[] getRequestBody(ANetMsg aNetMsg) {

		JYYZZJHBMsg msg = (JYYZZJHBMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sZJZH, false);
		reqCoder.addString(msg.req_sHBDM, false);
		reqCoder.addString(msg.req_sZJMM, false);
		reqCoder.addString(msg.req_sYHDM, false);
		reqCoder.addString(msg.req_sYHMM, false);
		reqCoder.addString(msg.req_sHBFX, false);
		reqCoder.addString(msg.req_sZJFSS, false);
		// This is the only call here that passes true as the second argument, so changing it
		// alters the encoding of this one field alone.
		reqCoder.addString(msg.req_sBZXX, true);
		reqCoder.addString(msg.req_sYYBDM, false);
		// The gates add up: version 0 sends 9 strings, version 1 sends 12, and version 2 or higher
		// sends 16. Each group is appended after the previous one, so the blocks cannot be
		// reordered.
		if (msg.getCmdVersion() >= 1) {
			reqCoder.addString(msg.req_sWLDZ, false);
			reqCoder.addString(msg.req_sJYMM, false);
			reqCoder.addString(msg.req_sDYZJZH, false);
		}
		if(msg.getCmdVersion()>=2){
			reqCoder.addString(msg.req_dyzjzhzcbs, false);
			reqCoder.addString(msg.req_hbzjzh, false);
			reqCoder.addString(msg.req_hbzjzhzcbs, false);
			reqCoder.addString(msg.req_zzjzh, false);
		}
		return reqCoder.getData();
	}

	public void decode(ANetMsg aNetMsg) {

		JYYZZJHBMsg msg = (JYYZZJHBMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		msg.resp_sCQKLSH = r.getString();
		msg.resp_sZJBCKYS = r.getString();
	}

}
