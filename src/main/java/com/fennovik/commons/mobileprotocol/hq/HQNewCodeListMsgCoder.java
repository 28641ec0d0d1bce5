/*
 * Serializes an HQNewCodeListMsg request as an int date followed by a short market ID. The reply
 * is parsed in byte order: the reply date, then a block of added codes, then a block of deleted
 * codes. Each block starts with a short count that decides how many records follow.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class HQNewCodeListMsgCoder extends ANetMsgCoder{

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		HQNewCodeListMsg msg = (HQNewCodeListMsg) aNetMsg;

		RequestCoder reqCoder = new RequestCoder();

		reqCoder.addInt32(msg.req_nDate);
		reqCoder.addShort(msg.req_wMarketID);
		return reqCoder.getData();
	}
	
	@Override
	public void decode(ANetMsg aNetMsg) {
		HQNewCodeListMsg msg = (HQNewCodeListMsg) aNetMsg;

		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());

		msg.resp_nDate = r.getInt();

		// Added codes
		int AddCodeNum = r.getShort();
		// The count and arrays are set only for a positive count; zero leaves resp_nAddCodeNum and
		// the arrays at their earlier values, and the deleted block is still read next.
		if(AddCodeNum>0)
		{
			msg.resp_nAddCodeNum = (short)AddCodeNum;
			msg.resp_addcodewMarketID_s = new short[AddCodeNum];
			msg.resp_addcodewCodeType_s = new short[AddCodeNum];
			msg.resp_addcodepszCode_s = new String[AddCodeNum];
			msg.resp_addcodepszPYCode_s = new String[AddCodeNum];
			msg.resp_addcodepszName_s = new String[AddCodeNum];
			for(int i=0; i<AddCodeNum; i++)
			{
				msg.resp_addcodewMarketID_s[i] = r.getShort();
				msg.resp_addcodewCodeType_s[i] = r.getShort();
				msg.resp_addcodepszCode_s[i] = r.getString();
				msg.resp_addcodepszPYCode_s[i] = r.getString();
				msg.resp_addcodepszName_s[i] = r.getUnicodeString();
			}
		}
		
		// Deleted codes
		int DelCodeNum = r.getShort();
		if(DelCodeNum>0)
		{
			msg.resp_nDelCodeNum = (short)DelCodeNum;
			msg.resp_delcodepszCode_s = new String[DelCodeNum];
			// Each deleted entry carries only the code string.
			for(int i=0; i<DelCodeNum; i++)
			{
				msg.resp_delcodepszCode_s[i] = r.getString();
			}
		}
	}
}
