/*
 * Encodes the JJJYZHCXMsg request and decodes its reply. The body is three strings, with req_sJYMM
 * appended from cmdVersion 1. The reply is a short count, one eight-string record per count and a
 * final string.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJJYZHCXMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JJJYZHCXMsg msg = (JJJYZHCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		
		reqCoder.addString(msg.req_khbslx, false); 
		reqCoder.addString(msg.req_khbs, false);
		reqCoder.addString(msg.req_yybdm, false);
		
		// At version 0 the password is not written, so the body holds only three strings.
		if(msg.getCmdVersion() >= 1){
			reqCoder.addString(msg.req_sJYMM, false);		
		}

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JJJYZHCXMsg msg = (JJJYZHCXMsg) aNetMsg;
		ResponseDecoder resp = new ResponseDecoder(aNetMsg.getReceiveData());

		msg.resp_wCount = resp.getShort();
		
		// Arrays exist only for a positive count. Otherwise the loop is skipped and the arrays
		// stay unassigned.
		if(msg.resp_wCount > 0)
		{
			msg.resp_jjgs_s  = new String[msg.resp_wCount];  //基金公司
			msg.resp_gdxm_s  = new String[msg.resp_wCount];  //股东姓名
			msg.resp_jjzh_s  = new String[msg.resp_wCount];  //基金帐号
			msg.resp_zjzh_s  = new String[msg.resp_wCount];  //资金帐号
			msg.resp_gsmc_s  = new String[msg.resp_wCount];  //基金公司名称
			msg.resp_Ztsm_s  = new String[msg.resp_wCount];  //状态说明
			msg.resp_KHRQ_s  = new String[msg.resp_wCount];  //开户日期
			msg.resp_sKHZL_s  = new String[msg.resp_wCount];  //客户种类
			
		}

		// Each record mixes plain reads and getUnicodeString reads in a fixed order. With a count
		// of 3, the loop consumes 24 strings.
		for(int i=0; i<msg.resp_wCount; ++i)
		{
			msg.resp_jjgs_s[i]  = resp.getString();
			msg.resp_gdxm_s[i]  = resp.getUnicodeString(); 
			msg.resp_jjzh_s[i]  = resp.getString();
			msg.resp_zjzh_s[i]  = resp.getString();
			msg.resp_gsmc_s[i]  = resp.getUnicodeString();
			msg.resp_Ztsm_s[i]  = resp.getUnicodeString();
			msg.resp_KHRQ_s[i]  = resp.getString();
			msg.resp_sKHZL_s[i]  = resp.getUnicodeString();
		}
		
		// This is read whatever the count, so it always follows the last record.
		msg.resp_fxts = resp.getUnicodeString(); 
	}
}
