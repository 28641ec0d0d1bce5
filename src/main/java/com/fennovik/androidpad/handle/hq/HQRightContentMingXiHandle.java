/*
 * Shows the tick-by-tick trade list for one instrument, laid out in a left and a right column of
 * 20 rows each per page. onBind runs init, which reads the code, market and type from the bundle
 * and picks the matching title layout. It then wires up the list, sends one foreground request and
 * registers a timer that re-requests in the background during trading time. NetListener rebuilds
 * mxData from each reply in reversed order, clears both display lists and fills the first page. A
 * load-more appends the next page after a 1.5 s delay, and horizontal flings are forwarded to
 * onViewChangeListener.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.hq.adapter.MingXiAdapter;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.androidpad.view.widgets.LoadMoreListView;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;
import com.fennovik.commons.mobileprotocol.hq.HQFBMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHFBMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.timer.INetTimerListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.services.HQServices;

import java.util.ArrayList;
import java.util.List;

public class HQRightContentMingXiHandle extends ADefaultViewHandle {

	private String stockCode = "";

	/**
	 * Set in init from wType and passed to every MingXiAdapter this class creates.
	 */
	private boolean isZS = false;
	private short wMarketID = 0;
	private short wType = 0;
	/**
	 * Request time window sent with every request; init sets it per market type, and it stays 0
	 * for markets outside the three handled cases.
	 */
	private int nTimeS = 0;
	private int nTimeE = 0;

	/**
	 * Replaced on each successful reply and handed to the adapter together with the rows.
	 */
	private KFloat zrsp = new KFloat();

	// 分笔数据
	private int mxData[][];

	/**
	 * These lists hold the mxData row arrays themselves, and their combined size is the number of
	 * rows already shown, which setDisplayData uses as the next start index.
	 */
	private List<int[]> displayLeftData = new ArrayList<int[]>();
	private List<int[]> displayRightData = new ArrayList<int[]>();

	private LoadMoreListView mingxiListView;
	private MingXiAdapter adapter;
	private NetListener listener = new NetListener();
	/**
	 * Registered with NetTimerMgr under the flag "TIMER_FLAG_MINGXI"; the refresh listener looks
	 * it up by that flag and re-adds it if the manager no longer holds it.
	 */
	private NetTimer timer = NetTimer.createTimer(this,
			"TIMER_FLAG_MINGXI", TimerInterval.HQ_TIME_INTERVAL, false);

	private Handler handler = new Handler();
	private BaseFrameContentHQRightHandle.OnViewChangeListener onViewChangeListener;

	private View mingxi_normal_title_layout;
	private View mingxi_zhishu_title_layout;
	private View mingxi_qihuo_title_layout;

	private MyStockCodesUtil stockUtils = MyStockCodesUtil.getInstance();

	/**
	 * gestureDetector is null until onBind, so touches that arrive before then are simply left to
	 * the list.
	 */
	public View.OnTouchListener touchLis = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// 返回的是false，还是会响应ListView的事件，只不过这个事件优先被GestureDetector捕获了而已。
			// 优先处理Touch事件
			return gestureDetector == null ? false : gestureDetector
					.onTouchEvent(event);
		}
	};

	private GestureDetector gestureDetector;
	private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			// Claiming the down event keeps the detector tracking the gesture, so it can later
			// report onFling.
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			// Only mostly horizontal flings faster than 1000 px/s switch views; for example
			// velocityX -1500 with velocityY 300 reports LEFT, while velocityX 800 does nothing.
			if (Math.abs(velocityX) > Math.abs(velocityY)) {
				if (Math.abs(velocityX) > 1000) {
					if (onViewChangeListener != null) {
						if (velocityX < 0) {
							onViewChangeListener.onViewChange(
									Const.ViewType.MINGXI, Const.FangXiangType.LEFT);
						} else {
							onViewChangeListener.onViewChange(
									Const.ViewType.MINGXI, Const.FangXiangType.RIGHT);
						}
					}
				}
			}
			// Returning false leaves the event unconsumed, so the list still gets it.
			return false;
		}
	};

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		// Built before init attaches touchLis, so the listener never sees a null detector after
		// binding.
		gestureDetector = new GestureDetector(CA.getActivity(),
				mGestureListener);
		init();
	}

	private void init() {
		// Without STOCK_CODE, the first entry of the saved comma list is used (for example
		// "600000,000001" gives "600000"), or "999999" if the list is empty, and the market is
		// forced to 3 in that case only.
		stockCode = bundle.getString("STOCK_CODE");
		if (stockCode == null) {
			if (!StringUtils.isEmpty(stockUtils.getMyCodes())) {
				if (stockUtils.getMyCodes().indexOf(",") != -1) {
					stockCode = stockUtils.getMyCodes().split(",")[0];
				} else {
					stockCode = stockUtils.getMyCodes();
				}
			} else {
				stockCode = "999999";
			}
			bundle.putInt("STOCK_MARKET", 3);
		}

		wMarketID = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));

		isZS = ProtocolUtils.isStockIndex(wType);
		mingxi_normal_title_layout = CA
				.getView(R.id.mingxi_normal_title_layout);
		mingxi_zhishu_title_layout = CA
				.getView(R.id.mingxi_zhishu_title_layout);
		mingxi_qihuo_title_layout = CA
				.getView(R.id.mingxi_qihuo_title_layout);

		// The futures check comes first; 258 equals 0x0102, so the second test holds only when
		// both of those bits are set in wType.
		if (ProtocolUtils.getMarketType(wMarketID) == ProtocolUtils.MARKET_TYPE_QH) {
			mingxi_qihuo_title_layout.setVisibility(View.VISIBLE);
			mingxi_zhishu_title_layout.setVisibility(View.GONE);
			mingxi_normal_title_layout.setVisibility(View.GONE);
		} else if (ProtocolUtils.isStockIndex(wType)
				|| (wType & 0x0102) == 258) {
			mingxi_zhishu_title_layout.setVisibility(View.VISIBLE);
			mingxi_qihuo_title_layout.setVisibility(View.GONE);
			mingxi_normal_title_layout.setVisibility(View.GONE);
		} else {
			mingxi_normal_title_layout.setVisibility(View.VISIBLE);
			mingxi_qihuo_title_layout.setVisibility(View.GONE);
			mingxi_zhishu_title_layout.setVisibility(View.GONE);
		}

		mingxiListView = (LoadMoreListView) CA
				.getView(R.id.mingxi_lv);

		mingxiListView.setOnTouchListener(touchLis);

		adapter = new MingXiAdapter(CA.getActivity(), isZS, wType,
				wMarketID);
		mingxiListView.setAdapter(adapter);
		mingxiListView
				.setOnRefreshDataListener(new LoadMoreListView.OnRefreshDataListener() {

					@Override
					public void onRefreshData(boolean isNeedRefresh) {
						// When the list asks for a refresh, the timer is re-registered if needed,
						// then run during trading time and paused outside it; any other signal
						// pauses it.
						if (isNeedRefresh) {
							if (NetTimerMgr
									.getInstance()
									.getTimer("TIMER_FLAG_MINGXI") == null) {
								NetTimerMgr.getInstance().addTimer(
										HQRightContentMingXiHandle.this.timer);
							}
							if (TimerInterval.duringTradeTime()) { // 交易时间内更新行情
								HQRightContentMingXiHandle.this.timer
										.start();
							} else { // 非交易时间停止更新行情
								HQRightContentMingXiHandle.this.timer
										.pause();
							}
						} else {
							HQRightContentMingXiHandle.this.timer.pause();
						}
					}
				});
		mingxiListView
				.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

					@Override
					public void onLoadMore() {
						handler.postDelayed(new Runnable() {
							public void run() {
								// When every row is already on screen, the callback changes
								// nothing, including the footer state.
								if (displayLeftData.size()
										+ displayRightData.size() >= mxData.length) {

								} else {
									boolean isNeedShowFooter = setDisplayData();
									mingxiListView.onLoadComplete(
											LoadMoreListView.LoadType.LOAD_MORE,
											isNeedShowFooter,
											displayLeftData.size(),
											displayRightData.size(),
											mxData.length);
									adapter.setMingXiData(displayLeftData,
											displayRightData, zrsp);
									adapter.notifyDataSetChanged();
								}

							}
						}, 1500);

					}
				});
		switch (ProtocolUtils.getMarketType(wMarketID)) {
		case ProtocolUtils.MARKET_TYPE_A:
			nTimeS = 915;
			nTimeE = 1500;
			break;
		case ProtocolUtils.MARKET_TYPE_HK:
			nTimeS = 900;
			nTimeE = 1630;
			break;
		case ProtocolUtils.MARKET_TYPE_QH:
			nTimeS = 855;
			nTimeE = 1500;
			break;
		default:
			break;
		}

		mingxiListView.showRefresh();
		// A null timer marks this as the user-visible first load, which goes on the foreground
		// queue.
		reqFB(null);
		timer.setListener(new TimerListener());
		NetTimerMgr.getInstance().addTimer(timer);
	}

	public void setOnViewChangeListener(
			BaseFrameContentHQRightHandle.OnViewChangeListener onViewChangeListener) {
		this.onViewChangeListener = onViewChangeListener;
	}

	/**
	 * A null timer means a direct call and uses the foreground queue; timer ticks pass the timer
	 * and use the background queue.
	 */
	private void reqFB(NetTimer mNTimer) {
		EMsgQueueType qt = EMsgQueueType.foreground;
		if (mNTimer == null) {
			qt = EMsgQueueType.foreground;
		} else {
			qt = EMsgQueueType.background;
		}

		// Futures markets call hq_qhfb, whose reply is an HQQHFBMsg with six fields per row; all
		// other markets call hq_fb, giving an HQFBMsg with four fields per row.
		if (ProtocolUtils.getMarketType(wMarketID) == ProtocolUtils.MARKET_TYPE_QH) {
			HQServices.hq_qhfb(stockCode, (byte) 0, 0, nTimeS, nTimeE,
					wMarketID, listener, qt, EMsgLevel.normal, "hq_qhfb", 0,
					this, mNTimer);
		} else {
			HQServices.hq_fb(stockCode, (byte) 0, 0, nTimeS, nTimeE,
					wMarketID, listener, qt, EMsgLevel.normal, "hq_fb", 0,
					this, mNTimer);
		}
	}

	public class NetListener extends BaseNetReceiveListener {
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// The first call passes false to get the message text without showing it; the system
			// message is shown afterwards only when the text does not report a nonexistent code.
			String errMsg = super.onError(msg, false);

			if (TextUtils.isEmpty(errMsg)
					|| !(errMsg.contains("证券代码不存在") || errMsg
							.contains("股票代码不存在"))) {
				super.onError(msg, bShowSysMessage);
			}

			return errMsg;
		}

		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof HQFBMsg) {
				HQFBMsg fbMsg = (HQFBMsg) msg;

				// Row i takes reply entry nCount-i-1, so the reply order is reversed; with nCount
				// 3, row 0 holds entry 2 and row 2 holds entry 0.
				int nCount = fbMsg.resp_wCount;
				mxData = new int[nCount][4];

				for (int i = 0; i < nCount; i++) {
					mxData[i][0] = fbMsg.resp_nTime_s[nCount - i - 1];
					mxData[i][1] = fbMsg.resp_nZjcj_s[nCount - i - 1];
					mxData[i][2] = fbMsg.resp_nCjss_s[nCount - i - 1];
					mxData[i][3] = fbMsg.resp_bCjlb_s[nCount - i - 1];
				}

				zrsp = new KFloat(fbMsg.resp_nZrsp);

				// Clearing first makes setDisplayData start again from index 0, so a timer refresh
				// always returns to the first page.
				initData();

				boolean isNeedShowFooter = setDisplayData();

				mingxiListView.onLoadComplete(LoadMoreListView.LoadType.REFRESH,
						isNeedShowFooter, displayLeftData.size(),
						displayRightData.size(), mxData.length);
				adapter.setMingXiData(displayLeftData, displayRightData, zrsp);
				adapter.notifyDataSetChanged();
			} else if (msg instanceof HQQHFBMsg) {
				HQQHFBMsg fbMsg = (HQQHFBMsg) msg;

				int nCount = fbMsg.resp_wCount;
				mxData = new int[nCount][6];

				for (int i = 0; i < nCount; i++) {
					mxData[i][0] = fbMsg.resp_nTime_s[nCount - i - 1];
					mxData[i][1] = fbMsg.resp_nZjcj_s[nCount - i - 1];
					mxData[i][2] = fbMsg.resp_nCjss_s[nCount - i - 1];
					mxData[i][3] = fbMsg.resp_nCc_s[nCount - i - 1];
					mxData[i][4] = fbMsg.resp_bCjxz_s[nCount - i - 1];
					mxData[i][5] = fbMsg.resp_bCjlb_s[nCount - i - 1];
				}

				zrsp = new KFloat(fbMsg.resp_nZrsp);

				initData();

				boolean isNeedShowFooter = setDisplayData();

				// Unlike the branch above, this one skips the list and adapter update when there
				// is no adapter.
				if (adapter != null) {
					mingxiListView.onLoadComplete(LoadMoreListView.LoadType.REFRESH,
							isNeedShowFooter, displayLeftData.size(),
							displayRightData.size(), mxData.length);
					adapter.setMingXiData(displayLeftData, displayRightData,
							zrsp);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	private void initData() {
		displayLeftData.clear();
		displayRightData.clear();
	}

	/**
	 * Left covers [shown, shown+20) and right covers the next 20 rows, each clamped to
	 * mxData.length; any clamping returns false to hide the footer. With 50 rows, the first call
	 * fills 0–20 and 20–40 and returns true; the next fills 40–50 and an empty right range and
	 * returns false. With exactly 40 rows, the first call still returns true.
	 */
	private boolean setDisplayData() {
		boolean isNeedShowFooter = true;

		int iLeftBegin = displayLeftData.size() + displayRightData.size();
		int iLeftEnd = iLeftBegin + 20;
		if (iLeftBegin > mxData.length) {
			isNeedShowFooter = false;
			iLeftBegin = mxData.length;
		}
		if (iLeftEnd > mxData.length) {
			isNeedShowFooter = false;
			iLeftEnd = mxData.length;
		}

		int iRightBegin = iLeftEnd;
		int iRightEnd = iRightBegin + 20;
		if (iRightBegin > mxData.length) {
			isNeedShowFooter = false;
			iRightBegin = mxData.length;
		}
		if (iRightEnd > mxData.length) {
			isNeedShowFooter = false;
			iRightEnd = mxData.length;
		}

		for (int i = iLeftBegin; i < iLeftEnd; i++) {
			// Null rows are skipped, so a page can contain fewer than 20 rows.
			if (mxData[i] != null) {
				displayLeftData.add(mxData[i]);
			}
		}

		for (int i = iRightBegin; i < iRightEnd; i++) {
			if (mxData[i] != null) {
				displayRightData.add(mxData[i]);
			}
		}

		return isNeedShowFooter;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaves the list showing its refresh indicator while the view is paused.
		mingxiListView.showRefresh();
	}

	@Override
	public void stopTimers() {
		super.stopTimers();
		if (mingxiListView != null) {
			// A fresh, empty adapter replaces the old one so that stale rows are not shown while
			// timers are stopped.
			adapter = new MingXiAdapter(CA.getActivity(), isZS, wType,
					wMarketID);
			mingxiListView.setAdapter(adapter);
		}
	}

	/**
	 * 重新创建适配器，重新请求分笔数据并注册定时器
	 */
	public void reBind() {
		// Repeats the tail of init: a new empty adapter, the refresh indicator, a foreground
		// request and timer registration.
		adapter = new MingXiAdapter(CA.getActivity(), isZS, wType,
				wMarketID);
		mingxiListView.setAdapter(adapter);
		mingxiListView.showRefresh();
		reqFB(null);
		timer.setListener(new TimerListener());
		NetTimerMgr.getInstance().addTimer(timer);
	}

	private class TimerListener implements INetTimerListener {
		@Override
		public void onTime() {
			// Each tick during trading time restarts the timer and sends a background request;
			// outside trading time it only pauses the timer until the refresh listener or reBind
			// starts it again.
			if (TimerInterval.duringTradeTime()) {
				timer.start();
				reqFB(timer);
			} else {
				timer.pause();
			}
		}
	}

}
