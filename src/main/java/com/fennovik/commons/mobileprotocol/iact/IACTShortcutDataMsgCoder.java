/*
 * Encodes an IACTShortcutDataMsg request as two strings, a short and a version string, and decodes
 * the reply into a type, a version and a list of Unicode phrases.
 */
package com.fennovik.commons.mobileprotocol.iact;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 获取IACT快捷短语的命令
 * 
 */
public class IACTShortcutDataMsgCoder extends ANetMsgCoder {
	public IACTShortcutDataMsgCoder() {
	}

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		//@formatter:off
		IACTShortcutDataMsg msg = (IACTShortcutDataMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sIactKHID,false);
		reqCoder.addString(msg.req_sIactSessionId,false);
		reqCoder.addShort(msg.req_wType);
		reqCoder.addString(msg.req_sVersion,false);
		return reqCoder.getData();
		//@formatter:on
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		//@formatter:off
		IACTShortcutDataMsg msg = (IACTShortcutDataMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		msg.resp_wType = r.getShort();
		msg.resp_sVersion_s = r.getString();
		msg.resp_wNum = r.getShort();
		// resp_wNum is a short read straight from the reply; when it is zero or negative
		// resp_sText_s is not assigned, so callers should check the count before indexing.
		if (msg.resp_wNum>0) {
			msg.resp_sText_s = new String[msg.resp_wNum];
			
			for (int i=0;i<msg.resp_wNum;i++) {
				msg.resp_sText_s[i] = r.getUnicodeString();
			}
		}
		//@formatter:on
	}
}
