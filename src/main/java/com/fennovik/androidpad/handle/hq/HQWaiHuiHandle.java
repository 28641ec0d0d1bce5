/*
 * Shows a sorted, paged quote list for the market and type passed in the bundle, fetched 20 rows
 * per request and refreshed by a timer during trading hours. onBind reads the market and type,
 * sizes the row arrays from the column titles and sends the first foreground request. It then
 * registers the timer and finds the code and speed columns. Every request goes through reqPX,
 * which shares the paging and sort fields with the base list; replies arrive in ZSHQNetListener,
 * which fills hqData and colors and hands them to the list. A row click only highlights the row
 * and records its code, which later replies pass to respHQPXQuery.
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

public class HQWaiHuiHandle extends HQListActivity {

	/**
	 * Shared instance; showing it is skipped when its window is already up, and both listener
	 * callbacks set isStop.
	 */
	private ProgressBar mProgressBar = ProgressBar.getInstance(true);

	private ZSHQNetListener mNetListener = new ZSHQNetListener();

	/**
	 * Created paused (last argument false) and only added to NetTimerMgr in onBind; TimerListener
	 * starts or pauses it.
	 */
	private NetTimer timer = NetTimer.createTimer(this, "TIMER_FLAG_HQ",
			TimerInterval.HQ_TIME_INTERVAL, false);

	private HQPXMsg hqpx;
	/**
	 * 代码所在行的位置(不显示列序号)
	 */
	private int codeIndex = 0;
	/**
	 * 涨速所在的行的位置（不显示序号所在的索引）
	 */
	private int zsIndex = -1;
	
	private int temp;
	/**选中代码
	 * 
	 */
	private String selectedCode = "";
	
	/**
	 * 定时刷新时，是否联动（指标联动、个股分时联动等）
	 */
	private boolean mTimerIsABCLinkage = true;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo vi) {
		super.onBind(context, bundle, vi);
		

		// Market and type come from the bundle; onResume re-reads them so a changed bundle can
		// trigger reSet.
		wMarketId = CommonUtil
				.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
		mTitleCurrentClickIndexStatus = 1;
		selectedCode = "";
		beginIndex = 0;

		String[] titles = HQViewControl.getDataTitles(MAIN_FLAG);
		// One column more than the titles, e.g. 8 titles give rows of 9 values in both hqData and
		// colors.
		dataLen = showDataLen = titles.length + 1;
		
		TimerInterval.marketId = wMarketId;

		// The first request passes no timer, so it goes to the foreground queue; the timer
		// listener is set only after it.
		ViewZoomMgr.getInstance().setLeftView(true);
		reqPX(null);

		timer.setListener(new TimerListener());
		NetTimerMgr.getInstance().addTimer(timer);
		
		int[] fields = HQViewControl.getTitleIndexFields(MAIN_FLAG);
		// Takes the title positions holding field ids 2 and 4; a later match overwrites an earlier
		// one, and zsIndex stays -1 if 4 is absent.
		for (int i = 0; i < fields.length; i++) {
			if (fields[i] == 2) {
				codeIndex = i;
			} else if (fields[i] == 4) {
				zsIndex = i;
			}
		}
	}

	private void reqPX(NetTimer netTimer) {
		EMsgQueueType queueType = EMsgQueueType.foreground;
		// A null timer marks a user-driven request (foreground queue); any timer marks a refresh
		// (background queue).
		if (netTimer == null) {
			queueType = EMsgQueueType.foreground;
		} else {
			queueType = EMsgQueueType.background;
		}

		if (mProgressBar != null) {
			if (!(mProgressBar.mPWindow != null && mProgressBar.mPWindow
					.isShowing())) {
				View rootView = CA.getView("base_frame_left_content");
				mProgressBar.showProgressBar(mBundle, rootView, 100,
						CA.getScreenHeight() - 120);
			}
		}

		pSZBKCode = "";
		// Asks for 20 rows from beginIndex, sorted by pxField in the direction
		// mTitleCurrentClickIndexStatus, with the block code cleared.
		HQServices.hq_px((short) wMarketId, (short) wType,
				pxField, (byte) mTitleCurrentClickIndexStatus,
				(short) beginIndex, (short) 20, pSZBKCode, mNetListener,
				queueType, EMsgLevel.normal, "hq_px", cmdVersion, this, netTimer);
	}

	private class TimerListener implements INetTimerListener {
		@Override
		public void onTime() {
			// Outside trading time the timer is paused, so no background requests go out until it
			// is started again.
			if (TimerInterval.duringTradeTime()) {
				timer.start();
				reqPX(timer);
			} else {
				timer.pause();
			}
		}
	}

	private class ZSHQNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			// Stops the progress bar first, so it stops even when the reply has no rows.
			mProgressBar.isStop = true;
			hqpx = (HQPXMsg) msg;
			int count = hqpx.resp_wCount;
		
			if (count > 0 && hqpx.resp_wTotalCount > 0) {
				setTotoalCount(hqpx.resp_wTotalCount);
			}
			// An empty page, e.g. paging past the end with from=40, restores lastBeginIndex so the
			// list stays on the last page that had data.
			if (count <= 0) {
				beginIndex = lastBeginIndex;
			} else {
				// Adopts the start index that was actually requested, so setDatas numbers the rows
				// from it.
				beginIndex = hqpx.req_wFrom;

				temp = count;
				// Fresh arrays sized to the row count, so rows from an older, longer page cannot
				// remain.
				hqData = new String[count][dataLen];
				colors = new int[count][showDataLen];

				// 请求返回数据的处理
				HQViewControl.respHQPXQuery(hqpx,
						HQViewControl.getDataTitles(MAIN_FLAG).length,
						HQViewControl.getTitleIndexFields(MAIN_FLAG),
						(short) beginIndex, // 开始索引
						codeIndex, zsIndex, // 涨速所在的行的位置
						selectedCode, hqData, colors);

				hqSLVAdapter.setSelectedPosition(-1);
				hqSLVAdapter.setSelectedPosition(-1);
				
				setDatas(hqData, colors, beginIndex);
				notifyStockChange();
			}

		}

		@Override
		public String onError(ANetMsg msg, boolean canRetry) {
			// Also ends the progress bar and the refresh state, which onSuccess does only through
			// setDatas.
			String errorMsg = super.onError(msg, canRetry);
			mProgressBar.isStop = true;
			refreshComplete();
			return errorMsg;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long id) {
		try {
			mTimerIsABCLinkage = false;
			if (hqpx != null) {
				// The list's tag holds the previously highlighted row view; its background is
				// reset before the new row is highlighted and stored.
				if (slv_hq.lv.getTag() != null) {
					((View) slv_hq.lv.getTag())
							.setBackgroundDrawable(bitmap);
				}
				arg1.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
				slv_hq.lv.setTag(arg1);
				
				// Kept so the next reply can mark this code through respHQPXQuery; an index past
				// the reply arrays is caught below.
				selectedCode = hqpx.resp_pszCode_s[position];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void req(){
		// Uses the timer, so base-class requests go to the background queue.
		reqPX(timer);
	}

	@Override
	public void onResume() {
		SysInfo.closePopupWindow();
		// Old market and type are saved before the bundle values overwrite the fields; the local
		// wType shadows the field.
		int marketId = wMarketId;
		int wType = this.wType;

		wMarketId = CommonUtil
				.toShort(bundle.get("STOCK_MARKET"));
		this.wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));

		SysInfo.closePopupWindow();
		super.onResume();
		// A changed market or type resets the list before the request.
		if (marketId != wMarketId || wType != this.wType){
			reSet();
		}

		reqPX(timer);
	}

	@Override
	public void onPause() {
		SysInfo.closePopupWindow();
		super.onPause();
	}
	
}
