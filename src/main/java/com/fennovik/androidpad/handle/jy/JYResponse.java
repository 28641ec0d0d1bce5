/*
 * Turns decoded trading-protocol response messages into two parallel display tables, rowItemTXT
 * for cell text and rowItemTXTColor for ARGB text colors, kept on one shared JYResponse instance.
 * Each resp method takes the record count from its message and picks how many response fields to
 * read, often from the message's command version. It then allocates fresh tables and copies each
 * field whose index Sys.getMappingIndex maps to a display column, skipping fields that map to -1.
 * Many methods finish by painting every visible column of a row in one color, taken from
 * getMMLBColor, from the sign of an amount, or from a fixed value. Callers read the two public
 * arrays after a resp call and before the next one, because each successful call replaces them.
 */
package com.fennovik.androidpad.handle.jy;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jj.JJETFCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJBXYQYQKCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJLCPCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJYQSYCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJYYQKCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBJHGDYZYWCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBJHGXXCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBJZRYXDCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBZQHZCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYCCCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDRCJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDZHZJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDZHZJDBLSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYGFCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYLSCJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYLSWTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWDQBJHGCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWDQHGCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYXGPHCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYYZZZCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZJLSCXMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJLSWTCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJLSYLJHYCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJQXFLCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJWLJHYCXMsg;

import java.lang.reflect.Array;

/**
 * One instance holds only the latest table. Its two tables are public fields that every resp
 * method reassigns, so two screens filling tables through getInstance at the same time would
 * overwrite each other's results.
 */
public class JYResponse {
	private Logger log = Logger.getLogger();
	private int []  indexColor = {Color.GREEN ,Color.WHITE ,Color.RED};
	/**
	 * Each resp method replaces this with a new array of [record count][display column count]. A
	 * cell stays null when its field is hidden, is not read for the message's version, or is
	 * skipped by a method's filter.
	 */
	public String[][] rowItemTXT = null;// 列表展示列的二维文本数组
	/**
	 * Same shape as rowItemTXT. Values are ARGB ints: -1 and 0xffffffff are both Color.WHITE,
	 * -65536 is Color.RED, -16711936 is Color.GREEN. A cell that no method writes keeps 0, which
	 * is fully transparent.
	 */
	public int[][] rowItemTXTColor = null;// 列表展示列的文本颜色的二维数组
	/**
	 * Created eagerly when the class is initialized, so getInstance needs no null check or locking
	 * and always returns this same object.
	 */
	private static JYResponse instance = new JYResponse();
	
	/**
	 * Private, so the eagerly built instance is the only one and all callers share its tables.
	 */
	private JYResponse()
	{
	
	    
	}

	/**
	 * Returns the shared instance; its tables reflect whichever resp method ran last on any
	 * screen.
	 */
	public static JYResponse getInstance()
	{
	    return instance;
	}
	/**
	 * Drops both tables, so a list backed by them has no rows until the next resp call allocates
	 * new ones.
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
		// Fills the table from a current-day order response, one row per record, in the order the
		// server sent them. It returns false when the count is zero or less and then leaves the
		// previous tables in place; otherwise it returns true. titleLen sets the column count and
		// must be at least _ids.length, because the final color loop writes columns 0 to
		// _ids.length - 1 of every row.
		int count = mJYDRWTCXMsg.resp_wCount;
		//固定的输出项
		if(count > 0) {
			// Number of response fields read by version: below 2 gives 23, 2 gives 24, 3 gives 25,
			// 4 gives 26 and 5 or more gives 27. For example, a version-4 message copies fields 0
			// to 25, and field 26 is never read for it.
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
			// The tables are replaced only after the count check, so an empty response keeps
			// whatever the screen showed before.
			this.rowItemTXT = new String[count][titleLen];
			this.rowItemTXTColor = new int[count][titleLen];
			for(int i = 0; i < count; i++) {
				// An empty flag and the same value passed twice make respDRWTMethod write record i
				// into row i.
				for(int j=0;j < elementCount;j++){
				    respDRWTMethod(mJYDRWTCXMsg,"",i,i,j,_ids);
				}
				// The per-field colors set above are replaced across columns 0 to _ids.length - 1
				// by the record's buy/sell color. For example, code "S" turns the whole visible
				// row -16711936, and an unknown code turns it -1.
				int  len = _ids.length;
				int color = getMMLBColor(mJYDRWTCXMsg.resp_sMMLB_s[i]);
                for(int k=0;k<len;k++){
                    rowItemTXTColor[i][k] = color;
                }
			}
		}else {
		    return false;
		}
		
		return true;
	}
	
	 /*
	 * sQryflag为空或为1时按结果集顺序填充列表，否则按结果集倒序填充。
	 */
	public boolean respWeiTuo5Query(JYDRWTCXMsg mJYDRWTCXMsg,String sQryflag,int sCount,int titleLen,int[] _ids) 
	{
	    // Same filling as respWeiTuoQuery, with the row order chosen by sQryflag. It returns false
	    // only when resp_wCount is zero or less; otherwise it returns true. The row count comes
	    // from resp_wCount, not from sCount.
	    boolean ret = false;
		int count = mJYDRWTCXMsg.resp_wCount;
		//固定的输出项
		if(count > 0) {
			// Same version-to-field-count rule as respWeiTuoQuery; the two must change together,
			// because respDRWTMethod has one case per field index.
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
			// Counts the rows written so far. In reverse mode it is the target row, and after each
			// record it is one past that row.
			int mDRWTIndex =0;
			if(StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag))
			{
    			for(int i = 0; i < count; i++) {
    			    // Forward mode computes the record's buy/sell color first and paints columns 0
    			    // to _ids.length - 1 of row i with it once all fields are copied.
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
                   // Reverse mode walks the records from last to first while mDRWTIndex climbs
                   // from 0, so record count-1 lands in row 0. With 3 records, record 2 goes to
                   // row 0, record 1 to row 1 and record 0 to row 2.
                   for(int i = count-1; i >= 0; i--) {
                       int color = getMMLBColor(mJYDRWTCXMsg.resp_sMMLB_s[i]);
                       for(int j=0;j < elementCount;j++){
                           respDRWTMethod(mJYDRWTCXMsg,sQryflag,mDRWTIndex,i,j,_ids);
                       }
                       mDRWTIndex++;
                       int  len = _ids.length;
                       for(int k=0;k<len;k++){
                           // mDRWTIndex has just been incremented, so mDRWTIndex - 1 is the row
                           // that respDRWTMethod filled for record i.
                           rowItemTXTColor[mDRWTIndex-1][k] = color;
                       }
                   }
			}
			ret = true;
		}
		
		return ret;
	}
	
	/**
	 * Copies field j of record i into one cell. The column is Sys.getMappingIndex(j, _ids), and a
	 * result of -1 writes nothing. The row is i when the flag is empty or "1" and mDRWTIndex
	 * otherwise, the same rule the callers use when they choose which row to recolor, so text and
	 * row color stay on the same row.
	 */
	private void respDRWTMethod(JYDRWTCXMsg mJYDRWTCXMsg,String sQryflag,int mDRWTIndex,int i,int j,int[] _ids)
    {
        int index = Sys.getMappingIndex(j,_ids);
        boolean isFlag = StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag)? true: false;
        int mIndex = isFlag ? i : mDRWTIndex;
        if(index != -1){
            // Fields 12 and 13, the buy/sell code and its description, take their color from the
            // code, and all others are white. For visible columns below _ids.length the callers
            // then replace these colors with the row color.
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
                // Fields 23 to 26 are reached only when the caller's elementCount is above the
                // field index, that is, from versions 2, 3, 4 and 5 respectively.
                case 23:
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
		// Fills the table from a historical order response, always in server order. It does not
		// check the count: zero records produce empty tables, and the method still returns true.
		// No row-wide color pass follows, so each cell keeps the color respLSWTMethod gave it,
		// white or the buy/sell color.
		int count = mJYLSWTCXMsg.resp_wCount;
		// Logs the record count, column count and id count at error level on every call.
		log.e("respWeiTuoHisQuery", String.format("count=%s, titleLen=%s, ids.len=%s", count,titleLen,_ids.length));
		//固定的输出项
		int elementCount = 23;
		// Field count: below 3 gives 23, 3 gives 24, 4 gives 25 and 5 or more gives 26. The
		// thresholds differ from the current-day order ones, where 24 fields start at version 2.
		if( mJYLSWTCXMsg.getCmdVersion()>=3) {
		    elementCount = 24;
		    if( mJYLSWTCXMsg.getCmdVersion()>=5) {
		        elementCount = 26;//CMD_VER_5
		    } else if( mJYLSWTCXMsg.getCmdVersion()>=4) {
		        elementCount = 25;//CMD_VER_4
		    }
		}
		// An empty response replaces the tables with zero-row arrays, so the list shows nothing,
		// unlike the current-day methods, which keep the old tables.
		this.rowItemTXT = new String[count][titleLen];
		this.rowItemTXTColor = new int[count][titleLen];
		for(int i = 0; i < count; i++) {
			for(int j=0;j < elementCount;j++){
			    respLSWTMethod(mJYLSWTCXMsg,"",i,i,j,_ids); 
			}
		}
		return true;
	}
	
