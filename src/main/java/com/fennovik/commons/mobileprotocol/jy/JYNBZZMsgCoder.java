package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * Has no version branching. The request is always the same twelve strings and the response is one
 * string.
 */
public class JYNBZZMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYNBZZMsg msg = (JYNBZZMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		// This is the wire order, and each field is always written. The comments give the
		// server-side field widths.
		reqCoder.addString(msg.req_sZCZJZH, false); // 30 SQ 账号/* 根据不同的客户号类型, 送客户号或客户资金账号 */
		reqCoder.addString(msg.req_sZCZJMM, false); // 40 DES 资金密码:加密传送
		reqCoder.addString(msg.req_sHBDM, false); // 2 SQ 0:人民币*1:港币*2:美元
		reqCoder.addString(msg.req_sZCJE, false); // 8 SQ 转出金额
		reqCoder.addString(msg.req_sZRZJZH, false); // 30 SQ 转入资金账号
		reqCoder.addString(msg.req_sWLDZ, false); // 20 AN ANHQJY:网络地址
		reqCoder.addString(msg.req_sYYBDM, false); // 10 SQ 营业部代码
		reqCoder.addString(msg.req_sCPID, false); // 32 AN CPID
		reqCoder.addString(msg.req_sIMEI, false); // 32 AN IMEI
		reqCoder.addString(msg.req_sUserMblPhone, false); // 15 SQ 用户登录手机号/拟操作手机号/服务密码
		reqCoder.addString(msg.req_sCZFS, false); // 1 AN 0- App操作1- WAP操作
		reqCoder.addString(msg.req_sCZLX, false); // 1 AN 0-入金1-出金
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JYNBZZMsg msg = (JYNBZZMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(msg.getReceiveData());
		// Only the flow number is read. Any bytes after it are ignored.
		msg.resp_ZC_CQKLSH = r.getString(); // 8 SQ 出入金流水号(为8位，超过8位问题，截取后面的8位)
	}
}
