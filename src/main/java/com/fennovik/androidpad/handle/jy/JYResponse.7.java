package com.fennovik.androidpad.handle.jy;

import com.fennovik.androidpad.Sys;
import com.fennovik.commons.mobileprotocol.jj.JJXJBXYQYQKCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJYQSYCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJYYQKCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBJHGXXCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJWLJHYCXMsg;

/**
 * 响应消息处理类
 */
public class JYResponse {
	/**
	 * Replaced by each query method that finds at least one row. When the row count is zero or
	 * negative, the method returns false and leaves the previous arrays in place. A cell whose
	 * column is not mapped stays null.
	 */
	public String[][] rowItemTXT = null;// 列表展示列的二维文本数组
	/**
	 * Same shape as rowItemTXT. Unmapped cells keep the int default 0. Mapped cells get -1, which
	 * is 0xFFFFFFFF as an ARGB value, the same as Android's Color.WHITE.
	 */
	public int[][] rowItemTXTColor = null;// 列表展示列的文本颜色的二维数组

	/**
	 * Fills both row arrays from the message, with one row per resp_wYYQKCount. Every resp_*_s
	 * array read here needs at least that many entries. Rows are sized by itemLen, not by the
	 * number of source columns.
	 */
	public boolean respYyqkQuery(JJYYQKCXMsg mJJYYQKCXMsg, int itemLen,
								 int[] itemIndexArr) {
		int rowCount = mJJYYQKCXMsg.resp_wYYQKCount;
		if (rowCount > 0) {
			// Must equal the number of switch cases. A smaller value drops the last columns
			// without any error, and a larger one only reaches default.
			int colCount = 10;
			rowItemTXT = new String[rowCount][itemLen];
			rowItemTXTColor = new int[rowCount][itemLen];
			for (int i = 0; i < rowCount; i++) {
				for (int k = 0; k < colCount; k++) {
					// A result of -1 means this source column is not displayed. Any other result
					// is the slot within the row and must be below itemLen, or the store throws
					// ArrayIndexOutOfBoundsException.
					int itemIndex = Sys.getMappingIndex(k, itemIndexArr);
					if (itemIndex == -1) {
						continue;
					}
					switch (k) {
						case 0:// 委托编号
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_wtbh_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 1:// 委托日期
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_wtrq_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 2:
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_yyqkr_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 3:// 产品公司代码
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_cpgsdm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 4:// 产品代码
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_cpdm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 5:
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_bzbz_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 6:
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_bzsm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 7:
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_yyqkje_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 8:// 状态标志
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_ztbz_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 9:// 状态说明
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_ztsm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						default:
							break;
					}
				}
			}
			return true;
		} else
			return false;
	}

	/**
	 * Same layout as respYyqkQuery, with rows counted by resp_wYQSYCount and 10 source columns.
	 */
	public boolean respYqsyQuery(JJYQSYCXMsg mJJYQSYCXMsg, int itemLen,
								 int[] itemIndexArr) {
		int rowCount = mJJYQSYCXMsg.resp_wYQSYCount;
		if (rowCount > 0) {
			int colCount = 10;
			rowItemTXT = new String[rowCount][itemLen];
			rowItemTXTColor = new int[rowCount][itemLen];
			for (int i = 0; i < rowCount; i++) {
				for (int k = 0; k < colCount; k++) {
					int itemIndex = Sys.getMappingIndex(k, itemIndexArr);
					if (itemIndex == -1) {
						continue;
					}
					switch (k) {
						case 0:// 产品代码
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_cpdm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 1:// 产品名称
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_cpmc_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 2:// 产品公司代码
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_cpgsdm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 3:// 产品公司名称
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_cpgsmc_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 4:
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_khh_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 5:
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_khmc_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 6:// 资金帐号
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_zjzh_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 7:// 基金帐号
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_jjzh_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 8:// 交易帐号
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_jyzh_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 9:
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_yqsyje_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						default:
							break;
					}
				}
			}
			return true;
		} else
			return false;
	}

	/**
	 * Same layout, with rows counted by resp_wQYCPCount. The column count depends on the server
	 * version carried by the message.
	 */
	public boolean respXyQyqkQuery(JJXJBXYQYQKCXMsg mJJXJBXYQYQKCXMsg,
								   int itemLen, int[] itemIndexArr) {
		int rowCount = mJJXJBXYQYQKCXMsg.resp_wQYCPCount;
		if (rowCount > 0) {
			int colCount;
			int cmdServerVersion = mJJXJBXYQYQKCXMsg.getCmdServerVersion();
			// Servers reporting version 0 or below get 13 columns (0 to 12), so resp_sQSTJ_s and
			// resp_sQSTJSM_s are never indexed for them. Version 1 and up adds those two columns,
			// for 15 in all.
			if (cmdServerVersion >= 1)
				colCount = 15;
			else
				colCount = 13;
			rowItemTXT = new String[rowCount][itemLen];
			rowItemTXTColor = new int[rowCount][itemLen];
			for (int i = 0; i < rowCount; i++) {
				for (int k = 0; k < colCount; k++) {
					int itemIndex = Sys.getMappingIndex(k, itemIndexArr);
					if (itemIndex == -1) {
						continue;
					}
					switch (k) {
						case 0:// 产品代码
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_cpdm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 1:// 产品名称
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_cpmc_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 2:// 状态标志
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_ztbz_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 3:// 状态说明
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_ztsm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 4:// 产品公司代码
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_cpgsdm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 5:// 产品公司名称
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_cpgsmc_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 6:// 理财帐号
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_lczh_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 7:// 交易帐号
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_jyzh_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 8:// 合同类型标志
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_htlxbz_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 9:// 合同类型标志说明
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_htlxbzsm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 10:// 流水号
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_lsh_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 11:// 起始日期
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_qsrq_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 12:// 起始时间
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_qssj_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 13:// 签署投教
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_sQSTJ_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 14:// 签署投教说明
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_sQSTJSM_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;

						default:
							break;
					}
				}
			}
			return true;
		} else
			return false;
	}

