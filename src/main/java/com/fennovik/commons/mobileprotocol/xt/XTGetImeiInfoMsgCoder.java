/*
 * Encodes an XTGetImeiInfoMsg request as three strings and decodes its reply into the message's
 * fields. The reply is read strictly in order: a plain phone string, a unicode user message, a
 * short count, then that many fixed-layout entries, each logged after it is read.
 */
package com.fennovik.commons.mobileprotocol.xt;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class XTGetImeiInfoMsgCoder extends ANetMsgCoder {
	private Logger log = Logger.getLogger();

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		XTGetImeiInfoMsg msg = (XTGetImeiInfoMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sCPID, false);
		reqCoder.addString(msg.req_sIdentifierType, false);
		reqCoder.addString(msg.req_sIdentifier, false);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		XTGetImeiInfoMsg msg = (XTGetImeiInfoMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		msg.resp_sMobilePhone = r.getString();
		msg.resp_sUserMsg = r.getUnicodeString();
		msg.resp_wCount = r.getShort();
		// A count of zero or below skips allocation, and the loop below also runs zero times, so
		// the arrays stay null on a fresh message and no entry bytes are read.
		if (msg.resp_wCount > 0) {
			msg.resp_iAddfundsType_s = new int[msg.resp_wCount];
			msg.resp_iMode_id_s = new int[msg.resp_wCount];
			msg.resp_sModeDesc_s = new String[msg.resp_wCount]; // 支付方式描述
			msg.resp_sChargeDesc_s = new String[msg.resp_wCount]; // 交易费描述
			msg.resp_sAddfundsMsg_s = new String[msg.resp_wCount]; // 加资信息描述
			msg.resp_sAddfundMoney_s = new String[msg.resp_wCount]; // 加资金额
		}
		// Each entry is two ints, three unicode strings and one plain string, read interleaved;
		// with resp_wCount 2 the decoder consumes 4 ints and 8 strings in this order.
		for (int i = 0; i < msg.resp_wCount; i++) {
			msg.resp_iAddfundsType_s[i] = r.getInt();
			msg.resp_iMode_id_s[i] = r.getInt();
			msg.resp_sModeDesc_s[i] = r.getUnicodeString();
			msg.resp_sChargeDesc_s[i] = r.getUnicodeString();
			msg.resp_sAddfundsMsg_s[i] = r.getUnicodeString();
			msg.resp_sAddfundMoney_s[i] = r.getString();
			// Writes every field of the entry just decoded, together with its index, to the log.
			log.e("-------i, msg.resp_iAddfundsType_s[i]=", i + "  "
					+ msg.resp_iAddfundsType_s[i]);
			log.e("-------i, msg.resp_iMode_id_s[i]=", i + "  "
					+ msg.resp_iMode_id_s[i]);
			log.e("-------i, msg.resp_sModeDesc_s[i]=", i + "  "
					+ msg.resp_sModeDesc_s[i]);
			log.e("-------i, msg.resp_sChargeDesc_s[i]=", i + "  "
					+ msg.resp_sChargeDesc_s[i]);
			log.e("-------i, msg.resp_sAddfundsMsg_s[i]=", i + "  "
					+ msg.resp_sAddfundsMsg_s[i]);
			log.e("-------i, msg.resp_sAddfundMoney_s[i]=", i + "  "
					+ msg.resp_sAddfundMoney_s[i]);
			log.i("--------------", "----------------!!!!");
		}
	}

}
