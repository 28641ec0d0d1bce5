/*
 * Encodes the agent lookup request and decodes its reply into IACTAgentDataMsg. The reply has two
 * counted sections read in order: a signed 16-bit count of online agent IDs followed by that many
 * strings, then a count of service records followed by that many five-field records. Each decoded
 * value is also written to the log.
 */
package com.fennovik.commons.mobileprotocol.iact;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class IACTAgentDataMsgCoder extends ANetMsgCoder {
    private Logger log = Logger.getLogger();
	@Override
	protected byte[] getRequestBody(ANetMsg netMsg) {
		IACTAgentDataMsg msg = (IACTAgentDataMsg) netMsg;
		
		RequestCoder coder = new RequestCoder();
		
		// Heade数据
		coder.addString(msg.req_sIactKHID, false);
		coder.addString(msg.req_sIactSessionId, false);
		coder.addShort(msg.req_wType);
		coder.addShort(msg.req_wNum);
		
		// 循环addItem，赋值数据
		for(int i=0; i<msg.req_sID.length; i++){
			// One string is written per element of req_sID, so the array length, not req_wNum,
			// sets how many IDs follow; a null req_sID throws NullPointerException here.
			coder.addString(msg.req_sID[i], false);		
		}

		return coder.getData();
	}
	
	@Override
	public void decode(ANetMsg netMsg) {
		IACTAgentDataMsg msg = (IACTAgentDataMsg)netMsg;
		ResponseDecoder decoder = new ResponseDecoder(netMsg.getReceiveData());
		
		// 在线坐席信息解析
		short i_OnlineNum = decoder.getShort();
		msg.resp_wOnlineNum = i_OnlineNum;
		log.e("decode", "msg.resp_wOnlineNum = " + i_OnlineNum);
		// A count of 0 or below skips allocation and leaves resp_sAgentID_online_s as it was, null
		// on a fresh message, so callers check the count or null before indexing.
		if(i_OnlineNum > 0){
			msg.resp_sAgentID_online_s = new String[i_OnlineNum];
			for (int i = 0; i < i_OnlineNum; i++) {
				msg.resp_sAgentID_online_s[i] = decoder.getString();
				log.e("decode", "msg.resp_sAgentID_online_s["+i+"] = " + msg.resp_sAgentID_online_s[i]);
			}
		}
		
		// 人工服务坐席信息解析
		short i_Num = decoder.getShort();
		msg.resp_nNum = i_Num;
		log.e("decode", "msg.resp_nNum = " + i_Num);
		if(i_Num > 0){
			msg.resp_sServiceID_s = new String[i_Num];
			msg.resp_sAgentID_s = new String[i_Num];
			msg.resp_sAgentName_s = new String[i_Num];
			msg.resp_sPhone_s = new String[i_Num];
			msg.resp_wsExpand_s = new String[i_Num];
			
			for(int i = 0; i < i_Num; i++)
			{
				// Record i fills index i of all five arrays before record i+1 is read; with
				// resp_nNum 2 the reads go service, agent, name, phone, extra, twice.
				msg.resp_sServiceID_s[i] = decoder.getString();
				msg.resp_sAgentID_s[i] = decoder.getString();
				msg.resp_sAgentName_s[i] =  decoder.getUnicodeString();
				msg.resp_sPhone_s[i] = decoder.getString();
				msg.resp_wsExpand_s[i] = decoder.getUnicodeString();
				
				log.e("decode", "msg.resp_sServiceID_s["+i+"] = " + msg.resp_sServiceID_s[i]);
				log.e("decode", "msg.resp_sAgentID_s["+i+"] = " + msg.resp_sAgentID_s[i]);
				log.e("decode", "msg.resp_sAgentName_s["+i+"] = " + msg.resp_sAgentName_s[i]);
				log.e("decode", "msg.resp_sPhone_s["+i+"] = " + msg.resp_sPhone_s[i]);
				log.e("decode", "msg.resp_wsExpand_s["+i+"] = " + msg.resp_wsExpand_s[i]);
			}		
		}
	}
}
