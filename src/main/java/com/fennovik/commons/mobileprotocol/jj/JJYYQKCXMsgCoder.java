/*
 * Encodes the five request strings of a JJYYQKCXMsg and decodes the reply into ten parallel
 * arrays. decode reads a count, then that many ten-field records in a fixed order. Index i across
 * all the arrays therefore describes one record.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * @type 预约情况查询报文编码.
 */
public class JJYYQKCXMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg msg) {
		JJYYQKCXMsg m = (JJYYQKCXMsg) msg;
		RequestCoder bp = new RequestCoder();
		// These lines set the order the fields are sent in. The product code, which may be empty,
		// is still written, in last position.
		bp.addString(m.req_khbslx, false); // 客户标识类型
		bp.addString(m.req_khbs, false); // 客户标识
		bp.addString(m.req_yybdm, false); // 营业部代码
		bp.addString(m.req_jymm, false); // 交易密码
		bp.addString(m.req_cpdm, false); // 产品代码
		return bp.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		JJYYQKCXMsg m = (JJYYQKCXMsg) msg;
		ResponseDecoder bp = new ResponseDecoder(msg.getReceiveData());

		m.resp_wYYQKCount = bp.getShort();
		// The count is widened to int once so that allocation and the loop share one bound.
		int count = m.resp_wYYQKCount;
		// With zero or fewer records, every array is left untouched.
		if (count > 0) {
			m.resp_wtbh_s = new String[count];
			m.resp_wtrq_s = new String[count];
			m.resp_yyqkr_s = new String[count];
			m.resp_cpgsdm_s = new String[count];
			m.resp_cpdm_s = new String[count];
			m.resp_bzbz_s = new String[count];
			m.resp_bzsm_s = new String[count];
			m.resp_yyqkje_s = new String[count];
			m.resp_ztbz_s = new String[count];
			m.resp_ztsm_s = new String[count];

			// Each record takes ten reads, so three records consume 30 fields.
			for (int i = 0; i < count; i++) {
				m.resp_wtbh_s[i] = bp.getString(); // 委托编号
				m.resp_wtrq_s[i] = bp.getString(); // 委托日期
				m.resp_yyqkr_s[i] = bp.getString(); // 预约情况日期
				m.resp_cpgsdm_s[i] = bp.getString(); // 产品公司代码
				m.resp_cpdm_s[i] = bp.getString(); // 产品代码
				m.resp_bzbz_s[i] = bp.getString(); // 币种标志
				// Only the two description fields, bzsm and ztsm, are read as Unicode strings.
				m.resp_bzsm_s[i] = bp.getUnicodeString(); // 币种说明
				m.resp_yyqkje_s[i] = bp.getString(); // 预约情况金额
				m.resp_ztbz_s[i] = bp.getString(); // 状态标志
				m.resp_ztsm_s[i] = bp.getUnicodeString(); // 状态说明
			}
		}
	}
}
