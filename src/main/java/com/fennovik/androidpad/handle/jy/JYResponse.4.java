package com.fennovik.androidpad.handle.jy;

import android.text.TextUtils;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.commons.mobileprotocol.jy.JYCCCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZJLSCXMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

/**
 * Holds the table built by the last successful resp call. Each successful call replaces both
 * arrays, and a call that returns false leaves the previous arrays in place.
 */
public class JYResponse {
	public String[][] rowItemTXT = null;
	public int[][] rowItemTXTColor = null;


	/**
	 * 响应 资金流水查询
	 */
	public boolean respZJLSQuery(JYZJLSCXMsg mJYZJLSCXMsg, int fieldCount, int[] priorities) {
		int l = mJYZJLSCXMsg.resp_wCount;
		// A zero or negative count returns false before either array is reallocated.
		if (l <= 0) {
			return false;
		} else{
			rowItemTXT = new String[l][fieldCount];
			rowItemTXTColor = new int[l][fieldCount];
		}
		
		for(int i=0; i<l; i++){
			int rowFG = -1;
			// The flow record has exactly 30 fields, numbered 0 to 29. Every resp_*_s array must
			// have at least resp_wCount entries.
			for(int j=0; j<30; j++){
				int ci = Sys.getMappingIndex(j, priorities);
				//----优先级判断----
				if(ci == -1) continue;
			  switch (j) {
				case 0://"发生日期",//0
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sFSRQ_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;

				case 1://"发生时间",//1
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sFSSJ_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 2://"摘要代码",//2
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sZYDM_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 3://"摘要代码说明",//3
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sZYDMSM_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 4://"资金账号",//4
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sZJZH_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 5://"货币代码",//5
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sHBDM_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 6://"货币名称",//6
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sHBMC_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 7://"交易所代码",//7
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sJYSDM_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 8://"交易所简称",//8
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sJYSJC_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 9://"股东代码",//9
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sGDDM_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 10://"股东名称",//10
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sGDXM_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 11://"资金发生数",//11
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sZJFSS_s[i];
					rowItemTXTColor[i][ci] = -1;
					
					// A blank or empty amount gives red. Only the first untrimmed character is
					// tested, so "-5.00" gives green but " -5.00" gives red. A null entry throws.
					if(!TextUtils.isEmpty(mJYZJLSCXMsg.resp_sZJFSS_s[i].trim())){
						if(mJYZJLSCXMsg.resp_sZJFSS_s[i].charAt(0)=='-'){
							// -16711936 is opaque green ARGB (0xFF00FF00), -65536 is opaque red
							// (0xFFFF0000) and -1 is opaque white (0xFFFFFFFF).
							rowFG = -16711936;
						} else{
							rowFG = -65536;
						}
					} else{
						rowFG = -65536;
					}
					break;
					
				case 12://"合同号",//12
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sHZJE_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 13://"资金余额",//13
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sZJBCYE_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 14:// "成交价格",//14
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sCJJG_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 15://"成交数量",//15
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sCJSL_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 16://"合同序号",//16
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sHTXH_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 17://"证券代码",//17
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sZQDM_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 18://"证券名称",//18
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sZQMC_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 19://"证券类别",//19
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sZQLB_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 20: //"证券类别说明",//20
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sZQLBSM_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 21: //"交易类型",//21
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sJYLX_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 22: //"交易类型说明",//22
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sJYLXSM_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 23: //"成交金额",//23
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sCJJE_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 24: //"印花税",//24
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sYHS_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 25: //"标准手续费",//25
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sBZSXF_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 26: //"手续费",//26
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sSXF_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 27: //"过户费",//27
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sGHF_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 28: //"清算费",//28
					rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sQSF_s[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 29: //"经手费",//29
				  rowItemTXT[i][ci] = mJYZJLSCXMsg.resp_sJYGF_s[i];
				  rowItemTXTColor[i][ci] = -1;
					break;
			  }
			}
			
			//----行最后颜色补充----
			int l1 = priorities.length;
			// Every colour cell from 0 to priorities.length - 1 is overwritten with rowFG, so the
			// per-field colours set in the switch never survive. If field 11 is not mapped, its
			// case never runs and the whole row stays -1. priorities.length must not exceed
			// fieldCount.
			for(int ci=0; ci<l1; ci++){
				rowItemTXTColor[i][ci] = rowFG;
			}
		}		
		return true;
	}
	
	/**
	 * 交易-持仓查询
	 */
	public boolean respChiCangQuery(JYCCCXMsg mJYCCCXMsg, int fieldCount, int[] priorities){

		int l = mJYCCCXMsg.resp_GF_count;
		if(l<=0) {
			return false;
		}
		
		rowItemTXT = new String[l][fieldCount];
		rowItemTXTColor = new int[l][fieldCount];
		// Field 18 and above exist only from command version 3 (21 fields), and fields 21 to 23
		// only from version 4 (24 fields). Older messages must not be read past 17.
		int totalCount = 18;
		if(mJYCCCXMsg.getCmdVersion() >= 3){
			totalCount = 21;
			if(mJYCCCXMsg.getCmdVersion() >= 4){
				totalCount = 24;       
			}
		}
		for(int i=0; i<l; i++){
		  int rowFG = -1;
			for(int j=0; j<totalCount; j++){
				// A result of -1 means the field has no column. Any other result must be below
				// fieldCount.
				int ci = Sys.getMappingIndex(j, priorities);
				//----优先级判断----
				if(ci == -1) continue;
			  switch (j) {
				case 0:		//T0
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_iJYSDM[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 1:		//T1
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_iJYSJC[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 2:		//T2
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_iGDDM[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 3:		//T3
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_iGDXM[i];
					rowItemTXTColor[i][ci] = Colors.COLOR_YELLOW;
					break;
					
				case 4:		//T4
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_iZQDM[i];
					rowItemTXTColor[i][ci] = Colors.COLOR_YELLOW;
					break;
					
				case 5:		//T5
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_iZQMC[i];
					rowItemTXTColor[i][ci] = Colors.COLOR_YELLOW;
					break;
					
				case 6:		//T6
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_iGFYE[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 7:		//T7
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_iGFKYS[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 8:		//T8
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_iMRDJS[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 9:		//T9
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_iMCDJS[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 10:		//T10
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_iYCDJS[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 11:		//T11
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_iDJS[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 12:		//T12
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_iCKCB[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 13:		//T13
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_iCKCBJG[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 14:		//T14
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_iCKSZ[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 15:		//T15
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_iCKSZJG[i];
					String mCostPrice = mJYCCCXMsg.resp_iCKCBJG[i];
					String mCurrentPrice = mJYCCCXMsg.resp_iCKSZJG[i];
					KFloat intPart = new KFloat();
					KFloat floatPart = new KFloat();
					KFloat kfAdd1 = new KFloat(); 
					KFloat kfAdd2 = new KFloat();
					// 价格拆成整数与小数两部分再相加成 KFloat
					int iIndex = mCostPrice.indexOf(".");
					String sIntpart = mCostPrice.substring(0, iIndex);
					String sfloatpart = mCostPrice.substring(iIndex + 1);
					intPart.init(Integer.parseInt(sIntpart), 0, 0);
					floatPart.init(Integer.parseInt(sfloatpart), sfloatpart.length(), 0);
					KFloatUtils.add(kfAdd1, floatPart, intPart);
					// The sum lands in kfAdd1 while kfAdd2 takes the second sum, so costPrice is
					// not the target of the later add even though intPart and floatPart are
					// re-initialised.
					KFloat costPrice = kfAdd1;
					
					iIndex = mCurrentPrice.indexOf(".");
					sIntpart = mCurrentPrice.substring(0, iIndex);
					sfloatpart = mCurrentPrice.substring(iIndex + 1);
					intPart.init(Integer.parseInt(sIntpart), 0, 0);
					floatPart.init(Integer.parseInt(sfloatpart), sfloatpart.length(), 0);
					KFloatUtils.add(kfAdd2, floatPart, intPart);
					KFloat currentPrice = kfAdd2;
					
					// The compare result is shifted by one to index COLORS_ZD, so a result of -1
					// reads element 0. Any result outside -1..1 would index out of bounds.
					rowItemTXTColor[i][ci] = Colors.COLORS_ZD[KFloatUtils.compare(currentPrice, costPrice) + 1];
					break;
					
				case 16:		//T16
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_iCKYK[i];
					// A '-' anywhere in the text gives green. Null gives red.
					if(mJYCCCXMsg.resp_iCKYK[i]!=null && mJYCCCXMsg.resp_iCKYK[i].indexOf("-") != -1){
						//渲染成绿色
						rowItemTXTColor[i][ci] = -16711936;
						rowFG = -16711936;
					} else{
						//渲染成红色
						rowItemTXTColor[i][ci] = -65536;
						rowFG = -65536;
						//盈亏为0时不显示为红色
						if(mJYCCCXMsg.resp_iCKYK[i]!=null && 
								(mJYCCCXMsg.resp_iCKYK[i].equals("0") ||
										mJYCCCXMsg.resp_iCKYK[i].equals("0.0")||
										mJYCCCXMsg.resp_iCKYK[i].equals("0.00"))){
							rowItemTXTColor[i][ci] = -1;
							rowFG = -1;
						}
					}
					break;
					
				case 17:		//T17
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_iYGS[i];
					rowItemTXTColor[i][ci] = -1;
					break;
					
				case 18:		//T18
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_sYKBL[i];
					if(mJYCCCXMsg.resp_sYKBL[i]!=null && mJYCCCXMsg.resp_sYKBL[i].indexOf("-") != -1){
						//渲染成绿色
						rowItemTXTColor[i][ci] = -16711936;
					} else{
						//渲染成红色
						rowItemTXTColor[i][ci] = -65536;
						//盈亏比例为0时不显示为红色
						if(mJYCCCXMsg.resp_sYKBL[i]!=null && 
								(mJYCCCXMsg.resp_sYKBL[i].equals("0%") ||
										mJYCCCXMsg.resp_sYKBL[i].equals("0.0%")||
										mJYCCCXMsg.resp_sYKBL[i].equals("0.00%"))){
							rowItemTXTColor[i][ci] = -1;
						}
					}
					break;
				case 19:// 质券数量
				  rowItemTXT[i][ci] = mJYCCCXMsg.resp_sDBPZSL[i];
          rowItemTXTColor[i][ci] = -1;
					break;
				case 20:// 是否可质押库
              rowItemTXT[i][ci] = mJYCCCXMsg.resp_sSFWDBP[i];
              rowItemTXTColor[i][ci] = -1;
            break;
          case 21:// 证券类型
            rowItemTXT[i][ci] = mJYCCCXMsg.resp_sZQLX[i];
            rowItemTXTColor[i][ci] = -1;
            break;
          case 22:// 证券类型说明
            rowItemTXT[i][ci] = mJYCCCXMsg.resp_wsZQLXSM[i];
            rowItemTXTColor[i][ci] = -1;
            break;
          case 23:// 买入标志
            // resp_wBuyFlag is turned into text by concatenation.
            rowItemTXT[i][ci] = mJYCCCXMsg.resp_wBuyFlag[i]+"";
            rowItemTXTColor[i][ci] = -1;
            break;
			  }
			}
			
			//----行最后颜色补充----
			int l1 = priorities.length;
			// This replaces all per-field colours with rowFG. Only field 16 changes rowFG, so the
			// colours from fields 15 and 18 are lost, and the row is -1 whenever field 16 is
			// unmapped.
			for(int ci=0; ci<l1; ci++){
				rowItemTXTColor[i][ci] = rowFG;
			}
		}
		
		return true;
	}
	
    /**
     * 获得买卖标志颜色
     * @param mmlb 买卖类别
     * @return 颜色值
     */
    public int getMMLBColor(String mmlb) {
        // Null, or any code not listed, returns -1. Matching is case-sensitive, so "B" and "b" are
        // separate codes.
        int nColor = -1;
        if ("B".equals(mmlb)) {
        	//买入-红色
        	nColor = -65536; 
        }
        else if ("S".equals(mmlb)) {
        	//卖出-绿色
        	nColor = -16711936; 
        }
        else if ("b".equals(mmlb)) {
        	//买入状态-红色
        	nColor = -65536; 
        }
        else if ("a".equals(mmlb)) {
        	//买入未成交-红色
        	nColor = -65536; 
        }
        else if ("c".equals(mmlb)) {
        	//买入部分成交-红色
        	nColor = -65536; 
        }
        else if ("d".equals(mmlb)) {
        	//其他委托状态-红色-表示等待确认中
        	nColor = -65536; 
        }
        else if ("e".equals(mmlb)) {
        	//历史已成交其它委托状态-待撤回撤
        	nColor = -65536;
        }
        else if ("g".equals(mmlb)) {
        	//卖出状态-绿色
        	nColor = -16711936; 
        }
        else if ("f".equals(mmlb)) {
        	//卖出未成交-绿色
        	nColor = -16711936; 
        }else if ("h".equals(mmlb)) {
        	//卖出部分成交-绿色
        	nColor = -16711936; 
        }else if ("i".equals(mmlb)) {
        	//申报买交-绿色
        	nColor = -16711936; 
        }else if ("j".equals(mmlb)) {
        	//申报卖交-绿色
        	nColor = -16711936; 
        }else if ("q".equals(mmlb)) {
        	//申报买开（记录交易和当日交易都有）
        	nColor = -65536; 
        }else if ("I".equals(mmlb)) {
        	//申报买开（记录交易和当日交易都有）
        	nColor = -65536; 
        }else if ("R".equals(mmlb)) {
        	//申报卖开（记录交易和当日交易都有）
        	nColor = -16711936;
        }else if ("5".equals(mmlb)) {
        	//已开仓
        	nColor = -65536;
        }else if ("Y".equals(mmlb)) {
        	//部分平开仓
        	nColor = -65536;        	
        }
         else if ("E".equals(mmlb)) {
        	//已平开仓
        	nColor = -16711936;
        }
        else if ("p".equals(mmlb)) {
        	//申报买平
        	 nColor = -65536;
        }
         else if ("F".equals(mmlb)) {
        	//申报卖平
        	 nColor = -65536;
        } else if ("X".equals(mmlb)) {
        	//部分平开仓
        	nColor = -16711936;        	
        } else if ("W".equals(mmlb)) {//待买券还券
        	nColor = -65536;
        }else if ("P".equals(mmlb)) {//待卖券还券
        	nColor = -65536;
        }else if ("D".equals(mmlb)) {//待归还券
        	nColor = -65536;
        }else if ("7".equals(mmlb)) {//待归回券(流出)
        	nColor = -16711936;
        }else if ("1M".equals(mmlb)) {//配股配售
          nColor = -16711936;
        }else if ("BH".equals(mmlb)) {//融资买入
        	nColor = -65536;
        }else if ("HB".equals(mmlb)) {//融券卖出
        	nColor = -65536;
        }else if ("HS".equals(mmlb)) {//卖券还款
        	nColor = -16711936;
        }else if ("1B".equals(mmlb)) {//担保品买入
        	nColor = -65536;
        }else if ("1S".equals(mmlb)) {//担保品卖出
        	nColor = -16711936;
        }else if ("OB".equals(mmlb)) {//直接还款
        	nColor = -65536;
        }else if ("OS".equals(mmlb)) {//直接还券
        	nColor = -16711936;
        }
        
        
        //82:只管理配号证券；84：只统计配号证券；85：只统计增发证券；86：只管理增发证券；89：只统计配售证券；90：只管理配售证券；91：只统计配股权益；
        //1：股权增发缴款；2：股权配售缴款；3：配号证券配售；4：非配号证券配售；5：配号证券退款（配售失败）；6：非配号证券退款；7：配号证券中签；
        else if ("82".equals(mmlb)) {
             nColor = -65536;     
        }else if ("84".equals(mmlb)) {
             nColor = -16711936;       
        }else if ("85".equals(mmlb)) {
             nColor = -16711936;       
        }else if ("86".equals(mmlb)) {
             nColor = -65536;       
        }else if ("89".equals(mmlb)) {
             nColor = -16711936;       
        }else if ("90".equals(mmlb)) {
             nColor = -65536;       
        }else if ("91".equals(mmlb)) {
             nColor = -16711936;       
        }else if ("1".equals(mmlb)) {
             nColor = -65536;       
        }else if ("2".equals(mmlb)) {
             nColor = -16711936;       
        }else if ("3".equals(mmlb)) {
             nColor = -65536;       
        }else if ("4".equals(mmlb)) {
             nColor = -16711936;       
        }
        
        // This check is separate from the chains above. "GH" and "BG" appear in neither chain, so
        // nothing earlier overrides them.
        if("GH".equals(mmlb)){//部分申购转入
          nColor = -16711936;
        }else if("BG".equals(mmlb)){//部分申购转出
          nColor = -16711936;
        }
        
        return nColor;
    }
	
	
}
