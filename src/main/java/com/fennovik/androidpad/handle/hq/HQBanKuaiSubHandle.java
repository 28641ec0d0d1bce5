/*
 * Shows a paged, sorted list of the stocks in one sector and keeps the right-hand detail pane
 * bound to the highlighted row. onBind reads market, type and sector code from the bundle, sends a
 * first foreground request through reqPX and registers a repeating timer. Later requests from
 * timer ticks, req() and onResume pass the timer and go on the background queue. ZSHQNetListener
 * stores each response in hqpx, fills hqData and colors through HQViewControl.respHQPXQuery and
 * picks the first row if nothing is selected yet. onItemClick then reads rows out of hqpx to
 * rebind the detail pane.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.ProgressBar;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.view.adapter.SysInfo;
import com.fennovik.androidpad.widget.HQListActivity;
import com.fennovik.androidpad.widget.HQViewControl;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.mobileprotocol.hq.HQPXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.timer.INetTimerListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.services.HQServices;

/**
 * HQ_BanKuai_Detail
 * 
 * @title HQBanKuaiSubHandle.java
 */
public class HQBanKuaiSubHandle extends HQListActivity{

	private ProgressBar mProgressBar = ProgressBar.getInstance(true);
	/**
	 * Latest sort response; onItemClick indexes its arrays by list position, so clicks before the
	 * first response do nothing.
	 */
	private HQPXMsg hqpx;
	private ZSHQNetListener mNetListener = new ZSHQNetListener();

	// 每个时段的时间间隔
	private NetTimer timer = NetTimer.createTimer(this, "TIMER_FLAG_HQ", TimerInterval.HQ_TIME_INTERVAL, false);
	
	/**
	 * codeIndex and zsIndex are column positions within each hqData row, found in onBind; zsIndex
	 * stays -1 when no title field has id 4.
	 */
	private int codeIndex = 0;
	private int zsIndex = -1;
	/**
	 * Code of the highlighted row; empty means nothing chosen yet, which lets onSuccess
	 * auto-select row 0.
	 */
	private String selectedCode = "";

	private int temp;

