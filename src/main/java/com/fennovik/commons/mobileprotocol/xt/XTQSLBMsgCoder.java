/*
 * Sends an XTQSLBMsg request as two strings and decodes a reply made of two consecutive sections,
 * each a short count followed by that many records. Each section's arrays are allocated only when
 * its count is positive.
 */
package com.fennovik.commons.mobileprotocol.xt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class XTQSLBMsgCoder extends ANetMsgCoder {
	
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		XTQSLBMsg msg = (XTQSLBMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sUserMblPhone, false);
		reqCoder.addString(msg.req_sCPID, false);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		XTQSLBMsg msg = (XTQSLBMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		// The first section's records are four strings each, the second of them unicode; with
		// resp_count 3 the decoder reads 12 strings before reaching the second count.
		msg.resp_count = r.getShort();
		if (msg.resp_count > 0) {
			msg.resp_sCPID_s = new String[msg.resp_count];
			msg.resp_sBrokerName_s = new String[msg.resp_count];
			msg.resp_sBrokerIP_s = new String[msg.resp_count];
			msg.resp_sBrokerPort_s = new String[msg.resp_count];
			for (int i = 0; i < msg.resp_count; i++) {
				msg.resp_sCPID_s[i] = r.getString();
				msg.resp_sBrokerName_s[i] = r.getUnicodeString();
				msg.resp_sBrokerIP_s[i] = r.getString();
				msg.resp_sBrokerPort_s[i] = r.getString();
			}
		}
		// Read immediately after the last broker record, or straight after the first count when it
		// was zero, so the two sections must arrive in this order.
		msg.resp_wDeptCount = r.getShort();
		if (msg.resp_wDeptCount > 0) {
			msg.resp_sCPID2_s = new String[msg.resp_wDeptCount];
			msg.resp_sDeptId_s = new String[msg.resp_wDeptCount];
			msg.resp_sDeptName_s = new String[msg.resp_wDeptCount];
			msg.resp_sDeptShortName_s = new String[msg.resp_wDeptCount];
			msg.resp_sDeptCode_s = new String[msg.resp_wDeptCount];
			for (int i = 0; i < msg.resp_wDeptCount; i++) {
				msg.resp_sCPID2_s[i] = r.getString();
				msg.resp_sDeptId_s[i] = r.getString();
				msg.resp_sDeptName_s[i] = r.getUnicodeString();
				msg.resp_sDeptShortName_s[i] = r.getUnicodeString();
				msg.resp_sDeptCode_s[i] = r.getString();
			}
		}
	}

}
