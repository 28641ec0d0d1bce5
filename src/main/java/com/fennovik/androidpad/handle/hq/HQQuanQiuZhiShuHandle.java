/*
 * Shows a paged, sorted list of index quotes for the market and type in the bound bundle,
 * refreshed in the background by a timer during trading time. onBind sends the first foreground
 * request and registers the timer, and ZSHQNetListener turns each non-empty reply into hqData and
 * colors for the list. Clicking a row only highlights it and records its code; no other view is
 * rebound.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.ProgressBar;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.ViewZoomMgr;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.view.adapter.SysInfo;
import com.fennovik.androidpad.widget.HQListActivity;
import com.fennovik.androidpad.widget.HQViewControl;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.mobileprotocol.hq.HQPXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.timer.INetTimerListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.services.HQServices;

public class HQQuanQiuZhiShuHandle extends HQListActivity {

	private HQPXMsg hqpx;
	/**
	 * Row count of the last non-empty reply.
	 */
	private int temp;
	private ProgressBar mProgressBar = ProgressBar.getInstance(true);
	private ZSHQNetListener mNetListener = new ZSHQNetListener();
	/**
	 * Passing it to reqPX marks a request as background; TimerListener starts or pauses it by
	 * trading time.
	 */
	private NetTimer timer = NetTimer.createTimer(this, "TIMER_FLAG_HQ", TimerInterval.HQ_TIME_INTERVAL, false);
	// 代码开始索引
	private int codeIndex = 0;
	// 涨速开始索引
	private int zsIndex = -1;

	private String selectedCode = "";

	private boolean mTimerIsABCLinkage = true;


	@Override
	public void onBind(IContext context, final Bundle bundle, final ViewInfo info) {
		super.onBind(context, bundle, info);
		wMarketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		// Type comes straight from the bundle, and the market is used without any check of its
		// type.
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
		mTitleCurrentClickIndexStatus = 1;
		// 以下变量 初始化为默认状态
		selectedCode = "";
		beginIndex = 0;
		dataLen = showDataLen = HQViewControl.getDataTitles(MAIN_FLAG).length + 1;
		TimerInterval.marketId = wMarketId;
		ViewZoomMgr.getInstance().setLeftView(true);
		// 请求行情
		reqPX(null);
		timer.setListener(new TimerListener());
		NetTimerMgr.getInstance().addTimer(timer);
		// 计算代码和涨速开始索引
		int[] titleFields = HQViewControl.getTitleIndexFields(MAIN_FLAG);
		// If a field repeats, the last match wins; zsIndex stays -1 when no column holds field 4.
		for (int i = 0; i < titleFields.length; i++) {
			if (titleFields[i] == 2) {
				codeIndex = i;
			} else if (titleFields[i] == 4) {
				zsIndex = i;
			}
		}
	}

	/**
	 * <p>
	 * 请求行情排序数据
	 * </p>
	 * <p>
	 * 参考 {@link #mTitleCurrentClickIndexStatus}
	 * </p>
	 * 
	 * @param timer
	 */
	private void reqPX(final NetTimer timer) {
		// A null timer (from onBind) uses the foreground queue; req, onResume and the timer pass
		// timer and use the background queue.
		EMsgQueueType queueType = EMsgQueueType.foreground;
		if (timer == null) {
			queueType = EMsgQueueType.foreground;
		} else {
			queueType = EMsgQueueType.background;
		}
		if (mProgressBar != null) {
			// 进度条当前没有显示
			if (mProgressBar.mPWindow == null || !mProgressBar.mPWindow.isShowing()) {
				mProgressBar.showProgressBar(mBundle, CA.getView("base_frame_left_content"), 100, CA.getScreenHeight() - 120);
			}
		}

		pSZBKCode = "";

		// Sends the cleared pSZBKCode with a request for 20 rows from beginIndex, sorted by
		// pxField, which onBind does not set here.
		HQServices.hq_px((short) wMarketId, (short) wType, pxField, (byte) mTitleCurrentClickIndexStatus, (short) beginIndex, (short) 20, pSZBKCode, mNetListener, queueType, EMsgLevel.normal, "hq_px", cmdVersion, this, timer);
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int index, long paramLong) {
		// Any exception, such as an index past the end of hqpx's arrays, is printed and swallowed,
		// leaving the highlight as far as it got.
		try {
			mTimerIsABCLinkage=false;
			if (hqpx == null) {
				return;
			}
			if (slv_hq.lv.getTag() != null) {
				((View) slv_hq.lv.getTag()).setBackgroundDrawable(bitmap);
			}
			paramView.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
			slv_hq.lv.setTag(paramView);
			// Only the code is kept; later replies pass it to respHQPXQuery.
			selectedCode = hqpx.resp_pszCode_s[index];
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void req() {
		reqPX(timer);
	}

	@Override
	public void onResume() {
		SysInfo.closePopupWindow();
		int oldMarketId = wMarketId;
		int oldType = wType;

		wMarketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));

		SysInfo.closePopupWindow();

		super.onResume();

		// Only a change of market or type clears the list state through reSet; a background
		// request follows either way.
		if (oldMarketId != wMarketId || oldType != wType) {
			reSet();
		}

		reqPX(timer);
	}

	@Override
	public void onPause() {
		SysInfo.closePopupWindow();
		super.onPause();
	}

	/**
	 * 监听返回数据
	 */
	private class ZSHQNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {

			// Ends the progress bar started in reqPX.
			mProgressBar.isStop = true;

			hqpx = (HQPXMsg) msg;
			int count = hqpx.resp_wCount;
			if (count > 0 && hqpx.resp_wTotalCount > 0) {
				setTotoalCount(hqpx.resp_wTotalCount);
			}
			// An empty page silently rolls beginIndex back to lastBeginIndex and leaves the list
			// as it was.
			if (count <= 0) {
					beginIndex = lastBeginIndex;
			} else {
				beginIndex = hqpx.req_wFrom;
				temp=count;
				hqData = new String[count][dataLen];
				colors = new int[count][showDataLen];

				String[] codes = HQViewControl.getDataTitles(MAIN_FLAG);

				HQViewControl.respHQPXQuery(hqpx, codes.length, HQViewControl.getTitleIndexFields(MAIN_FLAG), (short) beginIndex, codeIndex,
						zsIndex, selectedCode, hqData, colors);

				// Every refreshed page is shown with no row selected.
				hqSLVAdapter.setSelectedPosition(-1);
				hqSLVAdapter.setSelectedPosition(-1);
				setDatas(hqData, colors, beginIndex);
				notifyStockChange();
				
			}
		}
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// Even on failure the progress bar stops and the pull refresh ends.
			String code = super.onError(msg, bShowSysMessage);
			mProgressBar.isStop = true;
			refreshComplete();
			return code;
		}

	}

	/**
	 * 交易时间内定时请求行情
	 */
	private class TimerListener implements INetTimerListener {

		@Override
		public void onTime() {
			// Outside trading time the timer is paused and no request is sent.
			if (TimerInterval.duringTradeTime()) {
				timer.start();
				reqPX(timer);
			} else {
				timer.pause();
			}

		}

	}

}
