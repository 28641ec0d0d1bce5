/*
 * Turns quote-list responses into display tables. Static title and field-id arrays are loaded from
 * resources when the class initialises and are picked by a module number. Each resp* method walks
 * the response rows by protocol field number, asks Sys.getMappingIndex for the display column, and
 * writes a text and a colour into the caller's rowItemTXT and rowItemTXTColor arrays. Colours come
 * from comparing a value with the row's zrsp or with zero, and rows flagged as suspended are then
 * overwritten column by column. setStockData keeps a separate static table of name, code, type and
 * market per row, and stores a chosen position in index.
 */
package com.fennovik.androidpad.widget;

import android.text.TextUtils;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.mobileprotocol.hq.HQBKMsg;
import com.fennovik.commons.mobileprotocol.hq.HQPXMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHPXMsg;
import com.fennovik.commons.mobileprotocol.hq.HQZXMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;
import com.fennovik.commons.netformwork.ANetMsg;

public class HQViewControl
{
	/**
	 * Holds the pos passed to the last setStockData call that ran to its end; the DAPAN early
	 * return leaves it unchanged. Inside the resp* loops a local variable of the same name hides
	 * this field.
	 */
	public static int index;
	/**
	 * Each title array pairs with the id array declared right after it, and both are read once
	 * when the class initialises. getDataTitles and getTitleIndexFields return these same array
	 * objects, so a caller that writes into one changes it for every later caller.
	 */
	private static String[] zxTitles = Res
			.getStringArray("hq_zxTitles");
	private static int[] zxIds = Res.getIntArray("hq_zxIDs");

	private static String[] lsTitles = Res
			.getStringArray("hq_zuixinliulanTitles");
	private static int[] lsIds = Res.getIntArray("hq_zuixinliulanIDs");

	private static String[] zsTitles = Res.getStringArray("hq_zsTitles");
	private static int[] zsIds = Res.getIntArray("hq_zsIDs");

	private static String[] qqzsTitles = Res
			.getStringArray("hq_qqzsTitles");
	private static int[] qqzsIds = Res.getIntArray("hq_qqzsIDs");

	private static String[] whTitles = Res.getStringArray("hq_whTitles");
	private static int[] whIds = Res.getIntArray("hq_whIDs");

	/**
	 * The parent pair serves module 13, while bkTitles and bkIds below serve module 3.
	 */
	private static String[] bkTitles_parent = Res
			.getStringArray("hq_bkTitles_parent");
	private static int[] bkIds_parent = Res.getIntArray("hq_bkIDs_parent");

	private static String[] bkTitles = Res.getStringArray("hq_bkTitles");
	private static int[] bkIds = Res.getIntArray("hq_bkIDs");

	private static String[] pmTitles = Res.getStringArray("hq_pmTitles");
	private static int[] pmIds = Res.getIntArray("hq_pmIDs");

	private static String[] ggTitles = Res.getStringArray("hq_ggTitles");
	private static int[] ggIds = Res.getIntArray("hq_ggIDs");

	/**
	 * Module 11 uses this pair, and respHQQHQuery reads its rows by field number.
	 */
	private static String[] qhTitles = Res.getStringArray("hq_qhTitles");
	private static int[] qhIds = Res.getIntArray("hq_qhIDs");

	// 绿、白、红，按比较结果 (-1, 0, 1) + 1 取色
	private static int[] indexColor = new int[] { -16711936,
			-1, -65536, };

	
	/**
	 * Copies each value through its decimal string, so Byte.valueOf throws NumberFormatException
	 * for anything outside -128..127. For example 100 converts, but 200 aborts the whole
	 * conversion, and a null array fails on arr.length.
	 */
	public static byte[] reIntArrToByteArr(int[] arr) {
		byte[] zsTitlesClickIndexs = new byte[arr.length];
		for (int i = 0; i < arr.length; i++) {
			zsTitlesClickIndexs[i] = Byte.valueOf(arr[i] + "");
		}
		return zsTitlesClickIndexs;
	}

	/**
	 * Reverse of reIntArrToByteArr. The string round trip keeps the sign, so byte -5 becomes int
	 * -5, and every byte value fits.
	 */
	public static int[] reByteArrToIntArr(byte[] arr) {
		int[] zsTitlesClickIndexs = new int[arr.length];
		for (int i = 0; i < arr.length; i++) {
			zsTitlesClickIndexs[i] = Integer.valueOf(arr[i] + "");
		}
		return zsTitlesClickIndexs;
	}

	/**
	 * Each click-id getter reads its resource again on every call and returns a new byte array,
	 * unlike the title and id arrays, which are cached in static fields. Every value in these
	 * resources must fit in a byte.
	 */
	private static byte[] getZXTitlesClickIndexs() {
		return reIntArrToByteArr(Res.getIntArray("hq_zxClickIDs"));
	}

	private static byte[] getLSTitlesClickIndexs() {
		return reIntArrToByteArr(Res.getIntArray("hq_zuixinliulanClickIDs"));
	}

	private static byte[] getZSTitlesClickIndexs() {
		return reIntArrToByteArr(Res.getIntArray("hq_zsClickIDs"));
	}

	private static byte[] getQQZSTitlesClickIndexs() {
		return reIntArrToByteArr(Res.getIntArray("hq_qqzsClickIDs"));
	}

	private static byte[] getWHTitlesClickIndexs() {
		return reIntArrToByteArr(Res.getIntArray("hq_whClickIDs"));
	}
	
	/**
	 * Parent board list, served to getPXTitleFields for module 13.
	 */
	private static byte[] getBKTitlesParentClickIndexs() {
		return reIntArrToByteArr(Res.getIntArray("hq_bkClickIDs_parent"));
	}
	
	private static byte[] getBKTitlesClickIndexs() {
		return reIntArrToByteArr(Res.getIntArray("hq_bkClickIDs"));
	}
	
	private static byte[] getPMTitlesClickIndexs() {
		return reIntArrToByteArr(Res.getIntArray("hq_pmClickIDs"));
	}
	
	private static byte[] getGGTitlesClickIndexs() {
		return reIntArrToByteArr(Res.getIntArray("hq_ggClickIDs"));
	}
	
	private static byte[] getQHTitlesClickIndexs() {
		return reIntArrToByteArr(Res.getIntArray("hq_qhClickIDs"));
	}
	
	/**
	 * 根据模块号获取显示列表的标题内容
	 * 
	 * @param modeID
	 * @return
	 */
	public static String[] getDataTitles(int modeID) {
		// Maps a module number to its cached title array. Modules 0, 1, 2, 3, 4, 5, 11, 13, 17 and
		// 18 each have their own array; any other number, including negatives, falls back to the
		// pm titles that module 4 also uses. The same cases and default appear in
		// getTitleIndexFields and getPXTitleFields, so titles, field ids and sort flags line up
		// for one module.
		String[] titleStrings = null;
		switch (modeID) {
		case 0:
			titleStrings = zxTitles;
			break;
		case 1:
			titleStrings = lsTitles;
			break;
		case 2:
			titleStrings = zsTitles;
			break;
		case 3:
			titleStrings = bkTitles;
			break;
		case 4:
			titleStrings = pmTitles;
			break;
		case 5:
			titleStrings = ggTitles;
			break;
		case 11:
			titleStrings = qhTitles;
			break;
		case 13:
			titleStrings = bkTitles_parent;
			break;
		case 17:
			titleStrings = qqzsTitles;
			break;
		case 18:
			titleStrings = whTitles;
			break;
		default:
			titleStrings = pmTitles;
			break;

		}
		return titleStrings;
	}

