package com.fennovik.androidpad.handle.jy;

import com.fennovik.androidpad.Sys;
import com.fennovik.commons.mobileprotocol.jj.JJETFCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJLCPCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBJHGDYZYWCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBJZRYXDCXMsg;

/**
 * Holds the most recently parsed query result as a display table. Each resp method replaces both
 * arrays together, so rowItemTXT and rowItemTXTColor always have the same row and column counts
 * after a successful call.
 */
public class JYResponse {
	/** 详细表格数据 */
	public String[][] rowItemTXT = null;
	
	/**
	 * Per-cell text colour, parallel to rowItemTXT, as Android ARGB ints. 0xffffffff is opaque
	 * white. Cells that no field is mapped to keep the array default 0, not white.
	 */
	public int[][] rowItemTXTColor = null;
	
	/**
	 * Copies each response record into one table row, placing field j in the column that
	 * columnMappingId assigns to it. Returns false and leaves both arrays as they were when
	 * resp_wCount is zero or negative, so a caller that ignores the result still sees the previous
	 * table.
	 */
	public boolean respBJHGDYZYWCX(JYBJHGDYZYWCXMsg mJYBJHGDYZYWCXMsg, int columnCount, int[] columnMappingId){
		int size = mJYBJHGDYZYWCXMsg.resp_wCount;
		if(size > 0){
			int mappingIndex;
			// Sized by columnCount rather than by the number of fields. A column with no mapped
			// field keeps a null text cell.
			rowItemTXT = new String[size][columnCount];
			rowItemTXTColor = new int[size][columnCount];
			for(int i=0; i<size; i++){
				// 只处理前22个字段
				for(int j=0; j<22; j++){
					// A result of -1 means field j has no column. Any other value is used directly
					// as a column index, so it must be below columnCount.
					mappingIndex = Sys.getMappingIndex(j, columnMappingId);
					if(mappingIndex == -1){
						continue;
					}
					
					switch(j){
						case 0:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sPosstr_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 1:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sServerid_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 2:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sOrgid_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 3:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sBrhid_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 4:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sFundid_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 5:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sCustid_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
					
						case 6:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sMarket_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 7:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_wsMarketName_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 8:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sSecuid_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 9:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sStkcode_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 10:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_wsStkcodeName_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 11:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sSeat_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 12:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sZywdm_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 13:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_wsZywmc_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 14:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sZywlx_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 15:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_wsZywlx_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 16:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sStkbal_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 17:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sMatchdate_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 18:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sMatchcode_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 19:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sTargetseat_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 20:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sSjlx_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 21:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_wsSjlx_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 22:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sLtlx_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 23:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_wsLtlx_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 24:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sQylb_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 25:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_wsQylb_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 26:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sGpnf_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 27:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_sFzdm_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
						case 28:
							rowItemTXT[i][mappingIndex] = mJYBJHGDYZYWCXMsg.resp_wsText_s[i];
							rowItemTXTColor[i][mappingIndex] = 0xffffffff;
							break;
					}
				}
			}
				
			return true;
		}
		return false;
	}
	
