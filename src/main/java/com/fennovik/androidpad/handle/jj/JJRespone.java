/*
 * Turns decoded fund and product query responses into the text and colour tables that list screens
 * draw, and fills one static table of fund charge modes. A single shared instance holds the
 * current table in rowItemTXT and rowItemTXTColor. When a response carries at least one record,
 * each table method replaces both arrays with new ones of record-count rows by titleLen columns,
 * fills them and returns true; otherwise it returns false and leaves the previous table in place.
 * For every record a method walks the message's field positions in order, asks Sys.getMappingIndex
 * which column, if any, the caller's items array gives that field, and copies the field's string
 * there with an ARGB text colour. In several methods the number of positions tried depends on the
 * message version, and some methods repaint whole rows afterwards, while respJJMMXXCX writes
 * TradeAccounts.fundChargeMode instead.
 */
package com.fennovik.androidpad.handle.jj;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jj.JJCJCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJDQLCCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJDSCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJDTCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJFECXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJHQCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJJYZHCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJLSCJCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJLSWTCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJWTCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXYCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJYDGHHYCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJYDGHPZXXCXMsg;
import com.fennovik.commons.mobileprotocol.jy.DXCPCJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.DXCPCXMsg;
import com.fennovik.commons.mobileprotocol.jy.DXCPFenECXMsg;
import com.fennovik.commons.mobileprotocol.jy.DXCPWTCXMsg;

/**
 * The table arrays are public fields of one shared object, so the next resp call that finds
 * records replaces the table for every code that reads it, and a caller must read the arrays
 * before another query is turned into a table.
 */
public class JJRespone {
	/**
	 * Created eagerly when the class loads; with the private constructor below it is the only
	 * instance, so every caller of getInstance reads and writes the same rowItemTXT and
	 * rowItemTXTColor.
	 */
	private static JJRespone instance = new JJRespone();

	/**
	 * Opaque green, white and red as Android ARGB ints (0xFF00FF00, 0xFFFFFFFF, 0xFFFF0000), the
	 * same three values respJJFECX chooses between for a negative, zero or other profit/loss text.
	 */
	private int[] indexColor = { -16711936, -1, -65536 };

	/**
	 * Private so that the static field above is the only way an instance exists.
	 */
	private JJRespone() {
	}

	/**
	 * Never returns null, because the field is assigned in the static initializer and never
	 * reassigned.
	 */
	public static JJRespone getInstance() {
		return instance;
	}

	/**
	 * Drops both table arrays so that a later reader finds no table instead of rows from an
	 * earlier query. The resp methods leave the old table untouched when a response has no
	 * records, so this call is what removes stale rows in that case.
	 */
	public void clearListDatas() {
		// instance is this same object, since only the static field ever creates one, so this
		// clears the fields every caller reads.
		instance.rowItemTXT = null;
		instance.rowItemTXTColor = null;
	}

	/**
	 * Cell texts indexed [row][column], null until a resp method that finds records runs and again
	 * after clearListDatas. A cell stays null when no field maps to its column or when the mapped
	 * field value is itself null.
	 */
	public String[][] rowItemTXT = null;

	/**
	 * Cell colours as ARGB ints, the same shape as rowItemTXT. A cell that no field writes keeps
	 * the array default 0, which as an ARGB value is fully transparent.
	 */
	public int[][] rowItemTXTColor = null;

