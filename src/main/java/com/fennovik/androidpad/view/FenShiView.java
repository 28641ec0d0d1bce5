/*
 * Shows the intraday chart for the stock named in the bundle. reBind reads that stock, clears the
 * old curve when the code changes, sends a foreground request and replaces the refresh timer,
 * whose listener sends background requests only during trade time. Each response reaches
 * NetListener, which stores the previous close and the curve arrays for drawRect_2_1 and writes
 * name, market and type back into the bundle. It then puts the trade details and the close into
 * PageDataMgr's static fields and passes the message on to the data receive listener.
 */
package com.fennovik.androidpad.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.data.PageDataMgr;
import com.fennovik.androidpad.handle.hq.BaseFrameContentHQRightHandle;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.androidpad.view.config.ViewConfig;
import com.fennovik.androidpad.view.drawer.FenShiDrawer;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;
import com.fennovik.commons.mobileprotocol.hq.HQFSZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHFSZHMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.timer.INetTimerListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.services.HQServices;

/**
 * 分时走势视图（行情右侧第 0 页）。按 bundle 中的股票请求分时组合（期货走期货分时组合），交易时间内定时刷新，
 * 画最新价线、均价线和成交量；每个应答也交给 OnDataReceiveListener，由顶部信息和盘口显示。
 * 水平快速滑动切换到相邻页。
 */
public class FenShiView extends BaseMinuteKLineView implements GestureDetector.OnGestureListener {
	/**
	 * 横轴点数：请求的频率是 2 分钟，沪深一天 241 分钟为 121 点；数据点更多时按数据点数
	 */
	private static final int FS_COLUMN_COUNT = 121;

	/**
	 * Starts empty, so the first reBind always counts as a new stock.
	 */
	private String stockCode = "";
	private String stockName = "";
	private short wMarketID = 0;
	private short wType = 0;

	private KFloat kfZrsp = new KFloat();
	/**
	 * These stay null until the first response, and drawRect_2_1 passes them on as null until
	 * then.
	 */
	private int[] nZjcj_s;
	private int[] nCjjj_s;
	private int[] nCjss_s;

	private BaseFrameContentHQRightHandle.OnViewChangeListener onViewChangeListener;
	private BaseFrameContentHQRightHandle.OnDataReceiveListener onDataReceiveListener;

	private GestureDetector mGestureDetector;
	private MyStockCodesUtil stockUtils = MyStockCodesUtil.getInstance();
	/**
	 * Replaced in every reBind; only the replacement gets a TimerListener and is registered with
	 * NetTimerMgr.
	 */
	private NetTimer timer = NetTimer.createTimer(this, "TIMER_FLAG_FENSHI", TimerInterval.HQ_TIME_INTERVAL, false);
	/**
	 * One listener object handles both plain and futures responses.
	 */
	private NetListener listener = new NetListener();

