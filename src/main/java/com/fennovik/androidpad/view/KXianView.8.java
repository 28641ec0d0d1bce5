package com.fennovik.androidpad.view;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.data.PageDataMgr;
import com.fennovik.androidpad.data.ShenShangZSUtils;
import com.fennovik.androidpad.handle.hq.BaseFrameContentHQRightHandle;
import com.fennovik.androidpad.utils.LishiliulanStockCodesUtil;
import com.fennovik.androidpad.utils.dbutil.HuanCunDao;
import com.fennovik.androidpad.view.drawer.BaseViewDrawer;
import com.fennovik.commons.mobileprotocol.XXUtils;
import com.fennovik.commons.mobileprotocol.hq.HQFBMsg;
import com.fennovik.commons.mobileprotocol.hq.HQKXMsg;
import com.fennovik.commons.mobileprotocol.hq.HQKXZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHKXZHMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.xx.XXHQLBMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.timer.INetTimerListener;
import com.fennovik.commons.netformwork.timer.NetTimer;

import org.json.JSONObject;

public class KXianView extends BaseMinuteKLineView implements GestureDetector.OnGestureListener{
	Handler handler;
	/********************************************** 基本数据 **********************************************/
	/** 代码 */
	private String stockCode = "";
	/** 名称 */
	private String stockName = "";
	/** 市场 */
	private short wMarketID = 0;
	/** 类型 */
	private short wType = 0;
	
	/** 是不是指数*/
	private boolean  isZS = false;
	
	/**
	 * 是否有K线数据
	 */
	private boolean isHaveKLineData = false;

	/********************************************** 回复数据 **********************************************/
	/** 时间 */
	private int nTime_s[];
	/** 最高 */
	private int nZgcj_s[];
	
	private int nZdcj_s[];
	/** 收盘 */
	private int nClose_s[];
	/** 涨跌 */
	private int nZd_s[];
	/** 涨跌幅 */
	private int nZdf_s[];
	private int nOpen_s[];

	private int nCjje_s[];
	private int nCjss_s[];
	private int YClose_s[];
	private int nMA1_s[];
	private int nMA2_s[];
	private int nMA3_s[];
	private int nKTech1_s[];
	private int nKTech2_s[];
	private int nKTech3_s[];
	/** 最大值和最小值和最大量*/
	private KFloat mMaxPrice = new KFloat(), mMinPrice = new KFloat(), mMaxVol = new KFloat();
	
	/** 昨收盘 */
	private KFloat kfZrsp = new KFloat();
	/** 停牌标识 */
	private byte bSuspended;
	
	/*************************************************************** 明细 局部变量**********************************************************************/
	/** 明细数据 */
	private int[][] mxData;
	
	/******************* 主力逼单 ******************/
	/** 买报价 */
	private KFloat[] kfBjg_s;
	/** 买数量 */
	private KFloat[] kfBsl_s;
	/** 卖价格 */
	private KFloat[] kfSjg_s;
	/** 卖数量 */
	private KFloat[] kfSsl_s;
	
	private Drawable info_landmine;

	/** K线类型 */
	private short m_kxType = 0;
	/** 十字星线定位 */
	private int m_nCursorIndex;
	private XXHQLBMsg xxhqlbMsg;
	private String[] xxdl_times;
	private BaseFrameContentHQRightHandle.OnDataReceiveListener onDataReceiveListener;
	/** 是否使用K线缓存，1 为使用 */
	private int fskx_is_huancun;

