/*
 * Turns a JJYDGHHYCXMsg into a request body and fills its resp_ arrays from the reply.
 * getRequestBody writes ten req_ strings in a fixed order through a RequestCoder. decode reads a
 * record count from a ResponseDecoder over the received bytes, then reads that many records. Both
 * methods depend on the field order matching the layout the other side expects. decode also checks
 * the message's cmdVersion to decide whether each record carries one trailing field.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * @type 移动跟投回溢详情查询报文解码
 */
public class JJYDGHHYCXMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg msg) {
		JJYDGHHYCXMsg m = (JJYDGHHYCXMsg) msg;
		// Fields are appended in the order written below, so inserting, dropping or reordering a
		// line shifts every later field in the body.
		RequestCoder bp = new RequestCoder();
		bp.addString(m.req_khbslx, false); // 客户标识类型
		bp.addString(m.req_khbs, false); // 客户标识
		bp.addString(m.req_jymm, false); // 交易密码
		bp.addString(m.req_yybdm, false); // 营业部代码
		bp.addString(m.req_khh, false); // 客户号
		bp.addString(m.req_cpbm, false); // 产品编码
		bp.addString(m.req_ksrq, false); // 开始日期
		bp.addString(m.req_jsrq, false); // 结束日期
		bp.addString(m.req_ljzt, false); // 累计状态
		bp.addString(m.req_hyzt, false); // 回溢状态

		return bp.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		JJYDGHHYCXMsg m = (JJYDGHHYCXMsg) msg;
		// Each getShort, getString and getUnicodeString call returns the next field, so the reads
		// below must follow the reply layout exactly.
		ResponseDecoder bp = new ResponseDecoder(msg.getReceiveData());

		// The version is read once so that allocation and the per-record reads below apply the
		// same test.
		int cmdVersion = m.getCmdVersion();
		m.resp_wCount = bp.getShort();

		// When the count is zero or less, no array is allocated and no record is read, so the
		// resp_ arrays keep whatever they held before decode.
		if (m.resp_wCount > 0) {
			m.resp_jyrq_s = new String[m.resp_wCount];

			m.resp_ghrq_s = new String[m.resp_wCount];

			m.resp_zjzh_s = new String[m.resp_wCount];

			m.resp_bz_s = new String[m.resp_wCount];

			m.resp_cjbh_s = new String[m.resp_wCount];

			m.resp_zqdm_s = new String[m.resp_wCount];

			m.resp_zqmc_s = new String[m.resp_wCount];

			m.resp_mmbz_s = new String[m.resp_wCount];

			m.resp_wtjg_s = new String[m.resp_wCount];

			m.resp_hyje_s = new String[m.resp_wCount];

			m.resp_ghjg_s = new String[m.resp_wCount];

			m.resp_ghsl_s = new String[m.resp_wCount];

			m.resp_ghje_s = new String[m.resp_wCount];

			m.resp_ztsm_s = new String[m.resp_wCount];

			m.resp_lyje_s = new String[m.resp_wCount];

			m.resp_djsl_s = new String[m.resp_wCount];

			m.resp_djzj_s = new String[m.resp_wCount];

			m.resp_pzdm_s = new String[m.resp_wCount];

			m.resp_pzfl_s = new String[m.resp_wCount];

			m.resp_bdzsl_s = new String[m.resp_wCount];

			m.resp_hybs_s = new String[m.resp_wCount];

			m.resp_ghcs_s = new String[m.resp_wCount];

			m.resp_gddm_s = new String[m.resp_wCount];

			m.resp_mmbzsm_s = new String[m.resp_wCount];

			m.resp_hybssm_s = new String[m.resp_wCount];

			m.resp_bzmc_s = new String[m.resp_wCount];

			// resp_sjghje_s exists only from cmdVersion 1 upward. The matching read inside the
			// loop uses the same test, which keeps the array and the read in step.
			if (cmdVersion >= 1) {
				m.resp_sjghje_s = new String[m.resp_wCount];
			}

			// Each record is 26 fields at cmdVersion 0 and 27 from version 1. For example, a count
			// of 2 at version 1 consumes 54 strings after the count.
			for (int i = 0; i < m.resp_wCount; i++) {
				m.resp_jyrq_s[i] = bp.getString(); // 交易日期
				m.resp_ghrq_s[i] = bp.getString(); // 跟投日期
				m.resp_zjzh_s[i] = bp.getString(); // 资金账号
				m.resp_bz_s[i] = bp.getString(); // 币种
				m.resp_cjbh_s[i] = bp.getString(); // 成交编号
				m.resp_zqdm_s[i] = bp.getString(); // 证券代码
				// The name and description fields (zqmc, ztsm, mmbzsm, hybssm, bzmc) are read with
				// getUnicodeString, while codes and amounts use getString. Swapping the call for
				// any field would misread it.
				m.resp_zqmc_s[i] = bp.getUnicodeString(); // 证券名称
				m.resp_mmbz_s[i] = bp.getString(); // 买卖标志
				m.resp_wtjg_s[i] = bp.getString(); // 委托价格
				m.resp_hyje_s[i] = bp.getString(); // 回溢金额
				m.resp_ghjg_s[i] = bp.getString(); // 跟投价格
				m.resp_ghsl_s[i] = bp.getString(); // 跟投数量
				m.resp_ghje_s[i] = bp.getString(); // 跟投金额
				m.resp_ztsm_s[i] = bp.getUnicodeString(); // 状态说明
				m.resp_lyje_s[i] = bp.getString(); // 利益金额
				m.resp_djsl_s[i] = bp.getString(); // 冻结数量
				m.resp_djzj_s[i] = bp.getString(); // 冻结资金
				m.resp_pzdm_s[i] = bp.getString(); // 品种代码
				m.resp_pzfl_s[i] = bp.getString(); // 品种分类
				m.resp_bdzsl_s[i] = bp.getString(); // 变动证数量
				m.resp_hybs_s[i] = bp.getString(); // 回溢标识
				m.resp_ghcs_s[i] = bp.getString(); // 跟投产生
				m.resp_gddm_s[i] = bp.getString(); // 股东代码

				m.resp_mmbzsm_s[i] = bp.getUnicodeString(); // 买卖标志说明
				m.resp_hybssm_s[i] = bp.getUnicodeString(); // 回溢标识说明
				m.resp_bzmc_s[i] = bp.getUnicodeString(); // 币种名称
				// This field is added only for newer versions and must stay the last read in each
				// record.
				if (cmdVersion >= 1) {
					m.resp_sjghje_s[i] = bp.getString(); // 实际跟投金额
				}
			}
		}
	}
}
