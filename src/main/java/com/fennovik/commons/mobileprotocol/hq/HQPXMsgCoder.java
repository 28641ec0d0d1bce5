/*
 * Serializes a sorted-list request for one market and type, and decodes the reply into parallel
 * per-row arrays on HQPXMsg. Both directions branch on the message's command version. The request
 * gains a board code from version 3. Each reply row gains fields at versions 1, 2, 3, 4 and 6, and
 * a trailing total count follows the rows from version 5. The decoder reads the reply strictly in
 * sequence, so every version check must match the server's layout or all later fields shift.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 排序数据请求
 */

public class HQPXMsgCoder extends ANetMsgCoder
{
	/** {@inheritDoc} */
	protected byte[] getRequestBody(ANetMsg aNetMsg)
	{
		// Throws ClassCastException if handed any other message type; the same cast in decode
		// behaves alike.
		HQPXMsg msg = (HQPXMsg)aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addShort(msg.req_wMarketID);
		reqCoder.addShort(msg.req_wType);
		reqCoder.addByte(msg.req_bSort);
		reqCoder.addByte(msg.req_bDirect);
		reqCoder.addShort(msg.req_wFrom);
		reqCoder.addShort(msg.req_wCount);
		// Below version 3 the body ends after the count, so the board code is never sent.
		if(aNetMsg.getCmdVersion() >= 3)
		{
			reqCoder.addString(msg.req_pSZBKCode, false);
		}
		return reqCoder.getData();
	}