    /*
     * 查询该证券账户下的最新5笔数据
     */
   public boolean respWeiTuoHis5QueryCanvas(JYLSWTCXMsg mJYLSWTCXMsg,String sQryflag,int sCount,int titleLen, int[] _ids) 
   {
       // Historical counterpart of respWeiTuo5Query, with the same forward and reverse row rule
       // and the same final row coloring from the buy/sell code. It returns false when the count
       // is zero or less; otherwise it returns true.
       boolean ret = false;
       int count = mJYLSWTCXMsg.resp_wCount;
       //固定的输出项
       if(count > 0) {
           int elementCount = 23;
           if(mJYLSWTCXMsg.getCmdVersion()>=3) {
               elementCount = 24;
               // This method goes one step further than respWeiTuoHisQuery: version 6 or more
               // reads 27 fields. Field 26 is therefore filled only here, and version 5 messages
               // read 26 fields in both methods.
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
           // Forward mode: the flag is empty or "1", so record i fills row i, and the buy/sell
           // color then covers columns 0 to _ids.length - 1 of that row.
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
               // Reverse mode: with 4 records, records 3, 2, 1, 0 fill rows 0, 1, 2, 3, and each
               // is recolored at row mLSWTIndex - 1 after the counter advances.
               for(int i = count-1; i >= 0; i--) {
                   int color = getMMLBColor(mJYLSWTCXMsg.resp_sMMLB_s[i]);
                   for(int j=0;j < elementCount;j++){
                       respLSWTMethod(mJYLSWTCXMsg,sQryflag,mLSWTIndex,i,j,_ids);
                   }
                   mLSWTIndex++;
                   int  len = _ids.length;
                   for(int k=0;k<len;k++){
                       rowItemTXTColor[mLSWTIndex-1][k] = color;
                   }
               }
           }
           ret = true;
       }
       return ret;
   }
	
   /**
    * Copies field j of historical order record i. It uses the same row and column rules as
    * respDRWTMethod, and the field indexes 0 to 26 line up with it one for one, so the two methods
    * share display id numbering. A column result of -1 writes nothing.
    */
   private void respLSWTMethod(JYLSWTCXMsg mJYLSWTCXMsg,String sQryflag,int mLSWTIndex,int i,int j,int[] _ids)
   {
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

	/***************************************************************************
	 * 当日成交查询
	 * 
	 * @return 是否处理成功
	 */
	public boolean respChengJiaoQuery(JYDRCJCXMsg mJYDRCJCXMsg, int viewItemCount, int[] viewToRealItemID) {
		// Fills the table from a current-day trade response in server order. It returns true even
		// for zero records, in which case it allocates zero-row tables. Every visible column of
		// each row finally takes the color of the record's buy/sell code.
		final int count = mJYDRCJCXMsg.resp_wCount;
		log.e("respChengJiaoQuery", String.format("count=%s, titleLen=%s, ids.len=%s", count, viewItemCount, viewToRealItemID.length));
		// Field count built up by version: 19, plus 3 from version 1 (22), plus 2 from version 2
		// (24), then plus 2 from version 5 (26) or plus 1 from version 4 (25). Versions 2 and 3
		// both read 24 fields, so field 24 needs version 4 and field 25 needs version 5.
		int col = 19;
		{
			if (mJYDRCJCXMsg.getCmdVersion() >= 1) {
				col += 3;
				if(mJYDRCJCXMsg.getCmdVersion() >= 2){
					col += 2;
					if(mJYDRCJCXMsg.getCmdVersion() >= 5){
						col += 2;
					}else if(mJYDRCJCXMsg.getCmdVersion()>=4){
						col +=1;
					}
				}
			}
		}
		// Array.newInstance with a two-element dimension array builds the same rectangular array
		// as new String[count][viewItemCount]; the cast is needed because it returns Object.
		rowItemTXT = (String[][]) Array.newInstance(String.class, new int[] {count, viewItemCount});

		rowItemTXTColor = (int[][]) Array.newInstance(int.class, new int[] {count, viewItemCount});

		for (int i = 0; i < count; i++) {

			for (int j = 0; j < col; j++) {
				respDRCJMethod(mJYDRCJCXMsg, "", i, i, j, viewToRealItemID);

			}
			// Applied after all fields of the row, so it replaces the yellow and white set by
			// respDRCJMethod in columns 0 to viewToRealItemID.length - 1.
			int mmlbColor = getMMLBColor(mJYDRCJCXMsg.resp_sMMLB_s[i]);
			final int len = viewToRealItemID.length;
			for (int j = 0; j < len; j++) {
				rowItemTXTColor[i][j] = mmlbColor;
			}
		}

		return true;
	}

	/**
	 * Forward or reverse fill of a current-day trade response, following the rules of
	 * respWeiTuo5Query. The row count comes from resp_wCount, and the count parameter is not used
	 * for it. It returns false for zero or fewer records, leaving the old tables, and true
	 * otherwise.
	 */
	public boolean respChengJiao5Query(JYDRCJCXMsg mJYDRCJCXMsg, String sQryflag, int count, int viewItemCount, int[] viewToRealItemID) {
		final int len = mJYDRCJCXMsg.resp_wCount;
		if (len <= 0) {
			return false;
		}
		// Same field-count rule as respChengJiaoQuery; both feed respDRCJMethod, whose cases run
		// from 0 to 25.
		int col = 19;
		{
			if (mJYDRCJCXMsg.getCmdVersion() >= 1) {
				
				col += 3;
				if(mJYDRCJCXMsg.getCmdVersion() >= 2){
					col += 2;
					
					if(mJYDRCJCXMsg.getCmdVersion() >= 5){
						col += 2;
					}else if(mJYDRCJCXMsg.getCmdVersion()>=4){
						col +=1;
					}
				}
			}
		}
		rowItemTXT = (String[][]) Array.newInstance(String.class, new int[] {len, viewItemCount});
		rowItemTXTColor = (int[][]) Array.newInstance(int.class, new int[] {len, viewItemCount});
		int mDRCJIndex = 0;
		if (StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag)) {
			for (int i = 0; i < len; i++) {
				int labelColor = getMMLBColor(mJYDRCJCXMsg.resp_sMMLB_s[i]);
				for (int j = 0; j < col; j++) {
					respDRCJMethod(mJYDRCJCXMsg, sQryflag, mDRCJIndex, i, j, viewToRealItemID);
				}
				mDRCJIndex++;
				final int itemLen = viewToRealItemID.length;
				for (int j = 0; j < itemLen; j++) {
					rowItemTXTColor[i][j] = labelColor;
				}
			}
		} else {
			// Reverse mode: record len-1 fills row 0. Each row's color pass targets mDRCJIndex -
			// 1, the row just written.
			for (int i = len - 1; i >= 0; i--) {
				int labelColor = getMMLBColor(mJYDRCJCXMsg.resp_sMMLB_s[i]);
				for (int j = 0; j < col; j++) {
					respDRCJMethod(mJYDRCJCXMsg, sQryflag, mDRCJIndex, i, j, viewToRealItemID);
				}
				mDRCJIndex++;
				final int itemLen = viewToRealItemID.length;
				for (int j = 0; j < itemLen; j++) {
					rowItemTXTColor[mDRCJIndex - 1][j] = labelColor;
				}
			}
		}
		return true;
	}

