/*
 * Encodes a DXCPCJCXMsg request as five strings and decodes the reply into the message's parallel
 * per-row arrays. decode reads a short row count, then reads eleven values for each row in turn,
 * three with getUnicodeString and eight with getString.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class DXCPCJCXMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		DXCPCJCXMsg msg = (DXCPCJCXMsg) aNetMsg;

		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_sWTBH, false);

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		DXCPCJCXMsg msg = (DXCPCJCXMsg) aNetMsg;

		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		// The count is a signed short, so a reply can declare at most 32767 rows.
		msg.resp_wCount = r.getShort();

		// With a count of zero or less no arrays are allocated, so they keep their earlier values,
		// which are null on a new message.
		if (msg.resp_wCount > 0) {
			msg.wtrq=new String[msg.resp_wCount];
			msg.Wtsj=new String[msg.resp_wCount];
			msg.cpdm=new String[msg.resp_wCount];
			msg.cpmc=new String[msg.resp_wCount];
			msg.cjfe=new String[msg.resp_wCount];
			msg.cjje=new String[msg.resp_wCount];
			msg.Ywbz=new String[msg.resp_wCount];
			msg.Ywmc=new String[msg.resp_wCount];
			msg.Fxdj=new String[msg.resp_wCount];
			msg.fxdjsm=new String[msg.resp_wCount];
			msg.bh=new String[msg.resp_wCount];
			// Each row's fields are read in this exact order; with a count of 2 the reader takes
			// 22 values, 11 for row 0 and then 11 for row 1.
			for (int i = 0; i < msg.resp_wCount; i++) {
				msg.wtrq[i]=r.getString();
				msg.Wtsj[i]=r.getString();
				msg.cpdm[i]=r.getString();
				msg.cpmc[i]=r.getUnicodeString();
				msg.cjfe[i]=r.getString();
				msg.cjje[i]=r.getString();
				msg.Ywbz[i]=r.getString();
				msg.Ywmc[i]=r.getUnicodeString();
				msg.Fxdj[i]=r.getString();
				msg.fxdjsm[i]=r.getUnicodeString();
				msg.bh[i]=r.getString();
			}
		}
	}
}
