package com.fennovik.androidpad.handle.jy;

import android.graphics.Color;

import com.fennovik.androidpad.Sys;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jy.JYDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYLSWTCXMsg;

/**
 * Singleton that turns order-query replies into display rows. Each response method rebuilds
 * rowItemTXT and rowItemTXTColor, which are public and shared, so a later call replaces the rows
 * an earlier caller filled.
 */
public class JYResponse {
	private Logger log = Logger.getLogger();
	private int []  indexColor = {Color.GREEN ,Color.WHITE ,Color.RED};
	public  String[][] rowItemTXT = null;           //列表的数据字符串,显示在列表中
	public int[][]  rowItemTXTColor = null;    //列表的数据颜色
	/**
	 * Created eagerly, so getInstance never returns null.
	 */
	private static JYResponse instance = new JYResponse();
	
	private JYResponse()
	{
	
	    
	}

	public static JYResponse getInstance()
	{
	    return instance;
	}
	/**
	 * Drops both tables. Readers must handle null until the next successful response fills them
	 * again.
	 */
	public void clearListDatas(){
        rowItemTXT = null;
        rowItemTXTColor = null;
	}

	/*
	 * 查询该证券账户下股东的挂单信息
	 */
	public boolean respWeiTuoQuery(JYDRWTCXMsg mJYDRWTCXMsg,int titleLen,int[] _ids) 
	{
		// The row count comes from the reply. The per-record arrays read below must hold at least
		// this many entries.
		int count = mJYDRWTCXMsg.resp_wCount;
		//固定的输出项
		if(count > 0) {
			// The number of field codes to map grows with the command version: 23 at version 0–1,
			// 24 at 2, 25 at 3, 26 at 4, 27 at 5 and above. Field codes at or past elementCount
			// are never read.
			int elementCount = 23;
			if(mJYDRWTCXMsg.getCmdVersion()>=2) {
				elementCount = 24;
				if(mJYDRWTCXMsg.getCmdVersion()>=5) {
				    elementCount = 27;//CMD_VER_5
				} else if(mJYDRWTCXMsg.getCmdVersion()>=4) {
				    elementCount = 26;//CMD_VER_4
				} else if(mJYDRWTCXMsg.getCmdVersion()>=3) {
				    elementCount = 25;//CMD_VER_3
				}
			}
			// Row and column sizes are fixed here. Each mapped column index from
			// Sys.getMappingIndex must stay below titleLen.
			this.rowItemTXT = new String[count][titleLen];
			this.rowItemTXTColor = new int[count][titleLen];
			for(int i = 0; i < count; i++) {
				for(int j=0;j < elementCount;j++){
				    // An empty flag keeps rows in reply order, so the record index also serves as
				    // the row index.
				    respDRWTMethod(mJYDRWTCXMsg,"",i,i,j,_ids);
				}
				int  len = _ids.length;
				int color = getMMLBColor(mJYDRWTCXMsg.resp_sMMLB_s[i]);
                // Runs after the field loop. It paints the first _ids.length columns in the
                // buy/sell colour, overriding the white set per field. _ids.length must not exceed
                // titleLen.
                for(int k=0;k<len;k++){
                    rowItemTXTColor[i][k] = color;
                }
			}
		}else {
		    // On an empty reply the previous tables are kept, not cleared.
		    return false;
		}
		
		return true;
	}
	
