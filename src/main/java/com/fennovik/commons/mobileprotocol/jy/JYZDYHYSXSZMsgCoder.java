/*
 * Writes the seven request strings of JYZDYHYSXSZMsg in declaration order and reads a fixed
 * two-value reply, with no row count and no version-dependent fields.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYZDYHYSXSZMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYZDYHYSXSZMsg msg = (JYZDYHYSXSZMsg) aNetMsg;
		RequestCoder reqCoder=new RequestCoder();	
		reqCoder.addString(msg.req_sKHBSLX,false);
		reqCoder.addString(msg.req_sKHBS,false);
		reqCoder.addString(msg.req_sJYMM,false);
		reqCoder.addString(msg.req_sYYBDM,false);
		
		reqCoder.addString(msg.req_sXTRQ,false);
		reqCoder.addString(msg.req_sFZHYBH,false);
		reqCoder.addString(msg.req_sSZYXJ,false);
		return reqCoder.getData();
	}
	@Override
	public void decode(ANetMsg aNetMsg) {
		JYZDYHYSXSZMsg msg=(JYZDYHYSXSZMsg)aNetMsg;
		ResponseDecoder r=new ResponseDecoder(aNetMsg.getReceiveData());
		msg.getCmdVersion();
		// The contract number comes first as a plain string and the message second as a Unicode
		// string; both the order and the two read methods must match the reply.
		msg.resp_sHTXH = r.getString(); // 合同序号
		msg.resp_wsXX = r.getUnicodeString(); // 小信息,成功为“” 失败不为空	
	}
}
