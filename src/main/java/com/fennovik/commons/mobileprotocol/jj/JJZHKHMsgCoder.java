/*
 * Builds the request body for a JJZHKHMsg and reads back the one-string reply. The fund account
 * field is added only for newer command versions.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * @type 账户开户/基金账户开户 && 基金账户激活
 */
public class JJZHKHMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg msg) {
		JJZHKHMsg m = (JJZHKHMsg) msg;
		RequestCoder bp = new RequestCoder();
		bp.addString(m.req_khbslx, false); // 客户标识类型
		bp.addString(m.req_khbs, false); // 客户标识
		bp.addString(m.req_gsdm, false); // 公司代码
		bp.addString(m.req_jylx, false); // 交易类型
		bp.addString(m.req_jymm, false); // 交易密码
		bp.addString(m.req_wldz, false); // 物理地址
		// At cmdVersion 0 the body has six fields. From version 1 upward it has seven, with
		// req_jjzh last.
		if (m.getCmdVersion() > 0)
			bp.addString(m.req_jjzh, false); // 基金账户
		return bp.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		JJZHKHMsg m = (JJZHKHMsg) msg;
		ResponseDecoder bp = new ResponseDecoder(msg.getReceiveData());

		// The whole reply is a single Unicode message string.
		m.resp_sXX = bp.getUnicodeString(); // 消息
	}
}
