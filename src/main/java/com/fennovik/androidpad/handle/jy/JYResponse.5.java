package com.fennovik.androidpad.handle.jy;

import android.text.TextUtils;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYDZHZJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDZHZJDBLSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWDQBJHGCXMsg;

import java.lang.reflect.Array;

// Response-to-table conversion methods that fill the text and colour grids
// for the DZHZJCX, DZHZJDBLSCX and WDQBJHGCX responses.
public class JYResponse {

	/**
	 * Indexed [row][column] and shared by all three methods, so the last successful call decides
	 * the contents.
	 */
	public String[][] rowItemTXT = null;
	public int[][] rowItemTXTColor = null;

	public boolean respJYDZHZJCXCanvas(JYDZHZJCXMsg mJYDZHZJCXMsg, int colsLen, int[] colsPropID) {
		try {
			int wCount = mJYDZHZJCXMsg.resp_wCount;
			// A count of zero or less returns false and leaves the tables from the previous call
			// in place.
			if (wCount > 0) {
				// number of response fields grows with the command version
				int paramLen = 6;
				// Version 0 fills fields 0-5, version 1 adds field 6, and version 2 or later adds
				// fields 7-9.
				if (mJYDZHZJCXMsg.getCmdVersion() >= 1) {
					paramLen = 7;
					if (mJYDZHZJCXMsg.getCmdVersion() >= 2) {
						paramLen = 10;
					}
				}
				// Every successful call replaces both tables, sized rows by columns, with cells
				// starting null and 0. Earlier results are lost.
				rowItemTXT = (String[][]) Array.newInstance(String.class, new int[] { wCount, colsLen });
				rowItemTXTColor = (int[][]) Array.newInstance(int.class, new int[] { wCount, colsLen });
				for (int row = 0; row < wCount; row++) {
					for (int index = 0; index < paramLen; index++) {
						int colIndex = Sys.getMappingIndex(index, colsPropID);
						// getMappingIndex gives -1 for fields with no column. Their cells stay
						// null with colour 0, and the switch never sees them.
						if (colIndex == -1) {
							continue;
						}
						switch (index) {
						case 0:
							rowItemTXT[row][colIndex] = mJYDZHZJCXMsg.resp_sZJZH_s[row];
							rowItemTXTColor[row][colIndex] = Colors.COLOR_YELLOW;
							break;
						case 1:
							// Empty or "0" shows as 人民币, "1" as 港币 and "2" as 美元. Any other code
							// leaves the text null but still sets colour -1.
							if(StringUtils.isEmpty(mJYDZHZJCXMsg.resp_sHBDM_s[row]) || "0".equals(mJYDZHZJCXMsg.resp_sHBDM_s[row])) {
								rowItemTXT[row][colIndex] = "人民币";
							} else if("1".equals(mJYDZHZJCXMsg.resp_sHBDM_s[row])) {
								rowItemTXT[row][colIndex] = "港币";
							} else if("2".equals(mJYDZHZJCXMsg.resp_sHBDM_s[row])) {
								rowItemTXT[row][colIndex] = "美元";
							}
							rowItemTXTColor[row][colIndex] = -1;
							break;
						case 2:
							// Only "0" gives 从. Any other value, null included, gives 主.
							if("0".equals(mJYDZHZJCXMsg.resp_sZZBZ_s[row])) {
								rowItemTXT[row][colIndex] = "从";
							} else {
								rowItemTXT[row][colIndex] = "主";
							}
							rowItemTXTColor[row][colIndex] = -1;
							break;
						
						case 3:
							rowItemTXT[row][colIndex] = mJYDZHZJCXMsg.resp_sZJYE_s[row];
							rowItemTXTColor[row][colIndex] = -1;
							break;
						case 4:
							rowItemTXT[row][colIndex] = mJYDZHZJCXMsg.resp_sZJKYS_s[row];
							rowItemTXTColor[row][colIndex] = -1;
							break;
						case 5:
							rowItemTXT[row][colIndex] = mJYDZHZJCXMsg.resp_sZJKQS_s[row];
							rowItemTXTColor[row][colIndex] = -1;
							break;
						case 6:
							rowItemTXT[row][colIndex] = mJYDZHZJCXMsg.resp_sPWDConfig[row];
							rowItemTXTColor[row][colIndex] = -1;
							break;
						case 7:
							rowItemTXT[row][colIndex] = mJYDZHZJCXMsg.resp_wsYHMC_s[row];
							rowItemTXTColor[row][colIndex] = -1;
							break;
						case 8:
							rowItemTXT[row][colIndex] = mJYDZHZJCXMsg.resp_sYHDM_s[row];
							rowItemTXTColor[row][colIndex] = -1;
							break;
						case 9:
							rowItemTXT[row][colIndex] = mJYDZHZJCXMsg.resp_wsZJZHMC_s[row];
							rowItemTXTColor[row][colIndex] = -1;
							break;
						}
					}
				}
				return true;
			}
			return false;

		} catch (Exception e) {
			// Any failure, such as a response array shorter than wCount, reports false. The tables
			// may already be replaced and partly filled by then.
			e.printStackTrace();
			try {
				return false;
			} catch (Exception e1) {
				e = e1;
			}
		}

		return false;
	}