	public FenShiView() {
		mGestureDetector = new GestureDetector(CA.getActivity(), this);
	}

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		// reBind reads bundle, so it runs after super.onBind.
		reBind();
	}

	/**
	 * 按 bundle 中的股票重新请求，并重建刷新定时器
	 */
	public void reBind() {
		try {
			String code = bundle.getString("STOCK_CODE");
			stockName = bundle.getString("STOCK_NAME");
			// "SH.名称" 只保留点后的名称
			if (stockName != null && stockName.indexOf(".") != -1) {
				// Only the part after the first dot is kept: "A.B.C" becomes "B".
				stockName = stockName.split("\\.")[1];
			}
			// The bundle may hold int or short values; toShort reads both, and a missing key gives
			// 0.
			wMarketID = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
			wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
			// 没有代码时取第一只自选股，没有自选股时取默认代码
			if (code == null) {
				if (!StringUtils.isEmpty(stockUtils.getMyCodes())) {
					// Takes the first entry of the comma-separated list: "a,b,c" gives "a".
					code = stockUtils.getMyCodes().split(",")[0];
				} else {
					code = "999999";
				}
			}
			// Stored in TimerInterval's static field before the timer is rebuilt.
			TimerInterval.marketId = wMarketID;
			// 换了股票，先清掉上一只的走势
			if (!code.equals(stockCode)) {
				stockCode = code;
				kfZrsp = new KFloat();
				nZjcj_s = null;
				nCjjj_s = null;
				nCjss_s = null;
				invalidate();
			}
			request(null);

			// Removing the previous timer first keeps a single refresh timer per view, however
			// often reBind runs.
			NetTimerMgr.getInstance().removeTimer(timer);
			timer = NetTimer.createTimer(this, "TIMER_FLAG_FENSHI", TimerInterval.HQ_TIME_INTERVAL, false);
			timer.setListener(new TimerListener());
			NetTimerMgr.getInstance().addTimer(timer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求分时组合。timer 为 null 时是用户触发的前台请求，否则为定时刷新的后台请求
	 */
	private void request(NetTimer timer) {
		// The queue type is the only difference between the two callers, and the timer itself is
		// passed on with the request.
		EMsgQueueType qt = timer == null ? EMsgQueueType.foreground : EMsgQueueType.background;
		int cmd = Res.getDimen("HQ_FSZH_CmdVersion");
		// Futures markets use the futures service; Hong Kong uses the plain service with the GG
		// command version, and every other market uses it with HQ_FSZH.
		if (ProtocolUtils.getMarketType(wMarketID) == ProtocolUtils.MARKET_TYPE_QH) {
			HQServices.hq_qhfszh(stockCode, 0, 2, 0, wMarketID, listener, qt, EMsgLevel.normal, "hq_qhfszh", cmd,
					this, timer);
		} else {
			if (ProtocolUtils.getMarketType(wMarketID) == ProtocolUtils.MARKET_TYPE_HK) {
				cmd = Res.getDimen("GG_FSZH_CmdVersion");
			}
			HQServices.hq_fszh(stockCode, 0, 2, 0, wMarketID, listener, qt, EMsgLevel.normal, "hq_fszh", cmd, this,
					timer);
		}
	}

	public void setOnViewChangeListener(BaseFrameContentHQRightHandle.OnViewChangeListener onViewChangeListener) {
		this.onViewChangeListener = onViewChangeListener;
	}

	public void setDataReceiveListener(BaseFrameContentHQRightHandle.OnDataReceiveListener onDataReceiveListener) {
		this.onDataReceiveListener = onDataReceiveListener;
	}

	@Override
	protected void drawRect_1_1(Canvas canvas, Rect rect_1_1) {
	}

	@Override
	protected void drawRect_1_2(Canvas canvas, Rect rect_1_2) {
	}

	/**
	 * 整个视图都画分时走势，其它区域由顶部信息和盘口负责
	 */
	@Override
	protected void drawRect_2_1(Canvas canvas, Rect rect_2_1) {
		// Draws over the whole view from (0,0) to width × height, not only rect_2_1, with the same
		// 121-column minimum as the grid cell.
		int count = nZjcj_s == null ? 0 : nZjcj_s.length;
		FenShiDrawer.drawFenShi(canvas, new Rect(0, 0, width, height), kfZrsp, nZjcj_s, nCjjj_s, nCjss_s,
				Math.max(FS_COLUMN_COUNT, count), ViewConfig.FONT_SIZE + 1);
	}

	@Override
	protected void drawRect_2_2(Canvas canvas, Rect rect_2_2) {
	}

	@Override
	protected void drawFrameLine(Canvas canvas, Rect rect_1_1, Rect rect_1_2, Rect rect_2_1) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	/**
	 * 水平速度超过 1000 像素/秒的滑动切换页面：左滑到后一页，右滑到前一页
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Reports FENSHI as the source page together with the direction; a negative velocityX
		// means LEFT.
		if (Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 1000 && onViewChangeListener != null) {
			onViewChangeListener.onViewChange(Const.ViewType.FENSHI,
					velocityX < 0 ? Const.FangXiangType.LEFT : Const.FangXiangType.RIGHT);
			return true;
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Taps do nothing on this page.
		return false;
	}

	private class TimerListener implements INetTimerListener {
		/** 只在交易时间刷新，其它时间暂停 */
		@Override
		public void onTime() {
			if (TimerInterval.duringTradeTime()) {
				// Each tick during trade time calls start and then sends a background request that
				// carries this timer.
				timer.start();
				request(timer);
			} else {
				timer.pause();
			}
		}
	}

	/**
	 * 分时组合应答：取昨收和分时数组重画，明细放进 PageDataMgr，再通知顶部信息和盘口
	 */
	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// Both response types carry the same fields and are stored the same way.
				if (msg instanceof HQFSZHMsg) {
					HQFSZHMsg fsMsg = (HQFSZHMsg) msg;
					setFenShi(fsMsg.resp_pszName, fsMsg.resp_wMarketID, fsMsg.resp_wType, fsMsg.resp_nZrsp,
							fsMsg.resp_nZjcj_s, fsMsg.resp_nCjjj_s, fsMsg.resp_nCjss_s);
					setMingXi(fsMsg.resp_wFBDataCount, fsMsg.resp_dwFBTime_s, fsMsg.resp_bFBCjlb_s,
							fsMsg.resp_nFBZjcj_s, fsMsg.resp_nFBCjss_s);
				} else if (msg instanceof HQQHFSZHMsg) {
					HQQHFSZHMsg fsMsg = (HQQHFSZHMsg) msg;
					setFenShi(fsMsg.resp_pszName, fsMsg.resp_wMarketID, fsMsg.resp_wType, fsMsg.resp_nZrsp,
							fsMsg.resp_nZjcj_s, fsMsg.resp_nCjjj_s, fsMsg.resp_nCjss_s);
					setMingXi(fsMsg.resp_wFBDataCount, fsMsg.resp_dwFBTime_s, fsMsg.resp_bFBCjlb_s,
							fsMsg.resp_nFBZjcj_s, fsMsg.resp_nFBCjss_s);
				}
				// Runs for both types; an unknown type causes a redraw with unchanged data.
				invalidate();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This sits outside the try, so the listener hears about every response, even one
			// whose handling threw.
			if (onDataReceiveListener != null) {
				onDataReceiveListener.onDataReceive(msg, Const.ViewType.FENSHI);
			}
		}

		private void setFenShi(String name, short marketId, short type, int nZrsp, int[] zjcj,
				int[] cjjj, int[] cjss) {
			stockName = name;
			wMarketID = marketId;
			wType = type;
			TimerInterval.marketId = wMarketID;
			// Writing the server's name, type and market back lets a later reBind start from them.
			bundle.putString("STOCK_NAME", stockName);
			// Saved as an int, which toShort converts back on the next reBind.
			bundle.putInt("STOCK_TYPE", wType);
			bundle.putInt("STOCK_MARKET", wMarketID);
			kfZrsp = new KFloat(nZrsp);
			nZjcj_s = zjcj;
			nCjjj_s = cjjj;
			nCjss_s = cjss;
			PageDataMgr.kfZrsp = kfZrsp;
			PageDataMgr.stockName = stockName;
		}

		private void setMingXi(int count, int[] time, byte[] cjlb, int[] zjcj, int[] cjss) {
			// Rows are fields and columns are trades: count 3 gives a 4 × 3 array, and count 0
			// gives four empty rows. An array shorter than count throws, and onSuccess prints it
			// after setFenShi has already applied its values.
			int[][] mxData = new int[4][count];
			for (int i = 0; i < count; i++) {
				mxData[0][i] = time[i]; // 分笔时间
				// The byte is sign-extended when it is stored in the int array.
				mxData[1][i] = cjlb[i]; // 成交类别
				mxData[2][i] = zjcj[i]; // 成交价
				mxData[3][i] = cjss[i]; // 成交手数
			}
			PageDataMgr.mxCount = count;
			PageDataMgr.mingxidata = mxData;
		}
	}
}