	 /*
	 * sQryflag为空或为1时按结果集顺序填充列表，否则按结果集倒序填充。
	 */
	public boolean respWeiTuo5Query(JYDRWTCXMsg mJYDRWTCXMsg,String sQryflag,int sCount,int titleLen,int[] _ids) 
	{
	    boolean ret = false;
		int count = mJYDRWTCXMsg.resp_wCount;
		//固定的输出项
		if(count > 0) {
			int elementCount = 23;
			if(mJYDRWTCXMsg.getCmdVersion()>=2) {
				elementCount = 24;
				if(mJYDRWTCXMsg.getCmdVersion()>=5) {
				    elementCount = 27;//CMD_VER_5
				} else if(mJYDRWTCXMsg.getCmdVersion()>=4) {
				    elementCount = 26;//CMD_VER_4
				} else if(mJYDRWTCXMsg.getCmdVersion()>=3) {
				    elementCount = 25;//CMD_VER_3
				}
			}
			this.rowItemTXT = new String[count][titleLen];
			this.rowItemTXTColor = new int[count][titleLen];
			int mDRWTIndex =0;
			// Same test as in respDRWTMethod. Both must agree, or the row index chosen there will
			// not match the order walked here.
			if(StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag))
			{
    			for(int i = 0; i < count; i++) {
    			    int color = getMMLBColor(mJYDRWTCXMsg.resp_sMMLB_s[i]);
    				for(int j=0;j < elementCount;j++){
    				    respDRWTMethod(mJYDRWTCXMsg,sQryflag,mDRWTIndex,i,j,_ids);
    				}
    				mDRWTIndex++;
    				int  len = _ids.length;
                    for(int k=0;k<len;k++){
                        rowItemTXTColor[i][k] = color;
                    }
    			}
			}else
			{
                   // Walks records from last to first while mDRWTIndex counts up. With count=3,
                   // record 2 goes to row 0, record 1 to row 1, and record 0 to row 2.
                   for(int i = count-1; i >= 0; i--) {
                       int color = getMMLBColor(mJYDRWTCXMsg.resp_sMMLB_s[i]);
                       for(int j=0;j < elementCount;j++){
                           respDRWTMethod(mJYDRWTCXMsg,sQryflag,mDRWTIndex,i,j,_ids);
                       }
                       mDRWTIndex++;
                       int  len = _ids.length;
                       for(int k=0;k<len;k++){
                           rowItemTXTColor[i][k] = color;
                       }
                   }
			}
			ret = true;
		}
		