	public void decode(ANetMsg aNetMsg)
	{
		HQPXMsg msg = (HQPXMsg)aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		// The row count leads the reply. A zero or negative value skips every array and the
		// trailing total count, leaving those message fields as they were.
		int wCount = r.getShort();
		msg.resp_wCount = (short)wCount;
		if(wCount > 0)
		{
			final int cmdVersion = aNetMsg.getCmdVersion();
			msg.resp_wMarketID_s = new short[wCount];
			msg.resp_wType_s = new short[wCount];
			msg.resp_pszCode_s = new String[wCount];
			msg.resp_pszName_s = new String[wCount];
			msg.resp_nZrsp_s = new int[wCount];
			msg.resp_nZhsj_s = new int[wCount];
			msg.resp_nJrkp_s = new int[wCount];
			msg.resp_nZgcj_s = new int[wCount];
			msg.resp_nZdcj_s = new int[wCount];
			msg.resp_nZjcj_s = new int[wCount];
			msg.resp_nCjss_s = new int[wCount];
			msg.resp_nCjje_s = new int[wCount];
			msg.resp_nCcl_s = new int[wCount];
			msg.resp_nHsj_s = new int[wCount];
			msg.resp_nBjg1_s = new int[wCount];
			msg.resp_nSjg1_s = new int[wCount];
			msg.resp_nZd_s = new int[wCount];
			msg.resp_nZdf_s = new int[wCount];
			msg.resp_nZf_s = new int[wCount];
			msg.resp_nZl_s = new int[wCount];
			msg.resp_nWb_s = new int[wCount];
			msg.resp_nLb_s = new int[wCount];
			msg.resp_n5Min_s = new int[wCount];
			msg.resp_bSuspended_s = new byte[wCount];
			// Each allocation gate mirrors the read gate in the loop below; a read into an array
			// not allocated here would throw NullPointerException.
			if(cmdVersion >= 1)
			{
				msg.resp_nHsl_s = new int[wCount];
				msg.resp_nSyl_s = new int[wCount];
			}
			// Allocated and read at every version, between the version-1 and version-2 fields.
			msg.resp_nReserved_s = new int[wCount];
			if(cmdVersion >= 2)
			{
				msg.resp_nBP_s = new int[wCount];
				msg.resp_nSP_s = new int[wCount];
			}
			if(cmdVersion >= 3)
			{
				msg.resp_sLinkFlag_s = new String[wCount];
			}
			if(cmdVersion >= 4)
			{
				msg.resp_dwsampleNum_s = new int[wCount];
				msg.resp_nsampleAvgPrice_s = new int[wCount];
				msg.resp_navgStock_s = new int[wCount];
				msg.resp_nmarketValue_s = new int[wCount];
				msg.resp_nzb_s = new int[wCount];
				msg.resp_slevelFlag_s = new String[wCount];
			}
			if(cmdVersion >= 6)
			{
				msg.resp_pszBKCode_s = new String[wCount];
				msg.resp_pszBKName_s = new String[wCount];
				msg.resp_nBKzdf_s = new int[wCount];
			}
			// At version 4 a row holds 29 ints after the name: 20 base ones including the reserved
			// slot, 2 from version 1, 2 from version 2 and 5 from version 4, plus the link and
			// level strings.
			for(int _index = 0; _index < wCount; _index++)
			{
				msg.resp_wMarketID_s[_index] = r.getShort();
				msg.resp_wType_s[_index] = r.getShort();
				// Code and name are read with width arguments 9 and 26, unlike the later strings,
				// which use the no-argument reads.
				msg.resp_pszCode_s[_index] = r.getString(9);
				msg.resp_pszName_s[_index] = r.getUnicodeString(26);
				msg.resp_nZrsp_s[_index] = r.getInt();
				msg.resp_nZhsj_s[_index] = r.getInt();
				msg.resp_nJrkp_s[_index] = r.getInt();
				msg.resp_nZgcj_s[_index] = r.getInt();
				msg.resp_nZdcj_s[_index] = r.getInt();
				msg.resp_nZjcj_s[_index] = r.getInt();
				msg.resp_nCjss_s[_index] = r.getInt();
				msg.resp_nCjje_s[_index] = r.getInt();
				msg.resp_nCcl_s[_index] = r.getInt();
				msg.resp_nHsj_s[_index] = r.getInt();
				msg.resp_nBjg1_s[_index] = r.getInt();
				msg.resp_nSjg1_s[_index] = r.getInt();
				msg.resp_nZd_s[_index] = r.getInt();
				msg.resp_nZdf_s[_index] = r.getInt();
				msg.resp_nZf_s[_index] = r.getInt();
				msg.resp_nZl_s[_index] = r.getInt();
				msg.resp_nWb_s[_index] = r.getInt();
				msg.resp_nLb_s[_index] = r.getInt();
				msg.resp_n5Min_s[_index] = r.getInt();
				msg.resp_bSuspended_s[_index] = r.getByte();
				if(cmdVersion >= 1)
				{
					msg.resp_nHsl_s[_index] = r.getInt();
					msg.resp_nSyl_s[_index] = r.getInt();
				}
				msg.resp_nReserved_s[_index] = r.getInt();
				if(cmdVersion >= 2)
				{
					msg.resp_nBP_s[_index] = r.getInt();
					msg.resp_nSP_s[_index] = r.getInt();
				}
				if(cmdVersion >= 3)
				{
					msg.resp_sLinkFlag_s[_index] = r.getString();
				}
				if(cmdVersion >= 4)
				{
					msg.resp_dwsampleNum_s[_index] = r.getInt();
					msg.resp_nsampleAvgPrice_s[_index] = r.getInt();
					msg.resp_navgStock_s[_index] = r.getInt();
					msg.resp_nmarketValue_s[_index] = r.getInt();
					msg.resp_nzb_s[_index] = r.getInt();
					msg.resp_slevelFlag_s[_index] = r.getString();
				}
				// Version 5 adds nothing per row; its only change is the total count after the
				// loop.
				if(cmdVersion >= 6)
				{
					msg.resp_pszBKCode_s[_index] = r.getString();
					msg.resp_pszBKName_s[_index] = r.getUnicodeString();
					msg.resp_nBKzdf_s[_index] = r.getInt();
				}
			}
			// Read once after all rows and only when the count was positive, so an empty reply
			// leaves resp_wTotalCount unchanged.
			if(cmdVersion >= 5)
			{
				msg.resp_wTotalCount = r.getShort();
			}
		}
	}
}
