/*
 * Serializes an IACTSendMsg into a request body and fills its response fields from the reply
 * bytes. getRequestBody writes seven request fields in a fixed order through RequestCoder. decode
 * reads a data type, a send status, a list of agent IDs and then a list of records, in the exact
 * order the server writes them.
 */
package com.fennovik.commons.mobileprotocol.iact;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 发送信息的命令
 */
public class IACTSendMsgCoder extends ANetMsgCoder {
	public IACTSendMsgCoder() {
	}

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		//@formatter:off
		IACTSendMsg msg = (IACTSendMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString (msg.req_sIactKHID,false);
		reqCoder.addString (msg.req_sIactSessionId,false);
		reqCoder.addShort  (msg.req_wDataType);
		reqCoder.addString (msg.req_sServiceID,false);
		reqCoder.addString (msg.req_sAgentID,false);
		reqCoder.addInt32  (msg.req_rTextColor);
		// The text is the only field written with the flag set to true; every other string here
		// passes false.
		reqCoder.addString (msg.req_sText,true);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		IACTSendMsg msg = (IACTSendMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		msg.resp_wDataType  = r.getShort();
		msg.resp_wSendStatus = r.getShort();
		int i;
		short s_OnlineNum = r.getShort();
		msg.resp_wOnlineNum = s_OnlineNum;
		// A count of zero or below allocates nothing, so resp_sAgentID_s is left untouched.
		if (s_OnlineNum>0) {
			msg.resp_sAgentID_s = new String[s_OnlineNum];
			for (i=0;i<s_OnlineNum;i++) {
				msg.resp_sAgentID_s[i] = r.getString();
			}
		}
		short s_RecoundNum = r.getShort();
		msg.resp_wRecoundNum = s_RecoundNum;
		if (s_RecoundNum>0) {
			msg.resp_sServiceID_s = new String[s_RecoundNum];
			msg.resp_sAgentID_s_sRecord = new String[s_RecoundNum];
			msg.resp_sAgentName_s = new String[s_RecoundNum];
			msg.resp_sTimer_s = new String[s_RecoundNum];
			msg.resp_rTextColor = new int[s_RecoundNum];
			msg.resp_sText_s = new String[s_RecoundNum];
			
			// Each record is six values read in this order, with names and text taken through the
			// Unicode reader and the colour as an int.
			for (i=0;i<s_RecoundNum;i++) {
				msg.resp_sServiceID_s[i] = r.getString();
				msg.resp_sAgentID_s_sRecord[i] = r.getString();
				msg.resp_sAgentName_s[i] = r.getUnicodeString();
				msg.resp_sTimer_s[i] = r.getString();
				msg.resp_rTextColor[i] = r.getInt();
				msg.resp_sText_s[i] = r.getUnicodeString();
			}
		}
		//@formatter:on
	}
}