	//一享单查询
	public boolean respYiXiangDanQueryCanvas(JYBJZRYXDCXMsg mJYBJZRYXDCXMsg, int rowCount, int columnCount,int[] columnMappingId){
		int size = mJYBJZRYXDCXMsg.resp_wCount;
		
		if(size > 0){
//			实例化表格
			int itemSize = 20;
			int mapIndex = -1;
			
			rowItemTXT = new String[size][columnCount];
			rowItemTXTColor = new int[size][columnCount];
			
			for(int i=0; i<size; i++){
				// Reset for every row so that one row's trade-type colour never carries into the
				// next.
				int tempColor = 0xffffffff;
				for(int j=0; j<itemSize; j++){
					mapIndex = Sys.getMappingIndex(j, columnMappingId);
					if(mapIndex == -1){
						continue;
					}
					switch(j)
					{	
						case 0://一享申报序号
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXSBXH_s[i];
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 1://一享证券代码
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXZQDM_s[i];
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 2://一享申报数量
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXSBSL_s[i]; 
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 3://一享申报价格
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXSBJG_s[i]; 
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 4://一享买卖类别 
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXMMLB_s[i]; 
							rowItemTXTColor[i][mapIndex] = getMMLBColor(mJYBJZRYXDCXMsg.resp_sYXMMLB_s[i]);
							// This is the only place, together with case 5, that tempColor
							// changes. If neither field 4 nor field 5 is mapped, the whole row
							// ends up white.
							tempColor = getMMLBColor(mJYBJZRYXDCXMsg.resp_sYXMMLB_s[i]);
							break;
						case 5://一享买卖类别说明 
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXMMLBSM_s[i]; 
							// The colour is taken from the type code in field 4, not from the
							// description in field 5. Both cells therefore get the same colour,
							// whichever one is mapped.
							rowItemTXTColor[i][mapIndex] = getMMLBColor(mJYBJZRYXDCXMsg.resp_sYXMMLB_s[i]);
							tempColor = getMMLBColor(mJYBJZRYXDCXMsg.resp_sYXMMLB_s[i]);
							break;
						case 6://一享行为代码 
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXXWDM_s[i]; 
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 7://一享流水号 
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXLSH_s[i]; 
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 8://一享银行代码 
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXYHDM_s[i]; 
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 9://一享银行名称 
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXYHMC_s[i]; 
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 10://一享联系方式 
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXLXFS_s[i]; 
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 11://一享申报时间
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXSBSJ_s[i]; 
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 12:
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXZDYDH_s[i]; 
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 13://一享MARK 
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXMARK_s[i]; 
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 14://一享记录状态
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXJLZT_s[i]; 
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 15://一享委托日期
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXWTRQ_s[i]; 
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 16://一享备用标志
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXBYBZ_s[i]; 
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 17://一享证券名称
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXZQMC_s[i]; 
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 18://一享股东代码
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXGDDM_s[i]; 
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 19://一享交易所代码
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXJYSDM_s[i]; 
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
					}
				}
				// 整行使用买卖类别的颜色
				for(int m=0; m<columnMappingId.length; m++){
					rowItemTXTColor[i][m] = tempColor;
				}
			}
			return true;
		}
		return false;
	}
	
