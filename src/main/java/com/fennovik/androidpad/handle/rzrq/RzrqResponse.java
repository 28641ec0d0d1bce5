/*
 * Turns decoded trading-query response messages into two parallel tables: rowItemTXT holds the
 * cell text and rowItemTXTColor holds an ARGB colour for each cell, and a display layer reads them
 * after a call returns true. Most methods walk each record i and each protocol field j, ask
 * Sys.getMappingIndex(j, ids) for a display column, skip fields that map to -1, and copy the
 * record's string into that cell. Many then paint the first ids.length columns of each row with
 * one row colour, taken from a profit/loss sign or a buy/sell code, which replaces any per-cell
 * colour set earlier. Because there is one shared instance, every successful call replaces the
 * tables built by the previous one. A call that finds no records returns false and leaves the old
 * tables in place.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.text.TextUtils;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jy.JYBDZQCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYCCCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDBPZQCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDRCJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYGFCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYHYCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKTPYACXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKZRDBPCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYLSCJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYLSWTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYRQZHCTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYTPJGCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYYZZZCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZCFZCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZDYHYSXCHMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZJLSCXMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;
import com.fennovik.commons.mobileprotocol.zrt.ZRTHYCHMXCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTJRDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTYDJRHYCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTZYTCCCCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTZYTCZJCXMsg;

/**
 * A single shared holder for the latest query's text and colour tables. Every public resp method
 * fills the two public arrays in place, so callers read rowItemTXT and rowItemTXTColor straight
 * off the instance right after the call, before another response overwrites them.
 */
public class RzrqResponse {
	
	/**
	 * Created eagerly when the class loads, so getInstance never returns null and never builds a
	 * second copy; all screens share these tables.
	 */
	private final static RzrqResponse instance = new RzrqResponse();
	private Logger log = Logger.getLogger();
	/**
	 * Opaque ARGB values as signed ints, in this order: -16711936 is 0xFF00FF00 (green), -1 is
	 * 0xFFFFFFFF (white) and -65536 is 0xFFFF0000 (red). The same three literals recur throughout
	 * the methods below as loss, neutral and gain colours.
	 */
	private int[] indexColor = new int[]{-16711936, -1, -65536};
	/**
	 * First index is the display row and second the column, sized titleLen by each method (or
	 * fixed grids for the asset summaries). Cells whose field is not mapped to a column, or that a
	 * layout leaves blank, stay null, so readers must tolerate null text.
	 */
	public String[][] rowItemTXT = null;
	/**
	 * Same shape as rowItemTXT. A newly allocated int array starts at 0, which as ARGB is fully
	 * transparent, so any cell that no branch and no row fill touches keeps colour 0 rather than
	 * white.
	 */
	public int[][] rowItemTXTColor = null;
	
	/**
	 * Private so the only instance is the one held in the static field.
	 */
	private RzrqResponse(){}

	/**
	 * Returns the one eager instance; callers never construct their own, which is why all result
	 * tables are shared between screens.
	 */
	public static RzrqResponse getInstance() {
		return instance;
	}
	
	/**
	 * Drops both tables so stale rows from an earlier query cannot be shown. Afterwards both
	 * fields are null until the next call that finds at least one record, so readers must
	 * null-check them.
	 */
	public void clearListDatas()
	{
		rowItemTXT = null;
		rowItemTXTColor = null;
	}
	
