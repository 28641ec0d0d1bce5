/*
 * Encodes and decodes PingSiteTestSpeedMsg. The request body has no fields, and no reply fields
 * are read.
 */
package com.fennovik.commons.mobileprotocol.ping;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 网络连接建立测试，用于检测手机网络的访问速度
 */
public class PingSiteTestSpeedMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aMsg) {
		PingSiteTestSpeedMsg msg = (PingSiteTestSpeedMsg)aMsg;

        // 编码：请求体为空
        RequestCoder coder = new RequestCoder();   
        // No fields are added, so this returns an empty body.
        return coder.getData();
	}


	@Override
	public void decode(ANetMsg aMsg)  {
		PingSiteTestSpeedMsg msg = (PingSiteTestSpeedMsg)aMsg;

		// A decoder is built over the reply, but nothing is read from it. The message's fields
		// stay as they were.
		byte[] coder = aMsg.getReceiveData();
		@SuppressWarnings("unused")
		ResponseDecoder r = new ResponseDecoder(coder);
	}

}
