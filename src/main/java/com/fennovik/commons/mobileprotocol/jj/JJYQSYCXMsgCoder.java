/*
 * Writes the four request strings of a JJYQSYCXMsg into a request body and decodes the reply into
 * ten parallel arrays, one entry per record.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * @type 预签收益查询报文编码.
 */
public class JJYQSYCXMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg msg) {
		JJYQSYCXMsg m = (JJYQSYCXMsg) msg;
		RequestCoder bp = new RequestCoder();
		// This is the order the fields are sent in. Here yybdm comes before jymm, the reverse of
		// JJYDGHPZXXCXMsgCoder, so it must not be reordered to match that coder.
		bp.addString(m.req_khbslx, false); // 客户标识类型
		bp.addString(m.req_khbs, false); // 客户标识
		bp.addString(m.req_yybdm, false); // 营业部代码
		bp.addString(m.req_jymm, false); // 交易密码
		return bp.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		JJYQSYCXMsg m = (JJYQSYCXMsg) msg;
		ResponseDecoder bp = new ResponseDecoder(msg.getReceiveData());

		m.resp_wYQSYCount = bp.getShort();
		// The count is copied into an int so that allocation and the loop bound use one value.
		int count = m.resp_wYQSYCount;
		// With a count of zero or less, nothing is allocated or read and the arrays keep their
		// previous contents.
		if (count > 0) {
			m.resp_cpdm_s = new String[count];
			m.resp_cpmc_s = new String[count];
			m.resp_cpgsdm_s = new String[count];
			m.resp_cpgsmc_s = new String[count];
			m.resp_khh_s = new String[count];
			m.resp_khmc_s = new String[count];
			m.resp_zjzh_s = new String[count];
			m.resp_jjzh_s = new String[count];
			m.resp_jyzh_s = new String[count];
			m.resp_yqsyje_s = new String[count];

			// Each record takes ten reads in a fixed order, so a count of 2 consumes 20 fields
			// after the count.
			for (int i = 0; i < count; i++) {
				m.resp_cpdm_s[i] = bp.getString(); // 产品代码
				// cpmc, cpgsmc and khmc use getUnicodeString; the codes, accounts and amounts use
				// getString.
				m.resp_cpmc_s[i] = bp.getUnicodeString(); // 产品名称
				m.resp_cpgsdm_s[i] = bp.getString(); // 产品公司代码
				m.resp_cpgsmc_s[i] = bp.getUnicodeString(); // 产品公司名称
				m.resp_khh_s[i] = bp.getString(); // 客户号
				m.resp_khmc_s[i] = bp.getUnicodeString(); // 客户名称
				m.resp_zjzh_s[i] = bp.getString(); // 资金帐号
				m.resp_jjzh_s[i] = bp.getString(); // 基金帐号
				m.resp_jyzh_s[i] = bp.getString(); // 交易帐号
				m.resp_yqsyje_s[i] = bp.getString(); // 预签收益金额
			}
		}
	}
}
