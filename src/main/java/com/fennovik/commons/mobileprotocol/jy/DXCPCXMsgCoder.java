/*
 * Encodes a DXCPCXMsg request and decodes its reply. getRequestBody appends the six request
 * strings in declaration order and returns the coder's bytes. decode reads a short count and then,
 * row by row, fourteen values into the message's arrays: five with getUnicodeString and nine with
 * getString.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class DXCPCXMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		DXCPCXMsg msg = (DXCPCXMsg) aNetMsg;

		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_sCPDM, false);
		reqCoder.addString(msg.req_sCXBZ, false);

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		DXCPCXMsg msg = (DXCPCXMsg) aNetMsg;

		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		// A count of zero or less skips allocation, so the arrays stay as they were, which is null
		// on a fresh message.
		msg.resp_wCount = r.getShort();
		if (msg.resp_wCount > 0) {
			msg.Ztbz = new String[msg.resp_wCount];
			msg.Ztbzsm = new String[msg.resp_wCount];
			msg.Cpdm = new String[msg.resp_wCount];
			msg.Cpmc = new String[msg.resp_wCount];
			msg.Cpjz= new String[msg.resp_wCount];
			msg.Qyztbz= new String[msg.resp_wCount];
			msg.Qyztbzsm= new String[msg.resp_wCount];
			msg.Gsdm= new String[msg.resp_wCount];
			msg.Gdmc= new String[msg.resp_wCount];
			msg.Cpfxdjbz= new String[msg.resp_wCount];
			msg.cpfxdjsm= new String[msg.resp_wCount];
			msg.Zxrgje= new String[msg.resp_wCount];
			msg.Zxsgje= new String[msg.resp_wCount];
			msg.Zxshfe= new String[msg.resp_wCount];			
			// Each pass consumes fourteen values in a fixed order, each with its matching getter.
			// With a count of 3 the loop makes 42 reads, and a single reordered read or wrong
			// getter misaligns every value after it.
			for (int i = 0; i < msg.resp_wCount; i++) {
				msg.Ztbz[i] = r.getString();
				msg.Ztbzsm[i] = r.getUnicodeString();
				msg.Cpdm[i] = r.getString();
				msg.Cpmc[i] = r.getUnicodeString();
				msg.Cpjz[i] = r.getString();
				msg.Qyztbz[i] = r.getString();
				msg.Qyztbzsm[i] = r.getUnicodeString();
				msg.Gsdm[i] = r.getString();
				msg.Gdmc[i] = r.getUnicodeString();
				msg.Cpfxdjbz[i] = r.getString();
				msg.cpfxdjsm[i] = r.getUnicodeString();
				msg.Zxrgje[i] = r.getString();
				msg.Zxsgje[i] = r.getString();
				msg.Zxshfe[i] = r.getString();
			}
		}
	}
}
