package com.fennovik.androidpad.handle.jy;

import android.graphics.Color;

import com.fennovik.androidpad.Sys;
import com.fennovik.commons.mobileprotocol.jy.JYBZQHZCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWDQHGCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJLSYLJHYCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJQXFLCXMsg;

// Methods that copy response rows from several query messages into the shared text and
// colour grids, mapping each column to its display index.
public class JYResponse {
	/**
	 * Text grid, one row per response row and one column per title; each successful resp call
	 * replaces it, so it holds only the most recent query.
	 */
	public String rowItemTXT[][] = null;
	/**
	 * Colour grid with the same shape as rowItemTXT; cells that are never written stay 0.
	 */
	public int rowItemTXTColor[][] = null;
	
	/**
	 * Fills both grids from a ZRTCJLSYLJHYCXMsg response. The j-th entry of each resp_ array goes
	 * to grid column Sys.getMappingIndex(j, mIds). Each resp_ array read must hold at least
	 * resp_wCount entries. Returns false when the count is zero or negative.
	 */
	public boolean respZRTLSCJHYCX(ZRTCJLSYLJHYCXMsg mJYBJHGXXCXMsg, int titleLen, int[] mIds){
		final int sum = mJYBJHGXXCXMsg.resp_wCount;  //服务器返回的总行数
		// When no rows come back, the previous grids are left untouched rather than cleared.
		if(sum>0){
			// 建立RowItem列表
			int itemLen = 25;
			// The column count comes from titleLen, not mIds. Every mapped index and mIds.length
			// must both be below titleLen, or the writes below throw
			// ArrayIndexOutOfBoundsException.
			this.rowItemTXT = new String[sum][titleLen];
			this.rowItemTXTColor = new int[sum][titleLen];
			int titleid;
			int m;
			for(int i=0;i<sum;i++){
				// itemLen must equal the number of switch cases, here 25 (0 to 24). A smaller
				// value leaves the last fields unread.
				for(int j=0;j<itemLen;j++){
					titleid = Sys.getMappingIndex(j, mIds);
					m = titleid;//本Item TextView对应的项索引（在标题中的索引）
					// -1 marks a field with no title column, so it is skipped. If two fields map
					// to the same column, the one later in the switch wins.
					if(m!=-1){
						switch(j){
							case 0: //清算周期
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sQSZQ[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 1:  //成交日期
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sCJRQ[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 2: //合约编号
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sHYBH[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 3: //开仓日期
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sKCRQ[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 4:  //业务标志
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sYWBZ[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 5:  //业务名称
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_wsYWMC[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 6: //席位代码
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sXWDM[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 7:   //合约期限
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sHYQX[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 8:   //融券数量
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sRQSL[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 9:   //证券代码
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sZQDM[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 10:   //证券名称
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_wsZQMC[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 11: //结算数量
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sJSSL[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 12:  //结算金额
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sJSJE[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 13: //结算标记
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sJSBJ[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 14: //结算类型
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sJSLX[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 15:  //结算方向
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sJSFX[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 16:  //结算违约金
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sJSWYJ[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 17:  //结算其他费用
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sJSQTFY[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 18: //SPJ
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sSPJ[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 19: //备注
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_wsBZ[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 20: //结算日期 
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sJSRQ[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 21: //股东代码
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sGDDM[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 22: //交易商代码
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sJYSDM[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 23: //交易商名称
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sJYSMC[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 24: 
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_poststr[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
						}
					}
				}
			// Runs after the field copy and overwrites the colour of columns 0 to mIds.length-1
			// with 0xFFFFFF00. As ARGB that is alpha FF, red FF, green FF, blue 00, which is
			// opaque yellow. Those columns therefore end yellow, not the WHITE set above, and only
			// columns at or past mIds.length keep WHITE.
			for(int j=0;j<mIds.length;j++){
					this.rowItemTXTColor[i][j] = 0xFFFFFF00;
				}
			}
			// True means both grids were rebuilt with sum rows.
			return true;
		}else{
			return false;
		}
		
		
	}
	
	/**
	 * Same layout as respZRTLSCJHYCX for a ZRTCJQXFLCXMsg, with 11 fields (cases 0 to 10). The row
	 * count is resp_wCount, and every resp_ array read must have at least that many entries.
	 */
	public boolean respZRTCJQXFLCX(ZRTCJQXFLCXMsg mJYBJHGXXCXMsg, int titleLen, int[] mIds){
		final int sum = mJYBJHGXXCXMsg.resp_wCount;  //服务器返回的总行数
		if(sum>0){
			// 建立RowItem列表
			int itemLen = 11;
			// Each call allocates new grids, so rows from an earlier query never mix with this
			// one.
			this.rowItemTXT = new String[sum][titleLen];
			this.rowItemTXTColor = new int[sum][titleLen];
			int titleid;
			int m;
			for(int i=0;i<sum;i++){
				// itemLen must stay equal to the case count, 11.
				for(int j=0;j<itemLen;j++){
					titleid = Sys.getMappingIndex(j, mIds);
					m = titleid;//本Item TextView对应的项索引（在标题中的索引）
					if(m!=-1){
						switch(j){
							case 0: //YWBZ
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sYWBZ[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 1:  //YWMC
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_wsYWMC[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 2: //HYQX
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sHYQX[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 3: //ZQDM
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sZQDM[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 4:  //ZQMC
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_wsZQMC[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 5:  //HYLL
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sHYLL[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 6: //BZ
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_wsBZ[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 7:   //QMCS
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sQMCS[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 8:   //JYSDM
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_sJYSDM[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 9:   //JYSMC
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_wsJYSMC[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 10:  //poststr
								rowItemTXT[i][m] = mJYBJHGXXCXMsg.resp_poststr[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
						}
					}
				}
			// Overwrites the WHITE colours for the first mIds.length columns with opaque yellow.
			// mIds.length must not exceed titleLen.
			for(int j=0;j<mIds.length;j++){
					this.rowItemTXTColor[i][j] = 0xFFFFFF00;
				}
			}
			return true;
		}else{
			return false;
		}
		
		
	}
	
	/**
	 * Same layout for a JYBZQHZCXMsg, with 19 fields (cases 0 to 18). Here the row count is
	 * resp_wNum rather than resp_wCount, and every *_s array read must have at least that many
	 * entries.
	 */
	public boolean respBZQHZCX(JYBZQHZCXMsg mJYBZQHZCXMsg, int titleLen, int[] mIds){
		final int sum = mJYBZQHZCXMsg.resp_wNum;  //服务器返回的总行数
		// Zero or negative resp_wNum returns false and keeps the previous grids.
		if(sum>0){
			// 建立RowItem列表
			int itemLen = 19;
			this.rowItemTXT = new String[sum][titleLen];
			this.rowItemTXTColor = new int[sum][titleLen];
			int titleid;
			int m;
			for(int i=0;i<sum;i++){
				// itemLen must stay equal to the case count, 19.
				for(int j=0;j<itemLen;j++){
					titleid = Sys.getMappingIndex(j, mIds);
					m = titleid;//本Item TextView对应的项索引（在标题中的索引）
					if(m!=-1){
						switch(j){
							case 0: //poststr
								rowItemTXT[i][m] = mJYBZQHZCXMsg.resp_poststr_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 1:  //serverid
								rowItemTXT[i][m] = mJYBZQHZCXMsg.resp_serverid_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 2: //orgid
								rowItemTXT[i][m] = mJYBZQHZCXMsg.resp_orgid_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 3: //custid
								rowItemTXT[i][m] = mJYBZQHZCXMsg.resp_custid_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 4:  //fundid
								rowItemTXT[i][m] = mJYBZQHZCXMsg.resp_fundid_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 5:  //market
								rowItemTXT[i][m] = mJYBZQHZCXMsg.resp_market_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 6: //secuid
								rowItemTXT[i][m] = mJYBZQHZCXMsg.resp_secuid_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 7:   //stkcode
								rowItemTXT[i][m] = mJYBZQHZCXMsg.resp_stkcode_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 8:   //moneytypename
								rowItemTXT[i][m] = mJYBZQHZCXMsg.resp_MoneytypeName_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 9:   //moneytype
								rowItemTXT[i][m] = mJYBZQHZCXMsg.resp_moneytype_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 10:   //exchrate
								rowItemTXT[i][m] = mJYBZQHZCXMsg.resp_exchrate_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 11:  //bondassetavl
								rowItemTXT[i][m] = mJYBZQHZCXMsg.resp_bondassetavl_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 12: //bondunfrz
								rowItemTXT[i][m] = mJYBZQHZCXMsg.resp_bondunfrz_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 13: //bondfrz 
								rowItemTXT[i][m] = mJYBZQHZCXMsg.resp_bondfrz_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 14: //remainqty
								rowItemTXT[i][m] = mJYBZQHZCXMsg.resp_remainqty_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 15:  //ywlb
								rowItemTXT[i][m] = mJYBZQHZCXMsg.resp_ywlb_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 16:  //ywlbsm
								rowItemTXT[i][m] = mJYBZQHZCXMsg.resp_ywlbsm_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 17: //stkname
								rowItemTXT[i][m] = mJYBZQHZCXMsg.resp_stkname_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 18: //maketname
								rowItemTXT[i][m] = mJYBZQHZCXMsg.resp_maketname_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;											
						}
					}
				}
			// Replaces the per-cell colours of columns 0 to mIds.length-1 with opaque yellow. This
			// throws if mIds.length is greater than titleLen.
			for(int j=0;j<mIds.length;j++){
					this.rowItemTXTColor[i][j] = 0xFFFFFF00;
				}
			}
			return true;
		}else{
			return false;
		}
		
		
	}
	
	/**
	 * Same layout for a JYWDQHGCXMsg, with 31 fields (cases 0 to 30). The row count is resp_wNum,
	 * and every *_s array read must have at least that many entries.
	 */
	public boolean respWDQHGCX(JYWDQHGCXMsg mJYWDQHGCXMsg, int titleLen, int[] mIds){
		final int sum = mJYWDQHGCXMsg.resp_wNum;  //服务器返回的总行数
		if(sum>0){
			// 建立RowItem列表
			int itemLen = 31;
			// titleLen sets the column count. A mapped index at or above it throws
			// ArrayIndexOutOfBoundsException.
			this.rowItemTXT = new String[sum][titleLen];
			this.rowItemTXTColor = new int[sum][titleLen];
			int titleid;
			int m;
			for(int i=0;i<sum;i++){
				// itemLen must stay equal to the case count, 31. A field added to the switch
				// without raising itemLen is never copied.
				for(int j=0;j<itemLen;j++){
					titleid = Sys.getMappingIndex(j, mIds);
					m = titleid;//本Item TextView对应的项索引（在标题中的索引）
					if(m!=-1){
						switch(j){
							case 0: //poststr
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_poststr_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 1:  //orgid
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_orgid_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 2: //fundid
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_fundid_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 3: //custid
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_custid_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 4:  //custname
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_custname_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 5:  //moneytype
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_moneytype_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 6: //market
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_market_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 7:   //stkname
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_stkname_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 8:   //stkcode
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_stkcode_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 9:   //seat
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_seat_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 10:   //secuid
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_secuid_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 11:  //orderdate
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_orderdate_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 12: //matchdate
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_matchdate_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 13: //orderid 
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_orderid_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 14: //matchcode
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_matchcode_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 15:  //orderprice
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_orderprice_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 16:  //orderqty
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_orderqty_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 17: //matchprice
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_matchprice_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 18: //matchqty
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_matchqty_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 19: //matchmt
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_matchmt_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 20: //clearedamt
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_clearedamt_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 21:  //brhid
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_brhid_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 22:  //Bsflagdec
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_Bsflagdec_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 23: //bsflag
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_bsflag_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 24: //trdid
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_trdid_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 25: //busitype
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_busitype_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 26: //operway
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_operway_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 27: //status
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_status_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 28: //fee_sxf
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_fee_sxf_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 29: //breakflag
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_breakflag_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;
							case 30: //discratio
								rowItemTXT[i][m] = mJYWDQHGCXMsg.resp_discratio_s[i];
								rowItemTXTColor[i][m] = Color.WHITE;
								break;								
						}
					}
				}
			// Overwrites colours for columns 0 to mIds.length-1 with 0xFFFFFF00, opaque yellow, so
			// WHITE survives only past mIds.length.
			for(int j=0;j<mIds.length;j++){
					this.rowItemTXTColor[i][j] = 0xFFFFFF00;
				}
			}
			// True means sum rows were written. Unmapped cells in each row stay null.
			return true;
		}else{
			return false;
		}
		
		
	}

}
