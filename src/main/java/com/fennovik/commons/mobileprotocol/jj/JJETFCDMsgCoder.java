/*
 * Encodes a JJETFCDMsg as five strings, a short count, and that many three-string records, then
 * reads a two-string reply. The count must not exceed the length of any of the three arrays.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJETFCDMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg iMsg) {
		JJETFCDMsg msg = (JJETFCDMsg) iMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_khbslx, false);
		reqCoder.addString(msg.req_khbs, false);
		reqCoder.addString(msg.req_yybdm, false);
		reqCoder.addString(msg.req_jymm, false);
		reqCoder.addString(msg.req_wldz, false);
		// The count goes before the records; with zero or below, no records follow.
		reqCoder.addShort(msg.req_num);
		for (int i = 0; i < msg.req_num; i++) {
			// Each record writes its three values together, for example record 0's sqrq, sqxh and
			// jjdm, then record 1's.
			reqCoder.addString(msg.req_sqrq[i], false);// 申请日期
			reqCoder.addString(msg.req_sqxh[i], false);// 申请序号
			reqCoder.addString(msg.req_jjdm[i], false);// 基金代码
		}
		return reqCoder.getData();
	}
	@Override
	public void decode(ANetMsg iMsg) {
		JJETFCDMsg msg=(JJETFCDMsg)iMsg;
		ResponseDecoder r=new ResponseDecoder(iMsg.getReceiveData());

		msg.resp_cwh_s=r.getString();
		msg.resp_cwxx_s=r.getUnicodeString();
	}
}