	//持仓查询
	public boolean respChiCangQuery(JYCCCXMsg mJYCCCXMsg, int titleLen, int[] ids){
		// Holdings query. With resp_GF_count at 0 or below it returns false without touching the
		// tables, so data from the previous call stays visible; otherwise it rebuilds both tables
		// with one row per record.
		int count = mJYCCCXMsg.resp_GF_count;
		if(count > 0){
			// Rows are count by titleLen; every column index returned by getMappingIndex has to be
			// below titleLen, or the write throws ArrayIndexOutOfBoundsException out of this
			// method.
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			// The number of fields read grows with the message's command version: up to version 2
			// fields 0 to 17, version 3 adds 18 to 20, version 4 and later add 21 to 23. For
			// example version 3 gives 21, so fields 21 to 23 are never read from a version-3
			// message.
			int elementCount = 18;
			if(mJYCCCXMsg.getCmdVersion() >= 3){
				elementCount = 21;
				if(mJYCCCXMsg.getCmdVersion() >= 4){
					elementCount = 24;
				}
			}
			for(int i = 0; i < count; i++){
				// Starts white and is changed only by field 16 (profit/loss). Whatever value it
				// ends with is painted across the row after the field loop, so if field 16 is not
				// mapped the whole row ends white.
				int rowColor = -1;
				for(int j = 0; j < elementCount; j++){
					// A result of -1 means field j has no column in this layout and is skipped;
					// any other result is the column the value goes into.
					int index = Sys.getMappingIndex(j, ids);
					if(index == -1)
						continue;
					switch(j){
					case 0:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_iJYSDM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_iJYSJC[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 2:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_iGDDM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 3:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_iGDXM[i];
						this.rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;
					case 4:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_iZQDM[i];
						this.rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;
					case 5:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_iZQMC[i];
						this.rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;
					case 6:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_iGFYE[i];
						this.rowItemTXTColor[i][index] = -1;
						break;	
					case 7:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_iGFKYS[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 8:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_iMRDJS[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 9:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_iMCDJS[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 10:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_iYCDJS[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 11:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_iDJS[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 12:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_iCKCB[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 13:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_iCKCBJG[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 14:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_iCKSZ[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 15:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_iCKSZJG[i];
						// The cell text is the market price, while its colour comes from comparing
						// that price with the cost price in field 13, both parsed from the raw
						// strings below.
						String mCostPrice = mJYCCCXMsg.resp_iCKCBJG[i];
						String mCurrentPrice = mJYCCCXMsg.resp_iCKSZJG[i];
						
						KFloat intPart = new KFloat();
						KFloat floatPart = new KFloat();
						KFloat costPrice = new KFloat();
						KFloat currentPrice = new KFloat();
						
						// split each price at the decimal point and rebuild it as a KFloat
						int iIndex = mCostPrice.indexOf(".");
						// Trace for "12.345": iIndex is 2, sIntpart "12", sfloatpart "345", so
						// intPart becomes 12 and floatPart 345 with a fraction length of 3. A
						// price with no decimal point makes indexOf return -1 and substring throw;
						// nothing here catches it, so it leaves the method.
						String sIntpart = mCostPrice.substring(0, iIndex);
						String sfloatpart = mCostPrice.substring(iIndex+1);
						intPart.init(Integer.parseInt(sIntpart), 0, 0);
						floatPart.init(Integer.parseInt(sfloatpart), sfloatpart.length(), 0);
						// costPrice is passed first and is what gets compared later, so the sum of
						// the two parts lands in it.
						KFloatUtils.add(costPrice, floatPart, intPart);
						
						
						// intPart and floatPart are reused for the market price; costPrice already
						// holds its sum, which is why the cost side has to be built before these
						// pieces are overwritten.
						iIndex = mCurrentPrice.indexOf(".");
						sIntpart = mCurrentPrice.substring(0, iIndex);
						sfloatpart = mCurrentPrice.substring(iIndex+1);
						intPart.init(Integer.parseInt(sIntpart), 0, 0);
						floatPart.init(Integer.parseInt(sfloatpart), sfloatpart.length(), 0);
						KFloatUtils.add(currentPrice, floatPart, intPart);
						
						// Adding 1 shifts a compare result of -1, 0 or 1 onto COLORS_ZD indices 0,
						// 1 and 2. This per-cell colour is replaced by the row fill below when the
						// column is below ids.length.
						this.rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils.compare(currentPrice, costPrice)+1];
						break;
					case 16:
						// Any minus sign makes the cell and the row green. Otherwise red, except
						// exactly "0", "0.0" or "0.00", which give white. Examples: "-12.50"
						// green, "3.2" red, "0.00" white. A null value fails both checks and ends
						// red.
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_iCKYK[i];
						if(mJYCCCXMsg.resp_iCKYK[i] != null && mJYCCCXMsg.resp_iCKYK[i].indexOf("-") != -1)
							this.rowItemTXTColor[i][index] = rowColor = -16711936;
						else{
							// Reached for null too, since the zero test below also requires a
							// non-null string.
							this.rowItemTXTColor[i][index] = rowColor = -65536;
							if(mJYCCCXMsg.resp_iCKYK[i] != null && (mJYCCCXMsg.resp_iCKYK[i].equals("0") || mJYCCCXMsg.resp_iCKYK[i].equals("0.0") || 
									mJYCCCXMsg.resp_iCKYK[i].equals("0.00")))
								this.rowItemTXTColor[i][index] = rowColor = -1;
						}
						break;
					case 17:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_iYGS[i];
						this.rowItemTXTColor[i][index] = -1;
						break;	
					case 18:
						// Same sign and zero rules as field 16 but with percent forms ("0%",
						// "0.0%", "0.00%"), and this field does not change the row colour.
						// Example: "-3.5%" green, "0.00%" white.
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_sYKBL[i];
						if(mJYCCCXMsg.resp_sYKBL[i] != null && mJYCCCXMsg.resp_sYKBL[i].indexOf("-") != -1)
							this.rowItemTXTColor[i][index] = -16711936;
						else{
							this.rowItemTXTColor[i][index] = -65536;
							if(mJYCCCXMsg.resp_sYKBL[i] != null && (mJYCCCXMsg.resp_sYKBL[i].equals("0%") || mJYCCCXMsg.resp_sYKBL[i].equals("0.0%") || 
									mJYCCCXMsg.resp_sYKBL[i].equals("0.00%")))
								this.rowItemTXTColor[i][index] = -1;
						}
						break;
					case 19:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_sDBPZSL[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 20:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_sSFWDBP[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 21:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_sZQLX[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 22:
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_wsZQLXSM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 23:
						// String concatenation turns the flag into text whatever its type.
						this.rowItemTXT[i][index] = mJYCCCXMsg.resp_wBuyFlag[i]+"";
						this.rowItemTXTColor[i][index] = -1;
						break;
					}
				}
				// Paints columns 0 to ids.length-1 with the row colour, replacing the yellow and
				// white per-cell colours set above. Columns from ids.length up to titleLen-1 keep
				// their own colours. ids.length must not exceed titleLen.
				int itemLen = ids.length;
				for(int j = 0; j < itemLen; j ++)
					this.rowItemTXTColor[i][j] = rowColor;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bank-securities transfer query. Unlike most methods here it runs inside a try, so any
	 * exception prints a stack trace and returns false, possibly leaving the tables half filled
	 * with this call's rows.
	 */
	public boolean respTransferSelected(JYYZZZCXMsg mJYYZZZCXMsg, int titleLen, int[] ids){
		try {
			// A count of 0 or below skips to the final return false and leaves the previous tables
			// in place.
			int count = mJYYZZZCXMsg.resp_wCount;
			if(count > 0){
				rowItemTXT = new String[count][titleLen];
				rowItemTXTColor = new int[count][titleLen];
				for(int i = 0; i < count; i++){
					// Starts at 0 (transparent) rather than white; only field 13 sets it, so if
					// the amount field is not mapped every shown column of the row ends with
					// colour 0.
					int rowColor = 0x00;
					// The transfer message has a fixed set of 26 fields with no version check.
					for(int j = 0; j < 26; j++){
						int index = Sys.getMappingIndex(j, ids);
						if(index == -1)
							continue;
						switch(j){
						case 0:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sWTRQ_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						case 1:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sWTSJ_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						case 2:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sZJZH_s[i];
							this.rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
							break;
						case 3:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sZJXM_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						case 4:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sHBDM_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						case 5:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sHBMC_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						case 6:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sYHDM_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						case 7:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sYHMC_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						case 8:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sFQF_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						case 9:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sFQFSM_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						case 10:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sCQLB_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						case 11:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sCQLBSM_s[i];
							// Yellow description cell; its text may be replaced just below when
							// the server sent none.
							this.rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
							// no description from the server: derive it from the transfer type code
							if(StringUtils.isEmpty(mJYYZZZCXMsg.resp_sCQLBSM_s[i])) {
								// Known transfer type codes CR, QC, YE, MM and CZ get fixed
								// Chinese labels; any other code leaves the empty description from
								// the server in the cell.
								if("CR".equals(mJYYZZZCXMsg.resp_sCQLB_s[i])) {
									this.rowItemTXT[i][index] = "银行转证券";
								} else if("QC".equals(mJYYZZZCXMsg.resp_sCQLB_s[i])) {
									this.rowItemTXT[i][index] = "证券转银行";
								} else if("YE".equals(mJYYZZZCXMsg.resp_sCQLB_s[i])) {
									this.rowItemTXT[i][index] = "银行余额查询";
								} else if("MM".equals(mJYYZZZCXMsg.resp_sCQLB_s[i])) {
									this.rowItemTXT[i][index] = "修改银行密码";
								} else if("CZ".equals(mJYYZZZCXMsg.resp_sCQLB_s[i])) {
									this.rowItemTXT[i][index] = "冲正";
								}
							}
							break;
						case 12:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sHTXH_s[i];
							this.rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
							break;
						case 13:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sWTJE_s[i];
							this.rowItemTXTColor[i][index] = -1;
							// trim() on a null amount throws NullPointerException, which the catch
							// below turns into a false return. A leading '-' gives a green row;
							// anything else, including an amount that is blank after trimming,
							// gives red. Example: "-500.00" green, "500.00" red.
							if(!TextUtils.isEmpty(mJYYZZZCXMsg.resp_sWTJE_s[i].trim()) && mJYYZZZCXMsg.resp_sWTJE_s[i].charAt(0) == '-'){
								rowColor = -16711936;
							}else{
								rowColor = -65536;
							}
							break;
						case 14:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sFSBZ_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						case 15:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sFSBZSM_s[i];
							this.rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
							break;
						case 16:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sCJBZ_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						case 17:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sCJBZSM_s[i];
							this.rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
							break;
						case 18:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sCJSJ_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						case 19:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sCZFS_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						case 20:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sCZFSSM_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						case 21:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sGYDM_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						case 22:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sYHYE_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						case 23:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sBZXX_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						case 24:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sCDBZ_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						case 25:
							this.rowItemTXT[i][index] = mJYYZZZCXMsg.resp_sCDBZSM_s[i];
							this.rowItemTXTColor[i][index] = -1;
							break;
						}
					}
					// Row fill for the transfer table, replacing every per-cell colour in the
					// shown columns with the sign colour from field 13.
					for(int j = 0; j < ids.length; j++){
						this.rowItemTXTColor[i][j] = rowColor;
					}
				}
				return true;
			}
		} catch (Exception e) {
			// Prints and swallows; execution falls through to return false.
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Query with 20 fixed fields and no version check. There is no row fill, so mapped cells stay
	 * white and columns that no field maps to keep null text and colour 0.
	 */
	public boolean respTPResultQueryCanvas(JYTPJGCXMsg mJYTPJGCXMsg, int titleLen, int[] ids){
		int count = mJYTPJGCXMsg.resp_wCount;
		if(count > 0){
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			for(int i = 0; i < count; i++){
				// Field order here fixes the meaning of each j; ids picks which of these 20 appear
				// and where.
				for(int j = 0; j < 20; j++){
					int index = Sys.getMappingIndex(j, ids);
					if(index == -1)
						continue;
					switch(j){
					case 0:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_sJYRQ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_sFSRQ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 2:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_sFSSJ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 3:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_sKHH_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 4:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_wsKHXM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 5:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_sYYBDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 6:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_sZJZH_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 7:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_sGDDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 8:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_sJYSDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 9:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_sJYSMMC_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 10:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_sTPDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 11:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_wsZQMC_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 12:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_sGLZQDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 13:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_wsGLZQMC_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 14:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_sYALX_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 15:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_wsYALXSM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 16:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_sTPJG_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 17:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_wsTPJGSM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 18:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_sCZGX_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 19:
						this.rowItemTXT[i][index] = mJYTPJGCXMsg.resp_wsCZGXSM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					}
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * 13 fixed fields copied as text in white, again without a row fill or any colour rules.
	 */
	public boolean respTPKtpyaQueryCanvas(JYKTPYACXMsg mJYKTPYACXMsg, int titleLen, int[] ids){
		int count = mJYKTPYACXMsg.resp_wCount;
		if(count > 0){
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			for(int i = 0; i < count; i++){
				for(int j = 0; j < 13; j++){
					int index = Sys.getMappingIndex(j, ids);
					if(index == -1)
						continue;
					switch(j){
					case 0:
						this.rowItemTXT[i][index] = mJYKTPYACXMsg.resp_sJYSDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						this.rowItemTXT[i][index] = mJYKTPYACXMsg.resp_wsJYSMC_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 2:
						this.rowItemTXT[i][index] = mJYKTPYACXMsg.resp_sGDDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 3:
						this.rowItemTXT[i][index] = mJYKTPYACXMsg.resp_sZQDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 4:
						this.rowItemTXT[i][index] = mJYKTPYACXMsg.resp_sTPDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 5:
						this.rowItemTXT[i][index] = mJYKTPYACXMsg.resp_wsZQMC_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 6:
						this.rowItemTXT[i][index] = mJYKTPYACXMsg.resp_sYADM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 7:
						this.rowItemTXT[i][index] = mJYKTPYACXMsg.resp_sYALX_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 8:
						this.rowItemTXT[i][index] = mJYKTPYACXMsg.resp_wsYALXSM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 9:
						this.rowItemTXT[i][index] = mJYKTPYACXMsg.resp_sGFKYS_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 10:
						this.rowItemTXT[i][index] = mJYKTPYACXMsg.resp_sGFYE_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 11:
						this.rowItemTXT[i][index] = mJYKTPYACXMsg.resp_sYTPSL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 12:
						this.rowItemTXT[i][index] = mJYKTPYACXMsg.resp_sKTPSL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					}
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Today's order query in record order. The empty flag makes respDRWTMethod write record i to
	 * row i, and each row is painted with the buy/sell colour of its order.
	 */
	public boolean respWeiTuoQuery(JYDRWTCXMsg mJYDRWTCXMsg, int titleLen, int[] ids){
		int count = mJYDRWTCXMsg.resp_wCount;
		if(count > 0){
			// Kept empty so the helper takes the record-order path.
			String sQryflag = "";
			// Version 0 or 1 reads 23 fields, version 2 adds field 23 and version 3 or later adds
			// field 24; for example version 2 gives 24.
			int elementCount = 23;
			if(mJYDRWTCXMsg.getCmdVersion() >= 2){
				elementCount = 24;
				if(mJYDRWTCXMsg.getCmdVersion() >= 3)
					elementCount = 25;
			}
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			for(int i = 0; i < count; i++){
				int rowColor = -1;
				for(int j = 0; j < elementCount; j++){
					// Writes the cell first, so the read below sees the colour set for this
					// record.
					respDRWTMethod(mJYDRWTCXMsg, sQryflag, i, i, j, ids);
					int index = Sys.getMappingIndex(j, ids);
					if(index != -1){
						// Fields 12 and 13 both take their colour from the same buy/sell code, so
						// whichever is mapped gives the row colour; for code "S" the whole row
						// turns green. If neither is mapped the row stays white.
						if(j == 12 || j == 13)
							rowColor = this.rowItemTXTColor[i][index];
					}
				}
				// Row fill over the shown columns with the buy/sell colour.
				int itemLen = ids.length;
				for(int j = 0; j < itemLen; j++){
					this.rowItemTXTColor[i][j] = rowColor;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Today's order query with a caller-chosen order. An empty or "1" flag fills rows in record
	 * order and paints each row by its buy/sell code; any other flag fills rows in reverse and
	 * keeps per-cell colours.
	 */
	public boolean respDRWeiTuo5QueryCanvas(JYDRWTCXMsg mJYDRWTCXMsg, String sQryflag, int showCount, int titleLen, int[] ids){
		int count = mJYDRWTCXMsg.resp_wCount;
		if(count > 0){
			int elementCount = 23;
			if(mJYDRWTCXMsg.getCmdVersion() >= 2){
				elementCount = 24;
				if(mJYDRWTCXMsg.getCmdVersion() >= 3)
					elementCount = 25;
			}
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			// Running output row for the reverse path; it counts up while i counts down.
			int mDRWTIndex = 0;
			// On this path the helper ignores mDRWTIndex and writes record i to row i, so rowColor
			// can be read back from row i.
			if(StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag)) {
				for(int i = 0; i < count; i++){
					int rowColor = -1;
					for(int j = 0; j < elementCount; j++){
						respDRWTMethod(mJYDRWTCXMsg, sQryflag, mDRWTIndex, i, j, ids);
						int index = Sys.getMappingIndex(j, ids);
						if(index != -1){
							if(j == 12 || j == 13)
								rowColor = this.rowItemTXTColor[i][index];
						}
					}
					mDRWTIndex++;
					int itemLen = ids.length;
					for(int j = 0; j < itemLen; j++){
						this.rowItemTXTColor[i][j] = rowColor;
					}
				}
			} else {// other query flags: records are filled into the rows in reverse order
				// Trace for count 3: record 2 goes to row 0, record 1 to row 1 and record 0 to row
				// 2. No row fill runs here, so only fields 12 and 13 show the buy/sell colour and
				// other mapped cells stay white.
				for(int i = count-1; i >= 0; i--){
					for(int j = 0; j < elementCount; j++){
						respDRWTMethod(mJYDRWTCXMsg, sQryflag, mDRWTIndex, i, j, ids);
					}
					// Advances once per record, after all its fields are written.
					mDRWTIndex++;
				}
			}
			
			return true;
		}
		return false;
	}

	/**
	 * Copies field j of record i into row mIndex. Record indices always come from i, while the
	 * target row is i or the running counter depending on the flag, so callers must pass a counter
	 * that stays within the row count.
	 */
	private void respDRWTMethod(JYDRWTCXMsg mJYDRWTCXMsg, String sQryflag, int mDRWTIndex, int i, int j, int[] ids) {
		// Looked up before the flag test but only used after the -1 check below.
		int index = Sys.getMappingIndex(j, ids);
		// empty or "1" flag: row follows the record index, otherwise the running reverse index
		boolean isFlag = StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag);
		int mIndex = isFlag ? i : mDRWTIndex;
		// Fields without a column change nothing, including their colour cell.
		if(index == -1)
			return;
		// Cases cover fields 0 to 24; a j with no case writes nothing.
		switch(j){
		case 0:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sWTRQ_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 1:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sWTSJ_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 2:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sJYSDM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 3:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sJYSJC_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 4:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sGDDM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 5:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sGDXM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 6:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sZJZH_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 7:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sHBDM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 8:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sHBMC_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 9:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sHTXH_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 10:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sZQDM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 11:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sZQMC_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 12:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sMMLB_s[i];
			// The code cell and its description (field 13) both take the colour of the code, so
			// they always match on screen.
			this.rowItemTXTColor[mIndex][index] = getMMLBColor(mJYDRWTCXMsg.resp_sMMLB_s[i]);
			break;
		case 13:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_mmlbsm_s[i];
			this.rowItemTXTColor[mIndex][index] = getMMLBColor(mJYDRWTCXMsg.resp_sMMLB_s[i]);
			break;
		case 14:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sWTSL_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 15:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sWTJG_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 16:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sCDBZ_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 17:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_cdbzsm_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 18:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sCJSL_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 19:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sCJJG_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 20:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sCDSL_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 21:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_bjfs_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 22:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_bjfssm_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 23:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sCJJE[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 24:
			this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sPoststr[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		}
	}
	
	/**
	 * History order query in record order. The empty flag means record i goes to row i, and with
	 * no row fill each cell keeps its own colour, so only fields 12 and 13 show buy/sell colours.
	 */
	public boolean respWeiTuoHisQuery(JYLSWTCXMsg mJYLSWTCXMsg, int titleLen, int[] ids){
		int count = mJYLSWTCXMsg.resp_wCount;
		if(count > 0){
			// History thresholds sit one version higher than today's: up to version 2 reads 23
			// fields, version 3 adds one and version 4 or later reads 25.
			int elementCount = 23;
			if(mJYLSWTCXMsg.getCmdVersion() >= 3){
				elementCount = 24;
				if(mJYLSWTCXMsg.getCmdVersion() >= 4)
					elementCount = 25;
			}
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			for(int i = 0; i < count; i++){
				for(int j = 0; j < elementCount; j++){
					respLSWTMethod(mJYLSWTCXMsg, "", i, i, j, ids);
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * History counterpart of respDRWeiTuo5QueryCanvas: an empty or "1" flag fills in record order
	 * with a buy/sell row colour; other flags fill in reverse with per-cell colours only.
	 */
	public boolean respWeiTuoHis5QueryCanvas(JYLSWTCXMsg mJYLSWTCXMsg, String sQryflag, int showCount, int titleLen, int[] ids){
		int count = mJYLSWTCXMsg.resp_wCount;
		if(count > 0){
			int elementCount = 23;
			if(mJYLSWTCXMsg.getCmdVersion() >= 3){
				elementCount = 24;
				if(mJYLSWTCXMsg.getCmdVersion() >= 4)
					elementCount = 25;
			}
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			int mLSWTIndex = 0;
			// Here the helper writes record i to row i, which is what lets the row colour be read
			// back from row i.
			if(StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag)) {
				for(int i = 0; i < count; i++){
					int rowColor = -1;
					for(int j = 0; j < elementCount; j++){
						respLSWTMethod(mJYLSWTCXMsg, sQryflag, mLSWTIndex, i, j, ids);
						int index = Sys.getMappingIndex(j, ids);
						if(index != -1){
							if(j == 12 || j == 13)
								rowColor = this.rowItemTXTColor[i][index];
						}
					}
					mLSWTIndex++;
					int itemLen = ids.length;
					for(int j = 0; j < itemLen; j++){
						this.rowItemTXTColor[i][j] = rowColor;
					}
				}
			} else {// other query flags: records are filled into the rows in reverse order
				// Reverse fill: the newest-indexed record lands in row 0, for example record 4 of
				// 5 goes to row 0 and record 0 to row 4.
				for(int i = count-1; i >= 0; i--){
					for(int j = 0; j < elementCount; j++){
						respLSWTMethod(mJYLSWTCXMsg, sQryflag, mLSWTIndex, i, j, ids);
					}
					mLSWTIndex++;
				}
			}
			
			return true;
		}
		return false;
	}

	/**
	 * Same routing as respDRWTMethod for history orders; the parameter named mDRWTIndex carries
	 * the history counter and is used as the row only when the flag is neither empty nor "1".
	 */
	private void respLSWTMethod(JYLSWTCXMsg mJYLSWTCXMsg, String sQryflag, int mDRWTIndex, int i, int j, int[] ids) {
		int index = Sys.getMappingIndex(j, ids);
		boolean isFlag = StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag);
		// For an empty or "1" flag the row is the record index i.
		int mIndex = isFlag ? i : mDRWTIndex;
		if(index == -1)
			return;
		switch(j){
		case 0:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sWTRQ_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 1:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sWTSJ_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 2:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sJYSDM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 3:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sJYSJC_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 4:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sGDDM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 5:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sGDXM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 6:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sZJZH_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 7:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sHBDM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 8:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sHBMC_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 9:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sHTXH_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 10:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sZQDM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 11:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sZQMC_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 12:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sMMLB_s[i];
			// Buy/sell colouring comes from the code field in both the code cell and the
			// description cell.
			this.rowItemTXTColor[mIndex][index] = getMMLBColor(mJYLSWTCXMsg.resp_sMMLB_s[i]);
			break;
		case 13:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sMMLBSM_s[i];
			this.rowItemTXTColor[mIndex][index] = getMMLBColor(mJYLSWTCXMsg.resp_sMMLB_s[i]);
			break;
		case 14:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sWTSL_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 15:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sWTJG_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 16:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sCDBZ_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 17:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sCDBZSM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 18:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sCJSL_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 19:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sCJJG_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 20:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sCDSL_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 21:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sBJFS_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 22:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sBJFSSM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 23:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sCJJE[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 24:
			this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sPoststr[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		}
	}

	/**
	 * Today's trades in record order; per-cell colours remain because there is no row fill.
	 */
	public boolean respChengJiaoQuery(JYDRCJCXMsg mJYDRCJCXMsg, int titleLen, int[] ids){
		int count = mJYDRCJCXMsg.resp_wCount;
		if(count > 0){
			// Version ladder: version 0 reads 19 fields, 1 reads 22, 2 and 3 read 24, 4 reads 25,
			// 5 or later reads 26. The else-if chain tests the highest threshold first, so version
			// 3 stops at the ">= 2" branch with 24.
			int elementCount = 19;
			if(mJYDRCJCXMsg.getCmdVersion() >= 5)
				elementCount = 26;
			else if(mJYDRCJCXMsg.getCmdVersion() >= 4)
				elementCount = 25;
			else if(mJYDRCJCXMsg.getCmdVersion() >= 2)
				elementCount = 24;
			else if(mJYDRCJCXMsg.getCmdVersion() >= 1)
				elementCount = 22;
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			for(int i = 0; i < count; i++){
				for(int j = 0; j < elementCount; j++){
					// Passing "" routes record i to row i.
					respDRCJMethod(mJYDRCJCXMsg, "", i, i, j, ids);
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Today's trades with a caller-chosen order. An empty or "1" flag fills in record order and
	 * paints each row by its buy/sell code; any other flag fills in reverse with per-cell colours
	 * only.
	 */
	public boolean respChengJiao5Query(JYDRCJCXMsg mJYDRCJCXMsg, String sQryflag, int showCount, int titleLen, int[] ids){
		int count = mJYDRCJCXMsg.resp_wCount;
		if(count > 0){
			int elementCount = 19;
			if(mJYDRCJCXMsg.getCmdVersion() >= 5)
				elementCount = 26;
			else if(mJYDRCJCXMsg.getCmdVersion() >= 4)
				elementCount = 25;
			else if(mJYDRCJCXMsg.getCmdVersion() >= 2)
				elementCount = 24;
			else if(mJYDRCJCXMsg.getCmdVersion() >= 1)
				elementCount = 22;
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			int mDRCJIndex = 0;
			if(StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag)) {
				for(int i = 0; i < count; i++){
					int rowColor = -1;
					for(int j = 0; j < elementCount; j++){
						respDRCJMethod(mJYDRCJCXMsg, sQryflag, mDRCJIndex, i, j, ids);
						int index = Sys.getMappingIndex(j, ids);
						if(index != -1){
							// In the trade layout the buy/sell code and description are fields 13
							// and 14, one later than in the order layout, so the row colour is
							// read from those.
							if(j == 13 || j == 14)
								rowColor = this.rowItemTXTColor[i][index];
						}
					}
					mDRCJIndex++;
					
					int itemLen = ids.length;
					for(int j = 0; j < itemLen; j++){
						this.rowItemTXTColor[i][j] = rowColor;
					}
				}
			} else {// other query flags: records are filled into the rows in reverse order
				// Reverse fill with mDRCJIndex as the target row: with 3 records, record 2 goes to
				// row 0.
				for(int i = count-1; i >= 0; i--){
					for(int j = 0; j < elementCount; j++){
						respDRCJMethod(mJYDRCJCXMsg, sQryflag, mDRCJIndex, i, j, ids);
					}
					mDRCJIndex++;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Trade-record routing: reads record i and writes row i for an empty or "1" flag, else row
	 * mDRCJIndex. Cases cover fields 0 to 24; a j with no case writes nothing.
	 */
	private void respDRCJMethod(JYDRCJCXMsg mJYDRCJCXMsg, String sQryflag, int mDRCJIndex, int i, int j, int[] ids) {
		int index = Sys.getMappingIndex(j, ids);
		boolean isFlag = StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag);
		// Chosen before the column check, but only used when the field is mapped.
		int mIndex = isFlag ? i : mDRCJIndex;
		if(index == -1)
			return;
		switch(j){
		case 0:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sWTRQ_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 1:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sWTSJ_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 2:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sJYSDM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 3:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sJYSJC_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 4:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sGDDM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 5:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sGDXM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 6:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sZJZH_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 7:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sHBDM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 8:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sHBMC_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 9:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sHTXH_s[i];
			// Contract number, trade number (field 10) and security name (field 12) are yellow in
			// this layout.
			this.rowItemTXTColor[mIndex][index] = Colors.COLOR_YELLOW;
			break;
		case 10:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sCJBH_s[i];
			this.rowItemTXTColor[mIndex][index] = Colors.COLOR_YELLOW;
			break;
		case 11:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sZQDM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 12:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sZQMC_s[i];
			this.rowItemTXTColor[mIndex][index] = Colors.COLOR_YELLOW;
			break;
		case 13:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sMMLB_s[i];
			// Fields 13 and 14 share the code's colour through getMMLBColor.
			this.rowItemTXTColor[mIndex][index] = getMMLBColor(mJYDRCJCXMsg.resp_sMMLB_s[i]);
			break;
		case 14:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_mmlbsm_s[i];
			this.rowItemTXTColor[mIndex][index] = getMMLBColor(mJYDRCJCXMsg.resp_sMMLB_s[i]);
			break;
		case 15:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sWTSL_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 16:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sWTJG_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 17:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sCJSJ_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 18:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sCJSL_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 19:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sCJJG_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 20:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sCJJE_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 21:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sBJFS_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 22:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sCJLX_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 23:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sCJLXSM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 24:
			this.rowItemTXT[mIndex][index] = mJYDRCJCXMsg.resp_sPoststr[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		}
	}

	/**
	 * History trades in record order; no row fill, so yellow and buy/sell cell colours remain as
	 * set by the helper.
	 */
	public boolean respChengJiaoHisQuery(JYLSCJCXMsg mJYLSCJCXMsg, int titleLen, int[] ids){
		int count = mJYLSCJCXMsg.resp_wCount;
		if(count > 0){
			// Version 0 reads 20 fields, 1 and 2 read 21, 3 reads 22, 4 or later reads 23; the
			// chain checks the highest threshold first.
			int elementCount = 20;
			if(mJYLSCJCXMsg.getCmdVersion() >= 4){
				elementCount = 23;
			}else if(mJYLSCJCXMsg.getCmdVersion() >= 3){
				elementCount = 22;
			}else if(mJYLSCJCXMsg.getCmdVersion() >= 1){
				elementCount = 21;
			}
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			for(int i = 0; i < count; i++){
				for(int j = 0; j < elementCount; j++){
					// Passing "" routes record i to row i.
					respLSCJMethod(mJYLSCJCXMsg, "", i, i, j, ids);
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * History trades with a caller-chosen order; the forward path paints rows by the colour of
	 * fields 2 and 3, the reverse path leaves per-cell colours.
	 */
	public boolean respChengJiaoHis5Query(JYLSCJCXMsg mJYLSCJCXMsg, String sQryflag, int showCount, int titleLen, int[] ids){
		int count = mJYLSCJCXMsg.resp_wCount;
		if(count > 0){
			int elementCount = 20;
			if(mJYLSCJCXMsg.getCmdVersion() >= 4){
				elementCount = 23;
			}else if(mJYLSCJCXMsg.getCmdVersion() >= 3){
				elementCount = 22;
			}else if(mJYLSCJCXMsg.getCmdVersion() >= 1){
				elementCount = 21;
			}
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			int mLSCJIndex = 0;
			if(StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag)) {
				for(int i = 0; i < count; i++){
					int rowColor = -1;
					for(int j = 0; j < elementCount; j++){
						respLSCJMethod(mJYLSCJCXMsg, sQryflag, mLSCJIndex, i, j, ids);
						int index = Sys.getMappingIndex(j, ids);
						if(index != -1){
							// In the history trade layout the colour source is the business code
							// in fields 2 and 3; a code that getMMLBColor does not list yields
							// white.
							if(j == 2 || j == 3)
								rowColor = this.rowItemTXTColor[i][index];
						}
					}
					mLSCJIndex++;
					
					int itemLen = ids.length;
					for(int j = 0; j < itemLen; j++){
						this.rowItemTXTColor[i][j] = rowColor;
					}
				}
			} else {// other query flags: records are filled into the rows in reverse order
				// Reverse fill: record count-1 goes to row 0, record count-2 to row 1, and so on.
				for(int i = count-1; i >= 0; i--){
					for(int j = 0; j < elementCount; j++){
						respLSCJMethod(mJYLSCJCXMsg, sQryflag, mLSCJIndex, i, j, ids);
					}
					mLSCJIndex++;
				}
			}
			return true;
		}
		return false;
	}


	/**
	 * History trade routing; same row choice as the other helpers, with cases for fields 0 to 21
	 * only.
	 */
	private void respLSCJMethod(JYLSCJCXMsg mJYLSCJCXMsg, String sQryflag, int mLSCJIndex, int i, int j, int[] ids) {
		int index = Sys.getMappingIndex(j, ids);
		boolean isFlag = StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag);
		int mIndex = isFlag ? i : mLSCJIndex;
		if(index == -1)
			return;
		switch(j){
		case 0:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sCJRQ_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 1:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sWTSJ_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 2:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sZYDM_s[i];
			// The business code is passed to getMMLBColor, so only codes in its list (B, S, BR and
			// so on) get red or green; every other code is white.
			this.rowItemTXTColor[mIndex][index] = getMMLBColor(mJYLSCJCXMsg.resp_sZYDM_s[i]);
			break;
		case 3:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sZYMC_s[i];
			this.rowItemTXTColor[mIndex][index] = getMMLBColor(mJYLSCJCXMsg.resp_sZYDM_s[i]);
			break;
		case 4:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sJYSDM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 5:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sJYSJC_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 6:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sGDDM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 7:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sGDXM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 8:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sZJZH_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 9:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sHBDM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 10:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sHBMC_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 11:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sHTXH_s[i];
			this.rowItemTXTColor[mIndex][index] = Colors.COLOR_YELLOW;
			break;
		case 12:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sZQDM_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 13:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sZQMC_s[i];
			this.rowItemTXTColor[mIndex][index] = Colors.COLOR_YELLOW;
			break;
		case 14:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sWTSL_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 15:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sWTJG_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 16:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sCJSJ_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 17:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sCJSL_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 18:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sCJJG_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 19:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sCJJE_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 20:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sCJBH_s[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		case 21:
			this.rowItemTXT[mIndex][index] = mJYLSCJCXMsg.resp_sPoststr[i];
			this.rowItemTXTColor[mIndex][index] = -1;
			break;
		}
	}
	
	/**
	 * Credit asset and liability summary as a table: 23 fixed fields per record, all white, no
	 * version check and no row fill.
	 */
	public boolean respZiChanFuZhaiQueryCanvas(JYZCFZCXMsg mJYZCFZCXMsg, int titleLen, int[] ids){
		int count = mJYZCFZCXMsg.resp_wCount;
		if(count > 0){
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			for(int i = 0; i < count; i++){
				// Fields 0 to 22 map in the order given by the cases.
				for(int j = 0; j < 23; j++){
					int index = Sys.getMappingIndex(j, ids);
					if(index == -1)
						continue;
					switch(j){
					case 0:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sBZ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sZJZH_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 2:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sXYZT_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 3:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sWCDBBL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 4:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sZZC_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 5:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sZFZ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 6:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sBZJKYS_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 7:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sZJYE_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 8:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sZJKYS_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 9:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sRZBJ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 10:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sRZXF_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 11:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sRZFZHJ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 12:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sRQXF_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 13:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sRQFZHJ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 14:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sRZSXED_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 15:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sRZKYED_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 16:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sRZEDDJ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 17:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sRQSXED_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 18:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sRQKYED_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 19:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sRQERDJ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 20:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sZFZJEHJ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 21:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sDBPSZ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 22:
						this.rowItemTXT[i][index] = mJYZCFZCXMsg.resp_sFXL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					}
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Asset and liability summary as a fixed label/value grid instead of a mapped table. The
	 * record count only gates the call; the grid is always 10 rows by titleLen columns and
	 * titleLen must be at least 6, or the writes below throw out of the method.
	 */
	public boolean respZiChanFuZhaiQueryNewCanvas(JYZCFZCXMsg mJYZCFZCXMsg, int titleLen){
		int count = mJYZCFZCXMsg.resp_wCount;
		if(count > 0){
			// Grid size does not depend on count; each row pairs labels in even columns with
			// values in odd columns.
			rowItemTXT = new String[10][titleLen];
			rowItemTXTColor = new int[10][titleLen];
			// line is the column count and row the fixed row count used by the colour reset.
			int i,j,line = titleLen,row=10;
			for(i = 0; i < row; i++){
				for(j = 0; j < line; j++){
					// Every cell starts white, including those left null.
					this.rowItemTXTColor[i][j] = -1;
				}
			}
			// fixed layout of label/value pairs
			for(i = 0; i < count; i++){
				
				// Every record writes the same cells, so the last record wins; with count 3 the
				// grid shows record 2.
				rowItemTXT[0][0] = "总资产";
				rowItemTXT[0][1] = mJYZCFZCXMsg.resp_sZZC_s[i];
				rowItemTXT[0][2] = "融资负债合计";
				rowItemTXT[0][3] = mJYZCFZCXMsg.resp_sRZFZHJ_s[i];
				rowItemTXT[0][4] = "融券负债合计";
				rowItemTXT[0][5] = mJYZCFZCXMsg.resp_sRQFZHJ_s[i];
				
				rowItemTXT[1][0] = "总负债";
				rowItemTXT[1][1] = mJYZCFZCXMsg.resp_sZFZ_s[i];
				rowItemTXT[1][2] = "融资利率";
				rowItemTXT[1][3] = mJYZCFZCXMsg.resp_sRZLL_s[i];
				rowItemTXT[1][4] = "融券利率";
				rowItemTXT[1][5] = mJYZCFZCXMsg.resp_sRQLL_s[i];
				
				rowItemTXT[2][0] = "资金余额";
				rowItemTXT[2][1] = mJYZCFZCXMsg.resp_sZJYE_s[i];
				rowItemTXT[2][2] = "融资本金";
				rowItemTXT[2][3] = mJYZCFZCXMsg.resp_sRZBJ_s[i];
				rowItemTXT[2][4] = "应付融券市值";
				rowItemTXT[2][5] = mJYZCFZCXMsg.resp_sYFRQSZ_s[i];
				
				rowItemTXT[3][0] = "资金可用数";
				rowItemTXT[3][1] = mJYZCFZCXMsg.resp_sZJKYS_s[i];
				rowItemTXT[3][2] = "融资息费";
				rowItemTXT[3][3] = mJYZCFZCXMsg.resp_sRZXF_s[i];
				rowItemTXT[3][4] = "融券息费";
				rowItemTXT[3][5] = mJYZCFZCXMsg.resp_sRQXF_s[i];
				
				rowItemTXT[4][0] = "保证金可用数";
				rowItemTXT[4][1] = mJYZCFZCXMsg.resp_sBZJKYS_s[i];
				rowItemTXT[4][2] = "融资授信额度";
				rowItemTXT[4][3] = mJYZCFZCXMsg.resp_sRZSXED_s[i];
				rowItemTXT[4][4] = "融券授信额度";
				rowItemTXT[4][5] = mJYZCFZCXMsg.resp_sRQSXED_s[i];
				
				rowItemTXT[5][0] = "担保证券市值";
				rowItemTXT[5][1] = mJYZCFZCXMsg.resp_sDBPSZ_s[i];
				rowItemTXT[5][2] = "融资可用额度";
				rowItemTXT[5][3] = mJYZCFZCXMsg.resp_sRZKYED_s[i];
				rowItemTXT[5][4] = "融券可用额度";
				rowItemTXT[5][5] = mJYZCFZCXMsg.resp_sRQKYED_s[i];
				
				rowItemTXT[6][0] = "可转出担保资产";
				rowItemTXT[6][1] = mJYZCFZCXMsg.resp_sKZCDBZC_s[i];
				rowItemTXT[6][2] = "融资额度冻结";
				rowItemTXT[6][3] = mJYZCFZCXMsg.resp_sRZEDDJ_s[i];
				rowItemTXT[6][4] = "融券额度冻结";
				rowItemTXT[6][5] = mJYZCFZCXMsg.resp_sRQERDJ_s[i];
				
				rowItemTXT[7][0] = "维持担保比例";
				rowItemTXT[7][1] = mJYZCFZCXMsg.resp_sWCDBBL_s[i];
				// Row 7 leaves columns 2 and 3 null.
				rowItemTXT[7][4] = "融券卖出所得资金";
				rowItemTXT[7][5] = mJYZCFZCXMsg.resp_sRQMCSDZJ_s[i];
				
				// Rows 8 and 9 fill only columns 0 and 1; columns 2 to 5 stay null.
				rowItemTXT[8][0] = "罚息利率";
				rowItemTXT[8][1] = mJYZCFZCXMsg.resp_sFXL_s[i];
				
				rowItemTXT[9][0] = "信用状态";
				rowItemTXT[9][1] = mJYZCFZCXMsg.resp_sXYZT_s[i];
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Alternative asset summary grid of 8 rows. It returns false only for a count of 0 or below;
	 * after that it returns true even if an exception was caught part way.
	 */
	public boolean respZiChanFuZhaiQueryNewCanvas_dz(JYZCFZCXMsg mJYZCFZCXMsg, int titleLen){
		
		try {
			int count = mJYZCFZCXMsg.resp_wCount;
			// Leaves the previous tables in place when there is nothing to show.
			if(count <= 0) {
				return false;
			}
			// line is titleLen columns, row the fixed 8 rows.
			int i,j,line = titleLen,row=8;
			// Read once; decides whether the three extra debt pairs in columns 6 and 7 are
			// written.
			int cmd = mJYZCFZCXMsg.getCmdVersion();

			// The grid is replaced only after the count check passes.
			rowItemTXT = new String[row][line];
			rowItemTXTColor = new int[row][line];
			for(i = 0; i < row; i++){
				for(j = 0; j < line; j++){
					this.rowItemTXTColor[i][j] = -1;
				}
			}
			// As in the other grid, each record overwrites the same cells, so the last record
			// wins.
			for(i = 0; i < count; i++){
				
				rowItemTXT[0][0] = "总资产";
				rowItemTXT[0][1] = mJYZCFZCXMsg.resp_sZZC_s[i];
				rowItemTXT[0][2] = "融资负债合计";
				rowItemTXT[0][3] = mJYZCFZCXMsg.resp_sRZFZHJ_s[i];
				rowItemTXT[0][4] = "融券负债合计";
				rowItemTXT[0][5] = mJYZCFZCXMsg.resp_sRQFZHJ_s[i];
				
				// the debt breakdown columns exist from command version 5 on
				if(cmd >= 5){
					// At version 5 or later these writes need titleLen of at least 8; with fewer
					// columns the exception goes to the catch below, rows already written stay
					// filled, and the method still returns true.
					rowItemTXT[0][6] = "利息负债";
					rowItemTXT[0][7] = mJYZCFZCXMsg.resp_sLXFZ_s[i];
				}

				rowItemTXT[1][0] = "总负债";
				rowItemTXT[1][1] = mJYZCFZCXMsg.resp_sZFZ_s[i];
				rowItemTXT[1][2] = "融资授信额度";
				rowItemTXT[1][3] = mJYZCFZCXMsg.resp_sRZSXED_s[i];
				rowItemTXT[1][4] = "融券授信额度";
				rowItemTXT[1][5] = mJYZCFZCXMsg.resp_sRQSXED_s[i];
				
				if(cmd >= 5){
					rowItemTXT[1][6] = "交易费用负债";
					rowItemTXT[1][7] = mJYZCFZCXMsg.resp_sJYFYFZ_s[i];
				}
				
				rowItemTXT[2][0] = "资金余额";
				rowItemTXT[2][1] = mJYZCFZCXMsg.resp_sZJYE_s[i];
				rowItemTXT[2][2] = "融资可用额度";
				rowItemTXT[2][3] = mJYZCFZCXMsg.resp_sRZKYED_s[i];
				rowItemTXT[2][4] = "融券可用额度";
				rowItemTXT[2][5] = mJYZCFZCXMsg.resp_sRQKYED_s[i];
				
				if(cmd >= 5){
					rowItemTXT[2][6] = "其它负债";
					rowItemTXT[2][7] = mJYZCFZCXMsg.resp_sQTFZ_s[i];
				}
				
				rowItemTXT[3][0] = "资金可用数";
				rowItemTXT[3][1] = mJYZCFZCXMsg.resp_sZJKYS_s[i];
				// Row 3 leaves columns 2 and 3 null; rows 4 to 7 fill only columns 0 and 1.
				rowItemTXT[3][4] = "融券卖出所得资金";
				rowItemTXT[3][5] = mJYZCFZCXMsg.resp_sRQMCSDZJ_s[i];
				
				rowItemTXT[4][0] = "保证金可用数";
				rowItemTXT[4][1] = mJYZCFZCXMsg.resp_sBZJKYS_s[i];

				
				rowItemTXT[5][0] = "担保证券市值";
				rowItemTXT[5][1] = mJYZCFZCXMsg.resp_sDBPSZ_s[i];

				
				rowItemTXT[6][0] = "可转出担保资产";
				rowItemTXT[6][1] = mJYZCFZCXMsg.resp_sKZCDBZC_s[i];

				
				rowItemTXT[7][0] = "维持担保比例";
				rowItemTXT[7][1] = mJYZCFZCXMsg.resp_sWCDBBL_s[i];
				
			}
		} catch (Exception e) {
			// Prints and swallows; the method still falls through to return true.
			e.printStackTrace();
		}
		// True here means only that the count was positive, not that the whole grid was written.
		return true;
	}
	
	
	/**
	 * Contract query with per-version field counts, code-to-text replacement for two fields, and a
	 * row colour taken from the floating profit/loss field.
	 */
	public boolean respHeYueQueryCanvas(JYHYCXMsg mJYHYCXMsg, int titleLen, int[] ids){
		int count = mJYHYCXMsg.resp_wCount;
		if(count > 0){
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			// The ifs run in sequence, so the highest threshold reached wins: versions 0 to 3 read
			// 19 fields, 4 reads 33, 5 reads 36, 6 reads 38, 7 or later reads 39. Example: version
			// 6 passes the 4, 5 and 6 checks and ends at 38.
			int elementCount = 19;
			if(mJYHYCXMsg.getCmdVersion() >= 4)
				elementCount = 33;
			if(mJYHYCXMsg.getCmdVersion() >= 5)
				elementCount = 36;
			if(mJYHYCXMsg.getCmdVersion() >= 6)
				elementCount = 38;
			if(mJYHYCXMsg.getCmdVersion() >= 7)
				elementCount = 39;
			for(int i = 0; i < count; i++){
				// Changed only by field 18; stays white when that field is not mapped.
				int rowColor = -1;
				for(int j = 0; j < elementCount; j ++){
					int index = Sys.getMappingIndex(j, ids);
					if(index == -1)
						continue;
					switch(j){
					case 0:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sZQDM_s[i];
						this.rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;
					case 1:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_wsZQMC_s[i];
						this.rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;
					case 2:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sJYSDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 3:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_wsJYSMC_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 4:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sHYJZRQ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 5:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sWTBH_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 6:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_wsRZRQFXSM_s[i];
						// A raw "0" or "1" is replaced by a fixed Chinese label for a financing
						// buy or a securities-lending sell; any other value, including null, is
						// shown as received.
						if(this.rowItemTXT[i][index] != null && this.rowItemTXT[i][index].equals("0"))
							this.rowItemTXT[i][index] = "融资买入";
						else if(this.rowItemTXT[i][index] != null && this.rowItemTXT[i][index].equals("1"))
							this.rowItemTXT[i][index] = "融券卖出";
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 7:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sWTRQ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 8:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sWT_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 9:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sCJ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 10:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sYH_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 11:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sYGH_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;	
					case 12:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sWGH_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 13:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sWTDJJE_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 14:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sQSJE_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 15:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_wsRZRQZTSM_s[i];
						// Codes "0", "1" and "2" become fixed Chinese status labels for not
						// repaid, repaid and due but not closed; other values pass through
						// unchanged.
						if(this.rowItemTXT[i][index] != null && this.rowItemTXT[i][index].equals("0"))
							this.rowItemTXT[i][index] = "未偿还";
						else if(this.rowItemTXT[i][index] != null && this.rowItemTXT[i][index].equals("1"))
							this.rowItemTXT[i][index] = "已偿还";
						else if(this.rowItemTXT[i][index] != null && this.rowItemTXT[i][index].equals("2"))
							this.rowItemTXT[i][index] = "到期未平仓";
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 16:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sRZRQZT_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 17:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sRZRQFX_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 18:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sCKFDYK_s[i];
						// Same rule as the holdings profit/loss: any minus sign gives green, exact
						// "0", "0.0" or "0.00" give white, anything else (null included) red, and
						// the row takes that colour.
						if(mJYHYCXMsg.resp_sCKFDYK_s[i] != null && mJYHYCXMsg.resp_sCKFDYK_s[i].indexOf("-") != -1)
							this.rowItemTXTColor[i][index] = rowColor = -16711936;
						else{
							this.rowItemTXTColor[i][index] = rowColor = -65536;
							if(mJYHYCXMsg.resp_sCKFDYK_s[i] != null && (mJYHYCXMsg.resp_sCKFDYK_s[i].equals("0") || mJYHYCXMsg.resp_sCKFDYK_s[i].equals("0.0") || 
									mJYHYCXMsg.resp_sCKFDYK_s[i].equals("0.00")))
								this.rowItemTXTColor[i][index] = rowColor = -1;
						}
						break;
					case 19:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sHYFY_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 20:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sHYLX_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;		
					case 21:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sYHLX_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 22:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sGDDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 23:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sWTSL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 24:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sCJSL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 25:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sYHSL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 26:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sYGHSL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 27:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sWGHSL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 28:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sWTJE_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 29:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sCJJE_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 30:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sYHJE_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 31:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sYGHJE_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 32:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sWGHJE_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 33:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sDQFZJE_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 34:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sDQFZSL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 35:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sFZLL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 36:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sWCHQYSL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 37:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sYQWCHQYSL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 38:
						this.rowItemTXT[i][index] = mJYHYCXMsg.resp_sHYBH_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					}
				}
				// Row fill with the floating profit/loss colour, replacing the yellow code and
				// name cells in the shown columns.
				int itemLen = ids.length;
				for(int j = 0; j < itemLen; j++)
					this.rowItemTXTColor[i][j] = rowColor;
			}
			return true;
		}
		return false;
	}

	/**
	 * Securities-lending position query: 6 fixed fields, all white, no row fill.
	 */
	public boolean respQuanYuanQueryCanvas(JYRQZHCTCXMsg mJYRQZHCTCXMsg, int titleLen, int[] ids){
		int count = mJYRQZHCTCXMsg.resp_wCount;
		if(count > 0){
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			for(int i = 0; i < count; i++){
				// Fields 0 to 5 always read; no version ladder.
				for(int j = 0; j < 6; j++){
					int index = Sys.getMappingIndex(j, ids);
					if(index == -1)
						continue;
					switch(j){
					case 0:
						this.rowItemTXT[i][index] = mJYRQZHCTCXMsg.resp_sJYSDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						this.rowItemTXT[i][index] = mJYRQZHCTCXMsg.resp_wsJYSMC_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 2:
						this.rowItemTXT[i][index] = mJYRQZHCTCXMsg.resp_sZQDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 3:
						this.rowItemTXT[i][index] = mJYRQZHCTCXMsg.resp_wsZQMC_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 4:
						this.rowItemTXT[i][index] = mJYRQZHCTCXMsg.resp_sZQYE_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 5:
						this.rowItemTXT[i][index] = mJYRQZHCTCXMsg.resp_sZQKYS_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					}
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Underlying-securities query: 8 fields, or 11 from version 1 on, all white, with no row fill.
	 */
	public boolean respBiaoQueryCanvas(JYBDZQCXMsg mJYBDZQCXMsg, int titleLen, int[] ids){
		int count = mJYBDZQCXMsg.resp_wCount;
		if(count > 0){
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			// Version 1 or later also reads fields 8 to 10.
			int elementCount = 8;
			if(mJYBDZQCXMsg.getCmdVersion() >= 1)
				elementCount = 11;
			for(int i = 0; i < count; i++){
				for(int j = 0; j < elementCount; j++){
					int index = Sys.getMappingIndex(j, ids);
					if(index == -1)
						continue;
					switch(j){
					case 0:
						this.rowItemTXT[i][index] = mJYBDZQCXMsg.resp_sZQDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						this.rowItemTXT[i][index] = mJYBDZQCXMsg.resp_wsZQMC_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 2:
						this.rowItemTXT[i][index] = mJYBDZQCXMsg.resp_sJYSDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 3:
						this.rowItemTXT[i][index] = mJYBDZQCXMsg.resp_wsJYSMC_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 4:
						this.rowItemTXT[i][index] = mJYBDZQCXMsg.resp_sBDLX_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 5:
						this.rowItemTXT[i][index] = mJYBDZQCXMsg.resp_wsBDLXSM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 6:
						this.rowItemTXT[i][index] = mJYBDZQCXMsg.resp_sRZBZJBL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 7:
						this.rowItemTXT[i][index] = mJYBDZQCXMsg.resp_sRQBZJBL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 8:
						this.rowItemTXT[i][index] = mJYBDZQCXMsg.resp_sZSL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 9:
						this.rowItemTXT[i][index] = mJYBDZQCXMsg.resp_sZED_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 10:
						this.rowItemTXT[i][index] = mJYBDZQCXMsg.resp_sGFKY_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					}
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Collateral-securities query: 5 fields, or 6 from version 1 on, all white, no row fill.
	 */
	public boolean respDanBaoPingQueryCanvas(JYDBPZQCXMsg mJYDBPZQCXMsg, int titleLen, int[] ids){
		int count = mJYDBPZQCXMsg.resp_wCount;
		if(count > 0){
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			// Version 1 or later adds field 5.
			int elementCount = 5;
			if(mJYDBPZQCXMsg.getCmdVersion() >= 1)
				elementCount = 6;
			for(int i = 0; i < count; i++){
				for(int j = 0; j < elementCount; j++){
					int index = Sys.getMappingIndex(j, ids);
					if(index == -1)
						continue;
					switch(j){
					case 0:
						this.rowItemTXT[i][index] = mJYDBPZQCXMsg.resp_sZQDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						this.rowItemTXT[i][index] = mJYDBPZQCXMsg.resp_wsZQMC_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 2:
						this.rowItemTXT[i][index] = mJYDBPZQCXMsg.resp_sJYSDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 3:
						this.rowItemTXT[i][index] = mJYDBPZQCXMsg.resp_wsJYSMC_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 4:
						this.rowItemTXT[i][index] = mJYDBPZQCXMsg.resp_sZKL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 5:
						this.rowItemTXT[i][index] = mJYDBPZQCXMsg.resp_sBZDBBL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					}
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Share-balance query laid out like the holdings query: the same yellow code and name cells,
	 * the same price comparison in field 15, and a row colour taken from the profit/loss in field
	 * 16.
	 */
	public boolean respGFCXQuery(JYGFCXMsg mJYGFCXMsg, int titleLen, int[] ids){
		int count = mJYGFCXMsg.resp_count;
		
		if(count > 0){
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			// Version 0 reads 17 fields, 1 reads 18, 2 reads 21 and 3 or later reads 25. The ">=
			// 3" test sits inside the ">= 1" block after the ">= 2" test, so version 3 goes 18,
			// then 21, then 25.
			int elementCount = 17;
			if(mJYGFCXMsg.getCmdVersion() >= 1){
				elementCount = 18;
				if(mJYGFCXMsg.getCmdVersion() >= 2){
					elementCount = 21;
				}
				if(mJYGFCXMsg.getCmdVersion() >= 3){
					elementCount = 25;
				}
			}
			for(int i = 0; i < count; i++){
				// Only field 16 changes this; otherwise every shown column of the row ends white.
				int rowColor = -1;
				for(int j = 0; j < elementCount; j++){
					int index = Sys.getMappingIndex(j, ids);
					if(index == -1)
						continue;
					switch(j){
					case 0:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iJYSDM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iJYSJC[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 2:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iGDDM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 3:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iGDXM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 4:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iZQDM[i];
						this.rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;
					case 5:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iZQMC[i];
						this.rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;
					case 6:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iGFYE[i];
						this.rowItemTXTColor[i][index] = -1;
						break;	
					case 7:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iGFKYS[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 8:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iMRDJS[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 9:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iMCDJS[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 10:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iYCDJS[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 11:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iDJS[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 12:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iCKCB[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 13:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iCKCBJG[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 14:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iCKSZ[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 15:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iCKSZJG[i];
						// Market price text with a colour from comparing it to the cost price,
						// parsed the same way as in the holdings query.
						String mCostPrice = mJYGFCXMsg.resp_iCKCBJG[i];
						String mCurrentPrice = mJYGFCXMsg.resp_iCKSZJG[i];
						
						KFloat intPart = new KFloat();
						KFloat floatPart = new KFloat();
						KFloat costPrice = new KFloat();
						KFloat currentPrice = new KFloat();
						
						// split each price at the decimal point and rebuild it as a KFloat
						int iIndex = mCostPrice.indexOf(".");
						// Trace for "8.50": integer part 8, fraction "50" with length 2, sum 8.50.
						// A price without a decimal point throws from substring and leaves this
						// method.
						String sIntpart = mCostPrice.substring(0, iIndex);
						String sfloatpart = mCostPrice.substring(iIndex+1);
						intPart.init(Integer.parseInt(sIntpart), 0, 0);
						floatPart.init(Integer.parseInt(sfloatpart), sfloatpart.length(), 0);
						KFloatUtils.add(costPrice, floatPart, intPart);
						
						
						iIndex = mCurrentPrice.indexOf(".");
						sIntpart = mCurrentPrice.substring(0, iIndex);
						sfloatpart = mCurrentPrice.substring(iIndex+1);
						intPart.init(Integer.parseInt(sIntpart), 0, 0);
						floatPart.init(Integer.parseInt(sfloatpart), sfloatpart.length(), 0);
						KFloatUtils.add(currentPrice, floatPart, intPart);
						
						// Compare result -1, 0 or 1 plus 1 selects COLORS_ZD index 0, 1 or 2; the
						// row fill may later replace it.
						this.rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils.compare(currentPrice, costPrice)+1];
						break;
					case 16:
						// Minus sign gives green and sets the row colour; exact zero forms give
						// white; other values, null included, give red.
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iCKYK[i];
						if(mJYGFCXMsg.resp_iCKYK[i] != null && mJYGFCXMsg.resp_iCKYK[i].indexOf("-") != -1)
							this.rowItemTXTColor[i][index] = rowColor = -16711936;
						else{
							this.rowItemTXTColor[i][index] = rowColor = -65536;
							if(mJYGFCXMsg.resp_iCKYK[i] != null && (mJYGFCXMsg.resp_iCKYK[i].equals("0") || mJYGFCXMsg.resp_iCKYK[i].equals("0.0") || 
									mJYGFCXMsg.resp_iCKYK[i].equals("0.00")))
								this.rowItemTXTColor[i][index] = rowColor = -1;
						}
						break;
					case 17:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iYGS[i];
						this.rowItemTXTColor[i][index] = -1;
						break;	
					case 18:
						// Ratio field: sign and percent zero forms decide the cell colour only,
						// not the row's.
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iYKBL[i];
						if(mJYGFCXMsg.resp_iYKBL[i] != null && mJYGFCXMsg.resp_iYKBL[i].indexOf("-") != -1)
							this.rowItemTXTColor[i][index] = -16711936;
						else{
							this.rowItemTXTColor[i][index] = -65536;
							if(mJYGFCXMsg.resp_iYKBL[i] != null && (mJYGFCXMsg.resp_iYKBL[i].equals("0%") || mJYGFCXMsg.resp_iYKBL[i].equals("0.0%") || 
									mJYGFCXMsg.resp_iYKBL[i].equals("0.00%")))
								this.rowItemTXTColor[i][index] = -1;
						}
						break;
					case 19:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iDBPZSL[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 20:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_iSFWDBP[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 21:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_sKCJZTBZ[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 22:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_wsKCJZTBZSM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 23:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_sQMCS[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 24:
						this.rowItemTXT[i][index] = mJYGFCXMsg.resp_sCKYKCBJG[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					}
				}
				// Row fill over the shown columns, replacing yellow and comparison colours.
				int itemLen = ids.length;
				for(int j = 0; j < itemLen; j ++)
					this.rowItemTXTColor[i][j] = rowColor;
			}
			return true;
		}
		return false;
	}

	/**
	 * Fund-flow query with 30 fixed fields and a row colour taken from the signed amount in field
	 * 11.
	 */
	public boolean respZJLSQuery(JYZJLSCXMsg mJYZJLSCXMsg, int titleLen, int[] ids){
		int count = mJYZJLSCXMsg.resp_wCount;
		
		if(count > 0){
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			for(int i = 0; i < count; i++){
				int rowColor = -1;
				// No version ladder: all 30 fields are considered for every record.
				for(int j = 0; j < 30; j++){
					int index = Sys.getMappingIndex(j, ids);
					if(index == -1)
						continue;
					switch(j){
					case 0:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sFSRQ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sFSSJ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 2:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sZYDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 3:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sZYDMSM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 4:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sZJZH_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 5:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sHBDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 6:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sHBMC_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 7:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sJYSDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 8:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sJYSJC_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 9:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sGDDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 10:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sGDXM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 11:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sZJFSS_s[i];
						// No null check here: a null amount throws NullPointerException out of the
						// method. Without a minus sign the cell and row turn red, with one they
						// turn green; for example "-1000.00" is green.
						if(mJYZJLSCXMsg.resp_sZJFSS_s[i].indexOf("-") == -1)
							this.rowItemTXTColor[i][index] = rowColor = -65536;
						else
							this.rowItemTXTColor[i][index] = rowColor = -16711936;
						break;
					case 12:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sHZJE_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 13:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sZJBCYE_s[i];
						if(mJYZJLSCXMsg.resp_sZJBCYE_s[i].indexOf("-") == -1)
							this.rowItemTXTColor[i][index] = -1;
						else
							this.rowItemTXTColor[i][index] = -1;
						break;
					case 14:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sCJJG_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 15:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sCJSL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 16:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sHTXH_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 17:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sZQDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 18:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sZQMC_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 19:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sZQLB_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 20:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sZQLBSM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 21:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sJYLX_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 22:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sJYLXSM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 23:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sCJJE_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 24:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sYHS_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 25:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sBZSXF_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 26:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sSXF_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 27:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sGHF_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 28:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sQSF_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 29:
						this.rowItemTXT[i][index] = mJYZJLSCXMsg.resp_sJYGF_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					}
				}
				// Row fill with the amount colour; if field 11 is not mapped the whole row ends
				// white.
				int itemLen = ids.length;
				for(int j = 0; j < itemLen; j ++)
					this.rowItemTXTColor[i][j] = rowColor;
			}
			return true;
		}
		return false;
	}
   
	/**
	 * Query with 22 fixed fields and a row colour taken from the profit/loss in field 14.
	 */
	public boolean respKZRDBPCXQuery(JYKZRDBPCXMsg mJYKZRDBPCXMsg, int titleLen, int[] ids){
		int count = mJYKZRDBPCXMsg.resp_wCount;
		// Fixed field count; no version check on this message.
		int element = 22;
		if(count > 0){
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			for(int i = 0; i < count; i++){
				int rowColor = -1;
				for(int j = 0; j < element; j++){
					int index = Sys.getMappingIndex(j, ids);
					if(index == -1)
						continue;
					switch(j){
					case 0:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sKHDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sZJZH_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 2:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sJYSC_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 3:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sGDDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 4:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sZQMC_s[i];
						this.rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;
					case 5:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sZQDM_s[i];
						this.rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;
					case 6:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sJGBM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 7:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sHB_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 8:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sGFYE_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 9:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sGFKY_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 10:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sKHYQ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 11:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sDQCB_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 12:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sCBJG_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 13:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sSZ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 14:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sYK_s[i];
						// Minus sign gives green for the cell and row; otherwise red unless the
						// text is exactly "0", "0.0", "0.00" or "0.000", which give white. A null
						// value ends red.
						if(mJYKZRDBPCXMsg.resp_sYK_s[i] != null && mJYKZRDBPCXMsg.resp_sYK_s[i].indexOf("-") != -1)
							this.rowItemTXTColor[i][index] = rowColor = -16711936;
						else{
							this.rowItemTXTColor[i][index] = rowColor = -65536;
							if(mJYKZRDBPCXMsg.resp_sYK_s[i] != null && (mJYKZRDBPCXMsg.resp_sYK_s[i].equals("0") || mJYKZRDBPCXMsg.resp_sYK_s[i].equals("0.0") || 
									mJYKZRDBPCXMsg.resp_sYK_s[i].equals("0.00") || mJYKZRDBPCXMsg.resp_sYK_s[i].equals("0.000")))
								this.rowItemTXTColor[i][index] = rowColor = -1;
						}
						break;
					case 15:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sYKBL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 16:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sSZJSBS_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 17:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sDQYGS_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 18:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sZXJG_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 19:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sZQLX_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 20:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sSFDBP_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 21:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sDBPZSL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					}
				}
				// Row fill over the shown columns with the profit/loss colour.
				int itemLen = ids.length;
				for(int j = 0; j < itemLen; j ++)
					this.rowItemTXTColor[i][j] = rowColor;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Query with 20 fixed fields whose row colour is never changed, so after the fill every shown
	 * column is white.
	 */
	public boolean respZDYHYSXCHQuery(JYZDYHYSXCHMsg mJYKZRDBPCXMsg, int titleLen, int[] ids){
		int count = mJYKZRDBPCXMsg.resp_wCount;
		// Fixed field count, no version check.
		int element = 20;
		if(count > 0){
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			for(int i = 0; i < count; i++){
				// Never reassigned in this method, so the fill below always paints white.
				int rowColor = -1;
				for(int j = 0; j < element; j++){
					int index = Sys.getMappingIndex(j, ids);
					if(index == -1)
						continue;
					switch(j){
					case 0:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sCHYXJ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sWTRQ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 2:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sFZJZRQ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 3:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sZQMC_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 4:
						// Fields 4 and 5 set text only; their colour stays 0 unless the row fill
						// covers their column, which happens when it is below ids.length.
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sHYFX_s[i];
						break;
					case 5:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sHYFXSM_s[i];
						break;
					case 6:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sHYZTBZ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 7:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_wsHYZTSM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 8:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sWTJESL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 9:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sCJJESL_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 10:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sWTDJJE_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 11:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sQSJE_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 12:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sYXJSZRQ_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 13:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sWTBH_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 14:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sZQDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 15:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_sJYSDM_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 16:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_wsJYSMC_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 17:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_poststr_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 18:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_xtrq_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 19:
						this.rowItemTXT[i][index] = mJYKZRDBPCXMsg.resp_fzhybh_s[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					}
				}
				// Row fill with white for every shown column.
				int itemLen = ids.length;
				for(int j = 0; j < itemLen; j ++)
					this.rowItemTXTColor[i][j] = rowColor;
			}
			return true;
		}
		return false;
	}
	
	// buy-side codes are red, sell-side codes green, anything else white
	public int getMMLBColor(String mmlb){
		// White is the fallback, so null or any code not listed below returns -1. Examples: "BR"
		// and "BZ" give red, "SQ" and "QP" give green, and "PQ" is explicitly white.
		int color = -1;
		if("B".equals(mmlb))
			color = -65536;
		else if("S".equals(mmlb))
			color = -16711936;
		else if("BR".equals(mmlb))
			color = -65536;
		else if("SR".equals(mmlb))
			color = -16711936;
		else if("SQ".equals(mmlb))
			color = -16711936;
		else if("BQ".equals(mmlb))
			color = -65536;
		else if("PQ".equals(mmlb))
			color = -1;
		else if("BZ".equals(mmlb))
			color = -65536;
		else if("SZ".equals(mmlb))
			color = -16711936;
		else if("BD".equals(mmlb))
			color = -65536;
		else if("SD".equals(mmlb))
			color = -16711936;
		else if("ZP".equals(mmlb))
			color = -65536;
		else if("QP".equals(mmlb))
			color = -16711936;
		// Red and green are the same literals used by the profit/loss rules, so a row reads the
		// same whether it is coloured by side or by sign.
		return color;
	}
	
	/**
	 * Order query on the zrt message: 18 fixed fields copied as text, then every shown column
	 * painted yellow.
	 */
	public boolean respZRTJRYDDRWTCX(ZRTJRDRWTCXMsg mJYBJHGXXCXMsg, int titleLen, int[] ids){
		int count = mJYBJHGXXCXMsg.resp_wCount;
		if(count > 0){
			// Fixed field count with no version check.
			int element = 18;
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			for(int i = 0; i < count; i++){
				for(int j = 0; j < element; j++){
					int index = Sys.getMappingIndex(j, ids);
					if(index == -1)
						continue;
					switch(j){
					case 0:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sWTSJ[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sYDLX[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 2:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_wsYDLXSM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 3:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sZQDM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 4:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_wsZQMC[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 5:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sYDRQJG[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 6:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sHYSL[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 7:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sHYJE[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 8:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sHYQX[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 9:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sYDKSRQ[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 10:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sDQRQ[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 11:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sZZRQ[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 12:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sHYLL[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 13:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sWTBH[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 14:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sGDDM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 15:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sJYSDM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 16:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_wsJYSMC[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 17:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sPostStr[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					}
				}
				int itemLen = ids.length;
				// -256 is 0xFFFFFF00, opaque yellow; it replaces the white set for each cell above
				// in columns below ids.length.
				for(int j = 0; j < itemLen; j++)
					this.rowItemTXTColor[i][j] = -256;
			}
			
			return true;
		}
		return false;
	}
	
	/**
	 * Contract query on the zrt message: 28 fixed fields, and the same yellow fill across each
	 * row.
	 */
	public boolean respZRTJRYDJRHYCX(ZRTYDJRHYCXMsg mJYBJHGXXCXMsg, int titleLen, int[] ids){
		int count = mJYBJHGXXCXMsg.resp_wCount;
		if(count > 0){
			// Fixed field count; this message carries no version ladder here.
			int element = 28;
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			for(int i = 0; i < count; i++){
				for(int j = 0; j < element; j++){
					int index = Sys.getMappingIndex(j, ids);
					if(index == -1)
						continue;
					switch(j){
					case 0:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sJYRQ[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sYDLX[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 2:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_wsYDLXSM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 3:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sZQDM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 4:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_wsZQMC[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 5:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sYDRQJG[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 6:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sHYSL[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 7:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sHYJE[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 8:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sHYQX[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 9:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sHYZT[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 10:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sHYZTSM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 11:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sZQBZ[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 12:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_wsZQBZSM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 13:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sZQCS[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 14:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sYDKSRQ[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 15:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sDQRQ[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 16:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sZZRQ[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 17:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sYJLX[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 18:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sFXJE[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 19:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sYHLX[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 20:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sHYLL[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 21:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sHYBH[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 22:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sGDDM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 23:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sJYSDM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 24:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_wsJYSMC[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 25:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sYHJE[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 26:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sYHSL[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 27:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sPostStr[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					}
				}
				// Yellow fill as in the other zrt methods; columns from ids.length to titleLen-1
				// keep white or 0.
				int itemLen = ids.length;
				for(int j = 0; j < itemLen; j++)
					this.rowItemTXTColor[i][j] = -256;
			}
			
			return true;
		}
		return false;
	}
	
	/**
	 * Funds query on the zrt message: 5 fixed fields, rows painted yellow.
	 */
	public boolean respZRTJRZYTCZJCX(ZRTZYTCZJCXMsg mJYBJHGXXCXMsg, int titleLen, int[] ids){
		int count = mJYBJHGXXCXMsg.resp_wCount;
		if(count > 0){
			// Fields 0 to 4 only.
			int element = 5;
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			for(int i = 0; i < count; i++){
				for(int j = 0; j < element; j++){
					int index = Sys.getMappingIndex(j, ids);
					if(index == -1)
						continue;
					switch(j){
					case 0:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sKYED[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sYYED[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 2:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sKYJE[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 3:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sCKLL[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 4:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sPostStr[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					}
				}
				
				// Same opaque yellow fill over the shown columns.
				int itemLen = ids.length;
				for(int j = 0; j < itemLen; j++)
					this.rowItemTXTColor[i][j] = -256;
			}
			
			return true;
		}
		return false;
	}
	
	/**
	 * Position query on the zrt message: 7 fixed fields, rows painted yellow.
	 */
	public boolean respZRTJRZYTCCCCX(ZRTZYTCCCCXMsg mJYBJHGXXCXMsg, int titleLen, int[] ids){
		int count = mJYBJHGXXCXMsg.resp_wCount;
		if(count > 0){
			// Fields 0 to 6 only.
			int element = 7;
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			for(int i = 0; i < count; i++){
				for(int j = 0; j < element; j++){
					int index = Sys.getMappingIndex(j, ids);
					if(index == -1)
						continue;
					switch(j){
					case 0:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sZQDM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_wsZQMC[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 2:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sKYSL[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 3:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sBZJBL[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 4:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sJYSDM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 5:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_wsJYSMC[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 6:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sPostStr[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					}
				}
				
				// Same opaque yellow fill over the shown columns.
				int itemLen = ids.length;
				for(int j = 0; j < itemLen; j++)
					this.rowItemTXTColor[i][j] = -256;
			}
			
			return true;
		}
		return false;
	}
	
	/**
	 * Repayment-detail query on the zrt message: 17 fixed fields copied as white text, then every
	 * shown column painted yellow.
	 */
	public boolean respZRTJRHYCHMXCX(ZRTHYCHMXCXMsg mJYBJHGXXCXMsg, int titleLen, int[] ids){
		int count = mJYBJHGXXCXMsg.resp_wCount;
		if(count > 0){
			// Fields 0 to 16 only.
			int element = 17;
			rowItemTXT = new String[count][titleLen];
			rowItemTXTColor = new int[count][titleLen];
			for(int i = 0; i < count; i++){
				for(int j = 0; j < element; j++){
					int index = Sys.getMappingIndex(j, ids);
					if(index == -1)
						continue;
					switch(j){
					case 0:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sQSRQ[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sZQDM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 2:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_wsZQMC[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 3:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sFSFXBZ[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 4:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_wsFZFXBZSM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 5:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sCHFSBZ[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 6:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_wsCHFSSM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 7:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sFZLXBZ[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 8:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_wsFZLXSM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 9:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sZJFSS[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 10:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sGFFSS[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 11:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sHYBH[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 12:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sYDHYBH[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 13:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sGDDM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 14:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sJYSDM[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 15:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_wsJYSMC[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					case 16:
						this.rowItemTXT[i][index] = mJYBJHGXXCXMsg.resp_sPostStr[i];
						this.rowItemTXTColor[i][index] = -1;
						break;
					}
				}
				
				// Yellow fill replaces the per-cell white in columns below ids.length.
				int itemLen = ids.length;
				for(int j = 0; j < itemLen; j++)
					this.rowItemTXTColor[i][j] = -256;
			}
			
			return true;
		}
		return false;
	}
}
