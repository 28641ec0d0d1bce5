/*
 * Builds the request body for a combined quote query keyed by market, code, date and type, and
 * parses the reply into the flat fields and parallel arrays of an HQQHKXZHMsg. The reply is one
 * header of single fields followed by four sections, each a short count and then that many
 * fixed-order records. The decoder consumes everything strictly in the order written here, so a
 * field inserted, dropped or reordered on one side shifts every later read. Both methods cast
 * their argument, so they only accept HQQHKXZHMsg instances.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 请求或应答编码解码类
 */
public class HQQHKXZHMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg msg) {
		HQQHKXZHMsg thisMsg = (HQQHKXZHMsg) msg;
		RequestCoder coder = new RequestCoder();

		coder.addShort(thisMsg.req_wMarketID);
		coder.addString(thisMsg.req_pszCode, 9);
		coder.addInt32(thisMsg.req_dwKXDate);
		coder.addShort(thisMsg.req_wKXType);
		coder.addShort(thisMsg.req_KXCount);

		return coder.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		HQQHKXZHMsg thisMsg = (HQQHKXZHMsg) msg;
		ResponseDecoder decoder = new ResponseDecoder(msg.getReceiveData());

		// 行情
		thisMsg.resp_wMarketID = decoder.getShort();
		thisMsg.resp_wType = decoder.getShort();
		// The code is read with the same width of 9 used when it is written in the request; the
		// name uses the Unicode reader with a fixed width of 26.
		thisMsg.resp_pszCode = decoder.getString(9);
		thisMsg.resp_pszName = decoder.getUnicodeString(26);
		thisMsg.resp_nZrsp = decoder.getInt();
		thisMsg.resp_nZhsj = decoder.getInt();
		thisMsg.resp_nJrkp = decoder.getInt();
		thisMsg.resp_nZgcj = decoder.getInt();
		thisMsg.resp_nZdcj = decoder.getInt();
		thisMsg.resp_nZjcj = decoder.getInt();
		thisMsg.resp_nMaxVol = decoder.getInt();
		thisMsg.resp_nHsj = decoder.getInt();
		thisMsg.resp_nZd = decoder.getInt();
		thisMsg.resp_nZdf = decoder.getInt();
		thisMsg.resp_nZf = decoder.getInt();
		thisMsg.resp_nCjss = decoder.getInt();
		thisMsg.resp_nCjje = decoder.getInt();
		thisMsg.resp_nCjjj = decoder.getInt();
		thisMsg.resp_nCcl = decoder.getInt();
		thisMsg.resp_nCc = decoder.getInt();
		thisMsg.resp_nWb = decoder.getInt();
		thisMsg.resp_nWc = decoder.getInt();
		thisMsg.resp_nLb = decoder.getInt();
		thisMsg.resp_nBuyp = decoder.getInt();
		thisMsg.resp_nSelp = decoder.getInt();
		thisMsg.resp_nLimUp = decoder.getInt();
		thisMsg.resp_nLimDown = decoder.getInt();
		// Unlike the code field, this string is read through the getString overload with no width
		// argument, as are the code strings in the trend section.
		thisMsg.resp_sLinkFlag = decoder.getString();
		thisMsg.resp_bSuspended = decoder.getByte();
		thisMsg.resp_nMaxPrice = decoder.getInt();
		thisMsg.resp_nMinPrice = decoder.getInt();
		// 买卖档位
		thisMsg.resp_wMMFADataCount = decoder.getShort();
		// When the count is zero or negative, no arrays are allocated and no records are read, so
		// these array fields keep whatever they held before and the next section's count is read
		// at once. The same rule holds for the three sections that follow.
		if(thisMsg.resp_wMMFADataCount>0){
			thisMsg.resp_nBjg_s = new int[thisMsg.resp_wMMFADataCount];
			thisMsg.resp_nBsl_s = new int[thisMsg.resp_wMMFADataCount];
			thisMsg.resp_nSjg_s = new int[thisMsg.resp_wMMFADataCount];
			thisMsg.resp_nSsl_s = new int[thisMsg.resp_wMMFADataCount];
			// Records are laid out row by row, not column by column. With a count of 3, twelve
			// ints are read: Bjg, Bsl, Sjg and Ssl for index 0, then the same four for index 1 and
			// for index 2, filling the four arrays in step.
			for (int _index = 0; _index < thisMsg.resp_wMMFADataCount; _index++) {
				thisMsg.resp_nBjg_s[_index] = decoder.getInt(); 
				thisMsg.resp_nBsl_s[_index] = decoder.getInt(); 
				thisMsg.resp_nSjg_s[_index] = decoder.getInt(); 
				thisMsg.resp_nSsl_s[_index] = decoder.getInt(); 
			}
		}
		
		
		// 走势数据
		thisMsg.resp_wZSDataCount = decoder.getShort();
		if(thisMsg.resp_wZSDataCount>0){		
			thisMsg.resp_sZSPszCode_s = new String[thisMsg.resp_wZSDataCount];
			thisMsg.resp_wsZSPszName_s = new String[thisMsg.resp_wZSDataCount];
			thisMsg.resp_nZSXj_s = new int[thisMsg.resp_wZSDataCount];
			thisMsg.resp_nZSZdf_s = new int[thisMsg.resp_wZSDataCount];
			thisMsg.resp_nZSZrsp_s = new int[thisMsg.resp_wZSDataCount];
			for (int _index = 0; _index < thisMsg.resp_wZSDataCount; _index++){
				thisMsg.resp_sZSPszCode_s[_index] = decoder.getString();
				thisMsg.resp_wsZSPszName_s[_index] = decoder.getUnicodeString();
				thisMsg.resp_nZSXj_s[_index] = decoder.getInt();
				thisMsg.resp_nZSZdf_s[_index] = decoder.getInt();
				thisMsg.resp_nZSZrsp_s[_index] = decoder.getInt();		
			}// end for
		}				
		// 分笔
		thisMsg.resp_wFBDataCount = decoder.getShort();
		if(thisMsg.resp_wFBDataCount>0){	
			thisMsg.resp_dwFBTime_s = new int[thisMsg.resp_wFBDataCount];
			thisMsg.resp_bFBCjlb_s = new byte[thisMsg.resp_wFBDataCount];
			thisMsg.resp_nFBZjcj_s = new int[thisMsg.resp_wFBDataCount];
			thisMsg.resp_nFBCjss_s = new int[thisMsg.resp_wFBDataCount];
			thisMsg.resp_nCc_s = new int[thisMsg.resp_wFBDataCount];
			thisMsg.resp_bCjxz_s = new byte[thisMsg.resp_wFBDataCount];
			// Tick records interleave ints and single bytes: time, a byte, three ints, then
			// another byte. resp_nCc_s here belongs to this section and is separate from the
			// header's resp_nCc.
			for (int _index = 0; _index < thisMsg.resp_wFBDataCount; _index++){
				thisMsg.resp_dwFBTime_s[_index] = decoder.getInt();
				thisMsg.resp_bFBCjlb_s[_index] = decoder.getByte();
				thisMsg.resp_nFBZjcj_s[_index] = decoder.getInt();
				thisMsg.resp_nFBCjss_s[_index] = decoder.getInt();
				thisMsg.resp_nCc_s[_index] = decoder.getInt();
				thisMsg.resp_bCjxz_s[_index] = decoder.getByte();
			}// end for
		}
		