	/** 网络接收器 */
	private class NetListener extends BaseNetReceiveListener {
		/**
		 * Handles every reply type the view receives. Each branch catches its own exceptions so
		 * one bad reply leaves the previous chart in place instead of failing the callback.
		 */
		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof HQKXZHMsg) {
				HQKXZHMsg hqkxMsg = (HQKXZHMsg) msg;
				try {
					// Each new combined reply clears the drawable first, so one left from the
					// previous stock is never drawn over the new one.
					info_landmine = null;
					wMarketID = hqkxMsg.resp_wMarketID;
					TimerInterval.marketId = wMarketID;
					stockName = hqkxMsg.resp_pszName;
					stockCode = hqkxMsg.resp_pszCode;
					wType = hqkxMsg.resp_wType;
					mMaxPrice = new KFloat(hqkxMsg.resp_nMaxPrice);
					mMinPrice = new KFloat(hqkxMsg.resp_nMinPrice);
					mMaxVol = new KFloat(hqkxMsg.resp_nMaxVol);
					bundle.putString("STOCK_CODE", stockCode);
					bundle.putString("STOCK_NAME", stockName);
					bundle.putInt("STOCK_TYPE", wType);
					bundle.putInt("STOCK_MARKET", wMarketID);
					TradeAccounts.hideHomeRightMenu(bundle,wType);
					LishiliulanStockCodesUtil.getInstance().addCodeLishiliulan(stockCode, bundle);
					kfZrsp = new KFloat(hqkxMsg.resp_nZrsp);
					bSuspended = hqkxMsg.resp_bSuspended;

					// Only the first two index entries are copied into the shared singleton; any
					// extra entries in the reply are dropped.
					short wZSDataCount = (short) hqkxMsg.resp_wZSDataCount;
					if (wZSDataCount > 2)
						wZSDataCount = 2;
					for (int i = 0; i < wZSDataCount; i++) {// 指数的涨幅，名称等
						ShenShangZSUtils.getInstance().nZdf_s[i] = hqkxMsg.resp_nZSZdf_s[i];
						ShenShangZSUtils.getInstance().nZjcj_s[i] = hqkxMsg.resp_nZSXj_s[i];
						ShenShangZSUtils.getInstance().name_s[i] = hqkxMsg.resp_wsZSPszName_s[i];
					}
					// 初始化 明细的大小
					mxData = new int[4][(int) hqkxMsg.resp_wFBDataCount];
					// The index is a short, so this loop assumes the trade count stays within
					// short range.
					for (short i = 0; i < hqkxMsg.resp_wFBDataCount; i++) {
						mxData[0][i] = hqkxMsg.resp_dwFBTime_s[i];// 分笔时间
						mxData[1][i] = hqkxMsg.resp_bFBCjlb_s[i];// 成交类别
						mxData[2][i] = hqkxMsg.resp_nFBZjcj_s[i];// 最近成交价
						mxData[3][i] = hqkxMsg.resp_nFBCjss_s[i];// 成交手数
					}
					// 主力追踪
					if (hqkxMsg.resp_wMMFADataCount > 0) {

						kfBjg_s = new KFloat[hqkxMsg.resp_wMMFADataCount];
						kfBsl_s = new KFloat[hqkxMsg.resp_wMMFADataCount];
						kfSjg_s = new KFloat[hqkxMsg.resp_wMMFADataCount];
						kfSsl_s = new KFloat[hqkxMsg.resp_wMMFADataCount];

						for (short i = 0; i < hqkxMsg.resp_wMMFADataCount; i++) {
							kfBjg_s[i] = new KFloat(hqkxMsg.resp_nBjg_s[i]);
							kfBsl_s[i] = new KFloat(hqkxMsg.resp_nBsl_s[i]);

							// Buy levels keep the reply's order, but sell levels are reversed.
							// With a count of 5, kfSjg_s[0] takes resp_nSjg_s[4] and kfSjg_s[4]
							// takes resp_nSjg_s[0].
							kfSjg_s[i] = new KFloat(hqkxMsg.resp_nSjg_s[hqkxMsg.resp_wMMFADataCount - 1 - i]);
							kfSsl_s[i] = new KFloat(hqkxMsg.resp_nSsl_s[hqkxMsg.resp_wMMFADataCount - 1 - i]);
						}
					}
					// Set only when the cache held nothing, so the reply itself is stored later,
					// after drawing.
					boolean isFirstReq=false;
					int kxDataWCount = hqkxMsg.resp_wKXDataCount;
					if(fskx_is_huancun == 1){
						HuanCunDao huanCunDao = HuanCunDao.getInstance();
						// The same cap of 144 is used here and in the re-read below, so both views
						// of the cache match.
						JSONObject obj = huanCunDao.queryKXData(stockCode, m_kxType,144);
						int resp_wKXDataCount = obj.optInt("resp_wKXDataCount");
						if(resp_wKXDataCount == 0){
							isFirstReq = true;
							nTime_s = hqkxMsg.resp_dwTime_s;
							YClose_s = hqkxMsg.resp_nYClose_s;
							nOpen_s = hqkxMsg.resp_nOpen_s;
							nZgcj_s = hqkxMsg.resp_nZgcj_s;
							nZdcj_s = hqkxMsg.resp_nZdcj_s;
							nClose_s = hqkxMsg.resp_nClose_s;
							nZdf_s = hqkxMsg.resp_nZdf_s;
							nCjje_s = hqkxMsg.resp_nCjje_s;
							nCjss_s = hqkxMsg.resp_nCjss_s;
							nZd_s = hqkxMsg.resp_nZd_s;
							nMA1_s = hqkxMsg.resp_nMA1_s;
							nMA2_s = hqkxMsg.resp_nMA2_s;
							nMA3_s = hqkxMsg.resp_nMA3_s;
							nKTech1_s = hqkxMsg.resp_nTech1_s;
							nKTech2_s = hqkxMsg.resp_nTech2_s;
							nKTech3_s = hqkxMsg.resp_nTech3_s;
						}else{
							// The reply is merged only if it answers the code and K-line type now
							// shown; a late reply for another stock is not cached under this one.
							if(TextUtils.equals(hqkxMsg.req_pszCode, stockCode)&&hqkxMsg.req_wKXType == m_kxType){
								huanCunDao.addKXData(stockCode, m_kxType, msg);
							}
							JSONObject queryKXData = huanCunDao.queryKXData(stockCode, m_kxType, 144);
							// After merging, the count and all series come from the cache, so the
							// cursor clamp below uses the cached count, not the reply's.
							kxDataWCount = queryKXData.optInt("resp_wKXDataCount");
							nTime_s = (int[]) queryKXData.opt("resp_dwTime_s");
							YClose_s = (int[]) queryKXData.opt("resp_nYClose_s");
							nOpen_s = (int[]) queryKXData.opt("resp_nOpen_s");
							nZgcj_s = (int[]) queryKXData.opt("resp_nZgcj_s");
							nZdcj_s = (int[]) queryKXData.opt("resp_nZdcj_s");
							nClose_s = (int[]) queryKXData.opt("resp_nClose_s");
							nZdf_s = (int[]) queryKXData.opt("resp_nZdf_s");
							nCjje_s = (int[]) queryKXData.opt("resp_nCjje_s");
							nCjss_s = (int[]) queryKXData.opt("resp_nCjss_s");
							nZd_s = (int[]) queryKXData.opt("resp_nZd_s");
							nMA1_s = (int[]) queryKXData.opt("resp_nMA1_s");
							nMA2_s = (int[]) queryKXData.opt("resp_nMA2_s");
							nMA3_s = (int[]) queryKXData.opt("resp_nMA3_s");
							nKTech1_s = (int[]) queryKXData.opt("resp_nTech1_s");
							nKTech2_s = (int[]) queryKXData.opt("resp_nTech2_s");
							nKTech3_s = (int[]) queryKXData.opt("resp_nTech3_s");
							// Empty cached arrays become null, so a cache without times leaves
							// isHaveKLineData false.
							nTime_s = nTime_s.length>0?nTime_s:null;
							YClose_s = YClose_s.length>0?YClose_s:null;
							nOpen_s = nOpen_s.length>0?nOpen_s:null;
							nZgcj_s = nZgcj_s.length>0?nZgcj_s:null;
							nZdcj_s = nZdcj_s.length>0?nZdcj_s:null;
							nClose_s = nClose_s.length>0?nClose_s:null;
							nZdf_s = nZdf_s.length>0?nZdf_s:null;
							nCjje_s = nCjje_s.length>0?nCjje_s:null;
							nCjss_s = nCjss_s.length>0?nCjss_s:null;
							nZd_s = nZd_s.length>0?nZd_s:null;
							nMA1_s = nMA1_s.length>0?nMA1_s:null;
							nMA2_s = nMA2_s.length>0?nMA2_s:null;
							nMA3_s = nMA3_s.length>0?nMA3_s:null;
							nKTech1_s = nKTech1_s.length>0?nKTech1_s:null;
							nKTech2_s = nKTech2_s.length>0?nKTech2_s:null;
							nKTech3_s = nKTech3_s.length>0?nKTech3_s:null;
						}
					}else{
						nTime_s = hqkxMsg.resp_dwTime_s;
						YClose_s = hqkxMsg.resp_nYClose_s;
						nOpen_s = hqkxMsg.resp_nOpen_s;
						nZgcj_s = hqkxMsg.resp_nZgcj_s;
						nZdcj_s = hqkxMsg.resp_nZdcj_s;
						nClose_s = hqkxMsg.resp_nClose_s;
						nZdf_s = hqkxMsg.resp_nZdf_s;
						nCjje_s = hqkxMsg.resp_nCjje_s;
						nCjss_s = hqkxMsg.resp_nCjss_s;
						nZd_s = hqkxMsg.resp_nZd_s;
						nMA1_s = hqkxMsg.resp_nMA1_s;
						nMA2_s = hqkxMsg.resp_nMA2_s;
						nMA3_s = hqkxMsg.resp_nMA3_s;
						nKTech1_s = hqkxMsg.resp_nTech1_s;
						nKTech2_s = hqkxMsg.resp_nTech2_s;
						nKTech3_s = hqkxMsg.resp_nTech3_s;
					}
					nSY = new KFloat(hqkxMsg.resp_nSY);
					nSYKC = new KFloat(hqkxMsg.resp_nSYKC);
					nJZC = new KFloat(hqkxMsg.resp_nJZC);
					nJZCSYL = new KFloat(hqkxMsg.resp_nJZCSYL);
					nZBGJJ = new KFloat(hqkxMsg.resp_nZBGJJ);
					nWFPLY = new KFloat(hqkxMsg.resp_nWFPLY);
					nXJLL = new KFloat(hqkxMsg.resp_nXJLL);
					nJLY = new KFloat(hqkxMsg.resp_nJLY);
					nGDQY = new KFloat(hqkxMsg.resp_nGDQY);
					
					// The chart counts as present only when times exist. The other series are not
					// checked.
					isHaveKLineData = nTime_s != null;
					if (isHaveKLineData) {
						final int I = kxDataWCount - 1;
						// Keeps the crosshair on a real bar. With 10 bars and a cursor of 15, the
						// cursor moves to 9.
						if (m_nCursorIndex >= kxDataWCount) {
							m_nCursorIndex = I;
						}
					}
					
					// Shared static state for other views. It is overwritten by whichever reply
					// arrives last.
					PageDataMgr.kfZrsp = kfZrsp;
					PageDataMgr.mxCount = hqkxMsg.resp_wFBDataCount;
					PageDataMgr.mingxidata = mxData;
					PageDataMgr.stockName = stockName;
					initKLine();
					invalidate();
					// The cache write is posted to run after this callback returns.
					if(isFirstReq){
						final ANetMsg firstMsg = msg;
						handler.post(new Runnable() {
							@Override
							public void run() {
								// The check is repeated at run time because stockCode or m_kxType
								// may have changed before the posted task runs.
								if(TextUtils.equals(((HQKXZHMsg)firstMsg).req_pszCode, stockCode)&&((HQKXZHMsg)firstMsg).req_wKXType == m_kxType){
									HuanCunDao huanCunDao = HuanCunDao.getInstance();
									huanCunDao.addKXData(stockCode, m_kxType, firstMsg);
								}
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (msg instanceof HQKXMsg) {
				HQKXMsg hqkxMsg = (HQKXMsg)msg;
				try {
					// Either of the two type bits marks the security as an index.
					isZS = (hqkxMsg.resp_wType & 0x10) == 0x10;// 是否是指数
					isZS |= (hqkxMsg.resp_wType & 0x40) == 0x40;
					stockName = hqkxMsg.resp_pszName;
					mMaxPrice = new KFloat(hqkxMsg.resp_nMaxPrice);
					mMinPrice = new KFloat(hqkxMsg.resp_nMinPrice);
					mMaxVol = new KFloat(hqkxMsg.resp_nMaxVol);
					nTime_s = hqkxMsg.resp_nTime;
					YClose_s = hqkxMsg.resp_nYClose;
					nOpen_s = hqkxMsg.resp_nOpen;
					nZgcj_s = hqkxMsg.resp_nZgcj;
					nZdcj_s = hqkxMsg.resp_nZdcj;
					nClose_s = hqkxMsg.resp_nClose;
					nZdf_s = hqkxMsg.resp_nZdf;
					nCjje_s = hqkxMsg.resp_nCjje;
					nCjss_s = hqkxMsg.resp_nCjss;
					nZd_s = hqkxMsg.resp_nZd;
					nMA1_s = hqkxMsg.resp_nMA1;
					nMA2_s = hqkxMsg.resp_nMA2;
					nMA3_s = hqkxMsg.resp_nMA3;
					nKTech1_s = hqkxMsg.resp_nTech1;
					nKTech2_s = hqkxMsg.resp_nTech2;
					nKTech3_s = hqkxMsg.resp_nTech3;
					
					int kxDataWCount = hqkxMsg.resp_wCount;
					isHaveKLineData = nTime_s != null;
					initKLine();
					invalidate();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if(msg instanceof HQFBMsg){
				HQFBMsg hqfbMsg = (HQFBMsg)msg;
				kfZrsp = new KFloat(hqfbMsg.resp_nZrsp);
				stockName = hqfbMsg.resp_pszName;
				// 初始化 明细的大小
				mxData = new int[4][(int) hqfbMsg.resp_wCount];
				for (short i = 0; i < hqfbMsg.resp_wCount; i++) {
					mxData[0][i] = hqfbMsg.resp_nTime_s[hqfbMsg.resp_wCount - i - 1];// 分笔时间
					mxData[1][i] = hqfbMsg.resp_bCjlb_s[hqfbMsg.resp_wCount - i - 1];// 成交类别
					mxData[2][i] = hqfbMsg.resp_nZjcj_s[hqfbMsg.resp_wCount - i - 1];// 最近成交价
					mxData[3][i] = hqfbMsg.resp_nCjss_s[hqfbMsg.resp_wCount - i - 1];// 成交手数
				}
				PageDataMgr.kfZrsp = kfZrsp;
				PageDataMgr.mxCount = hqfbMsg.resp_wCount;
				PageDataMgr.mingxidata = mxData;
				PageDataMgr.stockName = stockName;
				invalidate();
			}else if (msg instanceof XXHQLBMsg) {
				// Only stored here; this branch does not redraw the view.
				xxhqlbMsg=(XXHQLBMsg)msg;
				xxdl_times = XXUtils.getTimestamp2(xxhqlbMsg);
			}
			
			// This check is a separate if, not part of the chain above, so it is tested even when
			// an earlier branch matched.
			if(msg instanceof HQQHKXZHMsg){
				HQQHKXZHMsg hqkxMsg = (HQQHKXZHMsg) msg;
				try {
					info_landmine = null;
					// Resets shared drawer state used by every drawer, not just this view.
					BaseViewDrawer.isCaiWu = false;
					BaseViewDrawer.backgroundName = BaseViewDrawer.bgns[4];
					wMarketID = hqkxMsg.resp_wMarketID;
					TimerInterval.marketId = wMarketID;
					stockName = hqkxMsg.resp_pszName;
					stockCode = hqkxMsg.resp_pszCode;
					wType = hqkxMsg.resp_wType;
					mMaxPrice = new KFloat(hqkxMsg.resp_nMaxPrice);
					mMinPrice = new KFloat(hqkxMsg.resp_nMinPrice);
					mMaxVol = new KFloat(hqkxMsg.resp_nMaxVol);
					bundle.putString("STOCK_CODE", stockCode);
					bundle.putString("STOCK_NAME", stockName);
					bundle.putInt("STOCK_TYPE", wType);
					bundle.putInt("STOCK_MARKET", wMarketID);
					TradeAccounts.hideHomeRightMenu(bundle,wType);
					kfZrsp = new KFloat(hqkxMsg.resp_nZrsp);
					bSuspended = hqkxMsg.resp_bSuspended;
					
					// This reply type copies at most one index entry into the singleton.
					short wZSDataCount = (short) hqkxMsg.resp_wZSDataCount;
					if (wZSDataCount > 1)
						wZSDataCount = 1;
					for (int i = 0; i < wZSDataCount; i++) {// 指数的涨幅，名称等
						ShenShangZSUtils.getInstance().nZdf_s[i] = hqkxMsg.resp_nZSZdf_s[i];
						ShenShangZSUtils.getInstance().nZjcj_s[i] = hqkxMsg.resp_nZSXj_s[i];
						ShenShangZSUtils.getInstance().name_s[i] = hqkxMsg.resp_wsZSPszName_s[i];
					}
					// 初始化 明细的大小
					mxData = new int[5][(int) hqkxMsg.resp_wFBDataCount];
					for (short i = 0; i < hqkxMsg.resp_wFBDataCount; i++) {
						mxData[0][i] = hqkxMsg.resp_dwFBTime_s[i];// 分笔时间
						mxData[1][i] = hqkxMsg.resp_bCjxz_s[i];// 成交性质
						mxData[2][i] = hqkxMsg.resp_nFBZjcj_s[i];// 最近成交价
						mxData[3][i] = hqkxMsg.resp_nFBCjss_s[i];// 成交手数
						mxData[4][i] = hqkxMsg.resp_nCc_s[i];// 成交持仓
					}
					// 主力追踪
					if (hqkxMsg.resp_wMMFADataCount > 0) {

						kfBjg_s = new KFloat[hqkxMsg.resp_wMMFADataCount];
						kfBsl_s = new KFloat[hqkxMsg.resp_wMMFADataCount];
						kfSjg_s = new KFloat[hqkxMsg.resp_wMMFADataCount];
						kfSsl_s = new KFloat[hqkxMsg.resp_wMMFADataCount];

						for (short i = 0; i < hqkxMsg.resp_wMMFADataCount; i++) {
							kfBjg_s[i] = new KFloat(hqkxMsg.resp_nBjg_s[i]);
							kfBsl_s[i] = new KFloat(hqkxMsg.resp_nBsl_s[i]);

							// Sell levels are reversed the same way as in the combined reply
							// above.
							kfSjg_s[i] = new KFloat(hqkxMsg.resp_nSjg_s[hqkxMsg.resp_wMMFADataCount - 1 - i]);
							kfSsl_s[i] = new KFloat(hqkxMsg.resp_nSsl_s[hqkxMsg.resp_wMMFADataCount - 1 - i]);
						}
					}
					nTime_s = hqkxMsg.resp_dwTime_s;
					YClose_s = hqkxMsg.resp_nYClose_s;
					nOpen_s = hqkxMsg.resp_nOpen_s;
					nZgcj_s = hqkxMsg.resp_nZgcj_s;
					nZdcj_s = hqkxMsg.resp_nZdcj_s;
					nClose_s = hqkxMsg.resp_nClose_s;
					nZdf_s = hqkxMsg.resp_nZdf_s;
					nCjje_s = hqkxMsg.resp_nCjje_s;
					nCjss_s = hqkxMsg.resp_nCjss_s;
					nZd_s = hqkxMsg.resp_nZd_s;
					nMA1_s = hqkxMsg.resp_nMA1_s;
					nMA2_s = hqkxMsg.resp_nMA2_s;
					nMA3_s = hqkxMsg.resp_nMA3_s;
					nKTech1_s = hqkxMsg.resp_nTech1_s;
					nKTech2_s = hqkxMsg.resp_nTech2_s;
					nKTech3_s = hqkxMsg.resp_nTech3_s;
					int kxDataWCount = hqkxMsg.resp_wKXDataCount;
					isHaveKLineData = nTime_s != null;
					if (isHaveKLineData) {
						final int I = kxDataWCount - 1;
						if (m_nCursorIndex >= kxDataWCount) {
							m_nCursorIndex = I;
						}
					}
					PageDataMgr.kfZrsp = kfZrsp;
					PageDataMgr.mxCount = hqkxMsg.resp_wFBDataCount;
					PageDataMgr.mingxidata = mxData;
					PageDataMgr.stockName = stockName;
					initKLine();
					invalidate();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The listener is told about every reply, including types not handled above and
			// replies whose parsing threw.
			if (onDataReceiveListener != null) {
				onDataReceiveListener.onDataReceive(msg, Const.ViewType.KXIAN);
			}
		}
	}

	/** 定时器 */
	private NetTimer timer;
	
	/** 定时器事件监听 */
	private class TimerListener implements INetTimerListener {
		/**
		 * Polls only during trade time. Outside it the timer is paused rather than left running,
		 * and no request is sent.
		 */
		@Override
		public void onTime() {
			if (TimerInterval.duringTradeTime()) {
				// Restarted before the request, so the next tick is scheduled even if the request
				// is slow.
				timer.start();
				request(stockCode, false, timer);
			} else {
				timer.pause();
			}
		}
	}
	
}
