/*
 * Builds the request body for a JYTPJGTJMsg and decodes its reply into thirteen parallel per-row
 * arrays. The request is eleven strings followed by count and offset as shorts. The reply is a row
 * count and then thirteen fields per row, read strictly in sequence, two of them as Unicode text.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYTPJGTJMsgCoder extends ANetMsgCoder {
	@Override
    protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYTPJGTJMsg ci = (JYTPJGTJMsg)aNetMsg;
        RequestCoder reqCoder = new RequestCoder();
        
        reqCoder.addString(ci.req_sKHBSLX, false);//客户标识类型
        reqCoder.addString(ci.req_sKHBS, false);//客户标识 
        reqCoder.addString(ci.req_sJYMM, false);//加密后密码
        reqCoder.addString(ci.req_sYYBDM, false);//营业部代码
        reqCoder.addString(ci.req_sKHH, false);//客户号
        reqCoder.addString(ci.req_sJYSDM, false);//交易所代码
        reqCoder.addString(ci.req_sTPDM, false);//托票代码
        reqCoder.addString(ci.req_sYADM, false);//押券代码
        reqCoder.addString(ci.req_sQSSJ, false);//起始时间  
        reqCoder.addString(ci.req_sZZSJ, false);//终止时间  
        reqCoder.addString(ci.req_sCZGX, false);// 操作关系 
        // No cast is needed because JYTPJGTJMsg declares these as short; as in JYTPJGCXMsgCoder,
        // count goes before offset.
        reqCoder.addShort(ci.req_wCount);//请求记录条数
        reqCoder.addShort(ci.req_wOffset);//记录开始位置
        
        return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JYTPJGTJMsg ci = (JYTPJGTJMsg)aNetMsg;
		ResponseDecoder r = new ResponseDecoder(ci.getReceiveData());
		
		ci.resp_wCount = r.getShort();//返回的下面所记条数
		
		// A count of zero or less leaves every response array untouched, null on a new message.
		if(ci.resp_wCount > 0){
			// Every array gets length resp_wCount, so row i sits at index i in each one.
			ci.resp_sJDBH_s = new String[ci.resp_wCount];//经电编号
			ci.resp_sJYSDM_s = new String[ci.resp_wCount];//交易所代码
			ci.resp_wsJYSMC_s  = new String[ci.resp_wCount];//交易所名称
			ci.resp_sTPDM_s = new String[ci.resp_wCount];//托票代码
			ci.resp_sYADM_s  = new String[ci.resp_wCount];//押券代码
			ci.resp_sYALX_s  = new String[ci.resp_wCount];//押券类型
			ci.resp_wsYALXSM_s  = new String[ci.resp_wCount];//押券代码说明
			ci.resp_sKHCC_s= new String[ci.resp_wCount];//客户持仓
			ci.resp_sTPKHSL_s= new String[ci.resp_wCount];//托票量
			ci.resp_sCYTPKHS_s= new String[ci.resp_wCount];//成员托票客户数
			ci.resp_sCYZGKHS_s = new String[ci.resp_wCount];//成员资格客户数
			ci.resp_sZXJS_s   = new String[ci.resp_wCount];//最新价格
			ci.resp_sTPBL_s = new String[ci.resp_wCount];//托票比例
			for(int i = 0; i < ci.resp_wCount; i++){
				// Reads follow wire order; swapping two lines silently shifts every later field in
				// this row and in all following rows.
				ci.resp_sJDBH_s[i] = r.getString();
				ci.resp_sJYSDM_s[i] = r.getString();
				// resp_wsJYSMC_s and resp_wsYALXSM_s are the only fields read with
				// getUnicodeString; the rest use getString.
				ci.resp_wsJYSMC_s[i] = r.getUnicodeString();
                ci.resp_sTPDM_s[i] = r.getString();
                ci.resp_sYADM_s[i] = r.getString();
                ci.resp_sYALX_s[i] = r.getString();
                ci.resp_wsYALXSM_s[i] = r.getUnicodeString();
                ci.resp_sKHCC_s[i] = r.getString();
                ci.resp_sTPKHSL_s[i] = r.getString();
                ci.resp_sCYTPKHS_s[i] = r.getString();
                ci.resp_sCYZGKHS_s[i] = r.getString();
                ci.resp_sZXJS_s[i] = r.getString();
                ci.resp_sTPBL_s[i] = r.getString();
			}//for
		}//if
	}
}
