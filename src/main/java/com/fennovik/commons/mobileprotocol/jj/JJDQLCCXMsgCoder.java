/*
 * Sends the holdings query as seven strings and decodes the reply into a record count plus eight
 * string arrays, all read with the plain string reader. Unlike the trade query, decoding here does
 * not depend on the command version.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJDQLCCXMsgCoder extends ANetMsgCoder {
	public JJDQLCCXMsgCoder() {
	}

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JJDQLCCXMsg msg = (JJDQLCCXMsg) aNetMsg;

		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_khbslx, false);
		reqCoder.addString(msg.req_khbs, false);
		// req_jymm is written before req_yybdm, not in declaration order; the receiver reads by
		// position, so this order must stay.
		reqCoder.addString(msg.req_jymm, false);
		reqCoder.addString(msg.req_yybdm, false);
		reqCoder.addString(msg.req_jjzh, false);
		reqCoder.addString(msg.req_jjjyzh, false);
		reqCoder.addString(msg.req_jjdm, false);
		return reqCoder.getData();
	}
	

	@Override
	public void decode(ANetMsg aNetMsg) {
		JJDQLCCXMsg msg = (JJDQLCCXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());

		msg.getCmdServerVersion();
		
		// 服务器返回记录数
		short s_Count = r.getShort();
		msg.resp_wCount = s_Count;
		// For a count of 3, each of the eight arrays gets 3 slots and 24 strings are read; a count
		// of zero or below reads nothing more and leaves the arrays unassigned.
		if (s_Count > 0) {
			msg.resp_jjzh_s = new String[s_Count];
			msg.resp_jjjyzh_s = new String[s_Count];
			msg.resp_jjdm_s = new String[s_Count];
			msg.resp_kyfe_s = new String[s_Count];
			msg.resp_kshfe_s = new String[s_Count];
			msg.resp_kshrq_s = new String[s_Count];
			msg.resp_jjgsdm_s = new String[s_Count];
			msg.resp_zjzh_s = new String[s_Count];
			
			for (int i = 0; i < s_Count; i++) {
				msg.resp_jjzh_s[i] = r.getString();
				msg.resp_jjjyzh_s[i] = r.getString();
				msg.resp_jjdm_s[i] = r.getString();
				msg.resp_kyfe_s[i] = r.getString();
				msg.resp_kshfe_s[i] = r.getString();
				msg.resp_kshrq_s[i] = r.getString();
				msg.resp_jjgsdm_s[i] = r.getString();
				msg.resp_zjzh_s[i] = r.getString();
			}
		}
	}
}
