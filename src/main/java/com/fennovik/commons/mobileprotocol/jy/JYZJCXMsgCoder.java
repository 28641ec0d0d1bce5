/*
 * Encodes the five request strings of JYZJCXMsg and decodes a list of rows into six or seven
 * parallel String arrays, depending on the command version.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYZJCXMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYZJCXMsg msg = (JYZJCXMsg) aNetMsg;
		RequestCoder reqCoder=new RequestCoder();
		reqCoder.addString(msg.req_sKHBSLX,false);
		reqCoder.addString(msg.req_sKHBS,false);
		reqCoder.addString(msg.req_sJYMM,false);
		reqCoder.addString(msg.req_sYYBDM,false);
		reqCoder.addString(msg.req_khh,false);
		return reqCoder.getData();
	}
	@Override
	public void decode(ANetMsg aNetMsg) 
	{
		JYZJCXMsg msg=(JYZJCXMsg)aNetMsg;
		ResponseDecoder r=new ResponseDecoder(aNetMsg.getReceiveData());
		// The short count is widened to int. Zero or a negative value skips allocation, leaving
		// the arrays as they were.
		msg.resp_count = (int) r.getShort();
		if(msg.resp_count > 0 ) {
			msg.resp_sZJZH = new String[msg.resp_count];
			msg.resp_sHBDM = new String[msg.resp_count];
			msg.resp_sZJYE = new String[msg.resp_count];
			msg.resp_sZJKYS = new String[msg.resp_count];
			msg.resp_sZQSZ = new String[msg.resp_count];
			msg.resp_zzc = new String[msg.resp_count];
			
			// resp_sCKYK is allocated and read only when the version is exactly 1. At any other
			// version each row is six strings; at version 1 it is seven.
			if(msg.getCmdVersion() == 1) msg.resp_sCKYK = new String[msg.resp_count];
			
			for (int i = 0; i < msg.resp_count; i++) {
				msg.resp_sZJZH[i] = r.getString();
				msg.resp_sHBDM[i] = r.getString();
				msg.resp_sZJYE[i] = r.getString();
				msg.resp_sZJKYS[i] = r.getString();
				msg.resp_sZQSZ[i] = r.getString();
				msg.resp_zzc[i] = r.getString();
				if(msg.getCmdVersion() == 1) msg.resp_sCKYK[i] = r.getString();
			}
		}
	}
}
