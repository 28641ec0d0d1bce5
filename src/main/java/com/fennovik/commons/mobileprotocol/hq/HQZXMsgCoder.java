/*
 * Serializes a watchlist quote request into a byte body and parses the reply into the parallel
 * response arrays of HQZXMsg. getRequestBody writes the request fields in a fixed order that
 * differs from their declaration order, with the market list as an optional trailing string.
 * decode reads a signed 16-bit record count and allocates every response array at that length. It
 * then reads the records one after another: each record's core fields are always read, and extra
 * blocks are read only as far as the message's command version allows. Both methods cast the
 * message to HQZXMsg, so any other type throws ClassCastException.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class HQZXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg netMsg) {
		HQZXMsg msg = (HQZXMsg) netMsg;
		
		// Each add call appends after the previous one, so this call order is the layout the
		// receiver gets: count, codes, sort, direction, start position. Swapping two calls changes
		// which value lands in which slot.
		RequestCoder coder = new RequestCoder();		
		coder.addShort(msg.req_wCount);
		coder.addString(msg.req_pszCodes, false);
		coder.addByte(msg.req_bSort);
		coder.addByte(msg.req_bDirect);
		coder.addShort(msg.req_wFrom);

		// 市场列表可选，为空或"-1"时不发送
		if (!StringUtils.isEmpty(msg.req_marketList)
				&& !msg.req_marketList.equals("-1")) {			
			// When the market list is skipped nothing takes its place, so the body simply ends
			// after req_wFrom with no empty placeholder string.
			coder.addString(msg.req_marketList, false);
		}
		
		return coder.getData();
	}

	@Override
	public void decode(ANetMsg netMsg) {
		HQZXMsg msg = (HQZXMsg) netMsg;
		// The decoder consumes the reply from its start, so every get call below must match the
		// reply layout in count, width and order; one wrong read shifts every later field.
		ResponseDecoder decoder = new ResponseDecoder(msg.getReceiveData());
		
		int i;
		
		// 头部信息
		msg.resp_wCount = decoder.getShort();
		// 记录数据
		msg.resp_wMarketID_s = new short[msg.resp_wCount];
		// Every array is allocated at the full count, including the version-gated ones further
		// down, so fields a lower version does not send stay 0 or null instead of leaving the
		// array null. A count of 0 gives empty arrays and the loop reads nothing.
		msg.resp_wType_s = new short[msg.resp_wCount];
		msg.resp_pszCode_s = new String[msg.resp_wCount];
		msg.resp_pszName_s = new String[msg.resp_wCount];
		msg.resp_nZrsp_s = new int[msg.resp_wCount];
		msg.resp_nZhsj_s = new int[msg.resp_wCount];
		msg.resp_nJrkp_s = new int[msg.resp_wCount];
		msg.resp_nZgcj_s = new int[msg.resp_wCount];
		msg.resp_nZdcj_s = new int[msg.resp_wCount];
		msg.resp_nZjcj_s = new int[msg.resp_wCount];
		msg.resp_nCjss_s = new int[msg.resp_wCount];
		msg.resp_nCjje_s = new int[msg.resp_wCount];
		msg.resp_nCcl_s = new int[msg.resp_wCount];
		msg.resp_nHsj_s = new int[msg.resp_wCount];
		msg.resp_nLimUp_s = new int[msg.resp_wCount];
		msg.resp_nLimDown_s = new int[msg.resp_wCount];
		msg.resp_nBjg1_s = new int[msg.resp_wCount];
		msg.resp_nBss1_s = new int[msg.resp_wCount];
		msg.resp_nBjg2_s = new int[msg.resp_wCount];
		msg.resp_nBss2_s = new int[msg.resp_wCount];
		msg.resp_nBjg3_s = new int[msg.resp_wCount];
		msg.resp_nBss3_s = new int[msg.resp_wCount];
		msg.resp_nBjg4_s = new int[msg.resp_wCount];
		msg.resp_nBss4_s = new int[msg.resp_wCount];
		msg.resp_nBjg5_s = new int[msg.resp_wCount];
		msg.resp_nBss5_s = new int[msg.resp_wCount];
		msg.resp_nSjg1_s = new int[msg.resp_wCount];
		msg.resp_nSss1_s = new int[msg.resp_wCount];
		msg.resp_nSjg2_s = new int[msg.resp_wCount];
		msg.resp_nSss2_s = new int[msg.resp_wCount];
		msg.resp_nSjg3_s = new int[msg.resp_wCount];
		msg.resp_nSss3_s = new int[msg.resp_wCount];
		msg.resp_nSjg4_s = new int[msg.resp_wCount];
		msg.resp_nSss4_s = new int[msg.resp_wCount];
		msg.resp_nSjg5_s = new int[msg.resp_wCount];
		msg.resp_nSss5_s = new int[msg.resp_wCount];
		msg.resp_nZd_s = new int[msg.resp_wCount];
		msg.resp_nZdf_s = new int[msg.resp_wCount];
		msg.resp_nZl_s = new int[msg.resp_wCount];
		msg.resp_nWb_s = new int[msg.resp_wCount];
		msg.resp_nLb_s = new int[msg.resp_wCount];
		msg.resp_n5Min_s = new int[msg.resp_wCount];
		msg.resp_nCjjj_s = new int[msg.resp_wCount];
		msg.resp_bSuspended_s = new byte[msg.resp_wCount];

		// The command version was fixed when the message was constructed; it is read once here and
		// applied the same way to every record.
		int version = msg.getCmdVersion();
		msg.resp_nHsl_s = new int[msg.resp_wCount];
		msg.resp_nSyl_s = new int[msg.resp_wCount];

		msg.resp_nBP_s = new int[msg.resp_wCount];
		msg.resp_nSP_s = new int[msg.resp_wCount];
		msg.resp_sLinkFlag_s = new String[msg.resp_wCount];

		msg.resp_nZZZQValPrice_s = new int[msg.resp_wCount];
		msg.resp_sZZZQValPrice_s = new String[msg.resp_wCount];

		msg.resp_pszBKCode_s = new String[msg.resp_wCount];
		msg.resp_pszBKName_s = new String[msg.resp_wCount];
		msg.resp_nBKzdf_s = new int[msg.resp_wCount];
		
		// 循环赋值
		for (i = 0; i < msg.resp_wCount; i++) {
			msg.resp_wMarketID_s[i] = decoder.getShort();
			msg.resp_wType_s[i] = decoder.getShort();
			// Code and name are read with explicit lengths of 9 and 26, while the strings in the
			// versioned blocks use the no-argument getters; the form used must match how the reply
			// encodes that field.
			msg.resp_pszCode_s[i] = decoder.getString(9);
			msg.resp_pszName_s[i] = decoder.getUnicodeString(26);
			msg.resp_nZrsp_s[i] = decoder.getInt();
			msg.resp_nZhsj_s[i] = decoder.getInt();
			msg.resp_nJrkp_s[i] = decoder.getInt();
			msg.resp_nZgcj_s[i] = decoder.getInt();
			msg.resp_nZdcj_s[i] = decoder.getInt();
			msg.resp_nZjcj_s[i] = decoder.getInt();
			msg.resp_nCjss_s[i] = decoder.getInt();
			msg.resp_nCjje_s[i] = decoder.getInt();
			msg.resp_nCcl_s[i] = decoder.getInt();
			msg.resp_nHsj_s[i] = decoder.getInt();
			msg.resp_nLimUp_s[i] = decoder.getInt();
			msg.resp_nLimDown_s[i] = decoder.getInt();
			msg.resp_nBjg1_s[i] = decoder.getInt();
			msg.resp_nBss1_s[i] = decoder.getInt();
			msg.resp_nBjg2_s[i] = decoder.getInt();
			msg.resp_nBss2_s[i] = decoder.getInt();
			msg.resp_nBjg3_s[i] = decoder.getInt();
			msg.resp_nBss3_s[i] = decoder.getInt();
			msg.resp_nBjg4_s[i] = decoder.getInt();
			msg.resp_nBss4_s[i] = decoder.getInt();
			msg.resp_nBjg5_s[i] = decoder.getInt();
			msg.resp_nBss5_s[i] = decoder.getInt();
			msg.resp_nSjg1_s[i] = decoder.getInt();
			msg.resp_nSss1_s[i] = decoder.getInt();
			msg.resp_nSjg2_s[i] = decoder.getInt();
			msg.resp_nSss2_s[i] = decoder.getInt();
			msg.resp_nSjg3_s[i] = decoder.getInt();
			msg.resp_nSss3_s[i] = decoder.getInt();
			msg.resp_nSjg4_s[i] = decoder.getInt();
			msg.resp_nSss4_s[i] = decoder.getInt();
			msg.resp_nSjg5_s[i] = decoder.getInt();
			msg.resp_nSss5_s[i] = decoder.getInt();
			msg.resp_nZd_s[i] = decoder.getInt();
			msg.resp_nZdf_s[i] = decoder.getInt();
			msg.resp_nZl_s[i] = decoder.getInt();
			msg.resp_nWb_s[i] = decoder.getInt();
			msg.resp_nLb_s[i] = decoder.getInt();
			msg.resp_n5Min_s[i] = decoder.getInt();
			msg.resp_nCjjj_s[i] = decoder.getInt();
			msg.resp_bSuspended_s[i] = decoder.getByte();

			// The version checks are cumulative and sit inside the loop, so the extra fields are
			// interleaved within each record, not appended after all records. For example, version
			// 3 reads, after the suspension byte, turnover rate and P/E, then bid price, offer
			// price and link flag, then the unit net price int. It skips the net value string and
			// the sector fields, which stay null or 0.
			if (version >= 1) {
				msg.resp_nHsl_s[i] = decoder.getInt();
				msg.resp_nSyl_s[i] = decoder.getInt();
			}

			if (version >= 2) {
				msg.resp_nBP_s[i] = decoder.getInt(); 
				msg.resp_nSP_s[i] = decoder.getInt(); 
				msg.resp_sLinkFlag_s[i] = decoder.getString(); 
			}
			
			if (version >= 3) {
				msg.resp_nZZZQValPrice_s[i] = decoder.getInt(); 
			}
			
			if (version >= 4) {
				msg.resp_sZZZQValPrice_s[i] = decoder.getString(); 		
			}
			
			// Version 5 adds sector code, sector name and sector change. Any version above 5 reads
			// exactly what version 5 reads, because there is no further check.
			if (version >= 5) {
				msg.resp_pszBKCode_s[i] = decoder.getString(); 
				msg.resp_pszBKName_s[i] = decoder.getUnicodeString(); 		
				msg.resp_nBKzdf_s[i] = decoder.getInt(); 		
			}
			
		}
	}

}