	/**
	 * 根据模块号获取显示列表的标题字段
	 * 
	 * @param modeID
	 * @return
	 */
	public static int[] getTitleIndexFields(int modeID) {
		// Same module numbering and default as getDataTitles. The returned ids are what the resp*
		// methods receive as titleFileds and pass to Sys.getMappingIndex to find display columns.
		int[] titleFields = null;
		switch (modeID) {
		case 0:
			titleFields = zxIds;
			break;
		case 1:
			titleFields = lsIds;
			break;
		case 2:
			titleFields = zsIds;
			break;
		case 3:
			titleFields = bkIds;
			break;
		case 4:
			titleFields = pmIds;
			break;
		case 5:
			titleFields = ggIds;
			break;
		case 11:
			titleFields = qhIds;
			break;
		case 13:
			titleFields = bkIds_parent;
			break;
		case 17:
			titleFields = qqzsIds;
			break;
		case 18:
			titleFields = whIds;
			break;
		default:
			titleFields = pmIds;
			break;
		}
		return titleFields;
	}

	/**
	 * 设置数据的一列是否具备排序功能
	 * 
	 * @param modeID
	 * @return
	 */
	public static byte[] getPXTitleFields(int modeID) {
		// Same module numbering as the other two lookups, but the result is built from resources
		// on each call, so a caller may change it without affecting later calls. An unknown module
		// again falls back to the pm list.
		byte[] pxClickIds = null;
		switch (modeID) {
		case 0:
			pxClickIds = getZXTitlesClickIndexs();
			break;
		case 1:
			pxClickIds = getLSTitlesClickIndexs();
			break;
		case 2:
			pxClickIds = getZSTitlesClickIndexs();
			break;
		case 3:
			pxClickIds = getBKTitlesClickIndexs();
			break;
		case 4:
			pxClickIds = getPMTitlesClickIndexs();
			break;
		case 5:
			pxClickIds = getGGTitlesClickIndexs();
			break;
		case 11:
			pxClickIds = getQHTitlesClickIndexs();
			break;
		case 13:
			pxClickIds = getBKTitlesParentClickIndexs();
			break;
		case 17:
			pxClickIds = getQQZSTitlesClickIndexs();
			break;
		case 18:
			pxClickIds = getWHTitlesClickIndexs();
			break;
		default:
			pxClickIds = getPMTitlesClickIndexs();
			break;
		}
		return pxClickIds;
	}

