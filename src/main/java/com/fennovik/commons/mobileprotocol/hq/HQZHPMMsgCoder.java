/*
 * Serializes an HQZHPMMsg request with a variable number of sort/direction pairs, and decodes the
 * reply into named groups, each with its own list of codes. The decoder fills the message's jagged
 * arrays in one pass and allocates the outer arrays only when a group actually has codes. Any
 * exception during decoding is caught and printed, so a short reply leaves the message partly
 * filled.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class HQZHPMMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg msg) {
		HQZHPMMsg thisMsg = (HQZHPMMsg)msg;
		RequestCoder coder = new RequestCoder();
		coder.addShort(thisMsg.req_wMarketID);
		coder.addShort(thisMsg.req_wType);
		coder.addShort(thisMsg.req_wShortCount);
		// Pairs are interleaved rather than written as two blocks. With req_wShortCount 2 the
		// bytes go sort[0], direct[0], sort[1], direct[1]. A count of zero or less writes no pairs
		// and goes straight to req_wFrom.
		if( thisMsg.req_wShortCount > 0 )
		{
			for( int r_i = 0; r_i < thisMsg.req_wShortCount; r_i ++ )
			{
				coder.addByte(thisMsg.req_bSort[r_i]);
				coder.addByte(thisMsg.req_bDirect[r_i]);
			}
		}
		coder.addShort(thisMsg.req_wFrom);
		coder.addShort(thisMsg.req_wCount);
		return coder.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		// Exceptions from the cast or from decoding stop at this catch. The caller returns
		// normally, with only the fields assigned before the failure.
		try {
			HQZHPMMsg thisMsg = (HQZHPMMsg) msg;

			ResponseDecoder decoder = new ResponseDecoder(msg.getReceiveData());
			/**
			 * 每组报价排行信息
			 */
			thisMsg.resp_wGroupCount = decoder.getShort(); // 组数

			if (thisMsg.resp_wGroupCount > 0) {
				thisMsg.resp_wGroupNames = new String[thisMsg.resp_wGroupCount]; // 组名
				thisMsg.resp_wCodeCountPerGroup = new short[thisMsg.resp_wGroupCount]; // 每组有几条价格代码
				// Only resp_wMarketID_s is reset, because it alone marks whether the outer arrays
				// of this reply have been allocated yet. If no group has codes it stays null,
				// while the other six 2D fields keep their previous values.
				thisMsg.resp_wMarketID_s = null;
				for (int _group = 0; _group < thisMsg.resp_wGroupCount; _group++) {
					/**
					 * 每组信息
					 */
					thisMsg.resp_wGroupNames[_group] = decoder
							.getUnicodeString(); // 组名
					thisMsg.resp_wCodeCountPerGroup[_group] = decoder.getShort(); // 该组代码数

					/**
					 * 每组对应的代码信息
					 */
					if (thisMsg.resp_wCodeCountPerGroup[_group] > 0) {
						// 外层数组在第一个有代码的组时分配，内层按该组代码数分配
						if (thisMsg.resp_wMarketID_s == null) {
							thisMsg.resp_wMarketID_s = new short[thisMsg.resp_wGroupCount][];
							thisMsg.resp_wType_s = new short[thisMsg.resp_wGroupCount][];
							thisMsg.resp_pszCode_s = new String[thisMsg.resp_wGroupCount][];
							thisMsg.resp_pszName_s = new String[thisMsg.resp_wGroupCount][];

							thisMsg.resp_nZjcj_s = new int[thisMsg.resp_wGroupCount][];
							thisMsg.resp_nZrsp_s = new int[thisMsg.resp_wGroupCount][];
							thisMsg.resp_nPmdata_s = new int[thisMsg.resp_wGroupCount][];
						}
						// Groups with no codes keep null inner entries. With three groups holding
						// 0, 2 and 0 codes, index 1 gets arrays of length 2 while indexes 0 and 2
						// stay null, so readers must check each group before indexing it.
						thisMsg.resp_wMarketID_s[_group] = new short[thisMsg.resp_wCodeCountPerGroup[_group]];
						thisMsg.resp_wType_s[_group] = new short[thisMsg.resp_wCodeCountPerGroup[_group]];
						thisMsg.resp_pszCode_s[_group] = new String[thisMsg.resp_wCodeCountPerGroup[_group]];
						thisMsg.resp_pszName_s[_group] = new String[thisMsg.resp_wCodeCountPerGroup[_group]];
						thisMsg.resp_nZjcj_s[_group] = new int[thisMsg.resp_wCodeCountPerGroup[_group]];
						thisMsg.resp_nZrsp_s[_group] = new int[thisMsg.resp_wCodeCountPerGroup[_group]];
						thisMsg.resp_nPmdata_s[_group] = new int[thisMsg.resp_wCodeCountPerGroup[_group]];
						// Each code reads two shorts, then a code string and a Unicode name, both
						// with no width argument, then three ints. The order must match the sender
						// exactly, since the next code starts where this one ends.
						for (int _code = 0; _code < thisMsg.resp_wCodeCountPerGroup[_group]; _code++) {
							thisMsg.resp_wMarketID_s[_group][_code] = decoder
									.getShort();
							thisMsg.resp_wType_s[_group][_code] = decoder.getShort();
							thisMsg.resp_pszCode_s[_group][_code] = decoder
									.getString();
							thisMsg.resp_pszName_s[_group][_code] = decoder
									.getUnicodeString();

							thisMsg.resp_nZjcj_s[_group][_code] = decoder.getInt();
							thisMsg.resp_nZrsp_s[_group][_code] = decoder.getInt();
							thisMsg.resp_nPmdata_s[_group][_code] = decoder
									.getInt();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
