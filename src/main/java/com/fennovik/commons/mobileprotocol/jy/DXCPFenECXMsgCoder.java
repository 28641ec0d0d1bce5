/*
 * Encodes a DXCPFenECXMsg request and decodes its reply. getRequestBody appends five strings, and
 * decode reads a short count and then thirteen values per row into the message's arrays: three
 * with getUnicodeString and ten with getString.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class DXCPFenECXMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		DXCPFenECXMsg msg = (DXCPFenECXMsg) aNetMsg;

		RequestCoder reqCoder = new RequestCoder();
		
		// Strings are appended in call order, and req_sJJDM is third, so moving it shifts the
		// position of the two strings after it.
		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sJJDM, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sYYBDM, false);

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		DXCPFenECXMsg msg = (DXCPFenECXMsg) aNetMsg;

		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		msg.resp_wCount = r.getShort();

		// A count of zero or less skips allocation, so the arrays keep their prior contents.
		if (msg.resp_wCount > 0) {
			msg.cpdm=new String[msg.resp_wCount];
			msg.cpmc=new String[msg.resp_wCount];
			msg.Dqsl=new String[msg.resp_wCount];
			msg.Kyfe=new String[msg.resp_wCount];
			msg.Ckcbj=new String[msg.resp_wCount];
			msg.Ckjz=new String[msg.resp_wCount];
			msg.Zxjz=new String[msg.resp_wCount];
			msg.fdyk=new String[msg.resp_wCount];
			msg.Ykbl=new String[msg.resp_wCount];
			msg.Fxdj=new String[msg.resp_wCount];
			msg.Fxdjsm=new String[msg.resp_wCount];
			msg.Gsdm=new String[msg.resp_wCount];
			msg.gsmc=new String[msg.resp_wCount];
			// Reads run row by row rather than column by column: with a count of 2, values 1 to 13
			// fill index 0 and values 14 to 26 fill index 1.
			for (int i = 0; i < msg.resp_wCount; i++) {
				msg.cpdm[i]=r.getString();
				msg.cpmc[i]=r.getUnicodeString();
				msg.Dqsl[i]=r.getString();
				msg.Kyfe[i]=r.getString();
				msg.Ckcbj[i]=r.getString();
				msg.Ckjz[i]=r.getString();
				msg.Zxjz[i]=r.getString();
				msg.fdyk[i]=r.getString();
				msg.Ykbl[i]=r.getString();
				msg.Fxdj[i]=r.getString();
				msg.Fxdjsm[i]=r.getUnicodeString();
				msg.Gsdm[i]=r.getString();
				msg.gsmc[i]=r.getUnicodeString();
			}
		}
	}
}
