/*
 * Builds the batch request body for a YJDZMsg and decodes the per-order results returned for it.
 * getRequestBody writes the shared identity strings and the record count req_wNum, then req_wNum
 * records taken by index from the parallel req_ arrays. decode reads back a count followed by one
 * order id, return code and Unicode message per record. Every request array used must hold at
 * least req_wNum entries, or the loop throws ArrayIndexOutOfBoundsException.
 */
package com.fennovik.commons.mobileprotocol.xt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class YJDZMsgCoder extends ANetMsgCoder {
	/**
	 * 获取请求包的包体
	 * 
	 * @param aNetMsg
	 *            请求网络数据包
	 * @return 请求包的包体
	 */
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		YJDZMsg msg = (YJDZMsg) aNetMsg;
		// Read once up front; at version 1 or above each record carries a trailing channel short,
		// so req_wChannel_s must then be non-null and at least req_wNum long.
		int cmdVersion = msg.getCmdVersion();
		
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sCPID, false);
		reqCoder.addString(msg.req_sIdentifierType, false);
		reqCoder.addString(msg.req_sIdentifier, false);
		reqCoder.addShort(msg.req_wNum);
		
		for (int i = 0; i < msg.req_wNum; i++) {
			reqCoder.addInt32(msg.req_nOrderId_s[i]);
			reqCoder.addShort(msg.req_wOrderType_s[i]);
			reqCoder.addInt32(msg.req_nServiceId_s[i]);
			// A missing parameter array is not an error: every record then gets addString(null,
			// false) in that slot, which keeps the record layout fixed.
			if (msg.req_sParam1_s != null)
				reqCoder.addString(msg.req_sParam1_s[i], false);
			else
				reqCoder.addString(null, false);
			if (msg.req_sParam2_s != null)
				reqCoder.addString(msg.req_sParam2_s[i], false);
			else
				reqCoder.addString(null, false);
			if (msg.req_sParam3_s != null)
				reqCoder.addString(msg.req_sParam3_s[i], false);
			else
				reqCoder.addString(null, false);
			if (msg.req_sParam4_s != null)
				reqCoder.addString(msg.req_sParam4_s[i], false);
			else
				reqCoder.addString(null, false);
			if (msg.req_sParam5_s != null)
				reqCoder.addString(msg.req_sParam5_s[i], false);
			else
				reqCoder.addString(null, false);
			
			if (cmdVersion >= 1) {
				reqCoder.addShort(msg.req_wChannel_s[i]);
			}
		}
		return reqCoder.getData();
	}

	/**
	 * 将接收到的数据包进行解码，并填充数据到数据包对象中
	 * 
	 * @param aNetMsg
	 *            需要解码并填充数据的数据包对象
	 */
	@Override
	public void decode(ANetMsg aNetMsg) {
		YJDZMsg msg = (YJDZMsg) aNetMsg;
		ResponseDecoder decoder = new ResponseDecoder(aNetMsg.getReceiveData());
		// A count of zero or below leaves resp_wCount and the response arrays untouched.
		short wRecordNum = decoder.getShort();
		if (wRecordNum > 0) {
			msg.resp_wCount = wRecordNum;
			msg.resp_nOrderId_s = new int[wRecordNum];
			msg.resp_sRetNo_s = new short[wRecordNum];
			msg.resp_sRetInfo_s = new String[wRecordNum];
			
			for (int i = 0; i < wRecordNum; i++) {
				msg.resp_nOrderId_s[i] = decoder.getInt();
				msg.resp_sRetNo_s[i] = decoder.getShort();
				msg.resp_sRetInfo_s[i] = decoder.getUnicodeString();
			}
		}
	}
}
