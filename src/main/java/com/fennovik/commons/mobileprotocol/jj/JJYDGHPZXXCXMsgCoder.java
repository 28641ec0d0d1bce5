/*
 * Encodes the seven req_ fields of a JJYDGHPZXXCXMsg into a request body and decodes the reply
 * into its twelve parallel resp_ arrays. decode reads a record count, then reads twelve fields per
 * record in a fixed order. As a result, index i in every array refers to the same record.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * @type 移动跟投配置信息查询
 */
public class JJYDGHPZXXCXMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg msg) {
		JJYDGHPZXXCXMsg m = (JJYDGHPZXXCXMsg) msg;
		RequestCoder bp = new RequestCoder();
		// The seven fields go out in the same order as they are declared in JJYDGHPZXXCXMsg, and
		// the receiving side reads them by position.
		bp.addString(m.req_khbslx, false); // 客户标识类型
		bp.addString(m.req_khbs, false); // 客户标识
		bp.addString(m.req_jymm, false); // 交易密码
		bp.addString(m.req_yybdm, false); // 营业部代码
		bp.addString(m.req_ksrq, false); // 开始日期
		bp.addString(m.req_jsrq, false); // 结束日期
		bp.addString(m.req_cpbm, false); // 产品编码
		return bp.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		JJYDGHPZXXCXMsg m = (JJYDGHPZXXCXMsg) msg;
		ResponseDecoder bp = new ResponseDecoder(msg.getReceiveData());
		m.getCmdVersion();

		// A count of zero or less skips both allocation and reading, and the arrays are left
		// untouched.
		m.resp_wCount = bp.getShort();
		if (m.resp_wCount > 0) {
			m.resp_jyrq_s = new String[m.resp_wCount];
			m.resp_pzdm_s = new String[m.resp_wCount];
			m.resp_pzmc_s = new String[m.resp_wCount];
			m.resp_pzts_s = new String[m.resp_wCount];
			m.resp_zed_s = new String[m.resp_wCount];
			m.resp_yyed_s = new String[m.resp_wCount];
			m.resp_pzfl_s = new String[m.resp_wCount];
			m.resp_yqbs_s = new String[m.resp_wCount];
			m.resp_jybs_s = new String[m.resp_wCount];
			m.resp_yqtqts_s = new String[m.resp_wCount];
			m.resp_yqbssm_s = new String[m.resp_wCount];
			m.resp_jybssm_s = new String[m.resp_wCount];
			// Each record takes twelve reads, so a count of 3 consumes 36 fields after the count.
			for (int i = 0; i < m.resp_wCount; i++) {
				m.resp_jyrq_s[i] = bp.getString(); // 交易日期
				m.resp_pzdm_s[i] = bp.getString(); // 品种代码
				// The name and the two 说明 fields use getUnicodeString; every other field uses
				// getString.
				m.resp_pzmc_s[i] = bp.getUnicodeString(); // 品种名称
				m.resp_pzts_s[i] = bp.getString(); // 品种条数
				m.resp_zed_s[i] = bp.getString(); // 总额度
				m.resp_yyed_s[i] = bp.getString(); // 已用额度
				m.resp_pzfl_s[i] = bp.getString(); // 品种分类
				m.resp_yqbs_s[i] = bp.getString(); // 逾期标识
				m.resp_jybs_s[i] = bp.getString(); // 交易标识
				m.resp_yqtqts_s[i] = bp.getString(); // 逾期提前条数
				m.resp_yqbssm_s[i] = bp.getUnicodeString(); // 逾期标识说明
				m.resp_jybssm_s[i] = bp.getUnicodeString(); // 交易标识说明

			}
		}

	}
}