	/**
	 * Fills the tables from a DZHZJDBLSCX response and colours each whole row by the sign of its
	 * amount. Exceptions are not caught here, so they reach the caller.
	 */
	public boolean respJYDZHZJDBLSCXCanvas(JYDZHZJDBLSCXMsg mJYDZHZJDBLSCXMsg, int colsLen, int[] colsPropID) {

		int wCount = mJYDZHZJDBLSCXMsg.resp_wCount;
		if (wCount > 0) {
			int paramLen = 17;
			// Version 1 or later adds field 17. Earlier versions fill fields 0-16.
			if (mJYDZHZJDBLSCXMsg.getCmdVersion() >= 1) {
				paramLen = 18;
			}
			
			
			rowItemTXT = (String[][]) Array.newInstance(String.class, new int[] { wCount, colsLen });
			rowItemTXTColor = (int[][]) Array.newInstance(int.class, new int[] { wCount, colsLen });
			for (int row = 0; row < wCount; row++) {

				// Reset for each row so one row's amount colour never carries into the next.
				int rowColor = -1;
				for (int index = 0; index < paramLen; index++) {
					int colIndex = Sys.getMappingIndex(index, colsPropID);
					if (colIndex == -1) {
						continue;
					}
					switch (index) {
					case 0:
						rowItemTXT[row][colIndex] = mJYDZHZJDBLSCXMsg.resp_zjzh[row];
						rowItemTXTColor[row][colIndex] = Colors.COLOR_YELLOW;
						break;
					case 1:
						rowItemTXT[row][colIndex] = mJYDZHZJDBLSCXMsg.resp_zhlb[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 2:
						rowItemTXT[row][colIndex] = mJYDZHZJDBLSCXMsg.resp_zhlbsm[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 3:
						if(StringUtils.isEmpty(mJYDZHZJDBLSCXMsg.resp_hbdm[row]) || "0".equals(mJYDZHZJDBLSCXMsg.resp_hbdm[row])) {
							rowItemTXT[row][colIndex] = "人民币";
						} else if("1".equals(mJYDZHZJDBLSCXMsg.resp_hbdm[row])) {
							rowItemTXT[row][colIndex] = "港币";
						} else if("2".equals(mJYDZHZJDBLSCXMsg.resp_hbdm[row])) {
							rowItemTXT[row][colIndex] = "美元";
						}
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 4:
						rowItemTXT[row][colIndex] = mJYDZHZJDBLSCXMsg.resp_zjye[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 5:
						rowItemTXT[row][colIndex] = mJYDZHZJDBLSCXMsg.resp_kys[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 6:
						rowItemTXT[row][colIndex] = mJYDZHZJDBLSCXMsg.resp_yhdm[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 7:
						rowItemTXT[row][colIndex] = mJYDZHZJDBLSCXMsg.resp_yhmc[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 8:
						rowItemTXT[row][colIndex] = mJYDZHZJDBLSCXMsg.resp_dbsj[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 9:
						rowItemTXT[row][colIndex] = mJYDZHZJDBLSCXMsg.resp_lsh[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 10:
						rowItemTXT[row][colIndex] = mJYDZHZJDBLSCXMsg.resp_ywmc[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 11:
						rowItemTXT[row][colIndex] = mJYDZHZJDBLSCXMsg.resp_zczjzh[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 12:
						rowItemTXT[row][colIndex] = mJYDZHZJDBLSCXMsg.resp_zrzjzh[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 13:
						rowItemTXT[row][colIndex] = mJYDZHZJDBLSCXMsg.resp_dbje[row];
						rowItemTXTColor[row][colIndex] = -1;
						// negative amounts colour the row green, others red
						if(TextUtils.isEmpty(mJYDZHZJDBLSCXMsg.resp_dbje[row].trim()) || mJYDZHZJDBLSCXMsg.resp_dbje[row].charAt(0) != '-') {
							rowColor = -65536;
						} else {
							rowColor = -16711936;
						}
						break;
					case 14:
						rowItemTXT[row][colIndex] = mJYDZHZJDBLSCXMsg.resp_clzt[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 15:
						rowItemTXT[row][colIndex] = mJYDZHZJDBLSCXMsg.resp_zcyh[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 16:
						rowItemTXT[row][colIndex] = mJYDZHZJDBLSCXMsg.resp_zryh[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 17:
						rowItemTXT[row][colIndex] = mJYDZHZJDBLSCXMsg.resp_dbrq[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					}
				}
				
				{
					// This pass replaces every cell colour in the row with rowColor, including the
					// yellow of the account column. It spans colsPropID.length columns, not
					// colsLen. If the amount field (index 13) is not mapped, rowColor stays -1 for
					// the whole row.
					int itemLen = colsPropID.length;
					for(int i = 0;i<itemLen;i++) {
						rowItemTXTColor[row][i] = rowColor;
					}
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Fills the tables from a WDQBJHGCX response, copying each field as is with colour -1. It
	 * returns true only when there is at least one row.
	 */
	public boolean respWDQBJHGCX(JYWDQBJHGCXMsg mJYWDQBJHGCXMsg, int colsLen, int[] colsPropID) {

		int wCount = mJYWDQBJHGCXMsg.resp_wCount;
		if (wCount > 0) {
			// The field count is fixed at 22 whatever the command version.
			int paramLen = 22;
			rowItemTXT = (String[][]) Array.newInstance(String.class, new int[] { wCount, colsLen });
			rowItemTXTColor = (int[][]) Array.newInstance(int.class, new int[] { wCount, colsLen });
			for (int row = 0; row < wCount; row++) {
				for (int index = 0; index < paramLen; index++) {
					int colIndex = Sys.getMappingIndex(index, colsPropID);
					if (colIndex == -1) {
						continue;
					}
					switch (index) {
					case 0:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_sJYSDM_s[row]; 
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 1:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_wsJYSMC_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 2:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_sOrgId_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 3:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_sBrhId_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 4:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_sCustId_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 5:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_sFundId_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 6:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_sSecuId_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 7:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_sCPDM_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 8:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_wsCPMC_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 9:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_sLastrate_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 10:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_sCallrate_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 11:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_sLastraten_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 12:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_sCallraten_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 13:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_sMatchqty_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 14:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_sMatchamt_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 15:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_sOrderdate_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 16:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_sMatchdate_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 17:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_sMatchcode_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 18:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_sAutoBuyFlag_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 19:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_wsAutoBuyFlag_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 20:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_sBrkcontflag_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					case 21:
						rowItemTXT[row][colIndex] = mJYWDQBJHGCXMsg.resp_wsBrkcontflag_s[row];
						rowItemTXTColor[row][colIndex] = -1;
						break;
					}
				}
			}
			return true;
		}

		return false;
	}
}
