/*
 * Builds the request body for this query message and parses its reply into parallel per-entry
 * arrays on the message. getRequestBody writes five identity strings, a short count and the post
 * string in a fixed order, and decode reads a short entry count followed by five strings per
 * entry, so both sides must match the wire layout field for field.
 */
package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * <PRE>
 * 自由通超值基础查询协议
 * coder
 * </PRE>
 */
public class ZRTZYTCZJCXMsgCoder extends ANetMsgCoder {

	/**
	 * 获取发送请求协议BODY串
	 */
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		ZRTZYTCZJCXMsg msg = (ZRTZYTCZJCXMsg) aNetMsg;
		RequestCoder coder = new RequestCoder();
		// The order of these add calls is the wire order, and moving one changes the body the
		// server parses.
		coder.addString(msg.req_sKHBSLX, false); // 客户标识类型
		coder.addString(msg.req_sKHBS, false); // 客户标识
		coder.addString(msg.req_sJYMM, false); // 交易密码
		coder.addString(msg.req_sYYBDM, false); // 所属营业部代码
		coder.addString(msg.req_sKHH, false);// 客户号
		coder.addShort(msg.req_count); // 选中条数
		coder.addString(msg.req_poststr, false); // 上送串

		return coder.getData();
	}

	/**
	 * <PRE>
	 * 自由通超值基础查询协议解析
	 * 
	 *  1,2：条目数:WCount
	 *  循环 WCount 次
	 *  ···可用额度、已用额度、可用金额、参考利率、上送串
	 * </PRE>
	 */
	@Override
	public void decode(ANetMsg aNetMsg) {
		ZRTZYTCZJCXMsg msg = (ZRTZYTCZJCXMsg) aNetMsg;
		ResponseDecoder coder = new ResponseDecoder(aNetMsg.getReceiveData());

		short len = coder.getShort(); // 条目数
		msg.resp_wCount = len;
		// With a count of zero or less no arrays are allocated and the resp_ arrays are left
		// untouched, so readers should check resp_wCount first.
		if(len > 0){
			msg.resp_sKYED = new String[len]; // 可用额度
			msg.resp_sYYED = new String[len]; // 已用额度
			msg.resp_sKYJE = new String[len]; // 可用金额
			msg.resp_sCKLL = new String[len]; // 参考利率
			msg.resp_sPostStr = new String[len]; // 上送串

			// Each pass consumes exactly five strings, so entry i fills index i of all five
			// arrays; a count of 2 reads ten strings in total.
			for (int i = 0; i < len; i++) {
				msg.resp_sKYED[i] = coder.getString(); // 可用额度
				msg.resp_sYYED[i] = coder.getString(); // 已用额度
				msg.resp_sKYJE[i] = coder.getString(); // 可用金额
				msg.resp_sCKLL[i] = coder.getString(); // 参考利率				
				msg.resp_sPostStr[i] = coder.getString(); // 上送串
			}
		}

	}
}
