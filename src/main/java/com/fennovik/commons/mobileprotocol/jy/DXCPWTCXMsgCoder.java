/*
 * Encodes a DXCPWTCXMsg request and decodes its reply. getRequestBody appends the six strings in
 * declaration order. decode reads a short count and then thirteen values per row into the
 * message's parallel arrays: four with getUnicodeString and nine with getString.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class DXCPWTCXMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		DXCPWTCXMsg msg = (DXCPWTCXMsg) aNetMsg;

		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_sWTBH, false);
		reqCoder.addString(msg.req_sCXLB, false);

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		DXCPWTCXMsg msg = (DXCPWTCXMsg) aNetMsg;

		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		// The count is a signed short, so the largest row count a reply can give is 32767.
		msg.resp_wCount = r.getShort();

		// No arrays are created for a count of zero or less, so code reading them finds whatever
		// was there before, which is null on a new message.
		if (msg.resp_wCount > 0) {
			msg.wtrq=new String[msg.resp_wCount];
			msg.Wtsj=new String[msg.resp_wCount];
			msg.Cpdm=new String[msg.resp_wCount];
			msg.Cpmc=new String[msg.resp_wCount];
			msg.wtfe=new String[msg.resp_wCount];
			msg.Wtje=new String[msg.resp_wCount];
			msg.ywlx=new String[msg.resp_wCount];
			msg.Ywmc=new String[msg.resp_wCount];
			msg.Wtzt=new String[msg.resp_wCount];
			msg.Wtztsm=new String[msg.resp_wCount];
			msg.Fxdj=new String[msg.resp_wCount];
			msg.fxdjsm=new String[msg.resp_wCount];
			msg.wtbh=new String[msg.resp_wCount];
			// Reads must stay in this order and use these getters; a count of 2 means 26 reads,
			// with the first thirteen going to row 0.
			for (int i = 0; i < msg.resp_wCount; i++) {
				msg.wtrq[i]=r.getString();
				msg.Wtsj[i]=r.getString();
				msg.Cpdm[i]=r.getString();
				msg.Cpmc[i]=r.getUnicodeString();
				msg.wtfe[i]=r.getString();
				msg.Wtje[i]=r.getString();
				msg.ywlx[i]=r.getString();
				msg.Ywmc[i]=r.getUnicodeString();
				msg.Wtzt[i]=r.getString();
				msg.Wtztsm[i]=r.getUnicodeString();
				msg.Fxdj[i]=r.getString();
				msg.fxdjsm[i]=r.getUnicodeString();
				msg.wtbh[i]=r.getString();
			}
		}
	}
}
