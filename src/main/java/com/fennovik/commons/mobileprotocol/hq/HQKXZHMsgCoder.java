/*
 * Encodes one request and decodes its reply for an HQKXZHMsg. getRequestBody writes the request
 * fields into a RequestCoder byte buffer. decode walks the received bytes with a ResponseDecoder
 * and copies each value into the message's resp_ fields. The decoder is a cursor, so every read
 * must follow the exact order and width of the reply bytes; one missing or extra read shifts every
 * later field. Four counted blocks sit in the middle of the reply, each led by a short count, and
 * a version check decides whether six trailing ints are read.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class HQKXZHMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		HQKXZHMsg msg = (HQKXZHMsg) aNetMsg;

		RequestCoder reqCoder = new RequestCoder();

		// Field order here is the byte order of the request; the code string is added with a
		// length argument of 9.
		reqCoder.addShort(msg.req_wMarketID);
		reqCoder.addString(msg.req_pszCode, 9);
		reqCoder.addInt32(msg.req_dwKXDate);

		reqCoder.addShort(msg.req_wKXType);
		reqCoder.addShort(msg.req_KXCount);
		// The time field is appended only when the message's command version is 4 or above, so a
		// lower-version request ends after the count.
		if(msg.getCmdVersion()>=4){
			reqCoder.addInt32(msg.req_dwKXTime);
		}
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		HQKXZHMsg msg = (HQKXZHMsg) aNetMsg;
		// The reply layout depends on the server command version, which is read separately from
		// the command version that shaped the request.
		int version = msg.getCmdServerVersion();
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());

		msg.resp_wMarketID = r.getShort();
		msg.resp_wType = r.getShort();
		msg.resp_pszCode = r.getString(9);
		msg.resp_pszName = r.getUnicodeString(26);

		msg.resp_nZrsp = r.getInt();
		msg.resp_nJrkp = r.getInt();
		msg.resp_nZgcj = r.getInt();
		msg.resp_nZdcj = r.getInt();
		msg.resp_nZd = r.getInt();
		msg.resp_nZdf = r.getInt();
		msg.resp_nZf = r.getInt();
		msg.resp_nCjss = r.getInt();
		msg.resp_nCjje = r.getInt();
		msg.resp_wZjs = r.getShort();
		msg.resp_wDjs = r.getShort();

		// Unlike the code and name read above, these strings are read without a length argument.
		msg.resp_sBKCode = r.getString();
		msg.resp_wsBKName = r.getUnicodeString();
		msg.resp_nBKZF = r.getInt();

		msg.resp_nWb = r.getInt();
		msg.resp_nWc = r.getInt();
		msg.resp_nLb = r.getInt();
		msg.resp_nBuyp = r.getInt();
		msg.resp_nSelp = r.getInt();
		msg.resp_nLimUp = r.getInt();
		msg.resp_nLimDown = r.getInt();
		msg.resp_sLinkFlag = r.getString();

		msg.resp_bSuspended = r.getByte();
		msg.resp_nMaxPrice = r.getInt();
		msg.resp_nMinPrice = r.getInt();
		msg.resp_nMaxVol = r.getInt();

		int nSize = 0;
		int i = 0;
		nSize = r.getShort();
		msg.resp_wMMFADataCount = (short) nSize;
		// Arrays are allocated only for a positive count. With a count of zero the four arrays
		// keep whatever they held before (null on a new message) while the count field reads 0.
		// Each entry is four ints in the order shown, so a count of 3 consumes 12 ints.
		if (nSize > 0) {
			msg.resp_nBjg_s = new int[nSize];
			msg.resp_nBsl_s = new int[nSize];
			msg.resp_nSjg_s = new int[nSize];
			msg.resp_nSsl_s = new int[nSize];
		}
		for (i = 0; i < nSize; i++) {
			msg.resp_nBjg_s[i] = r.getInt();
			msg.resp_nBsl_s[i] = r.getInt();
			msg.resp_nSjg_s[i] = r.getInt();
			msg.resp_nSsl_s[i] = r.getInt();
		}

		nSize = r.getShort();
		msg.resp_wZSDataCount = (short) nSize;
		if (nSize > 0) {
			msg.resp_sZSPszCode_s = new String[nSize];
			msg.resp_wsZSPszName_s = new String[nSize];
			msg.resp_nZSXj_s = new int[nSize];
			msg.resp_nZSZdf_s = new int[nSize];
			msg.resp_nZSZrsp_s = new int[nSize];
		}
		for (i = 0; i < nSize; i++) {
			msg.resp_sZSPszCode_s[i] = r.getString();
			msg.resp_wsZSPszName_s[i] = r.getUnicodeString();
			msg.resp_nZSXj_s[i] = r.getInt();
			msg.resp_nZSZdf_s[i] = r.getInt();
			msg.resp_nZSZrsp_s[i] = r.getInt();
		}

		nSize = r.getShort();
		msg.resp_wFBDataCount = (short) nSize;
		if (nSize > 0) {
			msg.resp_dwFBTime_s = new int[nSize];
			msg.resp_bFBCjlb_s = new byte[nSize];
			msg.resp_nFBZjcj_s = new int[nSize];
			msg.resp_nFBCjss_s = new int[nSize];
		}
		for (i = 0; i < nSize; i++) {
			msg.resp_dwFBTime_s[i] = r.getInt();
			msg.resp_bFBCjlb_s[i] = r.getByte();
			msg.resp_nFBZjcj_s[i] = r.getInt();
			msg.resp_nFBCjss_s[i] = r.getInt();
		}

		// Each row in this block is 18 ints, then a Unicode string, an int, a byte and an int,
		// read row by row. All 22 arrays are therefore parallel, and index i is one row.
		nSize = r.getShort();
		msg.resp_wKXDataCount = (short) nSize;

		if (nSize > 0) {
			msg.resp_dwTime_s = new int[nSize];
			msg.resp_nYClose_s = new int[nSize];
			msg.resp_nOpen_s = new int[nSize];
			msg.resp_nZgcj_s = new int[nSize];
			msg.resp_nZdcj_s = new int[nSize];
			msg.resp_nClose_s = new int[nSize];
			msg.resp_nZdf_s = new int[nSize];
			msg.resp_nCjje_s = new int[nSize];
			msg.resp_nCjss_s = new int[nSize];
			msg.resp_nCcl_s = new int[nSize];
			msg.resp_nHsl_s = new int[nSize];
			msg.resp_nSyl_s = new int[nSize];
			msg.resp_nMA1_s = new int[nSize];
			msg.resp_nMA2_s = new int[nSize];
			msg.resp_nMA3_s = new int[nSize];
			msg.resp_nTech1_s = new int[nSize];
			msg.resp_nTech2_s = new int[nSize];
			msg.resp_nTech3_s = new int[nSize];
			msg.resp_wsXxgg_s = new String[nSize];
			msg.resp_nHsj_s = new int[nSize];
			msg.resp_bFlag_s = new byte[nSize];
			msg.resp_nZd_s = new int[nSize];
		}

		for (i = 0; i < nSize; i++) {
			msg.resp_dwTime_s[i] = r.getInt();
			msg.resp_nYClose_s[i] = r.getInt();
			msg.resp_nOpen_s[i] = r.getInt();
			msg.resp_nZgcj_s[i] = r.getInt();
			msg.resp_nZdcj_s[i] = r.getInt();
			msg.resp_nClose_s[i] = r.getInt();
			msg.resp_nZdf_s[i] = r.getInt();
			msg.resp_nCjje_s[i] = r.getInt();
			msg.resp_nCjss_s[i] = r.getInt();
			msg.resp_nCcl_s[i] = r.getInt();
			msg.resp_nHsl_s[i] = r.getInt();
			msg.resp_nSyl_s[i] = r.getInt();
			msg.resp_nMA1_s[i] = r.getInt();
			msg.resp_nMA2_s[i] = r.getInt();
			msg.resp_nMA3_s[i] = r.getInt();
			msg.resp_nTech1_s[i] = r.getInt();
			msg.resp_nTech2_s[i] = r.getInt();
			msg.resp_nTech3_s[i] = r.getInt();
			msg.resp_wsXxgg_s[i] = r.getUnicodeString();
			msg.resp_nHsj_s[i] = r.getInt();
			msg.resp_bFlag_s[i] = r.getByte();
			msg.resp_nZd_s[i] = r.getInt();
		}

		msg.resp_nSY = r.getInt();
		msg.resp_nSYKC = r.getInt();
		msg.resp_nJZC = r.getInt();
		msg.resp_nJZCSYL = r.getInt();
		msg.resp_nZBGJJ = r.getInt();
		msg.resp_nWFPLY = r.getInt();
		msg.resp_nXJLL = r.getInt();
		msg.resp_nJLY = r.getInt();
		msg.resp_nGDQY = r.getInt();
		// Server versions 2 and later append six more ints; below that these fields are not read
		// and keep their prior values.
		if (version >= 2) {
			msg.resp_nXL = r.getInt();
			msg.resp_nZSZ = r.getInt();
			msg.resp_nJJ = r.getInt();
			msg.resp_nJQJJ = r.getInt();
			msg.resp_nPP = r.getInt();
			msg.resp_nLTP = r.getInt();
		}

	}

}
