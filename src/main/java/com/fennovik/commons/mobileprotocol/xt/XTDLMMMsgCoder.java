/*
 * Serializes an XTDLMMMsg request as three strings and reads its reply as one string, both through
 * the framework's sequential coder classes.
 */
package com.fennovik.commons.mobileprotocol.xt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class XTDLMMMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		XTDLMMMsg msg = (XTDLMMMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		// Field order here sets the byte layout, so phone, original password and new password must
		// stay in the order the receiving side reads them.
		reqCoder.addString(msg.req_sUserMblPhone, false); // 手机号码
		reqCoder.addString(msg.req_originalPassword, false);
		reqCoder.addString(msg.req_newPassword, false);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		XTDLMMMsg msg = (XTDLMMMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		msg.resp_result = r.getString();
	}
}
