/*
 * Encodes the JYKHZLCXMsg request and decodes its flat reply into the message's single-value resp_
 * fields. Neither direction checks the command version, so every version uses the same layout.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYKHZLCXMsgCoder extends ANetMsgCoder {
	
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYKHZLCXMsg request = (JYKHZLCXMsg) aNetMsg;
		RequestCoder coder 	= new RequestCoder();
		 
		// The request is exactly three strings, sent in this order with the same false flag on
		// each.
		coder.addString(request.req_sZJZH, 	false);
		coder.addString(request.req_sYYBDM, 	false);
		coder.addString(request.req_sKHH,	false);
		return coder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JYKHZLCXMsg 		response	= (JYKHZLCXMsg) aNetMsg;
		ResponseDecoder decoder 	= new ResponseDecoder(response.getReceiveData());
		
		// The reply is 26 fields read in a fixed order. Text fields use getUnicodeString and the
		// rest use getString, so each call must use the same decoder method as its wire field.
		// Swapping one call, or moving it, misreads every field after it.
		response.resp_sKHH=decoder.getString();  //客户号
		response.resp_sKHXM=decoder.getUnicodeString();  //客户姓名
		response.resp_sZJZH=decoder.getString();  //证件号
		response.resp_sZJXM=decoder.getUnicodeString();  //证件姓名
		response.resp_sKHRQ=decoder.getString();  //开户日期
		response.resp_sPYBM=decoder.getString();  //拼音
		response.resp_sXMQC=decoder.getUnicodeString();  //姓名全称
		response.resp_sSFZH=decoder.getString();  //身份证号
		response.resp_sDHHM=decoder.getString();  //电话
		response.resp_sSJHM=decoder.getString();  //手机号码
		response.resp_sYZBM=decoder.getString();  //邮政编码
		response.resp_sTXDZ=decoder.getUnicodeString();  //通讯地址
		response.resp_sEMAIL=decoder.getString();  //电子信箱
		response.resp_sBP=decoder.getString();
		response.resp_sKHLB=decoder.getString();  //客户类别
		response.resp_sYYBDM=decoder.getString();  //营业部代码
		response.resp_sJJRDM=decoder.getString();  //经济人代码
		response.resp_sLXFS=decoder.getString();  //联系方式
		response.resp_sLXPL=decoder.getString();  //联系频率
		response.resp_sBZXX=decoder.getUnicodeString();  //备注信息
		response.resp_sGDDM0=decoder.getString();  //股东代码
		response.resp_sGDDM1=decoder.getString();  //股东代码
		response.resp_sGDDM2=decoder.getString();  //股东代码
		response.resp_sGDDM3=decoder.getString();  //股东代码
		response.resp_sGDDM4=decoder.getString();  //股东代码
		response.resp_sGDDM5=decoder.getString();  //股东代码
		
	}

	

}