    /**
     * Builds the fund quote table with records in the order received. The positions tried grow
     * with the command version: 9 below version 1, 10 at version 1 and 17 from version 2, so
     * position 17 is never read here. Each cell is written by respJJHQMethod with an empty query
     * flag, which makes it use the record index as the row.
     */
    public boolean respJJHQCXCanvas(JJHQCXMsg mJJHQCXMsg, int titleLen, int[] items) {
        // A count of zero or less returns false before either array is touched, so the table built
        // by the last successful call is still there.
        if (mJJHQCXMsg.resp_wCount > 0) {
            int itemLen = 9;
            if (mJJHQCXMsg.getCmdVersion() >= 1) {
                itemLen = 10;
                if (mJJHQCXMsg.getCmdVersion() >= 2) {
                	itemLen = 17;
                }
            }
            // titleLen fixes the column count, so every column that Sys.getMappingIndex returns
            // for items must be below titleLen or the write throws ArrayIndexOutOfBoundsException.
            rowItemTXT = new String[mJJHQCXMsg.resp_wCount][titleLen];
            rowItemTXTColor = new int[mJJHQCXMsg.resp_wCount][titleLen];

            // Only fields whose positions are mapped are read, and each of those resp arrays must
            // hold at least resp_wCount entries, because record i is read from index i.
            for (int i = 0; i < mJJHQCXMsg.resp_wCount; i++) {
                for (int mIndex = 0; mIndex < itemLen; mIndex++) {
                    // The same i is passed as both the running row index and the record index;
                    // with the empty flag respJJHQMethod takes the record index, so row i holds
                    // record i.
                    respJJHQMethod(mJJHQCXMsg, "", i, i, mIndex, items);
                }
            }
            return true;
        }
        return false;
    }
	/**
	 * Quote table that also honours a query flag and reads one more field from version 5. An
	 * empty, null or "1" flag keeps server order and any other flag reverses it. The positions
	 * tried are 9 below version 1, 10 at version 1, 17 at versions 2 to 4 and 18 from version 5.
	 */
	public boolean respJJHQCX5Canvas(JJHQCXMsg mJJHQCXMsg, String sQryflag, int itemSize, int titleLen, int[] items) {
		if (mJJHQCXMsg.resp_wCount > 0) {
			int itemLen = 9;
			if (mJJHQCXMsg.getCmdVersion() >= 1) {
				itemLen = 10;
				if (mJJHQCXMsg.getCmdVersion() >= 2) {
					itemLen = 17;
					// Only at version 5 or above does the loop reach position 17 (resp_sPoststr)
					// in respJJHQMethod.
					if (mJJHQCXMsg.getCmdVersion() >= 5) {
						itemLen = 18;
					}
				}
			}
			// Rows are allocated for all records before the flag picks the order, so reversed and
			// forward tables have the same shape.
			rowItemTXT = new String[mJJHQCXMsg.resp_wCount][titleLen];
			rowItemTXTColor = new int[mJJHQCXMsg.resp_wCount][titleLen];
			// Counts filled rows from 0 to resp_wCount-1, apart from which record is being copied;
			// it becomes the target row when the order is reversed.
			int mJJHQIndex = 0;

			// StringUtils.isEmpty is tested first, so a null flag also takes this branch, and in
			// it rows follow the record order.
			if (StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag)) {
				for (int i = 0; i < mJJHQCXMsg.resp_wCount; i++) {
					for (int mIndex = 0; mIndex < itemLen; mIndex++) {
						// Here mJJHQIndex equals i on every pass, since both start at 0 and rise
						// together, so either argument gives the same row.
						respJJHQMethod(mJJHQCXMsg, sQryflag, mJJHQIndex, i, mIndex, items);
					}
					mJJHQIndex ++;
				}
			}
			else{
				// other query flags list the records in reverse order
				for (int i = (mJJHQCXMsg.resp_wCount - 1); i >= 0; i--) {
					// Example with resp_wCount 3 and flag "2": record 2 goes to row 0, record 1 to
					// row 1 and record 0 to row 2, because mJJHQIndex rises by one after each
					// record while i falls.
					for (int mIndex = 0; mIndex < itemLen; mIndex++) {
						respJJHQMethod(mJJHQCXMsg, sQryflag, mJJHQIndex, i, mIndex, items);
					}
					// Raised once per record, not per field, so every field of one record lands in
					// the same row.
					mJJHQIndex ++;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Copies field position j of record i into the table. The column comes from
	 * Sys.getMappingIndex, where -1 means the caller's items do not show that field and nothing is
	 * written. The caller must pass the same flag it used to choose the row order, or rows
	 * overwrite one another. Codes and names at positions 0 and 1 are yellow and the rest white.
	 */
	private void respJJHQMethod(JJHQCXMsg mJJHQCXMsg, String sQryflag, int mJJHQIndex, int i, int j, int[] items) {
		// items maps field positions to columns and is consulted once per field and record, so it
		// must not change while a table is being built.
		int index = Sys.getMappingIndex(j, items);
		// target row: record index for the default flag, running index otherwise
		int mIndex = (StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag)) ? i : mJJHQIndex;
		if (index != -1) {
			// The switch is on the field position j, not on the column, so the cases follow the
			// message layout while the column order comes from items.
			switch (j) {
				case 0:
					// Values are stored as given, including null, with no trimming or formatting.
					rowItemTXT[mIndex][index] = mJJHQCXMsg.resp_jjdm_s[i];
					// -256 is opaque yellow as an Android ARGB int (0xFFFFFF00), and the -1 used
					// below is opaque white.
					rowItemTXTColor[mIndex][index] = -256;
					break;
				case 1:
					rowItemTXT[mIndex][index] = mJJHQCXMsg.resp_jjmc_s[i];
					rowItemTXTColor[mIndex][index] = -256;
					break;
				case 2:
					rowItemTXT[mIndex][index] = mJJHQCXMsg.resp_ztbz_s[i];
					rowItemTXTColor[mIndex][index] = -1;
					break;
				case 3:
					rowItemTXT[mIndex][index] = mJJHQCXMsg.resp_fxzs_s[i];
					rowItemTXTColor[mIndex][index] = -1;
					break;
				case 4:
					rowItemTXT[mIndex][index] = mJJHQCXMsg.resp_fxjg_s[i];
					rowItemTXTColor[mIndex][index] = -1;
					break;
				case 5:
					rowItemTXT[mIndex][index] = mJJHQCXMsg.resp_jjjg_s[i];
					rowItemTXTColor[mIndex][index] = -1;
					break;
				case 6:
					rowItemTXT[mIndex][index] = mJJHQCXMsg.resp_sffssm_s[i];
					rowItemTXTColor[mIndex][index] = -1;
					break;
				case 7:
					rowItemTXT[mIndex][index] = mJJHQCXMsg.resp_gsdm_s[i];
					rowItemTXTColor[mIndex][index] = -1;
					break;
				case 8:
					rowItemTXT[mIndex][index] = mJJHQCXMsg.resp_gsmc_s[i];
					rowItemTXTColor[mIndex][index] = -1;
					break;
				// Position 9 is first reached at command version 1, when the callers raise itemLen
				// to 10.
				case 9:
					rowItemTXT[mIndex][index] = mJJHQCXMsg.resp_fxdjsm_s[i];
					rowItemTXTColor[mIndex][index] = -1;
					break;
				// Positions 10 to 16 are reached only from command version 2, when itemLen becomes
				// 17.
				case 10:
					rowItemTXT[mIndex][index] = mJJHQCXMsg.resp_jjljjz_s[i];
					rowItemTXTColor[mIndex][index] = -1;
					break;
				case 11:
					rowItemTXT[mIndex][index] = mJJHQCXMsg.resp_gejysx_s[i];
					rowItemTXTColor[mIndex][index] = -1;
					break;
				case 12:
					rowItemTXT[mIndex][index] = mJJHQCXMsg.resp_gejyxx_s[i];
					rowItemTXTColor[mIndex][index] = -1;
					break;
				case 13:
					rowItemTXT[mIndex][index] = mJJHQCXMsg.resp_jgjysx_s[i];
					rowItemTXTColor[mIndex][index] = -1;
					break;
				case 14:
					rowItemTXT[mIndex][index] = mJJHQCXMsg.resp_jgjyxx_s[i];
					rowItemTXTColor[mIndex][index] = -1;
					break;
				case 15:
					rowItemTXT[mIndex][index] = mJJHQCXMsg.resp_Jjrq_s[i];
					rowItemTXTColor[mIndex][index] = -1;
					break;
				case 16:
					rowItemTXT[mIndex][index] = mJJHQCXMsg.resp_Jjlbmc[i];
					rowItemTXTColor[mIndex][index] = -1;
					break;
				// Reached only from respJJHQCX5Canvas at command version 5 or above, because
				// respJJHQCXCanvas stops at position 16.
				case 17:
					rowItemTXT[mIndex][index] = mJJHQCXMsg.resp_sPoststr[i];
					rowItemTXTColor[mIndex][index] = -1;
					break;
			}

		}
	}

	/**
	 * Stores the fund charge modes of the response in the static TradeAccounts.fundChargeMode, a
	 * 2-by-count table: row 0 holds the codes from resp_sfms_s and row 1 their descriptions from
	 * resp_sfmssm_s, both in record order. With a count of zero or less the old table is kept
	 * unchanged, and rowItemTXT is never touched.
	 */
	public void respJJMMXXCX(JJMMXXCXMsg mJJMMXXCXMsg) {
		if (mJJMMXXCXMsg.resp_wSFMSCount > 0) {
			// Indexed [kind][record], the transpose of rowItemTXT's row-major layout; with two
			// modes, fundChargeMode[0][1] is the second code and fundChargeMode[1][1] its
			// description. The whole array is replaced, so entries from an earlier, longer
			// response do not remain.
			TradeAccounts.fundChargeMode = new String[2][mJJMMXXCXMsg.resp_wSFMSCount];
			for (int i = 0; i < mJJMMXXCXMsg.resp_wSFMSCount; i++) {
				// The inner loop only picks between the two source arrays, so each record fills
				// both rows at its own index.
				for (int j = 0; j < 2; j++) {
					if (j == 0) {
						TradeAccounts.fundChargeMode[j][i] = mJJMMXXCXMsg.resp_sfms_s[i];
					} else {
						TradeAccounts.fundChargeMode[j][i] = mJJMMXXCXMsg.resp_sfmssm_s[i];
					}
				}
			}
		}
	}

	/**
	 * Builds the fund holdings table. Besides copying fields, it derives one colour for each row
	 * from the floating profit/loss text at position 12 and paints every displayed column of the
	 * row with it once all fields are placed, so the per-field colours set in the switch do not
	 * survive in columns 0 to items.length-1.
	 */
	public boolean respJJFECX(JJFECXMsg mJJFECXMsg, int titleLen, int[] items) {
		if (mJJFECXMsg.resp_wCount > 0) {
			// itemLen bounds the field numbers tried: 11 before version 1, 18 from version 1 and
			// 19 from version 3, which adds field 18. The switch cases are fixed field positions,
			// so their numbering must follow the message layout.
			int itemLen = 11;
			if (mJJFECXMsg.getCmdVersion() >= 1) {
				itemLen = 18;
			}
			if (mJJFECXMsg.getCmdVersion() >= 3) {
				itemLen = 19;
			}
			rowItemTXT = new String[mJJFECXMsg.resp_wCount][titleLen];
			rowItemTXTColor = new int[mJJFECXMsg.resp_wCount][titleLen];
			for (int i = 0; i < mJJFECXMsg.resp_wCount; i++) {
				// Reset to white for each record and changed only when position 12 is mapped to a
				// column; with a layout that leaves that field out, every row stays white.
				int fontColor = -1;
				for (int mIndex = 0; mIndex < itemLen; mIndex++) {
					int index = Sys.getMappingIndex(mIndex, items);
					if (index != -1) {
						switch (mIndex) {
							case 0:
								rowItemTXT[i][index] = mJJFECXMsg.resp_tadm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 1:
								rowItemTXT[i][index] = mJJFECXMsg.resp_jyzh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							// The fund code and name sit at positions 2 and 3 in this message, not
							// 0 and 1 as in the quote table, so an items array built for one table
							// maps different fields in the other.
							case 2:
								rowItemTXT[i][index] = mJJFECXMsg.resp_jjdm_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 3:
								rowItemTXT[i][index] = mJJFECXMsg.resp_jjmc_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 4:
								rowItemTXT[i][index] = mJJFECXMsg.resp_zrgfye_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 5:
								rowItemTXT[i][index] = mJJFECXMsg.resp_gfye_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 6:
								rowItemTXT[i][index] = mJJFECXMsg.resp_gfkys_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 7:
								rowItemTXT[i][index] = mJJFECXMsg.resp_gfycdjs_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 8:
								rowItemTXT[i][index] = mJJFECXMsg.resp_zqsz_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 9:
								rowItemTXT[i][index] = mJJFECXMsg.resp_jjjz_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 10:
								rowItemTXT[i][index] = mJJFECXMsg.resp_fhfs_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							// Positions 11 to 17 are reached only from command version 1, when
							// itemLen is at least 18.
							case 11:
								rowItemTXT[i][index] = mJJFECXMsg.resp_ckcbj_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 12:
								rowItemTXT[i][index] = mJJFECXMsg.resp_ckfdyk_s[i];
								rowItemTXTColor[i][index] = -1;
								rowItemTXT[i][index] = mJJFECXMsg.resp_ckfdyk_s[i];
								// loss green, profit red, zero white
								if ((mJJFECXMsg.resp_ckfdyk_s[i] != null) && (mJJFECXMsg.resp_ckfdyk_s[i].indexOf("-") != -1)) {
									// indexOf finds the minus anywhere in the text; for example
									// "-3.20" turns the row green.
									rowItemTXTColor[i][index] = -16711936;
									fontColor = -16711936;

								} else {
									// Reached by any value without a minus sign, null included, so
									// "12.5" and a null value both give a red row; only the exact
									// zero strings tested below reset it to white.
									rowItemTXTColor[i][index] = -65536;
									fontColor = -65536;

									// Zero is matched only as the exact strings "0", "0.0", "0.00"
									// and "0.000", so "0.0000" or " 0" stays red, while "-0.00"
									// has already gone green through the minus test.
									if (((mJJFECXMsg.resp_ckfdyk_s[i] != null) && (mJJFECXMsg.resp_ckfdyk_s[i].equals("0")))
											|| ((mJJFECXMsg.resp_ckfdyk_s[i] != null) && (mJJFECXMsg.resp_ckfdyk_s[i].equals("0.0")))
											|| ((mJJFECXMsg.resp_ckfdyk_s[i] != null) && (mJJFECXMsg.resp_ckfdyk_s[i].equals("0.00")))
											|| ((mJJFECXMsg.resp_ckfdyk_s[i] != null) && (mJJFECXMsg.resp_ckfdyk_s[i].equals("0.000")))) {
										rowItemTXTColor[i][index] = -1;
										// fontColor changes together with the cell so that the row
										// loop below repaints the whole row in the same colour.
										fontColor = -1;
									}
								}
								break;
							case 13:
								rowItemTXT[i][index] = mJJFECXMsg.resp_zjzh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 14:
								rowItemTXT[i][index] = mJJFECXMsg.resp_jjgsdm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 15:
								rowItemTXT[i][index] = mJJFECXMsg.resp_jjgsmc_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 16:
								rowItemTXT[i][index] = mJJFECXMsg.resp_fxdjdm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 17:
								rowItemTXT[i][index] = mJJFECXMsg.resp_fxdjsm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 18:
								// Read only from command version 3, when itemLen is 19.
								rowItemTXT[i][index] = mJJFECXMsg.resp_zdzdrq[i];
								rowItemTXTColor[i][index] = -1;
								break;
						}
					}
				}
				// the whole row takes the profit/loss colour
				int len = items.length;
				// Writes columns 0 to items.length-1 no matter which columns the fields went to,
				// so items.length must not exceed titleLen or this throws
				// ArrayIndexOutOfBoundsException.
				for (int j = 0; j < len; j++) {
					rowItemTXTColor[i][j] = fontColor;
				}

			}

			return true;
		}
		return false;
	}

	/**
	 * Builds the fund trading account table, eight positions per record, all white, with no
	 * version check. Position 7 is not a plain field: the contact number is taken from the tagged
	 * string resp_sKHZL_s through key lookups in Sys.getSystemTagValue with a comma as separator.
	 */
	public boolean respJJJYZHCX(JJJYZHCXMsg mJJJYZHCXMsg, int titleLen, int[] items) {
		if (mJJJYZHCXMsg.resp_wCount > 0) {
			int itemLen = 8;
			rowItemTXT = new String[mJJJYZHCXMsg.resp_wCount][titleLen];
			rowItemTXTColor = new int[mJJJYZHCXMsg.resp_wCount][titleLen];
			// Only mapped positions are read, and each array they use must hold at least
			// resp_wCount entries.
			for (int i = 0; i < mJJJYZHCXMsg.resp_wCount; i++) {
				for (int mIndex = 0; mIndex < itemLen; mIndex++) {
					int index = Sys.getMappingIndex(mIndex, items);
					if (index != -1) {
						switch (mIndex) {
							case 0:
								rowItemTXT[i][index] = mJJJYZHCXMsg.resp_jjgs_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 1:
								rowItemTXT[i][index] = mJJJYZHCXMsg.resp_gdxm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 2:
								rowItemTXT[i][index] = mJJJYZHCXMsg.resp_jjzh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 3:
								rowItemTXT[i][index] = mJJJYZHCXMsg.resp_zjzh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 4:
								rowItemTXT[i][index] = mJJJYZHCXMsg.resp_gsmc_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 5:
								rowItemTXT[i][index] = mJJJYZHCXMsg.resp_Ztsm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 6:
								rowItemTXT[i][index] = mJJJYZHCXMsg.resp_KHRQ_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 7: {
								Sys.getSystemTagValue(mJJJYZHCXMsg.resp_sKHZL_s[i], "ID", ",");
								// MOBILE and TELNO are two keys in the same comma-separated tag
								// string of record i.
								String MOBILE = Sys.getSystemTagValue(mJJJYZHCXMsg.resp_sKHZL_s[i], "MOBILE", ",");
								String TELNO = Sys.getSystemTagValue(mJJJYZHCXMsg.resp_sKHZL_s[i], "TELNO", ",");
								// fall back to the telephone number when no mobile number is given
								if (MOBILE == null || MOBILE.trim().length() == 0) {
									MOBILE = TELNO;
								}
								// The cell can still be null or blank when both keys are absent or
								// empty, since TELNO is used without a check of its own.
								rowItemTXT[i][index] = MOBILE;
								rowItemTXTColor[i][index] = -1;
								break;
							}
						}
					}
				}
			}
			return true;
		}
		return false;
	}
	/**
	 * Fills the account table the same way respJJJYZHCX does, field for field and colour for
	 * colour, including the fallback from mobile to telephone at position 7, and returns the same
	 * result for the same input.
	 */
	public boolean respJJJYZHCXCanvas(JJJYZHCXMsg mJJJYZHCXMsg, int titleLen, int[] items) {
		int itemLen = 8;
		if (mJJJYZHCXMsg.resp_wCount > 0) {
			rowItemTXT = new String[mJJJYZHCXMsg.resp_wCount][titleLen];
			rowItemTXTColor = new int[mJJJYZHCXMsg.resp_wCount][titleLen];
			for (int i = 0; i < mJJJYZHCXMsg.resp_wCount; i++) {
				for (int mIndex = 0; mIndex < itemLen; mIndex++) {
					int index = Sys.getMappingIndex(mIndex, items);
					if (index != -1) {
						switch (mIndex) {
							case 0:
								rowItemTXT[i][index] = mJJJYZHCXMsg.resp_jjgs_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 1:
								rowItemTXT[i][index] = mJJJYZHCXMsg.resp_gdxm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 2:
								rowItemTXT[i][index] = mJJJYZHCXMsg.resp_jjzh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 3:
								rowItemTXT[i][index] = mJJJYZHCXMsg.resp_zjzh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 4:
								rowItemTXT[i][index] = mJJJYZHCXMsg.resp_gsmc_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 5:
								rowItemTXT[i][index] = mJJJYZHCXMsg.resp_Ztsm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 6:
								rowItemTXT[i][index] = mJJJYZHCXMsg.resp_KHRQ_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							// Same contact extraction as in respJJJYZHCX; a change to the tag keys
							// has to be made in both methods to keep the two tables alike.
							case 7: {
								Sys.getSystemTagValue(mJJJYZHCXMsg.resp_sKHZL_s[i], "ID", ",");
								String MOBILE = Sys.getSystemTagValue(mJJJYZHCXMsg.resp_sKHZL_s[i], "MOBILE", ",");
								String TELNO = Sys.getSystemTagValue(mJJJYZHCXMsg.resp_sKHZL_s[i], "TELNO", ",");
								// fall back to the telephone number when no mobile number is given
								if (MOBILE == null || MOBILE.trim().length() == 0) {
									MOBILE = TELNO;
								}
								rowItemTXT[i][index] = MOBILE;
								rowItemTXTColor[i][index] = -1;
								break;
							}
						}
					}
				}
			}
			return true;
		}
		return false;
	}


	/**
	 * Builds the table for a JJWTCXMsg: 20 positions below command version 1 and 23 from version
	 * 1. After each record's fields are placed, every displayed column of the row is repainted in
	 * Colors.COLOR_YELLOW, so the white and yellow chosen in the switch show only in columns at or
	 * beyond items.length.
	 */
	public boolean resqJJWTCX(JJWTCXMsg mJJWTCXMsg, int titleLen, int[] items) {
		if (mJJWTCXMsg.resp_wCount > 0) {
			int itemLen = 20;
			if (mJJWTCXMsg.getCmdVersion() >= 1) {
				itemLen = 23;
			}
			// Rows follow the record order; no query flag or reversal applies to this table.
			rowItemTXT = new String[mJJWTCXMsg.resp_wCount][titleLen];
			rowItemTXTColor = new int[mJJWTCXMsg.resp_wCount][titleLen];
			for (int i = 0; i < mJJWTCXMsg.resp_wCount; i++) {
				for (int mIndex = 0; mIndex < itemLen; mIndex++) {
					int index = Sys.getMappingIndex(mIndex, items);
					if (index != -1) {
						switch (mIndex) {
							case 0:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_jjdm_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 1:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_jjmc_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 2:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_jjgsdm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 3:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_jjgsmc_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 4:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_lsh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 5:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_jylx_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 6:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_wtje_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 7:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_wtsl_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 8:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_wtrq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 9:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_wtsj_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 10:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_jjzhdm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 11:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_shfs_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 12:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_fsbz_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 13:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_hfbz_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 14:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_jyzh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 15:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_tadm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 16:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_zjzh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 17:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_wtzt_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 18:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_wtsm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 19:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_ywmc_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 20:
								// Positions 20 to 22 (resp_cjsl_s, resp_fxdjdm_s, resp_fxdjsm_s)
								// are reached only when getCmdVersion() is at least 1.
								rowItemTXT[i][index] = mJJWTCXMsg.resp_cjsl_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 21:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_fxdjdm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 22:
								rowItemTXT[i][index] = mJJWTCXMsg.resp_fxdjsm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;

						}

					}
				}
				// Same rule as in respJJFECX: items.length must not exceed titleLen, since columns
				// up to items.length-1 are written.
				int len = items.length;
				for (int j = 0; j < len; j++) {
					// The colour value is taken from Colors, so it follows whatever that class
					// defines rather than a literal here.
					rowItemTXTColor[i][j] = Colors.COLOR_YELLOW;
				}
			}

			return true;
		}
		return false;
	}

	/**
	 * Same field layout as the first 20 positions of resqJJWTCX but with no version check, so the
	 * three later fields of that table never appear here. Displayed columns of each row end up in
	 * Colors.COLOR_YELLOW as well.
	 */
	public boolean resqJJLSWTCX(JJLSWTCXMsg mJJLSWTCXMsg, int titleLen, int[] items) {
		if (mJJLSWTCXMsg.resp_wCount > 0) {
			int itemLen = 20;
			rowItemTXT = new String[mJJLSWTCXMsg.resp_wCount][titleLen];
			rowItemTXTColor = new int[mJJLSWTCXMsg.resp_wCount][titleLen];
			for (int i = 0; i < mJJLSWTCXMsg.resp_wCount; i++) {
				for (int mIndex = 0; mIndex < itemLen; mIndex++) {
					int index = Sys.getMappingIndex(mIndex, items);
					if (index != -1) {
						switch (mIndex) {
							case 0:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_jjdm_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 1:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_jjmc_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 2:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_jjgsdm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 3:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_jjgsmc_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 4:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_lsh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 5:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_jylx_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 6:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_wtje_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 7:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_wtsl_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 8:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_wtrq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 9:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_wtsj_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 10:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_jjzhdm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 11:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_shfs_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 12:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_fsbz_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 13:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_hfbz_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 14:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_jyzh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 15:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_tadm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 16:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_zjzh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 17:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_wtzt_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 18:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_wtsm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 19:
								rowItemTXT[i][index] = mJJLSWTCXMsg.resp_ywmc_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
						}

					}
				}
				// As in resqJJWTCX, the row colour replaces the switch colours in every column
				// below items.length.
				int len = items.length;
				for (int j = 0; j < len; j++) {
					rowItemTXTColor[i][j] = Colors.COLOR_YELLOW;
				}
			}

			return true;
		}
		return false;
	}

	/**
	 * Builds the table for a JJCJCXMsg: 23 positions below command version 1 and 25 from version
	 * 1, which adds resp_fxdjdm_s and resp_fxdjsm_s at positions 23 and 24. Rows keep record order
	 * and are repainted yellow in their displayed columns.
	 */
	public boolean resqJJCJCX(JJCJCXMsg mJJCJCXMsg, int titleLen, int[] items) {
		if (mJJCJCXMsg.resp_wCount > 0) {
			int itemLen = 23;
			if (mJJCJCXMsg.getCmdVersion() >= 1) {
				itemLen = 25;
			}
			rowItemTXT = new String[mJJCJCXMsg.resp_wCount][titleLen];
			rowItemTXTColor = new int[mJJCJCXMsg.resp_wCount][titleLen];
			for (int i = 0; i < mJJCJCXMsg.resp_wCount; i++) {
				for (int mIndex = 0; mIndex < itemLen; mIndex++) {
					int index = Sys.getMappingIndex(mIndex, items);
					if (index != -1) {
						switch (mIndex) {
							case 0:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_jjdm_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 1:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_jjmc_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 2:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_jjgsdm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 3:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_jjgsmc_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 4:
								// resp_wtlsh_s at 4 and resp_lsh_s at 5 are separate arrays copied
								// to separate positions, and items decides which of them, if any,
								// is shown.
								rowItemTXT[i][index] = mJJCJCXMsg.resp_wtlsh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 5:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_lsh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 6:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_wtrq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 7:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_wtsl_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 8:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_wtje_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 9:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_cjrq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 10:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_cjsj_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 11:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_cjsl_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 12:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_cjje_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 13:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_cjjg_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 14:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_jjzhdm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 15:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_ywmc_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 16:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_sxf_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 17:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_yhs_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 18:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_qtf_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 19:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_jyzh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 20:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_tadm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 21:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_zjzh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 22:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_jylx_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 23:
								// Positions 23 and 24 are reached only from command version 1.
								rowItemTXT[i][index] = mJJCJCXMsg.resp_fxdjdm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 24:
								rowItemTXT[i][index] = mJJCJCXMsg.resp_fxdjsm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;

						}

					}
				}
				// items.length bounds this loop, so it must not be larger than titleLen.
				int len = items.length;
				for (int j = 0; j < len; j++) {
					rowItemTXTColor[i][j] = Colors.COLOR_YELLOW;
				}
			}

			return true;
		}
		return false;
	}

	/**
	 * Matches resqJJCJCX at positions 0 to 22 with a fixed itemLen of 23, so the two fields that
	 * resqJJCJCX reads from version 1 never appear here; rows are repainted yellow in the same
	 * way.
	 */
	public boolean resqJJLSCJCX(JJLSCJCXMsg mJJLSCJCXMsg, int titleLen, int[] items) {
		if (mJJLSCJCXMsg.resp_wCount > 0) {
			int itemLen = 23;
			rowItemTXT = new String[mJJLSCJCXMsg.resp_wCount][titleLen];
			rowItemTXTColor = new int[mJJLSCJCXMsg.resp_wCount][titleLen];
			for (int i = 0; i < mJJLSCJCXMsg.resp_wCount; i++) {
				for (int mIndex = 0; mIndex < itemLen; mIndex++) {
					int index = Sys.getMappingIndex(mIndex, items);
					if (index != -1) {
						switch (mIndex) {
							case 0:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_jjdm_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 1:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_jjmc_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 2:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_jjgsdm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 3:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_jjgsmc_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 4:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_wtlsh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 5:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_lsh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 6:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_wtrq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 7:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_wtsl_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 8:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_wtje_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 9:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_cjrq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 10:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_cjsj_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 11:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_cjsl_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 12:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_cjje_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 13:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_cjjg_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 14:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_jjzhdm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 15:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_ywmc_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 16:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_sxf_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 17:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_yhs_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 18:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_qtf_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 19:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_jyzh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 20:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_tadm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 21:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_zjzh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 22:
								rowItemTXT[i][index] = mJJLSCJCXMsg.resp_jylx_s[i];
								rowItemTXTColor[i][index] = -1;
								break;

						}
					}
				}
				int len = items.length;
				for (int j = 0; j < len; j++) {
					rowItemTXTColor[i][j] = Colors.COLOR_YELLOW;
				}
			}

			return true;
		}
		return false;

	}

	/**
	 * Sixteen positions, with no version handling and no whole-row repaint, so the switch colours
	 * stay: yellow for the code at 0 and for resp_Jjmc_s at 15, white elsewhere.
	 */
	public boolean respJJXYCX(JJXYCXMsg mJJXYCXMsg, int titleLen, int[] items) {
		if (mJJXYCXMsg.resp_wCount > 0) {
			int itemLen = 16;
			rowItemTXT = new String[mJJXYCXMsg.resp_wCount][titleLen];
			rowItemTXTColor = new int[mJJXYCXMsg.resp_wCount][titleLen];
			for (int i = 0; i < mJJXYCXMsg.resp_wCount; i++) {
				for (int mIndex = 0; mIndex < itemLen; mIndex++) {
					int index = Sys.getMappingIndex(mIndex, items);
					if (index != -1) {
						switch (mIndex) {
							case 0:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_jjdm_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 1:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_jjgs_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 2:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_jyxw_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 3:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_jjzh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 4:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_hbdm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 5:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_wtje_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 6:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_zqlx_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 7:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_xqkkr_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 8:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_zqsl_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 9:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_kksbcs_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 10:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_fkr_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 11:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_xyqx_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 12:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_xyzt_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 13:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_yxcbcs_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 14:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_xydm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 15:
								// The name is at the last position rather than next to the code,
								// so its column depends only on how items maps position 15.
								rowItemTXT[i][index] = mJJXYCXMsg.resp_Jjmc_s[i];
								rowItemTXTColor[i][index] = -256;
								break;

						}

					}
				}
			}

			return true;
		}
		return false;
	}


	/**
	 * The field count here depends on getCmdServerVersion, not getCmdVersion: 26 positions
	 * normally and 27 from server version 1, which adds resp_sjghje_s at 26. Position 0 and
	 * positions 15 to 26 are yellow, positions 1 to 14 white, and no row repaint follows.
	 */
	public boolean respJJYDGHHYCX(JJYDGHHYCXMsg mJJXYCXMsg, int titleLen, int[] items) {
		if (mJJXYCXMsg.resp_wCount > 0) {
			int itemLen = 26;
			if (mJJXYCXMsg.getCmdServerVersion()>=1)
			{
				// Decided by the server version alone; for example a server version of 1 makes
				// position 26 readable whatever getCmdVersion returns.
				itemLen =27;
			}
			rowItemTXT = new String[mJJXYCXMsg.resp_wCount][titleLen];
			rowItemTXTColor = new int[mJJXYCXMsg.resp_wCount][titleLen];
			for (int i = 0; i < mJJXYCXMsg.resp_wCount; i++) {
				for (int mIndex = 0; mIndex < itemLen; mIndex++) {
					int index = Sys.getMappingIndex(mIndex, items);
					if (index != -1) {
						switch (mIndex) {
							case 0:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_jyrq_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 1:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_ghrq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 2:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_zjzh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 3:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_bz_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 4:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_cjbh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 5:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_zqdm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 6:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_zqmc_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 7:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_mmbz_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 8:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_wtjg_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 9:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_hyje_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 10:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_ghjg_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 11:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_ghsl_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 12:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_ghje_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 13:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_ztsm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 14:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_lyje_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 15:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_djsl_s[i];
								// From here to the last position every field is yellow, unlike
								// positions 1 to 14.
								rowItemTXTColor[i][index] = -256;
								break;
							case 16:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_djzj_s[i];
								rowItemTXTColor[i][index] = -256;
								break;

							case 17:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_pzdm_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 18:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_pzfl_s[i];
								rowItemTXTColor[i][index] = -256;
								break;

							case 19:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_bdzsl_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 20:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_hybs_s[i];
								rowItemTXTColor[i][index] = -256;
								break;

							case 21:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_ghcs_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 22:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_gddm_s[i];
								rowItemTXTColor[i][index] = -256;
								break;

							case 23:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_mmbzsm_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 24:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_hybssm_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 25:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_bzmc_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 26:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_sjghje_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
						}

					}
				}
			}

			return true;
		}
		return false;
	}

	/**
	 * Twelve fixed positions with no version handling or row repaint; only position 0
	 * (resp_jyrq_s) is yellow and the rest are white.
	 */
	public boolean respJJYDGHPZXXCX(JJYDGHPZXXCXMsg mJJXYCXMsg, int titleLen, int[] items) {
		if (mJJXYCXMsg.resp_wCount > 0) {
			int itemLen = 12;
			rowItemTXT = new String[mJJXYCXMsg.resp_wCount][titleLen];
			rowItemTXTColor = new int[mJJXYCXMsg.resp_wCount][titleLen];
			for (int i = 0; i < mJJXYCXMsg.resp_wCount; i++) {
				for (int mIndex = 0; mIndex < itemLen; mIndex++) {
					int index = Sys.getMappingIndex(mIndex, items);
					if (index != -1) {
						switch (mIndex) {
							case 0:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_jyrq_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 1:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_pzdm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 2:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_pzmc_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 3:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_pzts_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 4:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_zed_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 5:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_yyed_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 6:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_pzfl_s[i];
								rowItemTXTColor[i][index] = -1;

								break;
							case 7:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_yqbs_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 8:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_jybs_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 9:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_yqtqts_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 10:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_yqbssm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 11:
								rowItemTXT[i][index] = mJJXYCXMsg.resp_jybssm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
						}

					}
				}
			}

			return true;
		}
		return false;
	}
	/**
	 * Counts records with resp_wNum instead of resp_wCount, so both the row allocation and the
	 * loop bound come from that field. Thirty-three fixed positions, yellow at 0, 15, 20, 25, 30
	 * and 32 and white elsewhere.
	 */
	public  boolean respJJDTCX(JJDTCXMsg mJJDTCXMsg,int titleLen,int[] items){
		if(mJJDTCXMsg.resp_wNum > 0){
			int itemLen = 33;
			// Every field array read below must hold at least resp_wNum entries, or the copy
			// throws ArrayIndexOutOfBoundsException.
			rowItemTXT = new String[mJJDTCXMsg.resp_wNum][titleLen];
			rowItemTXTColor = new int[mJJDTCXMsg.resp_wNum][titleLen];
			for (int i = 0; i < mJJDTCXMsg.resp_wNum; i++) {
				for (int mIndex = 0; mIndex < itemLen; mIndex++) {
					int index = Sys.getMappingIndex(mIndex, items);
					if (index != -1) {
						switch (mIndex) {
							case 0:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_tzms_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 1:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_jjdm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 2:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_jjmc_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 3:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_jyje_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 4:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_kkzq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 5:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_kkrq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 6:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_dqcs_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 7:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_clrq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 8:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_qmzl_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 9:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_qmzlsm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 10:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_qmcs_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 11:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_ksrq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 12:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_zzrq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 13:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_scsb_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 14:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_lxkksbcs_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 15:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_wtbh_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 16:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_jjfxdjbz_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 17:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_jjfxdj_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 18:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_wtrq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 19:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_lsh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 20:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_jjgsdm_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 21:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_jjgsmc_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 22:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_jjzh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 23:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_cgcszdxz_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 24:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_ycgcs_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 25:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_cgjezdxz_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 26:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_ycgje_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 27:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_cgkkcs_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 28:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_zqnclbz_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 29:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_zqnclbzsm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 30:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_cwh_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 31:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_cwxx_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 32:
								rowItemTXT[i][index] = mJJDTCXMsg.resp_bz_s[i];
								rowItemTXTColor[i][index] = -256;
								break;


						}

					}
				}
			}

			return true;
		}
		return false;

	}
	/**
	 * Also counted by resp_wNum, with 27 fixed positions: yellow at 15, 20 and 25, white
	 * elsewhere, including the code and name at 0 and 1 that most other tables show yellow.
	 */
	public  boolean respJJDSCX(JJDSCXMsg mJJDSCXMsg,int titleLen,int[] items){
		if(mJJDSCXMsg.resp_wNum > 0){
			int itemLen = 27;
			rowItemTXT = new String[mJJDSCXMsg.resp_wNum][titleLen];
			rowItemTXTColor = new int[mJJDSCXMsg.resp_wNum][titleLen];
			// No row repaint follows, so each cell keeps the colour its case sets.
			for (int i = 0; i < mJJDSCXMsg.resp_wNum; i++) {
				for (int mIndex = 0; mIndex < itemLen; mIndex++) {
					int index = Sys.getMappingIndex(mIndex, items);
					if (index != -1) {
						switch (mIndex) {
							case 0:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_jjdm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 1:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_jjmc_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 2:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_jjfe_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 3:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_jysl_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 4:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_shzq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 5:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_shrq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 6:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_kkrq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 7:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_clrq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 8:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_ksrq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 9:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_zzrq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 10:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_scsb_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 11:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_lxkksbcs_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 12:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_wtbh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 13:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_jjfxdj_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 14:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_wtrq_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 15:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_lsh_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 16:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_jjgsdm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 17:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_jjgsmc_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 18:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_jjzh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 19:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_cgcszdxz_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 20:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_zqnclbz_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 21:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_zqnclbzsm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 22:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_cwh_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 23:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_cwxx_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 24:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_bz_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
							case 25:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_shfs_s[i];
								rowItemTXTColor[i][index] = -256;
								break;
							case 26:
								rowItemTXT[i][index] = mJJDSCXMsg.resp_shfssm_s[i];
								rowItemTXTColor[i][index] = -1;
								break;
						}

					}
				}
			}

			return true;
		}
		return false;

	}
	/**
	 * Eight fixed positions, each drawn in fontColor, which is set to white for each record and
	 * not changed, so every mapped cell is white.
	 */
	public boolean respJJDQLCCX(JJDQLCCXMsg mJJDQLCCXMsg, int titleLen, int[] items) {
		if (mJJDQLCCXMsg.resp_wCount > 0) {
			mJJDQLCCXMsg.getCmdVersion();
			int itemLen = 8;
			rowItemTXT = new String[mJJDQLCCXMsg.resp_wCount][titleLen];
			rowItemTXTColor = new int[mJJDQLCCXMsg.resp_wCount][titleLen];
			for (int i = 0; i < mJJDQLCCXMsg.resp_wCount; i++) {
				int fontColor = -1;
				for (int mIndex = 0; mIndex < itemLen; mIndex++) {
					int index = Sys.getMappingIndex(mIndex, items);
					if (index != -1) {
						switch (mIndex) {
							case 0:
								rowItemTXT[i][index] = mJJDQLCCXMsg.resp_jjzh_s[i];
								// fontColor is -1 here on every record, the same white that other
								// methods write as a literal.
								rowItemTXTColor[i][index] = fontColor;
								break;
							case 1:
								rowItemTXT[i][index] = mJJDQLCCXMsg.resp_jjjyzh_s[i];
								rowItemTXTColor[i][index] = fontColor;
								break;
							case 2:
								rowItemTXT[i][index] = mJJDQLCCXMsg.resp_jjdm_s[i];
								rowItemTXTColor[i][index] = fontColor;
								break;
							case 3:
								rowItemTXT[i][index] = mJJDQLCCXMsg.resp_kyfe_s[i];
								rowItemTXTColor[i][index] = fontColor;
								break;
							case 4:
								rowItemTXT[i][index] = mJJDQLCCXMsg.resp_kshfe_s[i];
								rowItemTXTColor[i][index] = fontColor;
								break;
							case 5:
								rowItemTXT[i][index] = mJJDQLCCXMsg.resp_kshrq_s[i];
								rowItemTXTColor[i][index] = fontColor;
								break;
							case 6:
								rowItemTXT[i][index] = mJJDQLCCXMsg.resp_jjgsdm_s[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 7:
								rowItemTXT[i][index] = mJJDQLCCXMsg.resp_zjzh_s[i];
								rowItemTXTColor[i][index] = fontColor;
								break;

						}

					}

				}
			}

			return true;
		}
		return false;
	}


	/**
	 * Builds a product table from a DXCPCXMsg, whose arrays have no resp_ prefix. Fourteen
	 * positions, 0 to 13, each with its own case, all white through the unchanged fontColor, in
	 * record order.
	 */
	public boolean respDXCPCX(DXCPCXMsg mJJDQLCCXMsg, int titleLen, int[] items) {
		if (mJJDQLCCXMsg.resp_wCount > 0) {
			mJJDQLCCXMsg.getCmdVersion();
			int itemLen = 14;
			rowItemTXT = new String[mJJDQLCCXMsg.resp_wCount][titleLen];
			rowItemTXTColor = new int[mJJDQLCCXMsg.resp_wCount][titleLen];
			for (int i = 0; i < mJJDQLCCXMsg.resp_wCount; i++) {
				int fontColor = -1;
				for (int mIndex = 0; mIndex < itemLen; mIndex++) {
					int index = Sys.getMappingIndex(mIndex, items);
					if (index != -1) {
						switch (mIndex) {
							case 0:
								// The field names here mix capitalisation (Ztbz, cpfxdjsm, Gdmc)
								// and must be used exactly as the message class spells them.
								rowItemTXT[i][index] = mJJDQLCCXMsg.Ztbz[i];
								rowItemTXTColor[i][index] = fontColor;
								break;
							case 1:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Ztbzsm[i];
								rowItemTXTColor[i][index] = fontColor;
								break;
							case 2:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Cpdm[i];
								rowItemTXTColor[i][index] = fontColor;
								break;
							case 3:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Cpmc[i];
								rowItemTXTColor[i][index] = fontColor;
								break;
							case 4:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Cpjz[i];
								rowItemTXTColor[i][index] = fontColor;
								break;
							case 5:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Qyztbz[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 6:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Qyztbzsm[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 7:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Gsdm[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 8:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Gdmc[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 9:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Cpfxdjbz[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 10:
								rowItemTXT[i][index] = mJJDQLCCXMsg.cpfxdjsm[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 11:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Zxrgje[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 12:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Zxsgje[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 13:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Zxshfe[i];
								rowItemTXTColor[i][index] = fontColor;

								break;

						}

					}

				}
			}

			return true;
		}
		return false;
	}



	/**
	 * Copies the fields at positions 0 to 12 of a DXCPFenECXMsg into white cells in record order.
	 * Unlike respJJFECX, no colour is derived from a sign here; fontColor stays -1 for every row.
	 */
	public boolean respDXCPFECX(DXCPFenECXMsg mJJDQLCCXMsg, int titleLen, int[] items) {
		if (mJJDQLCCXMsg.resp_wCount > 0) {
			mJJDQLCCXMsg.getCmdVersion();
			int itemLen = 14;
			rowItemTXT = new String[mJJDQLCCXMsg.resp_wCount][titleLen];
			rowItemTXTColor = new int[mJJDQLCCXMsg.resp_wCount][titleLen];
			for (int i = 0; i < mJJDQLCCXMsg.resp_wCount; i++) {
				int fontColor = -1;
				for (int mIndex = 0; mIndex < itemLen; mIndex++) {
					int index = Sys.getMappingIndex(mIndex, items);
					if (index != -1) {
						switch (mIndex) {
							case 0:
								// cpdm and cpmc are lower-case in this message, while DXCPCXMsg
								// spells the same positions Cpdm and Cpmc.
								rowItemTXT[i][index] = mJJDQLCCXMsg.cpdm[i];
								rowItemTXTColor[i][index] = fontColor;
								break;
							case 1:
								rowItemTXT[i][index] = mJJDQLCCXMsg.cpmc[i];
								rowItemTXTColor[i][index] = fontColor;
								break;


							case 2:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Dqsl[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 3:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Kyfe[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 4:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Ckcbj[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 5:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Ckjz[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 6:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Zxjz[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 7:
								// Shown white like every other cell, with no test of the sign of
								// fdyk.
								rowItemTXT[i][index] = mJJDQLCCXMsg.fdyk[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 8:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Ykbl[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 9:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Fxdj[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 10:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Fxdjsm[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 11:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Gsdm[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 12:
								rowItemTXT[i][index] = mJJDQLCCXMsg.gsmc[i];
								rowItemTXTColor[i][index] = fontColor;

								break;

						}

					}

				}
			}

			return true;
		}
		return false;
	}

	/**
	 * Thirteen positions, 0 to 12, each copied to a white cell; rows keep record order and no
	 * repaint follows.
	 */
	public boolean respDXCPWTCX(DXCPWTCXMsg mJJDQLCCXMsg, int titleLen, int[] items) {
		if (mJJDQLCCXMsg.resp_wCount > 0) {
			mJJDQLCCXMsg.getCmdVersion();
			int itemLen = 13;
			rowItemTXT = new String[mJJDQLCCXMsg.resp_wCount][titleLen];
			rowItemTXTColor = new int[mJJDQLCCXMsg.resp_wCount][titleLen];
			for (int i = 0; i < mJJDQLCCXMsg.resp_wCount; i++) {
				int fontColor = -1;
				for (int mIndex = 0; mIndex < itemLen; mIndex++) {
					int index = Sys.getMappingIndex(mIndex, items);
					if (index != -1) {
						switch (mIndex) {
							case 0:
								// Positions 0 and 1 (wtrq, Wtsj) carry the same names in
								// DXCPCJCXMsg, so a column layout for those two positions gives
								// the same fields in both tables.
								rowItemTXT[i][index] = mJJDQLCCXMsg.wtrq[i];
								rowItemTXTColor[i][index] = fontColor;
								break;
							case 1:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Wtsj[i];
								rowItemTXTColor[i][index] = fontColor;
								break;


							case 2:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Cpdm[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 3:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Cpmc[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 4:
								rowItemTXT[i][index] = mJJDQLCCXMsg.wtfe[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 5:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Wtje[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 6:
								rowItemTXT[i][index] = mJJDQLCCXMsg.ywlx[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 7:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Ywmc[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 8:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Wtzt[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 9:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Wtztsm[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 10:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Fxdj[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 11:
								rowItemTXT[i][index] = mJJDQLCCXMsg.fxdjsm[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 12:
								rowItemTXT[i][index] = mJJDQLCCXMsg.wtbh[i];
								rowItemTXTColor[i][index] = fontColor;

								break;

						}

					}

				}
			}

			return true;
		}
		return false;
	}

	/**
	 * Eleven positions, 0 to 10, copied to white cells in record order, in the same pattern as
	 * respDXCPWTCX.
	 */
	public boolean respDXCPCJCX(DXCPCJCXMsg mJJDQLCCXMsg, int titleLen, int[] items) {
		if (mJJDQLCCXMsg.resp_wCount > 0) {
			mJJDQLCCXMsg.getCmdVersion();
			int itemLen = 11;
			rowItemTXT = new String[mJJDQLCCXMsg.resp_wCount][titleLen];
			rowItemTXTColor = new int[mJJDQLCCXMsg.resp_wCount][titleLen];
			for (int i = 0; i < mJJDQLCCXMsg.resp_wCount; i++) {
				int fontColor = -1;
				for (int mIndex = 0; mIndex < itemLen; mIndex++) {
					int index = Sys.getMappingIndex(mIndex, items);
					if (index != -1) {
						switch (mIndex) {
							case 0:
								// Positions after 3 differ from respDXCPWTCX: this message has
								// cjfe and cjje at 4 and 5 where that one has wtfe and Wtje.
								rowItemTXT[i][index] = mJJDQLCCXMsg.wtrq[i];
								rowItemTXTColor[i][index] = fontColor;
								break;
							case 1:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Wtsj[i];
								rowItemTXTColor[i][index] = fontColor;
								break;


							case 2:
								rowItemTXT[i][index] = mJJDQLCCXMsg.cpdm[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 3:
								rowItemTXT[i][index] = mJJDQLCCXMsg.cpmc[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 4:
								rowItemTXT[i][index] = mJJDQLCCXMsg.cjfe[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 5:
								rowItemTXT[i][index] = mJJDQLCCXMsg.cjje[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 6:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Ywbz[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 7:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Ywmc[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 8:
								rowItemTXT[i][index] = mJJDQLCCXMsg.Fxdj[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 9:
								rowItemTXT[i][index] = mJJDQLCCXMsg.fxdjsm[i];
								rowItemTXTColor[i][index] = fontColor;

								break;
							case 10:
								// With itemLen 11 this is the highest position read.
								rowItemTXT[i][index] = mJJDQLCCXMsg.bh[i];
								rowItemTXTColor[i][index] = fontColor;

								break;

						}

					}

				}
			}

			return true;
		}
		return false;
	}
}
