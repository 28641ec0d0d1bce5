/*
 * Turns three kinds of quote-list response messages into display-ready tables: a text grid and a
 * parallel colour grid, both held on one shared instance. Each resp method reads the row count and
 * allocates fresh arrays. It then walks the message's field numbers for every row, with the count
 * set by message type and version, and maps each field to a display column through
 * Sys.getMappingIndex. Values are formatted through KFloat, and price-like fields are coloured by
 * comparing them with the row's resp_nZrsp_s value. A last pass per row overwrites most columns
 * with "---" when the row's suspended flag is 1. Callers read rowItemTXT and rowItemTXTColor after
 * a call returns true; a false return leaves the earlier arrays in place.
 */
package com.fennovik.androidpad.handle.hq;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.hq.HQPXMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHPXMsg;
import com.fennovik.commons.mobileprotocol.hq.HQZXMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

public class HQResponse {
	/**
	 * Created eagerly and reached only through getInstance, so every caller shares the same two
	 * result arrays, and each successful query replaces what the previous one stored.
	 */
	private static HQResponse instance = new HQResponse();
	private Logger log = Logger.getLogger();
	// green, white, red for below / equal / above the reference value
	private int[] indexColor = {-16711936, -1, -65536};

	/**
	 * Rows follow the order of entries in the last response; columns are the display positions
	 * produced by the mapping. A field with no mapped column leaves its cell null, because only
	 * mapped cells are ever assigned.
	 */
	public String[][] rowItemTXT = null;
	/**
	 * Same shape as rowItemTXT, holding ARGB ints. Unassigned cells keep Java's default 0, while
	 * -1 is the neutral value the resp methods write for uncoloured fields.
	 */
	public int[][] rowItemTXTColor = null;
	private HQResponse() {
	}
	public static HQResponse getInstance() {
 		return instance;
	}
	
