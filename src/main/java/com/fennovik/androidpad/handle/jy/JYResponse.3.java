package com.fennovik.androidpad.handle.jy;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYXGPHCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYYZZZCXMsg;

/**
 * Holds the table from the last parse. rowItemTXT[row][column] is the cell text, and
 * rowItemTXTColor has the same shape with one color per cell. Each successful parse replaces both
 * arrays. A call that returns false before allocating leaves the previous arrays in place.
 */
public class JYResponse {
	/**
	 * 结果
	 */
	public String[][] rowItemTXT = null;
	/**
	 * A value of -1 is the opaque ARGB int 0xFFFFFFFF, which is white. Slots that are never
	 * written stay 0, which is fully transparent.
	 */
	public int[][] rowItemTXTColor = null;
	
	/**
	 * 申购批号或中签查询
	 * @param mJYXGPHCXMsg
	 * @param rowItemCount	单条记录条目数量
	 * @param rowItemLocations	单条记录条目显示位置索引
	 * @param type	1:申购批号	2:中签查询
	 * @return 有可显示的记录时为true
	 */
	public boolean respXGPHQuery(JYXGPHCXMsg mJYXGPHCXMsg, int rowItemCount, int[] rowItemLocations, int type) {
		try {
			int dataCount = mJYXGPHCXMsg.resp_xgph_count;		
			int realRecordCount = 0;//实际显示的记录数
			
			// This counting rule must match the filter applied when rows are written in case 12:
			// empty or "0" for type 1, exactly "1" for type 2. If they differ, k either runs past
			// the allocated rows or leaves trailing rows null.
			if(type == 1) {	
				for(int i=0; i<dataCount; i++) {
					if(StringUtils.isEmpty(mJYXGPHCXMsg.resp_sZQBS[i]) || mJYXGPHCXMsg.resp_sZQBS[i].equals("0")) {
						realRecordCount++;
					}
				}
			} else if(type == 2) {
				for(int i=0; i<dataCount; i++) {
					if(mJYXGPHCXMsg.resp_sZQBS[i].equals("1")) {
						realRecordCount++;
					}
				}
			} else {
				// Unknown types return before the arrays are touched.
				return false;
			}
			
			// With no matching records the method returns false and keeps any arrays from an
			// earlier call.
			if(realRecordCount != 0) {/*行数根据实际有效记录数设置*/
				{
					rowItemTXT = new String[realRecordCount][rowItemCount];
					rowItemTXTColor = new int[realRecordCount][rowItemCount];
				}
				
				String sPHRQ_text = " "; int sPHRQ_pos = -1; int sPHRQ_index = -1;
				String sZJZH_text = " "; int sZJZH_pos = -1; int sZJZH_index = -1;
				String sJYSDM_text = " "; int sJYSDM_pos = -1; int sJYSDM_index = -1;
				String sJYSJC_text = " "; int sJYSJC_pos = -1; int sJYSJC_index = -1;
				String sZQDM_text = " "; int sZQDM_pos = -1; int sZQDM_index = -1;
				String sZQMC_text = " "; int sZQMC_pos = -1; int sZQMC_index = -1;
				String sHTXH_text = " "; int sHTXH_pos = -1; int sHTXH_index = -1;
				String sCJSL_text = " "; int sCJSL_pos = -1; int sCJSL_index = -1;
				String sSGPH_text = " "; int sSGPH_pos = -1; int sSGPH_index = -1;
				String sZQBS_text = " "; int sZQBS_pos = -1; int sZQBS_index = -1;
				String sZQBSSM_text = " "; int sZQBSSM_pos = -1; int sZQBSSM_index = -1;
				String sGDDM_text = " "; int sGDDM_pos = -1; int sGDDM_index = -1;
				String sCJJG_text = " "; int sCJJG_pos = -1; int sCJJG_index = -1;
				
				int k=0;
				// 版本1起多一项成交价格
				int l = 12;
				// l is the number of fields scanned per record. It is 12 (indices 0..11), or 13
				// from command version 1, which adds the trade price at index 12.
				if(mJYXGPHCXMsg.getCmdVersion()>=1)
					l += 1;
				for(int i=0; i<dataCount; i++) {
					for(int j=0; j<l; j++) {
						// location is the display column for field j. A value of -1 means the
						// field is not shown, and its text falls back to a single space.
						int location = Sys.getMappingIndex(j, rowItemLocations);

						// Cases 0..11 only capture the values of record i. A row is written only
						// in case 12, so that case must stay the last index and every other field
						// must be captured before it.
						switch(j) {
							case 0://申购批号日期
								if(location != -1) {
									// Unlike the other fields, this position is reset to -1 when
									// its column is hidden.
									sPHRQ_pos = i;
									sPHRQ_text = mJYXGPHCXMsg.resp_sPHRQ[sPHRQ_pos];
								}	else {
									sPHRQ_text = " ";
									sPHRQ_pos = -1;
								}
								Log.e("", "sPHRQ_pos:" + sPHRQ_pos);
								sPHRQ_index = location;
								break;
							case 1://资金帐号
								sZJZH_pos = i;
								if(location != -1) {
									sZJZH_text = mJYXGPHCXMsg.resp_sZJZH[sZJZH_pos];
								}	else {
									sZJZH_text = " "; 
								}
								sZJZH_index = location;
								break;
							case 2://交易所代码								
								sJYSDM_pos = i;
								if(location != -1) {
									sJYSDM_text = mJYXGPHCXMsg.resp_sJYSDM[sJYSDM_pos];
								}	else {
									sJYSDM_text = " "; 
								}
								sJYSDM_index = location;
								break;	
							case 3://交易所名称								
								sJYSJC_pos = i;
								if(location != -1) {
									sJYSJC_text = mJYXGPHCXMsg.resp_sJYSJC[sJYSJC_pos];
								}	else {
									sJYSJC_text = " "; 
								}
								sJYSJC_index = location;
								break;	
							case 4://证券代码								
								sZQDM_pos = i;
								if(location != -1) {
									sZQDM_text = mJYXGPHCXMsg.resp_sZQDM[sZQDM_pos];
								}	else {
									sZQDM_text = " "; 
								}
								sZQDM_index = location;
								break;	
							case 5://证券名称								
								sZQMC_pos = i;
								if(location != -1) {
									sZQMC_text = mJYXGPHCXMsg.resp_sZQMC[sZQMC_pos];
								}	else {
									sZQMC_text = " "; 
								}
								sZQMC_index = location;
								break;	
							case 6://合同序号							
								sHTXH_pos = i;
								if(location != -1) {
									sHTXH_text = mJYXGPHCXMsg.resp_sHTXH[sHTXH_pos];
								}	else {
									sHTXH_text = " "; 
								}
								sHTXH_index = location;
								break;	
							case 7://成交数量								
								sCJSL_pos = i;
								if(location != -1) {
									sCJSL_text = mJYXGPHCXMsg.resp_sCJSL[sCJSL_pos];
								}	else {
									sCJSL_text = " "; 
								}
								sCJSL_index = location;
								break;
							case 8://申购批号							
								sSGPH_pos = i;
								if(location != -1) {
									sSGPH_text = mJYXGPHCXMsg.resp_sSGPH[sSGPH_pos];
								}	else {
									sSGPH_text = " "; 
								}
								sSGPH_index = location;
								break;
							case 9://证券标识
									// The flag is read even when its column is hidden, because the
									// row filter in case 12 depends on it.
									sZQBS_pos = i;
									sZQBS_text = mJYXGPHCXMsg.resp_sZQBS[sZQBS_pos];
									sZQBS_index = location;
									break;
							case 10://证券标识说明								
								sZQBSSM_pos = i;
								if(location != -1) {
									sZQBSSM_text = mJYXGPHCXMsg.resp_sZQBSSM[sZQBSSM_pos];
								}	else {
									sZQBSSM_text = " "; 
								}
								sZQBSSM_index = location;
								break;
							case 11://股东代码
								sGDDM_pos = i;
								if(location != -1) {
									sGDDM_text = mJYXGPHCXMsg.resp_sGDDM[sGDDM_pos];
								}	else {
									sGDDM_text = " "; 
								}
								sGDDM_index = location;
								break;
							case 12://成交价格
								sCJJG_pos = i;
								if(location != -1) {
									sCJJG_text = mJYXGPHCXMsg.resp_sCJJG[sCJJG_pos];
								}	else {
									sCJJG_text = " "; 
								}
								sCJJG_index = location;
								
								if(type == 1) {									
									// Records with a non-empty flag other than "0" are skipped
									// without advancing k. The break leaves only the switch; since
									// j is already the last index, the next record starts.
									if(!StringUtils.isEmpty(sZQBS_text) && !sZQBS_text.equals("0")) {
										break;
									}
									
									if(sPHRQ_index != -1) {
										rowItemTXT[k][sPHRQ_index] = sPHRQ_text;
										rowItemTXTColor[k][sPHRQ_index] = -1;
									}
									if(sZJZH_index != -1) {
										rowItemTXT[k][sZJZH_index] = sZJZH_text;
										rowItemTXTColor[k][sZJZH_index] = -1;
									}
									if(sJYSDM_index != -1) {
										rowItemTXT[k][sJYSDM_index] = sJYSDM_text;
										rowItemTXTColor[k][sJYSDM_index] = -1;
									}
									if(sJYSJC_index != -1) {
										rowItemTXT[k][sJYSJC_index] = sJYSJC_text;
										rowItemTXTColor[k][sJYSJC_index] = -1;
									}
									if(sZQDM_index != -1) {
										rowItemTXT[k][sZQDM_index] = sZQDM_text;
										// Code and name columns are yellow. All other columns
										// except the flag description use -1.
										rowItemTXTColor[k][sZQDM_index] = Colors.COLOR_YELLOW;
									}
									if(sZQMC_index != -1) {
										rowItemTXT[k][sZQMC_index] = sZQMC_text;
										rowItemTXTColor[k][sZQMC_index] = Colors.COLOR_YELLOW;
									}
									if(sHTXH_index != -1) {
										rowItemTXT[k][sHTXH_index] = sHTXH_text;
										rowItemTXTColor[k][sHTXH_index] = -1;
									}
									if(sCJSL_index != -1) {
										rowItemTXT[k][sCJSL_index] = sCJSL_text;
										rowItemTXTColor[k][sCJSL_index] = -1;
									}
									if(sSGPH_index != -1) {
										rowItemTXT[k][sSGPH_index] = sSGPH_text;
										rowItemTXTColor[k][sSGPH_index] = -1;
									}
									if(sZQBS_index != -1) {
										rowItemTXT[k][sZQBS_index] = sZQBS_text;										
										rowItemTXTColor[k][sZQBS_index] = -1;
									}
									if(sZQBSSM_index != -1) {
										rowItemTXT[k][sZQBSSM_index] = sZQBSSM_text;
										rowItemTXTColor[k][sZQBSSM_index] = Colors.COLOR_YELLOW;
									}
									if(sGDDM_index != -1) {
										rowItemTXT[k][sGDDM_index] = sGDDM_text;
										rowItemTXTColor[k][sGDDM_index] = -1;
									}
									if(sCJJG_index != -1) {										
										rowItemTXT[k][sCJJG_index] = sCJJG_text;
										rowItemTXTColor[k][sCJJG_index] = -1;
									}
									// k counts written rows. Because of the pre-count above, it
									// ends equal to realRecordCount.
									k++;
								} else if(type == 2) {
									// For type 2, only records flagged exactly "1" are written.
									if(!sZQBS_text.equals("1")) {
										break;
									}
									
									if(sPHRQ_index != -1) {
										rowItemTXT[k][sPHRQ_index] = sPHRQ_text;
										rowItemTXTColor[k][sPHRQ_index] = -1;
									}
									if(sZJZH_index != -1) {
										rowItemTXT[k][sZJZH_index] = sZJZH_text;
										rowItemTXTColor[k][sZJZH_index] = -1;
									}
									if(sJYSDM_index != -1) {
										rowItemTXT[k][sJYSDM_index] = sJYSDM_text;
										rowItemTXTColor[k][sJYSDM_index] = -1;
									}
									if(sJYSJC_index != -1) {
										rowItemTXT[k][sJYSJC_index] = sJYSJC_text;
										rowItemTXTColor[k][sJYSJC_index] = -1;
									}
									if(sZQDM_index != -1) {
										rowItemTXT[k][sZQDM_index] = sZQDM_text;
										rowItemTXTColor[k][sZQDM_index] = Colors.COLOR_YELLOW;
									}
									if(sZQMC_index != -1) {
										rowItemTXT[k][sZQMC_index] = sZQMC_text;
										rowItemTXTColor[k][sZQMC_index] = Colors.COLOR_YELLOW;
									}
									if(sHTXH_index != -1) {
										rowItemTXT[k][sHTXH_index] = sHTXH_text;
										rowItemTXTColor[k][sHTXH_index] = -1;
									}
									if(sCJSL_index != -1) {
										rowItemTXT[k][sCJSL_index] = sCJSL_text;
										rowItemTXTColor[k][sCJSL_index] = -1;
									}
									if(sSGPH_index != -1) {
										rowItemTXT[k][sSGPH_index] = sSGPH_text;
										rowItemTXTColor[k][sSGPH_index] = -1;
									}
									if(sZQBS_index != -1) {
										rowItemTXT[k][sZQBS_index] = sZQBS_text;										
										rowItemTXTColor[k][sZQBS_index] = -1;
									}
									if(sZQBSSM_index != -1) {
										rowItemTXT[k][sZQBSSM_index] = sZQBSSM_text;
										rowItemTXTColor[k][sZQBSSM_index] = Colors.COLOR_YELLOW;
									}
									if(sGDDM_index != -1) {
										rowItemTXT[k][sGDDM_index] = sGDDM_text;
										rowItemTXTColor[k][sGDDM_index] = -1;
									}
									if(sCJJG_index != -1) {										
										rowItemTXT[k][sCJJG_index] = sCJJG_text;
										rowItemTXTColor[k][sCJJG_index] = -1;
									}
									k++;
								}
								
								break;
						}
					}
				}
				
				return true;
			}
			return false;
		} catch (Exception e) {  
            e.printStackTrace();  
            try {
            	return false;
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return false;
	}

	
	/*
	 * 银证转账查询
	 * */
	public boolean respYZZZQuery(JYYZZZCXMsg mJYYZZZCXMsg, int rowItemCount, int[] rowItemLocations) {
		// Fills one row per record, in response order, from up to 26 fields. It returns true only
		// when at least one record was processed without an exception.
		try {
			int dataCount = mJYYZZZCXMsg.resp_wCount;
			// mColor is shared across rows. It stays transparent until a row sets it through
			// column 13, and if that column is hidden, every row ends up transparent.
			int mColor = Color.TRANSPARENT;
			// A count of zero or less returns false and leaves earlier arrays as they were.
			if(dataCount > 0) {
				rowItemTXT = new String[dataCount][rowItemCount];
				rowItemTXTColor = new int[dataCount][rowItemCount];
				
				for(int i=0; i<dataCount; i++) {					
					for(int j=0; j<26; j++) {
						int location = Sys.getMappingIndex(j, rowItemLocations);							
						switch(j)
						{
							case 0://委托日期
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sWTRQ_s[i];
									rowItemTXTColor[i][location] = -1;
								}
								break;
							case 1://委托时间
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sWTSJ_s[i];
									rowItemTXTColor[i][location] = -1;
								}
								break;
							case 2:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sZJZH_s[i];
									rowItemTXTColor[i][location] = Colors.COLOR_YELLOW;
								}
								break;
							case 3:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sZJXM_s[i];
									rowItemTXTColor[i][location] = -1;
								}
								break;		
							case 4:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sHBDM_s[i];
									rowItemTXTColor[i][location] = -1;
								}
								break;	
							case 5:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sHBMC_s[i];
									rowItemTXTColor[i][location] = -1;
								}
								break;	
							case 6:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sYHDM_s[i];
									rowItemTXTColor[i][location] = -1;
								}
								break;	
							case 7:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sYHMC_s[i];
									rowItemTXTColor[i][location] = -1;
								}
								break;
							case 8:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sFQF_s[i];
									rowItemTXTColor[i][location] = -1;
								}
								break;
							case 9:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sFQFSM_s[i];
									rowItemTXTColor[i][location] = -1;
								}
								break;	
							case 10:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sCQLB_s[i];
									rowItemTXTColor[i][location] = -1;
								}
								break;	
							case 11:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sCQLBSM_s[i];
									rowItemTXTColor[i][location] = Colors.COLOR_YELLOW;
									
									// 说明为空时按类别代码显示文字
									if(StringUtils.isEmpty(mJYYZZZCXMsg.resp_sCQLBSM_s[i])) {
										
										if("CR".equals(mJYYZZZCXMsg.resp_sCQLB_s[i])) {
											rowItemTXT[i][location] = "银行转证券";
										} else if("QC".equals(mJYYZZZCXMsg.resp_sCQLB_s[i])) {
											rowItemTXT[i][location] = "证券转银行";
										} else if("YE".equals(mJYYZZZCXMsg.resp_sCQLB_s[i])) {
											rowItemTXT[i][location] = "银行余额查询";
										} else if("MM".equals(mJYYZZZCXMsg.resp_sCQLB_s[i])) {
											rowItemTXT[i][location] = "修改银行密码";
										} else if("CZ".equals(mJYYZZZCXMsg.resp_sCQLB_s[i])) {
											rowItemTXT[i][location] = "冲正";
										}
									}
								}
								break;
							case 12:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sHTXH_s[i];
									rowItemTXTColor[i][location] = Colors.COLOR_YELLOW;
								}							
								break;
							case 13:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sWTJE_s[i];
									rowItemTXTColor[i][location] = -1;
									
									// The sign is taken from the first character of the untrimmed
									// amount. An amount of " -5" with a leading space therefore
									// counts as non-negative and gives red, and a blank amount
									// also gives red.
									if(!TextUtils.isEmpty(mJYYZZZCXMsg.resp_sWTJE_s[i].trim())
											&& mJYYZZZCXMsg.resp_sWTJE_s[i].charAt(0)=='-') {
										mColor = Color.GREEN;
									} else {
										mColor = Color.RED;
									}
									
								}
								break;
							case 14:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sFSBZ_s[i];
									rowItemTXTColor[i][location] = -1;
								}
								break;
							
							case 15:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sFSBZSM_s[i];
									rowItemTXTColor[i][location] = Colors.COLOR_YELLOW;
								}
								break;
							case 16:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sCJBZ_s[i];
									rowItemTXTColor[i][location] = -1;
								}
								break;
							case 17:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sCJBZSM_s[i];
									rowItemTXTColor[i][location] = Colors.COLOR_YELLOW;
								}
								break;
							case 18:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sCJSJ_s[i];
									rowItemTXTColor[i][location] = -1;
								}
								break;
							case 19:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sCZFS_s[i];
									rowItemTXTColor[i][location] = -1;
								}
								break;		
							case 20:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sCZFSSM_s[i];
									rowItemTXTColor[i][location] = -1;
								}
								break;	
							case 21:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sGYDM_s[i];
									rowItemTXTColor[i][location] = -1;
								}
								break;	
							case 22:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sYHYE_s[i];
									rowItemTXTColor[i][location] = -1;
								}
								break;	
							case 23:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sBZXX_s[i];
									rowItemTXTColor[i][location] = -1;
								}
								break;
							case 24:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sCDBZ_s[i];
									rowItemTXTColor[i][location] = -1;
								}						
								break;	
							case 25:
								if(location != -1) {
									rowItemTXT[i][location] = mJYYZZZCXMsg.resp_sCDBZSM_s[i];
									rowItemTXTColor[i][location] = -1;
								}
								break;								
						}	
					}

					// 整行颜色按委托金额正负设置
					for(int j=0; j<rowItemLocations.length; j++) {
						rowItemTXTColor[i][j] = mColor;
					}
				}
				return true;
			}
		}  catch (Exception e) {  
            e.printStackTrace();  
            try {
            	return false;
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return false;		
	}
	
}