		return ret;
	}
	
	/**
	 * Copies one field (code j) of record i into the table. i always selects the source record.
	 * mDRWTIndex is only used as the row when sQryflag is neither empty nor "1".
	 */
	private void respDRWTMethod(JYDRWTCXMsg mJYDRWTCXMsg,String sQryflag,int mDRWTIndex,int i,int j,int[] _ids)
    {
        // A result of -1 means field j has no column for these _ids, and the field is skipped.
        int index = Sys.getMappingIndex(j,_ids);
        boolean isFlag = StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag)? true: false;
        // With an empty flag or "1", row equals record index. Any other flag uses the caller's
        // running counter, which reverses the order.
        int mIndex = isFlag ? i : mDRWTIndex;
        if(index != -1){
            switch (j) 
            {
                case 0:
                    this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sWTRQ_s[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 1:
                    this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sWTSJ_s[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 2:
                    this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sJYSDM_s[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 3:
                    this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sJYSJC_s[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 4:
                    this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sGDDM_s[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 5:
                    this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sGDXM_s[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
				case 6:
					this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sZJZH_s[i];
					this.rowItemTXTColor[mIndex][index]  = Color.WHITE;
					break;
                case 7:
                    this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sHBDM_s[i];
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE;
                    break;
                case 8:
                    this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sHBMC_s[i];
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE;
                    break;
                case 9:
                    this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sHTXH_s[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 10:
                    this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sZQDM_s[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 11:
                    this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sZQMC_s[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 12:
                    this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sMMLB_s[i]; 
                    // Buy/sell code and its description share the colour derived from the buy/sell
                    // code. Every other field is white.
                    this.rowItemTXTColor[mIndex][index]  = getMMLBColor(mJYDRWTCXMsg.resp_sMMLB_s[i]); 
                    break;
                case 13:
                    this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_mmlbsm_s[i]; 
                    this.rowItemTXTColor[mIndex][index] = getMMLBColor(mJYDRWTCXMsg.resp_sMMLB_s[i]);
                    break;
                case 14:
                    this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sWTSL_s[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 15:
                    this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sWTJG_s[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 16:
                    this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sCDBZ_s[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 17:
                    this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_cdbzsm_s[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 18:
                    this.rowItemTXT[mIndex][index] = mJYDRWTCXMsg.resp_sCJSL_s[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 19:
                    this.rowItemTXT[mIndex][index]= mJYDRWTCXMsg.resp_sCJJG_s[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 20:
                    this.rowItemTXT[mIndex][index]= mJYDRWTCXMsg.resp_sCDSL_s[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 21:
                    this.rowItemTXT[mIndex][index]= mJYDRWTCXMsg.resp_bjfs_s[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 22:
                    this.rowItemTXT[mIndex][index]= mJYDRWTCXMsg.resp_bjfssm_s[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 23:
                    // Codes 23–26 exist only in newer command versions. The caller's elementCount
                    // keeps them out for older replies.
                    this.rowItemTXT[mIndex][index]= mJYDRWTCXMsg.resp_sCJJE[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 24:
                    this.rowItemTXT[mIndex][index]= mJYDRWTCXMsg.resp_sPoststr[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 25:
                    this.rowItemTXT[mIndex][index]= mJYDRWTCXMsg.resp_sBondintr[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                case 26:
                    this.rowItemTXT[mIndex][index]= mJYDRWTCXMsg.resp_sCzrq_s[i]; 
                    this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
                    break;
                default:
                    break;
            }
        }
    }
	
	/*
	 * 查询该证券账户下的挂单信息
	 */
	public boolean respWeiTuoHisQuery(JYLSWTCXMsg mJYLSWTCXMsg,int titleLen,int[] _ids) 
	{
		int count = mJYLSWTCXMsg.resp_wCount;
		// Logs the sizes that decide the table shape, which helps when a column index falls
		// outside titleLen.
		log.e("respWeiTuoHisQuery", String.format("count=%s, titleLen=%s, ids.len=%s", count,titleLen,_ids.length));
		//固定的输出项
		int elementCount = 23;
		if( mJYLSWTCXMsg.getCmdVersion()>=3) {
		    elementCount = 24;
		    if( mJYLSWTCXMsg.getCmdVersion()>=5) {
		        elementCount = 26;//CMD_VER_5
		    } else if( mJYLSWTCXMsg.getCmdVersion()>=4) {
		        elementCount = 25;//CMD_VER_4
		    }
		}
		// There is no count check. A zero count leaves empty tables and still returns true. A
		// negative count throws NegativeArraySizeException.
		this.rowItemTXT = new String[count][titleLen];
		this.rowItemTXTColor = new int[count][titleLen];
		// There is no buy/sell colour pass, so colours stay as set per field.
		for(int i = 0; i < count; i++) {
			for(int j=0;j < elementCount;j++){
			    respLSWTMethod(mJYLSWTCXMsg,"",i,i,j,_ids); 
			}
		}
		// Always true, whatever the count.
		return true;
	}
	
    /*
     * 查询该证券账户下的最新5笔数据
     */
   public boolean respWeiTuoHis5QueryCanvas(JYLSWTCXMsg mJYLSWTCXMsg,String sQryflag,int sCount,int titleLen, int[] _ids) 
   {
       boolean ret = false;
       int count = mJYLSWTCXMsg.resp_wCount;
       //固定的输出项
       if(count > 0) {
           // 23 below version 3, 24 at 3, 25 at 4, 26 at 5, 27 at 6 and above.
           int elementCount = 23;
           if(mJYLSWTCXMsg.getCmdVersion()>=3) {
               elementCount = 24;
               if( mJYLSWTCXMsg.getCmdVersion()>=6) {
                   elementCount = 27;//CMD_VER_6
               } else if( mJYLSWTCXMsg.getCmdVersion()>=5) {
                   elementCount = 26;//CMD_VER_5
               } else if(mJYLSWTCXMsg.getCmdVersion()>=4) {
                   elementCount = 25;//CMD_VER_4
               }
           }
           this.rowItemTXT = new String[count][titleLen];
           this.rowItemTXTColor = new int[count][titleLen];
           int mLSWTIndex =0;
           // An empty flag or "1" fills rows in reply order. Any other value fills them last
           // record first.
           if(StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag))
           {
               for(int i = 0; i < count; i++) {
                   int color = getMMLBColor(mJYLSWTCXMsg.resp_sMMLB_s[i]);
                   for(int j=0;j < elementCount;j++){
                       respLSWTMethod(mJYLSWTCXMsg,sQryflag,mLSWTIndex,i,j,_ids);
                   }
                   mLSWTIndex++;
                   int  len = _ids.length;
                   for(int k=0;k<len;k++){
                       rowItemTXTColor[i][k] = color;
                   }
               }
           }else
           {
               for(int i = count-1; i >= 0; i--) {
                   int color = getMMLBColor(mJYLSWTCXMsg.resp_sMMLB_s[i]);
                   for(int j=0;j < elementCount;j++){
                       respLSWTMethod(mJYLSWTCXMsg,sQryflag,mLSWTIndex,i,j,_ids);
                   }
                   mLSWTIndex++;
                   int  len = _ids.length;
                   for(int k=0;k<len;k++){
                       rowItemTXTColor[i][k] = color;
                   }
               }
           }
           ret = true;
       }
       return ret;
   }
	
   /**
    * History twin of respDRWTMethod, with the same index rules. i selects the source record, and
    * mLSWTIndex is the row only for a non-empty flag other than "1".
    */
   private void respLSWTMethod(JYLSWTCXMsg mJYLSWTCXMsg,String sQryflag,int mLSWTIndex,int i,int j,int[] _ids)
   {
       // -1 skips field j for this column set.
       int index = Sys.getMappingIndex(j,_ids);
       boolean isFlag = StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag)? true: false;
       int mIndex = isFlag ? i : mLSWTIndex;
       if(index != -1) {
            switch (j) {
			case 0:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sWTRQ_s[i];
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE;
				break;
			case 1:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sWTSJ_s[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
			case 2:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sJYSDM_s[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
			case 3:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sJYSJC_s[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
			case 4:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sGDDM_s[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
			case 5:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sGDXM_s[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
			case 6:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sZJZH_s[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
			case 7:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sHBDM_s[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
			case 8:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sHBMC_s[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
			case 9:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sHTXH_s[i];
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE;
				break;
			case 10:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sZQDM_s[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
			case 11:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sZQMC_s[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
			case 12:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sMMLB_s[i]; 
				// Buy/sell code and its description take the buy/sell colour. All other fields are
				// white.
				this.rowItemTXTColor[mIndex][index]  = getMMLBColor(mJYLSWTCXMsg.resp_sMMLB_s[i]);
				break;
			case 13: //买卖方向名称
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sMMLBSM_s[i]; 
				this.rowItemTXTColor[mIndex][index]  = getMMLBColor(mJYLSWTCXMsg.resp_sMMLB_s[i]);  //字体颜色
				break;
			case 14:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sWTSL_s[i];
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE;
				break;
			case 15:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sWTJG_s[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
			case 16:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sCDBZ_s[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
			case 17:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sCDBZSM_s[i];
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE;
				break;
			case 18:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sCJSL_s[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
			case 19:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sCJJG_s[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
			case 20:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sCDSL_s[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
			case 21:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sBJFS_s[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
			case 22:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sBJFSSM_s[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
			case 23:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sCJJE[i];
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE;
				break;
			case 24:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sPoststr[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
			case 25:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sBondintr[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
			case 26:
				this.rowItemTXT[mIndex][index] = mJYLSWTCXMsg.resp_sCzrq_s[i]; 
				this.rowItemTXTColor[mIndex][index]  = Color.WHITE; 
				break;
            default:
                break;
            }
        }
    }

}
