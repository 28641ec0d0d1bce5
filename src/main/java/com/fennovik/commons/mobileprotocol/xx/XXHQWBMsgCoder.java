/*
 * Builds the request body for an XXHQWBMsg from a resource key, offset, count and client id, and
 * decodes its reply into one Unicode text block whose length is read just before it.
 */
package com.fennovik.commons.mobileprotocol.xx;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 *
 * 实时信息
 */
public class XXHQWBMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		XXHQWBMsg msg = (XXHQWBMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sResourceKey, false);
		reqCoder.addInt32(msg.req_dwOffset);
		reqCoder.addInt32(msg.req_dwCount);
		reqCoder.addString(msg.req_sCPID, false);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		XXHQWBMsg msg = (XXHQWBMsg) aNetMsg;
		
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		// resp_dwTotalCount stores the doubled value, so a raw 6 is kept as 12 and that doubled
		// figure is what getUnicodeString receives.
		msg.resp_dwTotalCount = r.getInt() * 2;	// 读取时长度需乘以2
		msg.resp_sPartialContent = r.getUnicodeString(msg.resp_dwTotalCount);
	}
}