	/**
	 * Same layout, with 22 source columns and rows counted by resp_wCount.
	 */
	public boolean respBJHGXXCX(JYBJHGXXCXMsg mJYBJHGXXCXMsg, int itemLen,
								int[] itemIndexArr) {
		int rowCount = mJYBJHGXXCXMsg.resp_wCount;
		if (rowCount > 0) {
			int colCount = 22;
			rowItemTXT = new String[rowCount][itemLen];
			rowItemTXTColor = new int[rowCount][itemLen];
			for (int i = 0; i < rowCount; i++) {
				for (int k = 0; k < colCount; k++) {
					int itemIndex = Sys.getMappingIndex(k, itemIndexArr);
					if (itemIndex == -1) {
						continue;
					}
					switch (k) {
						case 0:// 交易所代码
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sJYSDM_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 1:// 交易所名称
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_wsJYSMC_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 2:// 产品代码
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sCPDM_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 3:// 产品名称
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_wsCPMC_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 4:// 购回天数
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sGhDays_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 5:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sBuyUnit_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 6:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sMinQty_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 7:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sLastRate_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 8:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sCallRate_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 9:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sMaxBondAmt_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 10:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sBondBalAmt_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 11:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sBondAvlAmt_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 12:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sLastContract_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 13:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sBondBackBal_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 14:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sBondBrk_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 15:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sBondBrkUnfrz_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 16:// 自动购回标志
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sAutoBuyFlag_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 17:// 自动购回标志说明
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_wsAutoBuyFlag_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 18:// 购回标志
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sBuyFlag_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 19:// 购回标志说明
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_wsBuyFlag_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 20:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sContMaxDays_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 21:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sMinPrebookAmt_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						default:
							break;
					}
				}
			}
			return true;
		} else
			return false;
	}

	/**
	 * Same layout, with 20 source columns, and the parameter name as it stands. After the switch,
	 * each row is recoloured in one pass, which overrides the -1 set per cell.
	 */
	public boolean respZRTCJWLJHYCX(ZRTCJWLJHYCXMsg mJYBJHGXXCXMsg, int itemLen,
									int[] itemIndexArr) {
		int rowCount = mJYBJHGXXCXMsg.resp_wCount;
		if (rowCount > 0) {
			int colCount = 20;
			rowItemTXT = new String[rowCount][itemLen];
			rowItemTXTColor = new int[rowCount][itemLen];
			for (int i = 0; i < rowCount; i++) {
				for (int k = 0; k < colCount; k++) {
					int itemIndex = Sys.getMappingIndex(k, itemIndexArr);
					if (itemIndex == -1) {
						continue;
					}
					switch (k) {
						case 0:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sHYBH[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 1:// 开仓日期
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sKCRQ[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 2:// 证券代码
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sZQDM[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 3:// 证券名称
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_wsZQMC[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 4:// 席位代码
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sXWDM[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 5:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sYWBZ[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 6:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_wsYWMC[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 7:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sHYRQ[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 8:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sRQSL[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 9:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sYJLX[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 10:// 到期日
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sDQR[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 11:// 融资金额
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sRZJE[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 12:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sTYZQBZ[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 13:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_wsTYZQBZSM[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 14:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sHYLL[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 15:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sQMCS[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 16:// 股东代码
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sGDDM[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 17:// 交易所代码
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sJYSDM[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 18:// 交易所名称
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_wsJYSMC[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 19:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_poststr[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						default:
							break;
					}
				}
				// 整行文字统一显示为黄色(0xFFFFFF00)
				int itemTXTColorLen = itemIndexArr.length;
				// Covers slots 0 to itemIndexArr.length - 1 of every row, so itemIndexArr must be
				// no longer than itemLen. Slots past that length keep the colour set by the switch
				// (-1) or the default 0. For example, with itemLen 8 and a six-entry itemIndexArr,
				// slots 6 and 7 are not recoloured.
				for (int m = 0; m < itemTXTColorLen; m++) {
					rowItemTXTColor[i][m] = -256;
				}
			}
			return true;
		} else
			return false;
	}

}
