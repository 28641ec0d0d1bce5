package com.fennovik.androidpad.view;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.data.PageDataMgr;
import com.fennovik.androidpad.data.ShenShangZSUtils;
import com.fennovik.androidpad.utils.LishiliulanStockCodesUtil;
import com.fennovik.androidpad.utils.dbutil.HuanCunDao;
import com.fennovik.androidpad.view.drawer.BaseViewDrawer;
import com.fennovik.commons.lang.ArrayUtils;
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

/**
 * K-line view that fills its series from quote replies, optionally through a local cache, and
 * refreshes on a timer while the market is trading.
 */
public class DgtlKXianView extends BaseMinuteKLineView implements
		GestureDetector.OnGestureListener {

	private short m_kxType; // K线周期
	private NetTimer timer;
	private byte bSuspended;// 停牌状态
	private boolean isZS = false;
	private String stockCode = "";
	private String stockName = "";
	private short wMarketID = 0;// 市场标识
	private short wType = 0; // 股票类型
	private int m_nCursorIndex; // 游标选择位置序号
	private String[] xxdl_times; // 信息地雷时间列表

	Handler handler;
	/* K线数据类数据 */
	private boolean isHaveKLineData = false;
	private KFloat mMaxPrice = new KFloat(); // 最大价格
	private KFloat mMinPrice = new KFloat(); // 最小价格
	private KFloat mMaxVol = new KFloat(); // 最大量
	private KFloat kfZrsp = new KFloat(); // 昨日收盘价
	private KFloat kfZd = new KFloat(); // 涨跌
	private KFloat kfZdf = new KFloat(); // 涨跌幅
	private KFloat kfCjss = new KFloat(); // 成交数率
	private KFloat kfZjcj = new KFloat(); // 最新成交价
	private KFloat kfCjjj = new KFloat(); // 成交均价
	private KFloat[] kfBsl_s; // 委买量序列
	private KFloat[] kfSsl_s; // 委卖量序列
	private KFloat[] kfBjg_s; // 委买价格 序列
	private KFloat[] kfSjg_s; // 委卖价格 序列
	private int[][] mxData; // 成交价 明细数据
	private int[] nTime_s; // 时间序列
	private int[] nMA1_s; // MA1序列
	private int[] nMA2_s; // MA2序列
	private int[] nMA3_s; // MA3序列
	private int[] nClose_s;// 收盘序列
	/* K线数据类数据 */

	private int[] YClose_s; // 昨日收盘价 序列
	private int[] nOpen_s; // 开盘 序列
	private int[] nZgcj_s;// 最高成交价 序列
	private int[] nZdcj_s;// 最低成交价 序列
	private int[] nZdf_s; // 涨跌幅 序列
	private int[] nCjje_s;// 成交金额 序列
	private int[] nCjss_s;// 成交数率 序列
	private int[] nZd_s; // 涨跌 序列

	private int[] nKTech1_s; // KTech1序列
	private int[] nKTech2_s; // KTech2序列
	private int[] nKTech3_s; // KTech3序列
	private HQKXZHMsg hqkxMsg;
	private XXHQLBMsg xxhqlbMsg;

	private Drawable info_landmine;

	/** 是否读取缓存 标志位 0则取最新 1 则取缓存 */
	private int fskx_is_huancun;

	/**
	 * Receives quote replies and copies them into this view's fields, then redraws. Each branch
	 * catches and prints its own exceptions, so a failure mid-way leaves the fields set up to that
	 * point and skips the redraw.
	 */
	private class NetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof HQKXZHMsg) {
				hqkxMsg = (HQKXZHMsg) msg;
				try {

					// Cleared on every new reply so that markers from the previous stock are not
					// drawn.
					info_landmine = null; // 清空信息地雷
					wMarketID = hqkxMsg.resp_wMarketID;
					TimerInterval.marketId = wMarketID;
					stockName = hqkxMsg.resp_pszName;
					stockCode = hqkxMsg.resp_pszCode;
					wType = hqkxMsg.resp_wType;
					mMaxPrice = new KFloat(hqkxMsg.resp_nMaxPrice);
					mMinPrice = new KFloat(hqkxMsg.resp_nMinPrice);
					mMaxVol = new KFloat(hqkxMsg.resp_nMaxVol);
					// The bundle gets the reply's code, name, type and market before it is passed
					// to the menu and history helpers.
					bundle.putString("STOCK_CODE", stockCode);
					bundle.putString("STOCK_NAME", stockName);
					bundle.putInt("STOCK_TYPE", wType);
					bundle.putInt("STOCK_MARKET", wMarketID);
					TradeAccounts.hideHomeRightMenu(bundle, wType);
					LishiliulanStockCodesUtil.getInstance().addCodeLishiliulan(
							stockCode, bundle);
					kfZrsp = new KFloat(hqkxMsg.resp_nZrsp); // 昨日收盘价
					kfZd = new KFloat(hqkxMsg.resp_nZd); // 涨跌
					kfZdf = new KFloat(hqkxMsg.resp_nZdf); // 涨跌幅
					kfCjss = new KFloat(hqkxMsg.resp_nCjss); // 成交数率
					bSuspended = hqkxMsg.resp_bSuspended;
					short ZSDataCount = hqkxMsg.resp_wZSDataCount; // 指数个数

					// Only two index slots are filled; any extra index entries in the reply are
					// ignored.
					if (ZSDataCount > 2) {
						ZSDataCount = 2;
					}
					for (int i = 0; i < ZSDataCount; i++) {
						ShenShangZSUtils.getInstance().nZdf_s[i] = hqkxMsg.resp_nZSZdf_s[i];
						ShenShangZSUtils.getInstance().nZjcj_s[i] = hqkxMsg.resp_nZSXj_s[i];
						ShenShangZSUtils.getInstance().name_s[i] = hqkxMsg.resp_wsZSPszName_s[i];
					}
					short mxCount = hqkxMsg.resp_wFBDataCount;
					// Rows are 0 time, 1 trade category, 2 price, 3 volume; one column per tick,
					// in reply order.
					mxData = new int[4][mxCount]; // 成交价明细数据

					for (int i = 0; i < mxCount; i++) {

						mxData[0][i] = hqkxMsg.resp_dwFBTime_s[i]; // 明细数据时间
						mxData[1][i] = hqkxMsg.resp_bFBCjlb_s[i]; // 成交类别
						mxData[2][i] = hqkxMsg.resp_nFBZjcj_s[i]; // 明细数据成交价
						mxData[3][i] = hqkxMsg.resp_nFBCjss_s[i]; // 成交数率
					}
					int mmcount = hqkxMsg.resp_wMMFADataCount; // 委买委卖序列
					// 卖盘价格和数量反序存放
					if (mmcount > 0) {
						kfBjg_s = new KFloat[mmcount];
						kfBsl_s = new KFloat[mmcount];
						kfSjg_s = new KFloat[mmcount];
						kfSsl_s = new KFloat[mmcount];
						for (int i = 0; i < mmcount; i++) {
							kfBjg_s[i] = new KFloat(hqkxMsg.resp_nBjg_s[i]);
							kfBsl_s[i] = new KFloat(hqkxMsg.resp_nBsl_s[i]);
							// Sell side is stored reversed relative to the reply: with mmcount 5,
							// kfSjg_s[0] takes resp_nSjg_s[4] and kfSjg_s[4] takes resp_nSjg_s[0].
							// Buy side keeps reply order. Price and volume must be reversed
							// together so each index still pairs them.
							kfSjg_s[i] = new KFloat(hqkxMsg.resp_nSjg_s[mmcount
									- 1 - i]);
							kfSsl_s[i] = new KFloat(hqkxMsg.resp_nSsl_s[mmcount
									- 1 - i]);
						}
					}
					boolean is_first_req = false;
					int wKXDataCount = hqkxMsg.resp_wKXDataCount; // K线数据个数

					// With the cache flag at 1 the drawn series come from the local cache, not
					// straight from the reply.
					if (fskx_is_huancun == 1) {
						// 查询缓存
						HuanCunDao dao = HuanCunDao.getInstance();
						JSONObject oo = dao.queryKXData(stockCode, m_kxType,
								144);
						int count = oo.optInt("resp_wKXDataCount");
						// Empty cache: draw the reply as is and mark it so it is written to the
						// cache after drawing.
						if (count == 0) {
							// 缓存为空，直接使用返回数据，稍后写入缓存
							is_first_req = true;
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
						} else {
							// 只缓存与当前请求对应的数据
							if (TextUtils.equals(hqkxMsg.req_pszCode, stockCode)
									&& hqkxMsg.req_wKXType == m_kxType) {
								dao.addKXData(stockCode, m_kxType, msg);
							}
							JSONObject o = dao.queryKXData(stockCode, m_kxType, 144);
							// 缓存结束
							wKXDataCount = o.optInt("resp_wKXDataCount");
							nTime_s = (int[]) o.opt("resp_dwTime_s");
							YClose_s = (int[]) o.opt("resp_nYClose_s");
							nOpen_s = (int[]) o.opt("resp_nOpen_s");
							nZgcj_s = (int[]) o.opt("resp_nZgcj_s");
							nZdcj_s = (int[]) o.opt("resp_nZdcj_s");
							nClose_s = (int[]) o.opt("resp_nClose_s");
							nZdf_s = (int[]) o.opt("resp_nZdf_s");
							nCjje_s = (int[]) o.opt("resp_nCjje_s");
							nCjss_s = (int[]) o.opt("resp_nCjss_s");
							nZd_s = (int[]) o.opt("resp_nZd_s");
							nMA1_s = (int[]) o.opt("resp_nMA1_s");
							nMA2_s = (int[]) o.opt("resp_nMA2_s");
							nMA3_s = (int[]) o.opt("resp_nMA3_s");
							nKTech1_s = (int[]) o.opt("resp_nTech1_s");
							nKTech2_s = (int[]) o.opt("resp_nTech2_s");
							nKTech3_s = (int[]) o.opt("resp_nTech3_s");

							// Empty cached series become null so that an empty cache counts as
							// having no K-line data.
							nTime_s = nTime_s.length == 0 ? null : nTime_s;
							YClose_s = YClose_s.length == 0 ? null : YClose_s;
							nOpen_s = nOpen_s.length == 0 ? null : nOpen_s;
							nZgcj_s = nZgcj_s.length == 0 ? null : nZgcj_s;
							nZdcj_s = nZdcj_s.length == 0 ? null : nZdcj_s;
							nClose_s = nClose_s.length == 0 ? null : nClose_s;
							nZdf_s = nZdf_s.length == 0 ? null : nZdf_s;
							nCjje_s = nCjje_s.length == 0 ? null : nCjje_s;
							nCjss_s = nCjss_s.length == 0 ? null : nCjss_s;
							nZd_s = nZd_s.length == 0 ? null : nZd_s;
							nMA1_s = nMA1_s.length == 0 ? null : nMA1_s;
							nMA2_s = nMA2_s.length == 0 ? null : nMA2_s;
							nMA3_s = nMA3_s.length == 0 ? null : nMA3_s;
							nKTech1_s = nKTech1_s.length == 0 ? null : nKTech1_s;
							nKTech2_s = nKTech2_s.length == 0 ? null : nKTech2_s;
							nKTech3_s = nKTech3_s.length == 0 ? null : nKTech3_s;
						}

					} else {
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
						// 技术指标/////////////////////////////////////////////////////////

						nKTech1_s = hqkxMsg.resp_nTech1_s;
						nKTech2_s = hqkxMsg.resp_nTech2_s;
						nKTech3_s = hqkxMsg.resp_nTech3_s;

					}
					nSY = new KFloat(hqkxMsg.resp_nSY); // 收益
					nSYKC = new KFloat(hqkxMsg.resp_nSYKC); // 收益扣除
					nJZC = new KFloat(hqkxMsg.resp_nJZC); // 净资产
					nJZCSYL = new KFloat(hqkxMsg.resp_nJZCSYL); // 净资产收益率
					nZBGJJ = new KFloat(hqkxMsg.resp_nZBGJJ); // 资本公积金
					nWFPLY = new KFloat(hqkxMsg.resp_nWFPLY); // 未分配利润
					nXJLL = new KFloat(hqkxMsg.resp_nXJLL); // 现金流量
					nJLY = new KFloat(hqkxMsg.resp_nJLY); // 净利润
					nGDQY = new KFloat(hqkxMsg.resp_nGDQY); // 股东权益
					kfCjjj = new KFloat(hqkxMsg.resp_nJJ); // 成交均价

					if (nClose_s != null) {
						kfZjcj = new KFloat(nClose_s[nClose_s.length - 1]);
					}
					// Only the time series decides whether bars are drawn.
					isHaveKLineData = nTime_s != null;
					if (isHaveKLineData) {

						// The cursor is clamped to the last bar: with 100 bars and a cursor at 120
						// it moves to 99.
						int index = wKXDataCount - 1;
						if (m_nCursorIndex >= wKXDataCount) {
							m_nCursorIndex = index;
						}
						// Replaces the price set just above with the close at the last counted
						// bar, or 0 if that index is outside the series.
						kfZjcj = new KFloat(ArrayUtils.getValue(nClose_s,
								index, 0));
					}
					// Shared static page data: the detail list and name other views read are
					// overwritten by every reply of this kind.
					PageDataMgr.kfZrsp = kfZrsp;
					PageDataMgr.mxCount = mxCount;
					PageDataMgr.mingxidata = mxData;
					PageDataMgr.stockName = stockName;
					initKLine();
					invalidate();
					// The write runs later on the handler. By then stockCode or m_kxType may have
					// changed, so both are checked again and a stale reply is not stored under the
					// new stock.
					if (is_first_req) {
						// 首次请求的数据异步写入缓存
						final ANetMsg m = msg;
						handler.post(new Runnable() {

							@Override
							public void run() {
								if (TextUtils.equals(((HQKXZHMsg) m).req_pszCode, stockCode)
										&& ((HQKXZHMsg) m).req_wKXType == m_kxType) {
									HuanCunDao dao = HuanCunDao.getInstance();
									dao.addKXData(stockCode, m_kxType, m);
								}
							}
						});
					}

				} catch (Exception e) {

					// 全局捕获
					e.printStackTrace();
				}

			} else if (msg instanceof HQKXMsg) {
				HQKXMsg hqkxMsg = (HQKXMsg) msg;
				try {
					// Counts as an index when bit 0x10 or bit 0x40 of the type is set. The second
					// line ORs in the first result so that result is kept.
					isZS = (hqkxMsg.resp_wType & 0x10) == 16;
					isZS = (hqkxMsg.resp_wType & 0x40) == 64 | isZS;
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
					// 技术指标/////////////////////////////////////////////////////////
					nKTech1_s = hqkxMsg.resp_nTech1;
					nKTech2_s = hqkxMsg.resp_nTech2;
					nKTech3_s = hqkxMsg.resp_nTech3;
					int wKXDataCount = hqkxMsg.resp_wCount; // K线数据个数
					isHaveKLineData = nTime_s != null;
					initKLine();
					invalidate();
				} catch (Exception e) {

					// 全局捕获
					e.printStackTrace();
				}

			} else if (msg instanceof HQFBMsg) {// 成交明细
				HQFBMsg req = (HQFBMsg) msg;
				short mxCount = req.resp_wCount;
				kfZrsp = new KFloat(req.resp_nZrsp);
				stockName = req.resp_pszName;
				mxData = new int[4][mxCount];
				for (int i = 0; i < mxCount; i++) {
					// Ticks are stored reversed: with mxCount 3, column 0 takes reply entry 2 and
					// column 2 takes entry 0.
					mxData[0][i] = req.resp_nTime_s[mxCount - i - 1];
					mxData[1][i] = req.resp_bCjlb_s[mxCount - i - 1];
					mxData[2][i] = req.resp_nZjcj_s[mxCount - i - 1];
					mxData[3][i] = req.resp_nCjss_s[mxCount - i - 1];
				}
				PageDataMgr.kfZrsp = kfZrsp;
				PageDataMgr.mxCount = mxCount;
				PageDataMgr.mingxidata = mxData;
				PageDataMgr.stockName = stockName;
				invalidate();

			} else if (msg instanceof XXHQLBMsg) {
				xxhqlbMsg = (XXHQLBMsg) msg;
				xxdl_times = XXUtils.getTimestamp2(xxhqlbMsg);
			}

			// This check is a separate if, not part of the chain above, so it runs whatever the
			// earlier branches did.
			if (msg instanceof HQQHKXZHMsg) {
				HQQHKXZHMsg hqkxMsg = (HQQHKXZHMsg) msg;
				try {

					info_landmine = null; // 清空信息地雷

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
					TradeAccounts.hideHomeRightMenu(bundle, wType);

					kfZrsp = new KFloat(hqkxMsg.resp_nZrsp); // 昨日收盘价
					kfZd = new KFloat(hqkxMsg.resp_nZd); // 涨跌
					kfZdf = new KFloat(hqkxMsg.resp_nZdf); // 涨跌幅
					kfCjss = new KFloat(hqkxMsg.resp_nCjss); // 成交数率
					bSuspended = hqkxMsg.resp_bSuspended;
					short ZSDataCount = hqkxMsg.resp_wZSDataCount; // 指数个数

					// Only one index slot is filled here, compared with two in the first branch.
					if (ZSDataCount > 1) {
						ZSDataCount = 1;
					}
					for (int i = 0; i < ZSDataCount; i++) {
						ShenShangZSUtils.getInstance().nZdf_s[i] = hqkxMsg.resp_nZSZdf_s[i];
						ShenShangZSUtils.getInstance().nZjcj_s[i] = hqkxMsg.resp_nZSXj_s[i];
						ShenShangZSUtils.getInstance().name_s[i] = hqkxMsg.resp_wsZSPszName_s[i];
					}

					short mxCount = hqkxMsg.resp_wFBDataCount;
					// Five rows rather than four: row 4 holds open interest, and row 1 holds trade
					// nature instead of trade category.
					mxData = new int[5][mxCount]; // 成交价明细数据

					for (int i = 0; i < mxCount; i++) {
						mxData[0][i] = hqkxMsg.resp_dwFBTime_s[i]; // 明细数据时间
						mxData[1][i] = hqkxMsg.resp_bCjxz_s[i]; // 成交性质
						mxData[2][i] = hqkxMsg.resp_nFBZjcj_s[i]; // 明细数据成交价
						mxData[3][i] = hqkxMsg.resp_nFBCjss_s[i]; // 成交数率
						mxData[4][i] = hqkxMsg.resp_nCc_s[i]; // 持仓
					}
					int mmcount = hqkxMsg.resp_wMMFADataCount; // 委买委卖序列
					// 卖盘价格和数量反序存放
					if (mmcount > 0) {
						kfBjg_s = new KFloat[mmcount];
						kfBsl_s = new KFloat[mmcount];
						kfSjg_s = new KFloat[mmcount];
						kfSsl_s = new KFloat[mmcount];
						for (int i = 0; i < mmcount; i++) {
							kfBjg_s[i] = new KFloat(hqkxMsg.resp_nBjg_s[i]);
							kfBsl_s[i] = new KFloat(hqkxMsg.resp_nBsl_s[i]);
							kfSjg_s[i] = new KFloat(hqkxMsg.resp_nSjg_s[mmcount
									- 1 - i]);
							kfSsl_s[i] = new KFloat(hqkxMsg.resp_nSsl_s[mmcount
									- 1 - i]);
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
					// 技术指标/////////////////////////////////////////////////////////
					nKTech1_s = hqkxMsg.resp_nTech1_s;
					nKTech2_s = hqkxMsg.resp_nTech2_s;
					nKTech3_s = hqkxMsg.resp_nTech3_s;

					if (nClose_s != null) {
						kfZjcj = new KFloat(nClose_s[nClose_s.length - 1]);
					}
					int wKXDataCount = hqkxMsg.resp_wKXDataCount; // K线数据个数

					isHaveKLineData = nTime_s != null;
					if (isHaveKLineData) {
						int index = wKXDataCount - 1;

						if (m_nCursorIndex >= wKXDataCount) {
							m_nCursorIndex = index;
						}
						// Unlike the first branch, a cursor at 0 also jumps to the last bar, so a
						// fresh view starts on the newest bar.
						if (m_nCursorIndex == 0) {
							m_nCursorIndex = index;

						}
						kfZjcj = new KFloat(ArrayUtils.getValue(nClose_s,
								index, 0));
					}

					PageDataMgr.kfZrsp = kfZrsp;
					PageDataMgr.mxCount = mxCount;
					PageDataMgr.mingxidata = mxData;
					PageDataMgr.stockName = stockName;
					initKLine();
					invalidate();

				} catch (Exception e) {

					// 全局捕获
					e.printStackTrace();
				}

			}
		}

	}

	/**
	 * Polls only during trading hours: each tick restarts the timer and requests the current stock
	 * again. Outside those hours the timer is paused rather than stopped.
	 */
	private class TimerListener implements INetTimerListener {

		@Override
		public void onTime() {
			if (TimerInterval.duringTradeTime()) {
				timer.start();
				request(stockCode, false, timer);
			} else {
				timer.pause();
			}
		}
	}

}
