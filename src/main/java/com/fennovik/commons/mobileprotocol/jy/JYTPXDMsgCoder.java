/*
 * Encodes a JYTPXDMsg as fourteen strings and decodes the reply as one Unicode string into
 * resp_wsFHXX.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYTPXDMsgCoder extends ANetMsgCoder {

	@Override
    protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYTPXDMsg tpxd = (JYTPXDMsg)aNetMsg;
		
        RequestCoder reqCoder = new RequestCoder();
        
        // The strings are written in the same order the fields are declared in JYTPXDMsg. Unlike
        // the query coders, no count or offset shorts follow.
        reqCoder.addString(tpxd.req_sKHBSLX, false);//客户标识类型
        reqCoder.addString(tpxd.req_sKHBS, false);  //客户标识 
        reqCoder.addString(tpxd.req_sJYMM, false);  //加密后密码
        reqCoder.addString(tpxd.req_sYYBDM, false); //营业部代码
        reqCoder.addString(tpxd.req_sKHH, false);   //客户号
        reqCoder.addString(tpxd.req_sJYSDM, false); //交易所代码
        reqCoder.addString(tpxd.req_sGDDM, false);  //股东代码
        reqCoder.addString(tpxd.req_sDLRDM, false); //代理人代码
        reqCoder.addString(tpxd.req_sTPDM, false);  //托票代码
        reqCoder.addString(tpxd.req_sYADM, false);  //押券代码
        reqCoder.addString(tpxd.req_sYALX, false);  //押券类型 
        reqCoder.addString(tpxd.req_sTPJG, false);  //托票价格 
        reqCoder.addString(tpxd.req_sCZGX, false);  //操作关系
        reqCoder.addString(tpxd.req_sWLDZ, false);  //网络地址 
        
        return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JYTPXDMsg tpxd = (JYTPXDMsg)aNetMsg;
		
		// This reads from aNetMsg directly; tpxd refers to the same object, so either reference
		// gives the same received bytes.
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		// The whole reply is one Unicode string; there is no row count and there are no arrays to
		// fill.
		tpxd.resp_wsFHXX = r.getUnicodeString();
	}
}
