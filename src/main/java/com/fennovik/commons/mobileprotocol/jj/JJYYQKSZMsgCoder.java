/*
 * Writes the nine request strings of a JJYYQKSZMsg into a request body. It then reads back a
 * two-field reply that has no record count.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * @type 预约情况设置报文编码.
 */
public class JJYYQKSZMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg msg) {
		JJYYQKSZMsg m = (JJYYQKSZMsg) msg;
		RequestCoder bp = new RequestCoder();
		// The nine fields go out in a fixed order, matching their declaration order in
		// JJYYQKSZMsg, and the receiving side reads them by position.
		bp.addString(m.req_khbslx, false); // 客户标识类型
		bp.addString(m.req_khbs, false); // 客户标识
		bp.addString(m.req_yybdm, false); // 营业部代码
		bp.addString(m.req_jymm, false); // 交易密码
		bp.addString(m.req_cpdm, false); // 产品代码
		bp.addString(m.req_yyqkrq, false); // 预约情况日期
		bp.addString(m.req_yyqkje, false); // 预约情况金额
		bp.addString(m.req_action, false); // 操作动作
		bp.addString(m.req_wldz, false); // MAC
		return bp.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		JJYYQKSZMsg m = (JJYYQKSZMsg) msg;
		ResponseDecoder bp = new ResponseDecoder(msg.getReceiveData());

		// The reply is read in order, a plain string first and then a Unicode string; reversing
		// these reads would misparse both fields.
		m.resp_xt_s = bp.getString(); // 信提
		m.resp_xx_s = bp.getUnicodeString(); // 信息
	}
}
