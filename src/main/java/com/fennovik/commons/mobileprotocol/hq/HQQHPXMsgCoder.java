/*
 * Encodes a sorted-list request of market, type, sort and direction bytes, a start and a count
 * into bytes. It decodes the reply into HQQHPXMsg as one set of parallel arrays, with one slot per
 * returned row. Rows are read strictly in wire order. A trailing total is read only when the
 * message's cmdVersion is 1 or more, so the decode depends on the version carried by the message.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 请求或应答编码解码类
 */
public class HQQHPXMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg msg) {
		HQQHPXMsg thisMsg = (HQQHPXMsg) msg;
		RequestCoder coder = new RequestCoder();

		coder.addShort(thisMsg.req_wMarketID);
		coder.addShort(thisMsg.req_wType);
		coder.addByte(thisMsg.req_bSort);
		coder.addByte(thisMsg.req_bDirect);
		coder.addShort(thisMsg.req_wFrom);
		coder.addShort(thisMsg.req_wCount);

		return coder.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		HQQHPXMsg thisMsg = (HQQHPXMsg) msg;
		ResponseDecoder decoder = new ResponseDecoder(msg.getReceiveData());

		// The count is cast to short before it is stored. With zero or a negative count nothing
		// else is read and the arrays keep their prior contents. resp_wTotalCount is then not
		// touched either, even at version 1 or later.
		thisMsg.resp_wCount = (short) decoder.getShort();
		if(thisMsg.resp_wCount>0){
			// The version is read up front, but it is only consulted after all rows are read, to
			// decide whether a trailing short follows them.
			int cmdversion=msg.getCmdVersion();
			thisMsg.resp_wMarketID_s = new short[thisMsg.resp_wCount];
			thisMsg.resp_wType_s = new short[thisMsg.resp_wCount];
			thisMsg.resp_pszCode_s = new String[thisMsg.resp_wCount];
			thisMsg.resp_pszName_s = new String[thisMsg.resp_wCount];
			thisMsg.resp_nZrsp_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nZhsj_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nJrkp_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nZgcj_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nZdcj_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nZjcj_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nCjss_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nCjje_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nCcl_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nHsj_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nBjg1_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nSjg1_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nZd_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nZdf_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nZf_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nZl_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nWb_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nLb_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_n5Min_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_bSuspended_s = new byte[thisMsg.resp_wCount];
			thisMsg.resp_nJj_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nCc_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nXl_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nHsl_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nSyl_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nBP_s = new int[thisMsg.resp_wCount];
			thisMsg.resp_nSP_s = new int[thisMsg.resp_wCount];
			// The read order differs from the allocation order above. resp_nJj_s is read right
			// after resp_nCjje_s, and resp_nCc_s and resp_nXl_s right after resp_nCcl_s, so any
			// change must follow this loop rather than the allocations. One row is two shorts, a
			// width-9 code, a width-26 name, 22 ints, one byte, then 4 more ints.
			for (int _index = 0; _index < thisMsg.resp_wCount; _index++) {
				thisMsg.resp_wMarketID_s[_index] = decoder.getShort();
				thisMsg.resp_wType_s[_index] = decoder.getShort();
				thisMsg.resp_pszCode_s[_index] = decoder.getString(9);
				thisMsg.resp_pszName_s[_index] = decoder.getUnicodeString(26);
				thisMsg.resp_nZrsp_s[_index] = decoder.getInt();
				thisMsg.resp_nZhsj_s[_index] = decoder.getInt();
				thisMsg.resp_nJrkp_s[_index] = decoder.getInt();
				thisMsg.resp_nZgcj_s[_index] = decoder.getInt();
				thisMsg.resp_nZdcj_s[_index] = decoder.getInt();
				thisMsg.resp_nZjcj_s[_index] = decoder.getInt();
				thisMsg.resp_nCjss_s[_index] = decoder.getInt();
				thisMsg.resp_nCjje_s[_index] = decoder.getInt();
				thisMsg.resp_nJj_s[_index]=decoder.getInt();
				thisMsg.resp_nCcl_s[_index] = decoder.getInt();
				thisMsg.resp_nCc_s[_index] = decoder.getInt();
				thisMsg.resp_nXl_s[_index] = decoder.getInt();
				thisMsg.resp_nHsj_s[_index] = decoder.getInt();
				thisMsg.resp_nBjg1_s[_index] = decoder.getInt();
				thisMsg.resp_nSjg1_s[_index] = decoder.getInt();
				thisMsg.resp_nZd_s[_index] = decoder.getInt();
				thisMsg.resp_nZdf_s[_index] = decoder.getInt();
				thisMsg.resp_nZf_s[_index] = decoder.getInt();
				thisMsg.resp_nZl_s[_index]= decoder.getInt();
				thisMsg.resp_nWb_s[_index] = decoder.getInt();
				thisMsg.resp_nLb_s[_index] = decoder.getInt();
				thisMsg.resp_n5Min_s[_index] = decoder.getInt();
				thisMsg.resp_bSuspended_s[_index] = decoder.getByte();
				thisMsg.resp_nHsl_s[_index] = decoder.getInt();
				thisMsg.resp_nSyl_s[_index] = decoder.getInt();
				thisMsg.resp_nBP_s[_index] = decoder.getInt();
				thisMsg.resp_nSP_s[_index] = decoder.getInt();
			}
			// At cmdVersion 0 the reply ends after the last row. From version 1 on, one more short
			// follows the rows and is stored as resp_wTotalCount.
			if(cmdversion>=1){
				thisMsg.resp_wTotalCount=decoder.getShort();
			}//end if
		}//end if
	}
}