		// K线
		thisMsg.resp_wKXDataCount = decoder.getShort();
		if(thisMsg.resp_wKXDataCount>0){
			thisMsg.resp_dwTime_s = new int[thisMsg.resp_wKXDataCount];
			thisMsg.resp_nYClose_s = new int[thisMsg.resp_wKXDataCount];
			thisMsg.resp_nOpen_s = new int[thisMsg.resp_wKXDataCount];
			thisMsg.resp_nZgcj_s = new int[thisMsg.resp_wKXDataCount];
			thisMsg.resp_nZdcj_s = new int[thisMsg.resp_wKXDataCount];
			thisMsg.resp_nClose_s = new int[thisMsg.resp_wKXDataCount];
			thisMsg.resp_nZdf_s = new int[thisMsg.resp_wKXDataCount];
			thisMsg.resp_nCjje_s = new int[thisMsg.resp_wKXDataCount];
			thisMsg.resp_nCjss_s = new int[thisMsg.resp_wKXDataCount];
			thisMsg.resp_nCcl_s = new int[thisMsg.resp_wKXDataCount];
			thisMsg.resp_nHsl_s = new int[thisMsg.resp_wKXDataCount];
			thisMsg.resp_nSyl_s = new int[thisMsg.resp_wKXDataCount];
			thisMsg.resp_nMA1_s = new int[thisMsg.resp_wKXDataCount];
			thisMsg.resp_nMA2_s = new int[thisMsg.resp_wKXDataCount];
			thisMsg.resp_nMA3_s = new int[thisMsg.resp_wKXDataCount];
			thisMsg.resp_nTech1_s = new int[thisMsg.resp_wKXDataCount];
			thisMsg.resp_nTech2_s = new int[thisMsg.resp_wKXDataCount];
			thisMsg.resp_nTech3_s = new int[thisMsg.resp_wKXDataCount];
			thisMsg.resp_wsXxgg_s = new String[thisMsg.resp_wKXDataCount];
			thisMsg.resp_nHsj_s = new int[thisMsg.resp_wKXDataCount];
			thisMsg.resp_bFlag_s = new byte[thisMsg.resp_wKXDataCount];
			thisMsg.resp_nZd_s = new int[thisMsg.resp_wKXDataCount];
			// Each candle record is 18 ints, then one Unicode string, then an int, a byte and a
			// final int. All 22 arrays share the record position, so index i across them describes
			// one entry.
			for (int _index = 0; _index < thisMsg.resp_wKXDataCount; _index++){
				thisMsg.resp_dwTime_s[_index] = decoder.getInt();
				thisMsg.resp_nYClose_s[_index] = decoder.getInt();
				thisMsg.resp_nOpen_s[_index] = decoder.getInt();
				thisMsg.resp_nZgcj_s[_index] = decoder.getInt();
				thisMsg.resp_nZdcj_s[_index] = decoder.getInt();
				thisMsg.resp_nClose_s[_index] = decoder.getInt();
				thisMsg.resp_nZdf_s[_index] = decoder.getInt();
				thisMsg.resp_nCjje_s[_index] = decoder.getInt();
				thisMsg.resp_nCjss_s[_index] = decoder.getInt();
				thisMsg.resp_nCcl_s[_index] = decoder.getInt();
				thisMsg.resp_nHsl_s[_index] = decoder.getInt();
				thisMsg.resp_nSyl_s[_index] = decoder.getInt();
				thisMsg.resp_nMA1_s[_index] = decoder.getInt(); 
				thisMsg.resp_nMA2_s[_index] = decoder.getInt();
				thisMsg.resp_nMA3_s[_index] = decoder.getInt();
				thisMsg.resp_nTech1_s[_index] = decoder.getInt();
				thisMsg.resp_nTech2_s[_index] = decoder.getInt();
				thisMsg.resp_nTech3_s[_index] = decoder.getInt();
				thisMsg.resp_wsXxgg_s[_index] = decoder.getUnicodeString();
				thisMsg.resp_nHsj_s[_index] = decoder.getInt();
				thisMsg.resp_bFlag_s[_index] = decoder.getByte();
				thisMsg.resp_nZd_s[_index] = decoder.getInt();
			}
		}//end if
	}
}