	/**
	 * Copies one trade field into the table. isDown is true for an empty flag or "1", and then the
	 * record index is also the row; otherwise mDRCJIndex is the row. A field whose column maps to
	 * -1 returns early. A realItemID outside 0 to 25 matches no case and writes nothing.
	 */
	private void respDRCJMethod(JYDRCJCXMsg mJYDRCJCXMsg, String sQryflag, int mDRCJIndex, int rowIndex, int realItemID, int[] viewToRealItemID) {

		final int viewItemID = Sys.getMappingIndex(realItemID, viewToRealItemID);

		final boolean isDown = StringUtils.isEmpty(sQryflag)|| "1".equals(sQryflag);

		final int indexVal = isDown ? rowIndex : mDRCJIndex;

		if (viewItemID == -1) {
			return;
		}
		switch (realItemID) {
		case 0:
			// 委托日期
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sWTRQ_s[rowIndex];
			// -1 is the ARGB value of Color.WHITE, used for plain fields throughout this method.
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 1:
			// 委托时间
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sWTSJ_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 2:
			// 交易所代码
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sJYSDM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 3:
			// 交易所
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sJYSJC_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 4:
			// 股东代码
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sGDDM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 5:
			// 股东名称
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sGDXM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 6:
			// 资金账号
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sZJZH_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 7:
			// 合并代码
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sHBDM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 8:
			// 合并名称
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sHBMC_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 9:
			// 合同序号
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sHTXH_s[rowIndex];
			// The contract number, trade number and security name use Colors.COLOR_YELLOW, but
			// when their columns fall below viewToRealItemID.length the callers' row color
			// replaces it.
			rowItemTXTColor[indexVal][viewItemID] = Colors.COLOR_YELLOW;
			break;
		case 10:
			// 成交编号
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sCJBH_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = Colors.COLOR_YELLOW;
			break;
		case 11:
			// 证券代码
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sZQDM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 12:
			// 证券名称
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sZQMC_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = Colors.COLOR_YELLOW;
			break;
		case 13:
			// 买卖类别
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sMMLB_s[rowIndex];
			// The code column and its description column both take getMMLBColor of the code, so
			// they match the row color the callers apply afterwards.
			rowItemTXTColor[indexVal][viewItemID] = getMMLBColor(mJYDRCJCXMsg.resp_sMMLB_s[rowIndex]);
			break;
		case 14:
			// 买卖类别中文释义
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_mmlbsm_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = getMMLBColor(mJYDRCJCXMsg.resp_sMMLB_s[rowIndex]);
			break;
		case 15:
			// 委托数量
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sWTSL_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 16:
			// 委托价格
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sWTJG_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 17:
			// 成交时间
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sCJSJ_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 18:
			// 成交数量
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sCJSL_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 19:
			// 成交价格
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sCJJG_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 20:
			// 成交金额
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sCJJE_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 21:
			// 报价方式
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sBJFS_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 22:
			// 成交类型
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sCJLX_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 23:
			// 成交类型说明
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sCJLXSM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
			
		case 24:
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sPoststr[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 25:
			rowItemTXT[indexVal][viewItemID] =mJYDRCJCXMsg.resp_sBondintr[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		}
	}

	/***************************************************************************
	 * 历史成交查询
	 * 
	 * @return 是否处理成功
	 */
	public boolean respChengJiaoHisQuery(JYLSCJCXMsg mJYLSCJCXMsg, int viewItemCount, int[] viewToRealItemID) {
		// 记录数量
		final int count = mJYLSCJCXMsg.resp_wCount;
		// Fills the table from a historical trade response in server order. It returns true even
		// for zero records and applies no row-wide color, so cells keep respLSCJMethod's colors.
		// The count starts at 20 fields; version 1 adds the trade number at field 20, version 3
		// reaches 22, version 4 reaches 23 and version 5 or more reaches 25. Version 2 stays at
		// 21, so field 21 appears only from version 3.
		int col = 20;
		{
			if (mJYLSCJCXMsg.getCmdVersion() >= 1) {
				++col;
				if(mJYLSCJCXMsg.getCmdVersion() >= 5){
					col += 4;
				}else if(mJYLSCJCXMsg.getCmdVersion()>=4){
					col +=2;
				}else if(mJYLSCJCXMsg.getCmdVersion()>=3){
					col +=1;
				}
				
			}
		}
		// 分配行数
		rowItemTXT = (String[][]) Array.newInstance(String.class, new int[] {count, viewItemCount});
		// Rows equal the record count and columns equal viewItemCount, so every column id returned
		// by the mapping must be below viewItemCount.
		rowItemTXTColor = (int[][]) Array.newInstance(int.class, new int[] {count, viewItemCount});
		// 显示数据
		for (int i = 0; i < count; i++) {
			for (int j = 0; j < col; j++) {
				respLSCJMethod(mJYLSCJCXMsg, "", i, i, j, viewToRealItemID);
			}
		}
		return true;
	}

	public boolean respChengJiaoHis5Query(JYLSCJCXMsg mJYLSCJCXMsg, String sQryflag, int count, int viewItemCount, int[] viewToRealItemID) {
		// Forward or reverse fill of a historical trade response; it returns false for zero or
		// fewer records. The row color is getMMLBColor of the summary code resp_sZYDM_s, and a
		// code missing from that table gives -1, white.
		int len = mJYLSCJCXMsg.resp_wCount;
		if (len <= 0) {
			return false;
		}
		// Must match respChengJiaoHisQuery's count, because both drive the same respLSCJMethod
		// cases 0 to 24.
		int col = 20;
		if (mJYLSCJCXMsg.getCmdVersion() >= 1) {
			++col;
			if(mJYLSCJCXMsg.getCmdVersion() >= 5){
				col += 4;
			}else if(mJYLSCJCXMsg.getCmdVersion()>=4){
				col +=2;
			}else if(mJYLSCJCXMsg.getCmdVersion()>=3){
				col +=1;
			}
			
		}
		// 分配行、列数
		rowItemTXT = (String[][]) Array.newInstance(String.class, new int[] {len, viewItemCount});
		rowItemTXTColor = (int[][]) Array.newInstance(int.class, new int[] {len, viewItemCount});
		// 当前行号
		int mLSCJIndex = 0;

		if (StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag)) {
			for (int i = 0; i < len; i++) {

				int labelColor = getMMLBColor(mJYLSCJCXMsg.resp_sZYDM_s[i]);
				
				for (int j = 0; j < col; j++) {

					respLSCJMethod(mJYLSCJCXMsg, sQryflag, mLSCJIndex, i, j, viewToRealItemID);
				}
				mLSCJIndex++;
				final int itemLen = viewToRealItemID.length;
				for (int j = 0; j < itemLen; j++) {
					rowItemTXTColor[i][j] = labelColor;
				}
			}
		} else {

			// Reverse mode: with 5 records, record 4 fills row 0 and record 0 fills row 4.
			for (int i = len - 1; i >= 0; i--) {

				int labelColor = getMMLBColor(mJYLSCJCXMsg.resp_sZYDM_s[i]);
				
				for (int j = 0; j < col; j++) {

					respLSCJMethod(mJYLSCJCXMsg, sQryflag, mLSCJIndex, i, j, viewToRealItemID);
				}
				mLSCJIndex++;
				int itemLen = viewToRealItemID.length;
				for (int j = 0; j < itemLen; j++) {
					rowItemTXTColor[mLSCJIndex - 1][j] = labelColor;
				}
			}
		}
		return true;
	}

	/**
	 * Copies one historical trade field, with the same row rule as respDRCJMethod. The field order
	 * is different here: the trade date is field 0, the summary code and name are fields 2 and 3,
	 * and the trade number is field 20. A mapping shared with the current-day trade methods would
	 * therefore put data in the wrong columns.
	 */
	private void respLSCJMethod(JYLSCJCXMsg mJYLSCJCXMsg, String sQryflag, int mLSCJIndex, int rowIndex, int realItemID, int[] viewToRealItemID) {

		final int viewItemID = Sys.getMappingIndex(realItemID, viewToRealItemID);

		final boolean isDown = StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag);
		final int indexVal = isDown ? rowIndex : mLSCJIndex;
		if (viewItemID == -1) {
			return;
		}

		switch (realItemID) {
		case 0:
			// 成交日期
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sCJRQ_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 1:
			// 委托时间
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sWTSJ_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 2:
			// 摘要代码
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sZYDM_s[rowIndex];
			// Both summary fields are colored from the summary code, the same value
			// respChengJiaoHis5Query uses for the whole row.
			rowItemTXTColor[indexVal][viewItemID] = getMMLBColor(mJYLSCJCXMsg.resp_sZYDM_s[rowIndex]);
			break;
		case 3:
			// 摘要名称
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sZYMC_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = getMMLBColor(mJYLSCJCXMsg.resp_sZYDM_s[rowIndex]);
			break;
		case 4:
			// 交易所
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sJYSDM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 5:
			// 交易所简称
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sJYSJC_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 6:
			// 股东代码
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sGDDM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 7:
			// 股东姓名
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sGDXM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 8:
			// 资金账号
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sZJZH_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 9:
			// 合并代码
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sHBDM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 10:
			// 合并名称
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sHBMC_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 11:
			// 合同序号
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sHTXH_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = Colors.COLOR_YELLOW;
			break;
		case 12:
			// 证券代码
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sZQDM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 13:
			// 证券名称
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sZQMC_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] =Colors.COLOR_YELLOW;
			break;
		case 14:
			// 委托数量
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sWTSL_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 15:
			// 委托价格
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sWTJG_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 16:
			// 成交时间
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sCJSJ_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 17:
			// 成交数量
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sCJSL_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 18:
			// 成交价格
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sCJJG_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 19:
			// 成交金额
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sCJJE_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 20:
			// 成交编号
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sCJBH_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 21:
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sPoststr[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 22:
			rowItemTXT[indexVal][viewItemID] =mJYLSCJCXMsg.resp_sBondintr[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
			
		case 23:
			// 委托类型
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_wsWTLX_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 24:
			// 委托日期
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sWTRQ_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		}
	}
	
	/**
	 * 申购批号或中签查询
	 * @param mJYXGPHCXMsg
	 * @param rowItemCount	单条记录条目数量
	 * @param rowItemLocations	单条记录条目显示位置索引
	 * @param type	1:申购批号	2:中签查询
	 * @return 有可显示的记录时为true
	 */
	public boolean respXGPHQuery(JYXGPHCXMsg mJYXGPHCXMsg, int rowItemCount, int[] rowItemLocations, int type) {
		// Builds rows only for records that pass the type filter. Type 1 keeps records whose
		// resp_sZQBS is empty or "0", type 2 keeps those equal to "1", and any other type returns
		// false at once. A first pass counts matches to size the table exactly; a second pass
		// collects each field's text and column in locals and writes the row at the last field,
		// 12. Any exception is caught and gives false.
		try {
			int dataCount = mJYXGPHCXMsg.resp_xgph_count;		
			int realRecordCount = 0;//实际显示的记录数
			
			// For type 1 a null or empty flag and "0" count. For type 2 only "1" counts, and a
			// null flag makes equals throw, which the catch turns into false.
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
				return false;
			}
			
			// With no matching record the previous tables are left in place and false is returned.
			if(realRecordCount != 0) {/*行数根据实际有效记录数设置*/
				{
					rowItemTXT = new String[realRecordCount][rowItemCount];
					rowItemTXTColor = new int[realRecordCount][rowItemCount];
				}
				
				// Each field has three locals: its text, the record it was read from, and its
				// display column (-1 when hidden). A hidden field's text is a single space, and
				// the text is written only when the column is not -1.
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
				
				// k is the next output row. It advances only when a row is written, and the write
				// condition matches the counting condition, so k never goes past realRecordCount -
				// 1.
				int k=0;
				// 版本1起多一项成交价格
				int l = 12;
				// l is the number of fields carried per record. It is 12 (indices 0..11), or 13
				// from command version 1, which adds the trade price at index 12.
				if(mJYXGPHCXMsg.getCmdVersion()>=1)
					l += 1;
				for(int i=0; i<dataCount; i++) {
					// Runs j through 12 for every version, because case 12 is where the row is
					// written. l only decides whether the price at field 12 is read.
					for(int j=0; j<13; j++) {
						int location = Sys.getMappingIndex(j, rowItemLocations);

						switch(j) {
							case 0://申购批号日期
								if(location != -1) {
									// Unlike the other fields, the date records its source index
									// only when its column is visible and resets it to -1
									// otherwise.
									sPHRQ_pos = i;
									sPHRQ_text = mJYXGPHCXMsg.resp_sPHRQ[sPHRQ_pos];
								}	else {
									sPHRQ_text = " ";
									sPHRQ_pos = -1;
								}
								// Logs at error level once per record, printing the record index,
								// or -1 when the date column is hidden.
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
									// filter at case 12 needs it for every record.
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
								// For a version-0 message l is 12, so j < l is false and the price
								// cell shows a space. From version 1, l is 13 and resp_sCJJG is
								// read.
								if(location != -1 && j < l) {
									sCJJG_text = mJYXGPHCXMsg.resp_sCJJG[sCJJG_pos];
								}	else {
									sCJJG_text = " "; 
								}
								sCJJG_index = location;
								
								// Type 1 skips a record whose flag is neither empty nor "0", the
								// same rule as the count. The break leaves the switch without
								// writing a row or advancing k.
								if(type == 1) {									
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
									// Security code, security name and the flag description are
									// written in Colors.COLOR_YELLOW, and the other fields in -1.
									// No row-wide color pass follows, so these colors stay.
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
								} else if(type == 2) {
									// Type 2 writes a row only when the flag is exactly "1", the
									// same test the count used, so k and realRecordCount agree.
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
		// Fills a bank–securities transfer response with 26 fields per record, one row per record,
		// in server order. It returns true when there is at least one record. Zero records, or any
		// exception, which is printed and caught, give false.
		try {
			int dataCount = mJYYZZZCXMsg.resp_wCount;
			// Declared outside the row loop and changed only at field 13. When that column is
			// hidden, every row's final color stays Color.TRANSPARENT; when it is shown, each row
			// gets its own value.
			int mColor = Color.TRANSPARENT;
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
										
										// Used only when the description is empty: the code in
										// resp_sCQLB_s picks a fixed label. An unlisted code
										// leaves the empty description as the cell text.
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
									
									// The emptiness test uses the trimmed amount, but charAt reads
									// the untrimmed one. So "-100.00" makes the row green, while "
									// -100" and a blank amount make it red. A null amount throws
									// at trim(), and the catch returns false.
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
						// Paints columns 0 to rowItemLocations.length - 1, replacing the yellow
						// and white set above. rowItemCount must be at least
						// rowItemLocations.length.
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


	/**
	 * 响应 资金流水查询
	 */
	public boolean respZJLSQuery(JYZJLSCXMsg mJYZJLSCXMsg, int fieldCount, int[] priorities) {
		// Fills a fund-flow response with 30 fields per record, in server order. It returns false
		// for zero or fewer records and true otherwise. After each row, every visible column takes
		// rowFG, which only the amount at field 11 sets; with that field hidden the row stays -1,
		// white.
		int l = mJYZJLSCXMsg.resp_wCount;
		if (l <= 0) {
			return false;
		} else{
			// The tables are allocated only after the count check, so an empty response keeps the
			// previous ones.
			rowItemTXT = new String[l][fieldCount];
			rowItemTXTColor = new int[l][fieldCount];
		}
		
		for(int i=0; i<l; i++){
			int rowFG = -1;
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
					
					// A trimmed-empty amount gives red, as does any amount not starting with '-'.
					// For example, "-35.20" gives -16711936 and "35.20" gives -65536. A null
					// amount throws a NullPointerException at trim(), and this method does not
					// catch it.
					if(!TextUtils.isEmpty(mJYZJLSCXMsg.resp_sZJFSS_s[i].trim())){
						if(mJYZJLSCXMsg.resp_sZJFSS_s[i].charAt(0)=='-'){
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
			for(int ci=0; ci<l1; ci++){
				// Replaces every per-field -1 set in the switch for columns 0 to priorities.length
				// - 1, so fieldCount must be at least priorities.length.
				rowItemTXTColor[i][ci] = rowFG;
			}
		}		
		return true;
	}
	
	/**
	 * 交易-持仓查询
	 */
	public boolean respChiCangQuery(JYCCCXMsg mJYCCCXMsg, int fieldCount, int[] priorities){

		// Fills a holdings response; it returns false for zero or fewer records and true
		// otherwise. Only the profit/loss at field 16 sets rowFG, and rowFG finally paints the
		// row's visible columns. The colors from the price comparison at field 15 and the ratio at
		// field 18 therefore remain only in columns at or beyond priorities.length.
		int l = mJYCCCXMsg.resp_GF_count;
		if(l<=0) {
			return false;
		}
		
		rowItemTXT = new String[l][fieldCount];
		rowItemTXTColor = new int[l][fieldCount];
		// Field count: 18 below version 3, 21 at version 3, and 24 from version 4. Fields 18 to 20
		// therefore need version 3, and fields 21 to 23 need version 4.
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
					// Colors the market price by comparing it with the cost price. Each string is
					// split at its first '.', and the part before it and the digits after it, with
					// their count, are used to initialize two KFloats that are then added. For
					// example, "12.345" gives init(12, 0, 0) and init(345, 3, 0). A price without
					// a '.', or with nothing after it, makes substring or parseInt throw, and this
					// method does not catch that.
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
					// The sum is read back from kfAdd1, the first argument. Separate result
					// objects are needed because intPart and floatPart are re-initialized for the
					// current price just after.
					KFloatUtils.add(kfAdd1, floatPart, intPart);
					KFloat costPrice = kfAdd1;
					
					iIndex = mCurrentPrice.indexOf(".");
					sIntpart = mCurrentPrice.substring(0, iIndex);
					sfloatpart = mCurrentPrice.substring(iIndex + 1);
					intPart.init(Integer.parseInt(sIntpart), 0, 0);
					floatPart.init(Integer.parseInt(sfloatpart), sfloatpart.length(), 0);
					KFloatUtils.add(kfAdd2, floatPart, intPart);
					KFloat currentPrice = kfAdd2;
					
					// The comparison result plus one indexes COLORS_ZD, so a result of -1 selects
					// element 0. For columns below priorities.length the row's rowFG later
					// replaces this color.
					rowItemTXTColor[i][ci] = Colors.COLORS_ZD[KFloatUtils.compare(currentPrice, costPrice) + 1];
					break;
					
				case 16:		//T16
					rowItemTXT[i][ci] = mJYCCCXMsg.resp_iCKYK[i];
					// A '-' anywhere in the text counts as a loss and gives green. A null value
					// falls into the else branch and gives red. Zero written as "0", "0.0" or
					// "0.00" gives -1 for both the cell and the row, but another zero form such as
					// "0.000" stays red.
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
					// Uses the same sign and zero rules as field 16, with the zero forms carrying
					// a '%', but it leaves rowFG unchanged. Only the profit/loss amount decides
					// the row color.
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
            // Concatenating with "" turns the buy-flag element into its string form, whatever its
            // type.
            rowItemTXT[i][ci] = mJYCCCXMsg.resp_wBuyFlag[i]+"";
            rowItemTXTColor[i][ci] = -1;
            break;
			  }
			}
			
			//----行最后颜色补充----
			int l1 = priorities.length;
			for(int ci=0; ci<l1; ci++){
				// The last pass sets every visible column to rowFG, which is -1 unless field 16
				// was visible and set it.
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
        // Maps a code to a text color: -65536 for the codes commented red, -16711936 for those
        // commented green, and -1 for null, an empty string or any code not listed. Matching is
        // exact and case-sensitive, so "B" and "b" are separate entries and "x" gives -1. The
        // else-if chain stops at the first match.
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
        	// The two-character codes that follow are compared as whole strings, so "BH" matches
        	// only itself and never the single "B" entry.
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
             // Numeric codes "82" to "91" and "1" to "4" are tested only after all the entries
             // above. "5" and "7" already match earlier in the chain, so their earlier colors
             // apply.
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
        
        // This is a new if, not another else branch, so it runs after every outcome of the chain
        // above, but it changes the color only for exactly "GH" or "BG", both of which become
        // green.
        if("GH".equals(mmlb)){//部分申购转入
          nColor = -16711936;
        }else if("BG".equals(mmlb)){//部分申购转出
          nColor = -16711936;
        }
        
        return nColor;
    }

	/**
	 * Fills a multi-account fund response; it returns true for at least one record and false for
	 * none or for any exception, which is printed. No row-wide color pass follows, so the account
	 * number keeps Colors.COLOR_YELLOW and the other cells keep -1.
	 */
	public boolean respJYDZHZJCXCanvas(JYDZHZJCXMsg mJYDZHZJCXMsg, int colsLen, int[] colsPropID) {
		try {
			int wCount = mJYDZHZJCXMsg.resp_wCount;
			if (wCount > 0) {
				// number of response fields grows with the command version
				int paramLen = 6;
				// Version 0 reads fields 0 to 5, version 1 adds field 6, and version 2 or more
				// reads all 10 fields.
				if (mJYDZHZJCXMsg.getCmdVersion() >= 1) {
					paramLen = 7;
					if (mJYDZHZJCXMsg.getCmdVersion() >= 2) {
						paramLen = 10;
					}
				}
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
							rowItemTXT[row][colIndex] = mJYDZHZJCXMsg.resp_sZJZH_s[row];
							rowItemTXTColor[row][colIndex] = Colors.COLOR_YELLOW;
							break;
						case 1:
							// An empty code or "0" shows 人民币, "1" shows 港币 and "2" shows 美元. Any
							// other code leaves the cell's text null while its color is still set
							// to -1.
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
							// Only "0" shows 从. Every other value, including null, shows 主.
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
	 * Fills a multi-account transfer-flow response; it returns false for zero or fewer records. It
	 * reads 17 fields, or 18 from version 1, which adds field 17. After each row, the visible
	 * columns are painted in rowColor, which only the amount at field 13 sets; with that field
	 * hidden the row stays -1.
	 */
	public boolean respJYDZHZJDBLSCXCanvas(JYDZHZJDBLSCXMsg mJYDZHZJDBLSCXMsg, int colsLen, int[] colsPropID) {

		int wCount = mJYDZHZJDBLSCXMsg.resp_wCount;
		if (wCount > 0) {
			int paramLen = 17;
			if (mJYDZHZJDBLSCXMsg.getCmdVersion() >= 1) {
				paramLen = 18;
			}
			
			
			rowItemTXT = (String[][]) Array.newInstance(String.class, new int[] { wCount, colsLen });
			rowItemTXTColor = (int[][]) Array.newInstance(int.class, new int[] { wCount, colsLen });
			for (int row = 0; row < wCount; row++) {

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
					// Replaces the per-field colors, including the account number's yellow, in
					// columns 0 to colsPropID.length - 1. colsLen must be at least
					// colsPropID.length.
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
	 * Copies a fixed 22 fields per record without a version check and with no row-wide color pass,
	 * so every written cell is -1. It returns false for zero or fewer records, leaving the old
	 * tables.
	 */
	public boolean respWDQBJHGCX(JYWDQBJHGCXMsg mJYWDQBJHGCXMsg, int colsLen, int[] colsPropID) {

		int wCount = mJYWDQBJHGCXMsg.resp_wCount;
		if (wCount > 0) {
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
	
	/**
	 * Fills the table from the message's 22 leading fields per record; it returns false for zero
	 * or fewer records. 0xffffffff is the same ARGB int as -1 and Color.WHITE. No row-wide color
	 * pass follows.
	 */
	public boolean respBJHGDYZYWCX(JYBJHGDYZYWCXMsg mJYBJHGDYZYWCXMsg, int columnCount, int[] columnMappingId){
		int size = mJYBJHGDYZYWCXMsg.resp_wCount;
		if(size > 0){
			int mappingIndex;
			rowItemTXT = new String[size][columnCount];
			rowItemTXTColor = new int[size][columnCount];
			for(int i=0; i<size; i++){
				// 只处理前22个字段
				for(int j=0; j<22; j++){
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
		// Fills the table with 20 fields per record; it returns false for zero or fewer records.
		// The row color starts as white and becomes the buy/sell code's color when field 4 or 5 is
		// visible. It then paints columns 0 to columnMappingId.length - 1 of that row. The
		// rowCount parameter does not affect the table size, which comes from resp_wCount.
		int size = mJYBJZRYXDCXMsg.resp_wCount;
		
		if(size > 0){
//			实例化表格
			int itemSize = 20;
			int mapIndex = -1;
			
			rowItemTXT = new String[size][columnCount];
			rowItemTXTColor = new int[size][columnCount];
			
			for(int i=0; i<size; i++){
				// Reset for every row, so a row whose code fields are hidden is painted white
				// rather than inheriting the previous row's color.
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
							tempColor = getMMLBColor(mJYBJZRYXDCXMsg.resp_sYXMMLB_s[i]);
							break;
						case 5://一享买卖类别说明 
							rowItemTXT[i][mapIndex] = mJYBJZRYXDCXMsg.resp_sYXMMLBSM_s[i]; 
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
		// Takes the count from resp_num and the field count from getCmdServerVersion rather than
		// getCmdVersion: 25 fields, or 26 from server version 1, which adds field 25. No row-wide
		// color pass follows, so only the two buy/sell cells differ from white.
		int size = mJJETFCXMsg.resp_num;
		if(size > 0){
//			实例化表格
			int itemSize = 25;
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
							// Colored from the flag itself through getMMLBColor. A flag not in
							// that table gives -1, the same as the other cells.
							rowItemTXTColor[i][mapIndex] = getMMLBColor(mJJETFCXMsg.resp_mmbz_s[i]);
							break;
						case 11:
							rowItemTXT[i][mapIndex] = mJJETFCXMsg.resp_mmbzsm_s[i];//买卖标志说明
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
		// Fills the table from a product response, counting rows with resp_wCPXXCount and copying
		// a fixed 14 fields per record, all in 0xffffffff. It returns false for zero or fewer
		// records, leaving the previous tables.
		int size = mJJXJLCPCXMsg.resp_wCPXXCount;
		if(size > 0){
//			实例化表格
			int itemSize = 14;
			int mapIndex = -1;
					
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

	/**
	 * Fills the table from a response counted by resp_wYYQKCount, copying 10 fields per record in
	 * white with no version check. The else branch returns false and leaves the previous tables in
	 * place.
	 */
	public boolean respYyqkQuery(JJYYQKCXMsg mJJYYQKCXMsg, int itemLen,
								 int[] itemIndexArr) {
		int rowCount = mJJYYQKCXMsg.resp_wYYQKCount;
		if (rowCount > 0) {
			int colCount = 10;
			rowItemTXT = new String[rowCount][itemLen];
			rowItemTXTColor = new int[rowCount][itemLen];
			for (int i = 0; i < rowCount; i++) {
				for (int k = 0; k < colCount; k++) {
					int itemIndex = Sys.getMappingIndex(k, itemIndexArr);
					if (itemIndex == -1) {
						continue;
					}
					switch (k) {
						case 0:// 委托编号
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_wtbh_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 1:// 委托日期
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_wtrq_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 2:
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_yyqkr_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 3:// 产品公司代码
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_cpgsdm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 4:// 产品代码
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_cpdm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 5:
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_bzbz_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 6:
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_bzsm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 7:
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_yyqkje_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 8:// 状态标志
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_ztbz_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 9:// 状态说明
							rowItemTXT[i][itemIndex] = mJJYYQKCXMsg.resp_ztsm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						default:
							break;
					}
				}
			}
			return true;
		} else
			return false;
	}

	/**
	 * Same pattern as respYyqkQuery for a response counted by resp_wYQSYCount: 10 fields per
	 * record, all -1. It returns false for zero or fewer records.
	 */
	public boolean respYqsyQuery(JJYQSYCXMsg mJJYQSYCXMsg, int itemLen,
								 int[] itemIndexArr) {
		int rowCount = mJJYQSYCXMsg.resp_wYQSYCount;
		if (rowCount > 0) {
			int colCount = 10;
			rowItemTXT = new String[rowCount][itemLen];
			rowItemTXTColor = new int[rowCount][itemLen];
			for (int i = 0; i < rowCount; i++) {
				for (int k = 0; k < colCount; k++) {
					int itemIndex = Sys.getMappingIndex(k, itemIndexArr);
					if (itemIndex == -1) {
						continue;
					}
					switch (k) {
						case 0:// 产品代码
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_cpdm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 1:// 产品名称
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_cpmc_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 2:// 产品公司代码
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_cpgsdm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 3:// 产品公司名称
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_cpgsmc_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 4:
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_khh_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 5:
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_khmc_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 6:// 资金帐号
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_zjzh_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 7:// 基金帐号
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_jjzh_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 8:// 交易帐号
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_jyzh_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 9:
							rowItemTXT[i][itemIndex] = mJJYQSYCXMsg.resp_yqsyje_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						default:
							break;
					}
				}
			}
			return true;
		} else
			return false;
	}

	/**
	 * Reads 15 fields when getCmdServerVersion is 1 or more and 13 otherwise, so fields 13 and 14
	 * are filled only for newer servers. All cells are -1, and the method returns false for zero
	 * or fewer records.
	 */
	public boolean respXyQyqkQuery(JJXJBXYQYQKCXMsg mJJXJBXYQYQKCXMsg,
								   int itemLen, int[] itemIndexArr) {
		int rowCount = mJJXJBXYQYQKCXMsg.resp_wQYCPCount;
		if (rowCount > 0) {
			int colCount;
			int cmdServerVersion = mJJXJBXYQYQKCXMsg.getCmdServerVersion();
			if (cmdServerVersion >= 1)
				colCount = 15;
			else
				colCount = 13;
			rowItemTXT = new String[rowCount][itemLen];
			rowItemTXTColor = new int[rowCount][itemLen];
			for (int i = 0; i < rowCount; i++) {
				for (int k = 0; k < colCount; k++) {
					int itemIndex = Sys.getMappingIndex(k, itemIndexArr);
					if (itemIndex == -1) {
						continue;
					}
					switch (k) {
						case 0:// 产品代码
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_cpdm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 1:// 产品名称
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_cpmc_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 2:// 状态标志
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_ztbz_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 3:// 状态说明
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_ztsm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 4:// 产品公司代码
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_cpgsdm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 5:// 产品公司名称
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_cpgsmc_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 6:// 理财帐号
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_lczh_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 7:// 交易帐号
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_jyzh_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 8:// 合同类型标志
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_htlxbz_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 9:// 合同类型标志说明
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_htlxbzsm_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 10:// 流水号
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_lsh_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 11:// 起始日期
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_qsrq_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 12:// 起始时间
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_qssj_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 13:// 签署投教
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_sQSTJ_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 14:// 签署投教说明
							rowItemTXT[i][itemIndex] = mJJXJBXYQYQKCXMsg.resp_sQSTJSM_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;

						default:
							break;
					}
				}
			}
			return true;
		} else
			return false;
	}

	/**
	 * Copies a fixed 22 fields per record from resp_wCount records, all in -1, with no version
	 * check and no row-wide color. It returns false for zero or fewer records.
	 */
	public boolean respBJHGXXCX(JYBJHGXXCXMsg mJYBJHGXXCXMsg, int itemLen,
								int[] itemIndexArr) {
		int rowCount = mJYBJHGXXCXMsg.resp_wCount;
		if (rowCount > 0) {
			int colCount = 22;
			rowItemTXT = new String[rowCount][itemLen];
			rowItemTXTColor = new int[rowCount][itemLen];
			for (int i = 0; i < rowCount; i++) {
				for (int k = 0; k < colCount; k++) {
					int itemIndex = Sys.getMappingIndex(k, itemIndexArr);
					if (itemIndex == -1) {
						continue;
					}
					switch (k) {
						case 0:// 交易所代码
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sJYSDM_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 1:// 交易所名称
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_wsJYSMC_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 2:// 产品代码
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sCPDM_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 3:// 产品名称
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_wsCPMC_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 4:// 购回天数
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sGhDays_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 5:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sBuyUnit_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 6:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sMinQty_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 7:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sLastRate_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 8:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sCallRate_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 9:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sMaxBondAmt_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 10:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sBondBalAmt_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 11:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sBondAvlAmt_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 12:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sLastContract_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 13:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sBondBackBal_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 14:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sBondBrk_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 15:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sBondBrkUnfrz_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 16:// 自动购回标志
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sAutoBuyFlag_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 17:// 自动购回标志说明
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_wsAutoBuyFlag_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 18:// 购回标志
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sBuyFlag_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 19:// 购回标志说明
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_wsBuyFlag_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 20:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sContMaxDays_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 21:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sMinPrebookAmt_s[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						default:
							break;
					}
				}
			}
			return true;
		} else
			return false;
	}

	/**
	 * Copies 20 fields per record, then sets columns 0 to itemIndexArr.length - 1 of each row to
	 * -256. That replaces the -1 written in the switch, so visible columns all end up the same
	 * color. It returns false for zero or fewer records.
	 */
	public boolean respZRTCJWLJHYCX(ZRTCJWLJHYCXMsg mJYBJHGXXCXMsg, int itemLen,
									int[] itemIndexArr) {
		int rowCount = mJYBJHGXXCXMsg.resp_wCount;
		if (rowCount > 0) {
			int colCount = 20;
			rowItemTXT = new String[rowCount][itemLen];
			rowItemTXTColor = new int[rowCount][itemLen];
			for (int i = 0; i < rowCount; i++) {
				for (int k = 0; k < colCount; k++) {
					int itemIndex = Sys.getMappingIndex(k, itemIndexArr);
					if (itemIndex == -1) {
						continue;
					}
					switch (k) {
						case 0:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sHYBH[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 1:// 开仓日期
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sKCRQ[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 2:// 证券代码
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sZQDM[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 3:// 证券名称
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_wsZQMC[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 4:// 席位代码
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sXWDM[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 5:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sYWBZ[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 6:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_wsYWMC[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 7:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sHYRQ[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 8:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sRQSL[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 9:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sYJLX[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 10:// 到期日
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sDQR[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 11:// 融资金额
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sRZJE[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 12:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sTYZQBZ[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 13:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_wsTYZQBZSM[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 14:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sHYLL[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 15:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sQMCS[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 16:// 股东代码
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sGDDM[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 17:// 交易所代码
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_sJYSDM[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 18:// 交易所名称
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_wsJYSMC[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						case 19:
							rowItemTXT[i][itemIndex] = mJYBJHGXXCXMsg.resp_poststr[i];
							rowItemTXTColor[i][itemIndex] = -1;
							break;
						default:
							break;
					}
				}
				// 整行文字统一显示为黄色(0xFFFFFF00)
				int itemTXTColorLen = itemIndexArr.length;
				for (int m = 0; m < itemTXTColorLen; m++) {
					rowItemTXTColor[i][m] = -256;
				}
			}
			return true;
		} else
			return false;
	}

	// 股份查询
	public boolean respGFCXQuery(JYGFCXMsg mJYGFCXMsg, int colCount, int[] displayColumn) {
		// Fills a share-position response; it returns false for zero or fewer records. Fields 0 to
		// 18 follow the same layout and color rules as respChiCangQuery, and fields 19 to 24
		// differ. After each row, its visible columns take tempColor, which only the profit/loss
		// at field 16 sets.
		int rowCount = mJYGFCXMsg.resp_count;
		if (rowCount > 0) {
			int rowLen = rowCount;
			int colLen = colCount;
			rowItemTXT =  new String[rowLen][colLen];
			rowItemTXTColor =  new int[rowLen][colLen];

			// 字段个数随协议版本增加
			int fieldCount = 17;
			// The checks run from low to high, so the highest matching version wins: 0 gives 17, 1
			// gives 18, 2 gives 21 and 3 or more gives 25. The (byte) casts leave the values 1, 2
			// and 3 unchanged.
			if (mJYGFCXMsg.getCmdVersion() >= (byte) 0x01)
				fieldCount = 18;

			if (mJYGFCXMsg.getCmdVersion() >= (byte) 0x02)
				fieldCount = 21;

			if (mJYGFCXMsg.getCmdVersion() >= (byte) 0x03)
				fieldCount = 25;

			for (int row = 0; row < rowLen; row++) {
				// 再用各字段的数据记录集合去填此列其他字段的数据
				int tempColor = -1;    // 此行的数据 前景
				for (int i = 0; i < fieldCount; i++) {
					int index = Sys.getMappingIndex(i, displayColumn);
					if (index == -1)
						continue;

					// i 为应答消息中的字段序号
					switch (i) {
					case 0:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iJYSDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 1:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iJYSJC[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 2:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iGDDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 3:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iGDXM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 4:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iZQDM[row];
						rowItemTXTColor[row][index] = Colors.COLOR_YELLOW;
						break;
					case 5:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iZQMC[row];
						rowItemTXTColor[row][index] = Colors.COLOR_YELLOW;
						break;
					case 6:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iGFYE[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 7:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iGFKYS[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 8:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iMRDJS[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 9:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iMCDJS[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 10:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iYCDJS[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 11:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iDJS[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 12:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iCKCB[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 13:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iCKCBJG[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 14:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iCKSZ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 15:
						// 根据现价和成本价的比较来确定字体颜色
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iCKSZJG[row];

						// Splits each price at its first '.', initializes one KFloat from the
						// integer part and one from the digits after it with their count, and adds
						// them into a new KFloat. For example, "8.50" gives init(8, 0, 0) and
						// init(50, 2, 0). A price without a '.' or digits on both sides throws,
						// and this method does not catch that.
						String OrgZJCB = mJYGFCXMsg.resp_iCKCBJG[row];
						String NewZJCB = mJYGFCXMsg.resp_iCKSZJG[row];

						KFloat K_ZJCB = new KFloat();
						KFloat K_ZJCB1 = new KFloat();
						KFloat K_NewZJCB = new KFloat();
						KFloat K_NewZJCB1 = new KFloat();
						String sIntpart;
						String sfloatpart;
						int dotindex = 0; // "."索引
						dotindex = OrgZJCB.indexOf(".");
						sIntpart = OrgZJCB.substring(0, dotindex);
						sfloatpart = OrgZJCB.substring(dotindex + 1);
						K_ZJCB.init(Integer.parseInt(sIntpart), 0, 0);
						K_ZJCB1.init(Integer.parseInt(sfloatpart), sfloatpart.length(), 0);
						KFloat K_ZJCB_1 = new KFloat();
						KFloatUtils.add(K_ZJCB_1, K_ZJCB1, K_ZJCB);
						K_ZJCB = K_ZJCB_1;

						dotindex = NewZJCB.indexOf("."); // 单价未去掉"."
						sIntpart = NewZJCB.substring(0, dotindex);
						sfloatpart = NewZJCB.substring(dotindex + 1);
						K_NewZJCB.init(Integer.parseInt(sIntpart), 0, 0);
						K_NewZJCB1.init(Integer.parseInt(sfloatpart), sfloatpart.length(), 0);
						KFloat K_NewZJCB_1 = new KFloat();
						KFloatUtils.add(K_NewZJCB_1, K_NewZJCB1, K_NewZJCB);
						K_NewZJCB = K_NewZJCB_1;

						// The comparison result plus one indexes COLORS_ZD. Columns below
						// displayColumn.length later take tempColor instead.
						rowItemTXTColor[row][index] = Colors.COLORS_ZD[KFloatUtils.compare(K_NewZJCB, K_ZJCB) + 1];
						break;
					case 16:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iCKYK[row];
						// A '-' anywhere gives green. Any other value, including null, gives red,
						// except "0", "0.0" and "0.00", which give -1 for the cell and the row.
						if (mJYGFCXMsg.resp_iCKYK[row] != null && mJYGFCXMsg.resp_iCKYK[row].indexOf("-") != -1) {
							tempColor = -16711936;
							rowItemTXTColor[row][index] = tempColor;
						} else {
							tempColor = -65536;
							rowItemTXTColor[row][index] = tempColor;
							if (mJYGFCXMsg.resp_iCKYK[row] != null
									&& (mJYGFCXMsg.resp_iCKYK[row].equals("0")
									|| mJYGFCXMsg.resp_iCKYK[row].equals("0.0") || mJYGFCXMsg.resp_iCKYK[row].equals("0.00"))) {
								tempColor = -1;
								rowItemTXTColor[row][index] = tempColor;
							}
						}
						break;
					case 17:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iYGS[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 18:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iYKBL[row];
						if (mJYGFCXMsg.resp_iYKBL[row] != null
								&& mJYGFCXMsg.resp_iYKBL[row].indexOf("-") != -1) {
							rowItemTXTColor[row][index] = -16711936;
						} else {
							rowItemTXTColor[row][index] = -65536;
							if (mJYGFCXMsg.resp_iYKBL[row] != null
									&& (mJYGFCXMsg.resp_iYKBL[row].equals("0%")
									|| mJYGFCXMsg.resp_iYKBL[row].equals("0.0%") || mJYGFCXMsg.resp_iYKBL[row]
									.equals("0.00%"))) {
								rowItemTXTColor[row][index] = -1;
							}
						}
						break;
					case 19:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iDBPZSL[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 20:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_iSFWDBP[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 21:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_sKCJZTBZ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 22:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_wsKCJZTBZSM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 23:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_sQMCS[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 24:
						rowItemTXT[row][index] = mJYGFCXMsg.resp_sCKYKCBJG[row];
						rowItemTXTColor[row][index] = -1;
						break;
					}
				}
				// 该“行”中各列默认为tempColor
				for (int j = 0; j < displayColumn.length; j++) {
					// Replaces the price color and all other per-field colors in columns 0 to
					// displayColumn.length - 1. colCount must be at least displayColumn.length.
					rowItemTXTColor[row][j] = tempColor;
				}
			}
			return true;
		} 
		else
			return false;
	}

	/**
	 * Copies 23 fields per record from a current-day response and then sets every visible column
	 * to -256. It returns false for zero or fewer records. Fields 17 and 18 here are resp_sYDXH
	 * and resp_sQMCS, which the historical method below lacks, so its later field indexes do not
	 * line up with this one.
	 */
	public boolean respZRTCJDRWTCX(ZRTCJDRWTCXMsg mJYBJHGXXCXMsg, int colCount, int[] displayColumn) {
		// 普通方式
		int rowCount = mJYBJHGXXCXMsg.resp_wCount;
		if (rowCount > 0) {
			int rowLen = rowCount;
			int colLen = colCount;
			int fieldCount = 23;

			rowItemTXT =  new String[rowLen][colLen];
			rowItemTXTColor =  new int[rowLen][colLen];

			for (int row = 0; row < rowLen; row++) {
				for (int i = 0; i < fieldCount; i++) {
					int index = Sys.getMappingIndex(i, displayColumn);
					if (index == -1)
						continue;

					switch (i) {
					case 0:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sWTBH[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 1:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sWTRQ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 2:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sZQDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 3:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsZQMC[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 4:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sXWDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 5:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sRQSL[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 6:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sHYQX[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 7:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sYWBZ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 8:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsYWMC[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 9:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sDFGDDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 10:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sDFXWDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 11:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sDFWTBH[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 12:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sZTBZ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 13:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsZTSM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 14:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sHFBZ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 15:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsHFBZSM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 16:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sSBXH[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 17:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sYDXH[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 18:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sQMCS[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 19:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sGDDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 20:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sJYSDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 21:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsJYSMC[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 22:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_poststr[row];
						rowItemTXTColor[row][index] = -1;
						break;
					}
				}
				for (int j = 0; j < displayColumn.length; j++) {
					// Overwrites the -1 from every case for columns 0 to displayColumn.length - 1.
					// colCount must be at least displayColumn.length.
					rowItemTXTColor[row][j] = -256;
				}
			}
			return true;
		} else
			return false;
	}

	/**
	 * Historical version of respZRTCJDRWTCX with 21 fields. After resp_sSBXH at field 16 it goes
	 * straight to resp_sGDDM, so fields 17 to 20 hold what are fields 19 to 22 there, and each
	 * method needs its own column mapping. Rows are painted -256, and the method returns false for
	 * zero or fewer records.
	 */
	public boolean respZRTLSCJDRWTCX(ZRTCJLSWTCXMsg mJYBJHGXXCXMsg, int colCount, int[] displayColumn) {
		// 普通方式
		int rowCount = mJYBJHGXXCXMsg.resp_wCount;
		if (rowCount > 0) {
			int rowLen = rowCount;
			int colLen = colCount;
			int fieldCount = 21;

			rowItemTXT =  new String[rowLen][colLen];
			rowItemTXTColor =  new int[rowLen][colLen];
			for (int row = 0; row < rowLen; row++) {
				for (int i = 0; i < fieldCount; i++) {
					int index = Sys.getMappingIndex(i, displayColumn);
					if (index == -1)
						continue;

					switch (i) {
					case 0:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sWTBH[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 1:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sWTRQ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 2:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sZQDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 3:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsZQMC[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 4:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sXWDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 5:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sRQSL[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 6:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sHYQX[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 7:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sYWBZ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 8:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsYWMC[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 9:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sDFGDDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 10:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sDFXWDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 11:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sDFWTBH[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 12:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sZTBZ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 13:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsZTSM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 14:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sHFBZ[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 15:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsHFBZSM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 16:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sSBXH[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 17:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sGDDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 18:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_sJYSDM[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 19:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_wsJYSMC[row];
						rowItemTXTColor[row][index] = -1;
						break;
					case 20:
						rowItemTXT[row][index] = mJYBJHGXXCXMsg.resp_poststr[row];
						rowItemTXTColor[row][index] = -1;
						break;

					}
				}
				for (int j = 0; j < displayColumn.length; j++) {
					// Same row-wide -256 pass as the current-day method, so only columns at or
					// beyond displayColumn.length keep -1.
					rowItemTXTColor[row][j] = -256;
				}
			}
			return true;
		} else
			return false;
	}
	
	/**
	 * Copies 25 fields per record in Color.WHITE, then paints columns 0 to mIds.length - 1 with
	 * 0xFFFFFF00, the same int as -256. It returns false for zero or fewer records, leaving the
	 * previous tables.
	 */
	public boolean respZRTLSCJHYCX(ZRTCJLSYLJHYCXMsg mJYBJHGXXCXMsg, int titleLen, int[] mIds){
		final int sum = mJYBJHGXXCXMsg.resp_wCount;  //服务器返回的总行数
		if(sum>0){
			// 建立RowItem列表
			int itemLen = 25;
			this.rowItemTXT = new String[sum][titleLen];
			this.rowItemTXTColor = new int[sum][titleLen];
			int titleid;
			int m;
			for(int i=0;i<sum;i++){
				for(int j=0;j<itemLen;j++){
					titleid = Sys.getMappingIndex(j, mIds);
					// m is the same value as titleid; a value of -1 means the field has no column
					// and is skipped.
					m = titleid;//本Item TextView对应的项索引（在标题中的索引）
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
			// Runs once per record after its fields, replacing Color.WHITE in every column below
			// mIds.length. titleLen must be at least mIds.length.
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
	 * Copies 11 fixed fields per record in Color.WHITE and then paints columns 0 to mIds.length -
	 * 1 with 0xFFFFFF00. It returns false for zero or fewer records.
	 */
	public boolean respZRTCJQXFLCX(ZRTCJQXFLCXMsg mJYBJHGXXCXMsg, int titleLen, int[] mIds){
		final int sum = mJYBJHGXXCXMsg.resp_wCount;  //服务器返回的总行数
		if(sum>0){
			// 建立RowItem列表
			int itemLen = 11;
			this.rowItemTXT = new String[sum][titleLen];
			this.rowItemTXTColor = new int[sum][titleLen];
			int titleid;
			int m;
			for(int i=0;i<sum;i++){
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
	 * Counts rows with resp_wNum rather than resp_wCount and copies 19 fields per record with no
	 * version check. Visible columns then take 0xFFFFFF00. It returns false for zero or fewer
	 * records, leaving the previous tables.
	 */
	public boolean respBZQHZCX(JYBZQHZCXMsg mJYBZQHZCXMsg, int titleLen, int[] mIds){
		final int sum = mJYBZQHZCXMsg.resp_wNum;  //服务器返回的总行数
		if(sum>0){
			// 建立RowItem列表
			int itemLen = 19;
			this.rowItemTXT = new String[sum][titleLen];
			this.rowItemTXTColor = new int[sum][titleLen];
			int titleid;
			int m;
			for(int i=0;i<sum;i++){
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
	 * Counts rows with resp_wNum and copies 31 fixed fields per record in Color.WHITE. It then
	 * paints columns 0 to mIds.length - 1 of each row with 0xFFFFFF00, so only columns at or
	 * beyond mIds.length stay white. It returns false for zero or fewer records.
	 */
	public boolean respWDQHGCX(JYWDQHGCXMsg mJYWDQHGCXMsg, int titleLen, int[] mIds){
		final int sum = mJYWDQHGCXMsg.resp_wNum;  //服务器返回的总行数
		if(sum>0){
			// 建立RowItem列表
			int itemLen = 31;
			this.rowItemTXT = new String[sum][titleLen];
			this.rowItemTXTColor = new int[sum][titleLen];
			int titleid;
			int m;
			for(int i=0;i<sum;i++){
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
			// Every row gets the same fixed color regardless of its data, since nothing in this
			// method's switch reads a value to choose a color.
			for(int j=0;j<mIds.length;j++){
					this.rowItemTXTColor[i][j] = 0xFFFFFF00;
				}
			}
			return true;
		}else{
			return false;
		}
		
		
	}

}