	/**
	 * 行情排序响应
	 * 
	 * @param respItem
	 * @param unShowFieldsIndexs
	 * @param rowItemTXT
	 * @return 返回-1的话，未找到就列表中索引行
	 */
	public static int respHQPXQuery(HQPXMsg respItem,
			int unShowFieldsIndexs, int[] titleFileds, short flag,
			int codeFlag, int zdFlag, String seCode, String[][] rowItemTXT,
			int[][] rowItemTXTColor) {
		// Holds the row whose code equals seCode. If several rows match, the last one wins because
		// later rows overwrite it. It stays -1 when no row matches or when field 2 has no display
		// column.
		int isSetIndex = -1;
		// A count of zero or less leaves both tables untouched and reports no match.
		int len = respItem.resp_wCount;
		if (len <= 0)
			return isSetIndex;
		// kFloat is reused by every field that needs a comparison. zrsp holds the current row's
		// comparison base. zero is a KFloat built with no arguments and serves as the base for the
		// change fields.
		KFloat kFloat = new KFloat();
		KFloat zrsp = new KFloat();
		KFloat zero = new KFloat();
		// Number of protocol fields read per row, from 0 up to showTitleLength - 1. Version 0 or
		// an unlisted version reads 24, version 1 reads 27, 2 reads 29, 3 reads 30, 4 and 5 read
		// 36, and 6 reads 39, which reaches the last case, 38. Fields past the count are never
		// read, even when titleFileds lists them.
		int showTitleLength = 24;
		if (respItem.getCmdVersion() == 1)
			showTitleLength = showTitleLength + 3;
		else if (respItem.getCmdVersion() == 2)
			showTitleLength = showTitleLength + 5;
		else if (respItem.getCmdVersion() == 3)
			showTitleLength = showTitleLength + 6;
		else if (respItem.getCmdVersion() == 4 || respItem.getCmdVersion() == 5)
			showTitleLength = showTitleLength + 12;
		else if (respItem.getCmdVersion() == 6)
			showTitleLength = showTitleLength + 15;
		
		// Rows run to rowItemTXT.length, not to resp_wCount. Every response array read here must
		// therefore hold at least as many entries as the table has rows.
		for (int i = 0; i < rowItemTXT.length; i++)
		{
			for (int j = 0; j < showTitleLength; j++)
			{
				// A result of -1 means the field has no column in this view and is skipped;
				// otherwise index is the column that receives both the text and the colour.
				int index = Sys.getMappingIndex(j, titleFileds);
				if (index != -1)
				{
					// The base is reloaded for each mapped field of the row, so every comparison
					// case below sees this row's zrsp whatever order the fields come in.
					zrsp.init(respItem.resp_nZrsp_s[i]);
					switch (j)
					{
					case 0:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_wMarketID_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_wType_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 2:
						// The code column also drives the return value: an exact match with seCode
						// records this row.
						rowItemTXT[i][index] = respItem.resp_pszCode_s[i];
						rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						if (respItem.resp_pszCode_s[i].equals(seCode)) {
							isSetIndex = i;
						}
						break;

					case 3:
						rowItemTXT[i][index] = respItem.resp_pszName_s[i];
						rowItemTXTColor[i][index] = -1;
						break;

					case 4:

						zrsp.init(respItem.resp_nZrsp_s[i]);
						rowItemTXT[i][index] = zrsp.toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 5:
						kFloat.init(respItem.resp_nZhsj_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						// Colour comes from comparing with zrsp; the comparison result plus one
						// indexes indexColor. For example, a value above zrsp picks index 2.
						rowItemTXTColor[i][index] = indexColor[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						break;

					case 6:
						kFloat.init(respItem.resp_nJrkp_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						// Fields 6, 7 and 8 use Colors.COLORS_ZD instead of indexColor. When the
						// text is "0" or "---", the colour is reset to -1 instead of a comparison
						// colour.
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						if (rowItemTXT[i][index].equals("0")
								|| rowItemTXT[i][index]
										.equalsIgnoreCase("---"))
							rowItemTXTColor[i][index] = -1;
						break;

					case 7:
						kFloat.init(respItem.resp_nZgcj_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						if (rowItemTXT[i][index].equals("0")
								|| rowItemTXT[i][index]
										.equalsIgnoreCase("---"))
							rowItemTXTColor[i][index] = -1;
						break;

					case 8:
						kFloat.init(respItem.resp_nZdcj_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						if (rowItemTXT[i][index].equals("0")
								|| rowItemTXT[i][index]
										.equalsIgnoreCase("---"))
							rowItemTXTColor[i][index] = -1;
						break;

					case 9:
						// Field 9 has no "0" or "---" fallback, unlike fields 6 to 8, so it always
						// takes a comparison colour.
						kFloat.init(respItem.resp_nZjcj_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						break;

					case 10:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nCjss_s[i]).toString();
						rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;

					case 11:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nCjje_s[i]).toString();
						rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;

					case 12:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nCcl_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 13:
						kFloat.init(respItem.resp_nHsj_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = indexColor[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						break;

					case 14:
						kFloat.init(respItem.resp_nBjg1_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = indexColor[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						break;

					case 15:
						kFloat.init(respItem.resp_nSjg1_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = indexColor[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						break;

					case 16:
						// Field 16 is coloured by comparing with zero rather than zrsp. A "---"
						// text is shown as "0.00", but the colour still comes from the comparison.
						kFloat.init(respItem.resp_nZd_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						if (kFloat.nValue == 0)
							rowItemTXT[i][index] = kFloat.toString();
						if (TextUtils.equals("---", kFloat.toString()))
							rowItemTXT[i][index] = "0.00";
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zero) + 1];
						break;

					case 17:
						// A "---%" text becomes "0.00%"; the colour comes from comparing with zero
						// through COLORS_ZD.
						kFloat.init(respItem.resp_nZdf_s[i]);
						rowItemTXT[i][index] = kFloat.toString("%");
						if (TextUtils.equals("---%", kFloat.toString("%")))
							rowItemTXT[i][index] = "0.00%";
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zero) + 1];
						break;

					case 18:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nZf_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 19:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nZl_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 20:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nWb_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 21:
						// Coloured by threshold rather than by comparison. A text that parses to
						// at least 1, such as "1.25", takes indexColor[2]; anything below, such as
						// "0.80", takes indexColor[0]; "---" takes -1. Any other text that
						// Float.parseFloat cannot read throws NumberFormatException.
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nLb_s[i]).toString();
						if (TextUtils.equals("---",
								rowItemTXT[i][index]))
							rowItemTXTColor[i][index] = -1;
						else {
							if (Float
									.parseFloat(rowItemTXT[i][index]) >= 1)
								rowItemTXTColor[i][index] = indexColor[2];
							else
								rowItemTXTColor[i][index] = indexColor[0];
						}
						break;

					case 22:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_n5Min_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 23:
						// The suspension flag is shown as a plain number here; the suspended-row
						// pass after the field loop is what actually rewrites the row.
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_bSuspended_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 24:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nHsl_s[i])
								.toString("%");
						// When bit 0x0010 of the row's resp_wType is set, this field shows "0.00%"
						// whatever the server sent; the same bit turns field 25 into "---".
						if ((respItem.resp_wType_s[i] & 0x0010) != 0)
							rowItemTXT[i][index] = "0.00%";
						rowItemTXTColor[i][index] = -1;
						break;

					case 25:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nSyl_s[i]).toString();
						if ((respItem.resp_wType_s[i] & 0x0010) != 0)
							rowItemTXT[i][index] = "---";
						rowItemTXTColor[i][index] = -1;
						break;

					case 26:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nReserved_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 27:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nBP_s[i]).toString();
						// Fields 27 and 28 have fixed colours, indexColor[2] and indexColor[0],
						// whatever their values.
						rowItemTXTColor[i][index] = indexColor[2];
						break;

					case 28:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nSP_s[i]).toString();
						rowItemTXTColor[i][index] = indexColor[0];
						break;
					case 29:
						rowItemTXT[i][index] = respItem.resp_sLinkFlag_s[i];
						rowItemTXTColor[i][index] = -1;
						break;

					case 30:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_dwsampleNum_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 31:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nsampleAvgPrice_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 32:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_navgStock_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 33:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nmarketValue_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 34:
						// Colour follows the text. A text containing both '-' and '%', such as
						// "-1.50%", gets COLOR_GREEN. Any other text gets COLOR_RED, unless it is
						// null or contains "---", which resets the colour to -1.
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nzb_s[i]).toString("%");
						if(rowItemTXT[i][index]!=null && rowItemTXT[i][index].indexOf("-")!=-1 
						    	&& rowItemTXT[i][index].indexOf("%")!=-1)
						{
						   rowItemTXTColor[i][index] = Colors.COLOR_GREEN;
						}else{
						   rowItemTXTColor[i][index] = Colors.COLOR_RED;
						   if(rowItemTXT[i][index]==null || rowItemTXT[i][index].indexOf("---")!=-1)
						   {
							   rowItemTXTColor[i][index] = -1;
						   }
						}
						break;
					case 35:
						rowItemTXT[i][index] = respItem.resp_slevelFlag_s[i];
						rowItemTXTColor[i][index] = -1;
						break;
					case 36:
						rowItemTXT[i][index] = respItem.resp_pszBKCode_s[i];
						rowItemTXTColor[i][index] = -1;
						break;
					case 37:
						rowItemTXT[i][index] = respItem.resp_pszBKName_s[i];
						rowItemTXTColor[i][index] = -1;
						break;
					case 38:
						// Same text and colour rule as field 17, applied to resp_nBKzdf.
						kFloat.init(respItem.resp_nBKzdf_s[i]);
						rowItemTXT[i][index] = kFloat.toString("%");
						if (TextUtils.equals("---%", kFloat.toString("%")))
							rowItemTXT[i][index] = "0.00%";
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zero) + 1];
						break;
					default:
						break;
					}
				}
			}
			// 停牌时各列显示 "---"、"0.00" 或 "0.00%"
			if (respItem.resp_bSuspended_s[i] == 1)
			{
				// For a suspended row, display columns 1 to unShowFieldsIndexs - 2 are written
				// directly by column number, not through the field mapping, skipping codeFlag and
				// zdFlag. For example, with unShowFieldsIndexs 6, codeFlag 1 and zdFlag 3, only
				// columns 2 and 4 change, while columns 0 and 5 keep the values filled above.
				for (int s = 1; s < unShowFieldsIndexs - 1; s++)
				{
					if (s != codeFlag && s != zdFlag)
					{
						if (s == 4)
							rowItemTXT[i][s] = "0.00";
						else if (s == 2)
							rowItemTXT[i][s] = "0.00%";
						else
							rowItemTXT[i][s] = "---";
						rowItemTXTColor[i][s] = -1;
					}
				}
			}
		}
		return isSetIndex;
	}

	// 自选列表响应
	public static boolean respHQZXQuery(HQZXMsg respItem,
			int unShowFieldsIndexs, int[] titleFileds, short flag,
			int codeFlag, int zdFlag, String[][] rowItemTXT,
			int[][] rowItemTXTColor) {
		// Fills a table and returns true when the response has rows, false for a count of zero or
		// less. This overload takes no code to look for, so it reports no selected row.
		int len = respItem.resp_wCount;
		if (len <= 0)
			return false;
		
		// Reads 44 fields for version 0, 46 for version 1 and 49 for version 2 or higher, so at
		// most fields 0 to 48. Any later version still stops at 49 in this overload.
		int showTitleLength = 44;
		if (respItem.getCmdVersion() >= 1)
		{
			showTitleLength = 46;
			if (respItem.getCmdVersion() >= 2)
				showTitleLength = 49;
		}

		KFloat kFloat = new KFloat();
		KFloat zero = new KFloat();
		KFloat zrsp = new KFloat();

		// Rows run to resp_wCount, so rowItemTXT and rowItemTXTColor must have at least that many
		// rows.
		for (int i = 0; i < len; i++) {
			for (int j = 0; j < showTitleLength; j++) {
				int index = Sys.getMappingIndex(j, titleFileds);
				if (index != -1) {

					zrsp.init(respItem.resp_nZrsp_s[i]);
					// Field numbers follow a different layout from respHQPXQuery from field 13 on.
					// Fields 14 and 15 show resp_nLimUp and resp_nLimDown, and 16 to 35 show
					// resp_nBjg1 to resp_nSss5 in pairs, all without colour. Change, percent
					// change and resp_nLb sit at 36, 37 and 40.
					switch (j) {
					case 0:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_wMarketID_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_wType_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 2:
						rowItemTXT[i][index] = respItem.resp_pszCode_s[i];
						rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						// The code is shown in yellow but is not matched against anything in this
						// overload.
						break;

					case 3:
						rowItemTXT[i][index] = respItem.resp_pszName_s[i];
						rowItemTXTColor[i][index] = -1;
						break;

					case 4:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nZrsp_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 5:
						// Unlike in respHQPXQuery, field 5 here carries no colour.
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nZhsj_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 6:
						kFloat.init(respItem.resp_nJrkp_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						if (rowItemTXT[i][index].equals("0")
								|| rowItemTXT[i][index]
										.equalsIgnoreCase("---"))
							rowItemTXTColor[i][index] = -1;
						break;

					case 7:
						kFloat.init(respItem.resp_nZgcj_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						if (rowItemTXT[i][index].equals("0")
								|| rowItemTXT[i][index]
										.equalsIgnoreCase("---"))
							rowItemTXTColor[i][index] = -1;
						break;

					case 8:
						kFloat.init(respItem.resp_nZdcj_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						if (rowItemTXT[i][index].equals("0")
								|| rowItemTXT[i][index]
										.equalsIgnoreCase("---"))
							rowItemTXTColor[i][index] = -1;
						break;

					case 9:
						kFloat.init(respItem.resp_nZjcj_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						break;

					case 10:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nCjss_s[i]).toString();
						rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;

					case 11:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nCjje_s[i]).toString();
						rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;

					case 12:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nCcl_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 13:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nHsj_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 14:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nLimUp_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 15:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nLimDown_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 16:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nBjg1_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 17:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nBss1_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 18:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nBjg2_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 19:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nBss2_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 20:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nBjg3_s[i])
								.toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 21:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nBss3_s[i])
								.toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 22:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nBjg4_s[i])
								.toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 23:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nBss4_s[i])
								.toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 24:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nBjg5_s[i])
								.toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 25:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nBss5_s[i])
								.toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 26:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nSjg1_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 27:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nSss1_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 28:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nSjg2_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 29:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nSss2_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 30:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nSjg3_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 31:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nSss3_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 32:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nSjg4_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 33:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nSss4_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 34:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nSjg5_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 35:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nSss5_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 36:
						kFloat.init(respItem.resp_nZd_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						if (kFloat.nValue == 0)
							rowItemTXT[i][index] = kFloat.toString();
						if (TextUtils.equals("---", kFloat.toString()))
							rowItemTXT[i][index] = "0.00";
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zero) + 1];
						break;

					case 37:
						kFloat.init(respItem.resp_nZdf_s[i]);
						rowItemTXT[i][index] = kFloat.toString("%");
						if (TextUtils.equals("---%", kFloat.toString("%")))
							rowItemTXT[i][index] = "0.00%";
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zero) + 1];
						break;

					case 38:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nZl_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 39:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nWb_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 40:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nLb_s[i]).toString();
						if (TextUtils.equals("---",
								rowItemTXT[i][index]))
							rowItemTXTColor[i][index] = -1;
						else {
							if (Float
									.parseFloat(rowItemTXT[i][index]) >= 1)
								rowItemTXTColor[i][index] = indexColor[2];
							else
								rowItemTXTColor[i][index] = indexColor[0];
						}
						break;

					case 41:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_n5Min_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 42:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nCjjj_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 43:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_bSuspended_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 44:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nHsl_s[i])
								.toString("%");
						// Same type-bit rule as in respHQPXQuery: bit 0x0010 forces "0.00%" here
						// and "---" in field 45.
						if ((respItem.resp_wType_s[i] & 0x0010) != 0)
							rowItemTXT[i][index] = "0.00%";
						rowItemTXTColor[i][index] = -1;
						break;
					case 45:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nSyl_s[i]).toString();
						if ((respItem.resp_wType_s[i] & 0x0010) != 0)
							rowItemTXT[i][index] = "---";
						rowItemTXTColor[i][index] = -1;
						break;

					case 46:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nBP_s[i]).toString();
						rowItemTXTColor[i][index] = indexColor[2];
						break;

					case 47:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nSP_s[i]).toString();
						rowItemTXTColor[i][index] = indexColor[0];
						break;

					case 48:
						rowItemTXT[i][index] = respItem.resp_sLinkFlag_s[i];
						rowItemTXTColor[i][index] = -1;
						break;
					default:
						break;
					}
				}
			}
			// 停牌时各列显示 "---"、"0.00" 或 "0.00%"
			int len2 = titleFileds.length;
			if (respItem.resp_bSuspended_s[i] == 1) {
				// This overload bounds the suspended-row pass by titleFileds.length instead of
				// unShowFieldsIndexs, so columns 1 to titleFileds.length - 2 are candidates. The
				// codeFlag and zdFlag skips and the fixed texts for columns 2 and 4 are the same.
				for (int s = 1; s < len2 - 1; s++) {
					if (s != codeFlag && s != zdFlag) {
						if (s == 4)
							rowItemTXT[i][s] = "0.00";
						else if (s == 2)
							rowItemTXT[i][s] = "0.00%";
						else
							rowItemTXT[i][s] = "---";
						rowItemTXTColor[i][s] = -1;
					}
				}
			}
		}
		// True means at least one row was present, not that any field was mapped to a column.
		return true;
	}

	/**
	 * 行情自选列表响应
	 *
	 * @param respItem  
	 *            收到的HQZXMsg响应对象
	 * @param flag
	 *            预留，未用到
	 * @param rowItemTXT
	 *            设置显示数据的引用参数
	 * @param rowItemTXTColor
	 *            设置显示数据颜色的引用参数
	 * @return 选中代码所在的行，未找到时返回-1
	 */
	public static int respHQZXQuery(HQZXMsg respItem, int unShowFieldsIndexs, int[] titleFileds, short flag, int codeFlag, int zdFlag, String selCode, String[][] rowItemTXT, int[][] rowItemTXTColor) {
		// Starts at -1 and ends as the last row whose code equals selCode, as in respHQPXQuery.
		int isSetIndex = -1;
		int len = respItem.resp_wCount;
		if (len <= 0)
			return isSetIndex;

		// Version 0 reads 44 fields, 1 reads 46, 2 reads 49, 3 reads 50, 4 reads 51, and 5 or
		// higher reads 54, covering fields up to 53. The checks run from the highest version down,
		// so each version takes the first bound it reaches.
		int showTitleLength = 44;
		if (respItem.getCmdVersion() >= 1) {
			showTitleLength = 46;
			if (respItem.getCmdVersion() >= 5)
				showTitleLength = 54;
			else if (respItem.getCmdVersion() >= 4)
				showTitleLength = 51;
			else if (respItem.getCmdVersion() >= 3)
				showTitleLength = 50;
			else if (respItem.getCmdVersion() >= 2)
				showTitleLength = 49;
		}

		KFloat kFloat = new KFloat();
		KFloat zero = new KFloat();
		KFloat zrsp = new KFloat();
		// Rows run to resp_wCount, so both output tables need at least that many rows; the field
		// layout matches the boolean overload up to field 48.
		for (int i = 0; i < len; i++) {
			for (int j = 0; j < showTitleLength; j++) {
				int index = Sys.getMappingIndex(j, titleFileds);
				if (index != -1) {

					zrsp.init(respItem.resp_nZrsp_s[i]);
					switch (j) {
					case 0:
						rowItemTXT[i][index] = new KFloat(respItem.resp_wMarketID_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						rowItemTXT[i][index] = new KFloat(respItem.resp_wType_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 2:
						rowItemTXT[i][index] = respItem.resp_pszCode_s[i];// 代码
						rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;

						// A row counts as selected only when its code equals selCode exactly; a
						// later equal code replaces an earlier one.
						if (respItem.resp_pszCode_s[i].equals(selCode)) {
							isSetIndex = i;
						}
						break;
					case 3:
						rowItemTXT[i][index] = respItem.resp_pszName_s[i];// 名称
						rowItemTXTColor[i][index] = -1;
						break;
					case 4:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nZrsp_s[i]).toString();// 昨收
						rowItemTXTColor[i][index] = -1;
						break;
					case 5:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nZhsj_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 6:
						kFloat.init(respItem.resp_nJrkp_s[i]);
						rowItemTXT[i][index] = kFloat.toString();// 今开
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils.compare(kFloat, zrsp) + 1];
						if (rowItemTXT[i][index].equals("0") || rowItemTXT[i][index].equalsIgnoreCase("---"))
							rowItemTXTColor[i][index] = -1;
						break;
					case 7:
						kFloat.init(respItem.resp_nZgcj_s[i]);
						rowItemTXT[i][index] = kFloat.toString();// 最高
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils.compare(kFloat, zrsp) + 1];
						if (rowItemTXT[i][index].equals("0") || rowItemTXT[i][index].equalsIgnoreCase("---"))
							rowItemTXTColor[i][index] = -1;
						break;
					case 8:
						kFloat.init(respItem.resp_nZdcj_s[i]);
						rowItemTXT[i][index] = kFloat.toString();// 最低
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils.compare(kFloat, zrsp) + 1];
						if (rowItemTXT[i][index].equals("0") || rowItemTXT[i][index].equalsIgnoreCase("---"))
							rowItemTXTColor[i][index] = -1;
						break;
					case 9:
						// Field 9 always takes a comparison colour; it has no "0" or "---" reset
						// like fields 6 to 8.
						kFloat.init(respItem.resp_nZjcj_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils.compare(kFloat, zrsp) + 1];
						break;
					case 10:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nCjss_s[i]).toString();// 成交手数
						rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;

						break;
					case 11:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nCjje_s[i]).toString();// 成交金额
						rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;
					case 12:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nCcl_s[i]).toString();// 持仓量
						rowItemTXTColor[i][index] = -1;
						break;
					case 13:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nHsj_s[i]).toString();// 回售价
						rowItemTXTColor[i][index] = -1;
						break;
					case 14:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nLimUp_s[i]).toString();// 涨停价
						rowItemTXTColor[i][index] = -1;
						break;
					case 15:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nLimDown_s[i]).toString();// 跌停价
						rowItemTXTColor[i][index] = -1;
						break;
					case 16:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nBjg1_s[i]).toString();// 买价
						rowItemTXTColor[i][index] = -1;
						break;
					case 17:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nBss1_s[i]).toString();// 买量
						rowItemTXTColor[i][index] = -1;
						break;
					case 18:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nBjg2_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 19:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nBss2_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 20:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nBjg3_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 21:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nBss3_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 22:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nBjg4_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 23:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nBss4_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 24:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nBjg5_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 25:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nBss5_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 26:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nSjg1_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 27:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nSss1_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 28:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nSjg2_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 29:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nSss2_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 30:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nSjg3_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 31:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nSss3_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 32:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nSjg4_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 33:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nSss4_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 34:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nSjg5_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 35:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nSss5_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 36:
						kFloat.init(respItem.resp_nZd_s[i]);// 涨跌
						rowItemTXT[i][index] = kFloat.toString();
						if (kFloat.nValue == 0) rowItemTXT[i][index] = kFloat.toString();
						if (TextUtils.equals("---", kFloat.toString())) rowItemTXT[i][index] = "0.00";
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils.compare(kFloat, zero) + 1];
						break;
					case 37:
						kFloat.init(respItem.resp_nZdf_s[i]);// 涨跌幅
						rowItemTXT[i][index] = kFloat.toString("%");
						if (TextUtils.equals("---%", kFloat.toString("%"))) rowItemTXT[i][index] = "0.00%";
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils.compare(kFloat, zero) + 1];
						break;
					case 38:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nZl_s[i]).toString();// 总量
						rowItemTXTColor[i][index] = -1;
						break;
					case 39:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nWb_s[i]).toString();// 外盘
						rowItemTXTColor[i][index] = -1;
						break;
					case 40:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nLb_s[i]).toString();// 量比
						// Same threshold rule as in respHQPXQuery: at least 1 takes indexColor[2],
						// below 1 takes indexColor[0], "---" takes -1.
						if (TextUtils.equals("---", rowItemTXT[i][index])) 
							rowItemTXTColor[i][index] = -1;
						else {
							if (Float.parseFloat(rowItemTXT[i][index]) >= 1)
								rowItemTXTColor[i][index] = indexColor[2];
							else
								rowItemTXTColor[i][index] = indexColor[0];
						}
						break;
					case 41:
						rowItemTXT[i][index] = new KFloat(respItem.resp_n5Min_s[i]).toString();// 涨速
						rowItemTXTColor[i][index] = -1;
						break;
					case 42:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nCjjj_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 43:
					    rowItemTXT[i][index] = new KFloat(respItem.resp_bSuspended_s[i]).toString();//停牌标志,0:不停牌;1:停牌
					    rowItemTXTColor[i][index] = -1;
					    break;
					case 44:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nHsl_s[i]).toString("%");// 换手率
						if ((respItem.resp_wType_s[i] & 0x0010) != 0)
							rowItemTXT[i][index] = "0.00%";
						rowItemTXTColor[i][index] = -1;
						break;
					case 45:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nSyl_s[i]).toString();// 市盈率
						if ((respItem.resp_wType_s[i] & 0x0010) != 0)
							rowItemTXT[i][index] = "---";
						rowItemTXTColor[i][index] = -1;
						break;
					case 46:
						// Fields 46 and 47 have fixed colours whatever their values.
						rowItemTXT[i][index] = new KFloat(respItem.resp_nBP_s[i]).toString();
						rowItemTXTColor[i][index] = indexColor[2];
						break;
					case 47:
						rowItemTXT[i][index] = new KFloat(respItem.resp_nSP_s[i]).toString();
						rowItemTXTColor[i][index] = indexColor[0];
						break;
					case 48:
						rowItemTXT[i][index] = respItem.resp_sLinkFlag_s[i];// 联动
						rowItemTXTColor[i][index] = -1;
						break;
					case 49:
						// Field 49 formats a numeric value, while field 50 copies the server text
						// as it is.
						rowItemTXT[i][index] = new KFloat(respItem.resp_nZZZQValPrice_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 50:
						rowItemTXT[i][index] = respItem.resp_sZZZQValPrice_s[i];//可转债或者正股行权价
						rowItemTXTColor[i][index] = -1;
						break;
					case 51:
						rowItemTXT[i][index] = respItem.resp_pszBKCode_s[i];// 板块号
						rowItemTXTColor[i][index] = -1;
						break;
					case 52:
						// An empty board name becomes "---". A null name is copied through
						// unchanged, because "".equals(null) is false.
						rowItemTXT[i][index] = "".equals(respItem.resp_pszBKName_s[i])?"---":respItem.resp_pszBKName_s[i];// 板块名
						rowItemTXTColor[i][index] = -1;
						break;
					case 53:
						// A "---%" text becomes "0.00%", with the colour from comparing with zero,
						// as for field 37.
						kFloat.init(respItem.resp_nBKzdf_s[i]);// 板块涨跌幅
						rowItemTXT[i][index] = kFloat.toString("%");
						if (TextUtils.equals("---%", kFloat.toString("%"))) rowItemTXT[i][index] = "0.00%";
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils.compare(kFloat, zero) + 1];
						break;
					
						
					default:
						break;
					}

				}
			}
			// 停牌时各列显示 "---"、"0.00" 或 "0.00%"
			
			int len2 = titleFileds.length;
			if (respItem.resp_bSuspended_s[i] == 1) 
			{
				// Columns 1 to titleFileds.length - 2 are rewritten for a suspended row, except
				// codeFlag and zdFlag. Column 4 gets "0.00", column 2 gets "0.00%" and the rest
				// get "---".
				for (int s = 1; s < len2 - 1; s++) 
				{
					if (s != codeFlag && s != zdFlag) 
					{
						if (s == 4) rowItemTXT[i][s] = "0.00";
						else if (s == 2) rowItemTXT[i][s] = "0.00%";
						else rowItemTXT[i][s] = "---";
						rowItemTXTColor[i][s] = -1;
					}
				}
			}

		}
		return isSetIndex;
	}

	/**
	 * 行情期货列表响应
	 * 
	 * @param respItem
	 * @param unShowFieldsIndexs
	 * @param rowItemTXT
	 * @return 返回-1的话，未找到就列表中索引行
	 */
	public static int respHQQHQuery(HQQHPXMsg respItem,
			int unShowFieldsIndexs, int[] titleFileds, short flag,
			int codeFlag, int zdFlag, String seCode, String[][] rowItemTXT,
			int[][] rowItemTXTColor) {
		// Same shape as respHQPXQuery: it matches seCode into the returned row index. Here,
		// though, rows are bounded by resp_wCount, and the field count does not depend on the
		// command version.
		int isSetIndex = -1;
		int count = respItem.resp_wCount;
		if (count <= 0)
			return isSetIndex;
		KFloat kFloat = new KFloat();
		KFloat zrsp = new KFloat();
		KFloat zero = new KFloat();
		// Fields 0 to 30 are read. Case 30 is the last case, so this count and the switch must
		// grow together.
		int showTitleLength = 31;
		for (int i = 0; i < count; i++) {
			for (int j = 0; j < showTitleLength; j++) {
				int index = Sys.getMappingIndex(j, titleFileds);
				if (index != -1) {
					zrsp.init(respItem.resp_nZrsp_s[i]);
					// From field 12 on, this layout differs. Fields 12 to 15 are plain values,
					// with 15 in yellow; 16 to 18 are compared with zrsp through indexColor;
					// change and percent change sit at 19 and 20.
					switch (j) {
					case 0:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_wMarketID_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_wType_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 2:
						rowItemTXT[i][index] = respItem.resp_pszCode_s[i];
						rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						if (respItem.resp_pszCode_s[i].equals(seCode)) {
							isSetIndex = i;
						}
						break;

					case 3:
						rowItemTXT[i][index] = respItem.resp_pszName_s[i];
						rowItemTXTColor[i][index] = -1;
						break;

					case 4:

						// zrsp is reloaded from the same array before being shown, so the base for
						// the row's comparisons keeps the same value.
						zrsp.init(respItem.resp_nZrsp_s[i]);
						rowItemTXT[i][index] = zrsp.toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 5:

						kFloat.init(respItem.resp_nZhsj_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 6:

						kFloat.init(respItem.resp_nJrkp_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						if (rowItemTXT[i][index].equals("0")
								|| rowItemTXT[i][index]
										.equalsIgnoreCase("---"))
							rowItemTXTColor[i][index] = -1;
						break;

					case 7:

						kFloat.init(respItem.resp_nZgcj_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						if (rowItemTXT[i][index].equals("0")
								|| rowItemTXT[i][index]
										.equalsIgnoreCase("---"))
							rowItemTXTColor[i][index] = -1;
						break;

					case 8:

						kFloat.init(respItem.resp_nZdcj_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						if (rowItemTXT[i][index].equals("0")
								|| rowItemTXT[i][index].equalsIgnoreCase("---")){
							rowItemTXTColor[i][index] = -1;}
						break;

					case 9:

						kFloat.init(respItem.resp_nZjcj_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						break;

					case 10:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nCjss_s[i]).toString();
						rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;

					case 11:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nCjje_s[i]).toString();
						rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;

					case 12:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nJj_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 13:
						kFloat.init(respItem.resp_nCcl_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 14:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nCc_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 15:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nXl_s[i]).toString();
						rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;

					case 16:
						kFloat.init(respItem.resp_nHsj_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = indexColor[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						break;
					case 17:
						kFloat.init(respItem.resp_nBjg1_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = indexColor[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						break;
					case 18:
						kFloat.init(respItem.resp_nSjg1_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = indexColor[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						break;
					case 19:
						kFloat.init(respItem.resp_nZd_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						if (kFloat.nValue == 0)
							rowItemTXT[i][index] = kFloat.toString();
						if (TextUtils.equals("---", kFloat.toString()))
							rowItemTXT[i][index] = "0.00";
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zero) + 1];
						break;

					case 20:
						kFloat.init(respItem.resp_nZdf_s[i]);
						rowItemTXT[i][index] = kFloat.toString("%");
						if (TextUtils.equals("---%", kFloat.toString("%")))
							rowItemTXT[i][index] = "0.00%";
						// Percent change here is coloured through indexColor, not COLORS_ZD as in
						// the other lists, and is still compared with zero.
						rowItemTXTColor[i][index] = indexColor[KFloatUtils
								.compare(kFloat, zero) + 1];
						break;

					case 21:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nZf_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 22:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nZl_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 23:
						kFloat.init(respItem.resp_nWb_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						// Field 23 is compared with zrsp and coloured through indexColor.
						rowItemTXTColor[i][index] = indexColor[KFloatUtils
								.compare(kFloat, zrsp) + 1];
						break;

					case 24:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nLb_s[i]).toString();
						if (TextUtils.equals("---",
								rowItemTXT[i][index]))
							rowItemTXTColor[i][index] = -1;
						else {
							if (Float
									.parseFloat(rowItemTXT[i][index]) >= 1)
								rowItemTXTColor[i][index] = indexColor[2];
							else
								rowItemTXTColor[i][index] = indexColor[0];
						}
						break;

					case 25:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_n5Min_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 26:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_bSuspended_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 27:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nHsl_s[i])
								.toString("%");
						if ((respItem.resp_wType_s[i] & 0x0010) != 0)
							rowItemTXT[i][index] = "0.00%";
						rowItemTXTColor[i][index] = -1;
						break;
					case 28:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nSyl_s[i]).toString();
						if ((respItem.resp_wType_s[i] & 0x0010) != 0)
							rowItemTXT[i][index] = "---";
						rowItemTXTColor[i][index] = -1;
						break;

					case 29:
						kFloat.init(respItem.resp_nBP_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = indexColor[2];
						break;

					case 30:
						kFloat.init(respItem.resp_nSP_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = indexColor[0];
						break;

					default:
						break;
					}
				}
			}
			// 停牌时各列显示 "---"、"0.00" 或 "0.00%"
			if (respItem.resp_bSuspended_s[i] == 1) {
				// Bounded by unShowFieldsIndexs as in respHQPXQuery, with the same skips and fixed
				// texts.
				for (int s = 1; s < unShowFieldsIndexs - 1; s++) {
					if (s != codeFlag && s != zdFlag) {
						if (s == 4)
							rowItemTXT[i][s] = "0.00";
						else if (s == 2)
							rowItemTXT[i][s] = "0.00%";
						else
							rowItemTXT[i][s] = "---";
						rowItemTXTColor[i][s] = -1;
					}
				}
			}
		}
		return isSetIndex;
	}

	/**
	 * 板块列表显示
	 * 
	 * @param respItem
	 * @param unShowFieldsIndexs
	 * @param rowItemTXT
	 * @return
	 */
	public static int respHQBKQuery(HQBKMsg respItem,
			int unShowFieldsIndexs, int[] titleFileds,
			String[][] rowItemTXT, int[][] rowItemTXTColor) {
		// No code is matched in this method, so the result is -1 whether or not rows are filled.
		int isSetIndex = -1;

		int len = respItem.resp_wCount;
		if (len <= 0)
			return isSetIndex;
		KFloat kFloat = new KFloat();
		KFloat zero = new KFloat();
		// Board responses have no version handling; fields 0 to 19 are read.
		int showTitleLength = 20;// 板块字段数
		// Rows run to rowItemTXT.length, so every response array read must be at least that long.
		// This method keeps no zrsp base, and no suspended-row pass follows the field loop.
		for (int i = 0; i < rowItemTXT.length; i++) {
			for (int j = 0; j < showTitleLength; j++) {
				int index = Sys.getMappingIndex(j, titleFileds);
				if (index != -1) {

					// Board field numbers form their own layout. Change and percent change are 9
					// and 10, coloured against zero; the two counts appear together at 11 and
					// separately at 16 and 17.
					switch (j) {
					case 0:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_wMarketID_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;
					case 1:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_wType_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 2:
						rowItemTXT[i][index] = respItem.resp_pszCode_s[i];
						rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;

					case 3:
						rowItemTXT[i][index] = respItem.resp_pszName_s[i];
						rowItemTXTColor[i][index] = -1;
						break;

					case 4:

						// Fields 4 to 6 are plain texts with colour -1, because no base value is
						// loaded for comparison here.
						kFloat.init(respItem.resp_nZgcj_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 5:

						kFloat.init(respItem.resp_nZdcj_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 6:

						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nZjcj_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 7:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nCjss_s[i]).toString();
						rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;

					case 8:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nCjje_s[i]).toString();
						rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;

					case 9:
						kFloat.init(respItem.resp_nZd_s[i]);
						rowItemTXT[i][index] = kFloat.toString();
						if (kFloat.nValue == 0)
							rowItemTXT[i][index] = kFloat.toString();
						if (TextUtils.equals("---", kFloat.toString()))
							rowItemTXT[i][index] = "0.00";
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zero) + 1];
						break;

					case 10:
						kFloat.init(respItem.resp_nZdf_s[i]);
						rowItemTXT[i][index] = kFloat.toString("%");
						if (TextUtils.equals("---%", kFloat.toString("%")))
							rowItemTXT[i][index] = "0.00%";
						rowItemTXTColor[i][index] = Colors.COLORS_ZD[KFloatUtils
								.compare(kFloat, zero) + 1];
						break;

					case 11:
						// Shows the rise count and the total count joined by a slash; for example,
						// 12 and 30 give "12/30".
						rowItemTXT[i][index] = new StringBuilder(
								String.valueOf(respItem.resp_nRiseCount_s[i]))
								.append("/")
								.append(String
										.valueOf(respItem.resp_nTotalCount_s[i]))
								.toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 12:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nScb_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 13:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nQzdf_s[i]).toString();
						rowItemTXTColor[i][index] = -1;
						break;

					case 14:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nHsl_s[i]).toString("%");
						// Same type-bit rule as the other lists: bit 0x0010 forces "0.00%" here
						// and "---" in field 15.
						if ((respItem.resp_wType_s[i] & 0x0010) != 0)
							rowItemTXT[i][index] = "0.00%";
						rowItemTXTColor[i][index] = -1;
						break;

					case 15:
						rowItemTXT[i][index] = new KFloat(
								respItem.resp_nSyl_s[i]).toString();
						if ((respItem.resp_wType_s[i] & 0x0010) != 0)
							rowItemTXT[i][index] = "---";
						rowItemTXTColor[i][index] = -1;
						break;

					case 16:// 板块总家数
						rowItemTXT[i][index] = String
								.valueOf(respItem.resp_nTotalCount_s[i]);
						rowItemTXTColor[i][index] = -1;
						break;
					case 17:// 板块上涨家数
						rowItemTXT[i][index] = String
								.valueOf(respItem.resp_nRiseCount_s[i]);
						rowItemTXTColor[i][index] = -1;
						break;
					case 18:// 领涨股代码
						// This reads resp_nLzStockCode without the _s suffix used elsewhere and
						// shows it in yellow, like the code column; field 19 shows resp_pszName
						// again.
						rowItemTXT[i][index] = respItem.resp_nLzStockCode[i];
						rowItemTXTColor[i][index] = Colors.COLOR_YELLOW;
						break;
					case 19:
						rowItemTXT[i][index] = respItem.resp_pszName_s[i];
						rowItemTXTColor[i][index] = -1;
						break;

					default:
						break;
					}
				}
			}

		}
		return isSetIndex;
	}

	/**
	 * Writes one text and colour pair at row i, column index. Both arrays must already contain
	 * that cell.
	 */
	private static void setData(String[][] rowItemTXT,
			int[][] rowItemTXTColor, int i, int index, String text,
			int textColor) {
		rowItemTXT[i][index] = text;
		rowItemTXTColor[i][index] = textColor;
	}
	

	 // 将上一界面的数据缓存起来
	 public static  String[][] StockData = null;
    // 将当前数据缓存
	 public static void setStockData(ANetMsg respItem,int line,String Msg,int pos)
	 {
		 // Replaces the cached table with a new line-by-4 table whose columns hold name, code,
		 // type and market id as strings. Msg decides the cast: ZIXUAN and DH_ZIXUAN cast to
		 // HQZXMsg, QIHUO to HQQHPXMsg, and DAPAN, SHICHANG, BANKUAI, GangGu and ZHPM to HQPXMsg.
		 // A mismatched response throws ClassCastException on the first row, and any other Msg
		 // leaves a table of nulls.
		 StockData = null;
		 StockData = new String[line][4];
		// Msg is compared with equals, so a null Msg throws NullPointerException after StockData
		// has already been replaced.
		if(Msg.equals("ZIXUAN"))
		{
			for (int j = 0; j < line; j++) 
			{
				// The cast sits inside the loop, so a line of 0 performs no cast and leaves an
				// empty table. line must not exceed the response arrays, or the loop throws
				// ArrayIndexOutOfBoundsException.
				HQZXMsg H = (HQZXMsg) respItem;
				StockData[j][0] = H.resp_pszName_s[j];
				StockData[j][1] = H.resp_pszCode_s[j];
				StockData[j][2] = String.valueOf(H.resp_wType_s[j]);
				StockData[j][3] = String.valueOf(H.resp_wMarketID_s[j]);
			}
		}
		else if(Msg.equals("DAPAN"))
		{
			for (int j = 0; j < line; j++) 
			{
			    HQPXMsg H = (HQPXMsg) respItem;
			    // An empty name array returns on the first pass. StockData is left as rows of
			    // nulls, and the update of index at the end is skipped.
			    if(H.resp_pszName_s.length==0)
			    	return;
			    StockData[j][0] = H.resp_pszName_s[j];
			    StockData[j][1] = H.resp_pszCode_s[j];
			    StockData[j][2] = String.valueOf(H.resp_wType_s[j]);
			    StockData[j][3] = String.valueOf(H.resp_wMarketID_s[j]);
			}
		}
		else if(Msg.equals("DH_ZIXUAN"))
		{
			for (int j = 0; j < line; j++) 
			{
				HQZXMsg H = (HQZXMsg) respItem;
				StockData[j][0] = H.resp_pszName_s[j];
				StockData[j][1] = H.resp_pszCode_s[j];
				StockData[j][2] = String.valueOf(H.resp_wType_s[j]);
				StockData[j][3] = String.valueOf(H.resp_wMarketID_s[j]);
			}
		}
		else if(Msg.equals("SHICHANG"))//市场
		{
			for (int j = 0; j < line; j++) 
			{
				HQPXMsg H = (HQPXMsg) respItem;
				StockData[j][0] = H.resp_pszName_s[j];
				StockData[j][1] = H.resp_pszCode_s[j];
				StockData[j][2] = String.valueOf(H.resp_wType_s[j]);
				StockData[j][3] = String.valueOf(H.resp_wMarketID_s[j]);
			}
		}
		else if(Msg.equals("BANKUAI"))
		{
			for (int j = 0; j < line; j++) 
			{
				HQPXMsg H = (HQPXMsg) respItem;
				StockData[j][0] = H.resp_pszName_s[j];
				StockData[j][1] = H.resp_pszCode_s[j];
				StockData[j][2] = String.valueOf(H.resp_wType_s[j]);
				StockData[j][3] = String.valueOf(H.resp_wMarketID_s[j]);
			}
		}
		else if(Msg.equals("GangGu"))
		{
			for (int j = 0; j < line; j++) 
			{
				HQPXMsg H = (HQPXMsg) respItem;
				StockData[j][0] = H.resp_pszName_s[j];
				StockData[j][1] = H.resp_pszCode_s[j];
				StockData[j][2] = String.valueOf(H.resp_wType_s[j]);
				StockData[j][3] = String.valueOf(H.resp_wMarketID_s[j]);
			}
		}
		else if(Msg.equals("QIHUO"))
		{
			for (int j = 0; j < line; j++) 
			{
				// Only QIHUO reads an HQQHPXMsg; the four stored values come from the same-named
				// arrays as in the other branches.
				HQQHPXMsg H = (HQQHPXMsg) respItem;
				StockData[j][0] = H.resp_pszName_s[j];
				StockData[j][1] = H.resp_pszCode_s[j];
				StockData[j][2] = String.valueOf(H.resp_wType_s[j]);
				StockData[j][3] = String.valueOf(H.resp_wMarketID_s[j]);
			}
		}
		else if(Msg.equals("ZHPM"))
		{
			for (int j = 0; j < line; j++) 
			{
				HQPXMsg H = (HQPXMsg) respItem;
				StockData[j][0] = H.resp_pszName_s[j];
				StockData[j][1] = H.resp_pszCode_s[j];
				StockData[j][2] = String.valueOf(H.resp_wType_s[j]);
				StockData[j][3] = String.valueOf(H.resp_wMarketID_s[j]);
			}
		}
		
		// Reached for every Msg except the DAPAN early return. pos is stored as given and is not
		// checked against line.
		index=pos;
	 }
}
