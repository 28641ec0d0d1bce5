/*
 * Builds the request body for a JYWTQRMsg with a layout that grows with cmdVersion, and decodes a
 * fixed four-field reply. getRequestBody always writes eleven base strings, then appends each
 * version's group only when getCmdVersion reaches that group's threshold. A peer expecting version
 * n therefore reads exactly the groups up to n, in order.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 委托确认
 */
public class JYWTQRMsgCoder extends ANetMsgCoder {
	public JYWTQRMsgCoder() {
		super();
	}

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYWTQRMsg msg = (JYWTQRMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sJYSDM, false);
		reqCoder.addString(msg.req_sGDDM, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sMMLB, false);
		reqCoder.addString(msg.req_sZQDM, false);
		reqCoder.addString(msg.req_sWTGS, false);
		reqCoder.addString(msg.req_sWTJG, false);
		reqCoder.addString(msg.req_sBZXX, false);
		reqCoder.addString(msg.req_sWLDZ, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_khh, false);

		// The thresholds are cumulative: cmdVersion 3 writes 11 + 2 + 1 + 1 = 15 strings, and
		// version 5 or higher writes all 23.
		if (aNetMsg.getCmdVersion() >= 1) {
			reqCoder.addString(msg.req_sDSJYXW, false);
			reqCoder.addString(msg.req_sYDH, false);
		}

		if (aNetMsg.getCmdVersion() >= 2) {
			reqCoder.addString(msg.req_sEndDate, false);
		}

		if (aNetMsg.getCmdVersion() >= 3) {
			reqCoder.addString(msg.req_sGPSCDM, false);
		}

		if (aNetMsg.getCmdVersion() >= 4) {
			reqCoder.addString(msg.req_sDFZJZH, false);
			reqCoder.addString(msg.req_sDFJYMM, false);
			reqCoder.addString(msg.req_sDFGDDM, false);
			reqCoder.addString(msg.req_sDFKHH, false);
			reqCoder.addString(msg.req_sDFYYBDM, false);
		}
		
		if (aNetMsg.getCmdVersion() >= 5) {
			reqCoder.addString(msg.req_sKSRQ, false);
			reqCoder.addString(msg.req_sYWLX, false);
			reqCoder.addString(msg.req_sHYBH, false);
		}

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JYWTQRMsg msg = (JYWTQRMsg) aNetMsg;
		// The reply layout is the same for every cmdVersion.
		ResponseDecoder r = new ResponseDecoder(msg.getReceiveData());
		// 1: 合同序号、 2:可用资金、 3:可用股份、 4:操作信息
		msg.resp_sHTXH = r.getString();
		msg.resp_sKYZJ = r.getString();
		msg.resp_sKYGF = r.getString();
		// Only this last field is read with getUnicodeString; the three before it use getString,
		// and the reads must stay in this order.
		msg.resp_sXX = r.getUnicodeString();
	}
}
