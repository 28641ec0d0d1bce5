/*
 * Builds the request body for the trade query from five strings and parses the reply into
 * JJCJCXMsg's parallel arrays. decode reads a record count, allocates one array per field, then
 * walks the records reading fields strictly in wire order, with two extra fields per record only
 * from command version 1. Any change to the order or number of reads here must match the server's
 * layout, or every later field in the stream shifts.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 成交查询 200
 */
public class JJCJCXMsgCoder extends ANetMsgCoder {
	public JJCJCXMsgCoder() {
	}

	/**
	 * 生成请求数据包
	 */
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JJCJCXMsg msg = (JJCJCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_khbslx, false);
		reqCoder.addString(msg.req_khbs, false);
		reqCoder.addString(msg.req_jjdm, false);
		reqCoder.addString(msg.req_lsh, false);
		reqCoder.addString(msg.req_jymm, false);
		return reqCoder.getData();
	}
	
	/**
	 * 解析服务器返回的数据
	 */
	@Override
	public void decode(ANetMsg aNetMsg) {
		JJCJCXMsg msg = (JJCJCXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		
		// The version is read once and used both to allocate and to read the extra fields, so the
		// two checks always agree.
		final int CMDVersion = msg.getCmdVersion();
		// 服务器返回记录数
		short s_Count = r.getShort();
		msg.resp_wCount = s_Count;
		// A count of zero or below skips allocation and reading entirely, leaving the resp_ arrays
		// as they were.
		if (s_Count > 0) {

			msg.resp_jjdm_s = new String[s_Count];
			msg.resp_jjmc_s = new String[s_Count];
			msg.resp_jjgsdm_s = new String[s_Count];
			msg.resp_jjgsmc_s = new String[s_Count];
			msg.resp_wtlsh_s = new String[s_Count];
			msg.resp_lsh_s = new String[s_Count];
			msg.resp_wtrq_s = new String[s_Count];
			msg.resp_wtsl_s = new String[s_Count];
			msg.resp_wtje_s = new String[s_Count];
			msg.resp_cjrq_s = new String[s_Count];
			msg.resp_cjsj_s = new String[s_Count];
			msg.resp_cjsl_s = new String[s_Count];
			msg.resp_cjje_s = new String[s_Count];
			msg.resp_cjjg_s = new String[s_Count];
			msg.resp_jjzhdm_s = new String[s_Count];
			msg.resp_ywmc_s = new String[s_Count];
			msg.resp_sxf_s = new String[s_Count];
			msg.resp_yhs_s = new String[s_Count];
			msg.resp_qtf_s = new String[s_Count];
			msg.resp_jyzh_s = new String[s_Count];
			msg.resp_tadm_s = new String[s_Count];
			msg.resp_zjzh_s = new String[s_Count];
			msg.resp_jylx_s = new String[s_Count];

			if (CMDVersion >= 1) {
				msg.resp_fxdjdm_s = new String[s_Count];
				msg.resp_fxdjsm_s = new String[s_Count];
			}

			for (int i = 0; i < s_Count; i++) {
				// VERSION:0
				msg.resp_jjdm_s[i] = r.getString();
				// Names use the Unicode reader while codes, dates and amounts use the plain
				// reader; swapping them would misread this field and all that follow.
				msg.resp_jjmc_s[i] = r.getUnicodeString();
				msg.resp_jjgsdm_s[i] = r.getString();
				msg.resp_jjgsmc_s[i] = r.getUnicodeString();
				msg.resp_wtlsh_s[i] = r.getString();
				msg.resp_lsh_s[i] = r.getString();
				msg.resp_wtrq_s[i] = r.getString();
				msg.resp_wtsl_s[i] = r.getString();
				msg.resp_wtje_s[i] = r.getString();
				msg.resp_cjrq_s[i] = r.getString();
				msg.resp_cjsj_s[i] = r.getString();
				msg.resp_cjsl_s[i] = r.getString();
				msg.resp_cjje_s[i] = r.getString();
				msg.resp_cjjg_s[i] = r.getString();
				msg.resp_jjzhdm_s[i] = r.getString();
				msg.resp_ywmc_s[i] = r.getUnicodeString();
				msg.resp_sxf_s[i] = r.getString();
				msg.resp_yhs_s[i] = r.getString();
				msg.resp_qtf_s[i] = r.getString();
				msg.resp_jyzh_s[i] = r.getString();
				msg.resp_tadm_s[i] = r.getString();
				msg.resp_zjzh_s[i] = r.getString();
				msg.resp_jylx_s[i] = r.getString();

				// For a version 1 reply with 2 records, 25 strings are read per record, 50 in all;
				// a version 0 reply reads 23 per record.
				if (CMDVersion >= 1) {
					msg.resp_fxdjdm_s[i] = r.getString();
					msg.resp_fxdjsm_s[i] = r.getUnicodeString();
				}
			}
		}
	}
}
