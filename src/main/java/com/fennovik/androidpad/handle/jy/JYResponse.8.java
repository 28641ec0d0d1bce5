package com.fennovik.androidpad.handle.jy;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.commons.mobileprotocol.jy.JYGFCXMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJLSWTCXMsg;

/**
 * Holds the table built by the most recent successful resp* call. Each call that returns true
 * replaces both arrays; a call that returns false leaves them unchanged.
 */
public class JYResponse {
	public String[][] rowItemTXT = null;         // 内容
	/**
	 * Same shape as rowItemTXT, holding one color int per cell; -1 is the default used for plain
	 * fields.
	 */
	public int[][] rowItemTXTColor = null;       // 内容

	// 股份查询
	public boolean respGFCXQuery(JYGFCXMsg mJYGFCXMsg, int colCount, int[] displayColumn) {
		int rowCount = mJYGFCXMsg.resp_count;
		if (rowCount > 0) {
			int rowLen = rowCount;
			int colLen = colCount;
			rowItemTXT =  new String[rowLen][colLen];
			rowItemTXTColor =  new int[rowLen][colLen];

			// 字段个数随协议版本增加
			int fieldCount = 17;
			// Each protocol version adds trailing fields: version 0 reads 17 fields (0-16), 1
			// reads 18, 2 reads 21, and 3 or above reads 25. Fields past fieldCount are never
			// read, so their arrays are not accessed for older messages.
			if (mJYGFCXMsg.getCmdVersion() >= (byte) 0x01)
				fieldCount = 18;

			if (mJYGFCXMsg.getCmdVersion() >= (byte) 0x02)
				fieldCount = 21;

			if (mJYGFCXMsg.getCmdVersion() >= (byte) 0x03)
				fieldCount = 25;

			for (int row = 0; row < rowLen; row++) {
				// 再用各字段的数据记录集合去填此列其他字段的数据
				int tempColor = -1;    // 此行的数据 前景
				for (int i = 0; i < fieldCount; i++) {
					// The mapped index is a column in rowItemTXT, so it has to stay below
					// colCount.
					int index = Sys.getMappingIndex(i, displayColumn);
					if (index == -1)
						continue;

					// i 为应答消息中的字段序号
					switch (i) {
					case 0:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iJYSDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 1:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iJYSJC[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 2:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iGDDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 3:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iGDXM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 4:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iZQDM[row];
						rowItemTXTColor[row][index] = Colors.COLOR_YELLOW;
						break;
					case 5:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iZQMC[row];
						rowItemTXTColor[row][index] = Colors.COLOR_YELLOW;
						break;
					case 6:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iGFYE[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 7:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iGFKYS[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 8:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iMRDJS[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 9:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iMCDJS[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 10:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iYCDJS[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 11:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iDJS[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 12:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iCKCB[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 13:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iCKCBJG[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 14:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iCKSZ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 15:
						// 根据现价和成本价的比较来确定字体颜色
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iCKSZJG[row];

						String OrgZJCB = mJYGFCXMsg.resp_iCKCBJG[row];
						String NewZJCB = mJYGFCXMsg.resp_iCKSZJG[row];

						KFloat K_ZJCB = new KFloat();
						KFloat K_ZJCB1 = new KFloat();
						KFloat K_NewZJCB = new KFloat();
						KFloat K_NewZJCB1 = new KFloat();
						String sIntpart;
						String sfloatpart;
						int dotindex = 0; // "."索引
						dotindex = OrgZJCB.indexOf(".");
						sIntpart = OrgZJCB.substring(0, dotindex);
						sfloatpart = OrgZJCB.substring(dotindex + 1);
						K_ZJCB.init(Integer.parseInt(sIntpart), 0, 0);
						// The digit count keeps "5" and "50" distinct even though both parse to
						// the same digits as integers.
						K_ZJCB1.init(Integer.parseInt(sfloatpart), sfloatpart.length(), 0);
						KFloat K_ZJCB_1 = new KFloat();
						KFloatUtils.add(K_ZJCB_1, K_ZJCB1, K_ZJCB);
						K_ZJCB = K_ZJCB_1;

						dotindex = NewZJCB.indexOf("."); // 单价未去掉"."
						sIntpart = NewZJCB.substring(0, dotindex);
						sfloatpart = NewZJCB.substring(dotindex + 1);
						K_NewZJCB.init(Integer.parseInt(sIntpart), 0, 0);
						K_NewZJCB1.init(Integer.parseInt(sfloatpart), sfloatpart.length(), 0);
						KFloat K_NewZJCB_1 = new KFloat();
						KFloatUtils.add(K_NewZJCB_1, K_NewZJCB1, K_NewZJCB);
						K_NewZJCB = K_NewZJCB_1;

						// COLORS_ZD is indexed by the comparison result plus one. A result of -1,
						// 0 or 1 picks entry 0, 1 or 2, comparing the current price against the
						// cost price.
						rowItemTXTColor[row][index] = Colors.COLORS_ZD[KFloatUtils.compare(K_NewZJCB, K_ZJCB) + 1];
						break;
					case 16:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iCKYK[row];
						// Any "-" in the text marks a loss, so "-0.00" takes this branch. A null
						// value falls to the else branch and gets -65536.
						if (mJYGFCXMsg.resp_iCKYK[row] != null && mJYGFCXMsg.resp_iCKYK[row].indexOf("-") != -1) {
							// tempColor only changes in field 16, so for a row where that field is
							// hidden or absent it stays -1.
							tempColor = -16711936;
							rowItemTXTColor[row][index] = tempColor;
						} else {
							tempColor = -65536;
							rowItemTXTColor[row][index] = tempColor;
							// Only the exact strings "0", "0.0" and "0.00" reset the color to -1.
							// Other spellings of zero, such as "0.000", keep -65536.
							if (mJYGFCXMsg.resp_iCKYK[row] != null
									&& (mJYGFCXMsg.resp_iCKYK[row].equals("0")
									|| mJYGFCXMsg.resp_iCKYK[row].equals("0.0") || mJYGFCXMsg.resp_iCKYK[row].equals("0.00"))) {
								tempColor = -1;
								rowItemTXTColor[row][index] = tempColor;
							}
						}
						break;
					case 17:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iYGS[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 18:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iYKBL[row];
						if (mJYGFCXMsg.resp_iYKBL[row] != null
								&& mJYGFCXMsg.resp_iYKBL[row].indexOf("-") != -1) {
							rowItemTXTColor[row][index] = -16711936;
						} else {
							rowItemTXTColor[row][index] = -65536;
							// Same rule as field 16, but the matched zero strings carry a "%"
							// suffix.
							if (mJYGFCXMsg.resp_iYKBL[row] != null
									&& (mJYGFCXMsg.resp_iYKBL[row].equals("0%")
									|| mJYGFCXMsg.resp_iYKBL[row].equals("0.0%") || mJYGFCXMsg.resp_iYKBL[row]
									.equals("0.00%"))) {
								rowItemTXTColor[row][index] = -1;
							}
						}
						break;
					case 19:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iDBPZSL[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 20:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iSFWDBP[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 21:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_sKCJZTBZ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 22:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_wsKCJZTBZSM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 23:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_sQMCS[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 24:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_sCKYKCBJG[row];
						rowItemTXTColor[row][index] = -1;
						break;
					}
				}
				// 该“行”中各列默认为tempColor
				for (int j = 0; j < displayColumn.length; j++) {
					rowItemTXTColor[row][j] = tempColor;
				}
			}
			return true;
		} 
		else
			return false;
	}

	/**
	 * Fills the table from a ZRTCJDRWTCXMsg using 23 fixed fields and no version check. Returns
	 * false, with no arrays touched, when resp_wCount is zero or negative.
	 */
	public boolean respZRTCJDRWTCX(ZRTCJDRWTCXMsg mJYBJHGXXCXMsg, int colCount, int[] displayColumn) {
		// 普通方式
		int rowCount = mJYBJHGXXCXMsg.resp_wCount;
		if (rowCount > 0) {
			int rowLen = rowCount;
			int colLen = colCount;
			// Field numbers here line up with the cases below. The history query further down has
			// no resp_sYDXH or resp_sQMCS, so its fields after 16 are numbered two lower.
			int fieldCount = 23;

			rowItemTXT =  new String[rowLen][colLen];
			rowItemTXTColor =  new int[rowLen][colLen];

			for (int row = 0; row < rowLen; row++) {
				for (int i = 0; i < fieldCount; i++) {
					int index = Sys.getMappingIndex(i, displayColumn);
					if (index == -1)
						continue;

					switch (i) {
					case 0:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sWTBH[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 1:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sWTRQ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 2:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sZQDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 3:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsZQMC[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 4:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sXWDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 5:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sRQSL[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 6:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sHYQX[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 7:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sYWBZ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 8:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsYWMC[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 9:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sDFGDDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 10:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sDFXWDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 11:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sDFWTBH[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 12:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sZTBZ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 13:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsZTSM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 14:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sHFBZ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 15:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsHFBZSM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 16:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sSBXH[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 17:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sYDXH[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 18:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sQMCS[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 19:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sGDDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 20:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sJYSDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 21:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsJYSMC[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 22:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_poststr[row];
						rowItemTXTColor[row][index] = -1;
						break;
					}
				}
				for (int j = 0; j < displayColumn.length; j++) {
					rowItemTXTColor[row][j] = -256;
				}
			}
			return true;
		} else
			return false;
	}

	/**
	 * Same layout as respZRTCJDRWTCX, but with 21 fields. Field 17 here is resp_sGDDM, which is
	 * field 19 in the other query, so displayColumn entries built for one query don't carry over
	 * to the other.
	 */
	public boolean respZRTLSCJDRWTCX(ZRTCJLSWTCXMsg mJYBJHGXXCXMsg, int colCount, int[] displayColumn) {
		// 普通方式
		int rowCount = mJYBJHGXXCXMsg.resp_wCount;
		if (rowCount > 0) {
			int rowLen = rowCount;
			int colLen = colCount;
			int fieldCount = 21;

			rowItemTXT =  new String[rowLen][colLen];
			rowItemTXTColor =  new int[rowLen][colLen];
			for (int row = 0; row < rowLen; row++) {
				for (int i = 0; i < fieldCount; i++) {
					int index = Sys.getMappingIndex(i, displayColumn);
					if (index == -1)
						continue;

					switch (i) {
					case 0:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sWTBH[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 1:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sWTRQ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 2:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sZQDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 3:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsZQMC[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 4:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sXWDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 5:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sRQSL[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 6:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sHYQX[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 7:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sYWBZ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 8:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsYWMC[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 9:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sDFGDDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 10:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sDFXWDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 11:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sDFWTBH[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 12:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sZTBZ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 13:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsZTSM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 14:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sHFBZ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 15:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsHFBZSM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 16:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sSBXH[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 17:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sGDDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 18:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sJYSDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 19:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsJYSMC[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 20:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_poststr[row];
						rowItemTXTColor[row][index] = -1;
						break;

					}
				}
				for (int j = 0; j < displayColumn.length; j++) {
					rowItemTXTColor[row][j] = -256;
				}
			}
			return true;
		} else
			return false;
	}

}
