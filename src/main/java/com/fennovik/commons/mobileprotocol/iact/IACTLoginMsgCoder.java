/*
 * Writes the login request fields in wire order and reads the login reply into IACTLoginMsg: first
 * a header of five values, then one name, code and prompt triple for each announced service.
 */
package com.fennovik.commons.mobileprotocol.iact;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class IACTLoginMsgCoder extends ANetMsgCoder {

	
	@Override
	protected byte[] getRequestBody(ANetMsg netMsg) {
		IACTLoginMsg msg = (IACTLoginMsg) netMsg;
		RequestCoder coder = new RequestCoder();
		coder.addShort(msg.req_wLoginFlag);
		coder.addString(msg.req_sType, false);
		coder.addString(msg.req_sKHDBB, false);
		coder.addString(msg.req_sPassword, false);
		// The user identifier goes out as 64 bits and the session value as 32 bits, matching the
		// long and int field types.
		coder.addLong64(msg.req_qwUserId);
		coder.addInt32(msg.req_dwSessionId);
		return coder.getData();
	}
	@Override
	public void decode(ANetMsg netMsg) {
		IACTLoginMsg msg = (IACTLoginMsg)netMsg;
		ResponseDecoder decoder = new ResponseDecoder(netMsg.getReceiveData());
		
		// 解析登录返回的登录标识
		String str_KHID = decoder.getString();
		short s_IDType = decoder.getShort();
		String str_SessionId = decoder.getString();
		short i_PingTime = decoder.getShort();
		short s_ServiceNum = decoder.getShort();
		msg.resp_sIactKHID_s = str_KHID;
		msg.resp_wIDType = s_IDType;
		msg.resp_sIactSessionId_s = str_SessionId;
		msg.resp_wPingTime = i_PingTime;
		msg.resp_dwServiceNum = s_ServiceNum;
		
		// The header is stored before the list, so it is kept even when the count is 0 or negative
		// and no service arrays are created; with a count of 3 the loop reads name, code, prompt
		// three times.
		if(s_ServiceNum > 0){
			msg.resp_wsServiceNAME_s = new String[s_ServiceNum];
			msg.resp_sServiceID_s = new String[s_ServiceNum];
			msg.resp_wsServicePrompt_s = new String[s_ServiceNum];
			
			for(int i = 0; i < s_ServiceNum; i++)
			{
				msg.resp_wsServiceNAME_s[i] =  decoder.getUnicodeString();
				msg.resp_sServiceID_s[i] = decoder.getString();
				msg.resp_wsServicePrompt_s[i] =  decoder.getUnicodeString();
			}
		}
	}

}