	/**
	 * Needed when a view must be emptied, because a resp method that finds no rows returns false
	 * without touching either array.
	 */
	public void clearListDatas() {
	    rowItemTXT = null;
	    rowItemTXTColor = null;
	}
	/**
	 * Fills the shared grids from an HQZXMsg and returns true, or returns false with nothing
	 * changed when the message holds no rows. mapping converts field numbers to columns; wFrom
	 * offsets the row numbering in the name column. nCodeIDIndex and nZSIDIndex are columns spared
	 * by the suspended-row pass.
	 */
	public boolean respHQZXQuery(HQZXMsg mHQZXMsg, int columnCount, int[]  mapping, short wFrom, int nCodeIDIndex, int nZSIDIndex)
	{
		// Each per-row array in the message (resp_*_s) is indexed with 0..nStockNum-1, so every
		// one must hold at least resp_wCount entries.
		int nStockNum = mHQZXMsg.resp_wCount;
 		if(nStockNum > 0) 
 		{
 			// New arrays on every call, so a shorter response never shows rows left over from a
 			// longer one. Every index returned by the mapping must be below columnCount.
 			rowItemTXT = new String[nStockNum][columnCount];
 			rowItemTXTColor = new int[nStockNum][columnCount];
 			
  			// number of fields depends on the protocol version
  			int nCount = -1;
  			// Fields 0..nCount-1 are read. For example, version 0 gives 44 and stops at field 43,
  			// so fields 44 and 45 need version 1 or higher. Fields 46 to 48 are read only from
  			// version 2; any negative version also falls to 44.
  			if (mHQZXMsg.getCmdVersion() >= 1){
  				nCount = 46;
  				if (mHQZXMsg.getCmdVersion() >= 2){
  					nCount = 49;
				}
			}else {
				nCount = 44;
			}
 			
 			// Three scratch values are reused across all rows and fields. nNew is re-initialised
 			// in every case that uses it, and nZS holds the row's comparison base. nTmp is never
 			// initialised after construction, so the change columns are compared against a default
 			// KFloat rather than against nZS.
 			KFloat nNew = new KFloat();
 	  		KFloat nZS = new KFloat();
 	  		KFloat nTmp = new KFloat();
 	    	
 	    	for (int n = 0; n < nStockNum; ++n) // 列表
 			{
 	    		for (int i = 0; i < nCount; ++i) // 取值域
 				{
 					// A result of -1 means the display has no column for field i, so the field is
 					// skipped and its source array is not read.
 					int index = Sys.getMappingIndex(i, mapping);
 					if(index == -1) continue;
 					
 					// Loaded before the switch so that every comparing case sees this row's
 					// resp_nZrsp_s value. It is reloaded for each field, although the value only
 					// changes when the row changes.
 					nZS.init(mHQZXMsg.resp_nZrsp_s[n]);
 					
 					switch(i) 
 					{
					case 0: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_wMarketID_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 1: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_wType_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 2: 
	 					// Only the code field is yellow. Its column, passed in as nCodeIDIndex, is
	 					// also kept when the row is blanked for suspension.
	 					rowItemTXT[n][index] = mHQZXMsg.resp_pszCode_s[n];
						rowItemTXTColor[n][index] = Colors.COLOR_YELLOW;
	 					break;
					case 3: 
	 					// Numbers rows from wFrom + 1, so with wFrom = 20 the first row reads
	 					// "21." followed by the name, and the third reads "23.".
	 					rowItemTXT[n][index] = String.valueOf(wFrom + n + 1) + "." + mHQZXMsg.resp_pszName_s[n];
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 4: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nZrsp_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 5: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nZhsj_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 6: 
						nNew.init(mHQZXMsg.resp_nJrkp_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					// Picks the colour by comparing the opening value with nZS: below gives
	 					// COLORS_ZD[0], equal [1], above [2].
	 					rowItemTXTColor[n][index] = Colors.COLORS_ZD[KFloatUtils.compare(nNew, nZS) + 1];
	 					// A text of "0" or "---" means there is no real value to compare, so the
	 					// comparison colour is replaced by neutral -1.
	 					if (rowItemTXT[n][index].equals("0") || rowItemTXT[n][index].equalsIgnoreCase("---")) {
	 						rowItemTXTColor[n][index] = -1;
						}
						break;
					case 7: 
						nNew.init(mHQZXMsg.resp_nZgcj_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					rowItemTXTColor[n][index] = Colors.COLORS_ZD[KFloatUtils.compare(nNew, nZS) + 1];
	 					if (rowItemTXT[n][index].equals("0") || rowItemTXT[n][index].equalsIgnoreCase("---")) {
	 						rowItemTXTColor[n][index] = -1;
						}
						break;
					case 8: 
						nNew.init(mHQZXMsg.resp_nZdcj_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					rowItemTXTColor[n][index] = Colors.COLORS_ZD[KFloatUtils.compare(nNew, nZS) + 1];
	 					if (rowItemTXT[n][index].equals("0") || rowItemTXT[n][index].equalsIgnoreCase("---")) {
	 						rowItemTXTColor[n][index] = -1;
						}
						break;
					case 9: 
						nNew.init(mHQZXMsg.resp_nZjcj_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					// Unlike the three cases above, no "0" or "---" check follows, so this
	 					// field keeps its comparison colour even when empty.
	 					rowItemTXTColor[n][index] = Colors.COLORS_ZD[KFloatUtils.compare(nNew, nZS) + 1];
						break;
					case 10: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nCjss_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 11: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nCjje_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 12: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nCcl_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 13: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nHsj_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 14: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nLimUp_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 15: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nLimDown_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 16: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nBjg1_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 17: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nBss1_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 18: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nBjg2_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 19: 	
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nBss2_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 20: 	
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nBjg3_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 21: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nBss3_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 22: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nBjg4_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 23: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nBss4_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 24: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nBjg5_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 25: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nBss5_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 26: 		
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nSjg1_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 27: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nSss1_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 28: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nSjg2_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 29: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nSss2_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 30: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nSjg3_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 31: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nSss3_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 32: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nSjg4_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 33: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nSss4_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 34: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nSjg5_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 35: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nSss5_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 36: 
						nNew.init(mHQZXMsg.resp_nZd_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
						if (nNew.nValue == 0)
						{
	 					rowItemTXT[n][index] = nNew.toString();
						}	
	 					// Colour comes from the sign against nTmp, not against nZS, so it follows
	 					// the change value itself.
	 					rowItemTXTColor[n][index] = Colors.COLORS_ZD[KFloatUtils.compare(nNew, nTmp) + 1]; 	
						break;
					case 37: 			
						nNew.init(mHQZXMsg.resp_nZdf_s[n]); 
	 					// toString("%") appends the suffix, unlike the plain toString used by most
	 					// fields.
	 					rowItemTXT[n][index] = nNew.toString("%");
	 					rowItemTXTColor[n][index] = Colors.COLORS_ZD[KFloatUtils.compare(nNew, nTmp) + 1];
						break;
					case 38: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nZl_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 39: 	
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nWb_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 40: 	
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nLb_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 41: 	
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_n5Min_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 42: 					
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nCjjj_s[n]).toString();
						rowItemTXTColor[n][index] = -1;
	 					break;
					case 43: 
	 					// Shows the raw suspended flag. The per-row pass below is what actually
	 					// blanks the row when this flag is 1.
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_bSuspended_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 44: 	
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nHsl_s[n]).toString(""); 
 	 					// When bit 0x0010 of the row's type word is set, the formatted value is
 	 					// replaced with "0.00"; the next field gets "---" under the same test.
 	 					if ( (mHQZXMsg.resp_wType_s[n] & 0x0010) != 0)
 	 					{
 	 						rowItemTXT[n][index] = "0.00";
 	 					}
	 					rowItemTXTColor[n][index] = -1; 
	 					break;
					case 45: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nSyl_s[n]).toString();
	 					if ( (mHQZXMsg.resp_wType_s[n] & 0x0010) != 0)
 	 					{
 	 						rowItemTXT[n][index] = "---";
 	 					}
						rowItemTXTColor[n][index] = -1;
						break;
					case 46: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nBP_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
						break;
					case 47: 
	 					rowItemTXT[n][index] = new KFloat(mHQZXMsg.resp_nSP_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
						break;
					case 48:
						rowItemTXT[n][index] = mHQZXMsg.resp_sLinkFlag_s[n];
						rowItemTXTColor[n][index] = -1;
	 					break;
					default: break;
 					}
 			    } // end for column

 	    		// suspended: blank out all columns except code and previous close
 	    		if (mHQZXMsg.resp_bSuspended_s[n] == 1)
   				{
   					// The range is 1..columnCount-2, so column 0 and the last column are also kept
   					// besides the two skipped indexes. With columnCount 10, only columns 1 to 8
   					// can be blanked.
   					for (int i = 1; i < columnCount - 1; ++i) 
   					{
						if(i == nCodeIDIndex || i == nZSIDIndex) { continue; }
   						rowItemTXT[n][i] = "---";
   						rowItemTXTColor[n][i] = -1;
					}
   				}	
    	    		    	
 			} //end for stockrow
 	    	
 	    	// True tells the caller both grids now hold this response.
 	    	return true;
 		} // end if
 		else 
 		{
			// False without a message, unlike the other two methods. The previous grids stay in
			// place.
			return false;
 		}

	}
	
	/****************************************************************/
	/* 排序 */
	/****************************************************************/
 	public boolean respHQPXQuery(HQPXMsg mHQPXMsg, int  columnCount, int[] mapping, short wFrom, int nCodeIDIndex, int nZSIDIndex)	{
 		
 		// Fills the shared grids from an HQPXMsg, using the same row, mapping and suspension rules
 		// as respHQZXQuery. The field numbering is different, and several price fields are
 		// coloured with indexColor instead of COLORS_ZD.
 		int nStockNum = mHQPXMsg.resp_wCount;
 		if(nStockNum > 0) {
 			rowItemTXT = new String[nStockNum][columnCount];
 			rowItemTXTColor = new int[nStockNum][columnCount];
 			
 			KFloat nNew = new KFloat();
 	  		KFloat nZS = new KFloat();
 	  		KFloat nTmp = new KFloat();
 	  		
  			// number of fields depends on the protocol version
 			int nCount = 25;
  			// Versions 0 to 4 select 25, 27, 29, 30 or 36 fields; any other version keeps the
  			// initial 25. For example, version 3 reads fields 0..29, so fields 30 to 35 appear
  			// only from version 4.
  			switch (mHQPXMsg.getCmdVersion()) {
  				case 0:
  					nCount = 25;
  					break;
  				case 1:
  					nCount = 27;
  					break;
  				case 2:
  					nCount = 29;
  					break;
  				case 3:
  					nCount = 30;
  					break;
  				case 4:
  					nCount = 36;
  					break;
  			}
  			
 	    	for (int n = 0; n < nStockNum; ++n) { // 列表 
 				for (int i = 0; i < nCount; ++i) { // 取值域
 					int index = Sys.getMappingIndex(i, mapping);
 					if(index == -1) continue;
 					
 					nZS.init(mHQPXMsg.resp_nZrsp_s[n]);
 					 					
 					switch(i) {
					case 0: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_wMarketID_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 1: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_wType_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 2: 
	 					rowItemTXT[n][index] = mHQPXMsg.resp_pszCode_s[n];
	 					rowItemTXTColor[n][index] = Colors.COLOR_YELLOW;
	 					break;
					case 3: 
	 					rowItemTXT[n][index] = String.valueOf(wFrom + n + 1) + "." + mHQPXMsg.resp_pszName_s[n];
	 					rowItemTXTColor[n][index] = -1;
						break;
					case 4: 
						// Reloads nZS with the same value set before the switch, so this column's
						// text matches the comparison base used by later fields.
						nZS.init(mHQPXMsg.resp_nZrsp_s[n]);
						rowItemTXT[n][index] = nZS.toString();
	 					rowItemTXTColor[n][index] = -1;
						break;
					case 5: 
						nNew.init(mHQPXMsg.resp_nZhsj_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					// Uses the class's own three-colour table rather than COLORS_ZD. With a
	 					// value above nZS the compare gives 1 and picks indexColor[2].
	 					rowItemTXTColor[n][index] = indexColor[KFloatUtils.compare(nNew, nZS) + 1];
	 					break;
					case 6: 
						nNew.init(mHQPXMsg.resp_nJrkp_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					rowItemTXTColor[n][index] = Colors.COLORS_ZD[KFloatUtils.compare(nNew, nZS) + 1];
	 					if (rowItemTXT[n][index].equals("0") || rowItemTXT[n][index].equalsIgnoreCase("---")) {
	 						rowItemTXTColor[n][index] = -1;
						}
						break;
					case 7: 
						nNew.init(mHQPXMsg.resp_nZgcj_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					rowItemTXTColor[n][index] = Colors.COLORS_ZD[KFloatUtils.compare(nNew, nZS) + 1]; 
	 					if (rowItemTXT[n][index].equals("0") || rowItemTXT[n][index].equalsIgnoreCase("---")) {
	 						rowItemTXTColor[n][index] = -1;
						}
						break;
					case 8: 
						nNew.init(mHQPXMsg.resp_nZdcj_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					rowItemTXTColor[n][index] = Colors.COLORS_ZD[KFloatUtils.compare(nNew, nZS) + 1];
	 					if (rowItemTXT[n][index].equals("0") || rowItemTXT[n][index].equalsIgnoreCase("---")) {
	 						rowItemTXTColor[n][index] = -1;
						}
						break;
					case 9: 
						nNew.init(mHQPXMsg.resp_nZjcj_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					rowItemTXTColor[n][index] = Colors.COLORS_ZD[KFloatUtils.compare(nNew, nZS) + 1];
	 					break;
					case 10: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nCjss_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 11: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nCjje_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 12: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nCcl_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 13: 
						nNew.init(mHQPXMsg.resp_nHsj_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					// Compared with nZS like the preceding price fields, with no fallback for
	 					// "0" or "---".
	 					rowItemTXTColor[n][index] = indexColor[KFloatUtils.compare(nNew, nZS) + 1];
	 					break;
					case 14: 
						nNew.init(mHQPXMsg.resp_nBjg1_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					// Field 14 and the next field compare a single value each against nZS.
	 					rowItemTXTColor[n][index] = indexColor[KFloatUtils.compare(nNew, nZS) + 1];
	 					break;
					case 15: 
						nNew.init(mHQPXMsg.resp_nSjg1_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					rowItemTXTColor[n][index] = indexColor[KFloatUtils.compare(nNew, nZS) + 1];
	 					break;
					case 16: 
						nNew.init(mHQPXMsg.resp_nZd_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
						if (nNew.nValue == 0)
						{
	 					rowItemTXT[n][index] = nNew.toString();
						}	
	 					// As in the ZX method, the sign is taken against the unset nTmp.
	 					rowItemTXTColor[n][index] = Colors.COLORS_ZD[KFloatUtils.compare(nNew, nTmp) + 1]; 	
						break;
					case 17: 			
						nNew.init(mHQPXMsg.resp_nZdf_s[n]); 
	 					rowItemTXT[n][index] = nNew.toString("%");
	 					rowItemTXTColor[n][index] = Colors.COLORS_ZD[KFloatUtils.compare(nNew, nTmp) + 1];
						break;
					case 18: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nZf_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 19: 	
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nZl_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 20: 	
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nWb_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 21: 	
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nLb_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 22: 	
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_n5Min_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 23: 					
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_bSuspended_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 24: 	
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nHsl_s[n]).toString(""); 
 	 					if ( (mHQPXMsg.resp_wType_s[n] & 0x0010) != 0)
 	 					{
 	 						rowItemTXT[n][index] = "0.00";
 	 					}
	 					rowItemTXTColor[n][index] = -1; 
	 					break;
					case 25: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nSyl_s[n]).toString();
	 					if ( (mHQPXMsg.resp_wType_s[n] & 0x0010) != 0)
 	 					{
 	 						rowItemTXT[n][index] = "---";
 	 					}
						rowItemTXTColor[n][index] = -1;
						break;
					case 26: 
	 					// Field 26 exists only from version 1; fields 27 to 28 need version 2 and
	 					// field 29 needs version 3.
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nReserved_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
						break;
					case 27: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nBP_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
						break;
					case 28: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nSP_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
						break;
					case 29: 
	 					rowItemTXT[n][index] = mHQPXMsg.resp_sLinkFlag_s[n];
						rowItemTXTColor[n][index] = -1;
	 					break;
					case 30: 
	 					// Fields 30 to 35 are read only when the message version is 4.
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_dwsampleNum_s[n]).toString();
						rowItemTXTColor[n][index] = -1;
	 					break;
					case 31: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nsampleAvgPrice_s[n]).toString();
						rowItemTXTColor[n][index] = -1;
	 					break;
					case 32: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_navgStock_s[n]).toString();
						rowItemTXTColor[n][index] = -1;
	 					break;
					case 33: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nmarketValue_s[n]).toString();
						rowItemTXTColor[n][index] = -1;
	 					break;
					case 34: 
	 					// Colour is chosen from the text, not the number. "-1.20%" contains both
	 					// "-" and "%" and turns green. "3.40%" turns red. "---" lacks "%", so it
	 					// first becomes red and is then reset to -1 by the "---" check.
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nzb_s[n]).toString("%");
	 					if (rowItemTXT[n][index] != null)
	 					{
	 						if((rowItemTXT[n][index].indexOf("-") != -1) && (rowItemTXT[n][index].indexOf("%") != -1))
	 						{
	 							rowItemTXTColor[n][index] = Colors.COLOR_GREEN;
	 						}else {
	 							rowItemTXTColor[n][index] = Colors.COLOR_RED;
	 	 						// no value
	 	 						if (rowItemTXT[n][index].indexOf("---") != -1)
	 	 						{
	 	 							rowItemTXTColor[n][index] = -1;
	 	 						}
	 						}
	 					}
	 					else
	 					{
	 						rowItemTXTColor[n][index] = -1;
	 					}
						break;
					case 35: 		
						// The string is stored as sent, with the neutral colour.
						rowItemTXT[n][index] = mHQPXMsg.resp_slevelFlag_s[n];
	 					rowItemTXTColor[n][index] = -1;
						break;
					default: break;
 					}
 			    } // end for column
 	    		
 	    		// suspended: blank out all columns except code and previous close
 	    		if (mHQPXMsg.resp_bSuspended_s[n] == 1){
   					for (int i = 1; i < columnCount - 1; ++i) {
						if(i == nCodeIDIndex || i == nZSIDIndex) { continue; }
   						rowItemTXT[n][i] = "---";
   						rowItemTXTColor[n][i] = -1;
					}
   				}	
    	    		    	
 			} //end for stockrow
 			
 	    	return true;
 		} else {
 			// Unlike respHQZXQuery, an empty response also shows a notice to the user before
 			// returning false.
 			Sys.showMessages("暂无此数据!");
			return false;
 		}
	}

    /**
     * Fills the shared grids from an HQQHPXMsg. It follows the same steps as the other two
     * methods, but uses a fixed field list with its own numbering and colour choices.
     */
    public boolean respHQQHPXQuery(HQQHPXMsg mHQPXMsg, int columnCount, int[] mapping, short wFrom, int nCodeIDIndex, int nZSIDIndex) 
	{
 		int nStockNum = mHQPXMsg.resp_wCount;
 		if(nStockNum > 0) {
 			rowItemTXT = new String[nStockNum][columnCount];
 			rowItemTXTColor = new int[nStockNum][columnCount];

 			
 			KFloat nNew = new KFloat();
 	  		KFloat nZS = new KFloat();
 	  		KFloat nTmp = new KFloat();
 	  		
 			// No version check here: fields 0 to 30 are always read, so every listed resp array
 			// must exist in each message.
 			int nCount = 31;
 			
 	    	for (int n = 0; n < nStockNum; ++n) { // 列表 
 				for (int i = 0; i < nCount; ++i) { // 取值域
 					int index = Sys.getMappingIndex(i, mapping);
 					if(index == -1) continue;

 					
 					nZS.init(mHQPXMsg.resp_nZrsp_s[n]);
 					
 					switch(i) {
					case 0: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_wMarketID_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 1: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_wType_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 2: 
	 					rowItemTXT[n][index] = mHQPXMsg.resp_pszCode_s[n];
	 					rowItemTXTColor[n][index] = Colors.COLOR_YELLOW;
	 					break;
					case 3: 
	 					rowItemTXT[n][index] = String.valueOf(wFrom + n + 1) + "." + mHQPXMsg.resp_pszName_s[n];
	 					rowItemTXTColor[n][index] = -1;
						break;
					case 4: 
						nZS.init(mHQPXMsg.resp_nZrsp_s[n]);
						rowItemTXT[n][index] = nZS.toString();
	 					rowItemTXTColor[n][index] = -1;
						break;
					case 5: 
						nNew.init(mHQPXMsg.resp_nZhsj_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					// Shown neutral here, whereas the HQPX method colours its field 5 against
	 					// nZS.
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 6: 
						nNew.init(mHQPXMsg.resp_nJrkp_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					rowItemTXTColor[n][index] = Colors.COLORS_ZD[KFloatUtils.compare(nNew, nZS) + 1];
	 					if (rowItemTXT[n][index].equals("0") || rowItemTXT[n][index].equalsIgnoreCase("---")) {
	 						rowItemTXTColor[n][index] = -1;
						}
						break;
					case 7: 
						nNew.init(mHQPXMsg.resp_nZgcj_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					rowItemTXTColor[n][index] = Colors.COLORS_ZD[KFloatUtils.compare(nNew, nZS) + 1]; 
	 					if (rowItemTXT[n][index].equals("0") || rowItemTXT[n][index].equalsIgnoreCase("---")) {
	 						rowItemTXTColor[n][index] = -1;
						}
						break;
					case 8: 
						nNew.init(mHQPXMsg.resp_nZdcj_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					rowItemTXTColor[n][index] = Colors.COLORS_ZD[KFloatUtils.compare(nNew, nZS) + 1];
	 					if (rowItemTXT[n][index].equals("0") || rowItemTXT[n][index].equalsIgnoreCase("---")) {
	 						rowItemTXTColor[n][index] = -1;
						}
						break;
					case 9: 
						nNew.init(mHQPXMsg.resp_nZjcj_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					rowItemTXTColor[n][index] = Colors.COLORS_ZD[KFloatUtils.compare(nNew, nZS) + 1];
	 					break;
					case 10: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nCjss_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 11: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nCjje_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 12: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nJj_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 13: 
						nNew.init(mHQPXMsg.resp_nCcl_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					// In this message resp_nCcl_s is coloured against nZS, while the other two
	 					// methods show it neutral.
	 					rowItemTXTColor[n][index] = indexColor[KFloatUtils.compare(nNew, nZS) + 1];
	 					break;
					case 14: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nCc_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 15: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nXl_s[n]).toString();
	 					// Yellow regardless of value, the same fixed colour used for the code
	 					// column.
	 					rowItemTXTColor[n][index] = Colors.COLOR_YELLOW;
	 					break;
					case 16: 
						nNew.init(mHQPXMsg.resp_nHsj_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					rowItemTXTColor[n][index] = indexColor[KFloatUtils.compare(nNew, nZS) + 1];
	 					break;
					case 17: 
						nNew.init(mHQPXMsg.resp_nBjg1_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					rowItemTXTColor[n][index] = indexColor[KFloatUtils.compare(nNew, nZS) + 1];
	 					break;
					case 18: 
						nNew.init(mHQPXMsg.resp_nSjg1_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					rowItemTXTColor[n][index] = indexColor[KFloatUtils.compare(nNew, nZS) + 1];
	 					break;
					case 19: 
						nNew.init(mHQPXMsg.resp_nZd_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
						if (nNew.nValue == 0)
						{
	 					rowItemTXT[n][index] = nNew.toString();
						}	
	 					rowItemTXTColor[n][index] = Colors.COLORS_ZD[KFloatUtils.compare(nNew, nTmp) + 1]; 	
						break;
					case 20: 			
						nNew.init(mHQPXMsg.resp_nZdf_s[n]); 
	 					rowItemTXT[n][index] = nNew.toString("%");
	 					// Uses indexColor with nTmp, whereas the other methods colour their
	 					// percentage field from COLORS_ZD.
	 					rowItemTXTColor[n][index] = indexColor[KFloatUtils.compare(nNew, nTmp) + 1];
						break;
					case 21: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nZf_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 22: 	
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nZl_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 23: 
						nNew.init(mHQPXMsg.resp_nWb_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
	 					// Compared with nZS and coloured, unlike the neutral resp_nWb_s columns in
	 					// the other two methods.
	 					rowItemTXTColor[n][index] = indexColor[KFloatUtils.compare(nNew, nZS) + 1]; 
	 					break;
					case 24: 	
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nLb_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 25: 	
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_n5Min_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 26: 					
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_bSuspended_s[n]).toString();
	 					rowItemTXTColor[n][index] = -1;
	 					break;
					case 27: 	
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nHsl_s[n]).toString(""); 
 	 					if ( (mHQPXMsg.resp_wType_s[n] & 0x0010) != 0)
 	 					{
 	 						rowItemTXT[n][index] = "0.00";
 	 					}
	 					rowItemTXTColor[n][index] = -1; 
	 					break;
					case 28: 
	 					rowItemTXT[n][index] = new KFloat(mHQPXMsg.resp_nSyl_s[n]).toString();
	 					if ( (mHQPXMsg.resp_wType_s[n] & 0x0010) != 0)
 	 					{
 	 						rowItemTXT[n][index] = "---";
 	 					}
						rowItemTXTColor[n][index] = -1;
						break;
					case 29: 
						nNew.init(mHQPXMsg.resp_nBP_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
						// Fields 29 and 30 are coloured against nZS through indexColor; the other
						// methods show their BP and SP fields neutral.
						rowItemTXTColor[n][index] = indexColor[KFloatUtils.compare(nNew, nZS) + 1];
						break;
					case 30: 
						nNew.init(mHQPXMsg.resp_nSP_s[n]);
	 					rowItemTXT[n][index] = nNew.toString();
						rowItemTXTColor[n][index] = indexColor[KFloatUtils.compare(nNew, nZS) + 1];
 	 					break;
					
					default: break;

 					}
 			    } // end for column
 	    		
 	    		// suspended: blank out all columns except code and previous close
 	    		if (mHQPXMsg.resp_bSuspended_s[n] == 1){
   					// Same suspension pass: column 0, the last column, nCodeIDIndex and nZSIDIndex
   					// keep their values, and everything else becomes "---".
   					for (int i = 1; i < columnCount - 1; ++i) {
						if(i == nCodeIDIndex || i == nZSIDIndex) { continue; }
   						rowItemTXT[n][i] = "---";
   						rowItemTXTColor[n][i] = -1;
					}
   				}	
    	    		    	
 			} //end for stockrow
 			
 	    	return true;
 		} else {
 			// Empty response: the notice is shown and the previous grids are left as they were.
 			Sys.showMessages("暂无此数据!");
			return false;
 		}
	}

}
