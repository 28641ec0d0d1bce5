/*
 * Builds the JYYJHJMsg request body from six fixed strings plus up to three version-gated ones. It
 * decodes two strings, plus a third when the same version is at least 1.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 
 * <p>Title: JYYJHJMsgCoder</p>
 * <p>Description:银转证转银行余额 </p>
 */
public class JYYJHJMsgCoder extends ANetMsgCoder {

	protected byte[] getRequestBody(ANetMsg aNetMsg) {

		JYYJHJMsg msg = (JYYJHJMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();

		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sZJZH, false);
		reqCoder.addString(msg.req_sHBDM, false);
		reqCoder.addString(msg.req_sCASHCHECK, false);//密码
		reqCoder.addString(msg.req_sYYBDM, false);//营业厅标号
		reqCoder.addString(msg.req_sWLDZ, false);//网络地址
		// The two checks add up, so the order of the blocks is fixed. Version 0 sends 6 strings,
		// version 1 sends 7, and version 2 or higher sends 9, with newer fields always appended
		// after the older ones.
		if(msg.getCmdVersion() >=1){
			reqCoder.addString(msg.req_sZjmm, false);//新增字段
		}
		if(msg.getCmdVersion() >=2){
			reqCoder.addString(msg.req_sKHBSLX, false);//新增字段
			reqCoder.addString(msg.req_sJYMM, false);//新增字段
		}
		return reqCoder.getData();
	}

	public void decode(ANetMsg aNetMsg) {

		JYYJHJMsg msg = (JYYJHJMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(msg.getReceiveData());
		msg.resp_sHJJE = r.getString();
		msg.resp_sHJBS = r.getString();
		// This gate mirrors the request side: a version-0 reply carries no third field to read.
		if(msg.getCmdVersion() >=1){
			msg.resp_xx = r.getUnicodeString();
		}
	}

}