	private boolean mTimerIsABCLinkage = true;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo view) {
		super.onBind(context, bundle, view);

		// Sort field and sort status sent by reqPX with every hq_px request.
		pxField = 8;
		mTitleCurrentClickIndexStatus = 1;
		wMarketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
		pSZBKCode = mBundle.getString("BK_CODE");
		// Without a BK_CODE entry a fixed sector code is used.
		if (TextUtils.isEmpty(pSZBKCode)) {
			pSZBKCode = "9903010022";
		}
		selectedCode = "";
		beginIndex = 0;
		
		String[] titles = HQViewControl.getDataTitles(MAIN_FLAG);
		// Each hqData row gets one slot more than there are titles, and colors rows get the same
		// width.
		dataLen = showDataLen = titles.length + 1;

		TimerInterval.marketId = wMarketId;

		// A null timer makes this first request go on the foreground queue; the timer is
		// registered only afterwards.
		reqPX(null);
		timer.setListener(new TimerListener());
		NetTimerMgr.getInstance().addTimer(timer);

		// 定位代码列 (2) 与指数代码列 (4)
		int[] ids = HQViewControl.getTitleIndexFields(MAIN_FLAG);
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == 2) {
				codeIndex = i;
			} else if (ids[i] == 4) {
				zsIndex = i;
			}
		}
	}

	/**
	 * Chooses the queue from the timer argument, shows the progress popup if it is not already
	 * visible, then asks for rows starting at beginIndex with a count of 20; the reply arrives in
	 * mNetListener.
	 */
	private void reqPX(NetTimer timer) {
		EMsgQueueType msgQueueType = EMsgQueueType.foreground;
		msgQueueType = timer == null ? EMsgQueueType.foreground : EMsgQueueType.background;

		if (mProgressBar != null) {
			// Checking isShowing avoids opening a second popup over one already displayed.
			if (mProgressBar.mPWindow == null || !mProgressBar.mPWindow.isShowing()) {
				mProgressBar.showProgressBar(mBundle, CA.getView("base_frame_left_content"), 100,
				        CA.getScreenHeight() - 120);
			}
		}

		HQServices.hq_px((short) wMarketId, (short) wType, pxField, (byte) mTitleCurrentClickIndexStatus,
		        (short) beginIndex, (short) 20, pSZBKCode, mNetListener, msgQueueType, EMsgLevel.normal, "hq_px",
		        cmdVersion, this, timer);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			super.onItemClick(parent, view, position, id);
			mTimerIsABCLinkage = false;
			if (hqpx != null) {
				// The list's tag holds the row view highlighted last, so its background is
				// restored before this row is marked.
				if (slv_hq.lv.getTag() != null) {
					((View) slv_hq.lv.getTag()).setBackgroundDrawable(bitmap);
				}
				view.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
				slv_hq.lv.setTag(view);

				// Keeping the code lets respHQPXQuery find the same row again after each refresh.
				selectedCode = hqpx.resp_pszCode_s[position];

				bundle.putInt("MAIN_FLAG", 3);
				bundle.putShort("STOCK_MARKET", hqpx.resp_wMarketID_s[position]);
				bundle.putShort("STOCK_TYPE", hqpx.resp_wType_s[position]);
				bundle.putString("STOCK_CODE", hqpx.resp_pszCode_s[position]);
				bundle.putString("STOCK_NAME", hqpx.resp_pszName_s[position]);
				bundle.putString("STOCK_PRICE", "");

				// Rebinding the detail pane and notifying the stock change run 60 ms later on the
				// handler.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						try {
							ViewGuide.reBindView("base_frame_content_right", mBundle);
							notifyStockChange();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 60);
			}

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void req() {
		reqPX(timer);
	}

	/**
	 * On each tick, requests fresh data on the background queue during trade time and pauses the
	 * timer outside it.
	 */
	private class TimerListener implements INetTimerListener {

		@Override
		public void onTime() {

			if (TimerInterval.duringTradeTime()) {
				timer.start();
				reqPX(timer);
			}
			else {
				timer.pause();
			}
		}
	}

	private class ZSHQNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			mProgressBar.isStop = true;

			hqpx = (HQPXMsg) msg;
			int wCount = hqpx.resp_wCount;

			// The total count is updated only when both this page and the total are positive.
			if (wCount > 0 && hqpx.resp_wTotalCount > 0) {
				setTotoalCount(hqpx.resp_wTotalCount);
			}

			// An empty page restores the previous start index, shows a message and clears the
			// list.
			if (wCount <= 0) {
				beginIndex = lastBeginIndex;
				Sys.showMessages("此板块没有行情数据!");
				setDatas(new String[0][], new int[0][], 0);
			}
			else {
				beginIndex = (int) hqpx.req_wFrom;

				temp = wCount;
				hqData = new String[wCount][dataLen];
				colors = new int[wCount][showDataLen];

				int dataTitlesLen = HQViewControl.getDataTitles(MAIN_FLAG).length;
				int[] fields = HQViewControl.getTitleIndexFields(MAIN_FLAG);
				// Fills hqData and colors and returns the row whose code matches selectedCode; -1
				// is treated below as no match.
				int index = HQViewControl.respHQPXQuery(hqpx, dataTitlesLen, fields, (short) beginIndex,
				        codeIndex, zsIndex, selectedCode, hqData, colors);

				// Auto-selects row 0 only when nothing was selected before; if a selected code is
				// simply absent from this page, index stays -1.
				if (index == -1 && "".equals(selectedCode)) {
					index = 0;
					selectedCode = hqpx.resp_pszCode_s[0];

					bundle.putShort("STOCK_MARKET", hqpx.resp_wMarketID_s[0]);
					bundle.putShort("STOCK_TYPE", hqpx.resp_wType_s[0]);
					bundle.putString("STOCK_CODE", hqpx.resp_pszCode_s[0]);
					bundle.putString("STOCK_NAME", hqpx.resp_pszName_s[0]);
					bundle.putString("STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_right", mBundle);
				}

				hqSLVAdapter.setSelectedPosition(index);
				setDatas(hqData, colors, beginIndex);

				notifyStockChange();
			}
		}
		
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String result = super.onError(msg, bShowSysMessage);
			mProgressBar.isStop = true;
			refreshComplete();
			return result;
		}
	}

	@Override
	public void onResume() {
		SysInfo.closePopupWindow();
		// 重置相关数据
		int bkID = wMarketId;
		int hybkID = wType;
		// Compares the previous market and type with the bundle's so list state is reset only when
		// they changed.
		wMarketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
		pSZBKCode = mBundle.getString("BK_CODE");
		if (TextUtils.isEmpty(pSZBKCode)) {
			pSZBKCode = "9903010022";
		}
		SysInfo.closePopupWindow();
		super.onResume();

		if (bkID != wMarketId || hybkID != wType) {
			reSet();
		}

		// Passing the timer sends this request on the background queue.
		reqPX(timer);
	}

	@Override
	public void onPause() {
		SysInfo.closePopupWindow();
		super.onPause();
	}
}