	//ETF交易查询
	public boolean respETFQuery(JJETFCXMsg mJJETFCXMsg, int columnCount,int[] columnMappingId){
		int size = mJJETFCXMsg.resp_num;
		if(size > 0){
//			实例化表格
			int itemSize = 25;
			// The number of fields read depends on the server's command version. For example, a
			// version of 0 reads fields 0 to 24, and a version of 1 or higher reads fields 0 to
			// 25.
			int cmd_Version = mJJETFCXMsg.getCmdServerVersion();
			if(cmd_Version >= 1){
				itemSize = 26;
			}
			int mapIndex = -1;
			
			rowItemTXT = new String[size][columnCount];
			rowItemTXTColor = new int[size][columnCount];
			
			for(int i=0; i<size; i++){
				for(int j=0; j<itemSize; j++){
					mapIndex = Sys.getMappingIndex(j, columnMappingId);
					if(mapIndex == -1){
						continue;
					}
					switch(j)
					{	
						case 0:
							// Apart from fields 10 and 11, every ETF cell is drawn white. Those
							// two take their colour from getMMLBColor.
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_wtbh_s[i];//委托编号
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 1:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_wtrq_s[i];//委托日期
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 2:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_wtsj_s[i];//委托时间
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 3:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_etfdm_s[i];//ETF代码
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 4:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_etfmc_s[i];//ETF名称
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 5:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_bz_s[i];//币种
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 6:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_bzsm_s[i];//币种说明
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 7:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_gddm_s[i];//股东代码
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 8:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_etfrgdm_s[i];//ETF认购代码
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 9:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_etfrgmc_s[i];//ETF认购名称
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 10:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_mmbz_s[i];//买卖标志
							// Field 10 passes its own flag value to getMMLBColor.
							rowItemTXTColor[i][mapIndex] = getMMLBColor(mJJETFCXMsg.resp_mmbz_s[i]);
							break;
						case 11:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_mmbzsm_s[i];//买卖标志说明
							// Field 11 passes its description text, not the flag from field 10.
							// Its colour can therefore differ from field 10's in the same row.
							rowItemTXTColor[i][mapIndex] = getMMLBColor(mJJETFCXMsg.resp_mmbzsm_s[i]);
							break;
						case 12:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_wtsl_s[i];//委托数量
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 13:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_wtje_s[i];//委托金额
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 14:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_wtdjje_s[i];//委托冻结金额
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 15:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_wybl_s[i];
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 16:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_df_s[i];
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 17:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_ztsm_s[i];//状态说明
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 18:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_cdbz_s[i];//撤单标志
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 19:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_cdbzsm_s[i];//撤单标志说明
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 20:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_gfrgdjdm_s[i];
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 21:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_sgwtrq_s[i];//申购委托日期
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 22:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_sgwtxh_s[i];//申购委托序号
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 23:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_qszqbz_s[i];
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 24:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_qszqsm_s[i];
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						// Only reached when itemSize is 26, so resp_sCzrq_s is never read for a
						// response whose command version is below 1.
						case 25:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_sCzrq_s[i];
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
					}
				}
			}
			return true;
		}
		return false;
	}
	//理财产品查询
	public boolean respXjlcpQuery(JJXJLCPCXMsg mJJXJLCPCXMsg, int columnCount,int[] columnMappingId){
		int size = mJJXJLCPCXMsg.resp_wCPXXCount;
		if(size > 0){
//			实例化表格
			int itemSize = 14;
			int mapIndex = -1;
					
			// Both arrays are replaced only once the count is known to be positive. A zero count
			// leaves the previous table in place.
			rowItemTXT = new String[size][columnCount];
			rowItemTXTColor = new int[size][columnCount];
			
			for(int i=0; i<size; i++)
			{
				for(int j=0; j<itemSize; j++)
				{
					mapIndex = Sys.getMappingIndex(j, columnMappingId);
					if(mapIndex == -1){
						continue;
					}
					switch(j)
					{	
						case 0:
							rowItemTXT[i][mapIndex] = mJJXJLCPCXMsg.resp_cpdm_s[i];//产品代码
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 1:
							rowItemTXT[i][mapIndex] = mJJXJLCPCXMsg.resp_cpmc_s[i];//产品名称
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 2:
							rowItemTXT[i][mapIndex] = mJJXJLCPCXMsg.resp_cpgsdm_s[i];//产品公司代码
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 3:
							rowItemTXT[i][mapIndex] = mJJXJLCPCXMsg.resp_cpgsmc_s[i];//产品公司名称
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 4:
							rowItemTXT[i][mapIndex] = mJJXJLCPCXMsg.resp_jjzh_s[i];//基金帐号
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 5:
							rowItemTXT[i][mapIndex] = mJJXJLCPCXMsg.resp_jyzh_s[i];//交易帐号
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 6:
							rowItemTXT[i][mapIndex] = mJJXJLCPCXMsg.resp_lsh_s[i];//流水号
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 7:
							rowItemTXT[i][mapIndex] = mJJXJLCPCXMsg.resp_qsrq_s[i];
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 8:
							rowItemTXT[i][mapIndex] = mJJXJLCPCXMsg.resp_qssj_s[i];
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 9:
							rowItemTXT[i][mapIndex] = mJJXJLCPCXMsg.resp_bled_s[i];
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 10:
							rowItemTXT[i][mapIndex] = mJJXJLCPCXMsg.resp_blqx_s[i];
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 11:
							rowItemTXT[i][mapIndex] = mJJXJLCPCXMsg.resp_ztsmbz_s[i];//状态说明标志
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 12:
							rowItemTXT[i][mapIndex] = mJJXJLCPCXMsg.resp_ztsm_s[i];//状态说明
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
						case 13:
							rowItemTXT[i][mapIndex] = mJJXJLCPCXMsg.resp_ztqx_s[i];
							rowItemTXTColor[i][mapIndex] = 0xffffffff;
							break;
					}
				}
			}
			return true;
		}
		return false;
	}
}
