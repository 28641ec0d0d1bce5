/*
 * Builds the JYKHJYMsg request body, starting with a raw key buffer followed by strings. It then
 * decodes a reply made of a count, that many records and trailing single fields. The command
 * version decides both the request length and which reply fields are present. Every read is
 * positional, so the order of decoder calls must match the wire layout.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYKHJYMsgCoder extends ANetMsgCoder {
	
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYKHJYMsg request 	= (JYKHJYMsg) aNetMsg;
		RequestCoder coder 	= new RequestCoder();
		 
		// The key bytes go in first through addBuffer, before any string.
		coder.addBuffer(request.req_sEncryptKey);
		coder.addString(request.req_sKHBSLX, 	false);
		coder.addString(request.req_sKHBS,	false);
		coder.addString(request.req_sJYMM,		false);
		coder.addString(request.req_sDLMS,		false);
		coder.addString(request.req_sWLDZ,	 	false);
		coder.addString(request.req_sYYBDM,	false);
		coder.addString(request.req_sKHH,		false);
		coder.addString(request.req_sDTLP,		false);
		// Below version 4 the body is the buffer plus eight strings. Version 4 and later add
		// req_sJYFS as a ninth.
		if (request.getCmdVersion() >= 4) {
			coder.addString(request.req_sJYFS,		false);
		}
		
		return coder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JYKHJYMsg 		response	= (JYKHJYMsg) aNetMsg;
		ResponseDecoder decoder 	= new ResponseDecoder(aNetMsg.getReceiveData());
		int cmdVersion = response.getCmdVersion();

		response.resp_num = decoder.getShort();
		short num = response.resp_num;
		
		// All fourteen arrays are sized from the count before the loop runs, including the two
		// filled only from version 4. Below version 4 those two hold only null entries. A count of
		// zero gives empty arrays and skips the loop.
		response.resp_sJYSDM_s = new String[num];
		response.resp_sJYSJC_s = new String[num];
		response.resp_sGDDM_s = new String[num];
		response.resp_sJYSGD_s = new String[num];
		response.resp_sGDXM_s = new String[num];
		response.resp_sZJZH_s = new String[num];
		response.resp_sBZ_s = new String[num];
		response.resp_sKHH_s = new String[num];
		response.resp_sKHXM_s = new String[num];
		response.resp_sFZDM_s = new String[num];
		response.resp_sKHFL_s = new String[num];
		response.resp_wsKHFLMC_s = new String[num];
		response.resp_sGDZHLX_s = new String[num];
		response.resp_sZJZHLX_s = new String[num];
		
		for(int i = 0; i < num; i++){
			response.resp_sJYSDM_s[i] = decoder.getString();	     //交易所代码
			response.resp_sJYSJC_s[i] = decoder.getUnicodeString();  //交易所简称
			response.resp_sGDDM_s[i] = decoder.getString();	     //股东代码
			// This value is derived rather than read, so it consumes no input. For example, an
			// exchange short name "X" and code "123" give "X 123".
			response.resp_sJYSGD_s[i] = String.format("%s %s", response.resp_sJYSJC_s[i], response.resp_sGDDM_s[i]);
			response.resp_sGDXM_s[i] = decoder.getUnicodeString();   //股东姓名
			response.resp_sZJZH_s[i] = decoder.getString();	     //资金账户
			response.resp_sBZ_s[i] = decoder.getString();	     //币种
			response.resp_sKHH_s[i] = decoder.getString();	     //客户号
			response.resp_sKHXM_s[i] = decoder.getUnicodeString();   //客户姓名
			response.resp_sFZDM_s[i] = decoder.getString();	     //分支代码
			response.resp_sKHFL_s[i] = decoder.getString();
			response.resp_wsKHFLMC_s[i] = decoder.getUnicodeString(); //客户分类名称
			if (cmdVersion >= 4) {
				response.resp_sGDZHLX_s[i] = decoder.getString();
				response.resp_sZJZHLX_s[i] = decoder.getString();
			}
		}
		
		// The single fields come after all records and are read in ascending version order. For
		// example, version 3 reads resp_sFXTS, resp_wapURL, resp_sJYTS and resp_sKHZL, but leaves
		// resp_wGNTXZ and resp_wsXTZT as they were.
		if (cmdVersion >= 1) {
			response.resp_sFXTS = decoder.getUnicodeString(); //风险提示
		}
		
		if (cmdVersion >= 2) {
			response.resp_wapURL = decoder.getString(); //网络地址
		}
		
		if (cmdVersion >= 3) {
			response.resp_sJYTS = decoder.getUnicodeString(); //交易体示
			response.resp_sKHZL = decoder.getUnicodeString(); //客户资料
		}
		
		if (cmdVersion >= 4) {
			response.resp_wGNTXZ = decoder.getShort(); //功能停行政
		}
		
		if (cmdVersion >= 5) {
			response.resp_wsXTZT = decoder.getUnicodeString(); //系统状态
		}
	}

	

}
